/*
 * A read-only JTable that draws every column with one shared multi-line renderer. Its owner swaps
 * in new data through the DefaultTableModel, and the renderer is applied again after each swap.
 */
package com.hp.sentinal.program;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class LockedTable extends JTable
{

	private DefaultTableModel tableModel;
	private MultiLineCellRenderer multiLineCellRenderer;

	public LockedTable(DefaultTableModel tableModel, boolean scrollable)
	{

		super(tableModel);

		this.tableModel = tableModel;

		getTableHeader().setReorderingAllowed(false);
		setRowSelectionAllowed(false);

		setFont(new Font("Dialog", Font.PLAIN, 10));

		setLayout(null);
		getInsets();
		setSize(430, 270);

		multiLineCellRenderer = new MultiLineCellRenderer(
		JLabel.LEFT, JLabel.CENTER, scrollable);

		setCellRenderer();
	}

	private void setCellRenderer()
	{

		TableColumnModel tcm = getColumnModel();

		for(int i = 0; i < tcm.getColumnCount(); i++)
			tcm.getColumn(i).setCellRenderer(multiLineCellRenderer);
	}

	public boolean isCellEditable(int row, int col)
	{

		return false;
	}

	/**
	 * Takes row and column before the value, unlike the model's own argument order.
	 */
	public void setValueAt(int row, int column, Object value)
	{

		tableModel.setValueAt(value, row, column);
	}

	public void adjustRowHeight(int height)
	{

		setRowHeight(height);
	}

	public void updateTable(Object[][] values, Object[] columnNames)
	{

		// setDataVector makes the table rebuild its columns, which drops the renderers set
		// earlier, so they are applied again.
		tableModel.setDataVector(values, columnNames);
		setCellRenderer();
	}
}
