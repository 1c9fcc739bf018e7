package com.hp.sentinal.errorlog;

/**
* This class exception defines what happens when
* there is an error when loading the error log.
*/
public class ErrorLogLoadException extends Exception 
{

    /**
     * Checked exception reporting that an error log could not be loaded.
     */
    public ErrorLogLoadException() 
    { 
    }

    public ErrorLogLoadException(String s) 
    {
        super(s);
    }
}
