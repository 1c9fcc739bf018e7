/*
 * Defines the display strings for each node state and, for each table action, the set of states in
 * which that action is allowed. Static arrays list the allowed states and a static block copies
 * each into a Vector when the class loads. The getters return those shared Vectors directly, so
 * every caller sees, and any change made through one alters, the same instance.
 */
package com.hp.sentinal.nodetable;

import java.util.Vector;

/** This class maintains the node states and when actions are allowed */
public final class GUIState {
    /** Node state */
    public static final String INIT = "Status Unknown";
    /** Node state */
    public static final String OFF = "No Agent Available";
    /** Node state */
    public static final String AVAILABLE = "Available";
    /** Node state */
    public static final String DOWNLOADED = "Ready";
    /** Node state */
    public static final String SCHEDULED = "Scheduled";
    /** Node state */
    public static final String RUNNING = "Running";
    /** Node state */
    public static final String ERROR = "Error";
    /** Node state */
    public static final String REMOVING = "Removing";
    /** Node state */
    public static final String DOWNLOADING = "Downloading";
    /** Node state */
    public static final String ACTIVATING = "Activating";
    /** Node state */
    public static final String STOPPING = "Stopping";
    /** Node state */
    public static final String POLLING = "Polling";
    /** Node state */
    public static final String RESYNCING = "Resyncing";

    /** Agent no longer is available */
    public static final String TIMEOUT = OFF;

    /**
     * Each array below is read only by the static block, which copies it into the matching Vector.
     */
    private static final String[] downLoadStates = {
        AVAILABLE,
        POLLING,
        DOWNLOADED,
    };
    private static final String[] removeStates = { DOWNLOADED };
    private static final String[] startStates = { DOWNLOADED };
    private static final String[] stopStates = { RUNNING, SCHEDULED };
    /**
     * TIMEOUT is the same String object as OFF, so either name compares equal to a node marked
     * with the other.
     */
    private static final String[] timeoutStates = {
        INIT,
        REMOVING,
        DOWNLOADING,
        ACTIVATING,
        STOPPING,
        POLLING,
        RESYNCING
    };
    private static final String[] activeStates = {
        RUNNING,
        SCHEDULED,
        ACTIVATING,
    };

    /**
     * Created at declaration rather than in the block; both run in textual order before any getter
     * can be called, after the arrays above are set.
     */
    private static Vector validDownLoadStates = new Vector();
    private static Vector validRemoveStates;
    private static Vector validStartStates;
    private static Vector validStopStates;
    private static Vector validTimeoutStates;
    private static Vector validActiveStates;
    static {
        int i;
        for (i=0; i < downLoadStates.length; i++) {
            validDownLoadStates.addElement(downLoadStates[i]);
        }
        
        // Vector.contains uses equals, so a state looked up in these sets matches by text, not
        // only by identity.
        validRemoveStates = new Vector();
        for (i=0; i < removeStates.length; i++) {
            validRemoveStates.addElement(removeStates[i]);
        }

        validStartStates = new Vector();
        for (i=0; i < startStates.length; i++) {
            validStartStates.addElement(startStates[i]);
        }

        validStopStates = new Vector();
        for (i=0; i < stopStates.length; i++) {
            validStopStates.addElement(stopStates[i]);
        }

        validTimeoutStates = new Vector();
        for (i=0; i < timeoutStates.length; i++) {
            validTimeoutStates.addElement(timeoutStates[i]);
        }

        validActiveStates = new Vector();
        for (i=0; i < activeStates.length; i++) {
            validActiveStates.addElement(activeStates[i]);
        }
    }


    /**
     * Returns the live Vector, not a copy.
     */
    public static Vector getValidDownloadingStates() {
        return validDownLoadStates;
    }

    public static Vector getValidRemoveStates() {
        return validRemoveStates;
    }

    public static Vector getValidStartStates() {
        return validStartStates;
    }

    public static Vector getValidStopStates() {
        return validStopStates;
    }

    public static Vector getValidTimeoutStates() {
        return validTimeoutStates;
    }

    public static Vector getValidActiveStates() {
        return validActiveStates;
    }
}
