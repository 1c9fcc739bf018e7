/*
 * Keeps process-wide references to the main windows and the JavaHelp objects in one lazily created
 * instance, so components can reach each other through it instead of holding references directly.
 * Each reference is set by its register call before use. The three display*Manager frame methods
 * skip an unregistered window, while getSystemManagerCenter, setSelectedSchedule,
 * displayPreferenceManager and forceExit dereference their field without a null check.
 * displayHelpPage needs both the help set and the broker.
 */
package com.hp.Sentinalv0101.util;

import com.hp.Sentinalv0101.ScheduleConfigurationManager;
import com.hp.Sentinalv0101.hostTable.HostListManager;
import com.hp.Sentinalv0101.systemTable.PreferenceDialog;
import com.hp.Sentinalv0101.systemTable.SystemManager;

import java.awt.Component;
import java.awt.Point;

import javax.help.BadIDException;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.swing.JOptionPane;

public class Mediator
{
private static Mediator theInstance = null;

private ScheduleConfigurationManager scheduleConfigurationManager;
private HostListManager hostListManager;
private SystemManager systemManager;
private PreferenceDialog preferenceManager;
private HelpSet helpSet;
private HelpBroker helpBroker;

private Mediator()
{
}

public static Mediator getInstance()
{
	if (theInstance == null)
		theInstance = new Mediator();
	return theInstance;

}

public void registerSystemManager(SystemManager systemManager)
{
	this.systemManager = systemManager;
}

public SystemManager getSystemManager()
{
	return systemManager;
}

public void displaySystemManager()
{
	if (systemManager != null)
	{
		systemManager.setVisible(true);
		// setVisible alone leaves a minimized frame iconified, so its state is reset to NORMAL to
		// bring it back on screen.
		if (systemManager.getState() == SystemManager.ICONIFIED)
		{
			systemManager.setState(SystemManager.NORMAL);
		}
	}
}

public Point getSystemManagerCenter()
{
	int width = systemManager.getWidth();
	int height = systemManager.getHeight();
	Point location = systemManager.getLocation();
	// Center is the top-left corner plus half the size; e.g. location (100, 50) with size 800x600
	// gives (500, 350).
	int x = (int) location.getX() + (width / 2);
	int y = (int) location.getY() + (height / 2);
	return new Point(x, y);
}

public void registerHostListManager(HostListManager hostListManager)
{
	this.hostListManager = hostListManager;
}

public HostListManager getHostListManager()
{
	return hostListManager;
}

public void displayHostListManager()
{
	if (hostListManager != null)
	{
		hostListManager.setVisible(true);
		if (hostListManager.getState() == HostListManager.ICONIFIED)
		{
			hostListManager.setState(HostListManager.NORMAL);
		}
	}
}

public void registerScheduleConfigurationManager(ScheduleConfigurationManager
	scheduleConfigurationManager)
{
	this.scheduleConfigurationManager = scheduleConfigurationManager;
}

public void setSelectedSchedule(String schedule)
{
	scheduleConfigurationManager.setSelectedSchedule(schedule);
}

public void displayScheduleConfigurationManager()
{
	if (scheduleConfigurationManager != null)
	{
		scheduleConfigurationManager.setVisible(true);
		if (scheduleConfigurationManager.getState() == ScheduleConfigurationManager.ICONIFIED)
		{
			scheduleConfigurationManager.setState(ScheduleConfigurationManager.NORMAL);
		}
	}
}

public void registerPreferenceManager(PreferenceDialog preferenceManager)
{
	this.preferenceManager = preferenceManager;
}

public void displayPreferenceManager()
{
	preferenceManager.setVisible(true);
}

public void registerHelpSet(HelpSet helpSet)
{
	this.helpSet = helpSet;
}

public void registerHelpBroker(HelpBroker helpBroker)
{
	this.helpBroker = helpBroker;
}

// Display help information on the indicated ID
public void displayHelpPage(String helpID, java.awt.Component locationRef)
{
		Trace.getInstance().println("Mediator", Trace.INFO, "displayHelpPage: Called with helpID=" + helpID);
		if (helpBroker != null && helpSet != null)
		{
			// Place the help window at the location of the indicated component.

			helpBroker.setLocation(locationRef.getLocation());

			try
			{
				// An empty or null ID only prints a message; the code still goes on to create the
				// ID, and any failure from that is handled by the catches below.
				if (helpID == null || helpID.equals(""))
				{
					System.out.println("SOMETHING BAD WITH HELPID");
				}

				// setCurrentID throws BadIDException for an ID not in the help set's map; each of
				// the three failures is logged at MAJOR and the help window is not shown.
				helpBroker.setCurrentID(Map.ID.create(helpID, helpSet));
				helpBroker.setDisplayed(true);
			}
			catch (NullPointerException e)
			{
				Trace.getInstance().println("Mediator", Trace.MAJOR, "displayHelpPage: NullPointerException displaying for helpID " + helpID + "\n" + e);
			}
			catch (InvalidHelpSetContextException e)
			{
				Trace.getInstance().println("Mediator", Trace.MAJOR, "displayHelpPage: InvalidHelpSetContextException displaying for helpID " + helpID + "\n" + e);
			}
			catch (BadIDException e)
			{
				Trace.getInstance().println("Mediator", Trace.MAJOR, "displayHelpPage: BadIDException displaying for helpID " + helpID + "\n" + e);
			}
		}
		else
		{
			Trace.getInstance().println("Mediator", Trace.MAJOR, "displayHelpPage: Internal Error: helpBroker or helpSet set to null.");
		}
	}

public void forceExit(String msg)
{
	// The modal dialog blocks until the user dismisses it, so the application exits only after the
	// message has been acknowledged.
	JOptionPane.showMessageDialog(systemManager, msg, "Fatal Error",
		JOptionPane.ERROR_MESSAGE);
	systemManager.exitApplication();

}

};
