package com.hp.Converter;

import com.hp.Sentinalv0101.hostTable.HostList;
import com.hp.Sentinalv0101.hostTable.HostTagList;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.Trace;
import com.hp.sentinal.nodetable.HostElement;
import com.hp.sentinal.nodetable.NodeElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Loads serialized version 1 host list data and saves it as HostList and HostTags entries.
 */
public class HostListConverter {
   /**
    * vector to hold version 1 HostElement objects read from disk
    */
   private Vector version1Data = null;

   /**
    * Host log file the data is read from
    */
   private String hostFileName = null;

   /**
    * Reads the version 1 host list and saves the converted entries.
    */
   public HostListConverter() {
      // save always runs and returns at once when nothing was read.
      readAndConvertHostList();
      save();
   }

   /**
    * Reads any existing version 1 host list object.  The object stream associated with
    * that object is then closed; save deletes the file once it is converted.
    */
   private void readAndConvertHostList() {
      String dirname = PropertyManager.getInstance().getProperty("objPath");

      if (dirname != null) {
          // host_log names the file inside the config directory under objPath or user.dir.
          hostFileName = dirname + File.separator + "config" + File.separator +
              PropertyManager.getInstance().getProperty("host_log") ;
      } else {
          hostFileName = System.getProperty("user.dir") + File.separator +
              "config" + File.separator +
              PropertyManager.getInstance().getProperty("host_log") ;
      }

      Trace.getInstance().println("HostListConverter",Trace.INFO,
                                 "readAndConvertHostList: " +
                                 "Checking file " + hostFileName +
                                 " for conversion...");

      FileInputStream file = null;
      try {
         // Now open up a file input stream, read the host log entry
         file = new FileInputStream(hostFileName);
         ObjectInputStream ois = new ObjectInputStream(file);
         System.out.println("Loading host file " + hostFileName);

         Trace.getInstance().println("HostListConverter",Trace.INFO,
                                    "readAndConvertHostList: " +
                                    "Loading host file " + hostFileName);

         // The file starts with an int ahead of the Vector. The int is only logged and does not
         // change how the rest is read.
         int read_version = ois.readInt();

         Trace.getInstance().println("HostListConverter",Trace.INFO,
                                    "readAndConvertHostList: " +
                                    "read_version is " + read_version);

         // If either read throws, version1Data stays null and the file is closed but not
         // deleted, so save does nothing.
         version1Data = (Vector)ois.readObject();
         ois.close();
         file.close();
      } catch(ClassNotFoundException cnfe) {
         Trace.getInstance().println("HostListConverter",Trace.MAJOR,
                                    "readAndConvertHostList: " +
                                    "ClassNotFoundException: " + cnfe);
      } catch (FileNotFoundException fnfe) {
         Trace.getInstance().println("HostListConverter",Trace.INFO,
                                    "readAndConvertHostList: " +
                                    "FileNotFoundException: " + fnfe);
      } catch (OptionalDataException ode){
         Trace.getInstance().println("HostListConverter",Trace.MAJOR,
                                    "readAndConvertHostList: " +
                                    "Invalid HostList Format: " + ode);
      } catch (IOException ioe) {
         Trace.getInstance().println("HostListConverter",Trace.INFO,
                                    "readAndConvertHostList: " +
                                    "IOException: " + ioe);
      } catch (Exception e) {
         Trace.getInstance().println("HostListConverter",Trace.MAJOR,
                                    "readAndConvertHostList: " +
                                    "Geneneral Exception: " + e);
      } finally {
         if (file != null) {
            try {
               file.close();
            } catch (IOException ioe) {
            }
         }
      }
   } 

   /**
    * Converts all loaded version 1 host entries to new HostElement
    * objects and saves the host and host tag lists.
    */
   private void save() {
       if (version1Data == null)
           return;

       System.out.println("Converting host file " + hostFileName);
       Trace.getInstance().println("HostListConverter",Trace.INFO,
                                  "save: " + 
                                  "Converting host file " + hostFileName);

       int size = version1Data.size();

       for (int i = 0 ; i < size ; i++) {
           // Every element must be a HostElement. colv[0] is used as the host name, and colv[1]
           // and colv[2] are passed on as strings.
           NodeElement e =
               (HostElement)version1Data.elementAt(i);

           String hostname = (String)e.colv[0];

           Trace.getInstance().println("HostListConverter",Trace.INFO,
                                      "save: " + 
                                      "Converting host entry with host name " + 
                                       hostname);

           HostList.getInstance().add(
              new com.hp.Sentinalv0101.hostTable.HostElement(true, 
                              hostname,
                              (String)e.colv[1],
                              (String)e.colv[2]));
       }

       System.out.println("Saving Sentinal Host File....");
       Trace.getInstance().println("HostListConverter",Trace.INFO,
                                   "save: " + 
                                   "Saving Sentinal Host File....");

       // Every entry in the shared host list is saved, including any it held before the entries
       // above were added.
       Enumeration elements = HostList.getInstance().elements();
       while(elements.hasMoreElements())
          HostList.getInstance().saveEntry((com.hp.Sentinalv0101.hostTable.HostElement)elements.nextElement());

       System.out.println("Saving Sentinal Host Tag File....");
       Trace.getInstance().println("HostListConverter",Trace.INFO,
                                   "save: " + 
                                   "Saving Sentinal Host Tag File....");
       // Host tags are not built here; whatever the shared tag list holds is saved.
       elements = HostTagList.getInstance().elements();
       while(elements.hasMoreElements()) 
          HostTagList.getInstance().saveEntry((String)elements.nextElement());

       // Portable data successfully converted, now delete the file
       File f = new File(hostFileName);
       if (f.exists()) {
          f.delete();
       }
   }
}
