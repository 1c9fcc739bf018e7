/*
 * Entry point and controller of the console: main loads trace and properties, builds help and
 * windows, checks the monitor connection, shows a license dialog on first run, opens the system
 * view and optionally polls status and resyncs alerts. Windows are created once in buildGUI and
 * registered with the Mediator; later show calls only reveal them or bring them to the front. A
 * one-second Swing timer drains events from IdsMonData and passes alerts and progress updates to
 * the system manager window. exitApplication is the confirmed exit path that saves properties and
 * cleans up before ending the process.
 */
package com.hp.sentinal;

import com.hp.sentinal.idsmon.AlertEvent;
import com.hp.sentinal.idsmon.IdsMonData;
import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.program.ProgramSelectionListDialog;
import com.hp.sentinal.program.SignatureGroupListDialog;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

///////////////////////////////////////////////////////////////////////////////
//
// Praesidium IDS/9000
// system controller for the Praesidium system
//
///////////////////////////////////////////////////////////////////////////////

public class SentinalMain
{
	private  HostMgtJFrame hostMgt;
	private  SystemMgt2JFrame systemMgt;
	private  AlertBws2JFrame alertBrowser;
	private  Timer timer;
	private  SignatureGroupListDialog groupList;
	private  ProgramSelectionListDialog program;
	private  HelpBroker mainHB;
	private  HelpSet mainHS;
	private  String c_platform = null;

	private void setPlatform(String platform)
	{
		c_platform = platform;
	}

	//////////////////////////////////////////////////////
	// private methods
	//////////////////////////////////////////////////////

	private void initialize()
	{
		// Help is built before the windows, which enable their help buttons through it; the timer
		// starts only after the platform check, which exits on failure.
		buildHelpSystem();
		buildGUI();
		checkPlatform();
		// javax.swing.Timer fires on the event dispatch thread, so TimerListener updates the
		// windows on the same thread as user input.
		timer = new Timer(1000, new TimerListener());
		timer.start();
	}

	private void buildHelpSystem()
	{
		try
		{
			URL hsURL = HelpSet.findHelpSet(null, "help/Sentinal.hs");
			mainHS = new HelpSet(null, hsURL);
			mainHB = mainHS.createHelpBroker();
			// Reads the help window location from properties, which is why main calls Props.load
			// before initialize.
			mainHB.setLocation(Props.getLocation("help"));
		}
		catch (HelpSetException ee)
		{
			// Every window enables its help buttons through mainHB, so an empty help set stands in
			// and the console runs without help.
			JOptionPane.showMessageDialog(null, "Could not find Sentinal.hs", "Help System Error", JOptionPane.ERROR_MESSAGE);
			mainHS = new HelpSet();
			mainHB = mainHS.createHelpBroker();
		}
	}

	public HelpBroker getMainHB()
	{
		return mainHB;
	}

	public HelpSet getMainHS()
	{
		return mainHS;
	}

	private void buildGUI()
	{
		Mediator mediator = Mediator.getInstance();
		mediator.registerSentinalMain(this);
		groupList = new SignatureGroupListDialog();
                mediator.registerGroupList(groupList);
		program = new ProgramSelectionListDialog();
                mediator.registerProgram(program);
                systemMgt = new SystemMgt2JFrame();
		systemMgt.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		mediator.registerSystemManager(systemMgt);
                hostMgt = new HostMgtJFrame();
		hostMgt.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		mediator.registerHostManager(hostMgt);
        	// Each node table is given the other table's action listener, so actions in the host
        	// table reach the system table and the reverse.
        	hostMgt.hostNodeTable.addActionListener(
                	systemMgt.sysNodeTable.getActionListener());

        	systemMgt.sysNodeTable.addActionListener(
                	hostMgt.hostNodeTable.getActionListener());
	}

	private void checkPlatform()
	{
		// c_platform is null when no command-line argument was given; a failed init exits with
		// status 1 before any window has been shown.
		if(!IdsMonData.init(c_platform))
		{
			System.out.println("An error occurred initializing secure network connections");
			System.out.println("Another instance of the Praesidium user interface may be running.");
			System.out.println("Only one instance of the user interface may run at any given time.");
			System.out.println("Alternatively, did you generate the communication keys as described in\n Chapter 2 of the manual?");
			System.out.println("Exiting");
			System.exit(1);
		}
	}

	private void setStartupCompleted()
	{
		systemMgt.setStartupCompleted();
	}

