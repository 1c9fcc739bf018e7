/*
 * Shows a modal-style error window that stacks an error message with an icon, one line per source
 * and one line per advice entry, then an Ok button, all in a single grid column. The constructor
 * builds the whole layout and shows the dialog itself, placing it at the location stored under
 * "system". The Ok button and the window's close box both go through closeDialog, which hides and
 * disposes the dialog.
 */
package com.hp.sentinal.nodetable;

import com.hp.sentinal.util.Props;
import com.symantec.itools.javax.swing.icons.ImageIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import symantec.itools.net.RelativeURL;

/**
 * Dialog showing an error message, its sources and advice.
 */
public class ErrorDialog extends JDialog {
    private GridBagLayout gridBag = new GridBagLayout();
    private JPanel panel = new JPanel();
    private JButton button = new JButton("Ok");
    private ImageIcon imageIcon = new ImageIcon();

    
    public ErrorDialog(JFrame parent, String error_msg, Vector sources,
            String[] advice, String label) {
        super(parent);
        setResizable(true);
        getContentPane().setLayout(new BorderLayout(0, 0));
        panel.setLayout(gridBag);
        // The same 500 by 210 size is also set as the window size further down, so the panel
        // starts at least as large as the dialog.
        panel.setMinimumSize(new Dimension(500, 210));
        getContentPane().add("Center", panel);
        GridBagConstraints gridc = new GridBagConstraints();
        gridc.fill = GridBagConstraints.NONE;
        // One constraints object is reused for every row: gridx stays 0 and gridy is bumped after
        // each add, so with two sources and one advice line the message sits at row 0, sources at
        // 1 and 2, advice at 3 and the button at 4.
        gridc.gridx = 0; gridc.gridy = 0;
        gridc.weightx = 1.0; gridc.weighty = 1.0;
        gridc.insets = new Insets(5, 0, 5, 0);

        // add error message with icon
        try {
            // If the URL cannot be built, only a console line is printed and the label still gets
            // the icon object without an image.
            imageIcon.setImageLocation(RelativeURL.getURL("Images/error.gif"));
        } catch (MalformedURLException e) {
            System.out.println("Image: Images/error.gif - Not Found");
        }
        JLabel label1 = new JLabel(error_msg);
        label1.setIcon(imageIcon);
        gridBag.setConstraints(label1, gridc);
        panel.add(label1);
        gridc.gridy++;

        // add errors sources
        JLabel label2 = null;
        // Sources must be non-null and hold only Strings, or the cast throws.
        for(Enumeration e = sources.elements() ; e.hasMoreElements() ;) {
            label2 = new JLabel((String)e.nextElement());
            gridBag.setConstraints(label2, gridc);
            panel.add(label2);
            gridc.gridy++;
        }
        // Advice must be a non-null array; an empty one adds no rows.
        for(int i=0;i<advice.length;i++) {
            label2 = new JLabel(advice[i]);
            gridBag.setConstraints(label2, gridc);
            panel.add(label2);
            gridc.gridy++;
        }

        // add Ok button
        gridBag.setConstraints(button, gridc);
        panel.add(button);

        setTitle(label);
        setSize(new Dimension(500, 210));
        SymAction action = new SymAction();
        button.addActionListener(action);
        addWindowListener(new SymWindow(this));
        // The constructor displays the dialog, so callers do not call setVisible themselves.
        setVisible(true);
    }

    /**
     * Close the dialog.
     */
    private void closeDialog() {
        setVisible(false);
        dispose();
    }

    /**
     * The position is read from Props only when showing, so hiding during close does not move the
     * window.
     */
    public void setVisible(boolean b) {
        if (b)
            setLocation(Props.getLocation("system"));
        super.setVisible(b);
    }


    /**
     * Holds the dialog explicitly because a static nested class has no enclosing instance.
     */
    static class SymWindow extends WindowAdapter {
        private final ErrorDialog dialog;
        
        SymWindow(ErrorDialog parent) {
            dialog = parent;
        }
        
        public void windowClosing(WindowEvent event) {
            dialog.closeDialog();
        }
    }
    

    /**
     * Inner class, so it calls the enclosing dialog's closeDialog directly.
     */
    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            closeDialog();
        }
    }

}
