/*
 * Edits one surveillance schedule as weekly hours per surveillance group. Each group has a
 * SignatureTimeDefinition of selected days and hours, kept in timeDefinitions in the same order as
 * the rows of groupList, so a list index picks its definition. On load, setTimes spreads the
 * schedule's ProgramParts back into those definitions; on save, addParts turns each definition
 * back into parts before ProgramWriter writes the program. The list listeners write the user's
 * picks into the selected definition, while showGroup pushes a definition into the lists under the
 * updating flag so the listeners ignore that echo.
 */
package com.hp.sentinal.program;

import com.hp.sentinal.Mediator;
import com.hp.sentinal.customListChooser.CustomListChooserDialog;
import com.hp.sentinal.programlist.ProgramList;
import com.hp.sentinal.util.MiscGui;
import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/*
 * This is the frame used to edit a surveillance schedule: the days
 * and hours each surveillance group runs (or always on), the GMT
 * flag, and a timetable of the week.  Save writes the schedule
 * as programs/<name>.prg.
 */
public class ProgramSchedulerDialog extends JFrame
{
	private ProgramSelectionListDialog listDialogParent;
	private ProgramList programListParent;
	private Program program;
	private String scheduleName;
	private Vector timeDefinitions;	// One SignatureTimeDefinition per group
	private Vector editList;	// Names of groups being edited
	private boolean updating = false;	// Set while the lists show the selected group
	private LockedTablePanel timetable;

