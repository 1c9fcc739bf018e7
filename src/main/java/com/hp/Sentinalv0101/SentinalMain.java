/*
 * Starts the intrusion-detection GUI. main applies the cross-platform look and feel; the
 * constructor then runs startup in a fixed order: the license check on first run, loading
 * templates and schedules, registering the view managers with the Mediator singleton, the help
 * system, the host list, communications and the main display. Last come the optional status and
 * alert syncs, which startup properties turn on. Several steps rely on earlier ones: the help key
 * binds to the system manager's root pane, and autoLoad waits for the host list to finish loading.
 */
package com.hp.Sentinalv0101;

import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.hostTable.HostList;
import com.hp.Sentinalv0101.hostTable.HostListManager;
import com.hp.Sentinalv0101.hostTable.HostTagList;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.systemTable.PreferenceDialog;
import com.hp.Sentinalv0101.systemTable.SystemManager;
import com.hp.Sentinalv0101.templateTable.MasterTemplateList;
import com.hp.Sentinalv0101.templateTable.TemplateSerializer;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class SentinalMain
{
    private DefaultListModel dlm;
    private NetworkNodeManager nnm;
    private HelpSet hs;
    HelpBroker hb;
    
    public static void main(String[] args)
    {
	try
	{
	    
	    // A failure to set the look and feel is ignored, so Swing keeps its default look and
	    // startup continues.
	    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	    
	}
	catch( ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e ){}

	new SentinalMain();
    }
    
    public SentinalMain()
    {
	Properties props = System.getProperties();
	String fs = props.getProperty("file.separator");
	
	// on a non-UNIX system, point user.dir at the absolute
	// working directory
	
	if ( !(fs.equals("/")) )
	{
	    // new File("").getAbsolutePath() resolves to the current working directory; the modified
	    // Properties object then replaces the system properties.
	    props.setProperty("user.dir", new File("").getAbsolutePath());
	    System.setProperties(props);
	}
	
	// check to see if system is initialized, else prompt with the license dialog
	
	if ( !(PropertyManager.getInstance().getBoolProperty("initialized")) )
	{
	    LicenseDialog dlicense = new LicenseDialog();
	    // The value 2 is WindowConstants.DISPOSE_ON_CLOSE.
	    dlicense.setDefaultCloseOperation(2);
	    // The dialog is modal, so this blocks until Accept (state 0), Reject or close (state 2).
	    // If the license text is missing, loadText has already set state 2 and the dialog is not
	    // shown, so the check below exits.
	    dlicense.showDialog();
	    if ( dlicense.getReturnState() == 2 )
	    {
		System.exit(0);
	    }
	    else
	    {
		// Saving the flag means later launches skip the license dialog.
		PropertyManager.getInstance().putBoolProperty("initialized", true);
		PropertyManager.getInstance().save();
	    }
	}
	
	// load any templates
	
	new TemplateSerializer();

	// place view objects into the mediator
	// obtain needed data for components
	
	MasterTemplateList.getInstance().reload();
	Mediator.getInstance().registerPreferenceManager(new PreferenceDialog());
	// One list model of schedule names is shared by both SystemManager and
	// ScheduleConfigurationManager, so they show the same entries.
	dlm = new DefaultListModel();
	
	// Build the schedules list
	
	ScheduleList.getInstance().validateSchedules();
	Enumeration e = ScheduleList.getInstance().elements();
	while(e.hasMoreElements()){
	    FileObjectInterface fo = (FileObjectInterface)e.nextElement();
	    dlm.addElement(fo.getName());
	}
	Mediator.getInstance().registerSystemManager(new SystemManager(dlm));
        // This must follow registerSystemManager, because buildHelpSystem binds the help key to
        // that manager's root pane.
        buildHelpSystem();
	Mediator.getInstance().registerScheduleConfigurationManager(new ScheduleConfigurationManager(dlm));
	HostListManager hostListManager = new HostListManager();
	Mediator.getInstance().registerHostListManager(hostListManager);
	// Busy-waits, yielding the CPU, until the host list reports that it has loaded; autoLoad below
	// depends on it.
	while ( !(HostList.getInstance().isLoaded()) )
	{
	    Thread.yield();
	}
	hostListManager.autoLoad();

	// initialize the communications manager
	
	HostTagList.getInstance();
	// Called only to create the singletons.
	IdsCommunicationsManager.getInstance();
	
	// prepare to display everything
	
	Mediator.getInstance().displaySystemManager();
	
	// begin by obtaining status, if enabled
	
	if ( PropertyManager.getInstance().getBoolProperty("startup_status_sync") )
	{
	    Mediator.getInstance().getSystemManager().statusPollAtStartup();
	}
	
	// proceed with an alert sync, if enabled
	
	if ( PropertyManager.getInstance().getBoolProperty("startup_alert_sync") )
	{
	    // Both managers must report that a resync is allowed before resyncAtStartup runs; each
	    // loop spins with yield until then.
	    while ( !Mediator.getInstance().getSystemManager().getIsOkToResync() )
	    {
		Thread.yield();
	    }
	    while ( !NetworkNodeManager.getInstance().getIsOkToResync() )
	    {
		Thread.yield();
	    }
	    Mediator.getInstance().getSystemManager().resyncAtStartup();
	}
	
	// set startup completion information
	
	Mediator.getInstance().getSystemManager().setStartupCompleted();
    }
    private void buildHelpSystem ()
    {
        try {

	    URL hsurl = HelpSet.findHelpSet(null,
	    PropertyManager.getInstance().getProperty("helpDirectory") +
	    File.separator +
	    PropertyManager.getInstance().getProperty("helpSetName"));

	    // A null URL is turned into a HelpSetException, so it is reported as "Unable to locate
	    // Help Set".
	    if (hsurl == null)
		throw (new HelpSetException(""));
	    hs = new HelpSet(null, hsurl);
	    hb = hs.createHelpBroker();
	    hb.enableHelpKey(Mediator.getInstance().getSystemManager().getRootPane(), "C1_Summary", hs);
	    
	    // initPresentation builds JavaHelp's merged index, which is slow.
	    // Run it in a separate thread so loading the GUI isn't held up.
	    
	    new Thread() {
		public void run() {
		    // The thread reads the hb field, which is assigned before start.
		    hb.initPresentation();
		}
	    }.start();

	    Mediator.getInstance().registerHelpSet(hs);
	    Mediator.getInstance().registerHelpBroker(hb);
    	} catch (HelpSetException e) {
	    showHelpError ("Unable to locate Help Set");
	    return;
    	} catch (Exception e) {
	    showHelpError ("Unable to create Help Set");
	    return;
    	}
    }
    
    private void showHelpError (String message)
    {
        // Registering nulls leaves the Mediator without a help set or help broker after a failure.
        Mediator.getInstance().registerHelpSet (null);
        Mediator.getInstance().registerHelpBroker (null);
	JOptionPane.showMessageDialog (null, message,
				"Help System Error", JOptionPane.ERROR_MESSAGE);
    }
}
