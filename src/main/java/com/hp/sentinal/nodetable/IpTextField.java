package com.hp.sentinal.nodetable;

import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A JTextField that only accepts Internet addresses.
 */
public class IpTextField extends JTextField
{

	//
	// MEMBERS
	//

	private Toolkit toolkit = Toolkit.getDefaultToolkit();


	//
	// INTERFACE: JTextField
	//

	protected Document createDefaultModel()
	{
		// Every document for this field rejects text that is not a well-formed, possibly partial,
		// dotted IPv4 address.
		return new IpDocument( this );
	}

	//
	// PROTECTED METHODS
	//

	protected static class IpDocument extends PlainDocument
	{

		private final IpTextField textField;

		protected IpDocument( IpTextField textField )
		{
			this.textField = textField;
		}

		public void insertString( int offs, String str, AttributeSet a )
			throws BadLocationException
		{
			if ( str == null )
			{
				return;
			}
			char[] upper = str.toCharArray();
			for ( int i = 0; i < upper.length; i++ )
			{
				// One bad character rejects the whole insertion. For example, pasting "1.2.a"
				// inserts nothing.
				if ( ! ( Character.isDigit( upper[i] )
						|| ( ( upper[i] ) == '.' ) ) )
				{
					textField.toolkit.beep();
					return;
				}
			}
			// Checks the text as it would read after the insertion, as a partial address.
			StringBuffer buffer = new StringBuffer( getText( 0, getLength() ) );
			buffer.insert( offs, str );
			if ( checkAddress( new String( buffer ), true ) )
			{
				textField.toolkit.beep();
				return;
			} else
			{
				super.insertString( offs, str, a );
			}
		}

		/*
		 * @see javax.swing.text.PlainDocument#remove( int offs, int len)
		 */
		public void remove( int offs, int len ) throws BadLocationException
		{

			int length;
			String buffer;

			// bail if remove len is bad
			if ( ( offs < 0 ) || ( len == 0 ) )
			{
				return;
			}

			// what would it look like
			length = getLength();
			buffer = getText( 0, getLength() );
			// Builds the text as it would read after the removal.
			if ( offs == 0 )
			{
				buffer = buffer.substring( len );
			} else if ( ( offs + len ) == length )
			{
				buffer = buffer.substring( 0, offs );
			} else
			{
				buffer = buffer.substring( 0, offs )
					+ buffer.substring( offs + len );
			}

			// is it valid?
			if ( checkAddress( buffer, true ) )
			{
				textField.toolkit.beep();
				return;
			} else
			{
				super.remove( offs, len );
			}
		}
	}

	/**
	 * Determine if address string is valid.
	 * @param isPartial check for partial address string
	 */

	public static boolean checkAddress( String ip, boolean isPartial )
	{

		// Returns true when the address is bad. With isPartial, fewer than four octets and a
		// trailing dot are allowed, e.g. "10.0." passes. An empty string passes as partial and
		// fails as full.
		int octcnt = 0;
		int dotcnt = 0;
		boolean bad = false;

		// Delimiters are returned as tokens, so each run of digits is one octet token.
		StringTokenizer tokenizer = new StringTokenizer( ip, ".", true );
		while ( tokenizer.hasMoreTokens() && ! bad )
		{
			String p = tokenizer.nextToken();

			if ( p.equals( "." ) )
			{
				// too many dots
				if ( dotcnt++ >= octcnt || dotcnt > 3 )
				{
					bad = true;
					continue;
				}
			} else
			{
				// too many octets
				if ( octcnt++ > dotcnt )
				{
					bad = true;
					continue;
				}

				// octet has leading zero
				if ( p.length() > 1 && p.charAt( 0 ) == '0' )
				{
					bad = true;
					continue;
				}

				// octet too big
				try
				{
					if ( Integer.parseInt( p ) > 255 )
					{
						bad = true;
					}
				} catch ( NumberFormatException e )
				{
					bad = true;
				}
			}
		}

		// not enough entries
		if ( ! isPartial && ( octcnt != 4 || dotcnt != 3 ) )
		{
			bad = true;
		}

		return bad;
	}
}
