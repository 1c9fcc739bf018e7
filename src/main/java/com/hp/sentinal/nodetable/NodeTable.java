/*
 * Abstract JTable for NodeTableModel rows that adds column sorting, tag selection and select-all.
 * buildSortMenu gives each column an ascending and a descending radio item. Clicking a header
 * toggles that column's direction and clicks the matching item, whose action asks the subclass for
 * a comparator, sorts the model and records the direction. setModel must run before row or sort
 * operations, since nt and the direction array start null, and buildSortMenu must run before
 * header clicks, since they index its item list.
 */
package com.hp.sentinal.nodetable;

import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.SortComparatorInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public abstract class NodeTable extends JTable
{

    //
    // MEMBERS
    //
    int find_row = 0;
    String find_text = "";
    /**
     * The model typed as NodeTableModel; null until setModel.
     */
    NodeTableModel nt = null;

    Component tparent = null;

    /**
     * Constructs a <code>NodeTable</code>.
     */
    public NodeTable()
    {
        initTable();
    }

    /**
     * Initialize a <code>NodeTable</code>.
     *
     */
    private void initTable()
    {
        setShowGrid( false );

        setColumnSelectionAllowed( false );
        // Column reordering is off, so view and model column indexes stay equal; selectTag relies
        // on that when it passes a model index to getValueAt.
        getTableHeader().setReorderingAllowed( false );
        // Used as the parent of the tag input dialog.
        tparent = getRootPane();
    }

    /**
     * Set Table Model.
     *
     * @param tm model for table
     */
    public void setModel( NodeTableModel tm )
    {
        super.setModel( tm );
        nt = tm;
        int numberOfColumns = nt.getColumnCount();
        // A new array per model, all false, so the first header click on any column sorts
        // ascending.
        sortDirectionForColumn = new boolean[numberOfColumns];

        for ( int i = 0; i < numberOfColumns; i++ )
        {
            TableCellRenderer cRenderer = getColumnModel().getColumn( i ).getHeaderRenderer();

            // Tooltips are set only when the column already has a DefaultTableCellRenderer as its
            // header renderer.
            if ( cRenderer instanceof DefaultTableCellRenderer )
                ( ( DefaultTableCellRenderer ) cRenderer ).setToolTipText(
                        "Click " + getColumnName( i ) + " for ascending(descending) table sort" );
        }
        addMouseListenerToHeaderInTable();
    }

    // ******************************





    public void addMouseListenerToHeaderInTable()
    {
        setColumnSelectionAllowed( false );
        JTableHeader th = getTableHeader();
        th.addMouseListener( new listMouseListener( this ) );
    }

    public static class listMouseListener extends MouseAdapter
    {

        private final NodeTable table;

        public listMouseListener( NodeTable table )
        {
            this.table = table;
        }

        public void mouseClicked( MouseEvent e )
        {
            table.doMouseClickOnTableHeader( e );
        }
    };

    public void doMouseClickOnTableHeader( MouseEvent e )
    {
        TableColumnModel columnModel = getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX( e.getX() );
        // Converted to a model index, which is also the column's position in the sort menu.
        int column = convertColumnIndexToModel( viewColumn );

        boolean ascending = toggleColumnSortDirection( column );
        // Now, synchronize the state (direction) of popup-menu items with
        // this performed-sorting:
        JRadioButtonMenuItem rbMenuItem;
        // Items were added per column in ascending, descending pairs, so column c maps to 2c or
        // 2c+1; for example, column 2 descending is item 5. doClick runs that item's
        // sortSymAction, which performs the sort.
        rbMenuItem = ( JRadioButtonMenuItem ) radioButtonVector.elementAt(
                column * 2 + ( ascending
                ? 0
                : 1 ) );
        rbMenuItem.doClick();
    } // end of method  doMouseClickOnTableHeader(e)


    /**
     * Toggles sort direction given the column
     */
    public boolean toggleColumnSortDirection( int column )
    {
        // Flips the stored direction; from the initial false, the first call returns true
        // (ascending).
        sortDirectionForColumn[column] =
                ( sortDirectionForColumn[column] ? false : true );
        return sortDirectionForColumn[column];
    } // end of toggleColumnSortDirection(column)



    /**
     * Sets sort direction for the given column
     */
    public void setToggleColumnSortDirection( int column, boolean ascending )
    {
        // Lets menu choices update the header toggle: after choosing column 1 descending, the next
        // header click on column 1 sorts ascending.
        sortDirectionForColumn[column] = ascending;
    }







    /**
     * Select all table rows.
     */
    public void selectAll()
    {
        // The guard keeps an empty table from requesting the interval 0 to -1.
        if ( nt.getRowCount() > 0 )
            setRowSelectionInterval( 0, nt.getRowCount() - 1 );
    }


    public void selectTag( String tag )
    {
        int row_cnt = nt.getRowCount();

        // Cleared first so only rows whose tag equals the argument stay selected; rows with a null
        // tag never match.
        clearSelection();
        for ( int i = 0; i < row_cnt; i++ )
        {
            if ( tag.equals( ( String ) getValueAt( i, nt.TagCol ) ) )
            {
                addRowSelectionInterval( i, i );
            }
        }
    }

    //***********************************************************
    public void selectTag()
    {

        String tag = null;
        try
        {
            // Cancel yields null and an empty entry is ignored, so neither changes the selection;
            // an exception from the dialog also leaves tag null.
            tag = JOptionPane.showInputDialog(
                    tparent,
                    "Enter Tag:",
                    "Select Tag",
                    JOptionPane.INFORMATION_MESSAGE );
        } catch ( Exception ev )
        {}
        if ( tag != null && tag.length() > 0 )
            selectTag( tag );
    }

    //**********************************************************
    /**
     * Returns array of column names in the current model.
     */
    public String[] getColumnNames()
    {
        return nt.getColumnNames();
    } // end of getColumnNames(col)

    public abstract SortComparatorInterface getComparator( int col, boolean asc );

    private Vector radioButtonVector = new Vector();
    /**
     * Per-column direction last used, true meaning ascending.
     */
    private boolean sortDirectionForColumn[];
    private int currentSortIndex;
    private boolean ascendingSort;

    public void sort( int col, boolean asc )
    {
        // The model sorts its data in place with the comparator and fires a data-changed event.
        SortComparatorInterface cmp = getComparator( col, asc );
        nt.sort( cmp );
    }

    public void buildSortMenu( JMenu m )
    {
        JRadioButtonMenuItem rbMenuItem;
        String[] CN = getColumnNames();
        ButtonGroup group = new ButtonGroup();

        // add sort menu items
        for ( int i = 0; i < CN.length; i++ )
        {

            // Separators go between column pairs, never before the first.
            if ( i != 0 )
                m.add(
                        new JSeparator() );

            rbMenuItem = new JRadioButtonMenuItem( CN[i] + " ascending" );
            radioButtonVector.addElement( rbMenuItem );
            rbMenuItem.setSelected( false );
            // One ButtonGroup holds every item, so at most one sort choice shows as selected.
            group.add( rbMenuItem );
            rbMenuItem.addActionListener(
                    new sortSymAction( i, true ) );

            m.add( rbMenuItem );

            rbMenuItem = new JRadioButtonMenuItem( CN[i] + " descending" );
            radioButtonVector.addElement( rbMenuItem );
            rbMenuItem.setSelected( false );
            group.add( rbMenuItem );
            rbMenuItem.addActionListener(
                    new sortSymAction( i, false ) );

            m.add( rbMenuItem );
        }
        try
        {
            // The property is an item index, not a column: with three columns the valid values are
            // 0 to 5, where 3 means column 1 descending. doClick sorts at once.
            int systemSortIndex = Props.getDefaultSystemManagerSortIndex();
            ( ( JRadioButtonMenuItem ) radioButtonVector.elementAt( systemSortIndex ) ).doClick();
        } catch ( ArrayIndexOutOfBoundsException aioobe )
        {
            // An out-of-range index falls back to recording column 0 ascending without sorting;
            // with no items at all, the process exits.
            if ( radioButtonVector.size() > 0 )
            {
                currentSortIndex = 0;
                ascendingSort = true;
            } else
            {
                System.err.println( "Alert Event table creation error, exiting!" );
                System.exit( 1 );
            }
        }
    }

    //************************************
    // Sort listener for sort data.
    class sortSymAction
            implements ActionListener
    {

        private int columnId;
        private boolean isAscending;

        public sortSymAction(
                int columnId, boolean isAscending )
        {
            this.columnId = columnId;
            this.isAscending = isAscending;
        }

        public void actionPerformed( ActionEvent event )
        {
            // Sorts, then syncs the header toggle and records the current sort, so the header and
            // the menu agree.
            sort( columnId, isAscending );
            setToggleColumnSortDirection( columnId, isAscending );
            currentSortIndex = columnId;
            ascendingSort = isAscending;
        }
    } // end of class  sortSymAction

    //*************************************
} // end of class NodeTable
