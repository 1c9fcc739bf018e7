package com.hp.sentinal.idsmon;

import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;

/**
 * This class manages events from IdsMon. It uses an implementation of the
 * IdsMonComm interface to read events and create an AlertEvent or pass on
 * the IdsMonEvent to the GUI component for visual display. 
 */

public class IdsMonData
{

  /* data - initialized by init */
  static IdsMonComm idsm_comm = null;

  /**
   * Creates the IdsMonComm implementation and opens it. An empty or null
   * name uses the "ids_mon_comm" property.
   */
  static public boolean init (String ids_mon_comm) {
	  boolean res = true;
	  String os = Props.getProperty("ids_mon_comm");
	  Props.putProperty("ids_mon_comm", os);
	  // With both the argument and the property empty or null, the factory picks an implementation
	  // from os.name.
	  if (ids_mon_comm == null || ids_mon_comm.length() <= 0) {
		  ids_mon_comm = (os != null && os.length() > 0) ? os : null;
	  }
	  idsm_comm = IdsMonCommFactory(ids_mon_comm);
	  if (idsm_comm == null) {
		  return false;
	  }

	  // A missing implementation or an IdsMonCommException makes init return false. Any other exception is only logged.
	  try { idsm_comm.open(); }
	  catch (IdsMonCommException e) {
		  Trace.println("IdsMonData", Trace.MAJOR, "init: (IdsMonCommException) " + e.getMessage());
		  res = false;
	  }
	  catch (Exception e) {
		  Trace.println("IdsMonData", Trace.MAJOR, "init: (Exception) " + e.getMessage());
	  }
	  
	  return res;
  }
  
  /**
   * Builds the class name as prefix + name + "IdsMonComm". For example, "Nt" gives
   * com.hp.sentinal.idsmon.NtIdsMonComm, which needs a public no-arg constructor. Returns null
   * when the class cannot be loaded or created.
   */
  static IdsMonComm IdsMonCommFactory(String ids_mon_comm) {
	  String package_prefix = "com.hp.sentinal.idsmon.";
	  IdsMonComm idsm_comm = null;
	  String ids_mon_comm_class;
	  String class_suffix = "IdsMonComm";

	  if (ids_mon_comm == null) {
	      String os = System.getProperty("os.name");
	      // Plain substring match, so any os.name containing "NT" selects the Nt implementation.
	      if (os.indexOf("NT") >= 0 ) {
	    	  ids_mon_comm_class = package_prefix + "Nt";
	      }
	      else if (os.indexOf("HP-UX") >= 0) {
	    	  ids_mon_comm_class = package_prefix + "Hpux";
	      }
	      else { // default for all op_sys is Default
	    	  ids_mon_comm_class = package_prefix + "Default";
	      }
	  }
	  else {
    	  ids_mon_comm_class = package_prefix + ids_mon_comm;
	  }
	  
	  ids_mon_comm_class += class_suffix;
	  try {
		  Class cp = Class.forName(ids_mon_comm_class);
		  idsm_comm = (IdsMonComm) cp.newInstance();
	  }
	  catch (Exception e) {
	      String err = "IdsMonComm: " + ids_mon_comm_class + " could not be instantiated.";
	      Trace.println("IdsMonData", Trace.MAJOR, err + ": " + e.getMessage());
	  }
	  return idsm_comm;
  }

  /**
   * Closes the connection to idsmon.
   */ 
  static public void cleanup() {
    try { idsm_comm.close(); }
    catch (Exception e) { Trace.println("IdsMonData", Trace.MAJOR, e.getMessage()); }
  }

  /**
   * This method will download an idsmon sub-program.
   * @param name name of sub program to download.
   * @param path path of the sub program.
   */
  static public void download(String name, String path) {
	  // Every request method logs and swallows failures. The reply, if any, arrives later through
	  // TickHandler.
	  try { 
		  idsm_comm.write(IdsMonComm.DOWNLOAD_REQ, name, path); 
	  } 
	  catch (Exception e) {
		  Trace.println("IdsMOnData", Trace.MAJOR, "download: " + e.toString());
	  }
  }

  /**
   * This method will start an idsmon sub-program.
   * @param name name of sub program to start.
   */
  static public void start(String name) {
	  try {
		  idsm_comm.write(IdsMonComm.START_REQ, name, null);
	  } 
	  catch (Exception e) { 
		  Trace.println("IdsMonData", Trace.MAJOR, "start: " + e.toString());
	  }
  }
	
