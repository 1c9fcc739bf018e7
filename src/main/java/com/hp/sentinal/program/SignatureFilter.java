/*
 * Accepts file names ending in ".sig", matched case-sensitively, whatever the directory.
 */
package com.hp.sentinal.program;

import java.io.File;
import java.io.FilenameFilter;

public class SignatureFilter implements FilenameFilter
{
    public boolean accept(File dir,String s)
    {
		if(s.endsWith(".sig"))
		    return true;
		else
		    return false;
    }
}
