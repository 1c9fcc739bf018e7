/*
 * Defines the display strings for agent states and groups them into fixed sets, which show which
 * states allow an action such as resync, download, start, stop, halt or delete, or count as
 * timeout or active. Each array is copied into a Vector once during class initialization, and the
 * static getters hand out those Vectors.
 */
package com.hp.Sentinalv0101.util;

import java.util.Vector;

public final class GUIState
{
/**
 * OFF and TIMEOUT carry the same text, so a state string alone cannot tell them apart and an
 * equals test matches both.
 */
public static final String
	INIT = "Status Unknown",
	OFF = "No Agent Available",
	AVAILABLE = "Available",
	DOWNLOADED = "Ready",
	SCHEDULED = "Scheduled",
	RUNNING = "Running",
	TIMEOUT = "No Agent Available",
	ERROR = "Error",
	DOWNLOADING = "Downloading",
	STOPPING_DOWNLOADING = "Stopping And Downloading",
	ACTIVATING = "Activating",
	STOPPING = "Stopping",
	REMOVING = "Removing",
	POLLING = "Polling",
	RESYNCING = "Resyncing",
	HALTING = "Halting",
	NO_PROGRAM = "None";

/**
 * Each array below only feeds the static block; the Vectors built from it are what the getters
 * expose.
 */
private static final String resyncingStates[] =
  {
    AVAILABLE,
    DOWNLOADED,
    SCHEDULED,
    RUNNING,
    POLLING
  };

private static final String downLoadStates[] =
  {

    AVAILABLE,
    SCHEDULED,
    RUNNING,
    DOWNLOADED
  };

private static final String startStates[] =
  {

    DOWNLOADED
  };

private static final String stopStates[] =
  {

    SCHEDULED,
    RUNNING,
    ERROR
  };

private static final String timeoutStates[] =
  {
    DOWNLOADING,
    ACTIVATING,
    STOPPING,
    POLLING,
    RESYNCING,
    HALTING
  };

private static final String activeStates[] =
  {
    SCHEDULED
  };

/**
 * Lists every constant, so any state allows a halt; because OFF and TIMEOUT are equal strings,
 * that text appears twice in the Vector.
 */
private static final String haltStates[] =
  {
    INIT,
    OFF,
    AVAILABLE,
    DOWNLOADED,
    SCHEDULED,
    RUNNING,
    TIMEOUT,
    ERROR,
    DOWNLOADING,
    STOPPING_DOWNLOADING,
    ACTIVATING,
    STOPPING,
    REMOVING,
    POLLING,
    RESYNCING,
    HALTING,
    NO_PROGRAM
  };

/**
 * Unlike the other sets, this one lists the states in which delete is refused.
 */
private static final String invalidDeleteStatesArr[] =
  {
    SCHEDULED,
    RUNNING
  };

/**
 * Built here rather than in the static block, but both run in textual order during class
 * initialization, so this Vector is created before the block fills it.
 */
private static Vector validResyncingStates = new Vector();
private static Vector validDownLoadStates;
private static Vector validStartStates;
private static Vector validStopStates;
private static Vector validTimeoutStates;
private static Vector validActiveStates;
private static Vector validHaltStates;
private static Vector invalidDeleteStates;

/**
 * Copies each array into its Vector element by element, keeping the array order.
 */
static
  {
    for (int i = 0; i < resyncingStates.length; i++)
        validResyncingStates.addElement(resyncingStates[i]);

    validDownLoadStates = new Vector();
    for (int i = 0; i < downLoadStates.length; i++)
      validDownLoadStates.addElement(downLoadStates[i]);

    validStartStates = new Vector();
    for (int i = 0; i < startStates.length; i++)
      validStartStates.addElement(startStates[i]);

    validStopStates = new Vector();
    for (int i = 0; i < stopStates.length; i++)
      validStopStates.addElement(stopStates[i]);

    validTimeoutStates = new Vector();
    for (int i = 0; i < timeoutStates.length; i++)
      validTimeoutStates.addElement(timeoutStates[i]);

    validHaltStates = new Vector();
    for (int i = 0; i < haltStates.length; i++)
      validHaltStates.addElement(haltStates[i]);

    validActiveStates = new Vector();
    for (int i = 0; i < activeStates.length; i++)
      validActiveStates.addElement(activeStates[i]);

    invalidDeleteStates = new Vector();
    for (int i = 0; i < invalidDeleteStatesArr.length; i++)
      invalidDeleteStates.addElement(invalidDeleteStatesArr[i]);
  }

/**
 * Each getter returns the shared Vector itself, so a caller that adds or removes entries changes
 * the set for every other user.
 */
public static Vector getValidDownloadingStates()
  {
    return validDownLoadStates;
  }

public static Vector getValidResyncingStates()
  {
    return validResyncingStates;
  }

public static Vector getValidStartStates()
  {
    return validStartStates;
  }

public static Vector getValidStopStates()
  {
    return validStopStates;
  }

public static Vector getValidHaltStates()
  {
    return validHaltStates;
  }

public static Vector getValidTimeoutStates()
  {
    return validTimeoutStates;
  }

public static Vector getValidActiveStates()
  {
    return validActiveStates;
  }

public static Vector getInvalidDeleteStates()
  {
    return invalidDeleteStates;
  }

};
