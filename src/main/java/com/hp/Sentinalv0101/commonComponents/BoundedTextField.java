package com.hp.Sentinalv0101.commonComponents;

import com.hp.sentinal.nodetable.IpTextField;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * One octet of an address: IpTextField's document takes only digits forming a number from 0 to
 * 255, and this one also rejects a dot or text longer than the maximum length.
 */
public class BoundedTextField extends IpTextField
{
  private int maxLength = Integer.MAX_VALUE;

  public void setMaxLength(int length)
  {
    maxLength = length;
  }

  protected Document createDefaultModel()
  {
    return new IpDocument(this)
    {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
        if (str != null && (str.indexOf('.') >= 0 || getLength() + str.length() > maxLength))
        {
          Toolkit.getDefaultToolkit().beep();
          return;
        }
        super.insertString(offs, str, a);
      }
    };
  }
}
