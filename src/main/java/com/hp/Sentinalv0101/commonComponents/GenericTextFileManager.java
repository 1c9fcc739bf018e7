package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.commonInterfaces.ObjectCommand;
import com.hp.Sentinalv0101.util.Trace;
import com.hp.sentinal.customListChooser.Command;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.ProgressMonitorInputStream;

public class GenericTextFileManager
{
  private PrintWriter outputFile;	// file used for writing
  private String outputFileName;	// used to maintain file outputFileName
  /**
   * Cleared when load starts and filled by the load thread. getData returns this same Vector, so
   * callers should wait for the completion command before reading it.
   */
  private Vector data;			// master list of loaded objects
  private boolean displayErrorMessage;	// flag used for error message
  private Command completionCommand;	// completion command
  private ObjectCommand objectCommand;	// object command
  private JFrame displayFrame;

  /**
   * Constructor
   */
  public GenericTextFileManager( JFrame frame ) 
  { 
    this.displayFrame = frame; 
    data = new  Vector() ;
  }

  /**
   * Returns a reference to the display Frame
   */
  final JFrame getDisplayFrame() { return displayFrame; }

  /**
   * Add an element to the data set
   */
  final void addElement(Object idsObject)
  {
    data.addElement( idsObject);
  }

  /**
   * Return the size of the vector data structure
   */
  private int getDataSize() 
  {
    return data.size();
  }


  /**
   * Execute the completion command, if any
   */
  final void doCompletionCommand() 
  {
    if (completionCommand != null) completionCommand.execute();
  }

  /**
   * Return the displayErrorMessage member
   */
  final boolean displayErrorMessages() 
  {
    return displayErrorMessage;
  }

  /**
   * Return the object Command member
   */
  final Object getNewFileObject( String fileData ) 
  {
    if (objectCommand != null) return(objectCommand.execute( fileData ));
    return null;
  }

  /**
   * Return the entire data set
   */
  public Vector getData() 
  {
    return data;
  }

  /**
   * Load a text file given the path and all filter classes
   */
  public void load( final String filePath, 
                    final String actionText, 
                           Command command, 
                           ObjectCommand factoryObjectCommand, 
                           boolean showLoadErrorMessage )
  {
    //
    // check for invalid path
    //
    if (filePath == null || filePath.equals("") ) return;

    //
    // record the completion command, the object factory command and the error flag
    //
    this.completionCommand = command;
    this.objectCommand = factoryObjectCommand;
    this.displayErrorMessage = showLoadErrorMessage;

    //
    // remove all the elements of the current data
    //
    data.removeAllElements();

    //
    // start up a new thread to do the load action
    //
    Thread t = new Thread() 
    {
      public void run()  
      {
        // load returns as soon as this thread starts. The completion command runs on this thread,
        // not the Swing event thread, after success or failure alike.
        String path = filePath.trim();
        BufferedReader br = null;
        ProgressMonitorInputStream pmin = null;
        Object object = null;

        try 
        {
          //
          // Get the input file stream and attach a line reader to it.
          //
          pmin = new ProgressMonitorInputStream( getDisplayFrame(), actionText, new FileInputStream(path));
                
          // InputStreamReader uses the platform default charset.
          br = new BufferedReader( new InputStreamReader(pmin) );	  
                  
          //
          // Get the progress Monitor
          //
          int elementCount = 0;
          ProgressMonitor progressMonitor = pmin.getProgressMonitor();      
          // Line terminators are not counted in charCount, so the note ends below 100%. For
          // example, ten 98-character lines with CRLF endings make a 1000-byte file and finish at
          // 98%.
          float fileLength = (float) new File( path ).length(); 
          float charCount = (float) 0.0;
          String line;

          //
          // main load loop
          //
          while ((line = br.readLine()) != null) 
          {
            charCount += line.length();
            int pctProgress = (int) ( (charCount / fileLength) * 100 );
            progressMonitor.setNote("Completed: " + pctProgress + "%");
            
            // Whatever the factory returns, including null when no factory was given, is added.
            // data therefore holds one entry per line read.
            addElement( getNewFileObject( line ) );
            elementCount++;
          }
        }
        //
        // catch block for Automatic File Not Found error
        //
        catch (FileNotFoundException ex)  
        {
          // A missing file is only shown to the user when the caller asked for it. Other I/O
          // errors are always shown.
          if (displayErrorMessages())
          {
            JOptionPane.showMessageDialog( getDisplayFrame(), "Cannot find "+path, "File Error", JOptionPane.ERROR_MESSAGE );
          }
          Trace.getInstance().println(this, Trace.MAJOR, "File Not Found Exception while loading file: " + path + ": " + ex.toString() );
        }
        //
        // catch block for general IO exceptions
        //
        catch (IOException ex)  
        {
          JOptionPane.showMessageDialog(
			getDisplayFrame(), 
			"I/O Exception while reading " + path, 
			"File Read Error", JOptionPane.ERROR_MESSAGE );
          Trace.getInstance().println(this, Trace.MAJOR, "I/O Exception while loading file: " + path + ": " + ex.toString() );
        }
        //
        // finally block for file clean up and command execution
        //
        finally 
        {
          try 
          {
            if (br != null) 
            {
              br.close();
              pmin.close();
            }
          }
          catch( IOException exio ) 
          {;}
          // Runs after errors too, so the command cannot assume the file was read.
          doCompletionCommand();
        }

      } //end method
    };//end inner class constructor
    
    t.start();

    return;      
  }

