package com.hp.Converter;

import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.util.Properties;

/**
 * Converts any existing serialized sentinal host list, group and
 * schedule objects to the current format.
 */

public class Converter {
   /**
    * Creates new Converter object and runs all conversions.
    * @param args If an argument is given, it is used as the base directory
    * in which the serialized objects are saved; otherwise the default
    * directories are used. If args[0] contains "usage" or "help", the
    * usage text is printed and the program exits.
    */
   public Converter(String[] args) {
      Properties props = System.getProperties();

      // On any platform whose file separator is not "/", user.dir is set to the absolute working directory.
      // The properties file path below and the default object directories all resolve under that
      // directory.
      if (!props.getProperty("file.separator").equals("/")) {
         props.setProperty("user.dir", new File("").getAbsolutePath());
         System.setProperties(props);
      }

      // Remove any existing properties file.
      String sentinal_property_filename = props.getProperty("user.dir")
                                  + File.separator + "config" 
                                  + File.separator + "sentinal.props";

      File f = new File(sentinal_property_filename);

      if (f.exists()) 
          f.delete();

      // Only args[0] is examined. Matching is case-insensitive and by substring, so "-help" or
      // "usage.txt" also print the usage text and exit.
      if (args.length > 0) {
          String key = args[0].toUpperCase();
          if (key.indexOf("HELP") >= 0 ||
              key.indexOf("USAGE") >= 0) {
              System.out.println("Usage: Converter <path name>");
              System.out.println("    where path name is the name of");
              System.out.println("    base directiory in which the serialized");
              System.out.println("    objects are saved.\n");
              System.out.println("    If path name is not provided the");
              System.out.println("    current default directories will used.\n");
              System.exit(0);
          }

          // Set up the new location to find objects
          PropertyManager.getInstance().putProperty("objPath",args[0]);
      }

      new HostListConverter();
      new GroupConverter();
      new ScheduleConverter();

      // Both paths through the constructor end in System.exit, so it never returns to main.
      System.exit(0);
   }

   /**
    * Main entry point for stand alone execution
    */
   public static void main(String args[]) {
      new Converter(args);
   }
}
