package com.hp.sentinal.errorlog;

/**
* This class exception defines what happens when
* there is an error writing out an error log file.
*/
public class ErrorLogWriteException extends Exception 
{
    /**
     * Checked exception reporting that an error log could not be written.
     */
    public ErrorLogWriteException() 
    {
    }

    public ErrorLogWriteException(String s) 
    {
        super(s);
    }
}
