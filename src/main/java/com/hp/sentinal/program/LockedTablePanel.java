package com.hp.sentinal.program;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Two tables share one model. headerTable is narrowed to the first column and fixed as the row
 * header. table drops column 0 from its view, so the row names stay in place while the other
 * columns scroll.
 */
public class LockedTablePanel extends JPanel
{

	// Instance variables.
	private Object[] rowNames;
	private Object[] columnNames;
	private Object[][] data;

	private JScrollPane scrollPane;
	private DefaultTableModel sharedModel;
	private DefaultTableModel sharedModelCopy;
	private LockedTable table;
	private LockedTable headerTable;
	private TableColumnModel tcm;
	private TableColumn firstColumn;

	// Default properties
	private int originalHeight;
	private int timeColumnWidth;

	/**
	 * The constructor of this class takes the row names and the column names
	 * which are used in the creation of the tableModel of the table being
	 * displayed.
	 */
	public LockedTablePanel(Object[] rowNames, Object[] columnNames)
	{

		this.rowNames = rowNames;
		this.columnNames = columnNames;

		// Setting the panel size and its visibility on the screen.
		setBounds(300, 300, 600, 210);
		setVisible(true);

		// Column 0 holds the row names, so columnNames needs at least one entry. All other cells
		// start empty.
		data = new Object[rowNames.length][columnNames.length];

		// Inserting the row names as the first column in the two dimensional
		// array.
		for (int i = 0; i < rowNames.length; i++)
		{
			data[i][0] = rowNames[i];
		}

		// Initializing the other positions in the array with null values.
		for (int i = 0; i < rowNames.length; i++)
		{
			for (int j = 1; j < columnNames.length; j++)
			{
				data[i][j] = null;
			}
		}

		// Initializing the DefaultTableModel.
		sharedModel = new DefaultTableModel(data, columnNames);

		// Instantiating the table objects of this panel.
		table = new LockedTable(sharedModel, true);
		// Both tables share sharedModel, so data changes appear in both.
		headerTable = new LockedTable(sharedModel, false);

		headerTable.getTableHeader().setResizingAllowed(false);

		// Setting the font of the header tables.
		Font headerFont = new Font("Dialog", Font.PLAIN, 10);

		headerTable.getTableHeader().setFont(headerFont);
		table.getTableHeader().setFont(headerFont);

		// Retrieving the column model of the above table.
		tcm = table.getColumnModel();

		// Getting the first column of the table.
		firstColumn = tcm.getColumn(0);

		// Setting the column widths.
		setActualPreferredColumnWidths(table);
		setActualPreferredColumnWidths(headerTable);

		// Getting the time column width and storing it.
		TableColumnModel headerTcm = headerTable.getColumnModel();
		TableColumn timeColumn = headerTcm.getColumn(0);

		// Kept so it can be reapplied after updateTable recreates the columns.
		timeColumnWidth = getActualPreferredColumnWidth(timeColumn);

		// Setting the auto resize mode off.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		headerTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Setting other properties.
		headerTable.setBackground(headerTable.getTableHeader().getBackground());
		// The row-header viewport is made only as wide as the first column plus its margin.
		headerTable.setPreferredScrollableViewportSize(new Dimension(firstColumn.getPreferredWidth() + headerTable.getColumnModel().getColumnMargin(), 0));

		// Removing the first column from the table.
		tcm.removeColumn(firstColumn);

		// Constructing a scrollPane with the above table.
		scrollPane = new JScrollPane(table);

		// Setting the scrollPane's header table as headerTable.
		scrollPane.setRowHeaderView(headerTable);

		// Setting the scrollPane's corner as headerTable's header.
		scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, headerTable.getTableHeader());

