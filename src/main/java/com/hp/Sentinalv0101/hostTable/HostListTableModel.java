package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.util.GUIState;
import com.hp.Sentinalv0101.util.Mediator;

import javax.swing.JOptionPane;

/**
 * Table model for the host list.
 */

public class HostListTableModel extends AbsTableModel {

    /**
     * Column order must match the HostElement column data: setValueAt reads the host name from
     * column 1 and the address from column 2.
     */
    private static final String [] columnNames = {"Monitored","Host","Address","Tag"};
	/**
	 * Column 0 reports Boolean, so JTable shows and edits it as a checkbox; the other columns are
	 * plain text.
	 */
	private static final Object [] classTypes = {new Boolean(false),new String(),new String(),new String()};

	public HostListTableModel() {
    }

	/**
	 * Method to return the Column names for the Host List Table.
	 * @return Array containing the column names.
	 */
	public String[] getColumnNames() {
		return columnNames;
	}

	/**
	 * Method to return the Column name for the given column number.
	 * @return String with the column name.
	 */
	public String getColumnName(int column) {
		// A column outside the range gets an empty header instead of an exception.
		if (column >= 0 && column < columnNames.length)
			return columnNames[column];
		else 
			return "";
	}

	
	public Class getColumnClass(int column) {
		return classTypes[column].getClass();
	}

		
	/**
	 * Method called to determine if a cell is editable.
	 * @param row The row number of the cell.
	 * @param column The column number of the cell.
	 * @return true if cell can be edited, false otherwise.
	 */
	public boolean isCellEditable(int row, int column) {
		boolean cellEditable = false;
		
		// Only the Monitored checkbox can be edited; host, address and tag are read-only.
		if (column == 0)
			cellEditable = true;
			
		return cellEditable;
	}

	/**
	 * Only the Monitored column is handled here; a value for any other column is ignored.
	 */
	public void setValueAt(Object value,int row,int column){
        if(column ==0){
            boolean trueFalse =((Boolean)value).booleanValue();
            HostElement hostElement = (HostElement)getRowEntry(row);
            String ipAddress = (String)hostElement.getColumnData(2);
            String hostName = (String)hostElement.getColumnData(1);
            if (trueFalse) {
                NetworkNodeManager.getInstance().addNetworkNode(ipAddress,hostName);
                Mediator.getInstance().getSystemManager().getBrowser().addEntry(new SystemElement(hostElement),false);
                Mediator.getInstance().getSystemManager().sendStatusPollMessage(ipAddress);
            }else{
                SystemElement sysElement = Mediator.getInstance().getSystemManager().getSystemElement(ipAddress);
                String theState = (String)sysElement.getColumnData(0);
                // Returning here skips super.setValueAt, so the checkbox stays checked and the
                // host stays registered.
                if(GUIState.getInvalidDeleteStates().contains(theState)){
                    JOptionPane.showMessageDialog(Mediator.getInstance().getHostListManager().getBrowser().getDisplayComponent(),"Invalid Host State - Unable to disable host","Error",JOptionPane.ERROR_MESSAGE);
                    return;
                }
                NetworkNodeManager.getInstance().deleteEntry(ipAddress);
                Mediator.getInstance().getSystemManager().getBrowser().deleteEntry(2,(String)hostElement.getColumnData(2));

            }
            // The row value is stored only after the node and system table changes have been made.
            super.setValueAt(value,row,column);
            Mediator.getInstance().getSystemManager().getBrowser().getEventTable().updateTable();
            Mediator.getInstance().getHostListManager().getBrowser().setEntriesChanged(true);

        }

    }


}
