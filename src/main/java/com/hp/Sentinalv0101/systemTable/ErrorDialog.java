/*
 * Builds a modal dialog that stacks, in one grid column, a summary label with an icon, one label
 * per entry of the files Vector, one label per details string, and an Ok button. Pressing Ok or
 * closing the window both lead to closeDialog, which hides and disposes the dialog. Each time it
 * is shown, it first moves to the stored "system" location if one exists.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.util.GUIIcons;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ErrorDialog extends JDialog {
    
    private GridBagLayout gridBag = new GridBagLayout();
    private JPanel panel = new JPanel();    
    private ImageIcon imageIcon;
    private JButton button = new JButton("Ok");  
    
    public ErrorDialog(JFrame parent, String summary,
        Vector files, String[] details, String title) {
        
        // Modal, so showing the dialog blocks the caller until it is closed.
        super(parent,true);
        setResizable(true);
        getContentPane().setLayout( new BorderLayout(0,0) );
        panel.setLayout( gridBag );
        panel.setMinimumSize( new Dimension( 500, 210 ) );
        getContentPane().add("Center", panel );

        // One constraints object is reused for every row; only gridy changes, and setConstraints
        // keeps a copy, so each component stays in its own row.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = c.NONE;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets( 5, 0, 5, 0 );
         JLabel label = new JLabel( summary );
        label.setIcon(GUIIcons.getInstance().getIcon(7));
        gridBag.setConstraints( label, c );
        panel.add( label );
        c.gridy++;
        // Every element must be a String, or the cast throws ClassCastException; a null files or
        // details argument throws NullPointerException.
        Enumeration e = files.elements();
        while ( e.hasMoreElements() ) {
            JLabel file = new JLabel((String)e.nextElement());
            gridBag.setConstraints( file, c );
            panel.add( file );
            c.gridy++;
        }
        for ( int k = 0; k<details.length; k++ ) {
            JLabel file = new JLabel(details[k]);
            gridBag.setConstraints( file, c );
            panel.add( file );
            c.gridy++;
        }
        // With two files and three details, the summary is row 0, files rows 1-2, details rows
        // 3-5, and the button lands in row 6.
        gridBag.setConstraints( button, c );
        panel.add( button );
        setTitle(title);
        setSize( new Dimension( 500, 210 ) );

        SymAction lSymAction = new SymAction();
        button.addActionListener(lSymAction);

        addWindowListener(new SymWindow(this));
    }

    private void closeDialog() {
        // Goes through the override below, which does nothing extra for false.
        setVisible(false);
        dispose();
    }

    public void setVisible(boolean b) {
        //Here we need to take into account the 
        // stored location of this dlg
        if (b == true) {
            // Each show moves the dialog to the stored "system" location, when one is stored.
            Point location = PropertyManager.getInstance().getLocation("system");
            if (location != null)
                setLocation(location);
        }
        super.setVisible(b);
    }
    static class SymWindow extends WindowAdapter
    {
        /**
         * A static nested class has no enclosing instance, so it keeps the dialog it must close.
         */
        private final ErrorDialog temp;
        SymWindow(ErrorDialog t) {
            temp = t;
        }

        public void windowClosing(WindowEvent e)
        {
            temp.closeDialog();
        }
    }
    /**
     * As an inner class, it calls closeDialog on its enclosing dialog.
     */
    class SymAction implements ActionListener    {
        public void actionPerformed(ActionEvent event)
        {
            closeDialog();
        }
    }
}
