package com.hp.sentinal.nodetable;

import com.hp.sentinal.util.Finder;
import com.hp.sentinal.util.MergeSorter;
import com.hp.sentinal.util.SortComparatorInterface;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Base table model for table based application node tables.
 */
public class NodeTableModel extends AbstractTableModel {
	Vector data;
	/**
	 * One "" per column, so getColumnClass reports String for every column. It must hold one
	 * element per column name.
	 */
	Vector class_data = new Vector();

	Hashtable ip_data;

	boolean editable=false;
	String [] curColumnNames;

	MergeSorter sorter = new MergeSorter();


	/**
	 * Subclasses set these to their own column positions.
	 */
	int HostCol  = 0;
	int AddressCol = 0;
	int TagCol = 0;

	/**
	 * Construct table model with editable prerequisite.
	 */
	public NodeTableModel( String[] col_names, boolean ed )
	{
		// data stays null until a subclass sets it; getRowCount needs it.
		super();
		editable = ed;
		curColumnNames = col_names;
		class_data.setSize( curColumnNames.length);
		for( int i=0; i <  curColumnNames.length ; i++ )
			class_data.setElementAt("", i );
	}


	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() { return curColumnNames.length; }

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() { return data.size(); }

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int col) { return curColumnNames[col]; }

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		try {
			// Any failure, such as a bad row, a short row or a null row, gives an empty cell
			// instead of an exception.
			return ((NodeElement )data.elementAt( row )).colv[col];
		} catch ( Exception ev ) {
			return null;
		}
	}

	/**
	 * JTable uses this method to determine the default renderer/ editor for
	 * each cell. Returns the type of the model at the passed in index.
	 */
	public Class getColumnClass( int col ) {
		return class_data.elementAt( col ).getClass();
	}

	/**
	 * Returns the editable flag regardless of parameter values.
	 */
	public boolean isCellEditable(int row, int col) { return editable;}


	public void sort( SortComparatorInterface cmp ) {
		// Reorders the shared vector itself. ip_data holds elements, not positions, so it stays
		// valid.
		sorter.sort( cmp, data );
		fireTableDataChanged();
	}

	public int find( int[] t_rows,String txt, int row )    {
		return Finder.find( t_rows, txt, data, row );
	}

	public int find( int[] t_rows,String txt )    {
		return Finder.findRev( t_rows, txt, data );
	}


	public String[] getColumnNames() {
		return curColumnNames;
	}

}
