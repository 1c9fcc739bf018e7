package com.hp.sentinal.nodetable;

/** This class is used to represent a host table entry on the gui.
 */
public class HostElement extends NodeElement implements Cloneable {
    /** Undefined change type */
    public static final int NO_CHANGE = 0;
    /** Changed Element */
    public static final int UPDATED = 1;
    /** Added Element */
    public static final int INSERTED = 2;
    /** Removed Element */
    public static final int DELETED = 3;

    /** No error */
    public static final int NO_ERROR = 0;
    /** Node error state */
    public static final int MISSING = 1;
    /** Node error state */
    public static final int DUPLICATE = 2;
    /** Node error state */
    public static final int INVALID = 3;
    /** Node error state */
    public static final int LOCKED = 4;

    /** Node error state.  Not saved to file. */
    transient int node_error = 0;
    /** Lock against changes.  Not saved to file. */
    transient boolean change_lock = false;
    /**
     * The order of the constants matters. setChangeType only raises the value, so NO_CHANGE <
     * UPDATED < INSERTED < DELETED. For example, UPDATED then INSERTED gives INSERTED, but
     * INSERTED then UPDATED stays INSERTED.
     */
    transient int change_type = NO_CHANGE;

    public HostElement() {
        super(3);
    }

    /**
     * The given type is stored directly, bypassing the only-raise rule of setChangeType.
     */
    public HostElement(int type) {
        super(3);
        change_type = type;
    }

    public void setChangeLock(boolean lock) {
        change_lock = lock;
    }

    public boolean getChangeLock() {
        return change_lock;
    }

    public int getChangeType() {
        return change_type;
    }

    /** Change types never go backwards; a lower change type is ignored.
     */
    public void setChangeType(int t) {
        if (t > change_type) {
            change_type = t;
        }
    }

    /**
     * This field is separate from change_lock. The IP renderer colours a row yellow for any value
     * other than NO_ERROR.
     */
    public void setNodeError(int e) {
        node_error = e;
    }

    public int getNodeError() {
        return node_error;
    }

    /** Copy method */
    public Object clone() {
        return super.clone();
    }
}
