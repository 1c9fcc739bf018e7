/*
 * Lays out a row of five buttons (Ok, Cancel, Rename Group, Edit Template and Help), each tied to
 * a caller-supplied Command that may be null. One shared listener matches the event source against
 * the button fields by identity and calls the matching handler. Each handler runs its command only
 * when that command is non-null. GridBagLayout places each button in its own column of row 0, and
 * the owner can enable or disable the rename and edit buttons at any time.
 */
package com.hp.sentinal.customListChooser;

import com.symantec.itools.awt.GridBagConstraintsD;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CustomActionButtonPanel
   extends JPanel   
{
   private CustomListChooserDialog parent ;
   private Command okCmd ;
   private Command cancelCmd ;
   private Command helpCmd ;
   private Command renameCmd ;
   private Command editCmd ;


/**
 * The button fields are already constructed when this body starts, because Java runs field
 * initializers before the constructor body.
 */
public CustomActionButtonPanel( CustomListChooserDialog parent,
                                Command   okCommand,
                                Command   cancelCommand,
                                Command   helpCommand,
                                Command   renameCommand,
                                Command   editCommand     ) {
    this.parent = parent ;
    this.okCmd = okCommand ;
    this.cancelCmd = cancelCommand ;
    this.helpCmd = helpCommand ;
    this.renameCmd = renameCommand ;
    this.editCmd = editCommand ;
    setLayout(new GridBagLayout());
    getInsets();
    setSize(610,52);
    OkButton.setText("Ok");
    OkButton.setActionCommand("Ok");
    // Columns 0 to 4 of row 0. Ok and Help have weightx 0.0 while the middle three have 1.0, so
    // extra width is shared by the middle columns only.
    add(OkButton, new GridBagConstraintsD(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 10, 10, 5), 0, 0));
    // Under GridBagLayout the next layout pass recomputes each button's bounds, so these
    // coordinates hold only until then.
    OkButton.setBounds(11,11,51,25);
    cancelButton.setText("Cancel");
    cancelButton.setActionCommand("Cancel");
    add(cancelButton, new GridBagConstraintsD(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 10, 0), 0, 0));
    cancelButton.setBounds(72,11,73,25);
    renameButton.setHorizontalTextPosition(SwingConstants.CENTER);
    renameButton.setText("Rename Group");
    renameButton.setActionCommand("Rename Group");
    add(renameButton, new GridBagConstraintsD(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 10, 0), 0, 0));
    renameButton.setBounds(217,11,119,25);
    editButton.setText("Edit Template");
    editButton.setActionCommand("Edit Template");
    add(editButton, new GridBagConstraintsD(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 10, 10), 0, 0));
    editButton.setBounds(409,11,111,25);
    helpButton.setText("Help");
    helpButton.setActionCommand("Help");
    add(helpButton, new GridBagConstraintsD(4, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0, 0));
    helpButton.setBounds(540,11,59,25);
    // One listener serves all five buttons and tells them apart by event source.
    SymAction lSymAction = new SymAction();
    OkButton.addActionListener(lSymAction);
    cancelButton.addActionListener(lSymAction);
    helpButton.addActionListener(lSymAction);
    renameButton.addActionListener(lSymAction);
    editButton.addActionListener(lSymAction);
}

   /**
    * Package-private, so other classes in this package can reach the buttons directly.
    */
   JButton OkButton = new JButton();
   JButton cancelButton = new JButton();
   JButton renameButton = new JButton();
   JButton editButton = new JButton();
   JButton helpButton = new JButton();

/**
 * Lets the owner grey out Rename Group; a disabled button fires no action.
 */
public void enableRenameButton( boolean enable ) {
    renameButton.setEnabled( enable ) ;
}



public void enableEditButton( boolean enable ) {
    editButton.setEnabled( enable ) ;
}
 
   
   
    class SymAction implements java.awt.event.ActionListener
    {
        /**
         * Compares references, not action command strings. An event from any other source is
         * ignored.
         */
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == OkButton)
                OkButton_actionPerformed(event);
            else if (object == cancelButton)
                cancelButton_actionPerformed(event);
            else if (object == helpButton)
                helpButton_actionPerformed(event);
            else if (object == renameButton)
                renameButton_actionPerformed(event);
            else if (object == editButton)
                editButton_actionPerformed(event);    
        }
    }


    /**
     * The command is optional; a null command makes the click do nothing.
     */
    void OkButton_actionPerformed(java.awt.event.ActionEvent event)
    {
        if (okCmd != null) {
          okCmd.execute() ;
        }
    }


    void cancelButton_actionPerformed(java.awt.event.ActionEvent event)
    {
        if (cancelCmd != null) {
          cancelCmd.execute() ;
        }
    }

 
    void helpButton_actionPerformed(java.awt.event.ActionEvent event)
    {
        if (helpCmd != null) {
          helpCmd.execute() ;
        }
    }


    void renameButton_actionPerformed(java.awt.event.ActionEvent event)
    {
        if (renameCmd != null) {
          renameCmd.execute() ;
        }
        
    }
    
    

    void editButton_actionPerformed(java.awt.event.ActionEvent event)
    {
        if (editCmd != null) {
          editCmd.execute() ;
        }
         
    }       

}
