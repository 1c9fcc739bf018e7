/*
 * Builds a menu of paired ascending and descending radio items, one pair per sort label, and
 * decodes their action commands back into a column index and a direction. Each command is "a" or
 * "d" followed by the label index. For labels Name and Date the items send a0, d0, a1 and d1, and
 * "d1" decodes to column 1, descending.
 */
package com.hp.sentinal.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

public class SortMenu
{
	/** Build the menu items */
	public static void build(
			JMenu menu, 
			ActionListener listener, 
			String[] sortStrings, 
			Vector itemStore )
	{
		// All items share one group, so choosing any entry deselects the previous one.
		ButtonGroup sortMenuGroup = new ButtonGroup();
		JRadioButtonMenuItem rbMenuItem1;
		JRadioButtonMenuItem rbMenuItem2;
	
		for( int i=0; i< sortStrings.length; i++ )
		{
			/* build separator */
			if ( i!= 0)
				menu.add(new JSeparator());

			/* build ascending radio button */
			rbMenuItem1 = new JRadioButtonMenuItem(sortStrings[i]+" ascending");
			// itemStore receives items in menu order, so the ascending item for label i sits at
			// 2*i and its descending item at 2*i+1.
			itemStore.addElement( rbMenuItem1);
			rbMenuItem1.setSelected(false);
			sortMenuGroup.add(rbMenuItem1);
			rbMenuItem1.setActionCommand("a"+i);
			rbMenuItem1.addActionListener(listener);
			menu.add(rbMenuItem1);
	        
			/* build same for decscending */
			rbMenuItem2 = new JRadioButtonMenuItem(sortStrings[i]+" descending");
			itemStore.addElement( rbMenuItem2);
			rbMenuItem2.setSelected(false);
			sortMenuGroup.add(rbMenuItem2);
			rbMenuItem2.setActionCommand("d"+i);
			rbMenuItem2.addActionListener(listener);
			menu.add(rbMenuItem2);
	        
		}
	}
	
    
	/** Get the column to sort by */
	public static int getColumn(ActionEvent e)
	{
		String cmd = e.getActionCommand().substring(1);
		int col=0;
		try {
		  col = Integer.parseInt( cmd );
		} catch (Exception ex) { col=0; }
		return col;
	}

    
	/** Check for ascending designation */
	public static boolean getAscending(ActionEvent e)
	{
		String cmd = e.getActionCommand();
        boolean ascending=false;
		if ( cmd.substring(0,1).equals("a"))
			ascending = true;
		return ascending;
	}
}
