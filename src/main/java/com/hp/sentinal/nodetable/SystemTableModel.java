/*
 * Supplies a Swing table model of monitored systems, where each row is a SystemElement built from
 * the HostElement list returned by NodeDataFile.get(). Most columns are read straight from a row's
 * colv array. The two alert columns are worked out on every read from the alert browser registered
 * for the row's address, and each is paired with a bullet icon chosen by severity. Per-address
 * hashtables keep the last counts seen from a browser, so a count still shows after that browser
 * is gone. Row mutators change data and fire the matching table event, while the status methods
 * keep polled, saved, error and notice state on each element.
 */
package com.hp.sentinal.nodetable;

import com.hp.sentinal.AlertBws2JFrame;
import com.hp.sentinal.Mediator;
import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.util.Trace;
import com.symantec.itools.javax.swing.icons.ImageIcon;

import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

import symantec.itools.net.RelativeURL;

public class SystemTableModel extends NodeTableModel {
    /**
     * Column headers, in the same order as the *_COL indexes below; SYSTEM_COL_COUNT matches their
     * count of seven.
     */
    static final String[] ColumnNames = {"Status", "Host", "Address", "Schedule", "Tag", "Total Alerts",
            "Unseen Alerts"};
    public static final int STATUS_COL = 0, HOST_COL = 1, ADDRESS_COL = 2, PROGRAM_COL = 3, TAG_COL = 4,
            TOTAL_ALERTS_COL = 5, UNSEEN_ALERTS_COL = 6;

    public static final int SYSTEM_COL_COUNT = 7;

    /**
     * Raw list from NodeDataFile.get(); data holds only the accepted SystemElement rows, so an
     * index into one need not match the other when entries are skipped.
     */
    Vector node_data;

    // column positions used by NodeTableModel
    {
        HostCol = HOST_COL;
        AddressCol = ADDRESS_COL;
        TagCol = TAG_COL;
    }

    // variables used for setting the status icons in table
    private ImageIcon redBullet = new ImageIcon();
    private ImageIcon blueBullet = new ImageIcon();
    private ImageIcon yellowBullet = new ImageIcon();

    private int prevTotalAlerts = 0;
    private int prevTotalUnseenAlerts = 0;
    /**
     * Last total count per address string, written whenever a browser exists for that address and
     * read back when none is found.
     */
    private Hashtable prevTotalTable;
    private Hashtable prevUnseenTable;

    public SystemTableModel() {
        super(ColumnNames, false);
        prevTotalTable = new java.util.Hashtable();
        prevUnseenTable = new java.util.Hashtable();

        // Preload the bullet image icons
        try {
            // Each icon load sits in its own try, so a bad URL leaves only that icon without an
            // image while the others still load.
            redBullet.setImageLocation(RelativeURL.getURL("Images/redBullet.gif"));
        } catch (MalformedURLException e) {
        }
        try {
            yellowBullet.setImageLocation(RelativeURL.getURL("Images/yellowBullet.gif"));
        } catch (MalformedURLException e) {
        }
        try {
            blueBullet.setImageLocation(RelativeURL.getURL("Images/blueBullet.gif"));
        } catch (MalformedURLException e) {
        }

        // Loads rows at construction without firing an event, since no listener can be attached
        // before the constructor returns.
        updateData();
    }

    public void updateData() {
        node_data = NodeDataFile.get();
        // Replaces the row list wholesale and fires nothing; callers whose table is already
        // showing should use refreshData instead.
        data = new Vector(node_data.size());
        for (int i = 0; i < node_data.size(); i++) {
            HostElement hele;
            hele = ((HostElement) node_data.elementAt(i));

            // Element 1 of colv is taken as the address; a null HostElement or a null or empty
            // address is logged and dropped, so the row count can be smaller than
            // node_data.size().
            String ipAddress = hele == null ? null : (String) (hele.colv[1]);
            if (hele != null && ipAddress != null && ipAddress.length() != 0) {
                SystemElement sys_ele = new SystemElement(hele);
                data.addElement(sys_ele);

            } else {
                Trace.println(this, Trace.MAJOR, "Invalid system node data ");
            }
        }
    }

    public void refreshData() {
        updateData();
        fireTableDataChanged();
    }

