package com.hp.Sentinalv0101.commonComponents;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for a host name: accepts letters, digits, '.', '-' and '_'. An insertion with any
 * other character is rejected whole with one beep.
 */
public class AlphaNumericDocument extends PlainDocument
{
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
	{
		if (str == null)
		{
			return;
		}

		for (int x = 0; x < str.length(); x++)
		{
			char c = str.charAt(x);
			if (!Character.isLetterOrDigit(c) && (c != '.') && (c != '-') && (c != '_'))
			{
				Toolkit.getDefaultToolkit().beep();
				return;
			}
		}
		super.insertString(offs, str, a);
	}
}
