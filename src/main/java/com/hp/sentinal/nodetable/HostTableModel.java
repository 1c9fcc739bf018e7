/*
 * Table model for an editable host list with host, address and tag columns, whose rows are the
 * same Vector that NodeDataFile.get returns. indexData builds an address-to-row Hashtable
 * (ip_data) and marks rows with an empty or repeated address with node error 1. Address edits,
 * clears and deletes keep that index in step and report to the owning HostTable as DELETE_ROW and
 * UPDATE_ROW actions. data_changed records unsaved edits and is cleared by a successful save or by
 * a restore. New addresses are checked with IpTextField.checkAddress, and a rejected value reopens
 * the cell editor after an error dialog.
 */
package com.hp.sentinal.nodetable;

import com.hp.sentinal.combolist.ComboList;
import com.hp.sentinal.util.Trace;

import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class HostTableModel extends NodeTableModel
{

	static final String[] ColumnNames =
	{
		"Host",
		"Address",
		"Tag"
	};

	/**
	 * Indexes into each row's colv array and into the column order; they match the positions in
	 * ColumnNames.
	 */
	public static final int HOST_COL = 0;
	public static final int ADDRESS_COL = 1;
	public static final int TAG_COL = 2;
	public static final int HOST_COL_COUNT = 3;


	/**
	 * Set by successful edits, inserts, clears and deletes; cleared only by a successful saveData
	 * or by restoreData.
	 */
	public boolean data_changed = false;
	ComboList tag_combo = null;
	HostTable htable = null;

	public HostTableModel( HostTable table )
	{
		super( ColumnNames, true );
		this.htable = table;

		tag_combo = new ComboList();

		// Fills the base class column indexes so NodeTable.selectTag reads tags from column 2.
		HostCol = HOST_COL;
		AddressCol = ADDRESS_COL;
		TagCol = TAG_COL;

		data = NodeDataFile.get();
		indexData();
		data_changed = false;

	}


	/**
	 * Builds ip_data from data, and the tag list from the rows' tags.
	 */
	void indexData()
	{
		// A fresh table on each call, so addresses of rows no longer in data drop out; an empty
		// vector still gets capacity 10.
		ip_data = new Hashtable( ( data.size() > 0 ) ? data.size() : 10 );
		HostElement node;
		for ( int i = 0; i < data.size(); i++ )
		{
			node = ( HostElement ) data.elementAt( i );

			if ( node != null )
			{
				// preset host load table
				String tag = ( String ) node.colv[ TAG_COL ];  // preset host tags
				tag_combo.addUniq( tag );

				// stamp ip addresses with in use error
				String adr = ( String ) node.colv[ ADDRESS_COL ];
				if ( adr != null
				&& ! adr.equals( "" )
				&& ! ip_data.containsKey( node.colv[ ADDRESS_COL ] ) )
				{
					// build ip index
					ip_data.put( ( String ) node.colv[ ADDRESS_COL ], node );
				} else
				{
					node.setNodeError( 1 );
				}
			} else
			{
				Trace.println( this, Trace.MAJOR,
					"invalid node data row:" + i );
			}
		}
	}




	public String[] getHostNameList()
	{
		// The array follows data order, so index i here and in getIPAddressList describe the same
		// row.
		String[] s = new String[ data.size() ];
		for ( int i = 0; i < data.size(); i++ )
		{
			HostElement h = ( HostElement ) data.elementAt( i );
			s[i] = ( String ) h.colv[ HOST_COL ];
		}

		return s;
	}


	public String[] getIPAddressList()
	{
		String[] s = new String[ data.size() ];
		for ( int i = 0; i < data.size(); i++ )
		{
			HostElement h = ( HostElement ) data.elementAt( i );
			s[i] = ( String ) h.colv[ ADDRESS_COL ];
		}

		return s;
	}


	public boolean isDataChanged()
	{
		return data_changed;
	}



	/**
	 *  user save
	 */
	public boolean saveData()
	{
		// The changed flag is cleared only when the save succeeds.
		boolean saved = NodeDataFile.save();
		if ( saved )
		{
			data_changed = false;
		}
		return saved;
	}


	/**
	 *  user restore
	 */
	public void restoreData()
	{
		// Reload, re-fetch and re-index before firing, so listeners that query the model see the
		// new rows and index; load replaces the Vector, hence the second get.
		NodeDataFile.load();
		data = NodeDataFile.get();
		indexData();
		fireTableDataChanged();
		data_changed = false;
	}


	public ComboList getTagCombo()
	{
		return tag_combo;
	}



	public HostElement insertRow( int row )
	{
		HostElement n = new HostElement( 2 );

		// Rows past the end are appended: with 5 rows, insertRow(9) puts the new row at index 5
		// and fires the insert for row 5.
		if ( row >= data.size() )
		{
			row = data.size();
			data.setSize( row + 1 );
			data.setElementAt( n, row );
		} else
		{
			data.insertElementAt( n, row );
		}


		fireTableRowsInserted( row, row );
		// The new row is not in ip_data, so it gets the same error 1 that indexData gives
		// unindexed rows.
		n.setNodeError( 1 );
		data_changed = true;
		return n;
	}


	/**
	 * Drops the row's address from ip_data only when the index entry is this row.
	 */
	private void unindexAddress( HostElement n )
	{
		// Identity check: a duplicate row holding an address that another row owns must not remove
		// the owner's entry.
		if ( ip_data.get( n.colv[ ADDRESS_COL ] ) == n )
		{
			ip_data.remove( n.colv[ ADDRESS_COL ] );
		}
	}


	public HostElement deleteRow( int row )
	{
		HostElement n = ( HostElement ) data.elementAt( row );
		// The row's own index entry is dropped before listeners see DELETE_ROW, so the address
		// can be reused at once unless another row still holds it.
		unindexAddress( n );
		data.removeElementAt( row );
		fireTableRowsDeleted( row, row );
		htable.fireHostActionPerformed(
			"DELETE_ROW", n );

		data_changed = true;
		return n;
	}


	public HostElement clearRow( int row )
	{
		HostElement n = ( HostElement ) data.elementAt( row );
		// The old row is replaced, not edited, so the returned element keeps its values for the
		// DELETE_ROW listeners.
		HostElement e = new HostElement( 1 );

		unindexAddress( n );
		data.setElementAt( e, row );
		fireTableRowsUpdated( row, row );


		htable.fireHostActionPerformed(
			"DELETE_ROW", n );

		data_changed = true;
		return n;
	}



	

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable( int row, int col )
	{
		if ( editable )
		{
			// When the model is editable, rows under a change lock (set by address through
			// setChangeLock) are read-only.
			HostElement n = ( HostElement ) data.elementAt( row );
			return ! n.getChangeLock();
		} else
		{
			return editable;
		}
	}

	/**
	 *  Sets the data for a cell.
	 */
	public void setValueAt( Object aValue, int row, int col )
	{
		HostElement n = ( HostElement ) data.elementAt( row );
		String err = null;

		if ( col == TAG_COL )
		{
			// Tag edits take the text from the tag combo editor rather than the passed value.
			aValue = tag_combo.getText();
		}

		if ( aValue == null )
		{
			aValue = "";
		}


		if ( col == ADDRESS_COL )
		{
			// An emptied address drops the row's index entry and clears its error; the clone keeps
			// the old address because NodeElement.clone copies the colv array, so DELETE_ROW
			// listeners get the previous values.
			if ( ( ( String ) aValue ).length() == 0 )
			{
				HostElement so = ( HostElement ) n.clone();// save old values
				unindexAddress( n );
				n.colv[ col ] = aValue;
				n.setChangeType( 1 );
				data_changed = true;
				n.setNodeError( 0 );
				htable.fireHostActionPerformed(
					"DELETE_ROW", so );
				fireTableRowsUpdated( row, row );
			} else if ( IpTextField.checkAddress( ( String ) aValue, false ) )
			{
				// checkAddress returns true when the address is bad; passing false demands a
				// complete four-octet address.
				err = "Invalid Ip Address: " + aValue;
			}
			// address validity confirmed
			else if (
				( ip_data.get( aValue ) != n )
					&& ( ( ip_data.containsKey( aValue ) ) ) )
			{
				// Rejected only when a different row owns the address; re-entering the row's own
				// address passes.
				err = "Duplicate Ip Address: " + aValue;
			} else
			{
				HostElement so = ( HostElement ) n.clone();// save old values

				// The old entry is removed (if this row owns it) before the new one is indexed, so
				// a row never owns two addresses. Listeners then get DELETE_ROW with the old
				// values followed by UPDATE_ROW with the new.
				unindexAddress( n );
				ip_data.put( aValue, n );
				n.colv[ col ] = aValue;
				n.setChangeType( 1 );
				data_changed = true;
				n.setNodeError( 0 );

				htable.fireHostActionPerformed(
					"DELETE_ROW", so );
				htable.fireHostActionPerformed(
					"UPDATE_ROW", n );


				fireTableRowsUpdated( row, row );
			}
		} else
		{
			n.colv[ col ] = aValue;
			n.setChangeType( 1 );
			htable.fireHostActionPerformed(
				"UPDATE_ROW", n );
			fireTableRowsUpdated( row, row );
			data_changed = true;
		}


		// On a rejected value the cell keeps its old contents; the editor is reopened later on the
		// event thread so that the edit which called setValueAt has finished ending first.
		if ( err != null )
		{
			htable.setRowSelectionInterval( row, row );
			htable.setColumnSelectionInterval( col, col );
			try
			{
				JOptionPane.showMessageDialog( htable.getRootPane(), // parent
					err, "Host Input Error", // title
					JOptionPane.ERROR_MESSAGE // icon
					);
			} catch ( Exception ev )
			{}
			// repost edit after error dialog closes
			SwingUtilities.invokeLater( new Runnable()
				{

					public void run()
					{
						htable.setRowSelectionInterval( row, row );
						htable.setColumnSelectionInterval( col, col );
						htable.stopEdits();
						htable.editCellAt( row, col );
					}
				} );

		}
	}




	public void setTag( String tag, int row )
	{
		HostElement n = ( HostElement ) data.elementAt( row );

		// Unlike setValueAt, this takes the tag as given and adds it to the combo list.
		tag_combo.addUniq( tag );
		n.colv[ TAG_COL ] = tag;
		fireTableRowsUpdated( row, row );
		n.setChangeType( 1 );
		htable.fireHostActionPerformed(
			"UPDATE_ROW", n );
		data_changed = true;
	}


	public void setNodeError( int err, int row )
	{
		HostElement n = ( HostElement ) data.elementAt( row );
		n.setNodeError( err );
	}



	public int getNodeError( int row )
	{
		HostElement n = ( HostElement ) data.elementAt( row );
		return n.getNodeError();
	}


	/**
	 * Returns the row owning the address in ip_data, or null; duplicates marked with error 1 are
	 * never found here.
	 */
	public HostElement findNodeAddress( String addr )
	{
		return ( HostElement ) ip_data.get( addr );
	}




	public void setChangeLock( boolean lock, String addr )
	{
		// Lookup goes through ip_data, so only the owning row is locked and an unknown address
		// does nothing.
		HostElement n = ( HostElement ) ip_data.get( addr );
		if ( n != null )
		{
			n.setChangeLock( lock );
		}
	}

	public boolean getChangeLock( int row )
	{
		HostElement n = ( HostElement ) data.elementAt( row );
		return n.getChangeLock();
	}


	public HostElement getNode( int row )
	{
		return ( HostElement ) data.elementAt( row );
	}


}