    /**
     * Maps severity 1 to red, 2 to yellow and 3 to blue; any other value, including the 0 used
     * when no browser exists, gives null so the cell shows no icon.
     */
    private ImageIcon setSeverityIcon(int severity) {
        ImageIcon imageIcon = null;
        switch (severity) {
            case 1: {
                imageIcon = redBullet;
                break;
            }
            case 2: {
                imageIcon = yellowBullet;
                break;
            }
            case 3: {
                imageIcon = blueBullet;
                break;
            }
        }
        return imageIcon;
    }

    public Object getValueAt(int row, int col) {
        SystemElement ele = (SystemElement) (data.elementAt(row));
        if (ele == null) {
            return null;
        }
        DataWithIcon dataWithIcon;
        ImageIcon imageIcon;
        switch (col) {
            case STATUS_COL:
                return ele.colv[STATUS_COL];
            case HOST_COL:
                return ele.colv[HOST_COL];
            case ADDRESS_COL:
                return ele.colv[ADDRESS_COL];
            case PROGRAM_COL:
                return ele.colv[PROGRAM_COL];
            case TAG_COL:
                return ele.colv[TAG_COL];
            case TOTAL_ALERTS_COL: {
                // A null or empty address gives a null cell, with no lookup and no cache write.
                String address = (String) (ele.colv[ADDRESS_COL]);
                if (address != null && !address.equals("")) {
                    AlertBws2JFrame alertBrowser;
                    alertBrowser = Mediator.getInstance().getSystemManager().getAlertBrowserList().getBrowser(address);

                    int totalAlerts = 0;
                    int severity = 0;

                    // fall back to the last known count
                    if (!prevTotalTable.isEmpty() && prevTotalTable.containsKey(address)) {
                        totalAlerts = ((Integer) (prevTotalTable.get(address))).intValue();
                    }

                    // A live browser overrides the cached count and refreshes the cache, so every
                    // render of this cell can write to prevTotalTable.
                    if (alertBrowser != null) {
                        totalAlerts = alertBrowser.getAlertCount();
                        prevTotalTable.put(address, new Integer(totalAlerts));
                        severity = alertBrowser.getMaxSeverity();
                    }
                    imageIcon = setSeverityIcon(severity);

                    dataWithIcon = new DataWithIcon(String.valueOf(totalAlerts), imageIcon);
                    return dataWithIcon;
                } else {
                    return null;
                }
            }
            case UNSEEN_ALERTS_COL: {
                String address = (String) (ele.colv[ADDRESS_COL]);
                if (address != null && !address.equals("")) {
                    AlertBws2JFrame alertBrowser;
                    alertBrowser = Mediator.getInstance().getSystemManager().getAlertBrowserList().getBrowser(address);
                    int unseenAlerts = 0;
                    int severity = 0;

                    // Same fallback as the total column, using the unseen-count cache and the
                    // browser's highest unseen severity.
                    if (!prevUnseenTable.isEmpty() && prevUnseenTable.containsKey(address)) {
                        unseenAlerts = ((Integer) (prevUnseenTable.get(address))).intValue();
                    }

                    if (alertBrowser != null) {
                        unseenAlerts = alertBrowser.getUnseenAlertCount();
                        prevUnseenTable.put(address, new Integer(unseenAlerts));
                        severity = alertBrowser.getMaxUnseenSeverity();
                    }

                    imageIcon = setSeverityIcon(severity);

                    dataWithIcon = new DataWithIcon(String.valueOf(unseenAlerts), imageIcon);
                    return dataWithIcon;
                } else {
                    return null;
                }
            }
            default:
                return null;
        }
    }

    public void insertRow(int row) {
        SystemElement ele = new SystemElement();
        // A row at or past the end is appended; for example, with 3 rows, insertRow(7) puts the
        // element at index 3 and fires rows 3 to 3.
        if (row >= data.size()) {
            row = data.size();
            data.setSize(row + 1); // so you can put it in
            data.setElementAt(ele, row);
        } else {
            data.insertElementAt(ele, row);
        }
        // For a middle insert the event runs from row to the new last index, because every later
        // row shifts down by one.
        fireTableRowsInserted(row, data.size() - 1);
    }

    public void deleteRow(int row) {
        data.removeElementAt(row);
        fireTableRowsDeleted(row, row);
    }

    void clearRow(int row) {
        // Resets the existing element's columns in place instead of replacing the object, so any
        // state it keeps outside colv is untouched by this method.
        NodeElement ele = (NodeElement) data.elementAt(row);
        ele.initColData();
        fireTableRowsUpdated(row, row);
    }

