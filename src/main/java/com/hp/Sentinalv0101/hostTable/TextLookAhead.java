/*
 * Contract for turning typed text into an array of suggestions.
 */
package com.hp.Sentinalv0101.hostTable;

public interface TextLookAhead
{
    public String[] doLookAhead(String text);
}
