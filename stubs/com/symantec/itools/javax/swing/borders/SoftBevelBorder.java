// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.borders.SoftBevelBorder,
// which no registry serves: a Swing SoftBevelBorder whose bevel type can be set after construction.
package com.symantec.itools.javax.swing.borders;

public class SoftBevelBorder extends javax.swing.border.SoftBevelBorder
{
    public SoftBevelBorder()
    {
        super(RAISED);
    }

    public void setBevelType(int type)
    {
        bevelType = type;
    }
}
