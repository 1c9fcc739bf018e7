/*
 * Supplies a Metal combo box look whose popup is a LookAheadBasicComboPopup, so a click in the
 * drop-down list runs the given command.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.sentinal.customListChooser.Command;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class LookAheadComboBoxUI extends MetalComboBoxUI
{
    private JComboBox comboBox;
    private BasicComboPopup popup;
    private Command command;

    public LookAheadComboBoxUI(JComboBox combo, Command cmd)
    {
        this.comboBox = combo;
        this.command = cmd;
    }

    /**
     * The inherited UI setup calls this, and it uses the comboBox and command stored by the
     * constructor.
     */
    protected ComboPopup createPopup()
    {
        popup = new LookAheadBasicComboPopup(comboBox, command);
        return popup;
    }
}
