/*
 * Renders table cells that hold a DataWithIcon as the icon followed by the data's text. Any other
 * value is rendered by DefaultTableCellRenderer as usual.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.sentinal.nodetable.DataWithIcon;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class SystemManagerIconRenderer extends DefaultTableCellRenderer {
 protected void setValue(Object value) {
  if (value instanceof DataWithIcon) {
   if (value != null) {
    DataWithIcon iconData = (DataWithIcon)value;
    Object data = iconData.getData();
    // Null data shows as empty text; otherwise the data's toString is shown.
    setText((data == null) ? "" : data.toString());
    setIcon(iconData.getIcon());

    // text to the right of the icon, both left aligned and vertically centered
    setHorizontalTextPosition(SwingConstants.RIGHT);
    setVerticalTextPosition(SwingConstants.CENTER);
    setHorizontalAlignment(SwingConstants.LEFT);
    setVerticalAlignment(SwingConstants.CENTER);
   }
   else {
    setText("");
    setIcon(null);
   }
  }
  else {
   // Values that are not DataWithIcon, including null, get the default text rendering.
   super.setValue(value);
  }


 }

}
