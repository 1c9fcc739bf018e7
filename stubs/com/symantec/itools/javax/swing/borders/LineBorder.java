// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.borders.LineBorder,
// which no registry serves: a black line border with a no-argument constructor.
package com.symantec.itools.javax.swing.borders;

import java.awt.Color;

public class LineBorder extends javax.swing.border.LineBorder
{
    public LineBorder()
    {
        super(Color.black);
    }
}
