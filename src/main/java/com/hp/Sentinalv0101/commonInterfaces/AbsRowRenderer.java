package com.hp.Sentinalv0101.commonInterfaces;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Abstract class to do Row Rendering. Subclasses will define what
 * this means for them.
 */
public abstract class AbsRowRenderer implements TableCellRenderer {
	/**
	 * The wrapped renderer is kept so subclasses can delegate to it.
	 */
	private TableCellRenderer targetRenderer;
	
	public AbsRowRenderer(TableCellRenderer renderer) {
		targetRenderer = renderer;
	}
	public TableCellRenderer getTableCellRenderer() {
		return targetRenderer;
	}
	
	/**
	 * The base returns null, so a subclass must override this to give JTable a component to paint.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		return null;
	}
}
