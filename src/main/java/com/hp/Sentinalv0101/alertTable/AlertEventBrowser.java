package com.hp.Sentinalv0101.alertTable;

import com.hp.Sentinalv0101.commonComponents.BrowserToolBar;
import com.hp.Sentinalv0101.commonInterfaces.AbsEventBrowser;
import com.hp.Sentinalv0101.commonInterfaces.AbsSortableTable;
import com.hp.Sentinalv0101.commonInterfaces.AbsTableModel;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.MergeSorter;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.Sentinalv0101.util.TableEntryObjectSortComparator;
import com.hp.sentinal.alerttable.AlertDetail;
import com.hp.sentinal.customListChooser.Command;

import java.io.File;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Extends from AbsEventBrowser and adds Alert specific features: includes a toolbar
 * with command buttons. This class defines the command objects used by the toolbar
 * and the alert table menu.
 * 
 *@see AbsEventBrowser
 */
public class AlertEventBrowser extends AbsEventBrowser {
    // index of last alert found unseen (used by gotoNextUnseen)
    private int lastUnseenIndex;
    // Used to sort alerts when inserting: similar to the sort mechanism within insert
    private TableEntryObjectSortComparator insertComparator;
    /**
     * Latest UTC time at load, used as the starting point when resyncing with an IDS.
     */
    private String startupTime;
    
    // boolean stating that the alerts have actually been loaded
    private boolean alertsLoaded;
    private String hostName;

    /**
     * Constructor for the AlertBrowser class.
     * 
     * @param hostName Name (String representation) of the network host associated 
     *        with the alerts displayed by this browser.
     * @param displayFrame Parent JFrame in which this object's browser will be 
     *        displayed.
     * @param singleViewPane Parent JScrollPane in which this object's browser will be 
     *        displayed when in the single view mode.
     */
    public AlertEventBrowser(String hostName, JFrame displayFrame, JScrollPane singleViewPane) {
        super(displayFrame, singleViewPane);
        this.hostName = hostName;
        // This is used to sort alerts when inserting: similar to the sort mechanism within insert
        insertComparator = new TableEntryObjectSortComparator(0, true);        

        // build the name of the alert log file for this host
        String alertLogName = PropertyManager.getInstance().getProperty("alert_log");
        String logFileName;
        // A host name containing a path separator is taken as the path itself. Otherwise the file
        // goes under user.dir and the logDirectory property; for example, host "nodeA" gives
        // user.dir/logDirectory/nodeA followed by the alert_log value.
        if (hostName.indexOf(File.separator) >= 0)
            logFileName = hostName;
        else
            logFileName = System.getProperty("user.dir") + 
                          File.separator + PropertyManager.getInstance().getProperty("logDirectory") +
                          File.separator + hostName;
        // Appends the alert_log suffix only once, so a path already ending with it is kept as is.
        if(!logFileName.endsWith(alertLogName))      
            logFileName += alertLogName; 

        // Each row pairs with the command at the same index in commandList, so icon, tooltip and
        // command must keep the same order in both arrays.
        Object[][] rowData = {{null, GUIIcons.getInstance().getIcon(14), null, "Mark all Alerts as Seen"},
                              {null, GUIIcons.getInstance().getIcon(15), null, "Mark all Alerts as Unseen"},
                              {null, GUIIcons.getInstance().getIcon(16), null, "Mark the selected Alerts as Seen"},
                              {null, GUIIcons.getInstance().getIcon(17), null, "Mark the selected Alerts as Unseen"},
                              {null, GUIIcons.getInstance().getIcon(18), null, "Goto the Next Unseen Alert"},
                              {null, GUIIcons.getInstance().getIcon(6), null, "Delete the selected Alerts"},
                              {null, GUIIcons.getInstance().getIcon(3), null, "Display help information"}};

        Command menuAllSeenCommand = new AllSeenCommand();
        Command menuAllNotSeenCommand = new AllNotSeenCommand();
        Command menuSeenCommand = new SeenCommand();
        Command menuNotSeenCommand = new NotSeenCommand();
        Command menuNextCommand = new NextUnseenCommand();
        Command menuDeleteCommand = new DeleteCommand();
        Command menuHelpCommand = new HelpCommand();
        Command menuSelectAll = new SelectAllCommand();

        Command[] commandList = {menuAllSeenCommand,
                                 menuAllNotSeenCommand,
                                 menuSeenCommand,
                                 menuNotSeenCommand,
                                 menuNextCommand,
                                 menuDeleteCommand,
                                 menuHelpCommand};

        // labelList and menuCommandList are parallel arrays; each empty label sits at the same
        // index as a null command.
        String[] labelList = {"Select All Alerts",
                              "",
                              "Mark All Alerts As Seen",
                              "Mark All Alerts As Unseen",
                              "Mark Selected Alerts As Seen",
                              "Mark Selected Alerts As Unseen",
                              "Go To Next Unseen Alert",
                              "",
                              "Delete"};

		Command[] menuCommandList = {menuSelectAll,
		                             null,
                                     menuAllSeenCommand,
                                     menuAllNotSeenCommand,
                                     menuSeenCommand,
                                     menuNotSeenCommand,
                                     menuNextCommand,
                                     null,
                                     menuDeleteCommand};
                                     
                              
        // instantiate the toolbar to display the corresponding icons, tooltips and command objects
        this.setToolBar(new BrowserToolBar(rowData, commandList));
        // instantiate the file manager and the detail field
        this.setDetailField(new AlertDetail());
        // The alert_log value doubles as the file manager's extension. File manager and table must
        // both exist before the loadFile call below.
        this.setFileManager(new AlertEventFileManager(displayFrame, logFileName, alertLogName));
        // instantiate the table to view the events
        this.setEventTable(new AlertEventTable(new AlertEventTableModel(), 
                                               PropertyManager.getInstance().getDefaultAlertEventSortIndex(), 
                                               this, labelList, menuCommandList));

        // load the Alert Events        
        loadFile(logFileName, "Loading Alert Events for: " + hostName, false);
    }
    
        
    // refreshes the table of the System Manager
    public void updateSystemManagerTable() {
        // Called after each change to the alerts so the System Manager's table reflects them.
        Mediator.getInstance().getSystemManager().getBrowser().getEventTable().updateTable();
    }
    
