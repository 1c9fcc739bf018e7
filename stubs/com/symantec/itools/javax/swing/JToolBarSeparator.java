// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.JToolBarSeparator,
// which no registry serves: a tool bar separator.
package com.symantec.itools.javax.swing;

import javax.swing.JToolBar;

public class JToolBarSeparator extends JToolBar.Separator
{
}
