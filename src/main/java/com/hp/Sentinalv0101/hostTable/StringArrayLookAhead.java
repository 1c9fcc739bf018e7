package com.hp.Sentinalv0101.hostTable;

import java.util.Vector;

/**
 * An implementation of the TextLookAhead class
 * This class searches a list of values for entries starting with a prefix
 */
public class StringArrayLookAhead implements TextLookAhead
{
    private Vector data;
    private String[] values;

    public StringArrayLookAhead()
    {
        values = new String[0];
        initialize();
    }

    public StringArrayLookAhead(String[] vals)
    {
        this.values = vals;
        initialize();
    }

    public void setValues(String[] vals)
    {
        // The array is kept as given, without a copy; a null array would fail in the later loops.
        this.values = vals;
    }

    private void initialize()
    {
        data = new Vector();
    }

    public String[] getValues()
    {
        return values;
    }

    public void addItemToList(String text)
    {
        // Duplicates are not checked, and the text is appended last. values becomes a new array,
        // so arrays handed out earlier stay unchanged.
        data.clear(); // rebuild from the current values plus the new text

        for (int i = 0; i < values.length; i++)
        {
            data.addElement(values[i]);
        }
        data.addElement(text);
        values = (String[])data.toArray(new String[0]);
    }

    /**
     * Searches the internal array of values for text that begins with the substring parameter
     *
     * @param text String
     * @return String[]
     */
    public String[] doLookAhead(String text)
    {
        int size = values.length;
        data.clear();

        // The typed text always comes first, so the result is never empty. Exact matches are
        // skipped to avoid listing it twice, and prefix matching is case-sensitive.
        data.addElement(text);
        for (int i = 0; i < size; i++)
        {
            if (values[i].startsWith(text) && !values[i].equals(text))
            {
                data.addElement(values[i]);
            }
        }
        return (String[])data.toArray(new String[0]);
    }
}
