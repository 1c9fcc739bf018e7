// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.borders.TitledBorder,
// which no registry serves: a Swing TitledBorder with a no-argument constructor.
package com.symantec.itools.javax.swing.borders;

public class TitledBorder extends javax.swing.border.TitledBorder
{
    public TitledBorder()
    {
        super("");
    }
}
