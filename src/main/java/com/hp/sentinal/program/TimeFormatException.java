/*
 * Checked exception type that carries an optional detail message.
 */
package com.hp.sentinal.program;

class TimeFormatException extends Exception
{
	public TimeFormatException()
	{
	}
	
	public TimeFormatException(String s)
	{
		super(s);
	}
	
}
