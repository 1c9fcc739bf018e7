/*
 * Shows one editable column of property values for PropertyEditorDialog, loading the given Vector
 * into an EditPropertyTableModel whose column name is the supplied header. String and Vector cells
 * are edited through one shared CustomPropListEditor, and editRow starts that editor from code and
 * opens its dialog. Editing notices go to the owning dialog through setEditing, the other table
 * callbacks do nothing, and editingStopped always accepts the value.
 */
package com.hp.Sentinalv0101.propertyTable;

import com.hp.Sentinalv0101.commonComponents.ToolTipRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;
import com.hp.Sentinalv0101.commonInterfaces.AbsUnsortableTable;
import com.hp.Sentinalv0101.commonInterfaces.EditorTableInterface;
import com.hp.Sentinalv0101.tableEditor.CustomPropListEditor;
import com.hp.Sentinalv0101.tableEditor.PropertyEditorDialog;

import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/***
 Table that the user edits properties in.
 ***/
public class EditPropertyTable extends AbsUnsortableTable implements EditorTableInterface
{
    private Vector dataVector;
    private int dataType;
    private String headerStr;
    private String signatureName;
    private CustomPropListEditor editor;
    private PropertyEditorDialog parent;
    /**
     * Class objects shared by all instances, filled the first time a constructor finds them null.
     */
    static Class stringClass;
    static Class vectorClass;

    public EditPropertyTable( Vector data, String header, int type, String signature, PropertyEditorDialog dialog )
    {
        super( new EditPropertyTableModel() );
        parent = dialog;
        dataVector = data;
        dataType = type;
        headerStr = header;
        signatureName = signature;
        ( (EditPropertyTableModel) getModel() ).setColumnName( header );
        getTable().getColumnModel().getColumn( 0 ).setHeaderValue( header );
        getModel().addEntry( data, true );
        getTable().getTableHeader().setReorderingAllowed( false );
        // One editor instance serves both String and Vector cells, so the showDialog call in
        // editRow reaches whichever cell is being edited.
        editor = new CustomPropListEditor( this, new JTextField() );
		
        // Caches the Class on first use; classForName turns a missing class into
        // NoClassDefFoundError.
        Class tmpClass = (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass;
        getTable().setDefaultEditor( tmpClass, editor );
        tmpClass = (vectorClass == null) ? (vectorClass = classForName("java.util.Vector")) : vectorClass; 
        getTable().setDefaultEditor( tmpClass,  editor );
		
        TableColumn tablecolumn = getTable().getColumnModel().getColumn( 0 );
        TableCellRenderer tablecellrenderer = tablecolumn.getCellRenderer();
        ToolTipRenderer tooltiprenderer = new ToolTipRenderer( tablecellrenderer );
        tablecolumn.setCellRenderer( tooltiprenderer );
        tablecolumn.setResizable( false );
        // Minimum, preferred and maximum widths are all 435 and resizing is off, so the single
        // column stays a fixed 435 pixels wide.
        tablecolumn.setPreferredWidth( 435 );
        tablecolumn.setMaxWidth( 435 );
        tablecolumn.setMinWidth( 435 );
        getTable().setRowSelectionAllowed( true );
    }

    public JComponent getDisplayTable()
    {
        return (JComponent)getTable();
    }

    public int getDataType()
    {
        return dataType;
    }

    public String getDescription()
    {
        return headerStr;
    }

    public String getTitle()
    {
        return signatureName;
    }

    /**
     * Selects row i and starts editing column 0 with a plain EventObject rather than a mouse
     * event. The table is refreshed and the editor's dialog opened only if the table accepts the
     * edit, so a refused edit shows no dialog. The argument i must be a valid row index.
     */
    public void editRow( int i )
    {
        setRowSelectionInterval( i, i );
        if( getTable().editCellAt( i, 0, new EventObject( this ) ) )
        {
            updateTable();
            editor.showDialog();
        }
    }

    public AbsRowRenderer getNewRowRenderer( JTable jtable, TableCellRenderer tablecellrenderer )
    {
        return null;
    }

    /**
     * Forwards the editing notice to the owning PropertyEditorDialog, which must be non-null.
     */
    public void setEditing()
    {
        parent.setEditing();
    }

    public void editingStarted()
    {
    }

    /**
     * Always accepts the edited value, so no validation happens here.
     */
    public boolean editingStopped( Object obj )
    {
        return true;
    }

    public void editingCanceled()
    {
    }

    public void mouseClickedOnTableCallback( MouseEvent mouseevent )
    {
    }

    public void tableSelectionListenerCallback( ListSelectionEvent listselectionevent )
    {
    }

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * caching expressions in the constructor need no try block.
	 */
	static Class classForName(String className)  {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