	private static final int NUM_DAYS = 7;
	private static final int NUM_TIMES = 24;
	private static final String frameTitle = "Edit Surveillance Schedule - ";
	private static final String[] DAY_NAMES = { "Time", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

	/**
	 * Opens an existing schedule by name against every group now on disk; the listDialogParent
	 * branch of closeWindow is used when it closes.
	 */
	public ProgramSchedulerDialog(ProgramSelectionListDialog parent, String scheduleName)
	{
		listDialogParent = parent;
		initialize(scheduleName, SignatureGroupReader.list());
	}

	/**
	 * Starts a new, unnamed schedule offering only the given groups; save asks for the name.
	 */
	public ProgramSchedulerDialog(ProgramSelectionListDialog parent, String[] groupNames)
	{
		listDialogParent = parent;
		initialize(null, groupNames);
	}

	/**
	 * Opens an existing schedule from a ProgramList, which closeWindow then notifies instead of a
	 * ProgramSelectionListDialog.
	 */
	public ProgramSchedulerDialog(ProgramList parent, String scheduleName)
	{
		programListParent = parent;
		initialize(scheduleName, SignatureGroupReader.list());
	}

	private void initialize(String scheduleName, String[] groupNames)
	{
		this.scheduleName = scheduleName;
		editList = new Vector();
		timeDefinitions = new Vector();

		// Row i of the hours list is hour i, e.g. index 9 reads "09:00 - 09:59", so selected
		// indices are hours.
		String[] times = new String[NUM_TIMES];
		for (int i = 0; i < NUM_TIMES; i++)
			times[i] = String.format("%02d:00 - %02d:59", i, i);
		String[] days = new String[NUM_DAYS];
		// The days list drops the "Time" header, so index 0 is Sunday, while the timetable keeps
		// it as its first column title.
		System.arraycopy(DAY_NAMES, 1, days, 0, NUM_DAYS);
		timetable = new LockedTablePanel(times, DAY_NAMES);

		getContentPane().setLayout(new BorderLayout(0,0));
		setSize(640,600);
		setVisible(false);
		topPanel.setLayout(new GridBagLayout());
		getContentPane().add("North", topPanel);
		groupScrollPane.setBorder(BorderFactory.createTitledBorder("Surveillance Groups"));
		groupList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		groupScrollPane.getViewport().add(groupList);
		topPanel.add(groupScrollPane, new GridBagConstraintsD(0,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,10,5,5),0,0));
		daysScrollPane.setBorder(BorderFactory.createTitledBorder("Days"));
		daysList.setListData(days);
		daysScrollPane.getViewport().add(daysList);
		topPanel.add(daysScrollPane, new GridBagConstraintsD(1,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,5,5),0,0));
		hoursScrollPane.setBorder(BorderFactory.createTitledBorder("Hours"));
		hoursList.setListData(times);
		hoursList.setVisibleRowCount(7);
		hoursScrollPane.getViewport().add(hoursList);
		topPanel.add(hoursScrollPane, new GridBagConstraintsD(2,0, 1, 1,1.00,1.00,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(10,5,5,10),0,0));
		editGroupButton.setText("Edit Group");
		editGroupButton.setToolTipText("Edit the selected Surveillance Group");
		topPanel.add(editGroupButton, new GridBagConstraintsD(0,1, 1, 1,0.00,0.00,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,10,5,5),0,0));
		alwaysOnCheckBox.setText("Always On");
		topPanel.add(alwaysOnCheckBox, new GridBagConstraintsD(1,1, 1, 1,0.00,0.00,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,5,5),0,0));
		gmtCheckBox.setText("GMT");
		gmtCheckBox.setToolTipText("Times are GMT instead of the host's local time");
		topPanel.add(gmtCheckBox, new GridBagConstraintsD(2,1, 1, 1,0.00,0.00,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,5,5,10),0,0));
		timetable.setBorder(BorderFactory.createTitledBorder("Timetable"));
		getContentPane().add("Center", timetable);
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		saveButton.setText("Save");
		saveButton.setToolTipText("Save this Surveillance Schedule");
		buttonPanel.add(saveButton, new GridBagConstraintsD(0,0, 1, 1,0.00,1.00,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,10,10,5),0,0));
		cancelButton.setText("Cancel");
		cancelButton.setToolTipText("Close this window without saving");
		buttonPanel.add(cancelButton, new GridBagConstraintsD(1,0, 1, 1,1.00,1.00,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(5,5,10,10),0,0));

		SymAction lSymAction = new SymAction();
		editGroupButton.addActionListener(lSymAction);
		alwaysOnCheckBox.addActionListener(lSymAction);
		saveButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		SymListSelection lSymListSelection = new SymListSelection();
		groupList.addListSelectionListener(lSymListSelection);
		daysList.addListSelectionListener(lSymListSelection);
		hoursList.addListSelectionListener(lSymListSelection);
		groupList.addMouseListener(new SymMouse());
		addWindowListener(new SymWindow());

		// A null name means a new schedule, which starts empty and local time.
		if (scheduleName == null)
		{
			program = new Program();
			setTitle(frameTitle + "New");
		}
		else
		{
			try
			{
				program = ProgramReader.read(scheduleName);
			}
			catch (Exception e)
			{
				JOptionPane.showMessageDialog(this, "Error opening file:  " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				// program stays null, so setVisible never shows this frame
				closeWindow();
				return;
			}
			setTitle(frameTitle + scheduleName);
			gmtCheckBox.setSelected(program.isGMT());
		}

		// Definitions must exist before the parts are read, because findDefinition only searches
		// timeDefinitions.
		setGroups(groupNames);
		// Parts of groups that no longer exist are dropped
		for (Enumeration e = program.elements(); e.hasMoreElements();)
		{
			ProgramPart part = (ProgramPart) e.nextElement();
			SignatureTimeDefinition definition = findDefinition(part.getSignatureGroupName());
			if (definition != null)
				setTimes(definition, part);
		}
		// A definition whose isAllOn reports true after loading is shown as always on.
		for (int i = 0; i < timeDefinitions.size(); i++)
		{
			SignatureTimeDefinition definition = (SignatureTimeDefinition) timeDefinitions.elementAt(i);
			if (definition.isAllOn())
				definition.setAlwaysOn(true);
		}
		showGroup();
	}

	/**
	 * Centers on the main window; a schedule that could not be read is never shown.
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			if (program == null)
				return;
			Point p = Mediator.getInstance().getCenterPosition();
			Dimension d = getSize();
			setLocation(p.x - d.width/2, p.y - d.height/2);
		}
		super.setVisible(b);
	}

	/**
	 * Reloads the group names after a group is added, changed or removed.
	 * Groups still present keep their days and hours.
	 */
	public void updateSigs()
	{
		setGroups(SignatureGroupReader.list());
		showGroup();
	}

	public void removeFromEditList(String name)
	{
		editList.removeElement(name);
	}

	private void setGroups(String[] groupNames)
	{
		Vector definitions = new Vector();
		DefaultListModel dlm = new DefaultListModel();
		for (int i = 0; i < groupNames.length; i++)
		{
			// findDefinition still searches the old timeDefinitions here, as it is replaced only
			// after the loop, so a group still listed keeps its existing definition and times.
			SignatureTimeDefinition definition = findDefinition(groupNames[i]);
			if (definition == null)
				definition = new SignatureTimeDefinition(groupNames[i], NUM_TIMES, NUM_DAYS, false);
			definitions.addElement(definition);
			dlm.addElement(groupNames[i]);
		}
		timeDefinitions = definitions;
		// Selecting the first row would fire showGroup through the listener; updating suppresses
		// it, and callers call showGroup themselves.
		updating = true;
		groupList.setModel(dlm);
		if (groupNames.length > 0)
			groupList.setSelectedIndex(0);
		updating = false;
	}

	private SignatureTimeDefinition findDefinition(String name)
	{
		for (int i = 0; i < timeDefinitions.size(); i++)
			if (((SignatureTimeDefinition) timeDefinitions.elementAt(i)).getName().equals(name))
				return (SignatureTimeDefinition) timeDefinitions.elementAt(i);
		return null;
	}

	private SignatureTimeDefinition getSelectedDefinition()
	{
		int index = groupList.getSelectedIndex();
		// Relies on setGroups having filled timeDefinitions and the list model in the same order;
		// returns null when no group is selected.
		return (index < 0) ? null : (SignatureTimeDefinition) timeDefinitions.elementAt(index);
	}

	/**
	 * Shows the days and hours of the selected group and redraws the timetable.
	 */
	private void showGroup()
	{
		SignatureTimeDefinition definition = getSelectedDefinition();
		updating = true;
		daysList.clearSelection();
		hoursList.clearSelection();
		if (definition != null)
		{
			if (definition.getSelectedDays() != null)
				daysList.setSelectedIndices(definition.getSelectedDays());
			if (definition.getSelectedTimes() != null)
				hoursList.setSelectedIndices(definition.getSelectedTimes());
		}
		// While a group is always on its day and hour lists are disabled, and with no group
		// selected every control is off.
		alwaysOnCheckBox.setSelected(definition != null && definition.getAlwaysOn());
		alwaysOnCheckBox.setEnabled(definition != null);
		daysList.setEnabled(definition != null && !definition.getAlwaysOn());
		hoursList.setEnabled(definition != null && !definition.getAlwaysOn());
		updating = false;
		// The timetable is redrawn from every group's definition, not only the selected one.
		timetable.updateTable(timeDefinitions.elements());
	}

	/**
	 * Marks the days and hours a saved part covers; the inverse of addParts.
	 */
	static void setTimes(SignatureTimeDefinition definition, ProgramPart part)
	{
		// Slots count hours from Sunday 0:00, slot = day * 24 + hour, so 0 to 167. A definition
		// keeps days and hours as two separate sets, so a part from day 1 22:00 to day 2 1:59
		// (slots 46 to 49) marks days 1 and 2 and hours 22, 23, 0 and 1.
		int stop = part.getStopDay() * NUM_TIMES + part.getStopHour();
		for (int slot = part.getStartDay() * NUM_TIMES + part.getStartHour(); slot <= stop; slot++)
		{
			definition.setDay(slot / NUM_TIMES, true);
			definition.setTime(slot % NUM_TIMES, true);
		}
	}

	/**
	 * Adds one part for each contiguous period of the group's selected hours
	 * on its selected days, Sunday 0:00 to Saturday 23:59; a period that runs
	 * to midnight continues on the next day when that day starts at 0:00.
	 */
	static void addParts(Program program, SignatureTimeDefinition definition)
		throws TimeFormatException, FileNotFoundException
	{
		// start is the first slot of the open period, or -1 while none is open.
		int start = -1;
		for (int slot = 0; slot <= NUM_DAYS * NUM_TIMES; slot++)
		{
			// The extra slot 168 is always off, so a period running to Saturday 23:00 is still
			// closed and written.
			boolean on = slot < NUM_DAYS * NUM_TIMES && definition.getDay(slot / NUM_TIMES) && definition.getTime(slot % NUM_TIMES);
			if (on && start < 0)
				start = slot;
			else if (!on && start >= 0)
			{
				// Texts are day, hour and minute: Monday with hours 9 and 10 gives slots 33 and
				// 34, closed at slot 35 as "1:9:0" to "1:10:59". Monday and Tuesday with hours 23
				// and 0 give one part, "1:23:0" to "2:0:59".
				program.add(new ProgramPart(definition.getName(),
					start / NUM_TIMES + ":" + start % NUM_TIMES + ":0",
					(slot - 1) / NUM_TIMES + ":" + (slot - 1) % NUM_TIMES + ":59"));
				start = -1;
			}
		}
	}

	void editGroup()
	{
		String name = (String) groupList.getSelectedValue();
		if (name == null)
		{
			JOptionPane.showMessageDialog(this, "Please select a Surveillance Group to edit.", "Edit Error", JOptionPane.ERROR_MESSAGE);
		}
		else if (editList.contains(name))
		{
			JOptionPane.showMessageDialog(this, name + " currently being edited", "Selection Warning", JOptionPane.WARNING_MESSAGE);
		}
		else
		{
			// The name stays in editList until removeFromEditList is called with it, so a second
			// edit of the same group is refused meanwhile.
			editList.addElement(name);
			new CustomListChooserDialog(this, name).setVisible(true);
		}
	}

	/**
	 * Asks for the name of a new schedule until it is valid and unused;
	 * returns null when the user cancels.
	 */
	private String askName()
	{
		String prolog = "Invalid Surveillance Schedule name: ";
		String epilog =
			".\n    Schedule names must begin with an alphanumeric\n" +
			"    character and all subsequent characters must be\n" +
			"    an alphanumeric or underscore character.\n" +
			"    Invalid leading characters will be removed\n" +
			"        Continue to replace invalid characters with '_'\n" +
			"        Cancel to rename Surveillance Schedule";
		// Loops until a usable name or a cancel: declining the reformat asks again, and a name
		// that already exists shows an error and asks again.
		while (true)
		{
			GenericInputDialog newNameInput = new GenericInputDialog(this, "Enter the name of this Surveillance Schedule", "Input New Name");
			newNameInput.show();
			// 2 is the cancel return state
			if (newNameInput.getReturnState() == JOptionPane.CANCEL_OPTION)
				return null;
			String name = newNameInput.getReturnValue();
			// An empty name ends the prompt as if cancelled.
			if (name.equals(""))
			{
				JOptionPane.showMessageDialog(this, "A valid Surveillance Schedule must be entered.", "Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
			if (!MiscGui.validName(name))
			{
				if (!MiscGui.reformatName(this, prolog + name + epilog, "Invalid Surveillance Schedule Name"))
					continue;
				name = MiscGui.replaceInvalidCharacters(name);
			}
			if (!ProgramReader.exists(name))
				return name;
			JOptionPane.showMessageDialog(this, "A Surveillance Schedule already exists with that name. \nPlease choose a different name.", "Name Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	void save()
	{
		String name = scheduleName;
		// A new schedule asks for its name first; an existing one keeps its name and its file is
		// overwritten.
		if (name == null && (name = askName()) == null)
			return;

		// Parts are rebuilt from the definitions on each save, so hours cleared since loading are
		// not kept.
		program.removeAllParts();
		program.setName(name);
		program.setGMT(gmtCheckBox.isSelected());
		try
		{
			for (int i = 0; i < timeDefinitions.size(); i++)
				addParts(program, (SignatureTimeDefinition) timeDefinitions.elementAt(i));
			ProgramWriter.write(program);
		}
		catch (Exception e)
		{
			// On failure the window stays open so the user can retry or cancel.
			JOptionPane.showMessageDialog(this, "Error saving Surveillance Schedule:  " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Refreshes the schedule list dialog and the system manager's list
		Mediator.getInstance().updateScheduleSelectionList();
		closeWindow();
	}

	/**
	 * Frees the schedule's edit list entry in the window that opened it.
	 */
	void closeWindow()
	{
		// Only one parent is set, chosen by the constructor used; scheduleName is null for a new
		// schedule.
		if (listDialogParent != null)
		{
			listDialogParent.removeFromEditList(scheduleName);
			listDialogParent.removeChild(this);
		}
		else
			programListParent.removeFromEditList(scheduleName);
		// Goes through the override, which for false just hides the frame.
		setVisible(false);
		dispose();
	}

	JPanel topPanel = new JPanel();
	JScrollPane groupScrollPane = new JScrollPane();
	JList groupList = new JList();
	JScrollPane daysScrollPane = new JScrollPane();
	JList daysList = new JList();
	JScrollPane hoursScrollPane = new JScrollPane();
	JList hoursList = new JList();
	JButton editGroupButton = new JButton();
	JCheckBox alwaysOnCheckBox = new JCheckBox();
	JCheckBox gmtCheckBox = new JCheckBox();
	JPanel buttonPanel = new JPanel();
	JButton saveButton = new JButton();
	JButton cancelButton = new JButton();

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == editGroupButton)
				editGroup();
			else if (object == alwaysOnCheckBox)
			{
				// The checkbox is enabled only while a group is selected (see showGroup), so a
				// definition is there.
				getSelectedDefinition().setAlwaysOn(alwaysOnCheckBox.isSelected());
				showGroup();
			}
			else if (object == saveButton)
				save();
			else if (object == cancelButton)
				closeWindow();
		}
	}

	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			closeWindow();
		}
	}

	class SymMouse extends java.awt.event.MouseAdapter
	{
		public void mouseClicked(java.awt.event.MouseEvent event)
		{
			// Double click edits the selected group
			if (event.getClickCount() == 2)
				editGroup();
		}
	}

	class SymListSelection implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{
			// Skips changes made by showGroup and setGroups and those mid-drag, so only the user's
			// final pick is stored.
			if (updating || event.getValueIsAdjusting())
				return;
			if (event.getSource() == groupList)
				showGroup();
			else if (getSelectedDefinition() != null)
			{
				// Both lists are stored together, so a change to days also rewrites the hours from
				// the current hours selection.
				getSelectedDefinition().enableSelections(daysList.getSelectedIndices(), hoursList.getSelectedIndices());
				timetable.updateTable(timeDefinitions.elements());
			}
		}
	}
}
