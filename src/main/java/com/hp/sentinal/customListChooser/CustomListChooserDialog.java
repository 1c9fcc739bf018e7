package com.hp.sentinal.customListChooser;

import com.hp.sentinal.Mediator;
import com.hp.sentinal.program.AttackSignature;
import com.hp.sentinal.program.GenericInputDialog;
import com.hp.sentinal.program.ProgramReader;
import com.hp.sentinal.program.ProgramSchedulerDialog;
import com.hp.sentinal.program.SigEditJFrame;
import com.hp.sentinal.program.SignatureGroup;
import com.hp.sentinal.program.SignatureGroupListDialog;
import com.hp.sentinal.program.SignatureGroupReader;
import com.hp.sentinal.program.SignatureGroupWriter;
import com.hp.sentinal.program.SignatureReader;
import com.hp.sentinal.util.MiscGui;
import com.hp.sentinal.util.Trace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.BadIDException;
import javax.help.InvalidHelpSetContextException;
import javax.help.Map;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * the CustomListChooserDialog is a frame for editing a signature group.
 * The templates of the group are chosen from the installed ones, and
 * OK, cancel, help, rename and edit commands are provided.
 */
public class CustomListChooserDialog extends JFrame
{



    private CustomListChooser customListChooser;

    private CustomActionButtonPanel buttonPanel;


    private Command editCommand;
    
    // Contain all the available and selected data information
    private Vector availableListData;

    private Vector selectedListData;

    private SignatureGroupListDialog parent;
    private ProgramSchedulerDialog programSchedulerDialogParent;


    // Signatures of the group being edited, keyed by name
    private Hashtable attackSignatureHashTable;

    private AttackSignature[] installedAttackSignature;

    private SignatureGroup signatureGroup = null;
    private SignatureGroup backupSignatureGroup = null;
    // Used to notify listeners
    private Vector actionListeners;

    private static final String frameTitle = "Edit Surveillance Group  - ";
    private String signatureGroupName;
    private String groupTitle;

    // When editing an existing Signature Group
    // Need to undue changes if the user selects cancel
    // Need a backup copy of the original object.
    // When we are adding a new signature group, there is no original.
    // Set usingNewSignatureGroup to true.
    // When we are editing an existing signature group set to false.
    private String oldName;
    private String originalEditableName;
    private String actionCommand;
    private boolean usingNewSignatureGroup;
    public CustomListChooserDialog(SignatureGroupListDialog parent, String signatureGroupName)
    {
	this.parent = parent;
	initialize(signatureGroupName);
    }

    public CustomListChooserDialog(ProgramSchedulerDialog programSchedulerDialogParent, String signatureGroupName) 
    {
	this.programSchedulerDialogParent = programSchedulerDialogParent;
	initialize(signatureGroupName);
    }

    private void initialize(String signatureGroupName) 
    {
	this.signatureGroupName = signatureGroupName;
	originalEditableName = signatureGroupName;
	getContentPane().setLayout(new BorderLayout(0,0));
	setSize( 625, 303 );
	setVisible(false);
	setTitle("Custom List Chooser Dialog");
	addWindowListener(new SymWindow(this));
	
	availableListData = new Vector();
	selectedListData = new Vector();
	attackSignatureHashTable = new Hashtable();
	actionListeners = new Vector();
	editCommand = new EditCommand();

        installedAttackSignature = SignatureReader.getSignatures();
        for(int i = 0; i < installedAttackSignature.length; i++)
        {
            availableListData.addElement(installedAttackSignature[i].getTitle());
        }
        
        // On a read failure the frame is disposed and setup stops here. customListChooser and
        // buttonPanel stay null, but the constructor still returns the object.
        if (!readSignatureGroup())
        {
	    setVisible(false);
	    dispose();	   
	    return;
        }
	
	// Fill the list data from the signature group
	initializeListData();
	customListChooser = new CustomListChooser(availableListData, " Available Templates ",
						  selectedListData, " Selected Templates ", 
						  new DisplayErrorCommand(),
						  editCommand,
						  new AvailableListFocusCommand(),
						  new SelectedListFocusCommand());
	
	getContentPane().add(customListChooser, "Center");
    buttonPanel = new CustomActionButtonPanel(this, new OkCommand(), 
					      new CancelCommand(), 
					      new HelpCommand(),
					      new RenameCommand(),
					      editCommand);
    //  a new group (no name given) can't be renamed
    boolean enableRename = true;
    if(signatureGroupName == null)
    {
	enableRename = false;
    }
    buttonPanel.enableRenameButton(enableRename);
    getContentPane().add(buttonPanel, "South");
    // groupTitle is set by initializeListData: the group name, or "New" for a new group.
    setTitle(frameTitle + groupTitle);
    }
    
