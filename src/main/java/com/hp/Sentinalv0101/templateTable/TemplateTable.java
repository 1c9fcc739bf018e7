/*
 * Shows the template list in an unsortable table that layers tooltip renderers and preset widths
 * over each column, and turns row selection into calls on the owning ScheduleConfigurationManager.
 * A selected row sends that Template's name and properties to the parent for display, and an empty
 * selection clears the parent's property table.
 */
package com.hp.Sentinalv0101.templateTable;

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

public class TemplateTable extends AbsUnsortableTable
{
private ScheduleConfigurationManager parent = null;

public TemplateTable(AbsTableModel amodel, ScheduleConfigurationManager parent)
{
super(amodel);

this.parent = parent;
installRendererInTable();

getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
int cols = getModel().getColumnCount();

for (int i = 0; i < cols; i++)
{
	TableColumn col = getTable().getColumnModel().getColumn(i);
	// A TableColumn returns null here when it relies on the table's default renderer; that value
	// is passed into the wrapper as is.
	TableCellRenderer tableCellRenderer = col.getCellRenderer();
	col.setCellRenderer(new ToolTipRenderer(tableCellRenderer));
	switch (i)
	{
		case 0:
			// The first column is kept narrow and the second wider; AUTO_RESIZE_LAST_COLUMN then
			// gives any leftover width to the last column.
			col.setPreferredWidth(40);
		break;
		case 1:
			col.setPreferredWidth(180);
		break;
		default:
			// Any further column gets 25 pixels more than its current width.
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

public void tableSelectionListenerCallback(ListSelectionEvent e)
{
// Intermediate events during a drag are skipped, so the parent is updated once per settled
// selection.
if (!e.getValueIsAdjusting())
{
	int selectedRow = getSelectedRow();
	// getSelectedRow gives -1 when no row is selected, for example after the selection is cleared.
	if (selectedRow < 0)
	{
		parent.clearPropertyTable();
	}
	else
	{
		// Rows of this table's model are cast to Template; a model holding other row types would
		// throw ClassCastException here.
		Template template = (Template) getModel().
			getRowEntry(selectedRow);
		parent.displayTemplateProperties(template.getName(),
			template.getProperties());
	}
}
}

}
