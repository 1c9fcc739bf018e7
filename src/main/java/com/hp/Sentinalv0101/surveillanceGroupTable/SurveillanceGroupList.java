package com.hp.Sentinalv0101.surveillanceGroupTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsObjectList;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Process-wide list of surveillance groups, one ".grp" file each in the directory named by the
 * "groupDirectory" property. Created lazily on the first getInstance call without
 * synchronization.
 */
public class SurveillanceGroupList extends AbsObjectList implements FilenameFilter
{
    private static SurveillanceGroupList theGroupList = null;

    private SurveillanceGroupList()
    {
    }

    public static SurveillanceGroupList getInstance()
    {
        if( theGroupList == null )
            theGroupList = new SurveillanceGroupList();
        return theGroupList;
    }

    public String getFileExtension()
    {
        return ".grp";
    }

    public FilenameFilter getFilter()
    {
        return ((this));
    }

    public String getDirectoryName()
    {
        return PropertyManager.getInstance().getProperty( "groupDirectory" );
    }

    /**
     * Matches by case-sensitive suffix only; the directory is ignored.
     */
    public boolean accept( File file, String name )
    {
        return name.endsWith( ".grp" );
    }
}
