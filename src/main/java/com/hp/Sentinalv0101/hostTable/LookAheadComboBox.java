package com.hp.Sentinalv0101.hostTable;

import com.hp.sentinal.customListChooser.Command;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * An extended combobox that allows text to be entered and provides a look ahead function.
 * Matching items are offered in the drop-down list.
 */
public class LookAheadComboBox extends javax.swing.JComboBox
{
    private ComboBoxEditor editor;
    private StringArrayLookAhead lookAhead;
    /**
     * Set true only by an Enter key press; any other key press clears it.
     */
    private boolean itemSelected;
    /**
     * Stops one entry from being confirmed twice; every key press clears it again.
     */
    private boolean alreadyConfirmed;
    private Command clickCommand = new ClickCommand();

    /**
     * Creates an editable combobox with a look ahead function.
     */
    public LookAheadComboBox()
    {
        setEditable(true);

        // Must come before getEditor below, so the key and focus listeners attach to the editor
        // component present once this UI is installed.
        this.setUI(new LookAheadComboBoxUI(this, clickCommand));

        lookAhead = new StringArrayLookAhead();

        editor = this.getEditor();

        Component component = editor.getEditorComponent();

        component.addKeyListener(new TextFieldKeyListener(this));
        component.addFocusListener(new TextFieldFocusListener(this));
        component.requestFocus();

        addActionListener(new ComboBoxActionListener());
    }

    /**
     * Sets the look ahead values
     *
     * @param vals Vector
     */
    public void setValues(Vector vals)
    {
        // Every element of vals must be a String, or the array copy fails.
        lookAhead.setValues((String[])vals.toArray(new String[0]));
    }

    /**
     * Sets the look ahead values
     *
     * @param vals String[]
     */
    public void setValues(String[] vals)
    {
        lookAhead.setValues(vals);
    }

    /**
     * Method to handle actions initiated by clicking on the drop down list
     */
    private void doMouseSelection()
    {
        String text = (String)getSelectedItem();
        // Text not already offered is appended to the look-ahead values, so it matches on later
        // typing.
        if (!validateEntry(text))
        {
            addItemToList(text);
        }
        alreadyConfirmed = true;
    }

    /**
     * Checks whether the text is already a look ahead value; if not, the text
     * is added to the host tag list
     *
     * @param text String
     * @return boolean
     */
    private boolean validateEntry(String text)
    {
        // Returns true only on an exact match. On a miss it also adds the text to HostTagList, so
        // callers need not do so.
        if (lookAhead != null)
        {
            String[] vals = lookAhead.getValues();
            for (int i = 0; i < vals.length; i++)
            {
                if (vals[i].equals(text))
                {
                    return true;
                }
            }
        }

        HostTagList.getInstance().add(text);
        HostTagList.getInstance().setListModified();
        return false;
    }

    /**
     * Adds the string parameter to the lookahead list
     *
     * @param str String
     */
    private void addItemToList(String str)
    {
        if (lookAhead != null)
        {
            lookAhead.addItemToList(str);
        }
    }

    /**
     * Adds all the items in the look ahead list to the drop-down list without actioning
     * it
     */
    public void addAllItemsToList()
    {
        // Shows the popup as well when the box is on screen and there is at least one value.
        replaceComboBoxData(lookAhead.getValues());
    }

    /**
     * Replaces the droplist with new values
     *
     * @param vals String[]
     */
    private void replaceComboBoxData(String[] vals)
    {
        // Rebuilding the items can change the selection and fire action events.
        // ComboBoxActionListener ignores them unless Enter was pressed.
        this.removeAllItems();

        for (int i = 0; i < vals.length; i++)
        {
            this.addItem(vals[i]);
        }
        // Off screen, only the items are replaced; the popup is neither shown nor hidden.
        if (this.isShowing() == false)
        {
            return;
        }

        if (vals.length > 0)
        {
            this.showPopup();
        }
        else
        {
            this.hidePopup();
        }
    }

    /**
     * The method to be executed on a mouse click
     */
    class ClickCommand implements Command
    {
        public void execute()
        {
            doMouseSelection();
        }
    }

    class ComboBoxActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent actionEvent)
        {
            // Confirms at most once per Enter: keyPressed sets itemSelected and clears
            // alreadyConfirmed, so later action events from that key do nothing.
            if (itemSelected == true && alreadyConfirmed == false)
            {
                String text = (String)getSelectedItem();
                if (validateEntry(text) == false)
                {
                    addItemToList(text);
                }
                alreadyConfirmed = true;
            }
        }
    }

    static class TextFieldKeyListener extends KeyAdapter
    {
        private final LookAheadComboBox box;

        TextFieldKeyListener(LookAheadComboBox localbox)
        {
            this.box = localbox;
        }

        public void keyPressed(KeyEvent keyEvent)
        {
            // Any key press re-arms confirmation for the next Enter.
            box.alreadyConfirmed = false;
            switch (keyEvent.getKeyCode())
            {
                case KeyEvent.VK_BACK_SPACE:
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_KP_UP:
                case KeyEvent.VK_KP_DOWN:
                    box.itemSelected = false;
                    break;
                case KeyEvent.VK_ENTER:
                    box.itemSelected = true;
                    break;
                default:
                    box.itemSelected = false;
                    break;
            }
        }

        public void keyReleased(KeyEvent keyEvent)
        {
            String[] vals;

            // Arrow keys and Enter return early, so moving through the popup or confirming does
            // not rebuild the list. Backspace hides the popup, then the list is still rebuilt
            // below.
            switch (keyEvent.getKeyCode())
            {
                case KeyEvent.VK_BACK_SPACE:
                    box.hidePopup();
                    break;
                case KeyEvent.VK_UP:
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_KP_UP:
                case KeyEvent.VK_KP_DOWN:
                case KeyEvent.VK_ENTER:
                    return;
                default:
                    break;
            }

            // The look-ahead always puts the typed text first. For values {"alpha","alps","beta"},
            // typing "al" gives {"al","alpha","alps"}.
            String text = (String)box.editor.getItem();

            if (box.lookAhead != null)
            {
                vals = box.lookAhead.doLookAhead(text);
                box.replaceComboBoxData(vals);
            }
        }
    }

    static class TextFieldFocusListener extends FocusAdapter
    {
        private final LookAheadComboBox box;

        TextFieldFocusListener(LookAheadComboBox localbox)
        {
            this.box = localbox;
        }

        public void focusLost(FocusEvent focusEvent)
        {
            if (focusEvent.isTemporary() == false)
            {
            }
        }
    }

}
