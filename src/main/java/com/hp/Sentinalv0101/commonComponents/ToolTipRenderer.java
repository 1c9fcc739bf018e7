/*
 * Delegates drawing of a table cell to a wrapped renderer and sets that component's tooltip from
 * the cell value.
 */
package com.hp.Sentinalv0101.commonComponents;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Wraps a cell renderer and sets the cell's value as its tooltip.
 */
public class ToolTipRenderer extends DefaultTableCellRenderer 
{
	private TableCellRenderer targetRenderer;
	
	public ToolTipRenderer(TableCellRenderer renderer) 
	{
		targetRenderer = renderer;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		// Without a wrapped renderer, the table's default for this column's class is fetched and
		// kept for later calls.
		if( targetRenderer == null )
			targetRenderer = table.getDefaultRenderer( table.getColumnClass(column) );
		
		Component c = targetRenderer.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
		String toolTip = null;
		if( value != null )
		{
			if( value instanceof String )
				toolTip = (String)value;
			else if( value instanceof Vector )
			{
				// A Vector becomes each element's text followed by a semicolon and two spaces, so
				// [a, b] gives "a;  b;  ", and an empty Vector leaves the tooltip null.
				StringBuffer buf = new StringBuffer();
				Enumeration e = ((Vector) value).elements();
				while( e.hasMoreElements() )
				{
					buf.append( e.nextElement().toString() );
					buf.append( ";  " );
				}
				if( buf.length() > 1 )
					toolTip =  buf.toString();
			}
		}
		((JComponent) c).setToolTipText(toolTip);
		return c;
	}
}
