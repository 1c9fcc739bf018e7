// Stand-in for the Symantec Visual Cafe class com.symantec.itools.javax.swing.icons.ImageIcon,
// which no registry serves: a Swing ImageIcon whose image is set from a URL.
package com.symantec.itools.javax.swing.icons;

import java.awt.Toolkit;
import java.net.URL;

public class ImageIcon extends javax.swing.ImageIcon
{
    public void setImageLocation(URL location)
    {
        if (location != null)
            setImage(Toolkit.getDefaultToolkit().getImage(location));
    }
}
