package com.hp.Sentinalv0101.communications;

public class IdsMonCommException extends Exception
{

    /**
     * Constructor for the exception. Calls the superclass constructor.
     */
    IdsMonCommException(final String no_conn)
    {
        super (no_conn);
    }
} // end IdsMonCommException
