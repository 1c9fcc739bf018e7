package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsGroup;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.templateTable.Template;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A named set of template entries, each carrying its own Template and whether it is on in the
 * group.
 */
public class SurveillanceGroup extends AbsGroup implements FileObjectInterface, TableEntryObject, Serializable
{
    public static final int NAME_COLUMN = 1;

    public SurveillanceGroup( String groupName )
    {
        super( groupName );
    }

    /**
     * Each template is cloned, so changes made in the group do not reach the master templates.
     */
    public SurveillanceGroup( String groupName,  Enumeration templates, boolean state )
    {
        this( groupName );
        while( templates.hasMoreElements() )
        {
            Template template = (Template)templates.nextElement();
            addTemplate( template.getName(), state, (Template)template.clone() );
        }
    }

    public void addTemplate( String templateName, boolean state, Template template )
    {
        addElement( new AbsGroupData( templateName, state, template ) );
    }

    /**
     * The entry of the same name is replaced in place; a template with no entry yet is added.
     */
    public void replaceTemplate( Template template, boolean state )
    {
        AbsGroupData data = getData( template.getName() );
        if( data == null )
            addTemplate( template.getName(), state, template );
        else
            getList().setElementAt( new AbsGroupData( template.getName(), state, template ), getList().indexOf( data ) );
    }

    public void renameSurveillanceGroup( String newName )
    {
        super.setName( newName );
    }

    public int getPriority()
    {
        return 0;
    }

    /**
     * Each entry is cloned with its template, so the copy shares nothing with this group.
     */
    public Object clone()
    {
        SurveillanceGroup group = new SurveillanceGroup( getName() );
        for( Enumeration e = getData(); e.hasMoreElements(); )
            group.addElement( (AbsGroupData)((AbsGroupData)e.nextElement()).clone() );
        return group;
    }

    public void setColumnData( int column, Object data )
    {
    }

    /**
     * Every column other than NAME_COLUMN yields TRUE; the table model reads the state from the
     * selected schedule instead.
     */
    public Object getColumnData( int column )
    {
        if( column == NAME_COLUMN )
            return getName();
        return Boolean.TRUE;
    }

    public void setSelected( boolean selected )
    {
    }

    public boolean getSelected()
    {
        return false;
    }

    public String getDetailString()
    {
        return null;
    }

    public boolean getEntrySeen()
    {
        return false;
    }
}
