package com.hp.Sentinalv0101;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;
import com.hp.Sentinalv0101.commonComponents.BoundedStack;
import com.hp.Sentinalv0101.commonComponents.BoundedStackItem;
import com.hp.Sentinalv0101.commonComponents.GenericInputDialog;
import com.hp.Sentinalv0101.commonComponents.GenericTextFileManager;
import com.hp.Sentinalv0101.commonInterfaces.AbsGroup;
import com.hp.Sentinalv0101.commonInterfaces.AbsTable;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.scheduleableItems.DownloadableSchedule;
import com.hp.Sentinalv0101.scheduleableItems.Schedule;
import com.hp.Sentinalv0101.scheduleableItems.ScheduleList;
import com.hp.Sentinalv0101.scheduleableItems.ScheduledGroupTimeDefinition;
import com.hp.Sentinalv0101.schedulerTable.LockedTableScrollPane;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroup;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupList;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupTable;
import com.hp.Sentinalv0101.surveillanceGroupTable.SurveillanceGroupTableModel;
import com.hp.Sentinalv0101.templateTable.MasterTemplateList;
import com.hp.Sentinalv0101.templateTable.Template;
import com.hp.Sentinalv0101.templateTable.TemplatePropertyTable;
import com.hp.Sentinalv0101.templateTable.TemplatePropertyTableModel;
import com.hp.Sentinalv0101.templateTable.TemplateTable;
import com.hp.Sentinalv0101.templateTable.TemplateTableModel;
import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;
import com.hp.sentinal.JAboutDialog;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.JButtonGroupPanel;
import com.symantec.itools.javax.swing.borders.LineBorder;
import com.symantec.itools.javax.swing.borders.TitledBorder;
import com.symantec.itools.javax.swing.models.StringListModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ScheduleConfigurationManager extends JFrame {
    /**
     * Table wrappers are held through the AbsTable interface. The group table's selected row
     * drives group rename, delete and template select or clear, and the property table is cast to
     * TemplatePropertyTable when a parameter is edited.
     */
    private AbsTable surveillanceGroupTable;
    private AbsTable templateTable;
    private AbsTable templatePropertyTable;
    
    /**
     * The table models
     */
    private SurveillanceGroupTableModel surveillanceGroupTableModel;
    /**
     * Holds the templates of the group last passed to loadGroupTemplates;
     * parameterResetButton_actionPerformed reads the Template of the selected row from it.
     */
    private TemplateTableModel templateTableModel;
    /**
     * Shows one template's property vector at a time: displayTemplateProperties fills it and
     * clearPropertyTable empties it.
     */
    private TemplatePropertyTableModel templatePropertyTableModel;
    
    /**
     * Surveillance schedule definition currently selected.
     */
    private Schedule currentSchedule;
    
    /**
     * Selected schedule surveillance group definition
     */
    private ScheduledGroupTimeDefinition currentScheduleInfo;
    
    /**
     * Locked table representation of the selected surveillance schedule definition
     */
    private LockedTableScrollPane lockedTablePanel;
    
    /**
     * Selected surveillance group name whose templates should be displayed
     */
    private String currentSurveillanceGroup;
    
    /**
     * Flag that indicates that the current actions are automated actions as opposed to a user action
     */
    private boolean userUpdate;
    
    /**
     * True while the selected surveillance schedule definition is being loaded into the GUI
     */
    private boolean initialScheduleSelection;
    
    /**
     * True when scheduled definition data has been collected for undo stack
     */
    private boolean scheduleDataCollected;
    
    /**
     * True while the timetable page data is being reset from the page undo stacks
     */
    private boolean resetingData;
    
    /**
     * Flag that indicates that it is currently OK to take snap shots of data 
     */
    private boolean okToTakeSnapShot;
    
    /**
     * Flag used to indicate that the always on button is currently being selected
     */
    private boolean selectingAlwaysOnButton;
    
    /**
     * Currently selected rows of the current schedule definition (not nessisarily entered consecutivly)
     */
    private int[] currentRow;
    
    /**
     * New row selections for the current schedule definition  (not nessisarily entered consecutivly)
     */
    private int[] newRow;
    
    /**
     * Rows being added to the current schedule definition (not nessisarily entered consecutivly)
     */
    private int[] addRow;
    
    /**
     * Rows being removed from the current scehdule definition (not nessisarily entered consecutivly)
     */
    private int[] removeRow;
    
    /**
     * Currently selected columns of the current schedule definition
     */
    private int[] currentColumn;
    
    /**
     * New column selections for the current schedule definition
     */
    private int[] newColumn;
    
    /**
     * Columns being added to the current schedule definition
     */
    private int[] addColumn;
    
    /**
     * Columns being removed from the current scehdule definition
     */
    private int[] removeColumn;
    
    /**
     * The currently selected page (0 - Configure, 1 - Timetable, 2 - Details)
     */
    private int currentPage;
    
    /**
     * Undo schedule stack
     */
    private BoundedStack undoScheduleStack;
    
    /**
     * Undo group stack
     */
    private BoundedStack undoGroupStack;
    
    /**
     * Redo schedule stack
     */
    private BoundedStack redoScheduleStack;
    
    /**
     * Redo group stack
     */
    private BoundedStack redoGroupStack;
    
    /**
     * Undo schedule stack for current page data
     */
    private BoundedStack undoSchedulePageStack;
    
    /**
     * Undo group stack for current page data
     */
    private BoundedStack undoSchedulePageGroupStack;

    /**
     * Builds the whole window. The caller's list model becomes the schedule list's model, so the
     * name additions and removals made here change that same model object. Components are laid out
     * and filled before any listener is registered, so setup calls such as the initial tab
     * selection and the Host Time radio selection reach no handler.
     */
    public ScheduleConfigurationManager (DefaultListModel listofSchedules) {
        // Six stacks in three pairs: configure undo, configure redo and Timetable page undo. Each
        // pair holds a schedule list clone and a group list clone that are pushed and popped
        // together, so the two halves of a snapshot always match.
        undoScheduleStack = new BoundedStack();
        undoGroupStack = new BoundedStack();
        redoScheduleStack = new BoundedStack();
        redoGroupStack = new BoundedStack();
        undoSchedulePageStack = new BoundedStack();
        undoSchedulePageGroupStack = new BoundedStack();
        // The row arrays have one slot per hour and the column arrays one per weekday, matching
        // the 24-item time list and the 7-item day list built below. A value of -1 marks an empty
        // slot, and the delta loops stop at the first -1 they meet.
        currentRow = new int[24];
        newRow = new int[24];
        addRow = new int[24];
        removeRow = new int[24];
        currentColumn = new int[7];
        newColumn = new int[7];
        addColumn = new int[7];
        removeColumn = new int[7];
        Arrays.fill(currentRow, -1);
        Arrays.fill(addRow, -1);
        Arrays.fill(removeRow, -1);
        Arrays.fill(newRow, -1);
        Arrays.fill(currentColumn, -1);
        Arrays.fill(newColumn, -1);
        Arrays.fill(addColumn, -1);
        Arrays.fill(removeColumn, -1);
        // Page 0 is Configure. The tab pane is set to index 0 below before its change listener
        // exists, so tabbedPane_stateChanged does not run for that first selection and this value
        // must be set by hand.
        currentPage = 0;
        setTitle("Schedule Manager");
        setJMenuBar(configManagerMenuBar);
        getContentPane().setLayout(new BorderLayout(0,0));
        setSize(949,567);
        // setVisible is overridden in this class, so this call already runs its hide branch and
        // hands the frame's current location to the property manager.
        setVisible(false);
        menuButtonPanel.setLayout(new GridBagLayout());
        // configButtonPanel, scheduleButtonPanel and detailToolBar are all placed in grid cell 0,0
        // of this panel; only one is visible at a time, and tabbedPane_stateChanged swaps them
        // when the page changes.
        getContentPane().add("North",menuButtonPanel);
        configButtonPanel.setBorder(lineBorder1);
        configButtonPanel.setLayout(new GridBagLayout());
        menuButtonPanel.add(configButtonPanel,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        configSaveButton.setToolTipText("Save current schedule definition");
        configSaveButton.setActionCommand("Save");
        configButtonPanel.add(configSaveButton,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(10,20,10,0),0,0));
        undoButton.setToolTipText("Undo last change");
        // Action command strings on these buttons are never read, because SymAction dispatches on
        // the event source; two buttons sharing a command string still reach different handlers.
        undoButton.setActionCommand("Reset All");
        configButtonPanel.add(undoButton,new GridBagConstraintsD(1,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(10,15,10,0),0,0));
        redoButton.setToolTipText("Redo the last undone change");
        redoButton.setActionCommand("Reset All");
        configButtonPanel.add(redoButton,new GridBagConstraintsD(2,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(10,15,10,0),0,0));
        configHelpButton.setActionCommand("Help");
        configButtonPanel.add(configHelpButton,new GridBagConstraintsD(3,0,1,1,1.0,1.0,GridBagConstraints.EAST,GridBagConstraints.VERTICAL,new Insets(10,0,10,20),0,0));
        scheduleButtonPanel.setBorder(lineBorder1);
        scheduleButtonPanel.setLayout(new GridBagLayout());
        menuButtonPanel.add(scheduleButtonPanel,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        scheduleButtonPanel.setVisible(false);
        scheduleSaveButton.setToolTipText("Save current schedule definition");
        scheduleSaveButton.setActionCommand("Undo");
        scheduleButtonPanel.add(scheduleSaveButton,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(10,20,10,0),0,0));
        scheduleUndoButton.setToolTipText("Cancel all changes made tothe current schedule's time definition");
        scheduleUndoButton.setActionCommand("Undo");
        scheduleButtonPanel.add(scheduleUndoButton,new GridBagConstraintsD(1,0,1,1,0.0,1.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(10,15,10,0),0,0));
        scheduleHelpButton.setActionCommand("Help");
        scheduleButtonPanel.add(scheduleHelpButton,new GridBagConstraintsD(3,0,1,1,1.0,1.0,GridBagConstraints.EAST,GridBagConstraints.VERTICAL,new Insets(10,0,10,20),0,0));
        detailToolBar.setBorder(lineBorder1);
        detailToolBar.setLayout(new GridBagLayout());
        menuButtonPanel.add(detailToolBar,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        detailToolBar.setVisible(false);
        detailSaveButton.setToolTipText("Save current schedule definition as a text file");
        detailToolBar.add(detailSaveButton,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(10,20,10,0),0,0));
        detailHelpButton.setToolTipText("Display help system");
        detailHelpButton.setActionCommand("Help");
        detailToolBar.add(detailHelpButton,new GridBagConstraintsD(3,0,1,1,1.0,1.0,GridBagConstraints.EAST,GridBagConstraints.VERTICAL,new Insets(10,0,10,20),0,0));
        mainPanel.setLayout(new GridBagLayout());
        getContentPane().add("Center",mainPanel);
        surveillanceSchedulePanel.setBorder(titledBorder1);
        surveillanceSchedulePanel.setLayout(new GridBagLayout());
        mainPanel.add(surveillanceSchedulePanel,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,10,5),0,0));
        surveillanceScheduleScrollPane.setOpaque(true);
        surveillanceSchedulePanel.add(surveillanceScheduleScrollPane,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(9,5,0,0),0,0));
        surveillanceScheduleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        surveillanceScheduleScrollPane.getViewport().add(surveillanceScheduleList);
        surveillanceScheduleList.setBounds(0,0,256,313);
        buttonPanel.setLayout(new GridBagLayout());
        surveillanceSchedulePanel.add(buttonPanel,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),0,0));
        newButton.setText("New");
        newButton.setActionCommand("New");
        buttonPanel.add(newButton,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,0,5,0),0,0));
        copyButton.setText("Copy");
        copyButton.setActionCommand("Copy");
        buttonPanel.add(copyButton,new GridBagConstraintsD(0,1,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,0,5,0),0,0));
        renameButton.setText("Rename");
        renameButton.setActionCommand("Rename");
        buttonPanel.add(renameButton,new GridBagConstraintsD(0,2,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,0,5,0),0,0));
        deleteButton.setText("Delete");
        deleteButton.setActionCommand("Delete");
        buttonPanel.add(deleteButton,new GridBagConstraintsD(0,3,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,0,5,0),0,0));
        mainPanel.add(tabbedPane,new GridBagConstraintsD(1,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(10,10,10,20),0,0));
        configurePanel.setLayout(new GridBagLayout());
        // The order in which the three pages are added fixes their tab indices: 0 Configure, 1
        // Timetable, 2 Details. currentPage, the ids stored with snapshots and the switch in
        // tabbedPane_stateChanged all use these numbers.
        tabbedPane.add(configurePanel);
        configurePanel.setBounds(2,27,630,470);
        configurePanel.setVisible(false);
        groupPanel.setBorder(titledBorder2);
        groupPanel.setLayout(new GridBagLayout());
        configurePanel.add(groupPanel,new GridBagConstraintsD(0,0,1,1,0.1,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(20,10,10,0),0,0));
        groupPanel.add(groupScrollPane,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,10,5,10),0,0));
        groupButtonPanel.setLayout(new GridBagLayout());
        groupPanel.add(groupButtonPanel,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,0,5,0),0,0));
        selectGroupButton.setText("Select All");
        selectGroupButton.setActionCommand("New");
        groupButtonPanel.add(selectGroupButton,new GridBagConstraintsD(0,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        clearGroupButton.setText("Clear All");
        clearGroupButton.setActionCommand("New");
        groupButtonPanel.add(clearGroupButton,new GridBagConstraintsD(0,1,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        newGroupButton.setText("New");
        newGroupButton.setActionCommand("New");
        groupButtonPanel.add(newGroupButton,new GridBagConstraintsD(0,2,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        copyGroupButton.setText("Copy");
        copyGroupButton.setActionCommand("Copy");
        groupButtonPanel.add(copyGroupButton,new GridBagConstraintsD(0,3,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        renameGroupButton.setText("Rename");
        renameGroupButton.setActionCommand("Rename");
        groupButtonPanel.add(renameGroupButton,new GridBagConstraintsD(0,4,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        deleteGroupButton.setText("Delete");
        deleteGroupButton.setActionCommand("Delete");
        groupButtonPanel.add(deleteGroupButton,new GridBagConstraintsD(0,5,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        templatePanel.setBorder(titledBorder3);
        templatePanel.setLayout(new GridBagLayout());
        configurePanel.add(templatePanel,new GridBagConstraintsD(1,0,1,1,0.4,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(20,10,10,0),0,0));
        templatePanel.add(templateScrollPane,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,10,5,10),0,0));
        templateButtonPanel.setLayout(new GridBagLayout());
        templatePanel.add(templateButtonPanel,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,0,5,0),0,0));
        templateSelectAllButton.setText("Select All");
        templateSelectAllButton.setActionCommand("Select All");
        templateButtonPanel.add(templateSelectAllButton,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        templateClearAllButton.setText("Clear All");
        templateClearAllButton.setActionCommand("Clear All");
        templateButtonPanel.add(templateClearAllButton,new GridBagConstraintsD(0,2,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        paramaterPanel.setBorder(titledBorder4);
        paramaterPanel.setLayout(new GridBagLayout());
        configurePanel.add(paramaterPanel,new GridBagConstraintsD(2,0,1,1,0.6,1.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(20,10,10,0),0,0));
        paramaterPanel.add(parameterScrollPane,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,10,5,10),0,0));
        parameterButtonPanel.setLayout(new GridBagLayout());
        paramaterPanel.add(parameterButtonPanel,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,0,5,0),0,0));
        parameterEditButton.setText("Edit");
        parameterEditButton.setActionCommand("Edit");
        parameterButtonPanel.add(parameterEditButton,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        parameterResetButton.setText("Reset");
        parameterResetButton.setActionCommand("Reset");
        parameterButtonPanel.add(parameterResetButton,new GridBagConstraintsD(0,2,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,10,5,10),0,0));
        schedulePanel.setLayout(new GridBagLayout());
        tabbedPane.add(schedulePanel);
        schedulePanel.setBounds(2,27,630,470);
        schedulePanel.setVisible(false);
        schedulePanelWrapperPanel.setLayout(new GridBagLayout());
        schedulePanel.add(schedulePanelWrapperPanel,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,10,10,10),0,0));
        leftPanel.setLayout(new GridBagLayout());
        schedulePanelWrapperPanel.add(leftPanel,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(0,0,0,0),0,0));
        criteriaAndGroupPanel.setLayout(new GridBagLayout());
        leftPanel.add(criteriaAndGroupPanel,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        criteriaPanel.setLayout(new GridBagLayout());
        criteriaAndGroupPanel.add(criteriaPanel,new GridBagConstraintsD(0,0,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,0),0,0));
        TimeButtonGroupPanel.setBorder(titledBorder6);
        TimeButtonGroupPanel.setLayout(new GridBagLayout());
        criteriaPanel.add(TimeButtonGroupPanel,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,5,5,0),0,0));
        // Host Time starts selected. The item listener is attached further down, so this selection
        // does not reach localHostTimeRadioButton_itemStateChanged.
        localHostTimeRadioButton.setSelected(true);
        localHostTimeRadioButton.setText("Host Time");
        localHostTimeRadioButton.setActionCommand("Local Host Time");
        TimeButtonGroupPanel.add(localHostTimeRadioButton,new GridBagConstraintsD(0,0,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,10,0,0),0,0));
        GMTRadioButton.setText("UTC");
        GMTRadioButton.setActionCommand("Greenwich Mean Time");
        TimeButtonGroupPanel.add(GMTRadioButton,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,10,0,0),0,0));
        criteriaButtonGroupPanel.setBorder(titledBorder7);
        criteriaButtonGroupPanel.setLayout(new GridBagLayout());
        criteriaPanel.add(criteriaButtonGroupPanel,new GridBagConstraintsD(0,1,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,5,0,0),0,0));
        alwaysOnRadioButton.setText("Always On");
        alwaysOnRadioButton.setActionCommand("Always On");
        criteriaButtonGroupPanel.add(alwaysOnRadioButton,new GridBagConstraintsD(0,0,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,10,0,0),0,0));
        otherRadioButton.setText("Specified");
        otherRadioButton.setActionCommand("Schedule Specified");
        criteriaButtonGroupPanel.add(otherRadioButton,new GridBagConstraintsD(0,1,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,10,0,0),0,0));
        selectedGroupsPanel.setBorder(titledBorder5);
        selectedGroupsPanel.setLayout(new GridBagLayout());
        criteriaAndGroupPanel.add(selectedGroupsPanel,new GridBagConstraintsD(0,1,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,0,0),0,0));
        JScrollPane1.setOpaque(true);
        selectedGroupsPanel.add(JScrollPane1,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        selectedGroupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane1.getViewport().add(selectedGroupList);
        selectedGroupList.setBounds(0,0,256,255);
        SelecteDayTimePanel.setLayout(new GridBagLayout());
        leftPanel.add(SelecteDayTimePanel,new GridBagConstraintsD(1,0,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(0,10,0,0),0,0));
        selectDayPanel.setBorder(titledBorder8);
        selectDayPanel.setAlignmentY(.4f);
        selectDayPanel.setLayout(new GridBagLayout());
        SelecteDayTimePanel.add(selectDayPanel,new GridBagConstraintsD(0,0,1,1,1.0,.5,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(5,5,5,5),0,0));
        selectDayScrollPane.setOpaque(true);
        selectDayPanel.add(selectDayScrollPane,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        // Day list indices run from Sunday at 0 to Saturday at 6; the column arrays, the boolean
        // array from getAllDays and the summary grid columns all use these same indices.
        selectDayList.setModel(stringListModel1);
        selectDayList.setVisibleRowCount(7);
        selectDayScrollPane.getViewport().add(selectDayList);
        selectDayList.setBounds(0,0,123,132);
        selectDayButtonPanel.setLayout(new GridLayout(1,2,0,0));
        selectDayPanel.add(selectDayButtonPanel,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,0,0,0),0,0));
        selectDayAllButton.setText("All");
        selectDayAllButton.setActionCommand("All");
        selectDayButtonPanel.add(selectDayAllButton);
        selectDayNoneButton.setText("None");
        selectDayNoneButton.setActionCommand("None");
        selectDayButtonPanel.add(selectDayNoneButton);
        selectTimePanel.setBorder(titledBorder9);
        selectTimePanel.setAlignmentY(.6f);
        selectTimePanel.setLayout(new GridBagLayout());
        SelecteDayTimePanel.add(selectTimePanel,new GridBagConstraintsD(0,1,1,1,1.0,.6,GridBagConstraints.WEST,GridBagConstraints.VERTICAL,new Insets(5,5,0,5),0,0));
        selectTimeScrollPane.setOpaque(true);
        selectTimePanel.add(selectTimeScrollPane,new GridBagConstraintsD(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
        selectTimeList.setModel(stringListModel2);
        selectTimeList.setVisibleRowCount(10);
        selectTimeScrollPane.getViewport().add(selectTimeList);
        selectTimeList.setBounds(0,0,108,408);
        selectTimeButtonPanel.setLayout(new GridLayout(1,2,0,0));
        selectTimePanel.add(selectTimeButtonPanel,new GridBagConstraintsD(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(5,0,0,0),0,0));
        selectTimeAllButton.setText("All");
        selectTimeAllButton.setActionCommand("All");
        selectTimeButtonPanel.add(selectTimeAllButton);
        selectTimeNoneButton.setText("None");
        selectTimeNoneButton.setActionCommand("None");
        selectTimeButtonPanel.add(selectTimeNoneButton);
        scheduleSummaryPanel.setBorder(titledBorder10);
        scheduleSummaryPanel.setLayout(new GridBagLayout());
        schedulePanelWrapperPanel.add(scheduleSummaryPanel,new GridBagConstraintsD(1,0,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,10,0,0),0,0));
        detailPanel.setLayout(new BorderLayout(0,0));
        tabbedPane.add(detailPanel);
        detailPanel.setBounds(2,27,630,470);
        detailPanel.setVisible(false);
        detailButtonPanel.setLayout(new GridBagLayout());
        detailPanel.add("South",detailButtonPanel);
        detailRefreshButton.setText("Refresh");
        detailRefreshButton.setActionCommand("Refresh");
        detailButtonPanel.add(detailRefreshButton,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,25,5,10),0,0));
        detailClearButton.setText("Clear");
        detailClearButton.setActionCommand("Clear");
        detailButtonPanel.add(detailClearButton,new GridBagConstraintsD(1,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(5,10,5,25),0,0));
        detailScrollPaneWrapper.setLayout(new GridBagLayout());
        detailPanel.add("Center",detailScrollPaneWrapper);
        detailScrollPane.setOpaque(true);
        detailScrollPaneWrapper.add(detailScrollPane,new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(20,10,10,10),0,0));
        detailTextArea.setEditable(false);
        detailScrollPane.getViewport().add(detailTextArea);
        detailTextArea.setBounds(0,0,607,402);
        tabbedPane.setSelectedComponent(configurePanel);
        tabbedPane.setSelectedIndex(0);
        tabbedPane.setTitleAt(0,"Configure");
        tabbedPane.setTitleAt(1,"Timetable");
        tabbedPane.setTitleAt(2,"Details");
        ((javax.swing.border.TitledBorder)titledBorder1).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder1).setTitle("Schedules");
        ((javax.swing.border.TitledBorder)titledBorder2).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder2).setTitle("Surveillance Groups");
        ((javax.swing.border.TitledBorder)titledBorder3).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder3).setTitle("Templates");
        ((javax.swing.border.TitledBorder)titledBorder4).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder4).setTitle("Properties");
        String[] stringList12 = new String[7];
        stringList12[0]=("Sunday");
        stringList12[1]=("Monday");
        stringList12[2]=("Tuesday");
        stringList12[3]=("Wednesday");
        stringList12[4]=("Thursday");
        stringList12[5]=("Friday");
        stringList12[6]=("Saturday");
        stringListModel1.setItems(stringList12);
        ((javax.swing.border.TitledBorder)titledBorder5).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder5).setTitle("Selected Groups");
        ((javax.swing.border.TitledBorder)titledBorder6).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder6).setTitle("Time Orientation");
        ((javax.swing.border.TitledBorder)titledBorder7).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder7).setTitle("Criteria");
        ((javax.swing.border.TitledBorder)titledBorder8).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder8).setTitle("Select Days");
        ((javax.swing.border.TitledBorder)titledBorder9).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder9).setTitle("Select Times");
        ((javax.swing.border.TitledBorder)titledBorder10).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder10).setTitle("Schedule Summary");
        // Each item index equals its hour, so index 13 is 13:00 to 13:59. These indices fill the
        // row arrays and match the positions of the boolean array from getAllTimes.
        String[] stringList24 = new String[24];
        stringList24[0]=("00:00 - 00:59");
        stringList24[1]=("01:00 - 01:59");
        stringList24[2]=("02:00 - 02:59");
        stringList24[3]=("03:00 - 03:59");
        stringList24[4]=("04:00 - 04:59");
        stringList24[5]=("05:00 - 05:59");
        stringList24[6]=("06:00 - 06:59");
        stringList24[7]=("07:00 - 07:59");
        stringList24[8]=("08:00 - 08:59");
        stringList24[9]=("09:00 - 09:59");
        stringList24[10]=("10:00 - 10:59");
        stringList24[11]=("11:00 - 11:59");
        stringList24[12]=("12:00 - 12:59");
        stringList24[13]=("13:00 - 13:59");
        stringList24[14]=("14:00 - 14:59");
        stringList24[15]=("15:00 - 15:59");
        stringList24[16]=("16:00 - 16:59");
        stringList24[17]=("17:00 - 17:59");
        stringList24[18]=("18:00 - 18:59");
        stringList24[19]=("19:00 - 19:59");
        stringList24[20]=("20:00 - 20:59");
        stringList24[21]=("21:00 - 21:59");
        stringList24[22]=("22:00 - 22:59");
        stringList24[23]=("23:00 - 23:59");
        stringListModel2.setItems(stringList24);
        fileMenu.setText("File");
        fileMenu.setActionCommand("File");
        fileMenu.setMnemonic((int)'F');
        // Three menu bars are built: configManagerMenuBar for Configure, scheduleMenuBar for
        // Timetable and detailsMenuBar for Details. Only the first is installed by the
        // constructor; tab changes swap them, which also lets accelerators repeat across bars.
        configManagerMenuBar.add(fileMenu);
        saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK));
        saveMenuItem.setText("Save Selected Schedule");
        saveMenuItem.setActionCommand("Save");
        saveMenuItem.setMnemonic((int)'S');
        fileMenu.add(saveMenuItem);
        saveAsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_MASK));
        saveAsMenuItem.setText("Save Selected Schedule As...");
        saveAsMenuItem.setActionCommand("Save As...");
        saveAsMenuItem.setMnemonic((int)'A');
        fileMenu.add(saveAsMenuItem);
        fileMenu.add(JSeparator1);
        closeMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK));
        closeMenuItem.setText("Close");
        closeMenuItem.setActionCommand("Close");
        closeMenuItem.setMnemonic((int)'C');
        fileMenu.add(closeMenuItem);
        editMenu.setText("Edit");
        editMenu.setActionCommand("Edit");
        editMenu.setMnemonic((int)'E');
        configManagerMenuBar.add(editMenu);
        editPropertyValueMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK));
        editPropertyValueMenuItem.setText("Edit Selected Property Values");
        editPropertyValueMenuItem.setActionCommand("Edit Selected Property Values");
        editPropertyValueMenuItem.setMnemonic((int)'E');
        editMenu.add(editPropertyValueMenuItem);
        scheduleEditMenu.setText("Edit");
        scheduleEditMenu.setActionCommand("Edit");
        scheduleEditMenu.setMnemonic((int)'E');
        // scheduleEditMenu is added here and again to scheduleMenuBar further down. A Swing
        // component has a single parent, so the second add moves it, and it ends up only on the
        // Timetable menu bar.
        configManagerMenuBar.add(scheduleEditMenu);
        editGroupMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,InputEvent.CTRL_MASK));
        viewMenu.setText("View");
        viewMenu.setActionCommand("View");
        viewMenu.setMnemonic((int)'V');
        configManagerMenuBar.add(viewMenu);
        viewSystemManagerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
        viewSystemManagerMenuItem.setText("System Manager");
        viewSystemManagerMenuItem.setActionCommand("System Manager");
        viewSystemManagerMenuItem.setMnemonic((int)'M');
        viewMenu.add(viewSystemManagerMenuItem);
        helpMenu.setText("Help");
        helpMenu.setActionCommand("Help");
        helpMenu.setMnemonic((int)'H');
        configManagerMenuBar.add(helpMenu);
        helpMenuItem.setText("Help...");
        helpMenuItem.setActionCommand("Help...");
        helpMenuItem.setMnemonic((int)'H');
        helpMenu.add(helpMenuItem);
        helpMenu.add(JSeparator2);
        aboutMenuItem.setText("About");
        aboutMenuItem.setActionCommand("About");
        aboutMenuItem.setMnemonic((int)'A');
        helpMenu.add(aboutMenuItem);
        schedulefileMenu.setText("File");
        schedulefileMenu.setActionCommand("File");
        schedulefileMenu.setMnemonic((int)'F');
        scheduleMenuBar.add(schedulefileMenu);
        scheduleSaveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK));
        scheduleSaveMenuItem.setText("Save Selected Schedule");
        scheduleSaveMenuItem.setActionCommand("Save Selected Schedule");
        scheduleSaveMenuItem.setMnemonic((int)'S');
        schedulefileMenu.add(scheduleSaveMenuItem);
        scheduleSaveAsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_MASK));
        scheduleSaveAsMenuItem.setText("Save Selected Schedule As...");
        scheduleSaveAsMenuItem.setActionCommand("Save Selected Schedule As...");
        scheduleSaveAsMenuItem.setMnemonic((int)'A');
        schedulefileMenu.add(scheduleSaveAsMenuItem);
        schedulefileMenu.add(JSeparator3);
        scheduleCloseMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK));
        scheduleCloseMenuItem.setText("Close");
        scheduleCloseMenuItem.setActionCommand("Close");
        scheduleCloseMenuItem.setMnemonic((int)'C');
        schedulefileMenu.add(scheduleCloseMenuItem);
        scheduleMenuBar.add(scheduleEditMenu);
        editGroupMenuItem.setText("Edit Selected Group");
        editGroupMenuItem.setActionCommand("Edit Selected Group");
        editGroupMenuItem.setMnemonic((int)'G');
        scheduleEditMenu.add(editGroupMenuItem);
        editScheduleMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK));
        editScheduleMenuItem.setText("Edit Selected Schedule");
        editScheduleMenuItem.setActionCommand("Edit Selected Schedule");
        editScheduleMenuItem.setMnemonic((int)'S');
        scheduleEditMenu.add(editScheduleMenuItem);
        scheduleViewMenu.setText("View");
        scheduleViewMenu.setActionCommand("View");
        scheduleViewMenu.setMnemonic((int)'V');
        scheduleMenuBar.add(scheduleViewMenu);
        scheduleSystemManagerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
        scheduleSystemManagerMenuItem.setText("System Manager");
        scheduleSystemManagerMenuItem.setActionCommand("System Manager");
        scheduleSystemManagerMenuItem.setMnemonic((int)'M');
        scheduleViewMenu.add(scheduleSystemManagerMenuItem);
        scheduleHelpMenu.setText("Help");
        scheduleHelpMenu.setActionCommand("Help");
        scheduleHelpMenu.setMnemonic((int)'H');
        scheduleMenuBar.add(scheduleHelpMenu);
        scheduleHelpMenuItem.setText("Help...");
        scheduleHelpMenuItem.setActionCommand("Help...");
        scheduleHelpMenuItem.setMnemonic((int)'H');
        scheduleHelpMenu.add(scheduleHelpMenuItem);
        scheduleAboutMenuItem.setText("About....");
        scheduleAboutMenuItem.setActionCommand("About....");
        scheduleAboutMenuItem.setMnemonic((int)'A');
        scheduleHelpMenu.add(scheduleAboutMenuItem);
        detailFileMenu.setText("File");
        detailFileMenu.setActionCommand("File");
        detailFileMenu.setMnemonic((int)'F');
        detailsMenuBar.add(detailFileMenu);
        detailSaveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_MASK));
        detailSaveMenuItem.setText("Save");
        detailSaveMenuItem.setActionCommand("Close");
        detailSaveMenuItem.setMnemonic((int)'C');
        detailFileMenu.add(detailSaveMenuItem);
        detailFileMenu.add(JSeparator4);
        detailCloseMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK));
        detailCloseMenuItem.setText("Close");
        detailCloseMenuItem.setActionCommand("Close");
        detailCloseMenuItem.setMnemonic((int)'C');
        detailFileMenu.add(detailCloseMenuItem);
        detailViewMenu.setText("View");
        detailViewMenu.setActionCommand("View");
        detailViewMenu.setMnemonic((int)'V');
        detailsMenuBar.add(detailViewMenu);
        detailViewSystemManagerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
        detailViewSystemManagerMenuItem.setText("System Manager");
        detailViewSystemManagerMenuItem.setActionCommand("System Manager");
        detailViewSystemManagerMenuItem.setMnemonic((int)'M');
        detailViewMenu.add(detailViewSystemManagerMenuItem);
        detailHelpMenu.setText("Help");
        detailHelpMenu.setActionCommand("Help");
        detailHelpMenu.setMnemonic((int)'H');
        detailsMenuBar.add(detailHelpMenu);
        detailHelpMenuItem.setText("Help...");
        detailHelpMenuItem.setActionCommand("Help...");
        detailHelpMenuItem.setMnemonic((int)'H');
        detailHelpMenu.add(detailHelpMenuItem);
        detailHelpMenu.add(JSeparator5);
        detailAboutMenuItem.setText("About");
        detailAboutMenuItem.setActionCommand("About");
        detailAboutMenuItem.setMnemonic((int)'A');
        detailHelpMenu.add(detailAboutMenuItem);
        // Icons are looked up by number in the shared GUIIcons instance, and a repeated number
        // gives each page's save or help button the same icon. adjustIconButton then strips the
        // margin and pins the size.
        undoButton.setIcon(GUIIcons.getInstance().getIcon(20));
        adjustIconButton(undoButton);
        redoButton.setIcon(GUIIcons.getInstance().getIcon(21));
        adjustIconButton(redoButton);
        configSaveButton.setIcon(GUIIcons.getInstance().getIcon(19));
        adjustIconButton(configSaveButton);
        scheduleSaveButton.setIcon(GUIIcons.getInstance().getIcon(19));
        adjustIconButton(scheduleSaveButton);
        scheduleUndoButton.setIcon(GUIIcons.getInstance().getIcon(22));
        adjustIconButton(scheduleUndoButton);
        configHelpButton.setIcon(GUIIcons.getInstance().getIcon(3));
        adjustIconButton(configHelpButton);
        scheduleHelpButton.setIcon(GUIIcons.getInstance().getIcon(3));
        adjustIconButton(scheduleHelpButton);
        detailSaveButton.setIcon(GUIIcons.getInstance().getIcon(19));
        adjustIconButton(detailSaveButton);
        detailHelpButton.setIcon(GUIIcons.getInstance().getIcon(3));
        adjustIconButton(detailHelpButton);
        // F1 opens help from each page's menu bar; only one bar is installed at a time, so the
        // repeated accelerator is live once.
        helpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0));
        scheduleHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0));
        detailHelpMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1,0));
        surveillanceScheduleList.setModel(listofSchedules);

        surveillanceScheduleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        lockedTablePanel = new LockedTableScrollPane();
        
        scheduleSummaryPanel.add(lockedTablePanel, new GridBagConstraintsD( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5,5,5,5), 0, 0) );
        
        // Every group in SurveillanceGroupList is added in enumeration order, so table row
        // positions follow list order; editGroupMenuItem_actionPerformed relies on that when it
        // turns a group name into a row index.
        surveillanceGroupTableModel = new SurveillanceGroupTableModel(this);
        
        Enumeration groupElements = (SurveillanceGroupList.getInstance()).elements();
        
        while (groupElements.hasMoreElements()) {
            surveillanceGroupTableModel.addEntry(groupElements.nextElement(), false);
        }
               
        // The group table and template table are built with this frame, which exposes public
        // methods such as loadGroupTemplates, displayTemplateProperties and takeSnapShotOfData.
        surveillanceGroupTable = new SurveillanceGroupTable(surveillanceGroupTableModel, this);
        
        surveillanceGroupTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        groupScrollPane.getViewport().add(surveillanceGroupTable.getTable());
        
        surveillanceGroupTable.updateTable();
        
        templateTableModel = new TemplateTableModel(this);
        
        templateTable = new TemplateTable(templateTableModel, this);
        templateTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        templateScrollPane.getViewport().add(templateTable.getTable());
        
        templateTable.updateTable();
        
        templatePropertyTableModel = new TemplatePropertyTableModel();
        
        templatePropertyTable = new TemplatePropertyTable(templatePropertyTableModel,this);
        templatePropertyTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        parameterScrollPane.getViewport().add(templatePropertyTable.getTable());
        // A plain DefaultListModel is installed so updateSelectedGroupList can cast back to it
        // when it clears and refills the list.
        selectedGroupList.setModel(new DefaultListModel());
        // One SymAction serves every button and menu item, and single instances of SymItem,
        // SymListSelection and SymChange serve the radio buttons, the four lists and the tab pane.
        // Each routes by event source to a handler method of this frame.
        SymAction lAction = new SymAction();
        newButton.addActionListener(lAction);
        renameButton.addActionListener(lAction);
        deleteButton.addActionListener(lAction);
        newGroupButton.addActionListener(lAction);
        renameGroupButton.addActionListener(lAction);
        deleteGroupButton.addActionListener(lAction);
        templateSelectAllButton.addActionListener(lAction);
        templateClearAllButton.addActionListener(lAction);
        parameterEditButton.addActionListener(lAction);
        parameterResetButton.addActionListener(lAction);
        detailRefreshButton.addActionListener(lAction);
        detailClearButton.addActionListener(lAction);
        SymItem lItem = new SymItem();
        localHostTimeRadioButton.addItemListener(lItem);
        GMTRadioButton.addItemListener(lItem);
        alwaysOnRadioButton.addItemListener(lItem);
        otherRadioButton.addItemListener(lItem);
        selectDayAllButton.addActionListener(lAction);
        selectDayNoneButton.addActionListener(lAction);
        selectTimeAllButton.addActionListener(lAction);
        selectTimeNoneButton.addActionListener(lAction);
        SymListSelection lListSelection = new SymListSelection();
        selectDayList.addListSelectionListener(lListSelection);
        selectTimeList.addListSelectionListener(lListSelection);
        surveillanceScheduleList.addListSelectionListener(lListSelection);
        selectGroupButton.addActionListener(lAction);
        clearGroupButton.addActionListener(lAction);
        selectedGroupList.addListSelectionListener(lListSelection);
        SymChange lChange = new SymChange();
        tabbedPane.addChangeListener(lChange);
        viewSystemManagerMenuItem.addActionListener(lAction);
        closeMenuItem.addActionListener(lAction);
        helpMenuItem.addActionListener(lAction);
        aboutMenuItem.addActionListener(lAction);
        editPropertyValueMenuItem.addActionListener(lAction);
        scheduleCloseMenuItem.addActionListener(lAction);
        scheduleSaveMenuItem.addActionListener(lAction);
        scheduleSaveAsMenuItem.addActionListener(lAction);
        editGroupMenuItem.addActionListener(lAction);
        editScheduleMenuItem.addActionListener(lAction);
        scheduleSystemManagerMenuItem.addActionListener(lAction);
        scheduleHelpMenuItem.addActionListener(lAction);
        scheduleAboutMenuItem.addActionListener(lAction);
        scheduleSaveButton.addActionListener(lAction);
        scheduleHelpButton.addActionListener(lAction);
        saveMenuItem.addActionListener(lAction);
        saveAsMenuItem.addActionListener(lAction);
        configSaveButton.addActionListener(lAction);
        configHelpButton.addActionListener(lAction);
        // SymMouse and SymWindow are static nested classes, so this frame is passed in explicitly
        // for them to call back into.
        SymMouse aSymMouse = new SymMouse(this);
        surveillanceScheduleList.addMouseListener(aSymMouse);
        detailCloseMenuItem.addActionListener(lAction);
        detailViewSystemManagerMenuItem.addActionListener(lAction);
        detailHelpMenuItem.addActionListener(lAction);
        detailAboutMenuItem.addActionListener(lAction);
        undoButton.addActionListener(lAction);
        copyButton.addActionListener(lAction);
        copyGroupButton.addActionListener(lAction);
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        redoButton.addActionListener(lAction);
        scheduleUndoButton.addActionListener(lAction);
        detailSaveButton.addActionListener(lAction);
        detailHelpButton.addActionListener(lAction);
        detailSaveMenuItem.addActionListener(lAction);
    }

    /**
     * Private method that adjusts the parameters of the icon button supplied.
     */
    private void adjustIconButton(JButton iconButton) {
    // Text is centered under the icon with no margin, and size, minimum and maximum size are all
    // pinned to 20 wide by 50 high so icon buttons match on every toolbar.
    iconButton.setHorizontalTextPosition(SwingConstants.CENTER);
    iconButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    iconButton.setMargin(new Insets(0,0,0,0));
    iconButton.setSize(20,50);
    iconButton.setMinimumSize(new Dimension(20,50));
    iconButton.setMaximumSize(new Dimension(20,50));
    }
    
    /**
     * Showing restores the saved window position, or centers the frame on the system manager
     * window when none is stored, then matches the undo, redo and Cancel buttons to their stacks.
     * Hiding stores the position under the same key for the next showing.
     */
    public void setVisible(boolean b) {
        super.setVisible(b);
        if(b) {
            Point aPoint = PropertyManager.getInstance().getLocation( "scheduleConfigurationManager" );
            if( aPoint == null ) {
                aPoint = Mediator.getInstance().getSystemManagerCenter();
                int width = this.getWidth();
                int height = this.getHeight();
                // Centering subtracts half the frame size from the center point and clamps a
                // negative coordinate to 10. Example: a center of 400,300 with the 949 by 567
                // frame gives x = 400 - 474 = -74, clamped to 10, and y = 300 - 283 = 17.
                int xLoc = (int) aPoint.getX() - width / 2;
                int yLoc = (int) aPoint.getY() - height / 2;
                if( xLoc < 0 ) {
                    xLoc = 10;
                }
                if( yLoc < 0 ) {
                    yLoc = 10;
                }
                aPoint.setLocation( xLoc, yLoc );
            }
            setLocation( aPoint );
            // Enabled states are recomputed on each showing from whether each stack is empty,
            // since the stacks persist while the frame is hidden.
            undoButton.setEnabled(!undoScheduleStack.isEmpty());
            scheduleUndoButton.setEnabled(!undoSchedulePageStack.isEmpty());
            redoButton.setEnabled((!redoScheduleStack.isEmpty()));
        }
        else {
            PropertyManager.getInstance().setLocation( "scheduleConfigurationManager", this.getLocation() ); 
        }
    }
    
    
    /**
     * Makes addNotify grow the frame only the first time a native peer is created, so hiding and
     * showing again do not enlarge it further.
     */
    boolean frameSizeAdjusted = false;
    
    /**
     * Keeps the constructor's 949 by 567 as the content size: the size is read before
     * super.addNotify, whose peer creation yields real insets, and the frame is then enlarged by
     * those insets and the menu bar height. Example: insets of 30 on top and 4 elsewhere with a 20
     * pixel menu bar give 949+4+4 = 957 by 567+30+4+20 = 621.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();
        
        super.addNotify();
        
        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;
        
        // Adjust size of frame according to the insets and menu bar
        Insets insets = getInsets();
        javax.swing.JMenuBar menuBar = getRootPane().getJMenuBar();
        int menuBarHeight = 0;
        if ( menuBar != null )
            menuBarHeight = menuBar.getPreferredSize().height;
        setSize( insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight );
    }
    
    /**
     * Take a snap shot of current data contained in the undo stacks.
     */
    public void takeSnapShotOfData() {
        // Callers push before they modify either list, so each entry is the state to go back to.
        // The id stored with each clone is the page the change was made on, which assignStateData
        // later uses to return to that tab.
        undoScheduleStack.push(ScheduleList.getInstance().clone(),currentPage);
        undoGroupStack.push(SurveillanceGroupList.getInstance().clone(),currentPage);
        undoButton.setEnabled(true);
    }
    
    /**
     * If the current page is the schedule timetable page then a snap shot of the scheduleable item 
     * data is taken an stored in the undo stacks. 
     */
    private void takeSnapShotOfSchedulePageData() {
        // only take snapshot on schedule page
        if(currentPage != 1 || !okToTakeSnapShot) return;
        // Skipped outside the Timetable page and while okToTakeSnapShot is false; that field
        // starts false and only becomes true after the selected group list listener has run once.
        // Cancel is not re-enabled while resetScheduledData is applying a snapshot.
        if (!resetingData) scheduleUndoButton.setEnabled(true);
        // Only the first change of a Timetable visit is recorded, so Cancel returns to the page as
        // it was before that change. clearSchedulePageStacks resets this flag when the user goes
        // to Configure.
        if( scheduleDataCollected ) return;
        scheduleDataCollected = true;
        Vector v0 = ScheduleList.getInstance().clone();
        undoSchedulePageStack.push(v0, currentPage);
        Vector v1 = SurveillanceGroupList.getInstance().clone();
        undoSchedulePageGroupStack.push(v1, currentPage);
    }
    
    /**
     * Set the selected surveillance group to the templateTableModel.
     */
    public void setSelectedGroupNameToTemplateTableModel(String groupName) {
        templateTableModel.setSelectedName(groupName);
    }
    
    /**
     * Load a surveillance schedule's group templates into the template table model.
     */
    public void loadGroupTemplates(String surveillanceGroupName) {
        // currentSurveillanceGroup is the group copyGroupButton_actionPerformed copies; it is set
        // before the lookup, so it changes even when the name is not found.
        currentSurveillanceGroup = surveillanceGroupName;
        // Both template tables are emptied first, so an unknown group name leaves them blank
        // instead of showing the previous group's rows.
        templateTableModel.deleteAllEntries();
        clearPropertyTable();
        SurveillanceGroup group = (SurveillanceGroup) (SurveillanceGroupList.getInstance()).find(surveillanceGroupName);
        if (group == null)
            return;
        
        Enumeration elements = group.getData();
        
        while (elements.hasMoreElements()) {
            AbsGroupData data = ((AbsGroupData)(elements.nextElement()));
            // Each group entry wraps a template; the table model receives the wrapped object from
            // getData, with the same false argument the constructor uses for bulk loading groups.
            templateTableModel.addEntry(data.getData(), false);
        }
        
        templateTable.updateTable();
        // The first row is selected and the first template's properties are shown, so a loaded
        // group opens with a template in view whenever it has any.
        templateTable.setRowSelectionInterval(0,0);
        if (group.getList().isEmpty())
            return;
        
        AbsGroupData element = (AbsGroupData) (group.getList()).firstElement();
        Template template = (Template) (element.getData());
        displayTemplateProperties(element.getName(), template.getProperties());
    }
    
    /**
     * Load the specified template's properties into the property table model.
     */
    public void displayTemplateProperties(String templateName, Vector propertyVector) {
        // The name is set before the rows are replaced, and the whole property vector goes in
        // through one addEntry call.
        templatePropertyTableModel.setSelectedName(templateName);
        templatePropertyTableModel.deleteAllEntries();
        templatePropertyTableModel.addEntry(propertyVector, true);
    }
    
    /**
     * Set the current surveillance schedule to the specified schedule name. Information from
     * this schedule is used to update the selected surveillance groups list.
     */
    public void setCurrentSchedule(String scheduleName) {
        // A null name clears the current schedule; otherwise the schedule is looked up by name in
        // ScheduleList. In both cases the selected group list is rebuilt to match.
        if (scheduleName == null)
            currentSchedule = null;
        else 
            currentSchedule = (Schedule)(ScheduleList.getInstance().find(scheduleName));
        updateSelectedGroupList();
    }
    
    /**
     * Refresh the selected schedule group list with information from the current schedule.
     */
    public void updateSelectedGroupList() {
        DefaultListModel list = (DefaultListModel)(selectedGroupList.getModel());
        list.clear();
        if (currentSchedule == null) {
            return;
        }
        // Only groups whose state is true are listed, in the schedule's own order.
        // updateScheduleListInfo walks the same enumeration with the same test and uses its
        // counter as a list index, so the two loops must keep the same filter and order.
        Enumeration groups = currentSchedule.getSurveillanceGroupData();
        while (groups.hasMoreElements()) {
            AbsGroupData groupData = (AbsGroupData) groups.nextElement();
            if (groupData.getState())
                list.addElement(groupData.getName());
        }
    }
    
    /**
     * Clear the schedule surveillance template property table's information.
     */
    public void clearPropertyTable() {
        templatePropertyTableModel.setSelectedName(null);
        templatePropertyTableModel.deleteAllEntries();
    }
    
    /**
     * Determine if supplied name is valid.
     */
    public boolean validName(String name) {
        // A name needs a letter or digit first and only letters, digits or underscores after it.
        // Examples: Night_Shift passes, _night fails on its first character, night-shift fails on
        // the dash, and a name with leading spaces fails because only the blank test trims.
        if (name == null || name.trim().equals(""))
            return false;
        // Character.isLetterOrDigit accepts any Unicode letter or digit, so names are not limited
        // to ASCII.
        for (int i = 0; i < name.length(); i++) {
            if (i == 0){
                if (!Character.isLetterOrDigit (name.charAt(i)))
                    return false;
            }
            if (name.charAt(i) != '_' && 
               !Character.isLetterOrDigit (name.charAt(i)))
                return false;
        }
        return true;
    }
    
    /**
     * Display a warning when invalid name has been detected. Returns true if the user has
     * indicated through the dialog box to continue.
     */
    public boolean okToFixName (String message, String title) {
        String[] options = {"Continue", "Cancel"};
        boolean answer = false;
        // showOptionDialog returns the chosen option index, or -1 when the dialog is closed
        // without a choice. Closing is treated like Continue, and only Cancel, index 1, gives
        // false.
        switch(JOptionPane.showOptionDialog (this, message, title, JOptionPane.DEFAULT_OPTION , JOptionPane.ERROR_MESSAGE, null, options, "Continue")) {
            case -1 :
            case 0:
                answer = true;
                break;
            case 1:
                answer = false;
        }
        return answer;
    }
    
    /**
     * Remove any leading invalid characters and replace remaining invalid characters with '_'.
     */
    public String fixName(String name) {
        // Null or blank input gives an empty string, which every name prompt treats as not
        // accepted, so the user is asked again.
        if (name == null || name.trim().equals(""))
            return "";
        // Leading characters that are not letters or digits are dropped and later ones become
        // underscores. Example: input with two leading spaces, two dashes, my schedule and an
        // exclamation mark trims, skips the dashes and yields my_schedule_.
        name = name.trim();
        String fixedName = "";
        boolean firstCharacterFound = false;
        
        //ignore invalid leading characters
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (Character.isLetterOrDigit (ch)) {
                firstCharacterFound = true;
            }
            else if (!Character.isLetterOrDigit (ch) && firstCharacterFound) {
                ch = '_';
            }
            if (firstCharacterFound) {
                fixedName = fixedName + ch;
            }
        }
        // Input that is not blank but has no letter or digit, such as three asterisks, becomes
        // Unnamed.
        if (!firstCharacterFound) {
            fixedName = fixedName + "Unnamed";
        }
        return fixedName;
    }
    
    /**
     * Cause the schedule corresponding to the supplied string to be selected.
     */
    public void setSelectedSchedule(String name) {
        // Selecting the name, and scrolling to it, fires the schedule list listener, which reloads
        // the Timetable and Details views for that schedule.
        surveillanceScheduleList.setSelectedValue(name,true);
    }
    
    /**
     * Determine that the supplied string is a unique scehdule name.
     */
    public boolean isUniqueScheduleName(String name) {
        // A false result means a schedule already has this exact name.
        return checkList(ScheduleList.getInstance().elements(), name);
    }
    
    /**
     * Determine that the supplied string is a unique group name.
     */
    public boolean isUniqueGroupName(String name) {
        return checkList(SurveillanceGroupList.getInstance().elements(), name);
    }
    
    /**
     * Determine that the supplied string is unique in the supplied enumeration of scehdule/group  
     * names and will return false if the string is a duplicate.
     */
    public boolean checkList(Enumeration list, String sName) {
        // Linear scan comparing each element's name with a case-sensitive equals; the first match
        // returns false, so names differing only in case count as unique. Every element must
        // implement FileObjectInterface for the cast to work.
        while (list.hasMoreElements()) {
            FileObjectInterface scheduleOrGroup = (FileObjectInterface) list.nextElement();
            String scheduleOrGroupName = scheduleOrGroup.getName();
            if (scheduleOrGroupName.equals(sName)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Set the schedule data to be always on or specified.
     * @param alwaysOn true if always on selected
     */
    private void changeScheduleSelectableState(boolean alwaysOn) {
        // currentScheduleInfo is dereferenced without a null check, so a group definition must
        // already be current when the Always On or Specified radio changes.
        currentScheduleInfo.setAlwaysOn(alwaysOn);
        enableGUIItems(alwaysOn);
    }
    
    public void enableGUIItems (boolean alwaysOn) {
        // Always On disables the day and time pickers because every day and hour is then selected;
        // the radio buttons and the selected group list are left as they are.
        boolean boolState = !alwaysOn;
        selectDayAllButton.setEnabled(boolState);
        selectDayNoneButton.setEnabled(boolState);
        selectTimeAllButton.setEnabled(boolState);
        selectTimeNoneButton.setEnabled(boolState);
        selectDayList.setEnabled(boolState);
        selectTimeList.setEnabled(boolState);
    }
    
    public void enableAllGUIItems (boolean enableState, boolean enableSelectedGroups) {
        // enableSelectedGroups false leaves the selected group list untouched;
        // selectedGroupList_valueChanged uses that so the user can still pick another group when
        // the chosen entry has no definition.
        if (enableSelectedGroups) 
            selectedGroupList.setEnabled(enableState);
        selectDayAllButton.setEnabled(enableState);
        selectDayNoneButton.setEnabled(enableState);
        selectTimeAllButton.setEnabled(enableState);
        selectTimeNoneButton.setEnabled(enableState);
        selectDayList.setEnabled(enableState);
        selectTimeList.setEnabled(enableState);        
        localHostTimeRadioButton.setEnabled(enableState);
        GMTRadioButton.setEnabled(enableState);
        alwaysOnRadioButton.setEnabled(enableState);
        otherRadioButton.setEnabled(enableState);
    }
    
    /**
     * Fill the newRow. addRow, and removeRow arrays with the correct information and determine
     * if there were any changes. 
     * 
     * @param indecies - the indecies of selected items in the time list
     * @return true if any changes were found
     */
    private boolean calculateRowDeltas (int[] indecies) {
        boolean change = false;
        int curComp = -1;
        int addIndex = 0;
        int remIndex = 0;
        // addRow and removeRow are rebuilt from scratch on every call, with -1 marking unused
        // slots, so entries from an earlier call never reach the summary grid.
        Arrays.fill(newRow, -1);
        Arrays.fill(addRow, -1);
        Arrays.fill(removeRow, -1);
        // An empty selection moves every previous hour into removeRow and empties currentRow. The
        // result is true only if some hour had been selected before.
        if (indecies == null || indecies.length == 0) {
            //check to see if current row contained anything last time.
            for (int i = 0; i < currentRow.length; i++) {
                if (currentRow [i] != -1)
                change = true;
                removeRow [i] = currentRow [i];
            }
            Arrays.fill(currentRow, -1);
            return change;
        }
        for (int i = 0; i < indecies.length; i++) {
            // binarySearch needs sorted arrays: JList returns selected indices in ascending order,
            // and currentRow is always -1 filled, a copy of such indices, a sorted array built by
            // changeGroups or 0 to 23. Every selected hour goes into addRow whether new or not;
            // change turns true only for an hour missing from currentRow.
            curComp = Arrays.binarySearch(currentRow, indecies [i]);
            if (curComp < 0) {
                change = true;
            }
            addRow [addIndex] = indecies[i];
            addIndex++;
        }
        remIndex = 0;
        // The loop stops at the first -1, so a -1 filled currentRow contributes nothing. Example:
        // current hours 8, 9, 10 and a new selection 9, 10, 11 give addRow 9, 10, 11, removeRow 8
        // and a true result.
        for (int i = 0; i < currentRow.length && currentRow [i] != -1; i++) {
            if (Arrays.binarySearch(indecies, currentRow [i]) < 0) {
                change = true;
                removeRow [remIndex] = currentRow [i];
                remIndex++;
            }
        }
        // currentRow becomes an exact-length copy of the selection, with no -1 padding, ready for
        // the next comparison.
        currentRow = indecies.clone();
        return change;
    }
    
    /**
     * Fill the newColumn. addColumn, and removeColumn arrays with the correct information and determine
     * if there were any changes. 
     * 
     * @param indecies - the indecies of selected items in the day list
     * @return true if any changes were found
     */
    private boolean calculateColumnDeltas (int[] indecies) {
        boolean change = false;
        int curComp = -1;
        int addIndex = 0;
        int remIndex = 0;
        Arrays.fill(newColumn, -1);
        Arrays.fill(addColumn, -1);
        Arrays.fill(removeColumn, -1);
        // An empty day selection moves every previous day into removeColumn and empties
        // currentColumn; the result is true only if a day had been selected.
        if (indecies == null || indecies.length == 0) {
            //check to see if current column contained anything last time.
            for (int i = 0; i < currentColumn.length; i++) {
                if (currentColumn [i] != -1)
                change = true;
                removeColumn [i] = currentColumn [i];
            }
            Arrays.fill(currentColumn, -1);
            return change;
        }
        for (int i = 0; i < indecies.length; i++) {
            // Same rule as for hours: each selected day is copied into addColumn, and change turns
            // true only for a day that binarySearch cannot find in the sorted currentColumn.
            curComp = Arrays.binarySearch(currentColumn, indecies [i]);
            if (curComp < 0) {
                change = true;
            }
            addColumn [addIndex] = indecies[i];
            addIndex++;
        }
        remIndex = 0;
        // Example: current days Monday and Tuesday, 1 and 2, and a new selection of Tuesday and
        // Wednesday, 2 and 3, give addColumn 2, 3, removeColumn 1 and a true result.
        for (int i = 0; i < currentColumn.length && currentColumn [i] != -1; i++) {
            if (Arrays.binarySearch(indecies, currentColumn [i]) < 0) {
                change = true;
                removeColumn [remIndex] = currentColumn [i];
                remIndex++;
            }
        }
        // currentColumn becomes an exact-length copy of the day selection.
        currentColumn = indecies.clone();
        return change;
    }
    
    /**
     * Update the schedule surveillance definitions.
     */
    private void updateScheduledGroupTimeDefinitions() {
        // userUpdate is true while a group switch pushes stored selections into the lists, so
        // nothing is written back then; with no schedule there is no definition to write into.
        if (currentSchedule == null || userUpdate) {
            return;
        }
        // The group definition receives the lists' selected days and hours before the summary grid
        // is patched.
        currentScheduleInfo.enableSelections(selectDayList.getSelectedIndices(), selectTimeList.getSelectedIndices());
        // Both deltas are computed before either is applied, so currentRow and currentColumn
        // always advance together, and the hour branch already sees the new days in currentColumn.
        boolean tChanges = calculateRowDeltas(selectTimeList.getSelectedIndices());
        boolean dChanges = calculateColumnDeltas(selectDayList.getSelectedIndices());
        // When hours changed, dropped hours are removed and every selected hour is added across
        // the current days; a day change is applied across the current hours only when hours are
        // unchanged. Example: hours 8, 9 becoming 8, 9, 10 on days 1 and 2 remove nothing and add
        // hours 8, 9 and 10 on days 1 and 2.
        if (tChanges) { //time change did occur 
            lockedTablePanel.removeData(currentScheduleInfo.getName(), removeRow, currentColumn);
            lockedTablePanel.addData(currentScheduleInfo.getName(), addRow, currentColumn);
        } else if (dChanges){ // check day change had no time changes.
            lockedTablePanel.removeData(currentScheduleInfo.getName(), currentRow, removeColumn);
            lockedTablePanel.addData(currentScheduleInfo.getName(), currentRow, addColumn);
        }
        lockedTablePanel.updateTable();
    }
    
    /**
     * Selects all of the days of the week.
     * @param doUpdate true if updates are to be performed
     */
    private void selectAllDays(boolean doUpdate) {
        int [] daySelections = new int[7];
        for (int i = 0; i < 7; i++) {
            daySelections[i]=i;
        }
        // setSelectedIndices fires the day list listener, which itself runs an update unless
        // selectingAlwaysOnButton or userUpdate is set; with doUpdate true a second update then
        // follows and finds no further change.
        selectDayList.setSelectedIndices(daySelections);
        if (doUpdate) {
            updateScheduledGroupTimeDefinitions();
        }
    }
    
    /**
     * Selects all 24 hours of a day.
     * @param doUpdate true if updates are to be performed
     */
    private void selectAllTimes(boolean doUpdate) {
        int[] timeSelections = new int[24];
        for (int i = 0; i < 24; i++) {
            timeSelections[i]=i;
        }
        // Same pattern as selectAllDays for all 24 hours; the Always On handler passes false and
        // runs one update itself after both lists are set.
        selectTimeList.setSelectedIndices(timeSelections);
        if (doUpdate) {
            updateScheduledGroupTimeDefinitions();
        }
    }
    
    /**
     * Holds the three page toolbars, which share one grid cell so only the visible one shows.
     */
    JPanel menuButtonPanel = new JPanel();
    JPanel configButtonPanel = new JPanel();
    JButton configSaveButton = new JButton();
    /**
     * Configure page undo and redo; their enabled states follow undoScheduleStack and
     * redoScheduleStack.
     */
    JButton undoButton = new JButton();
    JButton redoButton = new JButton();
    JButton configHelpButton = new JButton();
    JPanel scheduleButtonPanel = new JPanel();
    JButton scheduleSaveButton = new JButton();
    /**
     * Timetable Cancel button; it restores the snapshot taken at the first change of the current
     * Timetable visit.
     */
    JButton scheduleUndoButton = new JButton();
    JButton scheduleHelpButton = new JButton();
    JPanel detailToolBar = new JPanel();
    JButton detailSaveButton = new JButton();
    JButton detailHelpButton = new JButton();
    JPanel mainPanel = new JPanel();
    JPanel surveillanceSchedulePanel = new JPanel();
    JScrollPane surveillanceScheduleScrollPane = new JScrollPane();
    /**
     * Names of all schedules, backed by the caller's DefaultListModel; its selection decides
     * currentSchedule.
     */
    JList surveillanceScheduleList = new JList();
    JPanel buttonPanel = new JPanel();
    JButton newButton = new JButton();
    JButton copyButton = new JButton();
    JButton renameButton = new JButton();
    JButton deleteButton = new JButton();
    /**
     * Its selected index is stored in currentPage: 0 Configure, 1 Timetable, 2 Details.
     */
    JTabbedPane tabbedPane = new JTabbedPane();
    JPanel configurePanel = new JPanel();
    JPanel groupPanel = new JPanel();
    JScrollPane groupScrollPane = new JScrollPane();
    JPanel groupButtonPanel = new JPanel();
    JButton selectGroupButton = new JButton();
    JButton clearGroupButton = new JButton();
    JButton newGroupButton = new JButton();
    JButton copyGroupButton = new JButton();
    JButton renameGroupButton = new JButton();
    JButton deleteGroupButton = new JButton();
    JPanel templatePanel = new JPanel();
    JScrollPane templateScrollPane = new JScrollPane();
    JPanel templateButtonPanel = new JPanel();
    JButton templateSelectAllButton = new JButton();
    JButton templateClearAllButton = new JButton();
    JPanel paramaterPanel = new JPanel();
    JScrollPane parameterScrollPane = new JScrollPane();
    JPanel parameterButtonPanel = new JPanel();
    JButton parameterEditButton = new JButton();
    JButton parameterResetButton = new JButton();
    JPanel schedulePanel = new JPanel();
    JPanel schedulePanelWrapperPanel = new JPanel();
    JPanel leftPanel = new JPanel();
    JPanel criteriaAndGroupPanel = new JPanel();
    JPanel criteriaPanel = new JPanel();
    JButtonGroupPanel TimeButtonGroupPanel = new JButtonGroupPanel();
    /**
     * Time basis of the selected group definition: Host Time leads to setUseLocalTime(true), UTC
     * to setUseLocalTime(false).
     */
    JRadioButton localHostTimeRadioButton = new JRadioButton();
    JRadioButton GMTRadioButton = new JRadioButton();
    JButtonGroupPanel criteriaButtonGroupPanel = new JButtonGroupPanel();
    /**
     * Mode of the selected group definition: Always On selects every day and hour, Specified lets
     * the user pick them.
     */
    JRadioButton alwaysOnRadioButton = new JRadioButton();
    JRadioButton otherRadioButton = new JRadioButton();
    JPanel selectedGroupsPanel = new JPanel();
    JScrollPane JScrollPane1 = new JScrollPane();
    /**
     * Lists only the groups included in the current schedule; its selection picks
     * currentScheduleInfo.
     */
    JList selectedGroupList = new JList();
    JPanel SelecteDayTimePanel = new JPanel();
    JPanel selectDayPanel = new JPanel();
    JScrollPane selectDayScrollPane = new JScrollPane();
    JList selectDayList = new JList();
    JPanel selectDayButtonPanel = new JPanel();
    JButton selectDayAllButton = new JButton();
    JButton selectDayNoneButton = new JButton();
    JPanel selectTimePanel = new JPanel();
    JScrollPane selectTimeScrollPane = new JScrollPane();
    JList selectTimeList = new JList();
    JPanel selectTimeButtonPanel = new JPanel();
    JButton selectTimeAllButton = new JButton();
    JButton selectTimeNoneButton = new JButton();
    /**
     * Hosts lockedTablePanel, the grid that shows the days and hours of every included group of
     * the current schedule.
     */
    JPanel scheduleSummaryPanel = new JPanel();
    JPanel detailPanel = new JPanel();
    JPanel detailButtonPanel = new JPanel();
    JButton detailRefreshButton = new JButton();
    JButton detailClearButton = new JButton();
    JPanel detailScrollPaneWrapper = new JPanel();
    JScrollPane detailScrollPane = new JScrollPane();
    /**
     * Read-only view of the current schedule's DownloadableSchedule text, refreshed on schedule
     * change and on entering Details.
     */
    JTextArea detailTextArea = new JTextArea();
    
    TitledBorder titledBorder1 = new TitledBorder();
    TitledBorder titledBorder2 = new TitledBorder();
    TitledBorder titledBorder3 = new TitledBorder();
    TitledBorder titledBorder4 = new TitledBorder();
    LineBorder lineBorder1 = new LineBorder();
    /**
     * Backs selectDayList with the seven weekday names, set in the constructor.
     */
    StringListModel stringListModel1 = new StringListModel();
    TitledBorder titledBorder5 = new TitledBorder();
    TitledBorder titledBorder6 = new TitledBorder();
    TitledBorder titledBorder7 = new TitledBorder();
    TitledBorder titledBorder8 = new TitledBorder();
    TitledBorder titledBorder9 = new TitledBorder();
    TitledBorder titledBorder10 = new TitledBorder();
    /**
     * Backs selectTimeList with the 24 hour ranges, set in the constructor.
     */
    StringListModel stringListModel2 = new StringListModel();
    JMenuBar configManagerMenuBar = new JMenuBar();
    JMenu fileMenu = new JMenu();
    JMenuItem saveMenuItem = new JMenuItem();
    JMenuItem saveAsMenuItem = new JMenuItem();
    JSeparator JSeparator1 = new JSeparator();
    JMenuItem closeMenuItem = new JMenuItem();
    JMenu editMenu = new JMenu();
    JMenuItem editPropertyValueMenuItem = new JMenuItem();
    JMenu viewMenu = new JMenu();
    JMenuItem viewSystemManagerMenuItem = new JMenuItem();
    JMenu helpMenu = new JMenu();
    JMenuItem helpMenuItem = new JMenuItem();
    JSeparator JSeparator2 = new JSeparator();
    JMenuItem aboutMenuItem = new JMenuItem();
    JMenuBar scheduleMenuBar = new JMenuBar();
    JMenu schedulefileMenu = new JMenu();
    JMenuItem scheduleSaveMenuItem = new JMenuItem();
    JMenuItem scheduleSaveAsMenuItem = new JMenuItem();
    JSeparator JSeparator3 = new JSeparator();
    JMenuItem scheduleCloseMenuItem = new JMenuItem();
    JMenu scheduleEditMenu = new JMenu();
    JMenuItem editGroupMenuItem = new JMenuItem();
    JMenuItem editScheduleMenuItem = new JMenuItem();
    JMenu scheduleViewMenu = new JMenu();
    JMenuItem scheduleSystemManagerMenuItem = new JMenuItem();
    JMenu scheduleHelpMenu = new JMenu();
    JMenuItem scheduleHelpMenuItem = new JMenuItem();
    JMenuItem scheduleAboutMenuItem = new JMenuItem();
    JMenuBar detailsMenuBar = new JMenuBar();
    JMenu detailFileMenu = new JMenu();
    JMenuItem detailSaveMenuItem = new JMenuItem();
    JSeparator JSeparator4 = new JSeparator();
    JMenuItem detailCloseMenuItem = new JMenuItem();
    JMenu detailViewMenu = new JMenu();
    JMenuItem detailViewSystemManagerMenuItem = new JMenuItem();
    JMenu detailHelpMenu = new JMenu();
    JMenuItem detailHelpMenuItem = new JMenuItem();
    JSeparator JSeparator5 = new JSeparator();
    JMenuItem detailAboutMenuItem = new JMenuItem();
    
    
    
/**
 * Routes every button and menu action by comparing the event source with each field using ==,
 * never reading action command strings. Each registered source appears in exactly one branch, so
 * one handler runs per event.
 */
class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        if (object == newButton)
            newButton_actionPerformed(event);
        else if (object == renameButton)
            renameButton_actionPerformed(event);
        else if (object == deleteButton)
            deleteButton_actionPerformed(event);
        else if (object == newGroupButton)
            newGroupButton_actionPerformed(event);
        else if (object == renameGroupButton)
            renameGroupButton_actionPerformed(event);
        else if (object == deleteGroupButton)
            deleteGroupButton_actionPerformed(event);
        else if (object == templateSelectAllButton)
            templateSelectAllButton_actionPerformed(event);
        else if (object == templateClearAllButton)
            templateClearAllButton_actionPerformed(event);
        else if (object == parameterEditButton)
            parameterEditButton_actionPerformed(event);
        else if (object == parameterResetButton)
            parameterResetButton_actionPerformed(event);
        else if (object == detailRefreshButton)
            detailRefreshButton_actionPerformed(event);
        else if (object == detailClearButton)
            detailClearButton_actionPerformed(event);
        else if (object == selectDayAllButton)
            selectDayAllButton_actionPerformed(event);
        else if (object == selectDayNoneButton)
            selectDayNoneButton_actionPerformed(event);
        else if (object == selectTimeAllButton)
            selectTimeAllButton_actionPerformed(event);
        else if (object == selectTimeNoneButton)
            selectTimeNoneButton_actionPerformed(event);
        else if (object == selectGroupButton)
            selectGroupButton_actionPerformed(event);
        else if (object == clearGroupButton)
            clearGroupButton_actionPerformed(event);
        else if (object == viewSystemManagerMenuItem)
            viewSystemManagerMenuItem_actionPerformed(event);
        else if (object == closeMenuItem)
            closeMenuItem_actionPerformed(event);
        else if (object == helpMenuItem)
            helpMenuItem_actionPerformed(event);
        else if (object == aboutMenuItem)
            aboutMenuItem_actionPerformed(event);
        else if (object == editPropertyValueMenuItem)
            editPropertyValueMenuItem_actionPerformed(event);
        else if (object == scheduleCloseMenuItem)
            scheduleCloseMenuItem_actionPerformed(event);
        else if (object == scheduleSaveMenuItem)
            scheduleSaveMenuItem_actionPerformed(event);
        else if (object == scheduleSaveAsMenuItem)
            scheduleSaveAsMenuItem_actionPerformed(event);
        else if (object == editGroupMenuItem)
            editGroupMenuItem_actionPerformed(event);
        else if (object == editScheduleMenuItem)
            editScheduleMenuItem_actionPerformed(event);
        else if (object == scheduleSystemManagerMenuItem)
            scheduleSystemManagerMenuItem_actionPerformed(event);
        else if (object == scheduleHelpMenuItem)
            scheduleHelpMenuItem_actionPerformed(event);
        else if (object == scheduleAboutMenuItem)
            scheduleAboutMenuItem_actionPerformed(event);
        else if (object == scheduleSaveButton)
            scheduleSaveButton_actionPerformed(event);
        else if (object == scheduleHelpButton)
            scheduleHelpButton_actionPerformed(event);
        else if (object == saveMenuItem)
            saveMenuItem_actionPerformed(event);
        else if (object == saveAsMenuItem)
            saveAsMenuItem_actionPerformed(event);
        else if (object == configSaveButton)
            configSaveButton_actionPerformed(event);
        else if (object == configHelpButton)
            configHelpButton_actionPerformed(event);
        
        // A second chain starts here with a plain if; it compares different sources, so an event
        // matched above matches nothing below.
        if (object == detailCloseMenuItem)
            detailCloseMenuItem_actionPerformed(event);
        else if (object == detailViewSystemManagerMenuItem)
            detailViewSystemManagerMenuItem_actionPerformed(event);
        else if (object == detailHelpMenuItem)
            detailHelpMenuItem_actionPerformed(event);
        else if (object == detailAboutMenuItem)
            detailAboutMenuItem_actionPerformed(event);
        else if (object == undoButton)
            undoButton_actionPerformed(event);
        else if (object == copyButton)
            copyButton_actionPerformed(event);
        else if (object == copyGroupButton)
            copyGroupButton_actionPerformed(event);
        else if (object == redoButton)
            redoButton_actionPerformed(event);
        else if (object == scheduleUndoButton)
            scheduleUndoButton_actionPerformed(event);
        else if (object == detailSaveButton)
            detailSaveButton_actionPerformed(event);
        else if (object == detailHelpButton)
            detailHelpButton_actionPerformed(event);
        else if (object == detailSaveMenuItem)
            detailSaveMenuItem_actionPerformed(event);
        }
    }
    /**
     * Loops until the user enters an acceptable unique name or cancels the input dialog, which
     * returns null. An invalid name goes to okToFixName: Continue runs fixName and accepts a
     * non-empty result, Cancel prompts again. Example: entering 9 to 5 and choosing Continue gives
     * 9_to_5, still rejected if a schedule already has that name.
     */
    private String getNewScheduleName (String prompt) {
        boolean acceptedState = false;
        String aName = null;
        String messagePart1 = "Invalid Surveillance Schedule name: ";
        String messagePart2 = "." + 
                "\n    Schedule names must begin with an alphanumeric" +
                "\n    character and all subsequent characters must be" +
                "\n    an alphanumeric or underscore character." +
                "\n    Invalid leading characters will be removed" +
                "\n        Continue to replace invalid characters with '_'" +
                "\n        Cancel to rename Surveillance Schedule"; 
        String title = "Invalid Surveillance Schedule Name";
        while (!acceptedState) {
            GenericInputDialog sNamePrompt = new GenericInputDialog (this, "Input Surveillance Schedule Name", prompt);
            sNamePrompt.show();
            if (sNamePrompt.getReturnState() != JOptionPane.OK_OPTION) {
                return null;
            }
            
            aName = sNamePrompt.getReturnValue();
            if (!validName(aName)) {
                String message = messagePart1 + aName + messagePart2;
                if (okToFixName(message, title)) {
                    aName = fixName(aName);
                    if (aName == null || aName.equals("")) {
                        acceptedState = false;
                    }
                    else {
                        acceptedState = true;
                    }
                }
            }                        
            else {
                acceptedState = true;
            }
            // Uniqueness is checked after any fixing, so the name compared is the one that would
            // be stored.
            if (acceptedState && !isUniqueScheduleName(aName)) {
                JOptionPane.showMessageDialog (this, "Surveillance Schedule names must be unique", "Error - Duplicate Schedule Name: " + aName, JOptionPane.ERROR_MESSAGE);
                acceptedState = false;
            }
        }
        return aName;
    }
    
    /**
     * Creates a schedule with an entry for every current group and saves all schedules. canWrite
     * on the new name rejects names the ScheduleList treats as read-only. The snapshot comes after
     * every check and before any change, so a rejected attempt leaves no undo entry and Undo
     * removes the new schedule.
     */
    void newButton_actionPerformed(ActionEvent event) {
        String name = getNewScheduleName ("New Surveillance Schedule");
        if (name == null || name.equals("")) {
            return;
        }
        if (!ScheduleList.getInstance().canWrite(name)) {
            JOptionPane.showMessageDialog (this, name + " is a read-only Surveillance Schedule.\n"
                        + "You must use a different name for the schedule.", 
                        "Error - Creating new Surveillance Schedule", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        DefaultListModel list = (DefaultListModel) (surveillanceScheduleList.getModel());
        // The name is appended without selecting it, so the current schedule and the Timetable
        // view stay as they were.
        list.addElement (name);
        Schedule aSchedule = new Schedule (name, SurveillanceGroupList.getInstance().elements(), true);
        ScheduleList.getInstance().add(aSchedule);
        ScheduleList.getInstance().saveAll();
    }
    
    /**
     * Renames the schedule selected in the list, checking that the old name is writable before
     * prompting and that the new name is writable after. Save As on the Configure and Timetable
     * menus runs this same flow.
     */
    void renameButton_actionPerformed(ActionEvent event) {
        boolean acceptedState = false;
        String anewName = null;
        String messagePart1 = "Invalid Surveillance Schedule name: ";
        String messagePart2 = "." + 
                "\n    Schedule names must begin with an alphanumeric" +
                "\n    character and all subsequent characters must be" +
                "\n    an alphanumeric or underscore character." +
                "\n    Invalid leading characters will be removed" +
                "\n        Continue to replace invalid characters with '_'" +
                "\n        Cancel to rename Surveillance Schedule"; 
        String title = "Invalid Surveillance Schedule Name";
        int sNameIndex = surveillanceScheduleList.getSelectedIndex();
        if (sNameIndex < 0) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Schedule to be modified", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // The group table model's selected name holds the selected schedule's name, because
        // updateScheduleListInfo sets it whenever the schedule selection changes.
        String anOldName = surveillanceGroupTableModel.getSelectedName();
        if (!ScheduleList.getInstance().canWrite(anOldName)) {
            JOptionPane.showMessageDialog (this, anOldName + " is a read-only Surveillance Schedule.\n"
                        + "You can copy but not rename this schedule.", 
                        "Error - Renaming Surveillance Schedule", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }

        while (!acceptedState) {
            // The prompt starts filled with the old name; keeping it unchanged fails the
            // uniqueness check and prompts again.
            GenericInputDialog sNamePrompt = new GenericInputDialog (this, "Enter Surveillance Schedule Name", "Rename Surveillance Schedule", anOldName);
            sNamePrompt.show();
            if (sNamePrompt.getReturnState() != JOptionPane.OK_OPTION) {
                return;
            }
            
            anewName = sNamePrompt.getReturnValue();
            if (!validName(anewName)) {
                String message = messagePart1 + anewName + messagePart2;
                if (okToFixName(message, title)) {
                    anewName = fixName(anewName);
                    if (anewName == null || anewName.equals("")) {
                        acceptedState = false;
                    }
                    else {
                        acceptedState = true;
                    }
                }
            }                        
            else {
                acceptedState = true;
            }
            if (acceptedState && !isUniqueScheduleName(anewName)) {
                JOptionPane.showMessageDialog (this, "Surveillance Schedule names must be unique", "Error - Duplicate Schedule Name: " + anewName, JOptionPane.ERROR_MESSAGE);
                acceptedState = false;
            }
        }        
        
        if (!ScheduleList.getInstance().canWrite(anewName)) {
            JOptionPane.showMessageDialog (this, anewName + " is a read-only Surveillance Schedule.\n"
                        + "You must use a different name for the schedule.", 
                        "Error - Renaming Surveillance Schedule", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        takeSnapShotOfData();

        Vector vec = ScheduleList.getInstance().getData();
        for (int i = 0; i < vec.size(); i++) {
            Schedule aSchedule = (Schedule) vec.elementAt(i);
            if (aSchedule.getName().equals(anOldName)) {
                // The stored copy under the old name is deleted before the schedule is renamed and
                // saved under the new one; a failed save is reported, but the list is still
                // updated.
                ScheduleList.getInstance().delete(aSchedule);
                aSchedule.renameSurveillanceSchedule(anewName);
                if (!ScheduleList.getInstance().save(aSchedule)) {
                    JOptionPane.showMessageDialog (this, 
                                "There was an error saving Surveillance Schedule " + anewName, 
                                "Error - Renaming Surveillance Schedule", 
                                JOptionPane.ERROR_MESSAGE);
                }
                DefaultListModel list = (DefaultListModel) (surveillanceScheduleList.getModel());
                // The renamed entry moves to the end of the list, and selecting it reloads every
                // view for the renamed schedule.
                list.remove(sNameIndex);
                list.addElement (anewName);
                setSelectedSchedule(anewName);
                return;
            }
        }
    }   
    
    /**
     * Deletes the selected schedule after a writable check and a Yes answer; the name comes from
     * the group table model, which holds the selected schedule's name.
     */
    void deleteButton_actionPerformed(ActionEvent event) {
        int sNameIndex = surveillanceScheduleList.getSelectedIndex();
        String name = surveillanceGroupTableModel.getSelectedName();
        if (sNameIndex < 0) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Schedule to delete", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!ScheduleList.getInstance().canWrite(name)) {
            JOptionPane.showMessageDialog (this, name + " is a read-only Surveillance Schedule.\n"
                        + "You can not delete this schedule.", 
                        "Error - Deleting Surveillance Schedule", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        int answer = JOptionPane.showConfirmDialog (this, "Delete Surveillance Schedule: " + name, "Confirm Deletion", JOptionPane.YES_NO_OPTION , JOptionPane.QUESTION_MESSAGE);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }
        
        takeSnapShotOfData();
        
        Vector vec = ScheduleList.getInstance().getData();
        for (int i = 0; i < vec.size(); i++) {
            Schedule aSchedule = (Schedule) vec.elementAt(i);
            if (aSchedule.getName().equals(name)) {
                ScheduleList.getInstance().delete(aSchedule);
                ScheduleList.getInstance().remove(aSchedule);
                DefaultListModel list = (DefaultListModel) (surveillanceScheduleList.getModel());
                list.remove(sNameIndex);
                surveillanceGroupTableModel.setSelectedName(null);
                surveillanceGroupTable.updateTable();
                // With the selection gone, updateScheduleListInfo(true) selects the first
                // remaining schedule, or clears the summary and disables the Timetable controls
                // when the list is empty.
                updateScheduleListInfo(true);
                return;
            }
        }
    }   
    
    void selectGroupButton_actionPerformed(ActionEvent event) {
        setGroupStateForSelectedSchedule (true);
    }   
    
    void clearGroupButton_actionPerformed(ActionEvent event) {
        setGroupStateForSelectedSchedule (false);
    }   
    
    /**
     * Sets the include flag of every group entry in the selected schedule to aState, then
     * refreshes the group table, the selected group list and the Timetable views. The schedule is
     * found by name and is used as found, so it must exist in ScheduleList.
     */
    public void setGroupStateForSelectedSchedule (boolean aState) {
        String name = surveillanceGroupTableModel.getSelectedName();
        if (name == null || name.equals("")) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Schedule to be modified", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        Schedule aSchedule = (Schedule) (ScheduleList.getInstance().find(name));
        Enumeration bl = aSchedule.getSurveillanceGroupData();
        while (bl.hasMoreElements()) {
            AbsGroupData data = (AbsGroupData) bl.nextElement();
            data.setState(aState);
        }
        surveillanceGroupTable.updateTable();
        updateSelectedGroupList();
        updateScheduleListInfo(true);
    }   
    
    /**
     * Same prompt loop as getNewScheduleName, with uniqueness checked against
     * SurveillanceGroupList; cancelling returns null.
     */
    private String getNewGroupName (String prompt) {
        boolean acceptedState = false;
        String aName = null;
        String messagePart1 = "Invalid Surveillance Group name: ";
        String messagePart2 = "." + 
                "\n    Group names must begin with an alphanumeric" +
                "\n    character and all subsequent characters must be" +
                "\n    an alphanumeric or underscore character." +
                "\n    Invalid leading characters will be removed" +
                "\n        Continue to replace invalid characters with '_'" +
                "\n        Cancel to rename Surveillance Schedule"; 
        String title = "Invalid Surveillance Group Name";
        while (!acceptedState) {
            GenericInputDialog sNamePrompt = new GenericInputDialog (this, "Input Surveillance Group Name", prompt);
            sNamePrompt.show();
            if (sNamePrompt.getReturnState() != JOptionPane.OK_OPTION) {
                return null;
            }
            
            aName = sNamePrompt.getReturnValue();
            if (!validName(aName)) {
                String message = messagePart1 + aName + messagePart2;
                if (okToFixName(message, title)) {
                    aName = fixName(aName);
                    if (aName == null || aName.equals("")) {
                        acceptedState = false;
                    }
                    else {
                        acceptedState = true;
                    }
                }
            }                        
            else {
                acceptedState = true;
            }
            if (acceptedState && !isUniqueGroupName(aName)) {
                JOptionPane.showMessageDialog (this, "Surveillance Group names must be unique", "Error - Duplicate Group Name: " + aName, JOptionPane.ERROR_MESSAGE);
                acceptedState = false;
            }
        }
        return aName;
    }
    
    /**
     * A new group gets an entry for every master template, with false passed as its flag. It is
     * saved with all groups, ScheduleList.updateList is given it, and then all schedules are
     * saved; the table row is added last.
     */
    void newGroupButton_actionPerformed(ActionEvent event) {
        String name = getNewGroupName ("New Surveillance Group");
        if (name == null || name.equals("")) {
            return;
        }
        if (!SurveillanceGroupList.getInstance().canWrite(name)) {
            JOptionPane.showMessageDialog (this, name + " is a read-only Surveillance Group.\n"
                        + "You must use a different name for the group.", 
                        "Error - Creating new Surveillance Group", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        SurveillanceGroup aGroup = new SurveillanceGroup (name, MasterTemplateList.getInstance().elements(), false);
        SurveillanceGroupList.getInstance().add(aGroup);
        SurveillanceGroupList.getInstance().saveAll();
        ScheduleList.getInstance().updateList(aGroup);
        ScheduleList.getInstance().saveAll();
        surveillanceGroupTableModel.addEntry(aGroup, true);
    }   
    
    /**
     * Renames the group selected in the Configure table; the old name comes from that row's
     * SurveillanceGroup rather than from a selected name.
     */
    void renameGroupButton_actionPerformed(ActionEvent event) {
        boolean acceptedState = false;
        String anewName = null;
        String messagePart1 = "Invalid Surveillance Group name: ";
        String messagePart2 = "." + 
                "\n    Group names must begin with an alphanumeric" +
                "\n    character and all subsequent characters must be" +
                "\n    an alphanumeric or underscore character." +
                "\n    Invalid leading characters will be removed" +
                "\n        Continue to replace invalid characters with '_'" +
                "\n        Cancel to rename Surveillance Schedule"; 
        String title = "Invalid Surveillance Group Name";
        int sNameIndex = surveillanceGroupTable.getSelectedRow();
        if (sNameIndex < 0) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Group Name to be modified", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        SurveillanceGroup aGroup = (SurveillanceGroup) (surveillanceGroupTableModel.getRowEntry(sNameIndex));
        String anOldName = aGroup.getName();
        if (!SurveillanceGroupList.getInstance().canWrite(anOldName)) {
            JOptionPane.showMessageDialog (this, anOldName + " is a read-only Surveillance Group.\n"
                        + "You can copy but not rename this group.", 
                        "Error - Renaming Surveillance Group", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        while (!acceptedState) {
            GenericInputDialog sNamePrompt = new GenericInputDialog (this, "Enter Surveillance Group Name", "Rename Surveillance Group", anOldName);
            sNamePrompt.show();
            if (sNamePrompt.getReturnState() != JOptionPane.OK_OPTION) {
                return;
            }
            
            anewName = sNamePrompt.getReturnValue();
            if (!validName(anewName)) {
                String message = messagePart1 + anewName + messagePart2;
                if (okToFixName(message, title)) {
                    anewName = fixName(anewName);
                    if (anewName == null || anewName.equals("")) {
                        acceptedState = false;
                    }
                    else {
                        acceptedState = true;
                    }
                }
            }                        
            else {
                acceptedState = true;
            }
            if (acceptedState && !isUniqueGroupName(anewName)) {
                JOptionPane.showMessageDialog (this, "Surveillance Group names must be unique", "Error - Duplicate Group Name: " + anewName, JOptionPane.ERROR_MESSAGE);
                acceptedState = false;
            }
        } 
        if (!SurveillanceGroupList.getInstance().canWrite(anewName)) {
            JOptionPane.showMessageDialog (this, anewName + " is a read-only Surveillance Group.\n"
                        + "You must use a different name for the group.", 
                        "Error - Renaming Surveillance Group", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        // Every schedule's reference is renamed first; then the group's stored copy under the old
        // name is deleted and the group is saved under the new one. A failed save is reported and
        // the rename carries on.
        Vector vec = ScheduleList.getInstance().getData();
        for (int i = 0; i < vec.size(); i++) {
            Schedule aSchedule = (Schedule) vec.elementAt(i);    
            aSchedule.renameScheduleGroup(anOldName, anewName);
        }
        SurveillanceGroupList.getInstance().delete(aGroup);
        aGroup.renameSurveillanceGroup(anewName);
        if (!SurveillanceGroupList.getInstance().save(aGroup)) {
            JOptionPane.showMessageDialog (this, 
                        "There was an error saving Surveillance Group " + anewName, 
                        "Error - Renaming Surveillance Group", 
                        JOptionPane.ERROR_MESSAGE);
        }
        // The schedules now name the group by its new name, so they are saved after it.
        ScheduleList.getInstance().saveAll();
        surveillanceGroupTable.updateTable();
        updateScheduleListInfo(true);
    }   
    
    /**
     * Deletes the group selected in the table after a writable check and a Yes answer.
     */
    void deleteGroupButton_actionPerformed(ActionEvent event) {
        int sNameIndex = surveillanceGroupTable.getSelectedRow();
        if (sNameIndex < 0) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Group Name to delete", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        SurveillanceGroup aGroup = (SurveillanceGroup) (surveillanceGroupTableModel.getRowEntry(sNameIndex));
        String name = aGroup.getName();
        if (!SurveillanceGroupList.getInstance().canWrite(name)) {
            JOptionPane.showMessageDialog (this, name + " is a read-only Surveillance Group.\n"
                        + "You can not delete this group.", 
                        "Error - Deleting Surveillance Group", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        int answer = JOptionPane.showConfirmDialog (this, "Delete Surveillance Group: " + name, 
                        "Confirm Deletion", JOptionPane.YES_NO_OPTION , JOptionPane.QUESTION_MESSAGE);
        if (answer != JOptionPane.YES_OPTION) {
            return;
        }
        takeSnapShotOfData();
        // Every schedule drops the group and all schedules are saved before the group itself is
        // deleted from storage and removed from the list.
        Vector vec = ScheduleList.getInstance().getData();
        for (int i = 0; i < vec.size(); i++) {
            Schedule aSchedule = (Schedule) vec.elementAt(i);
            aSchedule.removeSurveillanceGroup(name);
        }
        ScheduleList.getInstance().saveAll();
        SurveillanceGroupList.getInstance().delete(aGroup);
        SurveillanceGroupList.getInstance().remove(aGroup);
        surveillanceGroupTableModel.deleteEntry(aGroup);
        // updateSelectedGroupList drops the name from the Timetable list, and the reload redraws
        // the summary without that group.
        updateSelectedGroupList();
        updateScheduleListInfo(true);
    }   
    
    void templateSelectAllButton_actionPerformed(ActionEvent event) {
        setTemplateStateForSurveillanceGroup (true);
    }   
    
    void templateClearAllButton_actionPerformed(ActionEvent event) {
        setTemplateStateForSurveillanceGroup (false);
    }   

    /**
     * Turns every template of the group selected in the table on or off, taking a snapshot first
     * so Undo can restore the previous states.
     */
    public void setTemplateStateForSurveillanceGroup (boolean aState) {
        int gNameIndex = surveillanceGroupTable.getSelectedRow();
        if (gNameIndex < 0) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Group to be modified", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        SurveillanceGroup group = (SurveillanceGroup)(surveillanceGroupTableModel.getRowEntry(gNameIndex));
        Enumeration bl = group.getData();
        while (bl.hasMoreElements()) {
            AbsGroupData data = (AbsGroupData) bl.nextElement();
            data.setState(aState);
        }
        templateTable.updateTable();    
    }
    
    /**
     * editParameter exists only on TemplatePropertyTable, so the AbsTable field is cast to that
     * class.
     */
    void parameterEditButton_actionPerformed(ActionEvent event) {
        ((TemplatePropertyTable)templatePropertyTable).editParameter();
    }   
    
    /**
     * Copies the properties of the master template with the same name into the selected group's
     * template and redisplays them. The master lookup result is used without a null check, so the
     * name must exist in MasterTemplateList.
     */
    void parameterResetButton_actionPerformed(ActionEvent event) {
        int tNameIndex = templateTable.getSelectedRow();
        if (tNameIndex < 0) {
            JOptionPane.showMessageDialog (this, "Select Template to be reset", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        Template template = (Template)(templateTableModel.getRowEntry(tNameIndex));
        template.setProperties (((Template)(MasterTemplateList.getInstance().find(template.getName()))).getProperties());
        displayTemplateProperties(template.getName(), template.getProperties());
        templatePropertyTable.updateTable();
    }   
    
    /**
     * Rebuilds the Details text from the current schedule; it is also called with a null event
     * from the schedule list listener and on entering the Details tab.
     */
    void detailRefreshButton_actionPerformed(ActionEvent event) {
        if (currentSchedule != null) {
            DownloadableSchedule downloadSchedule = new DownloadableSchedule(currentSchedule);
            String text = downloadSchedule.toString();
            // The length is taken before the size line is appended, so it counts the schedule text
            // only. Example: 1200 characters of text end with Schedule Size = 1200.
            text = text + "Schedule Size = " + text.length();
            detailTextArea.setText(text);
        }
        else {
            detailTextArea.setText("");
        }
    }   
    
    void detailClearButton_actionPerformed(ActionEvent event) {
        detailTextArea.setText("");
    }   
        
/**
 * Radio item events arrive for both selection and deselection; choosing one radio in a group also
 * deselects its partner, and each handler acts only on SELECTED.
 */
class SymItem implements java.awt.event.ItemListener {
    public void itemStateChanged(ItemEvent event) {
    Object object = event.getSource();
    if (object == localHostTimeRadioButton) {
        localHostTimeRadioButton_itemStateChanged(event);
    }
    else if (object == GMTRadioButton) {
        GMTRadioButton_itemStateChanged(event);
    }
    else if (object == alwaysOnRadioButton) {
        alwaysOnRadioButton_itemStateChanged(event);
    }
    else if (object == otherRadioButton) {
        otherRadioButton_itemStateChanged(event);
        }
    }
}
    /**
     * The null check covers the time before any group definition is current. changeGroups also
     * selects these radios in code; the write then repeats the stored value, and no snapshot is
     * taken because okToTakeSnapShot is false during group switching.
     */
    void localHostTimeRadioButton_itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED && currentScheduleInfo != null) {
            takeSnapShotOfSchedulePageData();
            currentScheduleInfo.setUseLocalTime(true);
        }
    }
    
    /**
     * Mirror of the Host Time handler; selecting UTC writes false to the definition.
     */
    void GMTRadioButton_itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED && currentScheduleInfo != null) {
            takeSnapShotOfSchedulePageData();
            currentScheduleInfo.setUseLocalTime(false);
       }
    }
    
    /**
     * selectingAlwaysOnButton makes the day and time list listeners ignore the select-all that
     * follows, so one update call runs after every day and hour is selected rather than one per
     * list.
     */
    void alwaysOnRadioButton_itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            selectingAlwaysOnButton = true;
            takeSnapShotOfSchedulePageData();
            changeScheduleSelectableState(true);
            selectAllDays(false);
            selectAllTimes(false);
            updateScheduledGroupTimeDefinitions();
            selectingAlwaysOnButton = false;
        }   
    }
    
    /**
     * Specified keeps the current day and hour selections and only re-enables the pickers.
     */
    void otherRadioButton_itemStateChanged(ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            takeSnapShotOfSchedulePageData();
            changeScheduleSelectableState(false);
        }   
    }
    
    /**
     * The page snapshot is taken before anything is selected, so Cancel can return to the earlier
     * selection.
     */
    void selectDayAllButton_actionPerformed(ActionEvent event) {
        takeSnapShotOfSchedulePageData();
        selectAllDays(true);
    }   
    
    /**
     * clearSelection fires the day list listener, which already runs an update; the explicit
     * update after it finds no further change.
     */
    void selectDayNoneButton_actionPerformed(ActionEvent event) {
        takeSnapShotOfSchedulePageData();
        selectDayList.clearSelection();
        updateScheduledGroupTimeDefinitions();
    }   
    
    void selectTimeAllButton_actionPerformed(ActionEvent event) {
        takeSnapShotOfSchedulePageData();
        selectAllTimes(true);
    }   
    
    /**
     * Same as the day None button for hours: snapshot first, then clearing fires the listener
     * update.
     */
    void selectTimeNoneButton_actionPerformed(ActionEvent event) {
        takeSnapShotOfSchedulePageData();
        selectTimeList.clearSelection();
        updateScheduledGroupTimeDefinitions();
    }
/**
 * okToTakeSnapShot is cleared around the selected group handler so the radios and lists it sets in
 * code record no Timetable snapshot; setting it true afterwards is also what first allows page
 * snapshots.
 */
class SymListSelection implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent event) {
        Object object = event.getSource();
        if (object == selectDayList) {
            selectDayList_valueChanged(event);
        }
        else if (object == selectTimeList) {
            selectTimeList_valueChanged(event);
        }
        else if (object == surveillanceScheduleList) {
            surveillanceScheduleList_valueChanged(event);
        }
        else if (object == selectedGroupList) {
            okToTakeSnapShot = false;
            selectedGroupList_valueChanged(event);
            okToTakeSnapShot = true;
       }
    }
}
    /**
     * Skips events during the always-on select-all, while a mouse drag is still adjusting, and
     * while a group switch sets the list in code; otherwise snapshots and pushes the new days into
     * the definition and the summary.
     */
    void selectDayList_valueChanged(ListSelectionEvent event) {
        if (selectingAlwaysOnButton) {
            return;
        }
        if (!event.getValueIsAdjusting() && !userUpdate) {
            takeSnapShotOfSchedulePageData();
            updateScheduledGroupTimeDefinitions();
        }
    }
    
    /**
     * Same filtering as the day list, applied to hour selections.
     */
    void selectTimeList_valueChanged(ListSelectionEvent event) {
        if (selectingAlwaysOnButton) {
            return;
        }
        if (!event.getValueIsAdjusting() && !userUpdate) {
            takeSnapShotOfSchedulePageData();
            updateScheduledGroupTimeDefinitions();
        }    
    }

    /**
     * On a settled selection change, reloads the chosen schedule and refreshes the Details text.
     */
    void surveillanceScheduleList_valueChanged(ListSelectionEvent event) {
        if (!event.getValueIsAdjusting()) {
            updateScheduleListInfo(true);
            detailRefreshButton_actionPerformed(null);
        }    
    }
    
    /**
     * Loads the selected schedule into every view. newSchedule true forces a selection, taking the
     * first schedule when none is chosen, and resets the group choice to the first included group;
     * false keeps the existing list selection, even an empty one.
     */
    public void updateScheduleListInfo(boolean newSchedule) {
        String name = null;
        Enumeration vec = null;
        if (newSchedule) {
            name = (String) (surveillanceScheduleList.getSelectedValue ());
            if (name == null) {
                if (surveillanceScheduleList.getModel().getSize() > 0) {
                    // setSelectedIndex fires the schedule list listener, which runs this method in
                    // full for the new selection before execution resumes here, so the load below
                    // repeats it.
                    surveillanceScheduleList.setSelectedIndex(0);
                    name = (String) (surveillanceScheduleList.getSelectedValue ());
                }
                else {
                    // With no schedules at all, the summary is emptied and every Timetable
                    // control, group list included, is disabled.
                    lockedTablePanel.clear();
                    lockedTablePanel.updateTable();
                    enableAllGUIItems (false, true);
                    return;
                }
            }
        }
        else {
            name = (String) (surveillanceScheduleList.getSelectedValue ());
        }
        
        setCurrentSchedule(name);
        // The group table model's selected name is set to the schedule name; rename, delete and
        // setGroupStateForSelectedSchedule read the selected schedule back from it.
        surveillanceGroupTableModel.setSelectedName(name);
        lockedTablePanel.clear();
        // While this is true, each setSelectedIndex below runs selectedGroupList_valueChanged,
        // whose changeGroups uses the definition set just before instead of the list value and,
        // for a Specified group, leaves currentRow and currentColumn at -1, so that group's stored
        // hours and days are added to the freshly cleared summary.
        initialScheduleSelection = true;
        int i = -1;
        if (currentSchedule != null) {
            String defaultGroupName = null;
            enableAllGUIItems (true, true);
            vec = currentSchedule.getSurveillanceGroupData();
            // The counter i follows the same filter as updateSelectedGroupList, so index i is this
            // group's row in the list. Example: with group A off and groups B and C on, B is index
            // 0 and C is index 1.
            while (vec.hasMoreElements()) {
                AbsGroupData data = (AbsGroupData) vec.nextElement();
                if (data.getState()) {
                    currentScheduleInfo = currentSchedule.getScheduledGroupTimeDefinition(data.getName());
                    i++;
                    selectedGroupList.setSelectedIndex(i);
                    if (i == 0)
                        defaultGroupName = data.getName();
                }
            }
            // For a new schedule the first included group ends up selected and current, after all
            // included groups have been drawn.
            if (defaultGroupName != null && newSchedule) {
                currentScheduleInfo = currentSchedule.getScheduledGroupTimeDefinition(defaultGroupName);
                selectedGroupList.setSelectedIndex(0);
            }
            // Makes sure a Configure table row is selected whenever the table has rows.
            if (surveillanceGroupTable.getSelectedRowCount() <= 0 && surveillanceGroupTable.getModel().getRowCount() > 0) {
                surveillanceGroupTable.setRowSelectionInterval(0,0);
            }
        }
        else {
            selectDayList.clearSelection();
            selectTimeList.clearSelection();
            enableAllGUIItems (false, true);
            surveillanceGroupTable.clearSelection();
        }
        initialScheduleSelection = false;
        lockedTablePanel.updateTable();
        
    }
    
    /**
     * Accepts a null event as a direct call. A user-driven change sets userUpdate, so the lists'
     * listeners and the update below do nothing while changeGroups loads the stored days and
     * hours; during initialScheduleSelection userUpdate stays false, so the update draws the group
     * into the summary.
     */
    void selectedGroupList_valueChanged(ListSelectionEvent event) {
        if (event == null || !event.getValueIsAdjusting()) {
            if (!initialScheduleSelection) {
                userUpdate = true;
            }
            // Emptying both current arrays makes the next delta calculation treat every selected
            // day and hour as new.
            Arrays.fill (currentColumn, -1);
            Arrays.fill (currentRow, -1);
            enableAllGUIItems (true, true);
            changeGroups();
            if (currentScheduleInfo != null) {
                updateScheduledGroupTimeDefinitions();
            }
            else {
                // When the chosen entry has no definition, the pickers and radios are disabled but
                // the group list stays enabled, and both pickers are cleared.
                enableAllGUIItems (false, false);
                selectDayList.clearSelection();
                selectTimeList.clearSelection();
            }
            userUpdate = false;
        }    
    }
    
    /**
     * Picks the group definition from the list selection, except during initialScheduleSelection,
     * when the caller has already set it, then pushes its time basis, mode, days and hours into
     * the radios and lists.
     */
    private void changeGroups() {
        int [] daySelections;
        int [] timeSelections;
        String name = null;
        if (currentSchedule != null && !initialScheduleSelection) {
            name = (String) (selectedGroupList.getSelectedValue());
            if (name != null && !name.equals("")) {
                currentScheduleInfo = currentSchedule.getScheduledGroupTimeDefinition(name);
            }
            else {
                currentScheduleInfo = null;
            }
        }
        if (currentScheduleInfo != null) {
            boolean alwaysOnFlag = currentScheduleInfo.getAlwaysOn();
            boolean useLocal = currentScheduleInfo.getUseLocalTime();
            boolean [] selectedDays = currentScheduleInfo.getAllDays();
            boolean [] selectedTimes = currentScheduleInfo.getAllTimes();
            if (useLocal) {
                localHostTimeRadioButton.setSelected(true);
            }
            else {
                GMTRadioButton.setSelected(true);
            }
            enableGUIItems (alwaysOnFlag);
            // Always On sets both current arrays to every index before selecting all, so a later
            // delta sees no change.
            if (alwaysOnFlag) {
                alwaysOnRadioButton.setSelected(true);
                currentColumn = new int[7];
                for (int ii = 0; ii < currentColumn.length; ii++)
                    currentColumn [ii] = ii;
                currentRow = new int[24];
                for (int ii = 0; ii < currentRow.length; ii++)
                    currentRow [ii] = ii;
                selectAllDays(false);
                selectAllTimes(false);
                return;
            }
            otherRadioButton.setSelected(true);
            int totalSelected = 0;
            // Stored days are a boolean per weekday and are turned into the ascending index array
            // JList expects. Example: false, true, false, true, false, false, false counts 2 and
            // gives 1, 3, which is Monday and Wednesday.
            for (int i = 0; i < selectedDays.length; i++) {
                if (selectedDays[i]) {
                    totalSelected++;
                }
            }
            if (totalSelected > 0) {
                daySelections = new int[totalSelected];
                int index = 0;
                for (int i = 0; i < selectedDays.length; i++) {
                    if (selectedDays[i]) {
                        daySelections[index] = i;
                        index++;
                    }
                }
                // Outside the initial load the current arrays take the stored selection so later
                // deltas compare against it; during the initial load they stay -1 so the stored
                // days count as added.
                if (!initialScheduleSelection) {
                    currentColumn = daySelections.clone();
                }
                selectDayList.setSelectedIndices (daySelections);
                
            }
            else {
                selectDayList.clearSelection();
            }
            totalSelected = 0;
            for (int i = 0; i < selectedTimes.length; i++) {
                if (selectedTimes[i]) {
                    totalSelected++;
                }
            }
            // Hours are converted the same way. Example: true only at positions 9 and 17 gives the
            // index array 9, 17.
            if (totalSelected > 0) {
                timeSelections = new int[totalSelected];
                int index = 0;
                for (int i = 0; i < selectedTimes.length; i++) {
                    if (selectedTimes[i]) {
                        timeSelections[index] = i;
                        index++;
                    }
                }
                if (!initialScheduleSelection) {
                    currentRow = timeSelections.clone();
                }
                selectTimeList.setSelectedIndices (timeSelections);
            }
            else {
                selectTimeList.clearSelection();
            }
        }
    }
    
    /**
     * Forwards change events from the tab pane only.
     */
    class SymChange implements javax.swing.event.ChangeListener {
        public void stateChanged(javax.swing.event.ChangeEvent event) {
            if (event.getSource() == tabbedPane)
                tabbedPane_stateChanged(event);
        }
    }
    
    /**
     * Each page has its own menu bar and toolbar. Entering Configure drops the Timetable stacks
     * and entering Timetable drops the configure undo and redo stacks, so no undo history spans a
     * move between those two pages; entering Details only refreshes its text.
     */
    void tabbedPane_stateChanged(javax.swing.event.ChangeEvent event) {
        currentPage = tabbedPane.getSelectedIndex();
        switch(currentPage) {
            case 0:
                setJMenuBar(configManagerMenuBar);
                configButtonPanel.setVisible(true);
                scheduleButtonPanel.setVisible(false);
                detailToolBar.setVisible(false);
                clearSchedulePageStacks();
                break;
            case 1:
                setJMenuBar(scheduleMenuBar);
                scheduleButtonPanel.setVisible(true);
                configButtonPanel.setVisible(false);
                detailToolBar.setVisible(false);
                clearUndoRedoStacks();
                break;
            case 2:
                setJMenuBar(detailsMenuBar);
                detailToolBar.setVisible(true);
                scheduleButtonPanel.setVisible(false);
                configButtonPanel.setVisible(false);
                detailRefreshButton_actionPerformed(null);
            break;
        }
    }
    
    void viewSystemManagerMenuItem_actionPerformed(ActionEvent event) {
        // Brings up the system manager window through the mediator; the Timetable and Details View
        // menus forward here.
        Mediator.getInstance().displaySystemManager();
    }   
    
    /**
     * Saves all groups first, even when no schedule is selected, then saves the current schedule
     * unless it is read-only, and reports one of three outcomes in a single dialog. Timetable
     * edits to a schedule are written to storage only through this method.
     */
    void saveMenuItem_actionPerformed(ActionEvent event) {
        StringBuffer buff = new StringBuffer(80);
        (SurveillanceGroupList.getInstance()).saveAll();
        if (currentSchedule == null) {
            JOptionPane.showMessageDialog (this, 
                            "Select a Surveillance Schedule to save.", 
                            "Selection Error", 
                            JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!(ScheduleList.getInstance()).canWrite (currentSchedule.getName())) {
            buff.append ( currentSchedule.getName() + " is a read-only Surveillance Schedule.\n" + 
            "Schedule was not saved. To preserve your changes,\n" + 
            "use the Copy button to make a copy of this schedule.");
        }
        else if (!(ScheduleList.getInstance()).save(currentSchedule)) {
            buff.append ( "There was an error saving Surveillance Schedule " + currentSchedule.getName());
        }
        else {
            buff.append ( "Surveillance Schedule " + currentSchedule.getName() + " was successfully saved.");
        }
        JOptionPane.showMessageDialog (this, buff.toString(), "Save Status", JOptionPane.INFORMATION_MESSAGE);
    }   
    
    /**
     * Save As runs the rename flow on the current schedule rather than writing a separate copy,
     * and does nothing without a current schedule.
     */
    void saveAsMenuItem_actionPerformed(ActionEvent event) {
        if (currentSchedule != null) {
            renameButton_actionPerformed(null);
        }
    }   
    
    /**
     * Hiding goes through the setVisible override, which stores the window position.
     */
    void closeMenuItem_actionPerformed(ActionEvent event) {
        setVisible(false);
    } 
    
    /**
     * Opens the help page registered under this manager's key through the shared mediator; every
     * help button and menu item passes the same key.
     */
    void helpMenuItem_actionPerformed(ActionEvent event) {
        Mediator.getInstance().displayHelpPage("C5_ScheduleManager",this);
    }   
    
    /**
     * The About dialog is placed relative to this frame; the Timetable and Details About items
     * forward here.
     */
    void aboutMenuItem_actionPerformed(ActionEvent event) {
        JAboutDialog about = new JAboutDialog(this);
        about.setLocationRelativeTo(this);
        about.show();
    }   
    
    /**
     * Same as the Properties Edit button; the null event is unused.
     */
    void editPropertyValueMenuItem_actionPerformed(ActionEvent event) {
        parameterEditButton_actionPerformed(null);
    }   
    
    /**
     * Each page's Close item hides the frame the same way.
     */
    void scheduleCloseMenuItem_actionPerformed(ActionEvent event) {
        setVisible(false);
    }   
    
    /**
     * Timetable Save and the toolbar save buttons all run saveMenuItem_actionPerformed.
     */
    void scheduleSaveMenuItem_actionPerformed(ActionEvent event) {
        saveMenuItem_actionPerformed(null);
    }   
    
    void scheduleSaveAsMenuItem_actionPerformed(ActionEvent event) {
        saveAsMenuItem_actionPerformed(null);
    }   
    
    /**
     * Finds the position of the group selected on the Timetable page in SurveillanceGroupList's
     * order, selects that row in the Configure table, which holds the groups in the same order,
     * and then switches to Configure.
     */
    void editGroupMenuItem_actionPerformed(ActionEvent event) {
        String name = (String) (selectedGroupList.getSelectedValue());
        if (name == null || name.equals("")) {
            return;
        }
        Enumeration vec = SurveillanceGroupList.getInstance().elements();
        int i = 0;
        boolean found = false;
        while (!found && vec.hasMoreElements()) {
            SurveillanceGroup aGroup = (SurveillanceGroup) vec.nextElement();
            if (aGroup.getName().equals(name)) {
                found = true;
            }
            else {
                i++;
            }
        }
        surveillanceGroupTable.setRowSelectionInterval(i,i);       
        tabbedPane.setSelectedIndex(0);
    }   
    
    /**
     * Switches to Configure only when a schedule is loaded; the schedule list selection already
     * shows it there.
     */
    void editScheduleMenuItem_actionPerformed(ActionEvent event) {
        if (currentSchedule != null) {
            tabbedPane.setSelectedIndex(0);
        }
    }   
    
    void scheduleSystemManagerMenuItem_actionPerformed(ActionEvent event) {
        viewSystemManagerMenuItem_actionPerformed(null);
    }   
    
    void scheduleHelpMenuItem_actionPerformed(ActionEvent event) {
        Mediator.getInstance().displayHelpPage("C5_ScheduleManager",this);
    }   
    
    void scheduleAboutMenuItem_actionPerformed(ActionEvent event) {
        aboutMenuItem_actionPerformed(null);
    }   
    
    void scheduleSaveButton_actionPerformed(ActionEvent event) {
        saveMenuItem_actionPerformed(null);
    }   
    
    void scheduleHelpButton_actionPerformed(ActionEvent event) {
        Mediator.getInstance().displayHelpPage("C5_ScheduleManager",this);
    }   
    
    void detailCloseMenuItem_actionPerformed(ActionEvent event) {
        setVisible(false);
    }   
    
    void detailViewSystemManagerMenuItem_actionPerformed(ActionEvent event) {
        viewSystemManagerMenuItem_actionPerformed(null);
    }   
    
    void detailHelpMenuItem_actionPerformed(ActionEvent event) {
        Mediator.getInstance().displayHelpPage("C5_ScheduleManager",this);
    }   
    
    void detailAboutMenuItem_actionPerformed(ActionEvent event) {
        aboutMenuItem_actionPerformed(null);
    }   
    
    void configSaveButton_actionPerformed(ActionEvent event) {
        saveMenuItem_actionPerformed(null);
    }   
    
    void configHelpButton_actionPerformed(ActionEvent event) {
        Mediator.getInstance().displayHelpPage("C5_ScheduleManager",this);
    }   

/**
 * Static adapter that holds the frame explicitly and reacts only to clicks on the schedule list.
 */
static class SymMouse extends java.awt.event.MouseAdapter {
    private final ScheduleConfigurationManager adaptee;
    SymMouse(ScheduleConfigurationManager adaptee) {
    this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent event) {
    Object object = event.getSource();
    if (object == adaptee.surveillanceScheduleList)
        adaptee.surveillanceScheduleList_mouseClicked(event);
    }
}
    
    void surveillanceScheduleList_mouseClicked(MouseEvent event) {
        // A click count of two or more opens the Configure tab for the clicked schedule, which the
        // single-click selection has already loaded.
        if (event.getClickCount() >= 2) {
            tabbedPane.setSelectedIndex(0);
        }    
    }
    
    /**
     * Public counterpart to takeSnapShotOfData that drops the latest snapshot pair and disables
     * Undo once none remain; the redo stacks are left as they are.
     */
    public void popUndoStacks() {
        undoScheduleStack.pop();
        undoGroupStack.pop();
        if (undoScheduleStack.isEmpty()) {
            undoButton.setEnabled(false);
        }
    }
    
    /**
     * Run on entering Timetable; empties both configure pairs and disables Undo and Redo.
     */
    private void clearUndoRedoStacks() {
        undoScheduleStack.clear();
        undoGroupStack.clear();
        redoScheduleStack.clear();
        redoGroupStack.clear();
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
    }
    
    /**
     * Resetting scheduleDataCollected lets the next Timetable change take a fresh baseline
     * snapshot.
     */
    private void clearSchedulePageStacks() {
        undoSchedulePageStack.clear();
        undoSchedulePageGroupStack.clear();
        scheduleUndoButton.setEnabled(false);
        scheduleDataCollected = false;
    }
    
    /**
     * Puts selections back after a restore: the schedule and group list positions through the
     * two-argument form, then the Configure table row. An index past the end falls back to the
     * last row. Example: saved row 5 with 3 rows left selects row 2.
     */
    private void highlightScheduleAndGroup (int sNameIndex, int gNameIndex, int tNameIndex) {
        highlightScheduleAndGroup(sNameIndex, gNameIndex);
        int returnedSize = surveillanceGroupTable.getModel().getRowCount();
        if (returnedSize >= 0) {
            if (tNameIndex < returnedSize) {
                surveillanceGroupTable.setRowSelectionInterval(tNameIndex, tNameIndex);
            }
            else {
                surveillanceGroupTable.setRowSelectionInterval(returnedSize -1, returnedSize - 1);
            }
        }
    }
    
    /**
     * Same clamp for the schedule list and the selected group list: a saved index past the end
     * selects the last entry.
     */
    private void highlightScheduleAndGroup (int sNameIndex, int gNameIndex) {
        int returnedSize = surveillanceScheduleList.getModel().getSize();
        if (returnedSize >= 0) {
            if (sNameIndex < returnedSize) {
                surveillanceScheduleList.setSelectedIndex(sNameIndex);
            }
            else {
                surveillanceScheduleList.setSelectedIndex(returnedSize - 1);
            }    
        }
        returnedSize = selectedGroupList.getModel().getSize();
        if (returnedSize >= 0) {
            if (gNameIndex < returnedSize) {
                selectedGroupList.setSelectedIndex(gNameIndex);
            }
            else {
                selectedGroupList.setSelectedIndex(returnedSize - 1);
            }    
        }
    }
    /**
     * Forwards the window opened event for this frame to an empty hook method.
     */
    static class SymWindow extends WindowAdapter {
        private final ScheduleConfigurationManager adaptee;
        SymWindow(ScheduleConfigurationManager adaptee) {
            this.adaptee = adaptee;
        }
        public void windowOpened(WindowEvent event) {
            Object object = event.getSource();
            if (object == adaptee)
                adaptee.ScheduleConfigurationManager_windowOpened(event);
        }
    }
    /**
     * Empty hook called when the frame first opens.
     */
    void ScheduleConfigurationManager_windowOpened(WindowEvent event) {
    }
    
    /**
     * Pops the latest snapshot pair, pushes the current state onto redo, and rebuilds both lists
     * from the snapshot; an empty stack only disables the button. Selection positions are read
     * before the restore, since assignStateData rebuilds every list and table, and are put back
     * afterwards.
     */
    private void undoButton_actionPerformed(ActionEvent event) {
        BoundedStackItem sItem = null;
        BoundedStackItem gItem = null;
        Vector sData = null;
        Vector gData = null;
        int index = -1;
        try {
            sItem = (BoundedStackItem) undoScheduleStack.pop();
            gItem = (BoundedStackItem) undoGroupStack.pop();
            sData = (Vector) sItem.getData();
            gData = (Vector) gItem.getData();
            // The schedule item's id is the page the snapshot was taken on, so assignStateData can
            // return to that tab.
            index = sItem.getId();
        }
        catch (EmptyStackException ese) {
            undoButton.setEnabled(false);
            return;
        }
        int sNameIndex = surveillanceScheduleList.getSelectedIndex();
        int gNameIndex = selectedGroupList.getSelectedIndex();
        int tNameIndex = surveillanceGroupTable.getSelectedRow();
        redoScheduleStack.push(ScheduleList.getInstance().clone(), currentPage);
        redoGroupStack.push(SurveillanceGroupList.getInstance().clone(), currentPage);
        redoButton.setEnabled(true);
        assignStateData(sData, gData, index);
        if (undoScheduleStack.isEmpty() || undoGroupStack.isEmpty()) {
            undoButton.setEnabled(false);
            scheduleUndoButton.setEnabled(false);
        }
        updateScheduleListInfo(true);
        highlightScheduleAndGroup (sNameIndex, gNameIndex, tNameIndex);
    }
    
    /**
     * Restores the Timetable baseline taken at the first change of this visit. A shallow copy of
     * each popped vector is pushed back, so the same baseline stays available for another Cancel;
     * scheduleDataCollected stays true, so no newer snapshot replaces it.
     */
    private void resetScheduledData() {
        BoundedStackItem sItem = null;
        BoundedStackItem gItem = null;
        Vector sData = null;
        Vector gData = null;
        int index = -1;
        try {
            sItem = (BoundedStackItem) undoSchedulePageStack.pop();
            gItem = (BoundedStackItem) undoSchedulePageGroupStack.pop();
            sData = (Vector) sItem.getData();
            gData = (Vector) gItem.getData();
            index = sItem.getId();
        }
        catch (EmptyStackException ese) {
            return;
        }
        // resetingData keeps takeSnapShotOfSchedulePageData from re-enabling Cancel while the
        // restore changes the controls.
        resetingData = true;
        int sNameIndex = surveillanceScheduleList.getSelectedIndex();
        int gNameIndex = selectedGroupList.getSelectedIndex();
        undoSchedulePageStack.push(sData.clone(), currentPage);
        undoSchedulePageGroupStack.push(gData.clone(), currentPage);
        assignStateData(sData, gData, index);
        scheduleUndoButton.setEnabled(false);
        // false keeps the current schedule list selection instead of resetting to the first group.
        updateScheduleListInfo(false);
        highlightScheduleAndGroup (sNameIndex, gNameIndex);
        resetingData = false;
    }
    
    /**
     * Mirror of undo: pops the redo pair, pushes the current state onto undo, restores, and
     * re-enables Undo.
     */
    private void redoButton_actionPerformed(ActionEvent event) {
        BoundedStackItem sItem = null;
        BoundedStackItem gItem = null;
        Vector sData = null;
        Vector gData = null;
        int index = -1;
        try {
            sItem = (BoundedStackItem) redoScheduleStack.pop();
            gItem = (BoundedStackItem) redoGroupStack.pop();
            sData = (Vector) sItem.getData();
            gData = (Vector) gItem.getData();
            index = sItem.getId();
        }
        catch (EmptyStackException ese) {
            redoButton.setEnabled(false);
            return;
        }
        int sNameIndex = surveillanceScheduleList.getSelectedIndex();
        int gNameIndex = selectedGroupList.getSelectedIndex();
        int tNameIndex = surveillanceGroupTable.getSelectedRow();
        undoScheduleStack.push(ScheduleList.getInstance().clone(), currentPage);
        undoGroupStack.push(SurveillanceGroupList.getInstance().clone(), currentPage);
        assignStateData(sData, gData, index);
        undoButton.setEnabled(true);
        if (redoScheduleStack.isEmpty() || redoGroupStack.isEmpty()) {
            redoButton.setEnabled(false);
        }
        updateScheduleListInfo(true);
        highlightScheduleAndGroup (sNameIndex, gNameIndex, tNameIndex);
    }

    private void scheduleUndoButton_actionPerformed(ActionEvent event) {
        resetScheduledData();
    }
    
    /**
     * Replaces all schedules and groups with clones of the snapshot entries, so later edits never
     * touch the stored snapshot objects, saves both lists, refreshes the list model and group
     * table, and reloads the Timetable. If the snapshot came from another page, that tab is
     * selected first.
     */
    private void assignStateData(Vector sData, Vector gData, int index) {
        if (index != currentPage) {
            tabbedPane.setSelectedIndex(index);
        }
        (ScheduleList.getInstance()).deleteAll();
        (ScheduleList.getInstance()).clear();
        // The schedule list model is rebuilt in snapshot order from the restored names.
        DefaultListModel list = (DefaultListModel) (surveillanceScheduleList.getModel());
        list.clear();
        Enumeration schedules = sData.elements();
        while (schedules.hasMoreElements()) {
            Schedule sSchedule = (Schedule) (((Schedule) schedules.nextElement()).clone());
            (ScheduleList.getInstance()).add(sSchedule);
            list.addElement(sSchedule.getName());
        }
        (ScheduleList.getInstance()).saveAll();
        (SurveillanceGroupList.getInstance()).deleteAll();
        (SurveillanceGroupList.getInstance()).clear();
        surveillanceGroupTableModel.deleteAllEntries();
        Enumeration groups = gData.elements();
        while (groups.hasMoreElements()) {
            SurveillanceGroup anotherGroup = (SurveillanceGroup) (((SurveillanceGroup) groups.nextElement()).clone());
            (SurveillanceGroupList.getInstance()).add(anotherGroup);
            surveillanceGroupTableModel.addEntry(anotherGroup, false);    
        }
        surveillanceGroupTable.updateTable();
        // The first group row is selected and its templates loaded, so the Configure tables show a
        // group after every restore when one exists.
        if (surveillanceGroupTable.getModel().getRowCount() > 0) {
            surveillanceGroupTable.setRowSelectionInterval(0,0);
            String groupName = ((SurveillanceGroup)(surveillanceGroupTable.getModel().getRowEntry(0))).getName();
            setSelectedGroupNameToTemplateTableModel(groupName);
            loadGroupTemplates(groupName);
        }
        (SurveillanceGroupList.getInstance()).saveAll();
        updateScheduleListInfo(true);
        
    }
    
    /**
     * Clones the current schedule under a new unique, writable name and saves all schedules; the
     * copy is appended to the list without being selected.
     */
    void copyButton_actionPerformed(ActionEvent event) {
        if (currentSchedule == null) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Schedule to copy", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String name = getNewScheduleName ("Copy Surveillance Schedule");
        if (name == null || name.equals("")) {
            return;
        }
        if (!ScheduleList.getInstance().canWrite(name)) {
            JOptionPane.showMessageDialog (this, name + " is a read-only Surveillance Schedule.\n"
                        + "You must use a different name for the schedule.", 
                        "Error - Copying Surveillance Schedule", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        Schedule scheduleClone = (Schedule) (currentSchedule.clone());
        scheduleClone.setName(name);
        DefaultListModel list = (DefaultListModel) (surveillanceScheduleList.getModel());
        list.addElement(name);
        (ScheduleList.getInstance()).add(scheduleClone);
        (ScheduleList.getInstance()).saveAll();
    }
    
    /**
     * Copies the group last loaded into the template table, tracked in currentSurveillanceGroup,
     * saves all groups, gives the copy to ScheduleList.updateList, saves all schedules and then
     * adds the table row, as new group creation does.
     */
    void copyGroupButton_actionPerformed(ActionEvent event) {
        if (currentSurveillanceGroup == null) {
            JOptionPane.showMessageDialog (this, "Select Surveillance Group to copy", "Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String name = getNewGroupName ("Copy Surveillance Group");
        if (name == null || name.equals("")) {
            return;
        }
        if (!SurveillanceGroupList.getInstance().canWrite(name)) {
            JOptionPane.showMessageDialog (this, name + " is a read-only Surveillance Group.\n"
                        + "You must use a different name for the group.", 
                        "Error - Copying Surveillance Group", 
                        JOptionPane.ERROR_MESSAGE);
            return;
        }
        takeSnapShotOfData();
        SurveillanceGroup anotherGroup = (SurveillanceGroup) (SurveillanceGroupList.getInstance()).find(currentSurveillanceGroup);
        anotherGroup = (SurveillanceGroup) (anotherGroup.clone());
        anotherGroup.setName(name);
        (SurveillanceGroupList.getInstance()).add(anotherGroup);
        (SurveillanceGroupList.getInstance()).saveAll();
        ScheduleList.getInstance().updateList(anotherGroup);
        (ScheduleList.getInstance()).saveAll();
        surveillanceGroupTableModel.addEntry(anotherGroup, true);
    }
    
    /**
     * Writes the Details text of the current schedule to a .txt file named after the schedule, in
     * the folder named by the logDirectory property under the working directory. Example:
     * logDirectory logs and schedule Night give logs/Night.txt under the directory in user.dir.
     */
    void detailSaveButton_actionPerformed(ActionEvent event) {
        String name = null;
        String schedule = null;
        String fileName = null;
        if (currentSchedule == null) {
            JOptionPane.showMessageDialog (this, "Surveillance Schedule not selected.", "Schedule Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        int answer = JOptionPane.showConfirmDialog (this, "Save Surveillance Schedule?", "Save", JOptionPane.OK_CANCEL_OPTION);
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        name = currentSchedule.getName();
        DownloadableSchedule downloadSchedule = new DownloadableSchedule(currentSchedule);
        schedule = downloadSchedule.toString();
        fileName = System.getProperty("user.dir") 
                           + File.separator + 
                           (PropertyManager.getInstance()).getProperty("logDirectory") 
                           + File.separator 
                           + name 
                           + ".txt";
        File aFile = new File (fileName);
        // An existing file with that name is deleted before GenericTextFileManager writes the new
        // text.
        if (aFile.exists()) {
            aFile.delete();
        }
        GenericTextFileManager textFileManager = new GenericTextFileManager(this);
        textFileManager.save(fileName, schedule);
        JOptionPane.showMessageDialog(this, "Surveillance Schedule saved as:\n    " + fileName, "File Saved", JOptionPane.INFORMATION_MESSAGE);
        downloadSchedule = null;
        schedule = null;
        name = null;
    }   
    
    void detailHelpButton_actionPerformed(ActionEvent event) {
        Mediator.getInstance().displayHelpPage("C5_ScheduleManager",this);
    }   
    
    /**
     * The Details File menu Save runs the same export as the toolbar button.
     */
    void detailSaveMenuItem_actionPerformed(ActionEvent event) {
        detailSaveButton_actionPerformed(null);
    }   
}
