package com.hp.sentinal.program;

import java.awt.Component;

/**
 * Lets callers show a dialog and read its outcome without knowing its concrete class.
 */
public interface GenericDialogInterface {

	public int getReturnState();

	public Object getReturnValue();

	public void setDefaultCloseOperation(int operation);

	public void setLocationRelativeTo(Component component);

	public void showDialog(); // i.e. 'super.show' used in place of calling
								// JDialog's show
}
