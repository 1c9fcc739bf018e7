package com.hp.sentinal.nodetable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *  A table cell value drawn with an icon beside it; the icon may be null.
 */

public class DataWithIcon
{
	private Object data;
	private ImageIcon icon;

	public DataWithIcon( Object data, ImageIcon icon )
	{
		this.data = data;
		this.icon = icon;
	}

	public Object getData()
	{
		return data;
	}

	public Icon getIcon()
	{
		return icon;
	}
}
