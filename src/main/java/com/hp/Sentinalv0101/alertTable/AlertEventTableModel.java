package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;

/**
 * Table model of the alerts of one host.
 */
public class AlertEventTableModel extends AbsTableModel {
    /**
     * Column order must match the AlertEvent *_COLUMN constants.
     */
    public static String[] columnNames = {"Seen", "Severity", "Attacker", "Type", "Local Date", "Target Host",
                                          "Target IP", "Target ID", "Code", "Version", "UTC", "Details"};

    public String[] getColumnNames() {
        return columnNames;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * The Seen column is drawn as a check box.
     */
    public Class getColumnClass(int column) {
        return (column == AlertEvent.ACKNOWLEDGED_COLUMN) ? Boolean.class : String.class;
    }
}
