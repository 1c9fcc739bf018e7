package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNode;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.sentinal.nodetable.DataWithIcon;

import javax.swing.ImageIcon;

/**
 * Table model of the System Manager: one SystemElement per monitored host. The two alert count
 * columns carry a bullet for the worst severity among the alerts counted.
 */
public class SystemTableModel extends AbsTableModel {

	/** Column order must match the SystemElement *_COLUMN constants. */
	public static String[] columnNames = {"Status", "Host", "Address", "Schedule", "Tag", "Total Alerts", "Unseen Alerts"};

	public String[] getColumnNames() {
		return columnNames;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * The count columns are wrapped in a DataWithIcon while the host has a network node.
	 */
	public Object getValueAt(int row, int column) {
		Object value = super.getValueAt(row, column);
		if (column == SystemElement.TOTAL_ALERTS_COLUMN || column == SystemElement.UNSEEN_ALERTS_COLUMN) {
			NetworkNode node = NetworkNodeManager.getInstance().getNetworkNode((String)super.getValueAt(row, SystemElement.ADDRESS_COLUMN));
			if (node != null) {
				int severity = (column == SystemElement.TOTAL_ALERTS_COLUMN) ? node.getMaxSeverity() : node.getMaxUnseenSeverity();
				value = new DataWithIcon(value, getSeverityIcon(severity));
			}
		}
		return value;
	}

	/** Severity 1 gives the red bullet, 2 the yellow and 3 the blue one; any other value none. */
	private ImageIcon getSeverityIcon(int severity) {
		switch (severity) {
			case 1:
				return GUIIcons.getInstance().getIcon(GUIIcons.RED_BULLET_ICON);
			case 2:
				return GUIIcons.getInstance().getIcon(GUIIcons.YELLOW_BULLET_ICON);
			case 3:
				return GUIIcons.getInstance().getIcon(GUIIcons.BLUE_BULLET_ICON);
		}
		return null;
	}
}
