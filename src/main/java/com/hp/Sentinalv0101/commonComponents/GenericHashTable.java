package com.hp.Sentinalv0101.commonComponents;

import java.util.Enumeration;
import java.util.Hashtable;

// *****************************************
// * This class is used to maintain a table of
// * objects keyed by name
// *****************************************

public class GenericHashTable
{
  /**
   * Hashtable rejects null keys and values. A null name or null data throws NullPointerException
   * in add, and a null name throws in get, remove and contains.
   */
  private Hashtable list; 
 
  /**
   * Constructor.
   */
  public GenericHashTable()
  {  
    list = new Hashtable(50); 
  }
  
  /**
   * return the number of entries
   */
  public int getSize()
  {
    return(list.size());
  }

  /**
   * Add an item unless the key already exists
   */
  public void add(String name, Object data)
  {
    // The first value stored under a name wins; adding again is silently ignored. Remove the name
    // first to replace it.
    if (list.containsKey(name) == false) list.put(name, data);
  }

  /**
   * Remove an item from the list
   */
  public void remove(String name)
  {
    list.remove(name);
  }

  /**
   * Clean out the list
   */  
  public void clear()
  {
    list.clear();
  }
  
  /**
   * return an enumeration of the list elements.
   */
  public Enumeration elements()
  {
    // Enumerates the stored values, not the names, in no defined order.
    return list.elements();
  }
  
  /**
   * return true if hash key exists
   */
  public boolean contains(String name)
  {
    if (list != null) return list.containsKey(name);
    return false;
  }
  
  /**
   * return value at the hash key 
   */
  public Object get(String key)
  {
    return list.get(key);
  }
  
} //end public class GenericHashTable
