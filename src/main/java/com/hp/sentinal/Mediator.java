/*
 * Process-wide registry, created lazily on the first getInstance call, through which windows reach
 * the main controller, the system and host manager frames, the group and program dialogs and the
 * help system, instead of holding references to each other. It also counts open top-level windows
 * so that closing the last one goes through the exit confirmation.
 */
package com.hp.sentinal;

import com.hp.sentinal.program.ProgramSelectionListDialog;
import com.hp.sentinal.program.SignatureGroupListDialog;

import java.awt.Point;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;

public class Mediator
{
	private static Mediator theInstance = null;

	private SentinalMain sentinalMain;
	private HostMgtJFrame hostManager;
	private SystemMgt2JFrame systemManager;
	private AlertBws2JFrame alertBrowser;
	private SignatureGroupListDialog groupList;
	private ProgramSelectionListDialog program;
	private int numberOfOpenWindows = 0;

	private Mediator()
	{
	}

	public static Mediator getInstance()
	{
		if (theInstance == null)
			theInstance = new Mediator();
		return theInstance;
	}

	public void registerSentinalMain(SentinalMain sm) {
		sentinalMain = sm;
	}

	public SentinalMain getSentinalMain() {
		return sentinalMain;
	}

	public void registerHostManager(HostMgtJFrame hm) {
		hostManager = hm;
	}

	public HostMgtJFrame getHostManager() {
		return hostManager;
	}

	public void registerSystemManager(SystemMgt2JFrame sm) {
		systemManager = sm;
	}

	public SystemMgt2JFrame getSystemManager() {
		return systemManager;
	}

	public Point getCenterPosition()
	{
		// Falls back to the origin when no system manager has been registered yet.
		if(systemManager != null){
			return systemManager.getCenterPosition();
		} else {
			return new Point(0,0);
		}
        }

	public void registerGroupList(SignatureGroupListDialog sg) {
		groupList = sg;
	}

	public SignatureGroupListDialog getGroupList() {
		return groupList;
	}

	public void updateGroupSelectionList() {
		// Requires registerGroupList first; with none registered this throws NullPointerException.
		getGroupList().refreshGroupList();
	}

	public void registerProgram(ProgramSelectionListDialog psl) {
		program = psl;
	}

	public ProgramSelectionListDialog getProgram() {
		return program;
	}

	public void updateScheduleSelectionList() {
		getProgram().refreshProgramList();
	}

	public HelpBroker getMainHB()
	{
		return getSentinalMain().getMainHB();
	}

	public HelpSet getMainHS()
	{
		return getSentinalMain().getMainHS();
	}

	public void incOpenWindowCount()
	{
		numberOfOpenWindows++;
	}

	/* Closing the last open window asks whether to exit the application */
	public boolean decOpenWindowCount(JFrame jf)
	{
		boolean goodDecrement = true;
		// With a count of 1, closing asks to exit; exitApplication either ends the process or
		// returns false, so the count stays 1 and the caller keeps the window open. With 2 or more
		// the count simply drops.
		if((numberOfOpenWindows - 1) <= 0)
		{
			goodDecrement = exitApplication(jf);
		}
		if(goodDecrement) numberOfOpenWindows--;
		return goodDecrement;
	}

	public boolean exitApplication(JFrame jf)
	{
		return sentinalMain.exitApplication(jf);
	}
}