    /**
     * Marks all the entries having the specified status.
     * 
     * @param isAllAcknowledgedCmd Indicates whether to mark all the entries 
     *                             as Acknowledged or not.
     */
    public void markAll(boolean isAllAcknowledgedCmd) {
        // Changes every entry in the model, not just the selected ones, then marks the file as
        // changed and refreshes both tables.
        Enumeration enumeration =  getEventTable().getModel().allEntries();
        
        while(enumeration.hasMoreElements()) {
                ((AlertEvent)enumeration.nextElement()).setAlertSeen(isAllAcknowledgedCmd);
        }
        
        getEventTable().updateTable();
        setEntriesChanged(true);
        updateSystemManagerTable();
    }
    
    /**
     * Sets browser information for this AlertEventBrowser. This includes:
     * startup data used to synchronize with an IDS, and
     * a boolean for alerts loaded status.
     */
    public void setBrowserInformation() {
        // Must run after loading. Until then getStartupTime returns null and getIsAlertsLoaded
        // returns false.
        startupTime = getLatestAlertEventTime();
        alertsLoaded = true;
    }
    
    /**
     * Returns the status of alerts after they have been loaded or not.
     * 
     * @return AlertLoaded status of this AlertBrowser.
     */
    public boolean getIsAlertsLoaded() {
        return alertsLoaded;
    }

    /**
     * Returns the time at which alert statup information was retrieved from
     * this AlertBrowser, used to resync with an IDS.
     */
    public String getStartupTime() {
        return startupTime;
    }
    
