/*
 * Adds sorting, a sort menu, header-click sorting and text search to the base table. A header
 * click flips that column's flag in sortDirectionForColumn and clicks the matching radio item
 * built by buildSortMenu. That item's SortActionListener stores the sort index and direction,
 * sorts the model's row vector in place with the subclass comparator, and writes the direction
 * back. A selection survives a sort because the selected TableEntryObjects are marked before
 * sorting and the marked rows are reselected afterwards. buildSortMenu must run before any header
 * click, since the click looks up the radio items it creates.
 */
package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.util.Finder;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public abstract class AbsSortableTable extends AbsTable {
    
    /**
     * One flag per model column giving the direction the next header click toggles from; true
     * means ascending.
     */
    private boolean[] sortDirectionForColumn;
    private boolean ascendingSort;
    private boolean rowsPreserved;
    private int currentSortIndex;
    private String currentSearchString;
    private int currentSearchIndex;
    /**
     * Row indices captured by preserveSelectedRows, meaningful only while rowsPreserved is true.
     */
    private int [] preservedSelectedRows;
    /**
     * Sort menu items in model column order, two per column: index 2*c is column c ascending and
     * 2*c+1 is column c descending.
     */
    private Vector radioButtonVector = new Vector();
 
    public AbsSortableTable(AbsTableModel tableModel, AbsEventBrowser parentBrowser) {
        super(tableModel, parentBrowser);
        currentSearchString = "";
        currentSearchIndex = -1;
        int numColumns = getModel().getColumnCount();
        // The column count is read once here, so the array covers the model's columns at
        // construction; every flag starts false, so the first header click on a column gives
        // ascending.
        sortDirectionForColumn = new boolean[numColumns];
        for(int i=0;i<numColumns;i++)
            sortDirectionForColumn[i] = false;
        addMouseListenersToTableHeader();
    }
    
    abstract public TableEntryObjectSortComparator getComparator(int column, boolean ascending);
    
    abstract public int getDefaultSortIndex();
    
    public String getColumnPropertyName() {
        return null;
    }
    
    public AbsRowRenderer getNewRowRenderer(AbsTable inTable, TableCellRenderer inRenderer) {
        return null;
    }
    
    public void updateDisplayableColumns() {
        for(int i=0;i<getModel().getColumnCount();i++) {
            // The property key is getColumnPropertyName() followed by the model index, for example
            // a prefix "col" and column 3 give "col3"; a column is added or removed only when its
            // stored state differs from its current display state.
            boolean newState = PropertyManager.getInstance().getBoolProperty(getColumnPropertyName() + i);
            boolean oldState = getColumnDisplayState(i);
            if (newState != oldState) {
                if(newState) {
                    addColumn(i);
                } else {
                    removeColumn(i);
                }
            }
        }
    }

    public void mouseClickedOnTableCallback(MouseEvent evt) {}
    
    public boolean toggleColumnSortDirection(int column) {
        // Returns the new direction, so a column at false goes to true (ascending) on this click
        // and back to false on the next.
        sortDirectionForColumn[column] = !sortDirectionForColumn[column];
        return sortDirectionForColumn[column];
    }
    
    public void setToggleColumnSortDirection(int column, boolean isAscending) {
        sortDirectionForColumn[column] = isAscending;
    }
    
    /**
     * Selected rows are remembered by flagging their entries rather than by index, because sorting
     * moves entries to new indices. rowsPreserved ends true only when the model has data and at
     * least one row is selected.
     */
    public void preserveSelectedRows() {
        rowsPreserved = false;
        if(getModel().getData() == null || getModel().getData().size() <= 0 )
            return;
        preservedSelectedRows = getSelectedRows();
        if(preservedSelectedRows.length <= 0)
            return;
        rowsPreserved = true;
        for(int i=0;i<preservedSelectedRows.length;i++)
            getModel().getRowEntry(preservedSelectedRows[i]).setSelected(true);
    }
    
    public void restorePreservedRows() {
        if(!rowsPreserved)
            return; 
        int numRows = getModel().getRowCount();
        for(int row=0;row<numRows;row++) {
            TableEntryObject myRow = getModel().getRowEntry(row);
            if(myRow.getSelected()) {
                // The seen state is read before the row is selected, since selecting fires the
                // selection callback; this earlier value is what markSelectedEntry receives.
                boolean seen = myRow.getEntrySeen();
                getTable().addRowSelectionInterval(row,row);
                // Each reselected row is scrolled into view in turn, so the last marked row in the
                // new order is the one left visible.
                scrollToEntry(row);
                getParentBrowser().markSelectedEntry(seen,false);
            }
            // The mark is cleared on every row, selected or not, so stale flags cannot reselect
            // rows after a later sort.
            myRow.setSelected(false);
        }
    }

    /**
     * Missing or empty data returns before the selection is touched. The order matters: flags are
     * set while the old indices are still valid, the selection is cleared so updateTable does not
     * reapply the old indices, the vector is sorted in place, and only then are the flagged rows
     * reselected at their new positions.
     */
    public void sort(int indexToSortOn, boolean isAscending) {
	Vector data = getModel().getData();
	if(data == null || data.size() <= 0 )
	    return;
        preserveSelectedRows();
        getTable().clearSelection();
	TableEntryObjectSortComparator c = getComparator(indexToSortOn, isAscending);
	MergeSorter.getInstance().sort(c,data);
        if(rowsPreserved)
            restorePreservedRows();
	updateTable();
    }
    
    /**
     * Sorts any given vector with the same comparator, but keeps no selection and does not refresh
     * the view.
     */
    public void sort(Vector data, int indexToSortOn, boolean isAscending) {
	if(data == null || data.size() <= 0 )
	    return;
	TableEntryObjectSortComparator c = getComparator(indexToSortOn,isAscending);
	MergeSorter.getInstance().sort(c,data);
    }

    public void doMouseClickOnTableHeader(MouseEvent evt) {
        TableColumnModel colModel = getTable().getColumnModel();
        int columnModelIndex = colModel.getColumnIndexAtX(evt.getX());
        if (columnModelIndex >= 0) {
            int modelIndex = getTable().convertColumnIndexToModel(columnModelIndex);
            boolean isAscending = toggleColumnSortDirection(modelIndex);
            // Turns the model column and direction into a sort menu item index, for example model
            // column 2 ascending gives 4 and descending gives 5. Clicking that item runs its
            // SortActionListener, which sorts, and marks the item as the group's selection.
            int radioButtonIndex = isAscending ? (2*modelIndex+0) : (2*modelIndex+1) ;
            ((JRadioButtonMenuItem)radioButtonVector.elementAt(radioButtonIndex)).doClick();
        }
    }
    
    public static class headerMouseListener extends MouseAdapter {
        private final AbsSortableTable sortableTable;
        
        public headerMouseListener(AbsSortableTable inTable) {
            sortableTable = inTable;
        } 
        
        public void mouseClicked(MouseEvent evt) {
            sortableTable.doMouseClickOnTableHeader(evt);
        }
        
        /**
         * Sets the header tooltip to name the column under the pointer. ToolTipManager's shared
         * instance is global, so enabling it here and disabling it in mouseExited switches
         * tooltips on and off for every component.
         */
        public void mouseEntered(MouseEvent evt) {
            Point pt = evt.getPoint();
            int columnModelIndex = sortableTable.getTable().getTableHeader().columnAtPoint(pt);
            if (columnModelIndex > -1) {
                String theColumnName = sortableTable.getTable().getColumnName(columnModelIndex);
                sortableTable.getTable().getTableHeader().setToolTipText( "Click " + theColumnName + " for ascending(descending) table sort" );
                ToolTipManager.sharedInstance().setInitialDelay(10);
                ToolTipManager.sharedInstance().setEnabled(true);
            }
        }
    
        public void mouseExited(MouseEvent evt) {
            ToolTipManager.sharedInstance().setEnabled(false);
        }
    };
    
    /**
     * Repeats the tooltip update on each move so the text follows the column under the pointer.
     */
    public static class headerMouseMotionListener extends MouseMotionAdapter {
        private final AbsSortableTable sortableTable;
        
        public headerMouseMotionListener(AbsSortableTable inTable) {
            sortableTable = inTable;
        } 
        
        public void mouseMoved(MouseEvent evt) {
            Point pt = evt.getPoint();
            int columnModelIndex = sortableTable.getTable().getTableHeader().columnAtPoint(pt);
            if (columnModelIndex > -1) {
                String theColumnName = sortableTable.getTable().getColumnName(columnModelIndex);
                sortableTable.getTable().getTableHeader().setToolTipText( "Click " + theColumnName + " for ascending(descending) table sort" );
                ToolTipManager.sharedInstance().setInitialDelay(10);
                ToolTipManager.sharedInstance().setEnabled(true);
            }
        }
    
    };

    public void addMouseListenersToTableHeader() {
        Font font = getTable().getTableHeader().getFont();
        Font boldFont = new Font(font.getName(), Font.BOLD, font.getSize());
        getTable().getTableHeader().setFont(boldFont);
        getTable().getTableHeader().addMouseListener(new headerMouseListener(this));
        getTable().getTableHeader().addMouseMotionListener(new headerMouseMotionListener(this));
    }
    
    /**
     * Both radio items for each column join one ButtonGroup, so only one sort choice shows as
     * selected. The items are appended to radioButtonVector in the order doMouseClickOnTableHeader
     * expects.
     */
    public void buildSortMenu(JMenu sortMenu) {
        String [] theSortArray = getColumnNames();
        ButtonGroup bGroup = new ButtonGroup();
        JRadioButtonMenuItem menuItem = null;
	for(int i=0;i<theSortArray.length;i++) {
            if (i != 0)
                sortMenu.add(new JSeparator());
            menuItem = new JRadioButtonMenuItem(theSortArray[i]+" ascending");
            menuItem.setSelected(false);
            menuItem.addActionListener(new SortActionListener(i,true));
            radioButtonVector.addElement(menuItem);
            bGroup.add(menuItem);
            sortMenu.add(menuItem);
            menuItem = new JRadioButtonMenuItem(theSortArray[i]+" descending");
            menuItem.setSelected(false);
            menuItem.addActionListener(new SortActionListener(i,false));
            radioButtonVector.addElement(menuItem);
            bGroup.add(menuItem);
            sortMenu.add(menuItem);
        }
        try {
            // getDefaultSortIndex is an index into the radio items, not a column index; clicking
            // that item performs the initial sort.
            int t = getDefaultSortIndex();
            JRadioButtonMenuItem desiredRadButton = (JRadioButtonMenuItem)radioButtonVector.elementAt(t);
            desiredRadButton.doClick();
        }catch(ArrayIndexOutOfBoundsException exc) {
            if(radioButtonVector.size() > 0) {
                currentSortIndex = 0;
                ascendingSort = true;
            }else {
                System.err.println("Alert Event table creation error, exiting!");
                System.exit(1);
            }
        }
    }
    
    public void scrollToEntry(int row) {
        getTable().scrollRectToVisible(getTable().getCellRect(row,0,false));
    }
        
    public void find(JFrame frame) {
        // A cancelled dialog gives null, and both null and an empty entry return at once. Either
        // way the stored search string is replaced, which also makes findNext prompt again instead
        // of continuing.
        currentSearchString = JOptionPane.showInputDialog(frame, "Enter search string: ", "Find", JOptionPane.QUESTION_MESSAGE);
        if(currentSearchString == null || currentSearchString.equals(""))
            return;
        setIsBeingSearched(true);
        // Searching starts one past the first selected row, or at row 0 when nothing is selected,
        // since getSelectedRow then returns -1. isBeingSearched is raised while the selection
        // changes, so the selection callback can tell a search from a user click.
        currentSearchIndex = getSelectedRow();
        currentSearchIndex = find(currentSearchString,currentSearchIndex+1);
        if(currentSearchIndex >= 0) {
            getTable().setRowSelectionInterval(currentSearchIndex,currentSearchIndex);
            scrollToEntry(currentSearchIndex);
        }else
            JOptionPane.showMessageDialog(frame, currentSearchString + " not found!", "Find Error", JOptionPane.ERROR_MESSAGE);
        setIsBeingSearched(false);
    }
        
    public void findNext(JFrame frame) {
        // Continues only after a successful search with a non-empty string; otherwise it prompts
        // through find(frame).
        if( (currentSearchIndex >= 0 ) && (currentSearchString != null && !currentSearchString.equals("")) ) {
            setIsBeingSearched(true);
            int oldSearchIndex = currentSearchIndex;
            currentSearchIndex = find(currentSearchString,currentSearchIndex+1);
            // Uses the base-class setter, which ignores out-of-range indices, so a negative result
            // leaves the selection as it was instead of throwing. A negative result is also stored
            // in currentSearchIndex, so the next call prompts for a new string.
            setRowSelectionInterval(currentSearchIndex,currentSearchIndex);
            if(currentSearchIndex >= 0 && currentSearchIndex < getModel().getRowCount())
                scrollToEntry(currentSearchIndex);
            // A result equal to the previous index, or -1, is treated as "no further match".
            if(currentSearchIndex == oldSearchIndex || currentSearchIndex < 0)
                JOptionPane.showMessageDialog(frame, "No more instances of " + currentSearchString + "  found", "Find Error", JOptionPane.ERROR_MESSAGE);
            setIsBeingSearched(false);
        }else
            find(frame);
    }
    
    private int find(String searchString, int startIndex) {
        return Finder.getInstance().find(searchString,getModel().getData(),startIndex);
    }
    
    private int find(String searchString) {
        return Finder.getInstance().find(searchString,getModel().getData(),0);
    }
    
    /**
     * Hook for subclasses to map a chosen column index to the index that is stored and passed to
     * sort; the default leaves it unchanged.
     */
    public int adjustSortIndex(int index) {
        return index;
    }
    
    public void setCurrentSortIndex(int index) {
        currentSortIndex = adjustSortIndex(index);
    }
    
    public int getCurrentSortIndex() {
        return currentSortIndex;
    }
    
    public void setAscendingSort(boolean isAscending) {
        ascendingSort = isAscending;
    }
    
    public boolean getAscendingSort() {
        return ascendingSort;
    }
    
    
    class SortActionListener implements ActionListener{
        private int columnId;
        private boolean isAscending;
        
        public SortActionListener(int columnId,boolean isAscending) {
            this.columnId = columnId;
            this.isAscending = isAscending;
        }
        
        /**
         * Order matters: the index and direction are stored first so that sort reads them back,
         * with the index possibly changed by adjustSortIndex. The direction is recorded afterwards
         * under the raw columnId, so choosing a column's descending item stores false and the next
         * header click on that column toggles to ascending.
         */
        public void actionPerformed(ActionEvent event) {
            //set the column Id.
            setCurrentSortIndex(columnId);
            //invoke sort method.
            setAscendingSort(isAscending);
            sort(getCurrentSortIndex(), getAscendingSort());
            setToggleColumnSortDirection(columnId, getAscendingSort());
        }
    }
    
}
