/*
 * A titled Swing panel that shows a scrolling list of strings, lets callers add, remove, select
 * and take items, and forwards a double click or a focus gain on the list to optional Command
 * objects. The four-argument constructor first runs the no-argument one for layout and listeners,
 * then stores the commands, creates the DefaultListModel and fills it. createListModel runs only
 * on that path, and it is what gives the add, remove and getter methods a model to work on. Items
 * are stored as their toString() text, so removal matches by string equality.
 */
package com.hp.sentinal.customListChooser;

import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.TitledBorder;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class CustomListPanel extends JPanel {
    private DefaultListModel listModel;
    private Command doubleClickCmd;
    private Command focusCmd;

    public CustomListPanel() {
	// listTitleBorder, scrollPane and list are field initializers, so they already exist here even
	// though they are declared further down.
	setBorder(listTitleBorder);
	setLayout(new GridBagLayout());
	getInsets();
	setSize(191, 272);
	((javax.swing.border.TitledBorder)listTitleBorder).setTitleJustification(javax.swing.border.TitledBorder.CENTER);
	((javax.swing.border.TitledBorder)listTitleBorder).setTitle("temp title");
	scrollPane.setOpaque(true);
	// With fill NONE, 5-pixel insets and internal padding of 181 by 247, the scroll pane keeps a
	// fixed size centered in its cell and does not stretch with the panel.
	add(scrollPane, new GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, 
                                                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                new Insets(5, 5, 5, 5), 181, 247));
        scrollPane.setBounds(10, 25, 171, 237);
        list.setVisibleRowCount(12);
        scrollPane.getViewport().add(list);
        list.setFont(new Font("Dialog", Font.PLAIN, 12));
        list.setBounds(0, 0, 168, 234);
	SymListSelection lSymListSelection = new SymListSelection();
	list.addListSelectionListener(lSymListSelection);
        SymMouse aSymMouse = new SymMouse(this);
        list.addMouseListener(aSymMouse);
        SymFocus aSymFocus = new SymFocus(this);
        list.addFocusListener(aSymFocus);
        this.setMaximumSize(new Dimension(225, 300));
        this.setPreferredSize(new Dimension(225, 300));
    }

    public CustomListPanel(String title, Vector listData, Command dCmd, Command fCmd) {
	this();
        doubleClickCmd = dCmd;
        focusCmd = fCmd;
	setBorderTitle(title);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        createListModel();
	addItem(listData);
        // Narrows the selection to the first row only, replacing the selection of every added item
        // that addItem(Vector) just made; JList skips an index past the end, so an empty list ends
        // with nothing selected.
        int[] interval = { 0 };
        setSelectionInterval(interval);
    }

    TitledBorder listTitleBorder = new TitledBorder();
    JScrollPane scrollPane = new JScrollPane();
    JList list = new JList();

    public void setBorderTitle(String title){
        ((javax.swing.border.TitledBorder)listTitleBorder).setTitle(title);
    }

    private void createListModel() {
        listModel = new DefaultListModel();
        list.setModel((javax.swing.ListModel)listModel);
    }

    public void addItem(Object aItem) {
        if (aItem == null)
            return;
        // Only the text form is kept, so later removeItem calls must match it as a string;
        // shouldScroll is false, so selecting the new entry does not scroll to it.
        listModel.addElement(aItem.toString());
        list.setSelectedValue(aItem.toString(), false);
    }


    public void addItem(Vector vItem) {
        if (vItem == null)
            return;
        // Indices continue from the current last row: with 3 items already present, index starts
        // at 2 and adding two items records 3 and 4, which then replace the single-row selection
        // left by each addItem(Object).
        int index = listModel.getSize()-1;
        int[] indices = new int[vItem.size()];
        for (int i = 0; i < vItem.size(); i++){
            addItem(vItem.elementAt(i));
            index = index + 1;
            indices[i] = index;
        }
        setSelectionInterval(indices);
    }

    public void addItem(Object[] items) {
        if (items == null)
            return;
        int index = listModel.getSize()-1;
        int[] indices = new int[items.length];
        for (int i = 0; i < items.length; i++){
            addItem(items[i]);
            index = index + 1;
            indices[i] = index;
        }
        setSelectionInterval(indices);
    }

    private void setSelectionInterval(int[] interval) {
        list.setSelectedIndices(interval);
    }

    public void removeItem(Object aItem) {
        // Matches by text and removes only the first equal entry; if no entry matches, the model
        // is unchanged.
        listModel.removeElement(aItem.toString());
    }

    public void removeItem(Vector vItem) {
        for (int i = 0; i < vItem.size(); i++)
            removeItem(vItem.elementAt(i));
    }

    public void removeItem(Object[] items) {
        for (int i = 0; i < items.length; i++)
            removeItem(items[i]);
    }

    public void clearSelection() {
        list.clearSelection();
    }

    public Object[] getSelectedItems() {
        return list.getSelectedValues();
    }

    public Object[] getAndRemoveSelectedItems() {
        // The selection is read before removal, so the returned array still holds the values after
        // the list has dropped them.
        Object[] selectedItems = getSelectedItems();
        removeItem(selectedItems);
        return selectedItems;
    }

    public Object[] getAndRemoveAllItems() {
        // toArray gives a separate array, so removing entries from the model while walking it does
        // not disturb the loop.
        Object[] selectedItems = listModel.toArray();
        removeItem(selectedItems);
        return selectedItems;
    }
   
    public Object[] getAllItems() {
        return listModel.toArray();
    }

    public void setFocus() {
       list.requestFocus();
    }

    public void setSelectionMode(int mode) {
       list.setSelectionMode(mode);
    }

    class SymListSelection implements javax.swing.event.ListSelectionListener {
	public void valueChanged(javax.swing.event.ListSelectionEvent event) {
	    Object object = event.getSource();
	    if (object == list)
		list_valueChanged(event);
	}
}
    void list_valueChanged(javax.swing.event.ListSelectionEvent event) {}

    static class SymMouse extends java.awt.event.MouseAdapter {
        private final CustomListPanel panel;

        SymMouse(CustomListPanel panel) {
            this.panel = panel;
        }

        public void mouseClicked(java.awt.event.MouseEvent e) {
            Object object = e.getSource();
            if (object == panel.list)
                panel.list_mouseClicked(e);
        }
    }

    void list_mouseClicked(java.awt.event.MouseEvent event) {
       // Fires on any click whose count is two or more; with no double-click command, clicks only
       // change the list's own selection.
       if (event.getClickCount() >= 2) {
           if (doubleClickCmd != null) {
               doubleClickCmd.execute();
           }
       }

    }

    static class SymFocus extends java.awt.event.FocusAdapter {
        private final CustomListPanel panel;

        SymFocus(CustomListPanel panel) {
            this.panel = panel;
        }

        public void focusGained(java.awt.event.FocusEvent e) {
            Object object = e.getSource();
            if (object == panel.list)
                panel.list_focusGained(e);
        }
    }

    void list_focusGained(java.awt.event.FocusEvent event) {
        // A null focus command makes focus gain do nothing beyond normal focus handling.
        if (focusCmd != null) {
            focusCmd.execute();
        }
    }
}
