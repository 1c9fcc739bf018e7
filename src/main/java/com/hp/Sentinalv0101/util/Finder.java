package com.hp.Sentinalv0101.util;

import java.util.Vector;

public class Finder
{
private static Finder theInstance = null;

private Finder()
{
  // Has private access so we are a singleton
}

public static Finder getInstance()
{
  if (theInstance == null)
    theInstance = new Finder();
  return theInstance;
}

/**
 * Returns the first index at or after startIdx whose text contains match, wrapping to the start.
 * Returns -1 if none matches, if data is empty, or if match is null or empty. The test is a
 * case-sensitive substring check. Example: size 5 and startIdx 3 check 3, 4, then 0 to 3.
 */
public int find(String match, Vector data, int startIdx)
{
  if (data.size() == 0)
  {
    return -1;
  }

  if (match == null || match.equals(""))
  {
    return -1;
  }

  // start the search at the beginning of the list if startIdx is greater
  // than or equal to the size of the list
  startIdx = (startIdx >= data.size() ? 0 : startIdx);

  // look for the the first entry occuring after startIdx in the list that matches
  // the string.  If there are none then start back at the beginning of the
  // list.
  String str;
  int index;

  // startIdx must not be negative, or elementAt throws.
  for (index = startIdx; index < data.size(); index++)
  {
    str = data.elementAt(index).toString();
    if (str.indexOf(match) >= 0)
      return index;
  }

  if (startIdx > 0)
  {
    for (index = 0; index <= startIdx; index++)
    {
      str = data.elementAt(index).toString();
      if (str.indexOf(match) >= 0)
        return index;
    }
    return -1;
  }
  else
  {
    return -1;
  }
}

};
