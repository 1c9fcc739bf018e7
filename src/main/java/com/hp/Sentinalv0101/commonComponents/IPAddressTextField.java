/*
 * Panel for typing an IPv4 address as four fields of up to three characters, separated by dot
 * labels. validData checks that all four fields are filled and that each number lies in 0 to 255.
 * toString joins the field texts with dots, and clear, setEnabled and setFocus act on the fields
 * as a group. Only the first field selects its text when it gains focus.
 */
package com.hp.Sentinalv0101.commonComponents;

import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class IPAddressTextField extends JPanel
{
  public IPAddressTextField()
  {
    this.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));

    getInsets();
    this.setSize (178,31);
    add(textField1);
    textField1.setColumns(3);
    add(JLabel1);
    JLabel1.setText(".");
    add(textField2);
    textField2.setColumns(3);
    add(JLabel2);
    JLabel2.setText(".");
    add(textField3);
    textField3.setColumns(3);
    add(JLabel3);
    JLabel3.setText(".");
    add(textField4);
    textField4.setColumns(3);

    SymFocus aSymFocus = new SymFocus(this);
    textField1.addFocusListener(aSymFocus);
    // BoundedTextField's setMaxLength caps each field at three characters, enough for 255.
    textField1.setMaxLength(3);
    textField2.setMaxLength(3);
    textField3.setMaxLength(3);
    textField4.setMaxLength(3);
  }

  BoundedTextField textField1 = new BoundedTextField();
  JLabel JLabel1 = new JLabel();
  BoundedTextField textField2 = new BoundedTextField();
  JLabel JLabel2 = new JLabel();
  BoundedTextField textField3 = new BoundedTextField();
  JLabel JLabel3 = new JLabel();
  BoundedTextField textField4 = new BoundedTextField();

  public void setFocus()
  {
    textField1.requestFocus();
  }

  public void clear()
  {
    textField1.setText("");
    textField2.setText("");
    textField3.setText("");
    textField4.setText("");
  }

  /**
   * Only the four fields change state; the panel's own enabled flag is left as it was.
   */
  public void setEnabled(boolean enabledFlag)
  {
    textField1.setEnabled(enabledFlag);
    textField2.setEnabled(enabledFlag);
    textField3.setEnabled(enabledFlag);
    textField4.setEnabled(enabledFlag);
  }

  static class SymFocus extends FocusAdapter
  {
    private final IPAddressTextField panel;

    SymFocus(IPAddressTextField adaptee)
    {
      this.panel = adaptee;
    }

    public void focusGained(FocusEvent event)
    {
      Object object = event.getSource();

      if (object == panel.textField1)
        panel.textField1_focusGained(event);
    }
  }

  /**
   * Selecting the whole text on focus lets a new value overwrite the old one, and the caret is
   * then put back at 0.
   */
  void textField1_focusGained( FocusEvent event )
  {
    textField1.setSelectionStart(0);
    textField1.setSelectionEnd( (textField1.getText().length() ));
    textField1.setCaretPosition(0);
  }

  /**
   * Returns true if the range is within 0->255
   */
  private boolean validIPRange( int num)
  {
    if (num>=0 && num<=255) return true;
    return false;
  }

  /**
   * Returns true if the form data is valid IP data.
   * Note: It does not check Class, just the 0->255 bound.  
   */
  public boolean validData()
  {
    String sub1 = textField1.getText();
    String sub2 = textField2.getText();
    String sub3 = textField3.getText();
    String sub4 = textField4.getText();

    //
    // null pointers, false
    //
    if (sub1 == null || sub1.equals("")) return false;
    if (sub2 == null || sub2.equals("")) return false;
    if (sub3 == null || sub3.equals("")) return false;
    if (sub4 == null || sub4.equals("")) return false;
    
    //
    // invalid IP
    //
    if ( !validIPRange( Integer.parseInt(sub1) )) return false;
    if ( !validIPRange( Integer.parseInt(sub2) )) return false;
    if ( !validIPRange( Integer.parseInt(sub3) )) return false;
    if ( !validIPRange( Integer.parseInt(sub4) )) return false;
    return true;
  }

  /**
   * Nothing is checked here, so empty fields give bare dots: fields 10, empty, 0, empty yield
   * "10..0.".
   */
  public String toString()
  {
    StringBuffer ipAddress = new StringBuffer();
    ipAddress.setLength(0);
    ipAddress.append(textField1.getText());
    ipAddress.append('.');
    ipAddress.append(textField2.getText());
    ipAddress.append('.');
    ipAddress.append(textField3.getText());
    ipAddress.append('.');
    ipAddress.append(textField4.getText());
    return ipAddress.toString();
  }

} // end public class IPAddressTextField
