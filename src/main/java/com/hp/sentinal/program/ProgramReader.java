/*
 * Loads and lists Program objects stored as Java-serialized files named after the program with a
 * ".prg" suffix, in a "programs" folder under the user.dir directory. list supplies the bare
 * program names, which read, exists and isSigGroup then use to locate the files.
 */
package com.hp.sentinal.program;

import com.hp.sentinal.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public abstract class ProgramReader
{
    public static Program read(String pName) throws IOException, ClassNotFoundException
    {
	FileInputStream fin;
	ObjectInputStream oin;
	Program p;

	fin = new FileInputStream(System.getProperty("user.dir")
	+ System.getProperty("file.separator")
	+ "programs"
	+ System.getProperty("file.separator")
	+ pName
	+ ".prg");

	try
	{
	oin = new ObjectInputStream(fin);
	// Throws ClassCastException if the stored object is not a Program.
	p = (Program)oin.readObject();
	}
	finally
	{
	// The finally block closes the file even when opening the object stream or deserializing
	// fails.
	fin.close();
	}

	return p;
    }

    public static String[] list()
    {
	File dir;
	String s[];

	dir = new File(System.getProperty("user.dir")
	+ System.getProperty("file.separator")
	+ "programs");

	s = dir.list(new ProgramFilter());
	// File.list returns null when the directory is missing or unreadable; an empty array keeps
	// callers' loops working.
	if(s == null)
	    s = new String[0];

	// Strip the ".prg" extension.
	for(int i = 0; i < s.length; i++)
	    s[i] = s[i].substring(0, s[i].length() - 4);

	return s;
    }

    /**
     * Returns the names of programs using the group, joined by ", ", for example "daily, weekly",
     * or null if none does. Programs that fail to load are logged and skipped.
     */
    public static String isSigGroup(String sigGName)
    {
        String progn[] = list();
        String sigGinPrograms = null;
        Program program;

        for(int i=0; i<progn.length; i++)
        {
            try
            {
                program = read(progn[i]);

	        if(program.isSigGroup(sigGName))
                {
                    if(sigGinPrograms != null)
                        sigGinPrograms = sigGinPrograms + ", " + progn[i];
                    else
                        sigGinPrograms = progn[i];
                }
            }
            catch(Exception ex) 
            {
              Trace.println("ProgramReader", Trace.MAJOR, "program read error: " + ex.getMessage());
            }
        } 

        return sigGinPrograms;
    }

    /**
     * Exact, case-sensitive comparison against list(); pName must not be null.
     */
    public static boolean exists(String pName)
    {
	String s[];

	s = list();

	for(int i = 0; i < s.length; i++)
	    if(pName.equals(s[i]))
		return true;

	return false;
    }
}
