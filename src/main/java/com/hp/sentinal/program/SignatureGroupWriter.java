/*
 * Stores signature groups as serialized Java objects in files named after the group with a .grp
 * suffix, in a groups folder under the working directory, and deletes them. write lets IOException
 * reach its caller, while delete reports failure only with an error dialog.
 */
package com.hp.sentinal.program;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;

public abstract class SignatureGroupWriter
{

  // Writes the specified signature group

  public static void write(SignatureGroup g)
    throws IOException
  {
    // For example, with user.dir /home/u and a group named Web, the file is
    // /home/u/groups/Web.grp. Opening the stream creates the file or truncates an existing one.
    FileOutputStream fstream = new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "groups" + System.getProperty("file.separator") + g.getName() + ".grp");

    try
    {
      ObjectOutputStream ostream = new ObjectOutputStream(fstream);
      ostream.writeObject(g);
      ostream.close();
    }
    finally
    {
      fstream.close();
    }

  }

  // Delete the specified signature group

  public static void delete(String name)
  {
    File sfile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "groups" + System.getProperty("file.separator") + name + ".grp");

    if (sfile.delete() == false)
      JOptionPane.showMessageDialog(null, "Unable to delete file: " + System.getProperty("user.dir") + System.getProperty("file.separator") + "groups" + System.getProperty("file.separator") + name + ".grp", "File Deletion Error", JOptionPane.ERROR_MESSAGE);

  }

}
