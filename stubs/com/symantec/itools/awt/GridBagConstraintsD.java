// Stand-in for the Symantec Visual Cafe class com.symantec.itools.awt.GridBagConstraintsD,
// which no registry serves: GridBagConstraints built from the full 11-argument list.
package com.symantec.itools.awt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagConstraintsD extends GridBagConstraints
{
    public GridBagConstraintsD(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady)
    {
        super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
    }
}
