package com.hp.Sentinalv0101.commonComponents;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Any extension filter for FileChooser dialogs.
 *
 */
public class ExtensionFileFilter extends FileFilter
{
    String extension;			// the file extension
    String description;			// description string
    /**
     * Entries are compared with File.getAbsolutePath() as exact strings. A null array excludes
     * nothing.
     */
    String exclude[];			// absolute pathnames to exclude
    boolean acceptDirectories;		// default is no, don't accept dir's
    
    /**
     * Constructor, sets the extension, and description
     */
    public ExtensionFileFilter(String extension, String description) 
    {
      this.extension = extension;
      this.description = description;
      // The two- and three-argument constructors leave directories rejected.
      acceptDirectories = false;    
    } 

    /**
     * Constructor, sets the extension, description and exclude items
     */
    public ExtensionFileFilter( String extensionFilter, String descriptionString, String excludeDirs[], boolean showDirs ) 
    {
      this(extensionFilter, descriptionString);
      exclude = excludeDirs;
      acceptDirectories  = showDirs;
    }
    
    /**
     * Constructor, sets the extension, description and exclude items
     */
    public ExtensionFileFilter( String extensionFilter, String descriptionString, String excludeDirs[] ) 
    {
      this(extensionFilter, descriptionString);
      exclude = excludeDirs;
    }
    
    /**
     * A file must end with the extension (case ignored) and is then tested against the exclude list.
     * Directories are accepted only if acceptDirectories is set.
     */
    public boolean accept(File f) 
    {
      //
      // directories depend on the acceptDirectories flag
      //
      if (f.isDirectory()) {
        // Directories return before the exclude check, so the exclude list only ever hides files.
        return acceptDirectories;
      }
      
      //
      // test for the extension
      //
      if (extension != null && !f.getName().toLowerCase().endsWith(extension.toLowerCase())) return false;

      //
      // test for excludable directory path
      //
      if (exclude != null) {
        String path = f.getAbsolutePath();

        for(int i=0; i<exclude.length; i++) {
          // The match is exact and case-sensitive, so a relative or differently cased path is not
          // excluded. A null entry never matches.
          if (path.equals(exclude[i])) return false;
        }
        return true;
      }
      
      //
      // all else fails, return true
      //
      return true;
    }
    
    /**
     * Returns the description string
     */
    public String getDescription() 
    {
      return description;
    }    

} // end public class ExtensionFileFilter
