// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.JSplitPaneWrapper,
// which no registry serves: a split pane that starts with both sides empty, so that the first
// two components added fill them.
package com.symantec.itools.javax.swing;

import javax.swing.JSplitPane;

public class JSplitPaneWrapper extends JSplitPane
{
    public JSplitPaneWrapper()
    {
        super(HORIZONTAL_SPLIT);
    }
}
