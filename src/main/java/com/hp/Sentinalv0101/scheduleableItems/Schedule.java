/*
 * Keeps, for one named schedule, an entry per surveillance group that pairs the group name and an
 * enabled flag with that group's ScheduledGroupTimeDefinition, which is fetched from the entry by
 * the group name. A group is added at most once per name and can be renamed or removed.
 * validateSurveillanceGroups drops entries whose group no longer exists in SurveillanceGroupList,
 * and DownloadableSchedule reads the entries through getSurveillanceGroupData.
 */
package com.hp.Sentinalv0101.scheduleableItems;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonInterfaces.AbsGroup;
import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Schedule extends AbsGroup implements FileObjectInterface, CloneableObject, Serializable
{
    public Schedule( String scheduleName )
    {
        super( scheduleName );
    }

    public Schedule( String scheduleName,  Vector elementVector )
    {
        // Adds a clone of each entry, so the entries are distinct objects from those in
        // elementVector; clone relies on this.
        this( scheduleName );
        for( int i = 0; i < elementVector.size(); i++ )
            addElement( (AbsGroupData)((AbsGroupData)elementVector.elementAt( i )).clone() );
		
    }

    public Schedule( String scheduleName,  Enumeration sgList, boolean state )
    {
        this( scheduleName );
        while( sgList.hasMoreElements() ) 
            addSurveillanceGroup( ((SurveillanceGroup)sgList.nextElement()).getName(), state );
    }

    /**
     * Does nothing when an entry with this name already exists. A new entry gets a default time
     * definition with every day and hour selected.
     */
    public void addSurveillanceGroup( String sgName, boolean state )
    {
        if( !contains( sgName ) )
            addElement( new AbsGroupData( sgName, state, new ScheduledGroupTimeDefinition( sgName )) );
    }

    public void addSurveillanceGroup( String name )
    {
        addSurveillanceGroup( name, false );
    }

    public void removeSurveillanceGroup( String name )
    {
         AbsGroupData data = getData( name );
        if( data != null )
        {
            remove( data );
        }
    }

    /**
     * Returns null when the schedule has no entry for name.
     */
    public ScheduledGroupTimeDefinition getScheduledGroupTimeDefinition( String name )
    {
         AbsGroupData data = getData( name);
        if( data == null )
            return null;
        else
            return (ScheduledGroupTimeDefinition)data.getData(name );
    }

    public Enumeration allScheduleInfo()
    {
        return getScheduleInfoData().elements();
    }

    /**
     * Returns a new Vector of the time definitions in entry order.
     */
    public Vector getScheduleInfoData()
    {
        Vector list = getList();
		int size = list.size();
		Vector groupTimes = new Vector();
        for( int i = 0; i < size; i++ )
        {
             AbsGroupData data = (AbsGroupData)list.elementAt( i );
            groupTimes.addElement( data.getData( data.getName() ) );
        }

        return groupTimes;
    }

    public Enumeration getSurveillanceGroupData()
    {
        return getList().elements();
    }

    /**
     * Does nothing when newName is already taken or oldName is absent. Otherwise it renames both
     * the entry and its time definition so the two names stay equal.
     */
    public void renameScheduleGroup( String oldName, String newName )
    {
         AbsGroupData data = getData( newName );
        if( data != null )
            return;
        data = getData( oldName );
        if( data == null )
        {
            return;
        } else
        {
            data.setName( newName );
            ((ScheduledGroupTimeDefinition)data.getData( oldName )).setName(newName );
            return;
        }
    }

    public void renameSurveillanceSchedule( String newName )
    {
        super.setName( newName );
    }

    /**
     * Names are gathered first and removed in a second pass, so the list is not changed while it
     * is being indexed.
     */
    public void validateSurveillanceGroups()
    {
        Vector list = new Vector();
		
        for( int i = 0; i < getList().size(); i++ )
        {
             AbsGroupData data = ( AbsGroupData)getList().elementAt( i );
            if( ((SurveillanceGroup)SurveillanceGroupList.getInstance().find( data.getName() ) == null) )
                list.addElement( data.getName() );
        }

        if( list.size() > 0 )
        {
            for( int j = 0; j < list.size(); j++ )
                removeSurveillanceGroup( (String)list.elementAt( j ) );

        }
    }

    public String toString()
    {
        return "HELP ME";
    }

    public Object clone()
    {
        return new Schedule( getName(), getList() );
    }
}
