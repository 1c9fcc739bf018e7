// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.models.StringListModel,
// which no registry serves: a list model filled from a String array.
package com.symantec.itools.javax.swing.models;

import javax.swing.DefaultListModel;

public class StringListModel extends DefaultListModel<String>
{
    public void setItems(String[] items)
    {
        removeAllElements();
        for (String s : items)
            addElement(s);
    }
}
