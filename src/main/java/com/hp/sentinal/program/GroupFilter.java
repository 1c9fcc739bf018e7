/*
 * Accepts only file names ending in .grp; the directory argument is ignored.
 */
package com.hp.sentinal.program;

import java.io.File;
import java.io.FilenameFilter;

public class GroupFilter implements FilenameFilter
{
	public boolean accept(File f, String name)
	{
		if(name.endsWith(".grp"))
			return true;
		else
			return false;
	}



}