		// Setting the layout of this panel and adding the scrollPane to it.
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);

		// Assigning the original height to be default height of any rows in
		// the table.
		originalHeight = table.getRowHeight();
	}

	public LockedTable getTable()
	{

		return table;
	}

	/**
	 * This method updates the table's values. The argument here being an
	 * Enumeration of SignatureTimeDefinitions.
	 */
	public void updateTable(Enumeration timesEnum)
	{

		// Making a temporary 2D array in which all the data will first be
		// entered. And then from this array transfered to the 2D array of the
		// table.
		Object[][] tableData = new Object[rowNames.length][columnNames.length];

		for (int i = 0; i < rowNames.length; i++)
			tableData[i][0] = data[i][0];

		// Declaring the biggest number of signatures at a time. Necessary for
		// determining the number of rows in a table row.
		int maxSignaturesAtATime = 0;

		// Enumerating the given time definitions.
		while (timesEnum.hasMoreElements())
		{

			SignatureTimeDefinition savedTime = (SignatureTimeDefinition) timesEnum.nextElement();

			boolean[] days = savedTime.getAllDays();
			boolean[] times = savedTime.getAllTimes();

			for (int i = 0; i < days.length; i++)
			{
				for (int j = 0; j < times.length; j++)
				{

					if (days[i] && times[j])
					{

						if (tableData[j][i + 1] == null)
							tableData[j][i + 1] = new Vector();

						((Vector) tableData[j][i + 1]).addElement(savedTime.getName());

						// The largest number of names in any one cell decides the row height
						// below.
						maxSignaturesAtATime = (((Vector) tableData[j][i + 1]).size() > maxSignaturesAtATime) ? ((Vector) tableData[j][i + 1]).size() : maxSignaturesAtATime;
					}
				}
			}
		}

		// Updating the table with the data.
		table.updateTable(tableData, columnNames);

		// Removing the table first column.
		TableColumn tc = table.getColumnModel().getColumn(0);

		table.getColumnModel().removeColumn(tc);

		// Getting the maximum number of signatures to decide if the row height
		// of the table needs to be changed.
		if (maxSignaturesAtATime > 1)
		{

			// Setting the height of the table.
			int height = maxSignaturesAtATime * 20;

			if (height != table.getRowHeight())
			{
				table.adjustRowHeight(height);
				headerTable.adjustRowHeight(height);
			}
		}
		else
		{

			// Resetting the row height to the original height.
			table.adjustRowHeight(originalHeight);
			headerTable.adjustRowHeight(originalHeight);
		}

		// Recreated columns lose the width measured in the constructor. This keeps the time column
		// from shrinking below it.
		headerTable.getColumnModel().getColumn(0).setMinWidth(timeColumnWidth);
	}

	/**
	 * Sets the preferred column widths to the larger of the doubled header
	 * width and the widest cell.
	 */
	public void setActualPreferredColumnWidths(JTable table)
	{

		int columns = table.getColumnCount();

		for (int i = 0; i < columns; i++)
		{

			TableColumn tc = table.getColumnModel().getColumn(i);

			tc.setPreferredWidth(getActualPreferredColumnWidth(tc));
		}
	}

	public int getActualPreferredColumnWidth(TableColumn tc)
	{

		int headerWidth = columnHeaderWidth(tc);
		int columnWidth = widestCellInColumn(tc);

		// Example: a header measuring 30 px counts as 60, so a widest cell of 50 gives 60.
		return (headerWidth > columnWidth) ? headerWidth : columnWidth;
	}

	/** Returns twice the width of the column's header text. */
	private int columnHeaderWidth(TableColumn tc)
	{

		TableCellRenderer r = tc.getHeaderRenderer();

		// Columns without their own header renderer use the header's default.
		if (r == null)
			r = table.getTableHeader().getDefaultRenderer();

		Component c = r.getTableCellRendererComponent(table, tc.getHeaderValue(), false, false, 0, 0);

		return c.getPreferredSize().width * 2;
	}

	/** Returns the widest table cell in the given table column. */
	private int widestCellInColumn(TableColumn tc)
	{

		int modelIndex = tc.getModelIndex();

		int rowCount = table.getRowCount();

		// Initializing the widest cell to zero.
		int widestCell = 0;

		for (int i = 0; i < rowCount; i++)
		{

			// The model index is passed where JTable expects a view column index. The two agree
			// only while no column has been removed or moved.
			TableCellRenderer r = table.getCellRenderer(i, modelIndex);

			Object value = table.getValueAt(i, modelIndex);

			Component c = r.getTableCellRendererComponent(table, value, false, false, i, modelIndex);

			int cellWidth = c.getPreferredSize().width;

			widestCell = (cellWidth > widestCell) ? cellWidth : widestCell;
		}

		return widestCell;
	}
}
