/*
 * A concrete chooser that allows a selected-list double-click only when exactly one selected-list
 * item is highlighted and records that item as the editable item. It accepts every available-list
 * double-click without checks.
 */
package com.hp.sentinal.customListChooser;

import java.util.Vector;

import javax.swing.JOptionPane;

public class CustomListChooser
       extends AbstractListChooser

{


public CustomListChooser( Vector   availableListData,
                             String   availableListTitle,
                             Vector   selectedListData,
                             String   selectedListTitle,
                             Command  availableListDoubleClickCmd,
                             Command  selectedListDoubleClickCmd,
                             Command  userAvailableListFocusCmd,
                             Command  userSelectedListFocusCmd )  
  {
     super( availableListData, 
            availableListTitle,
            selectedListData,
            selectedListTitle,
            availableListDoubleClickCmd,
            selectedListDoubleClickCmd,
            userAvailableListFocusCmd,
            userSelectedListFocusCmd ) ;
            
  }
  
  
  

/**
 * An empty selection or a selection of two or more items shows an error dialog and returns false.
 * For example, two highlighted items produce the "Only one" message and leave editableItem as it
 * was.
 */
public boolean validSelectedListDoubleClick() {
   Object[] items = getSelectedListSelectedItems() ;
   
   if (items.length == 0) {
     JOptionPane.showMessageDialog( this, "Select a template for editing", 
			"Selection Error", JOptionPane.ERROR_MESSAGE );
     return false ;
   
   } else if (items.length > 1) {
     JOptionPane.showMessageDialog( this, "Only one template may be edited at a time",
                     "Selection Error", JOptionPane.ERROR_MESSAGE ) ;
     return false ;
   }
   
   // Stored before returning true, so the double-click command that runs next can read it through
   // getEditableItem.
   setEditableItem( items[0] ) ;
   return true ;
}
      
      

public boolean validAvailableListDoubleClick() {
   return true ;
}
      
      
}