  /**
   * Write a single line of text to a file.
   * Nothing is written for a null or empty path or a null object.
   */
  public void save( String filePath, Object object )
  {
    // check for null or empty file path
  	if ( filePath == null || filePath.equals("") ) return;
    // The file is opened in append mode, so each call adds one line to the end of any existing
    // content.
    if (object != null)
    {
		// open the file for writing.
		outputFile = open(filePath, false);
        
		if (outputFile != null) 
		{
		  outputFile.println( object.toString() );
		  outputFile.close();
		}//end if outputFile not null
	}//end if object not null
 
	return;
  }

  /** 
   * Saves the given data to a text file, replacing any existing file.
   * @param filePath The full path name of the file.
   */
  public void save( String filePath, String actionText, Vector filterData ) 
  {
    // check for null or empty file path
    if ( filePath == null || filePath.equals("") ) return;

	 // open the writer; open returns null if the file cannot be opened.
    outputFile = open(filePath, true);
    outputFileName = filePath;

    // open has already shown and traced the failure.
    if (outputFile == null) return;

    if (filterData.size() > 0) 
    {
      // This method returns without closing the writer; closing is handed to the task through
      // CloseCommand. CloseCommand closes the writer the outputFile field held when it was created,
      // so each task closes its own writer even if a second save starts before the first finishes.
      new SaveTextFileTask(
		outputFile, 
		filterData.elements(), 
		filterData.size(), 
		actionText, 
		this.getDisplayFrame(), 
		new CloseCommand() ).go();
    }
    else 
    {
      // With no data, the file has been deleted and reopened, so the result is an empty file.
      close();
    }

    return;
  }

  /**
   * Creates or appends the file at the path filePath.  Returns null on exception.
   */
  private PrintWriter open(String filePath, boolean recreateFile) 
  {
    // attempt to create or append the file at path filePath
    try 
    {
      // delete the existing file when it is to be recreated
      if (recreateFile == true ) 
      {
         File file = new File(filePath);

         // The result of delete is not checked. The writer below always opens in append mode,
         // which creates the file when none exists. Autoflush makes each println reach the file
         // immediately.
         file.delete();
      }

      // return the PrintWriter Object for write only print(), println() and append()
      return new PrintWriter(new BufferedWriter(new FileWriter(filePath, true)), true);
	}  
    catch( Exception e ) 
    {
      JOptionPane.showMessageDialog(
		getDisplayFrame(), 
		"I/O Exception while opening file: " + filePath, 
		"File Save Error", JOptionPane.ERROR_MESSAGE );
      Trace.getInstance().println(this, Trace.MAJOR, "I/O Exception while opening file: " + filePath + ": " + e.toString() );
      return null;
    }
        

  }  

  /**
   * Close a file writing.
   */
  private void close() 
  {
    // Throws NullPointerException if no writer was opened. It is only reached after open returned
    // a writer.
    outputFile.close();  
  }

  /**
   * Private inner class to control the close of a file writable stream
   * associated with the object.
   */
  private class CloseCommand implements Command 
  {
    private final PrintWriter writer = outputFile;
    public void execute() { writer.close(); }
  }

 
} //end public class GenericTextFileManager
