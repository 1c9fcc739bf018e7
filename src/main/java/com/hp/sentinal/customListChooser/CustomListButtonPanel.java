/*
 * Builds a vertical column of equal-size buttons from a list of labels, where clicking button i
 * runs the Command at index i of the commands vector. A null vector, a null entry or an index past
 * the end of the vector makes the click do nothing.
 */
package com.hp.sentinal.customListChooser;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class CustomListButtonPanel
    extends JPanel

{
   private JButton[] buttonArray ;
   private Vector commands ;

public  CustomListButtonPanel( Vector  labels, 
                               Vector  commands ) {
   
   this.commands = commands ;
   // Every button gets the same 150 by 25 minimum and preferred size, so the column lines up.
   Dimension buttonDimension = new Dimension( 150, 25 ) ;
   GridBagLayout      gridBagLayout      = new GridBagLayout();
   setLayout(gridBagLayout);
   
   GridBagConstraints gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 0 ;
   gridBagConstraints.gridy = 0 ;
   gridBagConstraints.gridheight = 1 ;
   gridBagConstraints.gridwidth  = 1 ;
   gridBagConstraints.weightx    = 1.0 ;
   gridBagConstraints.weighty    = 0 ;
   gridBagConstraints.anchor = GridBagConstraints.CENTER ;
   gridBagConstraints.fill   = GridBagConstraints.HORIZONTAL ;
   gridBagConstraints.insets = new Insets( 0, 5, 5, 5 ) ;

   buttonArray = new JButton[ labels.size() ] ;
   int i = 0 ;
   Font buttonFont = new Font( "Dialog", Font.BOLD, 12 ) ;
   // i rises with each label, so button i records i as its command index.
   for( Enumeration e = labels.elements(); e.hasMoreElements(); ++i ) {
       buttonArray[i] = new JButton( (String)e.nextElement() ) ;
       buttonArray[i].setMinimumSize( buttonDimension ) ;
       buttonArray[i].setPreferredSize(buttonDimension ) ;
       buttonArray[i].addActionListener( new ButtonActionListener(i) ) ;
       buttonArray[i].setFont( buttonFont) ;
       gridBagLayout.setConstraints( buttonArray[i], gridBagConstraints ) ;
       add( buttonArray[i] ) ;
       // Each later button lands one row lower in column 0, because one constraints object is
       // reused with gridy incremented.
       ++gridBagConstraints.gridy ;
       gridBagConstraints.weighty    = 0 ;
       gridBagConstraints.anchor = GridBagConstraints.CENTER ;
    }      
 }


class ButtonActionListener
   implements ActionListener {

   private int index ;
   
   public ButtonActionListener( int index ) {
     this.index = index ;
   }
   
   public void actionPerformed( ActionEvent e ) {
      if (commands == null) {
         return ;
      }
      
      // If commands is shorter than labels, elementAt throws ArrayIndexOutOfBoundsException and
      // the click is ignored.
      try {
         Command cmd = (Command)commands.elementAt( index ) ;
         if (cmd == null) {
           return ;
         }
         cmd.execute() ;
         
      } catch( ArrayIndexOutOfBoundsException bounds) {
         // ignore
      }
 }
}
}