    public void setValueAt(Object value, int row, int col) {
        NodeElement ele = (SystemElement) data.elementAt(row);
        // avoid injecting null values into the table
        if (value == null) {
            value = "";
        }
        ele.colv[col] = value;
        fireTableRowsUpdated(row, row);
    }

    public int getErrorCode(int row) {
        return ((SystemElement) (data.elementAt(row))).err_code;
    }

    public String getPolledStatus(int row) {
        return ((SystemElement) (data.elementAt(row))).polled_status;
    }

    public void restoreStatus(int row) {
        SystemElement ele = (SystemElement) (data.elementAt(row));
        // Puts back the status stored by saveStatus; if saveStatus was never called for this
        // element, the status becomes whatever saved_status already held.
        ele.colv[STATUS_COL] = ele.saved_status;
        fireTableRowsUpdated(row, row);
        setPolledStatus(null, row);
    }

    //
    // error message received from monitor
    //
    public void setError(IdsMonEvent evt, int row) {
        // Copies the monitor's error fields and clears the polled status, but fires no table event
        // and does not set the element's error flag, unlike setNotice.
        SystemElement ele = (SystemElement) (data.elementAt(row));
        ele.err_code = evt.err_code;
        ele.host_err = evt.host_err;
        ele.ip_err = evt.ip_err;
        ele.msg_err = evt.msg_err;
        setPolledStatus(null, row);
    }

    //
    // notice message received from monitor
    //
    public void setNotice(IdsMonEvent evt, int row) {
        SystemElement ele = (SystemElement) (data.elementAt(row));

        // The notice takes its code and message from the event's error fields, then flags the row
        // as in error and repaints it.
        ele.notice_code = evt.err_code;
        ele.notice_msg = evt.msg_err;
        ele.ip_err = evt.ip_err;
        ele.host_err = evt.host_err;
        ele.setErrorStatus(true);
        fireTableRowsUpdated(row, row);
    }

    public boolean hasErrorAt(int row) {
        return ((SystemElement) (data.elementAt(row))).getErrorStatus();
    }

    //
    // clear the error flag of this row
    //
    public void clearErrorStatus(int row) {
        ((SystemElement) (data.elementAt(row))).setErrorStatus(false);
        fireTableRowsUpdated(row, row);
    }

    //
    // set host status as 'polled' or null if not
    //
    public void setPolledStatus(String status, int row) {
        ((SystemElement) (data.elementAt(row))).polled_status = status;
    }

    /**
     * Pairs with restoreStatus; the status column value is cast to String, so a non-String status
     * value fails here.
     */
    public void saveStatus(int row) {
        SystemElement ele = (SystemElement) (data.elementAt(row));
        ele.saved_status = (String) ele.colv[STATUS_COL];
    }

    public void updateRow(HostElement hele, int row) {
        // The new element is built from the HostElement alone, so error, notice, saved and polled
        // state held by the old element is discarded.
        SystemElement sys_ele = new SystemElement(hele);
        data.setElementAt(sys_ele, row);
        fireTableRowsUpdated(row, row);
    }

    public void addRow(HostElement hele) {
        SystemElement sys_ele = new SystemElement(hele);
        data.addElement(sys_ele);
        // Fires an insert and then an update for the same new last index.
        fireTableRowsInserted(data.size() - 1, data.size() - 1);
        fireTableRowsUpdated(data.size() - 1, data.size() - 1);
    }

    //
    // check if the given program is running on any of the nodes
    //
    public boolean isRunning(String progName) {
        // Returns true at the first row whose program column equals progName and whose status is
        // among GUIState's valid active states; a null program never matches.
        for (int i = 0; i < data.size(); i++) {
            NodeElement ele = (SystemElement) (data.elementAt(i));
            String program = (String) (ele.colv[PROGRAM_COL]);

            if (program != null && program.equals(progName)) {
                String status = (String) (ele.colv[STATUS_COL]);
                if (GUIState.getValidActiveStates().contains(status)) {
                    return true;
                }
            }
        }
        return false;
    }

    public SystemElement getRowElement(int row) {
        // Returns the live element, so a caller that changes it must fire a table event itself
        // before the view shows the change.
        return (SystemElement) (data.elementAt(row));
    }
}