    /**
     * Removes duplicate entries from the (resynced) alert table and re-sorts
     * the table.
     */
    public void removeDuplicateEntries() {
	    // Removes local alerts that an IDS sent again during a resync. Two entries count as
	    // duplicates when their toString lines match but for the seen flag, which the resynced
	    // alert takes over from the local one.
	    Vector resyncedAlertVector = new Vector();
	    AbsTableModel absTableModel = getEventTable().getModel();
	    Vector vectorToSort = absTableModel.getData();
	    TableEntryObjectSortComparator utcCompararator = 
	        new TableEntryObjectSortComparator(AlertEvent.UTC_COLUMN, true);
        
        // Sorts the model's data by UTC ascending. UTC values are compared as strings, so this
        // order matches time only for fixed-width, year-first values such as "20000101000000".
        MergeSorter.getInstance().sort(utcCompararator, vectorToSort); 
        
        for(Enumeration i = vectorToSort.elements(); i.hasMoreElements(); ) {
            AlertEvent alert = (AlertEvent)i.nextElement();
            if (alert.getIsResyncedAlert())
                resyncedAlertVector.addElement(alert);
        }
        
        if (resyncedAlertVector.size() > 0) {
	        // sort the resyncedAlertVector on utc time
	        MergeSorter.getInstance().sort(utcCompararator, resyncedAlertVector);   
	        
	        // get first alert added during synchronization
	        AlertEvent firstEvent = (AlertEvent)resyncedAlertVector.firstElement();
	        String firstEventUTCTime = (String)firstEvent.getColumnData(AlertEvent.UTC_COLUMN);
	        
	        // Becomes the first index whose UTC is not earlier than the earliest resynced alert.
	        // Older local alerts cannot be duplicates and are skipped.
	        int compStartIndex = 0;
            
            // find where to start in the alertVector (based on the first resynced alert)            
            for(Enumeration i = vectorToSort.elements(); i.hasMoreElements(); compStartIndex++) {
                AlertEvent alert = (AlertEvent)i.nextElement();
                String utcTime = ((String)alert.getColumnData(AlertEvent.UTC_COLUMN));
                if (utcTime.compareTo(firstEventUTCTime) >= 0)
                    break;
            }
            
            // load the contents from the alert vector (from compStartIndex to the end)
            AlertEvent alertArray[] = 
                (AlertEvent[])vectorToSort.subList(compStartIndex,vectorToSort.size()).toArray(new AlertEvent[0]);
        	// load the contents of the resync vector
	        AlertEvent resyncAlertArray[] = (AlertEvent[])resyncedAlertVector.toArray(new AlertEvent[0]);
	        
	        // search the entire alertVector if necessary
	        for (int i=0, j=0; i < resyncAlertArray.length && j < alertArray.length; ) {
	            // Two-pointer walk over both UTC-ordered arrays. Resynced alerts in the local
	            // array are passed over; a match deletes the local copy and advances both;
	            // otherwise the side with the earlier UTC advances.
	            AlertEvent alert = alertArray[j];
	            AlertEvent resyncedAlert = resyncAlertArray[i];
	            
	            if(alert.getIsResyncedAlert())
	                j++;
	            else if (resyncedAlert.toString().substring(1).equals(alert.toString().substring(1))) {
	                resyncedAlert.setAlertSeen(alert.getEntrySeen());
	                // Deletes through the model. alertArray is a separate array built by toArray,
	                // so the indices being walked stay valid.
	                absTableModel.deleteEntry(alert);
	                j++;
                    i++;    
	            }
	            else if (((String)alert.getColumnData(AlertEvent.UTC_COLUMN)).compareTo(((String)resyncedAlert.getColumnData(AlertEvent.UTC_COLUMN))) > 0)
	                i++;
	            else
	                j++;
	        }
	        
	        // Iterate through the local table and make the appropriate alerts unresynced alerts
	        for(Enumeration i = resyncedAlertVector.elements(); i.hasMoreElements(); ) {
	            ((AlertEvent)i.nextElement()).setIsResyncedAlert(false);
	        }
        }        
        
        // Restores the user's chosen sort column and direction, replacing the UTC order used
        // above.
        int currentSortIndex = ((AbsSortableTable)getEventTable()).getCurrentSortIndex();
        boolean isAlertSortAscending = ((AbsSortableTable)getEventTable()).getAscendingSort();
        ((AbsSortableTable)getEventTable()).sort(currentSortIndex, isAlertSortAscending );
        
        forceTableUpdate();
    }
    
    /**
     * Returns the highest (most severe) severity found within the alerts of this AlertEventBrowser.
     * 
     * @return The most severe (lowest value) severity found within the alerts of this AlertEventBrowser.
     */
    public int getMaxSeverity() {
        // Lower numbers are more severe. Missing or non-numeric severities count as
        // Integer.MAX_VALUE, which is also the result for an empty table.
        int maxSeverity = Integer.MAX_VALUE; 
        int currentEntrySeverity;
        String severityStr;
        int severityInt;

        Enumeration enumeration =  getEventTable().getModel().allEntries();

        while(enumeration.hasMoreElements()) {
            AlertEvent entry = (AlertEvent)enumeration.nextElement();
            severityStr = (String)entry.getColumnData(AlertEvent.SEVERITY_COLUMN);
            if(severityStr == null || severityStr.equals("")) {
              severityInt = Integer.MAX_VALUE;
            }
            else {
                try {
                    severityInt = Integer.parseInt(severityStr);
                }
                catch(NumberFormatException e) {
                    severityInt = Integer.MAX_VALUE;
                }
            }
            currentEntrySeverity = severityInt;

            if (currentEntrySeverity < maxSeverity)
                maxSeverity = currentEntrySeverity;                
        }
        return maxSeverity;
    }

