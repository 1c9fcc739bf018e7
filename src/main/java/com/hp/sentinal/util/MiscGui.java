/*
 * Dialog and naming helpers: placing a component at the center of the screen or of another
 * component, asking the user whether to continue, and checking or repairing names. A valid name
 * starts with a letter or digit and contains only letters, digits and underscores.
 */
package com.hp.sentinal.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JOptionPane;

public class MiscGui
{

	public static void centerComponent( Component target, 
												Component relative)
	{
		if ( target == null) return;
	
		Dimension pSize = null;
		Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();

		if ( relative != null)
			pSize = relative.getSize();
	
		Dimension tSize = target.getSize();
		// With a relative component, the target is centered over its bounds.
		if (relative == null) {
			// With a 1024x768 screen and a 200x100 target, this places the top-left corner at
			// (412, 334).
			target.setLocation( 
					sSize.width/2 - tSize.width/2,
					sSize.height/2 - tSize.height/2);
		} else {
			target.setLocation( 
					relative.getX() + pSize.width/2 - tSize.width/2,
					relative.getY() + pSize.height/2 - tSize.height/2);
		}
	}
	
	
	// *******************************************************************
	public static boolean reformatName( Component comp, String msg, String title)
	{
		boolean retVal = false;
		
		String cont = "Continue";
		String cancel = "Cancel";
		switch (JOptionPane.showOptionDialog( 
		   	  comp, msg, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
		   	  null, 
			  new String[] { cont, cancel}, cont)) 
		{
			case JOptionPane.CLOSED_OPTION:
			// With DEFAULT_OPTION and custom buttons the result is the button index, so Continue
			// (0) matches YES_OPTION and Cancel (1) matches NO_OPTION; closing the dialog also
			// counts as continue.
			case JOptionPane.YES_OPTION:
				retVal = true;
				break;
			case JOptionPane.NO_OPTION:
				retVal = false;
				break;
			default:
				break;
		}
		return retVal;
		
	}
     
	// *******************************************************************
	public static boolean validName( String name)
	{
		if (name == null || name.trim().equals(""))  return false;
		
		for ( int i = 0; i < name.length(); i++ )
		{
			// The first character may not be an underscore; the untrimmed name is checked, so a
			// name with leading spaces fails.
			if ( i == 0 && ( !Character.isLetterOrDigit(name.charAt(i)) ))
				return false;
			
			if ( (name.charAt(i) != '_') && (!Character.isLetterOrDigit(name.charAt(i))) )
				return false;
		}
		
		return true;
	}
	
	// ******************************************************************
	public static String replaceInvalidCharacters( String name )
	{
		if ( name == null || name.trim().equals("") )return null;

		name = name.trim();
		String newName = "";
		boolean started = false;
		for ( int i = 0; i < name.length(); i++ )
		{
			 char tmpChar;
			 tmpChar = name.charAt(i);
			if ( Character.isLetterOrDigit( tmpChar) )
			{
				started = true;
			}
			else
			if( !Character.isLetterOrDigit( tmpChar) && started )
			{
				tmpChar = '_';
			}

			if ( started )
				 newName = newName + tmpChar;
		}
		if ( !started ) 
			newName = newName + "Unnamed";
		
		return newName;
	}


}
