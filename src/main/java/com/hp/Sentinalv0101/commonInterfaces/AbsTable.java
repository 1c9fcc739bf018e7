/*
 * Wraps a JTable over an AbsTableModel, set up for whole-row selection with no grid, fixed column
 * order and no automatic column resizing. Mouse clicks and selection changes are forwarded to
 * abstract callbacks that subclasses implement. The allBeingSelected and isBeingSearched flags are
 * raised around programmatic selection changes so those callbacks can tell them from user actions.
 * Columns can be hidden and shown again because each TableColumn is kept in tableColumns, with its
 * display state in columnDisplayState, both indexed by model column.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.BrowserPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class AbsTable {
    private JTable table;
    private AbsTableModel model;
    private boolean informationChanged;
    private boolean allBeingSelected;
    private boolean isBeingSearched;
    private AbsEventBrowser parentBrowser;
    private BrowserPopupMenu popupMenu;    
    private TableColumn [] tableColumns;
    private boolean [] columnDisplayState;
    
    public abstract AbsRowRenderer getNewRowRenderer(JTable inTable, TableCellRenderer inRenderer);
    
    public abstract void mouseClickedOnTableCallback(MouseEvent evt);
    
    public abstract void tableSelectionListenerCallback(ListSelectionEvent evt);
    
    public abstract void buildSortMenu(JMenu sortMenu);
    
    public abstract void scrollToEntry(int row);
    
    public abstract int getCurrentSortIndex();
    
    public abstract void setCurrentSortIndex(int index);
    
    public abstract void setAscendingSort(boolean isAscending);
    
    public abstract boolean getAscendingSort();
    
    public abstract void find(JFrame frame);
        
    public abstract void findNext(JFrame frame);
    
    public abstract void updateDisplayableColumns();
    
    
    public AbsTable(AbsTableModel tableModel, AbsEventBrowser parentBrowser) {
        super();
	model = tableModel;
	table = new JTable(tableModel);
        this.parentBrowser = parentBrowser;

	table.setShowGrid(false);
	table.setColumnSelectionAllowed(false);
	// With reordering off, displayed columns stay in model order, which the position count in
	// addColumn depends on.
	table.getTableHeader().setReorderingAllowed(false);

	// Magic statement to turn off default table resizing
	table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	informationChanged = false;
	
	table.addMouseListener(new TableMouseListener(this));
	table.getSelectionModel().addListSelectionListener(new TableSelectionListener());
        // Runs after the JTable is built because by then the JTable has created one column per
        // model column, and those are the objects kept for re-adding.
        storeTableColumns();
    }
    
    public Object getLatestEntry() {
        return null;
    }
    
    public AbsEventBrowser getParentBrowser() {
        return parentBrowser;
    }
    
    public JTable getTable() {
	return table;
    }

    public AbsTableModel getModel() {
	return model;
    }

    public String[] getColumnNames() {
	return model.getColumnNames();
    }

    public int getSelectedRowCount() {
	return table.getSelectedRows().length;
    }
	
    public int[] getSelectedRows() {
	return table.getSelectedRows();
    }
    
    /**
     * Returns the first entry of getSelectedRows, or -1 when no row is selected.
     */
    public int getSelectedRow() {
	int [] ia = getSelectedRows();
	if(ia == null || ia.length <= 0)
	    return -1;
	else
	    return ia[0];
    }
    
    /**
     * Clears the selection, then selects each row whose value in selectColumn equals
     * selectContent; the column data must be Strings or the cast fails.
     */
    public void selectRowsContaining(String selectContent, int selectColumn) {
	Vector data = model.getData();
	String cmp;
	table.clearSelection();
	for(int i=0;i<data.size();i++) {
	    cmp = (String)((TableEntryObject)data.elementAt(i)).getColumnData(selectColumn);
	    if(selectContent.equals(cmp))
		table.addRowSelectionInterval(i,i);
	}
    }

    public boolean isSelectingAll() {
        return allBeingSelected;
    }

    public void setAllBeingSelected(boolean isAll) {
        allBeingSelected = isAll;
    }

    public boolean isSearching() {
	return isBeingSearched;
    }
    
    public void setIsBeingSearched(boolean trueOrFalse) {
	isBeingSearched = trueOrFalse;
    }			
     
    /**
     * The flag lets the selection callback recognise a bulk selection.
     */
    public void selectAll() {
    	setAllBeingSelected(true);
	table.selectAll();
	setAllBeingSelected(false);
    }

    public boolean getEntriesChanged() {
	return informationChanged;
    }

    public void setEntriesChanged(boolean trueOrFalse) {
	informationChanged = trueOrFalse;
    }
    
    public void clearSelection() {
	table.clearSelection();
    }
    
    /**
     * The selection is read before fireTableDataChanged, which makes JTable clear it, and is
     * reapplied only for indices still below the new row count. For example, with rows 2 and 9
     * selected and 5 rows left, only row 2 is reselected. The flag stays raised meanwhile so the
     * selection callback can treat these changes as bulk.
     */
    public void updateTable() {
	setAllBeingSelected(true);
	int selectedRows[] = getSelectedRows();
	model.fireTableDataChanged();
        int rows = model.getRowCount();
	for(int i=0;i<selectedRows.length;i++) {
	    if(selectedRows[i] < rows)
		table.addRowSelectionInterval(selectedRows[i],selectedRows[i]);
	}
	setAllBeingSelected(false);
    }
    
    public void setRowSelectionInterval(int first, int last) {
    	// JTable rejects indices outside the table, such as -1, with IllegalArgumentException; it
    	// is swallowed and the selection stays unchanged.
    	try {
            table.setRowSelectionInterval(first,last);
    	}catch(IllegalArgumentException exc) {
            
    	}
    }

    private void storeTableColumns() {
        TableColumnModel tcm = table.getColumnModel();
        int cols = getModel().getColumnCount();
        tableColumns = new TableColumn[cols];
        columnDisplayState = new boolean[cols];
        for(int i=0;i<cols;i++) {
            tableColumns[i] = tcm.getColumn(i);
            columnDisplayState[i] = true;   // initially all columns are displayed
        }
    }

    public void addColumn(int modelIndex) {
        if(columnDisplayState[modelIndex]) // a no op if it already exists
            return;
        TableColumnModel tcm = table.getColumnModel();
        tcm.addColumn(tableColumns[modelIndex]);
        // put in correct order
        int viewIndex = tcm.getColumnIndex(getModel().getColumnName(modelIndex));
        int newViewIndex = 0;
        for(int i=0;i<modelIndex;i++) {
            if(columnDisplayState[i])
                newViewIndex++;
        }
        if(viewIndex != newViewIndex) {
            tcm.moveColumn(viewIndex,newViewIndex);
        }
        columnDisplayState[modelIndex] = true;
    }
    
    public void removeColumn(int modelIndex) {
        // The TableColumn stays in tableColumns, so addColumn can restore it with its settings.
        table.getColumnModel().removeColumn(tableColumns[modelIndex]);
        columnDisplayState[modelIndex] = false;
    }
    
    public boolean getColumnDisplayState(int modelIndex) {
        return columnDisplayState[modelIndex];
    }
    
    /**
     * index is a view index into the column model, unlike the model indices used by addColumn and
     * removeColumn.
     */
    public void installRendererInColumn(int index) {
        TableColumn theColumn = getTable().getColumnModel().getColumn(index);
        TableCellRenderer oldRenderer = theColumn.getCellRenderer();
        AbsRowRenderer theRenderer = getNewRowRenderer(table,oldRenderer);
        theColumn.setCellRenderer(theRenderer);
    }
    
    /**
     * Walks the stored columns rather than the column model, so hidden columns also get the new
     * renderer.
     */
    public void installRendererInTable() {
        AbsRowRenderer theRenderer = null;
        int cols = tableColumns.length;
        for(int i=0;i<cols;i++) {
            TableColumn theColumn = tableColumns[i];
            TableCellRenderer oldRenderer = theColumn.getCellRenderer();
            theRenderer = getNewRowRenderer(table,oldRenderer);
            theColumn.setCellRenderer(theRenderer);
        }
    }
    
    public void setPopupMenu(BrowserPopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }
    
    /**
     * setPopupMenu must have been called first; until then popupMenu is null.
     */
    public void enableMenuItems(boolean yesOrNo) {
        popupMenu.enableMenuItems(yesOrNo);
    }
    
    class TableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent evt) {
            tableSelectionListenerCallback(evt);
        }
    }
    
    public static class TableMouseListener extends MouseAdapter {
        private final AbsTable tableOwner;
        
        public TableMouseListener(AbsTable inTable) {
            tableOwner = inTable;
        }
        
        public void mouseClicked(MouseEvent evt) {
            tableOwner.mouseClickedOnTableCallback(evt);
        }
    };
}
