package com.hp.Sentinalv0101.commonComponents;

import com.hp.sentinal.customListChooser.Command;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Toolbar panel of buttons, each bound to a callback command.
 */
 
public class BrowserToolBar extends JPanel 
{
  /**
   * Buttons and callbacks are paired by array index: the button at index i runs callback[i].
   */
  private JButton buttons[];			// used to hold references to buttons
  private Command callback[];			// used to hold references to actions

  /**
   * Constructor accepts a uniform width array of objects.
   */
  public BrowserToolBar(Object data[][], Command callback[]) 
  {
    //
    // save off the callback commands
    //
    this.callback = callback;



    
    GridBagLayout gbl = new GridBagLayout();	
    GridBagConstraints gbc = new GridBagConstraints(); 
    Insets buttonInsets = new Insets(10, 10, 10, 10);		// button insets
    setLayout(gbl);  
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0D;
    gbc.weighty = 0.0D;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.insets = buttonInsets;
    
    // Each data row is {text String, icon ImageIcon, pressed icon ImageIcon, tooltip String}. Any
    // entry may be null, but every row needs at least four entries.
    buttons = new JButton[data.length];
    Font buttonFont = new Font("Dialog",Font.BOLD,10);    
    for( int i = 0; i < data.length; i ++) {
      //
      // test for text
      //
      if (data[i][0] != null) {
        String s = (String) data[i][0];
        buttons[i] = new JButton(s);
        
        //
        // set the font
        //
        buttons[i].setFont(buttonFont); 

      //
      // add a button without text
      //
      } else {
        buttons[i] = new JButton();
      }

      //
      // but always add the action listener
      //
      buttons[i].addActionListener(new ToolBarActionListener(i));

      //
      // test for an image
      //
      if (data[i][1] != null) {
        ImageIcon icon = (ImageIcon) data[i][1];        
        
        buttons[i].setHorizontalTextPosition(SwingConstants.CENTER);
        buttons[i].setVerticalTextPosition(SwingConstants.BOTTOM);
        buttons[i].setMargin( new Insets(0, 0, 0, 0));
        buttons[i].setSize(20, 50);
        buttons[i].setMinimumSize(new Dimension(20,50));
        buttons[i].setMaximumSize(new Dimension(20,50));
        buttons[i].setIcon(icon); 
      }
      
      //
      // test for a pressed image
      //
      if (data[i][2] != null) {
        ImageIcon icon = (ImageIcon) data[i][2];        
        buttons[i].setPressedIcon(icon);
      }
      
      //
      // set the tool tip text
      //
      if (data[i][3] != null) {
        buttons[i].setToolTipText((String)data[i][3]);
      }


      //
      // Special case: force the last button out to the right
      //
      if (i == (data.length-2)) {
        gbc.weightx = 1.0D;
      }

      if (i == (data.length-1)) {
        gbc.anchor = GridBagConstraints.EAST;
        // The row takes the weight of its heaviest cell, so this one weight gives the whole row
        // the panel's spare height. With fill VERTICAL every button stretches to that height.
        gbc.weighty = 1.0D;
      }

      //
      // add the button
      //
      gbl.setConstraints(buttons[i], gbc);
      add(buttons[i]);     
      // All buttons share row 0, one column each, in data order.
      gbc.gridx++;
    }
  
  } // end public Constructor
    
  /**
   * enables or disables the group of visible buttons
   * Note: buttons[data.length-1] is not enabled/disabled
   */
  public void enableButtons(boolean enable)
  {
    if (buttons == null || buttons.length == 0) return;

    // The bound stops before the last button, so the right-hand button keeps its enabled state.
    for(int i=0; i<buttons.length-1; i++) {
      if (buttons[i] != null) buttons[i].setEnabled(enable);
    }
  }	 

  
  // *********************
  // High Level Callback commands 
  // *********************

  /**
   * Executes the command object associated with the button
   */
  private void performCallback(int buttonID)
  {
    // A null callback makes the button do nothing. A callback array shorter than data throws
    // ArrayIndexOutOfBoundsException when an unmatched button is clicked.
    if (callback[buttonID] != null) callback[buttonID].execute();
  }
   
  /**
   * Inner Class to handle all the buttons actions
   */
  public class ToolBarActionListener implements ActionListener		
  {
    /**
     * Fixed when the listener is created; it must match the button's position in buttons[].
     */
    private int index;		// placeholder for ID of the button
    public ToolBarActionListener( int buttonID ) { index = buttonID; }
    public void actionPerformed(ActionEvent e) {
      performCallback(index);
    }
  }


} // end public class
