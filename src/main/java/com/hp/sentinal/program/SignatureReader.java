package com.hp.sentinal.program;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Static helpers for serialized signatures under user.dir/signatures, one <name>.sig file each.
 */
public abstract class SignatureReader
{

  // Reads a signature file with given name

  public static AttackSignature read(String name)
    throws IOException, ClassNotFoundException
  {
    // name excludes the .sig extension.
    FileInputStream fstream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "signatures" + System.getProperty("file.separator") + name + ".sig");

    try
    {
      ObjectInputStream istream = new ObjectInputStream(fstream);
      return (AttackSignature)istream.readObject();
    }
    finally
    {
      fstream.close();
    }
  }

  // Returns a list of AttackSignatures currently in the signature directory
  public static AttackSignature[] getSignatures()
  {
    File sfile= new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "signatures");
    // File.list returns null when the directory is missing or cannot be listed.
    String list[] = sfile.list(new SignatureFilter());
    AttackSignature[] asig;

    if (list != null)
    {
      asig = new AttackSignature[list.length];
      for (int i = 0; i < list.length; i++)
      {
        try
        {
          // Drops the last four characters, e.g. "scan.sig" becomes "scan". A file that fails to
          // read leaves a null slot, so the array keeps one entry per listed file.
          asig[i] = read(list[i].substring(0, list[i].length() - 4));
        }
        catch (Exception e) {}
      }

    return asig;
    }

    // list is null, so return an empty array
    else
    {
      asig = new AttackSignature[0];
      return asig;
    }

  }

  //  Returns a list of all signature titles currently in the signatures directory
  public static String[] list()
  {
    // Get the list of signatures and put into an array
    File sfile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "signatures");
    String list[] = sfile.list(new SignatureFilter());
    String[] titles;

    if (list != null)
    {
      titles = new String[list.length];
      for (int i = 0; i < list.length; i++)
      {
        try
        {
          // As in getSignatures, an unreadable file leaves its title null.
          titles[i] = read(list[i].substring(0, list[i].length() - 4)).getTitle();
        }
        catch (Exception e) {}
      }
      return titles;
    }

    // the signatures directory could not be listed
    else
    {
      titles = new String[0];
      return titles;
    }
  }

}
