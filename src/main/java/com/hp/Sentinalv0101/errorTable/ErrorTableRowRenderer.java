/*
 * Wraps a cell renderer held by the base class and, after that renderer builds the cell component,
 * overwrites its background with the table's selection colour or its normal background colour.
 */
package com.hp.Sentinalv0101.errorTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ErrorTableRowRenderer extends AbsRowRenderer 
{
	/**
	 * The rendering method uses its own table parameter, not this field.
	 */
	private JTable table;

	public ErrorTableRowRenderer(JTable table, TableCellRenderer renderer) 
	{
		super(renderer);
		this.table = table;
	}

	 public Component getTableCellRendererComponent(JTable table, 
			                                Object value, 
			                                boolean isSelected, 
			                                boolean hasFocus, 
			                                int row, 
			                                int column) 
	{
	        TableCellRenderer r = getTableCellRenderer();
	        if (r == null) 
	        {
	            // With no wrapped renderer, the table's default renderer for the column's class is
	            // used instead.
	            r = table.getDefaultRenderer(table.getColumnClass(column));
	        }
	        Component c = r.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// The background is set on every call because table renderers reuse one component
			// across cells, so a colour left from one cell would otherwise carry over to the next.
			if(isSelected)
			{
				c.setBackground(table.getSelectionBackground());
			}
			else
			{
				c.setBackground(table.getBackground());				
			}
	        return c;
	    }
	}