	public static void main(String[] args)
	{
		boolean showHostView = false;
 		SentinalMain sentinalMain = new SentinalMain();

		try{
			// Any failure here is ignored and the default look and feel stays.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) { }

		if(args.length > 0){
			sentinalMain.setPlatform(args[0]);		//grabs platform from command line.
		}
		Trace.init("trace.log");
		Props.load();
		sentinalMain.initialize();

		//show the License agreement
		if(!Props.getBoolProperty("initialized")){
			LicenseDialog licAgreement = new LicenseDialog();
		    	licAgreement.setDefaultCloseOperation(WindowConstants.
				DISPOSE_ON_CLOSE);
			licAgreement.showDialog();
			if(licAgreement.getReturnState() == JOptionPane.CANCEL_OPTION) System.exit(0);

			// Accepting also opens the host view, counted as a second open window.
			showHostView = true;
		}
		Props.putBoolProperty("initialized", true);
		sentinalMain.mainHB.initPresentation();		  //  initialize swing help system
		sentinalMain.showSystemView();
		if(showHostView)sentinalMain.showHostView();
		sentinalMain.systemMgt.initializeSystemTable(sentinalMain.hostMgt.getHostNameList(),
				sentinalMain.hostMgt.getIPAddressList());

		if(Props.getBoolProperty("startup_status_sync"))
			sentinalMain.systemMgt.statusPollAtStartup();
		if(Props.getBoolProperty("startup_alert_sync"))
			sentinalMain.systemMgt.resyncAtStartup();
		// Marked complete only after the optional status poll and alert resync above have been
		// issued.
		sentinalMain.setStartupCompleted();
	}

	public boolean exitApplication(JFrame thisClass)
	{
		Toolkit.getDefaultToolkit().beep();

		// Any answer other than Yes, including closing the prompt, returns false, so this method
		// never returns true and the caller keeps its window.
		if (JOptionPane.showConfirmDialog(thisClass,
			"Do you really want to exit?", "Praesidium IDS/9000 - Exit", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
		{
			Props.save();
			// Pending alert and error browser updates are checked before the monitor data is
			// cleaned up and the process ends.
			Mediator.getInstance().getSystemManager().checkAlertUpdates();
			Mediator.getInstance().getSystemManager().checkErrorBrowserUpdates();
			IdsMonData.cleanup();
			System.exit(0);
		}
		return false;
	}

	public void showProgramView()
	{
		// Program and group dialogs are not counted in the Mediator's open-window count, unlike
		// the system and host views below.
		if (program.isVisible())
		{
			program.toFront();
		}
		else
		{
			program.setVisible(true);
		}
	}


	public void showProgramEdit(String program)
	{
		this.program.editProgram(program);
	}

	public void showGroupView()
	{
		if (groupList.isVisible())
		{
			groupList.toFront();
		}
		else
		{
			groupList.setVisible(true);
		}
	}

	public void showSystemView()
	{
		if (systemMgt.isVisible())
		{
			systemMgt.toFront();
		}
		else
		{
			Mediator.getInstance().incOpenWindowCount();
			systemMgt.setVisible(true);
		}

	}

	public void showHostView()
	{
		if (hostMgt.isVisible())
		{
			hostMgt.toFront();
		}
		else
		{
			Mediator.getInstance().incOpenWindowCount();
			hostMgt.setVisible(true);
		}

	}

	public void showPreferences(JFrame parent)
	{
		// A fresh modal dialog is built on each call and disposed on close; show blocks until it
		// closes.
		prefsDialog pDialog = new prefsDialog(parent);
		pDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pDialog.setModal(true);
		pDialog.setTitle("Praesidium IDS/9000 Preferences");
		pDialog.setLocationRelativeTo(parent);
		pDialog.show();
	}

	//////////////////////////////////////////////////////
	// Inner Classes
	//////////////////////////////////////////////////////

	class TimerListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object obj = null;

			// drain all pending monitor events
			while((obj = IdsMonData.TickHandler()) != null) {
				// AlertEvent is tested first, so an object of both types goes to displayAlert; any
				// other object is dropped.
				if(obj instanceof AlertEvent) {
					systemMgt.displayAlert((AlertEvent) obj);
				}
				else if(obj instanceof IdsMonEvent) {
					systemMgt.updateProgress((IdsMonEvent) obj);
				}
			}
		}
	}
}
