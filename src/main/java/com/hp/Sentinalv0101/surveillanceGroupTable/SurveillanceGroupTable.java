/*
 * Wraps a group table model in an unsortable table tied to the ScheduleConfigurationManager. The
 * constructor wraps each column's renderer in a ToolTipRenderer and sets the column widths. When
 * the selection settles, the selected group's name, or null, goes to the parent's template table
 * model and then to its template loader.
 */
package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.ToolTipRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Lists surveillance groups. Selecting a row shows that group's templates in the parent.
 */
public class SurveillanceGroupTable extends AbsUnsortableTable
{
private ScheduleConfigurationManager parent = null;

public SurveillanceGroupTable(AbsTableModel amodel, ScheduleConfigurationManager parent)
{
super(amodel);

this.parent = parent;
installRendererInTable();

getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
int cols = getModel().getColumnCount();

for (int i = 0; i < cols; i++)
{
	TableColumn col = getTable().getColumnModel().getColumn(i);
	// The column's current renderer is handed to the ToolTipRenderer, which wraps it.
	TableCellRenderer tableCellRenderer = col.getCellRenderer();
	col.setCellRenderer(new ToolTipRenderer(tableCellRenderer));
	switch (i)
	{
		case 0:
			col.setPreferredWidth(40);
		break;
		case 1:
			col.setPreferredWidth(180);
		break;
		default:
			// Any column past the first two is made 25 pixels wider than its current width.
			col.setPreferredWidth(col.getWidth() + 25);
	}
}
}

public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer)
{
return null;
}
public void mouseClickedOnTableCallback(MouseEvent e)
{
}

/**
 * A settled selection loads the group's templates; no selection empties the Templates and
 * Properties tables.
 */
public void tableSelectionListenerCallback(ListSelectionEvent e)
{
// Events fired while the selection is still changing are skipped, so the templates load once per
// settled selection.
if (!e.getValueIsAdjusting())
{
	String name = null;
	int selectedRow = getSelectedRow();
	// With no row selected the row is negative, so the name stays null.
	if (selectedRow >= 0)
		name = ((SurveillanceGroup) getModel().getRowEntry(selectedRow)).getName();
	parent.setSelectedGroupNameToTemplateTableModel(name);
	parent.loadGroupTemplates(name);
}
}

}
