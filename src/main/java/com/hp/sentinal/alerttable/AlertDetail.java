package com.hp.sentinal.alerttable;

import com.hp.sentinal.idsmon.AlertEvent;

import javax.swing.JTextArea;
import javax.swing.JViewport;

/**
 * Class AlertDetail is the text field to show the detail for an
 * alert.
 */

public class AlertDetail extends JTextArea {
        
    JViewport scroll_view = null;

    public AlertDetail() {
	super();
	setEditable(false);
        setLineWrap(false);
    }

    // alert detail, replace the text in the
    // TextArea 

    public void displayDetail(AlertEvent e) {
        // Caret to 0 keeps the view at the top after the text is replaced.
        setText(e.getDetailString());
	setCaretPosition(0);
    }
    
    public void appendText(AlertEvent e) {
        String s = getText();
        // An empty area goes through displayDetail so the text does not start with a newline.
        if ((s != null) && !s.equals("")) {
	  append("\n");
          append(e.getDetailString());
	  setCaretPosition(0);
        }
        else
          displayDetail(e);
    }

    public void clear() {
	setText("");
	setCaretPosition(0);
    }
}
