package com.hp.sentinal.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Kill accepted directories in file selectors */
public class ExtensionFileFilter extends FileFilter 
{
   String extension;
   String description;
   String[] exclude=null;
   boolean accept_dir=false;

   public ExtensionFileFilter(String extension, String description) 
   {
      this.extension = extension;
      this.description = description;
   }

   public ExtensionFileFilter(String extension, String description,
									String[] exclude) 
   {
      this.extension = extension;
      this.description = description;
      this.exclude = exclude;
   }

   /**
    * Directories are hidden unless accept_dir is set. Any other file is accepted if its name
    * ends with the extension, unless its absolute path exactly equals an exclude entry.
    */
   public boolean accept(File file) 
   {
      if (file.isDirectory())
         return accept_dir;
      else {
		  if ( !file.getName().endsWith( extension ) )
			  return false;
		  if ( exclude ==null)
		  {
			  return true;
		  }
		  else
		  {	String name = file.getAbsolutePath();
			for( int i=0; i< exclude.length; i++)
			{	
				// This is an exact, case-sensitive match on the full path, so a bare file name
				// never matches.
				if ( name.equals( exclude[i] ) )
					return false;
				}
			return true;
		   }
        }
   }

   public String getDescription() {
     return description;
   }

}
