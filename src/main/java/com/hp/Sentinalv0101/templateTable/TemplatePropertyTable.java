/*
 * Shows TemplateProperty rows and edits the value column through a CustomPropListEditor registered
 * for both String and Vector cells. The editor lifecycle is reported back to the owning
 * ScheduleConfigurationManager. editingStarted takes an undo snapshot and clones the row,
 * editingStopped reports a change only when the new value differs from that clone, and
 * editingCanceled pops the undo stacks. The description, type and title getters read the currently
 * selected row, so a row must be selected before they are called.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.commonComponents.ToolTipRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;
import com.hp.Sentinalv0101.commonInterfaces.EditorTableInterface;
import com.hp.Sentinalv0101.tableEditor.CustomPropListEditor;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TemplatePropertyTable extends AbsUnsortableTable implements EditorTableInterface {
	
	private ScheduleConfigurationManager parent;
	private CustomPropListEditor editor;
	TemplateProperty originalProperty;

	public TemplatePropertyTable(AbsTableModel model, ScheduleConfigurationManager parent) {
		super(model);

		this.parent = parent;
		installRendererInTable();
		// One editor instance serves both String and Vector cells.
		editor = new CustomPropListEditor(this, new JTextField());

		// The Class objects are loaded once through Class.forName and cached in static fields for
		// later tables.
		getTable().setDefaultEditor( (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, editor);
		getTable().setDefaultEditor( (vectorClass == null) ? (vectorClass = loadClass("java.util.Vector")) : vectorClass, editor);

		// Re-size table columns.
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		int colCount = getModel().getColumnCount();
		for (int colIdx = 0; colIdx < colCount; colIdx++) {
			TableColumn column = getTable().getColumnModel().getColumn(colIdx);
			TableCellRenderer r = column.getCellRenderer();
			// Each column's existing renderer is wrapped so its cells can show tooltips.
			column.setCellRenderer(new ToolTipRenderer(r));
			// Columns 0 and 1 get a preferred width of 150; any further column is widened by 25
			// pixels.
			switch (colIdx) {
			case Template.SELECTED_COLUMN:
				column.setPreferredWidth(150);
				break;
			case Template.NAME_COLUMN:
				column.setPreferredWidth(150);
				break;
			default:
				column.setPreferredWidth(column.getWidth() + 25);
			}
			getTable().setRowSelectionAllowed(true);
		}
	}

	public AbsRowRenderer getNewRowRenderer(JTable table, TableCellRenderer renderer) {
		return null;
	}
	
	public JComponent getDisplayTable() {
		return getTable();
	}
	
	public String getDescription() {
		int selectedRow = getTable().getSelectedRow();
		return ((TemplateProperty)getModel().getRowEntry(selectedRow)).getDescription();
	}

	public int getDataType() {
		int selectedRow = getTable().getSelectedRow();
		return ((TemplateProperty)getModel().getRowEntry(selectedRow)).getType();
	}

	public String getTitle() {
		int selectedRow = getTable().getSelectedRow();
		return ((TemplateProperty)getModel().getRowEntry(selectedRow)).getName();
	}

	/**
	 * With no selected row, an error message is shown. Otherwise an edit starts on value column 1.
	 * Only if editCellAt accepts it is the table refreshed, the row reselected and the editor's
	 * dialog opened.
	 */
	public void editParameter() {
		int selectedRow = getSelectedRow();
		if (selectedRow < 0) {
			JOptionPane.showMessageDialog(this.getTable(),
    				"Select Property to be edited", "Selection Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		if(getTable().editCellAt(selectedRow, 1, new EventObject(this))) {
			updateTable();
			setRowSelectionInterval(selectedRow, selectedRow);
			editor.showDialog();
		}
	}

	public void setEditing() {
	}

	/**
	 * The snapshot must come before the value changes so a cancel can pop it. The cloned row keeps
	 * the pre-edit value for editingStopped.
	 */
	public void editingStarted() {
		parent.takeSnapShotOfData();
		int selectedRow = getTable().getSelectedRow();
		originalProperty = (TemplateProperty)((TemplateProperty)(getModel().getRowEntry(selectedRow))).clone();
	}

	/**
	 * Returns true only when the new value differs from the value saved in editingStarted; for
	 * example, an unchanged list returns false.
	 */
	public boolean editingStopped(Object value) {
		if(originalProperty.compareValues(value)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Discards the snapshot taken in editingStarted.
	 */
	public void editingCanceled() {
		parent.popUndoStacks();
	}

	public void mouseClickedOnTableCallback(MouseEvent me) {
	}

    public void tableSelectionListenerCallback(ListSelectionEvent e) {
    	if(!e.getValueIsAdjusting()) {

    	}
    }

    static Class stringClass = null;
	static Class vectorClass = null;
    /**
     * A missing class is rethrown as NoClassDefFoundError carrying the same message.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


}