    /**
     * Returns the highest (most severe) severity found within the unseen alerts of this AlertEventBrowser.
     * 
     * @return The most severe (lowest value) severity found within the unseen alerts of this AlertEventBrowser.
     */
    public int getMaxUnseenSeverity() {
        // The starting value here is 99. Severities of 99 or above, and missing or non-numeric
        // ones, never lower it, so they look the same as having no unseen alert.
        int maxSeverity = 99; // returned when no unseen alert is found
        int currentEntrySeverity;
        String severityStr;
        int severityInt;

        Enumeration enumeration =  getEventTable().getModel().allEntries();

        while(enumeration.hasMoreElements()) {
            try {
                AlertEvent entry = (AlertEvent)enumeration.nextElement();
                if(!entry.getEntrySeen()) {
                    severityStr = (String)entry.getColumnData(AlertEvent.SEVERITY_COLUMN);
                    if(severityStr == null || severityStr.equals("")) {
                      severityInt = Integer.MAX_VALUE;
                    }
                    else {
                        try {
                            severityInt = Integer.parseInt(severityStr);
                        }
                        catch(NumberFormatException e) {
                            severityInt = Integer.MAX_VALUE;
                        }
                    }
                    currentEntrySeverity = severityInt;

                    if (currentEntrySeverity < maxSeverity)
                        maxSeverity = currentEntrySeverity;
                }
            }
            catch(NoSuchElementException e) {
            }
        }
        return maxSeverity;
    }
    
    /**
     * Returns the number of alert entries contained in this browser.
     * 
     * @return Number of alert entries contained in this browser.
     */
    public int alertCount() {
        return getEventTable().getModel().getRowCount();
    }

    /**
     * Returns the number of unseen alert entries contained in this browser.
     * 
     * @return Number of unseen alert entries contained in this browser.
     */
    public int unseenAlertCount() {
        Enumeration enumeration =  getEventTable().getModel().allEntries();
        int unseenCount = 0;
        
        while(enumeration.hasMoreElements()) {
            AlertEvent entry = (AlertEvent)enumeration.nextElement();
            if(!entry.getEntrySeen()) {
                unseenCount++;
            }
        }
        return unseenCount;
    }

    /**
     * Marks the currently selected entries with the specified isSeenEntry value
     * (true/false) inside the specified AlertTable.
     * 
     * @param isCmdSeen Boolean flag indicating the new status of the entry.
     * @param update Whether to update the table afterwards.
     */
    public void markSelectedEntry(boolean isCmdSeen, boolean update) {
        // An empty selection changes nothing and does not mark the file as changed.
        int selection[] = getEventTable().getSelectedRows();
        
        if(selection == null || selection.length == 0)
            return;
        else {
            for(int i = 0; i < selection.length; i++) {
                ((AlertEvent)getEventTable().getModel().getRowEntry(selection[i])).setAlertSeen(isCmdSeen);
            }
            if (update)
                getEventTable().updateTable();
            setEntriesChanged(true);
            updateSystemManagerTable();
        }
    }

   /**
    * Makes the next unseen entry the current selection.
    */
    public void gotoNextUnseenAlert() {
        boolean unseenFound = false;                
        int counter = 0;
        int i = 0;
        // If this is -1 the skip loop does nothing and the search starts at row 0.
        lastUnseenIndex = getEventTable().getSelectedRow();

        AlertEvent entry = null;
        AbsTableModel absTableModel = getEventTable().getModel();
        // skip past the currently selected alert
        Enumeration enumeration =  absTableModel.allEntries();
        // Advances the enumeration past the selected row, so i ends at selection + 1.
        while(enumeration.hasMoreElements() && lastUnseenIndex >= i) {
            enumeration.nextElement();
            i++;
        }
        
        // if beyond the last alert, reset the enumeration
        if(!enumeration.hasMoreElements()) {
            enumeration =  absTableModel.allEntries();
            i = 0;
        }
        
        // search for the next unseen alert
        while(enumeration.hasMoreElements() && !unseenFound ) {
            entry = (AlertEvent)(enumeration.nextElement());
            if(!entry.getEntrySeen()) {
                // set flag           
                unseenFound = true;
                lastUnseenIndex = i;
                // store the counter
                counter = i;
                break;
            }
            i++;
        }
        
        // wrap to the first row when nothing was found after the selection
        if(!unseenFound && lastUnseenIndex >= 0) {
            enumeration =  absTableModel.allEntries();
            i = 0;
            while(enumeration.hasMoreElements() && !unseenFound && i <= lastUnseenIndex) {
                entry = (AlertEvent)(enumeration.nextElement());
                if(!entry.getEntrySeen()) {
                    unseenFound = true;
                    counter = i;
                }
                i++;
            }
            if(unseenFound)
                lastUnseenIndex = counter;
        }
        
        if(unseenFound) {
            // Reapplied after selecting, so this command leaves the entry's seen flag as it was
            // before the selection.
            boolean seenStatus = entry.getEntrySeen();
            // set the selection in the table at the last found entry visible
            getEventTable().setRowSelectionInterval(counter, counter);
            // keep the seen status the entry had before the selection
            entry.setAlertSeen(seenStatus);  
            // scrolls the table to show the selection
            getEventTable().scrollToEntry(counter); 
        }
    }
    