  /**
   * This method will stop an idsmon sub-program.
   * @param name name of sub program to stop.
   */
  static public void stop(String name) {
	  try { idsm_comm.write(IdsMonComm.STOP_REQ, name, null); }
	  catch (Exception e) {
		  Trace.println("IdsMonData", Trace.MAJOR, "stop: " + e.toString());
	  }
  }
	
  /**
   * This method will remove an idsmon sub-program.
   * @param name name of sub program to remove.
   */
  static public void remove(String name) {
	  try { idsm_comm.write(IdsMonComm.REMOVE_REQ, name, null); }
	  catch (Exception e) { 
		  Trace.println("IdsMonData", Trace.MAJOR, "remove: " + e.toString());
	  }
  }
	
  /**
   * This method will get the status for an idsmon sub-program.
   * @param name name of sub program.
   */
  static public void status(String name) {
	  try { idsm_comm.write(IdsMonComm.STATUS_REQ, name, null); }
	  catch (Exception e) { 
		  Trace.println("IdsMonData", Trace.MAJOR, "status: " + e.toString());
	  }
  }

  /**
   * This method will shutdown all idsmon sub-programs and the daemon.
   * @param name IP Address or host name of the daemon to shutdown
   */
  static public void shutdown(String name) {
	  try { idsm_comm.write(IdsMonComm.SHUTDOWN_REQ, name, null);  }
	  catch (Exception e) { 
		  Trace.println("IdsMonData", Trace.MAJOR, "shutdown: " + e.toString());
	  }
  }
  
  
  /**
   * This method requests a resync of a target's alerts.
   * @param name of idsmon program
   * @param name of the target to resync
   */
  static public void resync(String name, String target) {
	  // The target travels in the file slot of write.
	  try { idsm_comm.write(IdsMonComm.RESYNC_REQ, name, target);  }
	  catch (Exception e) { 
		  Trace.println("IdsMonData", Trace.MAJOR, "resync: " + e.toString());
	  }
  }
 
  /**
   * This method returns an event from idsmon, or null if none could be read.
   */
  static public IdsMonEvent getEvent() {
	  IdsMonEvent ime = null;
	  try { ime = idsm_comm.read(); } 
	  catch (IdsMonCommException e) {
		  Trace.println("IdsMonData", Trace.MAJOR, "getEvent IdsMonCommException: " + e.getMessage());
	  }
	  catch (Exception e) { 
		  Trace.println("IdsMonData", Trace.MAJOR, "getEvent: " + e.getMessage()); 
	  }
	  return ime;
  }

  /**
   * Returns an AlertEvent for alert and resync events, the IdsMonEvent
   * itself for other known responses, or null.
   */
  public static Object TickHandler() {
    // Meant to be polled. null means no event, a read failure or an unknown code, and these cannot
    // be told apart.
    Object o = null;
    IdsMonEvent ime = getEvent();

    if (ime == null) {
      return null;
    }

    switch (ime.resp_cmd) {
      case IdsMonComm.ALERT:
        o = new AlertEvent(ime);
        break;

      case IdsMonComm.NOTICE:
      case IdsMonComm.START_RESP:
      case IdsMonComm.STOP_RESP:			
      case IdsMonComm.RUNNING_RESP:      // is_alive req responses
      case IdsMonComm.STOPPING_RESP:		
      case IdsMonComm.NOPROGRAM_RESP:
      case IdsMonComm.PROGLOADED_RESP: 
      case IdsMonComm.PROGSCHED_RESP:   
      case IdsMonComm.PROGRUNNING_RESP:
      case IdsMonComm.REMOVE_RESP:
      case IdsMonComm.DOWNLOAD_RESP:
      case IdsMonComm.RESYNC_DONE_RESP:
        o = ime;
        break;
        
      case IdsMonComm.RESYNC_RESP:
    	// Resync lines are built like live alerts, so they are parsed from the target host onward
    	// with newAlert true.
    	o = new AlertEvent(ime);
        break;

      // IDSMON_OK is not listed here, so it is logged and dropped.
      default:
        Trace.println("IdsMonData", Trace.MAJOR, "TickHandler: invalid event command: " + ime.resp_cmd);
        break;
    }

    return o;
  }
}
