/*
 * An ActionEvent that also carries a DefaultListModel of program entries, which getProgramNames
 * returns unchanged.
 */
package com.hp.sentinal.program;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;

public class ProgramActionEvent extends ActionEvent
{
    private DefaultListModel programs;

    public ProgramActionEvent(Object source, int id, String command, DefaultListModel programs)
    {
	super(source, id, command);

	this.programs = programs;
    }

    public DefaultListModel getProgramNames()
    {
	return this.programs;
    }
}
