/*
 * Carries a HostElement alongside the usual action command, so listeners can learn which host an
 * event concerns; it may be null.
 */
package com.hp.sentinal.nodetable;

import java.awt.event.ActionEvent;

public class HostActionEvent extends ActionEvent {
    HostElement he = null;

    public HostActionEvent(
        Object source,
        int id,
        String command,
        HostElement e) {
        super(source, id, command);
        he = e;
    }

    public HostElement getHostElement() {
        return he;
    }
}
