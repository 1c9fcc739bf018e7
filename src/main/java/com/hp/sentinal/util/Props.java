/*
 * Holds the application settings in one static Properties table, loaded from a file in the config
 * directory over built-in defaults, and offers typed getters and setters plus save. load must run
 * first, since every other method reads or writes lprops. Values are stored as strings and parsed
 * on the way out, with fallbacks when a key is missing.
 */
package com.hp.sentinal.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/** Properties manip class. */
public class Props {
   /** Properties object */
   static Properties lprops;
   /** Property file name */
   static String props_fn = "config"+File.separator+"sentinal.props";
   /** Return existing properties or create new. */
   public static Properties load()
   {
		Properties defprops = new Properties();

		/* assign defaults incase no property file exists */
		defprops.put("trace_fn","trace.log");
		defprops.put("trace_level","1");
		defprops.put("alert_log","alert.log");
		defprops.put("user_alert_log","user.log");
		defprops.put("beep_alert","true");
		defprops.put("ids_mon_comm","Debug");
		defprops.put("ids_mon_host","localhost");
		defprops.put("ids_mon_port","17070");
		defprops.put("program_force","false");
		defprops.put("initialized","false");
		defprops.put("hosts_fn","sentinal.hosts");
		defprops.put("db_driver", "sun.jdbc.odbc.JdbcOdbcDriver");
		defprops.put("db_url", "jdbc:odbc:sentinal");
		defprops.put("request_timeout_sec", Integer.toString(12));
		defprops.put("startup_status_sync", "true");
		defprops.put("startup_alert_sync", "true");
		defprops.put("defaultAlertEventSortIndex", "8");
		defprops.put("defaultSystemManagerSortIndex", "2");
		
		// Passing defprops makes its entries fall-back values: getProperty returns them for any
		// key the file lacks, but they are not entries of lprops itself.
		lprops = new Properties(defprops);
		try {
			FileInputStream propStream = new FileInputStream(props_fn);
			try { lprops.load(propStream); }
			finally { propStream.close(); }
		}
		catch (Exception ex) {
			// The file is written only when it does not exist, so a present but unreadable file is
			// left as it is; a failed write is traced by save.
			Trace.println("Props", Trace.MAJOR, "could not open property file: "+
						props_fn);
			/* create a save file with default properties */
			if (!new File(props_fn).exists()) save();
		}
		return lprops;
  }

   /** Store a location point property 
    *@param tag - root name of property 
    */
   public static void putLocation( String tag, Point p)
   {
	   try
	   {
			// A null Point, or a call made before load has run, raises NullPointerException here,
			// which is traced instead of thrown.
			lprops.put(tag+".x", p.x+"");
			lprops.put(tag+".y", p.y+"");
	   } 
	   catch (NullPointerException ex)
	   {
			Trace.println("Props", Trace.MAJOR, "Unknown Property Entry: "+
						tag+"\n"+ex);
	   }
   }

   /** Store a bounds property */
   public static void putBounds( String tag, Rectangle r)
   {
		// Unlike putLocation, nothing is caught here, so a null rectangle throws.
		lprops.put(tag+".x", r.x+"");
		lprops.put(tag+".y", r.y+"");
		lprops.put(tag+".h", r.height+"");
		lprops.put(tag+".w", r.width+"");
   }

   /** Get a location point property */
   public static Point getLocation( String tag)
   {
		Point p = new Point();
		// Missing or unparsable coordinates fall back to 50, and missing sizes in getSize fall
		// back to 400.
		p.x = getIntProperty(tag+".x", 50);
		p.y = getIntProperty(tag+".y", 50);
		return p;
   }
	
   /** Get a bounded size */
   public static Dimension getSize( String tag)
   {
		Dimension d = new Dimension();
		d.width= getIntProperty(tag+".w", 400);
		d.height= getIntProperty(tag+".h", 400);
		return d;
   }
	
	public static int getDefaultAlertEventSortIndex() {
		return getIntProperty("defaultAlertEventSortIndex");
	}

	public static int getDefaultSystemManagerSortIndex() {
		return getIntProperty("defaultSystemManagerSortIndex");
	}

	
	/** Get a boundary bounded */
	public static Rectangle getBounds( String tag, Rectangle defaultIn)
	{
		Rectangle r = new Rectangle();
		// A null default becomes a 400 by 400 rectangle at 50,50. Each field is then read
		// separately, so a file holding only tag.x keeps the other three defaults.
		if (defaultIn == null) { r.x = 50; r.y = 50; r.height=400; r.width=400; defaultIn = new Rectangle(r); }
		r.x = getIntProperty(tag+".x", defaultIn.x);
		r.y = getIntProperty(tag+".y", defaultIn.y);
		r.height= getIntProperty(tag+".h", defaultIn.height);
		r.width= getIntProperty(tag+".w", defaultIn.width);
		return r;
	}

   /** Return int property */
   public static int getIntProperty( String key, int def)
   {
	 String s = lprops.getProperty(key);
	 int ret = def;
	 if (s != null)
		 try { ret = Integer.parseInt(s); } catch (Exception ex) { ret = def; }
	 return ret;
   }

   /** Return 0 if no property */
   public static int getIntProperty( String key)
   {
	  return getIntProperty(key,0);
   }

   /** Set int property. */
   public static void putIntProperty( String key, int in)
   {
	 String s = null;
	 try { s = String.valueOf(in); } catch (Exception ex) { }
	 lprops.put(key,s);
   }


   /** Get Boolean property, default false */
   public static boolean getBoolProperty( String key)
   {
	 String s = lprops.getProperty(key);
	 boolean b = false;
	 if (s != null)
		if (s.equals("true")) b = true;
	 return b;
   }

   /** Set boolean property. */
   public static void putBoolProperty( String key, boolean in)
   {
	 String s = null;
	 try { if(in) s = "true"; else s = "false"; } catch (Exception ex) { }
	 lprops.put(key,s);
   }

   /** Return property string. */
   public static String getProperty( String key)
   {
	  String s="";
	 try { s = lprops.getProperty(key);
	 } catch (NullPointerException ex) { s = null; }
	 return s;
   }

   /** Set String property. */
   public static void putProperty( String key, String s)
   {
	 // Properties extends Hashtable, so a null key or value throws NullPointerException.
	 lprops.put(key,s);
   }


   /** Save the properties. */
   public static void save()
   {
	try {
		FileOutputStream out = new FileOutputStream(props_fn);
		// Properties.save writes only the entries held by lprops itself, not the defaults behind
		// it, under the given header comment.
		try { lprops.save(out, "Sentinal Properties"); }
		finally { out.close(); }
	} catch (Exception ex) { Trace.println("Props", Trace.MAJOR, ex.toString()); }
   }
}
