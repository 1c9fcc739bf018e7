/*
 * Accepts only names ending in ".prg", case-sensitively; the directory argument is ignored.
 */
package com.hp.sentinal.program;

import java.io.File;
import java.io.FilenameFilter;

public class ProgramFilter implements FilenameFilter
{
    public boolean accept(File dir, String name)
    {
	if(name.endsWith(".prg"))
	    return true;
	else
	    return false;
    }
}