    /**
     * The size is captured before super.addNotify because insets are known only once the peer
     * exists. The frame then grows by the insets so the content keeps its set size. The flag makes
     * this run once.
     */
    public void addNotify() {
      Dimension size = getSize();
      super.addNotify();

      if ( fComponentsAdjusted )
         return;
      // Adjust components according to insets
      Insets insets = getInsets();
      setSize(insets.left + insets.right + size.width, insets.top + insets.bottom +
               size.height);
      Component components[] = getContentPane().getComponents();
      for ( int i = 0; i < components.length; i++ )
      {
         Point p = components[i].getLocation();
         p.translate(insets.left, insets.top);
         components[i].setLocation(p);
      }
      fComponentsAdjusted = true;
    }

    //Used for addNotify check.
    boolean fComponentsAdjusted = false;

    public void setVisible(boolean b) {
        if (b) {
            //Get center point of the screen
            Point p = Mediator.getInstance().getCenterPosition();

            //Move this origin so we position the dialog centered in the screen
            Dimension d = getSize();
            int width = d.width;
            int height = d.height;

            // Centers on the screen using integer halves. For example, a 625x303 frame with center
            // (640,512) gets origin (640-312, 512-151) = (328,361).
            setLocation(p.x - (width / 2), p.y - (height / 2));
        }
        super.setVisible(b);
    }

