package com.hp.Sentinalv0101.hostTable;

import com.hp.sentinal.customListChooser.Command;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * This class extends the basic combo popup to allow for custom mouse click actions
 */
public class LookAheadBasicComboPopup extends BasicComboPopup
{
    private JComboBox comboBox; // the combo box to attach the pop-up to
    private Command clickCommand; // the command to execute on mouse click

    /**
     * Default Constructor
     *
     * @param combo
     */
    public LookAheadBasicComboPopup(JComboBox combo, Command command)
    {
        super(combo);
        this.comboBox = combo;
        clickCommand = command;
    }

    /**
     * Overrides the default implementation so as to return the custom combo box
     * mouse listener class
     */
    protected MouseListener createListMouseListener()
    {
        // Called by the base popup to build its list listener; this swaps in the handler below.
        return new LookAheadPopupMouseListener(this);
    }

    /**
     * The method to be executed on a mouse click
     */
    public void doClick()
    {
        // With no command, a click only selects the item and hides the popup.
        if (clickCommand != null)
        {
            clickCommand.execute();
        }
    }

    /**
     * Custom mouse listener
     */
    protected class LookAheadPopupMouseListener extends BasicComboPopup.ListMouseHandler
    {
        private final LookAheadBasicComboPopup popup;

        public LookAheadPopupMouseListener(LookAheadBasicComboPopup thePopup)
        {
            super();
            this.popup = thePopup;
        }

        /**
         * Left empty so that releasing the button does nothing; selection, hiding and the click
         * command all run from mouseClicked.
         */
        public void mouseReleased(MouseEvent e)
        {
            // selection is handled in mouseClicked
        }

        /**
         * Overrides the default implementation
         *
         * @param e MouseEvent
         */
        public void mouseClicked(MouseEvent e)
        {
            // Order matters: the combo's selection is set before the popup hides and before the
            // command runs, so the command reads the item just clicked.
            popup.comboBox.setSelectedIndex(popup.getList().getSelectedIndex());
            popup.hide();
            popup.doClick();
        }
    }
}
