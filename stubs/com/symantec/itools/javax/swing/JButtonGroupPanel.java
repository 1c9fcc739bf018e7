// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.JButtonGroupPanel,
// which no registry serves: a panel whose buttons form one ButtonGroup.
package com.symantec.itools.javax.swing;

import java.awt.Component;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class JButtonGroupPanel extends JPanel
{
    private ButtonGroup group = new ButtonGroup();

    protected void addImpl(Component comp, Object constraints, int index)
    {
        super.addImpl(comp, constraints, index);
        if (comp instanceof AbstractButton)
            group.add((AbstractButton) comp);
    }
}
