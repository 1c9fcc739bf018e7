/*
 * An editable combo box that adds typed text to its item list whenever that text is read, skipping
 * empty or duplicate entries.
 */
package com.hp.sentinal.combolist;

import javax.swing.JComboBox;

public class ComboList  extends JComboBox {


public String getText(){
    String item = (String)getEditor().getItem();

    addUniq(item);
    return item;

}

public void addUniq(String text){
    if (!text.equals("") && Find(text) < 0)
        addItem(text);
}

/**
 * Linear scan using equals; returns the first matching index, or -1 when absent.
 */
public int Find(String text) {
    int i;
    int cnt = getItemCount();
    for(i = 0; i < cnt; ++i) {
        if (getItemAt(i).equals(text))
            return i;

    }
    return -1;
}

}
