/*
 * Shows the program names returned by ProgramReader.list in a single-selection JList.
 * Double-clicking a name opens a ProgramSchedulerDialog for it, and editList stops the same name
 * being opened twice until removeFromEditList is called. A selection dialog given to
 * setProgramListDialog can replace the list model through a ProgramActionEvent. getProgram reads
 * and formats a program and also dumps the text to a file under logs.
 */
package com.hp.sentinal.programlist;

import com.hp.sentinal.nodetable.SystemTable;
import com.hp.sentinal.program.Program;
import com.hp.sentinal.program.ProgramActionEvent;
import com.hp.sentinal.program.ProgramReader;
import com.hp.sentinal.program.ProgramSchedulerDialog;
import com.hp.sentinal.program.ProgramSelectionListDialog;
import com.hp.sentinal.util.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

/**
 * List of the programs currently available for download.
 */

public class ProgramList extends JList
{

    Vector data;
	/**
	 * Names that currently have a scheduler dialog open. Entries are added on open and removed
	 * only through removeFromEditList.
	 */
	private Vector editList;
	SystemTable partner = null;
	ProgramSelectionListDialog progListDialog = null;

    public ProgramList(SystemTable partner)
	{
	    super();
		this.partner = partner;
		// Runs before editList exists, which works because updateList never touches editList.
		updateList();
		this.editList= new Vector();
		addMouseListener(new ProgramListMouseListener(this));

    }

	/**
	 * Builds a fresh model on each call, so any current selection is dropped.
	 */
	public void updateList()
	{
		DefaultListModel model = new DefaultListModel();
		String listOfProgramNames[] = ProgramReader.list();
     		for (int i = 0; i < listOfProgramNames.length; i++)
			model.addElement(listOfProgramNames[i]);
		setModel(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setToolTipText("Select Surveillance Schedule to be downloaded");
	}

	public void setProgramListDialog(ProgramSelectionListDialog listDialog)
	{
	    progListDialog = listDialog;
	    // Adds a new listener on every call, so calling this twice with the same dialog handles
	    // each event twice.
	    progListDialog.addActionListener(new ProgramDialogListener());
	}

	public String getSelectedProgram()
	{
	    // The cast assumes each list entry is a String.
	    return (String)getSelectedValue();
	}

	private void addToEditList(String programName)
	{
	    editList.addElement(programName);
	}

	public void removeFromEditList(String programName)
	{
	    editList.removeElement(programName);
	}

	private boolean editListContains(String programName)
	{
	    return editList.contains(programName);
	}

	/**
	 * Null or empty selections are ignored. If "alpha" is already open, a second double-click
	 * shows a warning instead of another dialog.
	 */
	public void editSelectedSchedule()
	{
		String selectedProgram = getSelectedProgram();
		if (selectedProgram != null && !selectedProgram.equals(""))
		{
		        if (!editListContains(selectedProgram))
	      		{
	      	   	  addToEditList(selectedProgram);
	       		  ProgramSchedulerDialog progDialog = new ProgramSchedulerDialog(this, selectedProgram);
	       		  progDialog.setVisible(true);
	      		}
	      		else
	      		{
	      			JOptionPane.showMessageDialog(this, selectedProgram + " currently being edited", "Selection Warning", JOptionPane.WARNING_MESSAGE);
	      		}
		}

	}

	/**
	 * Returns "" when reading or formatting throws, after tracing the message.
	 */
	public String getProgram(String aProgram)
	{
		Program program = null;
		try
		{
			program = ProgramReader.read(aProgram);
			dumpProgram(aProgram, program.getFormattedProgram());
			return program.getFormattedProgram();
		}
		catch(Exception e)
		{
			Trace.println(this,Trace.MAJOR,"program read error: "+e.getMessage());
		}
		return "";

	}

	/**
	 * Overwrites logs/<name>.out relative to the working directory, e.g. "alpha" goes to
	 * logs/alpha.out. Failures are only traced.
	 */
	public void dumpProgram(String aProgram, String progText)
	{
		File output = null;
		FileOutputStream fos = null;
		PrintWriter pw = null;
		output = new File("logs", aProgram + ".out");
		try
		{
			fos = new FileOutputStream(output);
			pw = new PrintWriter(fos, true);
			pw.println(progText);
		}
		catch(Exception e)
		{
			Trace.println(this,Trace.MAJOR,"program dump error: "+e.getMessage());
		}
		finally
		{
			try	{fos.close();	pw.close();}
			catch (Exception e)	{}
		}
	}

public String getProgram1(String aProgram)
{
	// The buffer is at least 4096 bytes or the file length, and a single read fills up to that
	// length. Any exception returns "error".
	byte buf[] = new byte[Math.max(4096, (int)new File("programfile").length())];
	buf[0] = '\0';
	FileInputStream fIn = null;
	File input = null;
	input = new File("programfile");
	try
	{
		fIn = new FileInputStream(input);
		fIn.read(buf, 0, (int)input.length());
		return new String(buf, 0, (int)input.length());
	}

	catch (Exception e)
	{
		return "error";
	}
	finally
	{
		try {fIn.close();}
		catch (Exception e) {}
	}
}
    private class ProgramDialogListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Reacts only to the registered selection dialog, and casts its event to
            // ProgramActionEvent to get the new list model.
            if(e.getSource() == progListDialog)
            {
                ProgramActionEvent pe = (ProgramActionEvent)e;
                setModel(pe.getProgramNames());
            }
        }
    }

    static class ProgramListMouseListener extends MouseAdapter
    {
        // Field
        private final ProgramList owner;

        // Constructor
        ProgramListMouseListener(ProgramList owner)
        {
            this.owner = owner;
        }
  	  public void mouseClicked(MouseEvent event)
  	  {
		// Only a double click opens the selected schedule; single clicks just select.
		if(event.getClickCount() == 2)
			owner.editSelectedSchedule();
	  }
    }

}
