/*
 * Enables or disables groups of Swing controls: the menu items of a popup menu, or the buttons of
 * a toolbar, either all of them or an index range. Other components, such as separators, are left
 * alone.
 */
package com.hp.sentinal.util;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class ComponentEnable
{
	public static void popEn(boolean enabled, JPopupMenu popupMenuIn)
	{
		for(int i = 0; i< popupMenuIn.getComponentCount(); i++)
		{
			Component myMenuItem = popupMenuIn.getComponentAtIndex(i);
			if ( myMenuItem == null) 
				break;
			if ( myMenuItem instanceof JMenuItem) 
				myMenuItem.setEnabled(enabled);
		}
	}
	
	public static void toolEn(boolean enabled, JToolBar toolBar)
	{
		for( int i = 0; i < toolBar.getComponentCount(); i++ )
		{
			Component myToolBarButton = toolBar.getComponentAtIndex(i);
			if( myToolBarButton == null)
				break;
			if ( myToolBarButton instanceof JButton )
				myToolBarButton.setEnabled( enabled );
			
		}
	}
	
	public static void toolEn(boolean enabled, JToolBar toolBar, int start, int end)
	{
		// Both bounds are inclusive and the range is clipped to the toolbar size; for example,
		// start 2 and end 4 on a three-component toolbar touches only index 2.
		for( int i = start; ( i <= end && i < toolBar.getComponentCount() ); i++ )
		{
			Component myToolBarButton = toolBar.getComponentAtIndex(i);
			if( myToolBarButton == null)
				break;
			if ( myToolBarButton instanceof JButton )
				myToolBarButton.setEnabled( enabled );
			
		}
	}

}
