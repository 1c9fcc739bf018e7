/*
 * Saves a Program by Java serialization to the programs directory under the working directory,
 * named after the program, and deletes such a file by name. A failed write throws IOException to
 * the caller, while a failed delete is reported in an error dialog instead.
 */
package com.hp.sentinal.program;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;

/**
 * Static helpers for program files kept as user.dir/programs/<name>.prg.
 */
public abstract class ProgramWriter
{

  // Writes the specified program

  public static void write(Program p)
    throws IOException
  {
    FileOutputStream fstream = new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "programs" + System.getProperty("file.separator") + p.getName() + ".prg");

    try
    {
      // The finally closes the file stream even when writeObject throws; after a normal close of
      // ostream it is closed a second time, which has no effect.
      ObjectOutputStream ostream = new ObjectOutputStream(fstream);
      ostream.writeObject(p);
      ostream.close();
    }
    finally
    {
      fstream.close();
    }

  }

  // Delete the specified program

  public static void delete(String name)
  {
    File pfile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "programs" + System.getProperty("file.separator") + name + ".prg");

    // File.delete also returns false when the file does not exist, so that case shows the dialog
    // too.
    if (pfile.delete() == false)
      JOptionPane.showMessageDialog(null, "Unable to delete file: " + System.getProperty("user.dir") + System.getProperty("file.separator") + "programs" + System.getProperty("file.separator") + name + ".prg", "File Deletion Error", JOptionPane.ERROR_MESSAGE);

  }

}