    /**
     * @inheritDoc
     */    
    public void addEntry(TableEntryObject entry, boolean updateView) {
        // Uses the table's current column and direction, so the new entry lands in sorted position
        // without re-sorting the whole table.
        insertComparator.setCompareColumn(getEventTable().getCurrentSortIndex());
        insertComparator.setAscending(getEventTable().getAscendingSort());
        int insertIndex = MergeSorter.getInstance().findInsertIndex(insertComparator, 
                                                                    getEventTable().getModel().getData(), 
                                                                    entry);
        getEventTable().getModel().addEntry(entry, insertIndex, updateView);
        
        // saveObjectToFile should only be called when the alert was received from an IDS
        if(((AlertEvent)entry).isNewAlert()) {
            // Alerts read from the log file are already in it; appending them again would write
            // duplicate lines.
            saveObjectToFile(getDefaultFileName(), entry);
            setEntriesChanged(true);
        }
        updateSystemManagerTable();        
    }
    
    /**
     * @inheritDoc
     */    
    public void deleteEntry() {
        // Entries are removed first. Then the detail text, which may still show a deleted alert,
        // is cleared, the System Manager is refreshed and the file is marked as changed.
        super.deleteEntry();         
        clearDetailField(); 
        updateSystemManagerTable();       
        setEntriesChanged(true);        
    }
 
    /**
     * Command: fires the Mediator displaySystemManager() method to display
     * the main System Manager.
     */    
    public class SystemCommand implements Command {
        public void execute() {
            Mediator.getInstance().displaySystemManager();
        }
    }
    
    /**
     * Command equivalent: Mark All Seen Alerts.
     */
    public class AllSeenCommand implements Command {
        public void execute() {
            markAll(true);
        }
    }

    /**
     * Command equivalent: Mark All Unseen Alerts.
     */
    public class AllNotSeenCommand implements Command {
        public void execute() {
            markAll(false);
        }
    }

    /**
     * Command equivalent: Mark Selected Alert as Seen.
     */     
    public class SeenCommand implements Command {
        public void execute() {
            markSelectedEntry(true, true);
        }
    }

    /**
     * Command equivalent: Mark Selected Alerts as Unseen.
     */
    public class NotSeenCommand implements Command {
        public void execute() {
            markSelectedEntry(false, true);
        }
    }

    /**
     * Command equivalent: Goto Next Unseen Alert.
     */    
    public class NextUnseenCommand implements Command {
        public void execute() {
            gotoNextUnseenAlert();
        }
    }

    /**
     * Command equivalent: Delete Selected Alerts.
     */
    public class DeleteCommand implements Command  {
        public void execute() {
            deleteEntry();
        }
    }
    
    public class SelectAllCommand implements Command {
        public void execute() {
            selectAll();
        }
    }

    /**
     * Command equivalent: Display Help.
     */
    public class HelpCommand implements Command {
        public void execute() {
            Mediator.getInstance().displayHelpPage("C7_AlertsTab", getDisplayComponent());
        }
    }
    
    /**
     * Returns the UTC text of the entry the table reports as latest, or "20000101000000" when
     * there are no alerts. The result becomes startupTime for the resync.
     */
    public String getLatestAlertEventTime() {
        AlertEvent latestEntry = null;
        String latestUTCTime = null;

        latestEntry = (AlertEvent)getEventTable().getLatestEntry();
        
        if (latestEntry != null)
            latestUTCTime = (String)latestEntry.getColumnData(AlertEvent.UTC_COLUMN);
        else // default when there are no alerts
            latestUTCTime = "20000101000000";
            
        return latestUTCTime;
    }    
    
    public void selectAll() {
        super.selectAll();
    }
    
}
