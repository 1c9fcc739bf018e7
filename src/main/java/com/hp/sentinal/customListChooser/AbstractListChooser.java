/*
 * Builds a two-list chooser panel: an available list and a selected list side by side, with a
 * column of four buttons between them. Each button moves either the highlighted items or all items
 * from one list to the other by removing them from the source panel, adding them to the target
 * panel and focusing the target. When a list's focus command runs, it clears the selection in the
 * other list and then runs an optional caller-supplied focus command. Each list's double-click
 * command runs the caller's command only if that command is non-null and the subclass's validation
 * method returns true. This lets a subclass record an item through setEditableItem before the
 * caller's command reads it.
 */
package com.hp.sentinal.customListChooser;

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

////////////////////////////////////////////////////////////////////////
/////////////                            abstract   //////////////////
//////////           User must subclass, implement accordingly     ///
//////////           validSelectedListDoubleClick
//////////           validAvailableListDoubleClick
//////////           to validate those actions          /////////////
///////////////////////////////////////////////////////////////////////


public abstract class AbstractListChooser
    extends JPanel

{
  /**
   * Initial contents handed to the two list panels in buildGUI.
   */
  private Vector  availableListData ;
  private Vector  selectedListData ;
  private CustomListPanel availableList ;
  private CustomListPanel selectedList ;
  /**
   * Fixed 10-pixel padding on every side, returned by the getInsets override.
   */
  private Insets insets ;
  private Command selectedListDoubleClickCmd ;
  private Command availableListDoubleClickCmd ;
  private Command userSelectedListFocusCmd ;
  private Command userAvailableListFocusCmd ;
  private String availableListTitle ;
  private String selectedListTitle ;
  /**
   * Set by subclasses while validating a double-click, so the double-click command can fetch it
   * through getEditableItem.
   */
  private Object editableItem ;
        

  
  /**
   * Every field must be assigned before buildGUI runs, because buildGUI reads the titles, data and
   * user commands. Any of the commands may be null.
   */
  public AbstractListChooser( Vector   availableListData,
                              String   availableListTitle,
                              Vector   selectedListData,
                              String   selectedListTitle,
                              Command  availableListDoubleClickCmd,
                              Command  selectedListDoubleClickCmd,
                              Command  userAvailableListFocusCmd,
                              Command  userSelectedListFocusCmd )    
  {                 
  
    this.availableListData         = availableListData ;
    this.selectedListData          = selectedListData ;
    this.availableListDoubleClickCmd       = availableListDoubleClickCmd ;
    this.selectedListDoubleClickCmd      = selectedListDoubleClickCmd ;
    this.userSelectedListFocusCmd  = userSelectedListFocusCmd ;
    this.userAvailableListFocusCmd = userAvailableListFocusCmd ;                                                    
    this.availableListTitle = availableListTitle ;
    this.selectedListTitle = selectedListTitle ;    
    setSize(600, 200);
    setBorder( BorderFactory.createLineBorder( Color.black ) ) ;
    insets = new Insets( 10, 10, 10, 10 ) ;
    buildGUI() ;
  }


  
  private void buildGUI() {
     
    // A null title falls back to a default heading.
    availableList = new CustomListPanel(
        (availableListTitle == null)?"Available List":availableListTitle, 
            availableListData, 
            new AvailableListDoubleClickCommand(),
            new AvailableListFocusCommand( userAvailableListFocusCmd ) ) ;
    
    selectedList = new CustomListPanel(
         (selectedListTitle == null)?"Selected List":selectedListTitle,    
            selectedListData,
            new SelectedListDoubleClickCommand(), 
            new SelectedListFocusCommand( userSelectedListFocusCmd ) ) ;

    // Order matters: CustomListButtonPanel pairs label i with the command at index i, so this list
    // and buttonCommands must stay aligned.
    Vector buttonLabels = new Vector() ;
    buttonLabels.addElement( "Add>" ) ;
    buttonLabels.addElement( "<Remove" ) ;
    buttonLabels.addElement( "Add All>>" ) ;
    buttonLabels.addElement( "<< Clear" ) ;
    
    Vector buttonCommands = new Vector() ;
    buttonCommands.addElement( new AddButtonCommand() ) ;
    buttonCommands.addElement( new RemoveButtonCommand() ) ;
    buttonCommands.addElement( new AddAllButtonCommand() ) ;
    buttonCommands.addElement( new RemoveAllButtonCommand() ) ;
    
    CustomListButtonPanel buttonPanel = new CustomListButtonPanel(
				buttonLabels, buttonCommands ) ;
 
    // Glue before, between and after the three boxes shares any spare width among the gaps.
    this.setLayout( new BoxLayout(this, BoxLayout.X_AXIS ) ) ;
    Container availableListContainer = Box.createHorizontalBox() ;
    availableListContainer.add( availableList ) ;
    Container buttonPanelContainer = Box.createHorizontalBox() ;
    buttonPanelContainer.add( buttonPanel ) ;
    Container selectedListContainer = Box.createHorizontalBox() ;
    selectedListContainer.add( selectedList ) ;
    this.add( Box.createHorizontalGlue() ) ;
    this.add( availableListContainer ) ;
    this.add( Box.createHorizontalGlue() ) ;
    this.add( buttonPanelContainer ) ;
    this.add( Box.createHorizontalGlue() ) ;
    this.add( selectedListContainer ) ;
    this.add( Box.createHorizontalGlue() ) ;
   
     
  }

  
  
  /**
   * Returns the same Insets object on every call, so a caller that changes it also changes this
   * panel's padding.
   */
  public Insets getInsets() {
     return insets ;
  }



///////////////////////////////////////////////////////////////////////
////////////////////////// inner classes  ////////////////////////////
/////////////////////////////////////////////////////////////////////

public class SelectedListFocusCommand
          implements Command {
                  
   /**
    * Optional extra action from the caller; null means only the selection clearing happens.
    */
   private Command userFocusCmd ;
                  
   public SelectedListFocusCommand( Command userFocusCmd ) {
     this.userFocusCmd = userFocusCmd ;
   }
   
                  
   /**
    * Clears the other list first, so when the user command runs, only the selected list can hold a
    * highlighted item.
    */
   public void execute() { 
      availableList.clearSelection() ;
      if (userFocusCmd != null) {
        userFocusCmd.execute() ; 
      }
   }
}




public class AvailableListFocusCommand
       implements Command {
                  
   private Command userFocusCmd ;
                  
   public AvailableListFocusCommand( Command userFocusCmd ) {
      this.userFocusCmd = userFocusCmd ;
   }
                  
   /**
    * Mirror of SelectedListFocusCommand: clears the selected list before running the optional user
    * command.
    */
   public void execute() { 
     selectedList.clearSelection() ;
   
     if (userFocusCmd != null) {
         userFocusCmd.execute() ; 
     }
   }
}



public Object[] getAllSelectedListItems() {
  return selectedList.getAllItems () ;

}


public Object[] getAllAvailableListItems() {
   return availableList.getAllItems() ;
}



public Object[] getSelectedListSelectedItems() {
  return selectedList.getSelectedItems() ;
}



public Object[] getAvailableListSelectedItems() {
   return availableList.getSelectedItems() ;
}



public void setEditableItem( Object item ) {
  this.editableItem = item ;
}


public Object getEditableItem() {
  return this.editableItem ;
} 
    
    

/**
 * Installed as the selected list's double-click command in buildGUI.
 */
public class SelectedListDoubleClickCommand
     implements Command {

  public void execute() {
  
    // Because of short-circuit evaluation, the subclass check, which may show dialogs, runs only
    // when there is a command to execute.
    if (selectedListDoubleClickCmd != null 
         && validSelectedListDoubleClick() ) { 
       selectedListDoubleClickCmd.execute() ;
     }
  } 
}




public class AvailableListDoubleClickCommand
      implements Command {


   public void execute() { 
      if (availableListDoubleClickCmd != null 
           && validAvailableListDoubleClick() ) { 
         availableListDoubleClickCmd.execute() ;
      }
   }

}



/**
 * Moves every available item into the selected list. Removal comes first, so no item ends up in
 * both lists.
 */
public class AddAllButtonCommand
      implements Command {

   public void execute() {
      Object[] items = availableList.getAndRemoveAllItems() ;
      selectedList.addItem( items ) ;
      selectedList.setFocus() ;
   }
}




/**
 * Reverse of AddAllButtonCommand: empties the selected list back into the available list.
 */
public class RemoveAllButtonCommand
      implements Command {
 
    public void execute() {
       Object[] items = selectedList.getAndRemoveAllItems() ;
       availableList.addItem( items ) ;
       availableList.setFocus() ;
     }
}
       




/**
 * Moves only the highlighted available items; with none highlighted, an empty array is passed
 * along.
 */
public class AddButtonCommand
      implements Command {
 
   public void execute() {
      Object[] items = availableList.getAndRemoveSelectedItems() ;
      selectedList.addItem( items ) ;
      selectedList.setFocus() ;
    }
}




public class RemoveButtonCommand
      implements Command {
 
   public void execute() {
      Object[] items = selectedList.getAndRemoveSelectedItems() ;
      availableList.addItem( items ) ;
      availableList.setFocus() ;
    }
}




/**
 * Subclasses decide whether each double-click may proceed, and returning false suppresses the
 * caller's command.
 */
public abstract boolean validSelectedListDoubleClick() ;
public abstract boolean validAvailableListDoubleClick() ;
}
