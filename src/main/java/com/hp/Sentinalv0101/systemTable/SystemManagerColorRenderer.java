/*
 * Wraps another cell renderer and colours each cell's background by its status text. "Ready" is
 * cyan, "Scheduled" and "Running" are green, "No Agent Available" and "Error" are a light red, and
 * any other text is yellow. A selected row shows the table's selection colour instead.
 */
package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonInterfaces.AbsRowRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SystemManagerColorRenderer extends AbsRowRenderer {
   private JTable table;
   /**
    * A softer red than Color.red, used for the two failure statuses.
    */
   private Color customRed = new Color(255,85,85);


 public SystemManagerColorRenderer(JTable t, TableCellRenderer r) {
  super(r);
  this.table = t;
 }

 public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int r, int c) {

  TableCellRenderer renderer = getTableCellRenderer();

  // With no wrapped renderer, it falls back to the table's default renderer for the column's
  // class.
  if (renderer == null) {
    System.out.println("RENDERER == NULL");
    renderer = table.getDefaultRenderer(table.getColumnClass(c));
  }

  Component cell =
    renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, r, c);
    
  // Requires the cell value to be a String; any other type throws ClassCastException, and null
  // throws NullPointerException.
  if (((String)value).equals("Ready")) {
     cell.setBackground(Color.cyan);
  }
  else if (((String)value).equals("Scheduled")) {
     cell.setBackground(Color.green);
  }
  else if (((String)value).equals("Running")) {
     cell.setBackground(Color.green);
  }
  else if (((String)value).equals("No Agent Available")) {
     cell.setBackground(customRed);
  }
  else if (((String)value).equals("Error")) {
     cell.setBackground(customRed);
  }
  else {
     cell.setBackground(Color.yellow);
  }


  // Applied last so that selection overrides the status colour.
  if (isSelected) {
     cell.setBackground(table.getSelectionBackground());
  }
  return cell;
 }

}
