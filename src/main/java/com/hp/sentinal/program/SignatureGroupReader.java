package com.hp.sentinal.program;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Static helpers for reading group files kept as user.dir/groups/<name>.grp.
 */
public abstract class SignatureGroupReader
{

  // Reads the signature group with the given name

  public static SignatureGroup read(String name)
    throws IOException, ClassNotFoundException
  {
    FileInputStream fstream = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + "groups" + System.getProperty("file.separator") + name + ".grp");

    try
    {
      ObjectInputStream istream = new ObjectInputStream(fstream);
      SignatureGroup g = (SignatureGroup)istream.readObject();
      istream.close();
      return g;
    }
    finally
    {
      fstream.close();
    }
  }

  // Returns the names of all groups, without the .grp extension

  public static String[] list()
  {
    File sfile = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "groups");
    String list[] = sfile.list(new GroupFilter());

    // the groups directory could not be listed
    if (list == null)
      return new String[0];

    for (int i = 0; i < list.length; i++)
      list[i] = list[i].substring(0, list[i].length() - 4);

    return list;
  }

  // Returns whether a group of exactly this name exists

  public static boolean exists(String name)
  {
    String list[] = list();

    for (int i = 0; i < list.length; i++)
      if (list[i].equals(name))
        return true;

    return false;
  }

}
