/*
 * Modal dialog that asks for one line of text and records how it was closed. The constructor
 * places the label and text field at fixed positions and sends OK, Cancel and Enter in the field
 * to one shared listener; a second listener handles the window close box. Every close path sets
 * returnState and returnValue, then hides and disposes the dialog. Because the dialog is modal, a
 * caller's setVisible(true) blocks until one of those paths runs, after which getReturnState and
 * getReturnValue hold the outcome.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Generic Input Dialog.  Asks the user for a single text input.
 * Methods are provided to determine the state of the input.
 */
public class GenericInputDialog extends JDialog
{
  /**
   * Until the dialog closes this holds 0, the same value as JOptionPane.OK_OPTION, so read it only
   * after setVisible(true) returns.
   */
  private int returnState;                 // how the dialog was closed
  private String returnValue;              // text entered, null if canceled

  public GenericInputDialog( JFrame frame, String message, String headerText ) 
  {
    // Field initializers run after super(frame) and before the rest of this body, so the panels,
    // buttons and border used below already exist.
    super(frame);

    setResizable(false);
    setModal(true);
    getContentPane().setLayout(new BorderLayout(0, 0));
    // This is the size before window decorations; addNotify later enlarges it by the window
    // insets.
    setSize(382, 113);
    setVisible(false);
    mainPanel.setBorder(lineBorder1);
    // With a null layout the label and text field appear only through the setBounds calls that
    // follow.
    mainPanel.setLayout(null);
    getContentPane().add("Center", mainPanel);
    messageLabel.setText("temp Message");
    mainPanel.add(messageLabel);
    messageLabel.setBounds(17, 3, 348, 28);
    mainPanel.add(textField);
    textField.setBounds(19, 34, 347, 25);
    buttonPanel.setLayout(new GridBagLayout());
    getContentPane().add("South", buttonPanel);
    okButton.setText("OK");
    okButton.setActionCommand("Ok");
    buttonPanel.add(okButton, new GridBagConstraintsD(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 10, 10), 0, 0));
    cancelButton.setText("Cancel");
    cancelButton.setActionCommand("Cancel");
    // A grid position of -1 is GridBagConstraints.RELATIVE, which places Cancel after OK in the
    // same row.
    buttonPanel.add(cancelButton, new GridBagConstraintsD(-1, -1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
    setTitle("GenericInputDialog");
    addWindowListener(new SymWindow(this));

    // ... and handle the events
    SymAction activateChoice = new SymAction();
    okButton.addActionListener(activateChoice);
    cancelButton.addActionListener(activateChoice);
    // Pressing Enter in the text field fires this same listener and is handled like OK.
    textField.addActionListener(activateChoice);

    this.setTitle(headerText);  
    messageLabel.setText(message);
    // The setVisible override moves the dialog to 50,50 each time it is shown, so this placement
    // does not last.
    this.setLocationRelativeTo(frame);     
  }

  public GenericInputDialog( JFrame frame, String message, String headerText, String initialText ) 
  {
    this(frame, message, headerText);
    textField.setText(initialText);
    // The preset text is fully selected so that typing replaces it.
    textField.selectAll();
  }

  public void addNotify() 
  {
      // Record the size of the window prior to calling parents addNotify.
      Dimension d = getSize();
      super.addNotify();
 
      // The flag stops a later addNotify, such as one after dispose and a new show, from growing
      // the window and shifting components a second time.
      if ( fComponentsAdjusted )
          return;
 
      // Adjust components according to the insets
      Insets insets = getInsets();
      setSize( insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
 
      Component components[] = getContentPane().getComponents();
 
      for( int i = 0; i < components.length; i++ )
      {
          Point p = components[i].getLocation();
          // Example: with a left inset of 4 and a top inset of 23, a component at 0,0 moves to
          // 4,23.
          p.translate( insets.left, insets.top );
          components[i].setLocation( p );
      }
 
      fComponentsAdjusted = true;
  }

  @Override
  public void setVisible( boolean b ) 
  {
      if ( b == true ) {
          setLocation(50, 50);
      }
      super.setVisible(b);
  }

  boolean fComponentsAdjusted = false;
  JPanel mainPanel = new JPanel();
  JLabel messageLabel = new JLabel();
  JTextField textField = new JTextField();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  LineBorder lineBorder1 = new LineBorder();

  /**
   * Returns the state the text confirmation value was closed
   * (ok button, cancel button, etc.) int value
   */
  public int getReturnState() 
  {
      return returnState;
  }

  /**
   * Returns the String value the text confirmation was given.
   */
  public String getReturnValue() 
  {
      return returnValue;
  }

  static class SymWindow extends WindowAdapter
  {
    private final GenericInputDialog dialog;

    SymWindow( GenericInputDialog adaptee ) 
    {
      dialog = adaptee;
    }

    public void windowClosing( WindowEvent e ) 
    {
      // Only closing events from the dialog this adapter was built for are passed on; they end the
      // same way as Cancel, with a null value.
      if ( e.getSource() == dialog ) dialog.GenericInputDialog_WindowClosing(e);
    }
  }

  private void GenericInputDialog_WindowClosing( WindowEvent e ) 
  {
    returnState = JOptionPane.CANCEL_OPTION;
    returnValue = null;
    setVisible(false);
    dispose();
  }

  class SymAction implements ActionListener 
  {
    public void actionPerformed( ActionEvent event ) 
    {
      Object object = event.getSource();

      if ( object == okButton ) { okButton_actionPerformed(event); }
      else 
      if ( object == cancelButton ) { cancelButton_actionPerformed(event); }
      else 
      if ( object == textField ) { textField_actionPerformed(event); }
    }
  }

  private void okButton_actionPerformed( ActionEvent event ) 
  {
    returnState = JOptionPane.OK_OPTION;
    returnValue = textField.getText();
    setVisible(false);
    dispose();
  }

  void cancelButton_actionPerformed( ActionEvent event )
  {
    returnState = JOptionPane.CANCEL_OPTION;
    returnValue = null;
    setVisible(false);
    dispose();
  }

  void textField_actionPerformed( ActionEvent event ) 
  {  
    // The OK handler does not use its event, so null is passed.
    okButton_actionPerformed(null);
  }
  
}   //End public class GenericInputDialog
