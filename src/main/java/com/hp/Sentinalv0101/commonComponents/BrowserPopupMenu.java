package com.hp.Sentinalv0101.commonComponents;

import com.hp.sentinal.customListChooser.Command;
import com.hp.sentinal.util.ComponentEnable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu of a browser's table, built from parallel arrays of labels and commands: the item
 * at index i runs commands[i], and a null command (its label "") stands for a separator.
 */
public class BrowserPopupMenu extends JPopupMenu
{
  public BrowserPopupMenu(String labels[], Command commands[])
  {
    for (int i = 0; i < labels.length; i++) {
      if (commands[i] == null) {
        addSeparator();
      } else {
        JMenuItem item = new JMenuItem(labels[i]);
        item.addActionListener(new PopupActionListener(commands[i]));
        add(item);
      }
    }
  }

  /**
   * enables or disables every item of the menu
   */
  public void enableMenuItems(boolean enable)
  {
    ComponentEnable.popEn(enable, this);
  }

  /**
   * Inner Class to run an item's command
   */
  private static class PopupActionListener implements ActionListener
  {
    private final Command command;
    PopupActionListener(Command command) { this.command = command; }
    public void actionPerformed(ActionEvent e) {
      command.execute();
    }
  }
}