    /**
     * Reads the SignatureGroup selected for editing from the filesystem.
     * Handles any exceptions opening the file by putting error messages
     * into a popup dialog and returning false.
     * Returns true if no file open errors occurred.
     */
    public boolean readSignatureGroup()
    {
	if (signatureGroupName != null)
	{
	    try
	    {
               // Read a second time to get the backup that CancelCommand writes back for an
               // existing group.
               signatureGroup = SignatureGroupReader.read(signatureGroupName);
               backupSignatureGroup = SignatureGroupReader.read(signatureGroupName);
	    }
	    catch (IOException ioe)
	    {
		JOptionPane.showMessageDialog(this, 
					      "Error opening file:  " +
					      ioe.getMessage(),
					      "Error",
					      JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    catch(ClassNotFoundException cnfe)
            {
		JOptionPane.showMessageDialog(this, 
					      "Class not found:  " +
					      cnfe.getMessage(),
					      "Error",
					      JOptionPane.ERROR_MESSAGE);
		return false;
            }
	}
	return true;
    }


    /**
     * Initializes the data for the CustomListChooserDialog.  Two lists are maintained:
     * the available names and an ordered list of the selected names.
     */
    private void initializeListData()
    {
	// If this is an existing signaturegroup then fill in the selected list
	if (signatureGroup != null)
        {
	    for (int i = 0; i < signatureGroup.size(); i++)
	    {
		AttackSignature attackSignature = (AttackSignature) signatureGroup.elementAt(i);
		// Titles move from the available list to the selected one, while the table is keyed by
		// signature name, not title.
		availableListData.removeElement(attackSignature.getTitle());
		selectedListData.addElement(attackSignature.getTitle());
		attackSignatureHashTable.put(attackSignature.getName(), attackSignature);
	    }	
	    // Marks an existing group, so OK keeps its name and Cancel writes the backup.
	    usingNewSignatureGroup = false;
	    groupTitle = signatureGroup.getName();
	}
	else
	{	    
	    // insert new group
	    signatureGroup = new SignatureGroup();
            // A new group gets an empty backup. Cancel does not write it because
            // usingNewSignatureGroup is true.
            backupSignatureGroup = new SignatureGroup();
	    signatureGroup.setName("New Surveillance Group");
	    usingNewSignatureGroup = true;
	    oldName = null;
	    groupTitle = "New";
	}
    }

    /**
     * Clean up the bookkeeping for editing a given signature group
     * by removing the name of the signature group from the set of
     * names being edited and updating the signature group list
     * of the parent window.
     */
    public void signalEditingComplete()
    {
	//Removed from hash (done editing)
	if (parent != null)
	{
	    // originalEditableName is used because the parent tracks the dialog by the name it was
	    // opened with, and a rename changes the group's own name.
	    parent.removeFromEditList(originalEditableName);
	    parent.refreshGroupList();
	}
	else if (programSchedulerDialogParent != null)
	{
	    programSchedulerDialogParent.removeFromEditList(originalEditableName);
	    Mediator.getInstance().updateGroupSelectionList();
	    programSchedulerDialogParent.updateSigs();
	}
    }
     
    static class SymWindow extends WindowAdapter
    {
        private final CustomListChooserDialog dialog;
	 
        SymWindow(CustomListChooserDialog dialog)
        {
            this.dialog = dialog;
        }
	 
        public void windowClosing(WindowEvent event)
	{
	    // Only closing events from this dialog trigger cleanup.
	    if (event.getSource() == dialog)
      	        dialog.CustomListChooserDialog_WindowClosing(event);
        }
    }
     
    void CustomListChooserDialog_WindowClosing(WindowEvent event)
    {
	signalEditingComplete();
	setVisible(false);
	dispose();
    }

    public CustomListChooser getCustomListChooser()
    {
	return customListChooser;
    }
    
    public AttackSignature[] getInstalledAttackSignature()
    {
        return installedAttackSignature;    
    }
    
    public AttackSignature getInstalledAttackSignature(int index)
    {
        // No range check: an index outside the installed array throws.
        return installedAttackSignature[index];
    }

    public void refreshGroupList() 
    {
	if (parent!=null) 
	{
	    parent.refreshGroupList();
	}
    }
    
    public Hashtable getAttackSignatureHashTable()
    {
        return attackSignatureHashTable;
    }
    public String getOldName()
    {
        return oldName;
    }

    public void setOldName(String oldName)
    {
        this.oldName = oldName;
    }

    public SignatureGroup getSignatureGroup()
    {
        return signatureGroup;
    }

    public SignatureGroup getBackupSignatureGroup()
    {
        return backupSignatureGroup;
    }

    public boolean getUsingNewSignatureGroup()
    {
	return usingNewSignatureGroup;
    }
    
    public void addActionListener(ActionListener al)
    {
        actionListeners.addElement(al);
    }
    
    public void setActionCommand(String actionCommand)
    {
        this.actionCommand = actionCommand;
    }
    
    private void fireActionPerformed()
    {
        // The command string is null unless setActionCommand was called.
        ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
        for(int i = 0; i < actionListeners.size(); i++)
        {
            ((ActionListener)actionListeners.elementAt(i)).actionPerformed(actionEvent);
        }
    }
    
    public void disableEditButton()
    {
	buttonPanel.enableEditButton(false);
    }
    
    public void enableEditButton()
    {
	buttonPanel.enableEditButton(true);
    }

   /**
    * Focus on the Available list disables Edit, because only selected templates may be edited.
    */
   public class AvailableListFocusCommand implements Command
   {
       public void execute()
       {
           disableEditButton();
       }
   }

   /**
    * Focus on the Selected list re-enables Edit.
    */
   public class SelectedListFocusCommand implements Command
   {
        public void execute()
       {
           enableEditButton();
       }
   }
   
   public class DisplayErrorCommand implements Command
   {
       public void execute()
       {
	   JOptionPane.showMessageDialog(CustomListChooserDialog.this,
				   "Templates in the Available\nList may not be edited",
				   "Selection Error",
				   JOptionPane.ERROR_MESSAGE);
       }
   }
   
   public class OkCommand implements Command
   {
      public void execute()
      {
         Object [] allSelectedListItems = getCustomListChooser().getAllSelectedListItems();
         
         // A fresh group is built from the selected list, so the group's order follows the order
         // of the Selected Templates list. Only the name is carried over.
         SignatureGroup signatureGroup = new SignatureGroup();
         signatureGroup.setName(CustomListChooserDialog.this.signatureGroup.getName());
             
         try
         {
             for(int i = 0; i < allSelectedListItems.length; i++)
             {
                String attackSignatureName = "";
                // The lists hold titles, but files and the table are keyed by name, so each
                // selected title is mapped back to its signature name. The first installed title
                // that matches wins.
                for(int j = 0; j < getInstalledAttackSignature().length; j++)
                {
                    if (((String)allSelectedListItems[i]).equals(installedAttackSignature[j].getTitle()))
                    {
    	                attackSignatureName = getInstalledAttackSignature(j).getName();   		 			
    			break;
    		    } 
		}		
		// Signatures already in the table, those of the group as loaded and keyed by name, are
		// reused instead of being read from disk again.
		if (getAttackSignatureHashTable().get(attackSignatureName) == null)
		{
		    signatureGroup.addElement(SignatureReader.read(attackSignatureName));
		}
		else
		{
		    signatureGroup.addElement((AttackSignature)getAttackSignatureHashTable().get(attackSignatureName));
		}
             }

	     // RenameCommand records the previous group name in oldName. When it is set, the file
	     // stored under that name is deleted here, before the group is written under its current
	     // name.
	     if (signatureGroup.getName() != getOldName() && getOldName() != null)
	     {
		 SignatureGroupWriter.delete(getOldName());
	     }

	     if (getUsingNewSignatureGroup())
	     {
		 boolean goodGroupName = false;
		 String newGroupName = "";
		 int totalRemoved = 0;
		 String prolog =
		     "Invalid Surveillance Group name: ";
		 String epilog =
		     ".\n    Group names must begin with an alphanumeric\n" +
		     "    character and all subsequent characters must be\n" +
		     "    an alphanumeric or underscore character.\n" +
		     "    Invalid leading characters will be removed\n" +
		     "        Continue to replace invalid characters with '_'\n" +
		     "        Cancel to rename Surveillance Group";
		 String title =
		     "Invalid Surveillance Group Name";
		 
		 // Loops until a name is accepted and no group file exists under it. Cancel or an empty
		 // entry returns with the dialog still open, so nothing is written and editing is not
		 // signalled complete.
		 do
		 {
		     GenericInputDialog newNameInput =
			 new GenericInputDialog(CustomListChooserDialog.this,
						"Enter the new name of this Surveillance Group",
						"Input New Name");
		     // Wait until they enter or cancel out before continuing
		     newNameInput.show();
		     // 2 is the cancel return state
		     if (newNameInput.getReturnState() == JOptionPane.CANCEL_OPTION)
		     {
			 // This will return to the GUI without finishing the update
			 return;
		     }
		     newGroupName = newNameInput.getReturnValue();
		     if (newGroupName.equals(""))
		     {
			 // This will return to the GUI without finishing the update
			 JOptionPane.showMessageDialog(CustomListChooserDialog.this,
						       "A valid Surveillance Group must be entered.",
						       "Error",
						       JOptionPane.ERROR_MESSAGE);
			 return;
		     }
		     goodGroupName = true;
		     // reformatName reports the user's choice. On Continue the name is rewritten;
		     // otherwise goodGroupName stays false and the prompt repeats.
		     if (! MiscGui.validName(newGroupName))
		     {
			 goodGroupName =
			     MiscGui.reformatName(CustomListChooserDialog.this,
						  prolog + newGroupName + epilog,
						  title);
			 if (goodGroupName)
			 {
			     newGroupName =
				 MiscGui.replaceInvalidCharacters(newGroupName);
			 }
		     }
		     
		     // reject names of existing group files
		     if (SignatureGroupReader.exists(newGroupName))
		     {
			 goodGroupName = false;
			 JOptionPane.showMessageDialog(CustomListChooserDialog.this,
						       "A Surveillance Group already exists with that name. \nPlease choose a different name.",
						       "Rename Error",
						       JOptionPane.ERROR_MESSAGE);
		     }
		 } while (goodGroupName == false);

		 signatureGroup.setName(newGroupName);
	     }
	     
	     SignatureGroupWriter.write(signatureGroup);
	     // Listeners are notified only after the group file has been written.
	     fireActionPerformed();
	     Mediator.getInstance().getProgram().updateChildWindows();
	     refreshGroupList();	  
         }
         catch (IOException ioe)
         {
            JOptionPane.showMessageDialog(CustomListChooserDialog.this, 
					  "Error opening file:  " +
					  ioe.getMessage(),
					  "Error",
					  JOptionPane.ERROR_MESSAGE);
         }
         catch(Exception e)
         {
            JOptionPane.showMessageDialog(CustomListChooserDialog.this, 
					  "Class not found:  " +
					  e.getMessage(),
					  "Error",
					  JOptionPane.ERROR_MESSAGE);
         }

	 // Removed from hash (done editing)
	 signalEditingComplete();

	 // Close the window
	 setVisible(false);
	 dispose();
      }
   }
   
   public class CancelCommand implements Command
   {
       public void execute()
       {
           // The user can't just go in and change attributes in an SigEditJFrame
           // Since we are going to save all the members of the selected list to
           // a new SignatureGroup, we should not worry about the Attack Signatures
           // being corrupted.
          
           try
           {
               // If this is an existing SignatureGroup then write out the backup.
               if (getUsingNewSignatureGroup() == false && getBackupSignatureGroup() != null)
               {
		   // Restores the group file to its state when the dialog was opened. A new group has no
		   // earlier file, so nothing is written.
		   SignatureGroupWriter.write(getBackupSignatureGroup());
               }
           }
           // I don't thing this will be responsible for these errors, 
           // since the data was read correctly in the first place
           catch (IOException ioe)
           {
               JOptionPane.showMessageDialog(CustomListChooserDialog.this, 
                                              "Error opening file:  " +
                                              ioe.getMessage(),
                                              "Error",
                                              JOptionPane.ERROR_MESSAGE);
           }   
           // The event argument is not used by the closing handler, so null is passed.
           CustomListChooserDialog_WindowClosing(null);
       }   
   }

   /**
    * Opens the main help viewer at the "group_add" topic. Help lookup errors are ignored and no
    * message is shown.
    */
   public class HelpCommand implements Command
   {
      public void execute()
      {
	try
	{
	    // Set the current HB ID and make it visible
	    Mediator.getInstance().getMainHB().setCurrentID(Map.ID.create("group_add", Mediator.getInstance().getMainHS()));
	    Mediator.getInstance().getMainHB().setDisplayed(true);
	}
	catch (InvalidHelpSetContextException ihsce)
	{
	    // Should never happen
	    
	} 
	catch (BadIDException bide)
	{
	    // Should never happen
	}
      }
   }

   public class RenameCommand implements Command
   {
      public void execute()
      {
	  // Does this Surveillance Group belong to any SurveillanceSchedules
	  String existingSignatureGroups =
	      ProgramReader.isSigGroup(getSignatureGroup().getName());
	  // A group referenced by any schedule may not be renamed. The returned text lists those
	  // schedules.
	  if (existingSignatureGroups != null)
	  {
	      JOptionPane.showMessageDialog(CustomListChooserDialog.this,
					    "Surveillance Group is used in" +
					    " one or more Surveillance Schedules: \n" +
					    existingSignatureGroups,
					    "Rename Error",
					    JOptionPane.ERROR_MESSAGE);
	     return;
	  }

	  // Only when opened from the schedule editor does the user have to confirm that schedule
	  // information may be lost.
	  if (programSchedulerDialogParent != null)
	  {
	      int returnValue =
		  JOptionPane.showConfirmDialog(CustomListChooserDialog.this,
						"Editing Surveillance Groups via the Edit\n" +
						"Surveillance Schedule window will result in\n" +
						"the loss of any current schedule information!\n" +
						"Do you want to Continue?",
						"Edit Warning",
						JOptionPane.YES_NO_OPTION);
	      if (returnValue != JOptionPane.YES_OPTION)
		   return;
	  }
	  
	  boolean goodGroupName = false;
	  String newGroupName = "";
	  int totalRemoved = 0;
	  String prolog =
	      "Invalid Surveillance Group name: ";
	  String epilog =
	      ".\n    Group names must begin with an alphanumeric\n" +
	      "    character and all subsequent characters must be\n" +
	      "    an alphanumeric or underscore character.\n" +
	      "    Invalid leading characters will be removed\n" +
	      "        Continue to replace invalid characters with '_'\n" +
	      "        Cancel to rename Surveillance Group";
	  String title =
	      "Invalid Surveillance Group Name";
	  
	  do
	  {
	      GenericInputDialog newNameInput =
		  new GenericInputDialog(CustomListChooserDialog.this,
					 "Enter the new name of this Surveillance Group",
					 "Input NewSurveillance Group Name");
	      // Wait until they enter or cancel out before continuing
	      newNameInput.show();
	      // 2 is the cancel return state
	      if (newNameInput.getReturnState() == JOptionPane.CANCEL_OPTION)
	      {
		  // This will return to the GUI without finishing the update
		  return;
	      }
	      newGroupName = newNameInput.getReturnValue();
	      if (newGroupName.equals(""))
	      {
		  // This will return to the GUI without finishing the update
		  JOptionPane.showMessageDialog(CustomListChooserDialog.this,
						"A valid Surveillance Schedule must be entered.",
						"Error",
						JOptionPane.ERROR_MESSAGE);
		  return;
	      }
	      goodGroupName = true;
	      if (! MiscGui.validName(newGroupName))
	      {
		  goodGroupName =
		      MiscGui.reformatName(CustomListChooserDialog.this,
					   prolog + newGroupName + epilog,
					   title);
		  if (goodGroupName)
		  {
		      newGroupName =
			  MiscGui.replaceInvalidCharacters(newGroupName);
		  }
	      }
	      
	      // reject names of existing group files
	      if (SignatureGroupReader.exists(newGroupName))
	      {
		  goodGroupName = false;
		  JOptionPane.showMessageDialog(CustomListChooserDialog.this,
						"A Surveillance Group already exists with that name. \nPlease choose a different name.",
						"Rename Error",
						JOptionPane.ERROR_MESSAGE);
	      }
	  } while (goodGroupName == false);

	  // Keeps the name from before the first rename so OkCommand can delete the file stored under it.
	  if (getOldName() == null)
	  {
	      setOldName(getSignatureGroup().getName());
	  }
	  getSignatureGroup().setName(newGroupName);
	  setTitle(frameTitle + newGroupName);
	  refreshGroupList();
	  fireActionPerformed();
      }
   }

   /**
    * Edit command to open the selected template in a signature editor.
    */
   public class EditCommand implements Command
   {
        public void execute()
        {
	    // Only a valid double-click on the Selected list opens the editor. Available templates are
	    // rejected through DisplayErrorCommand.
	    if (customListChooser.validSelectedListDoubleClick() == true)
            {
                Object editableItem = customListChooser.getEditableItem();
                
                String selectedItemToString = editableItem.toString();
                String attackSignatureName = null;
	        // No break here, so when several installed signatures share a title, the last match
	        // supplies the name.
	        for (int i = 0; i < getInstalledAttackSignature().length; i++)
                {
                    if (selectedItemToString.equals(getInstalledAttackSignature(i).getTitle()))
                    {
                        attackSignatureName = getInstalledAttackSignature(i).getName();   		 			
		    } 
		}
		AttackSignature as = null;
		int asi = -1;
		// The group's own copy is preferred, so changes already held in the group are what gets
		// edited. Disk is read only when the group lacks it.
		if ((asi =
		     getSignatureGroup().findSignature(attackSignatureName)) >= 0)
		{
		    as =
			(AttackSignature) getSignatureGroup().elementAt(asi);
		}

		try
		{
		    if (as == null)
		    {
                        // Read the Attack Signatures
			as = SignatureReader.read(attackSignatureName); 
		    }
		}
		catch (IOException ioe)
		{
		    JOptionPane.showMessageDialog(CustomListChooserDialog.this, 
						  "Error reading Detection Template file:  " +
						  ioe.getMessage(),
						  "Edit Detection Template Error",
						  JOptionPane.ERROR_MESSAGE);
		    return;
		}
		catch(ClassNotFoundException cnfe)
		{  
		    JOptionPane.showMessageDialog(CustomListChooserDialog.this, 
						  "Class not found:  " +
						  cnfe.getMessage(),
						  "Edit Detection Template Error",
						  JOptionPane.ERROR_MESSAGE);
		    return;
		}

		// Reached when no installed title matched or the read returned nothing. The event is
		// traced and no editor opens.
		if (as == null)
		{
		    // 3 is the trace level used for this error
		    Trace.println(this, Trace.MAJOR, "Detection Template not found " +
				  editableItem);
		    return;
		}
		// A clone is passed, so the instance held in the group is not the object handed to the
		// editor.
		SigEditJFrame sigEditJFrame = new SigEditJFrame((AttackSignature) as.clone(), getSignatureGroup(), getAttackSignatureHashTable());
		sigEditJFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		sigEditJFrame.setVisible(true);
            }
        }
   }
}
