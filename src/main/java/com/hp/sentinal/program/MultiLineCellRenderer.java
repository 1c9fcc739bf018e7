package com.hp.sentinal.program;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
    A multi-line cell renderer for tables.
        
*/

public class MultiLineCellRenderer extends JPanel implements TableCellRenderer
{ 

   /** Primary renderer entry point.
     */

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelectedRow,
                                                   boolean hasFocus,
                                                   int rowIndex,
                                                   int colIndex)
    {
	// Step 1: Clean up ourself.

	removeAll();

	// The same panel is reused for every cell, so the previous cell's children are removed and the
	// layout is marked stale before rebuilding.
	invalidate();

	if(table == null) return this;

	else if(value == null)
        // set the default color to white if cell is empty
        {
            // A null value leaves the panel empty. Only with the fill flag set is the background
            // reset; otherwise the previous cell's background stays.
            if(setBackground)//honor the green fill indication
                super.setBackground(Color.white);
        return this;
        }
	// Colours from the table apply only while the fields are null. Calling setBackground stores a
	// colour that then overrides the table for every later cell.
	Color fgColor = (foreground == null) ? table.getForeground() : foreground;

	Color bgColor = (background == null) ? table.getBackground() : background;
	
	setBorder(border);
    // set to green background
    if(setBackground)
        bgColor = Color.green;
	      
	// Step 2: Fill in the cell renderer.  

	super.setForeground(fgColor);

	super.setBackground(bgColor);

    // The font is cached from the first table rendered, so later tables with other fonts keep that
    // first font.
    if (font == null)

	    font = table.getFont();

	// Glue goes above unless TOP and below unless BOTTOM, so CENTER gets both and the lines sit
	// mid-cell.
	if(verticalAlignment != SwingConstants.TOP)

	    add(Box.createVerticalGlue());


	Object[] lines = null;

	// A Vector is copied into a new array, while an Object[] is used directly.
	if(value instanceof Vector)
	{  
	    Vector v = (Vector) value;

	    lines = new Object[v.size()];

	    v.copyInto(lines);
	}

	else if(value instanceof String)
	    lines = new Object[] { (String) value };

	else if(value instanceof Object[])
	    lines = (Object[]) value;


	// Fill the cell with a number of verticlally organized 
	// components.  The renderer assumes the caller has done
	// any required word-wrapping.

	for(int i = 0, n = lines.length; i < n; i++)
	{  
	    Object line = lines[i];


	    // If the type of this cell is already a JComponent, do
	    // not process it by way of a renderer, but just
	    // add it directly to the panel.


	    boolean c = (line instanceof JComponent);

	    // Components added this way get none of the font, colour or alignment applied by setValue.
	    if(c) 
	    {  
		add((JComponent) line);
	    }
    

            else
	    {  
		JLabel label = new JLabel();

		setValue(label, line, i, fgColor);

		add(label);
	    }
	}

	if(verticalAlignment != SwingConstants.BOTTOM)

	    add(Box.createVerticalGlue());


	return this;
    }

    
   /** Sets the value given to the label given, applying all formatting
     *  and rednering in the process.
     *
     */

    protected void setValue(JLabel label, 
                            Object value, 
                            int line, 
                            Color fgColor)
    {  
	// An Icon is shown without text, and null becomes an empty label.
	if((value != null) && (value instanceof Icon))

	    label.setIcon((Icon) value);

	else

	    label.setText((value == null) ? "" : value.toString());


	label.setHorizontalAlignment(horizontalAlignment);

	// alignmentX places the label within the BoxLayout column, while horizontalAlignment places
	// the text inside the label.
	label.setAlignmentX(alignmentX);
	
	// Labels are transparent; the panel paints the background.

	label.setOpaque(false);

	label.setForeground(fgColor);

	label.setFont(font);
    }
    
        
    /**
     * horizontalAlignment must be LEFT, CENTER or RIGHT, or IllegalArgumentException is thrown.
     * verticalAlignment is not checked, and any value other than TOP or BOTTOM centres the lines.
     */
    public MultiLineCellRenderer(int horizontalAlignment,
				  int verticalAlignment,
				  boolean setBackground)
    {  
	this.horizontalAlignment = horizontalAlignment;

	this.verticalAlignment = verticalAlignment;
    this.setBackground = setBackground;

	switch(horizontalAlignment)
	{  
	case SwingConstants.LEFT:

	    alignmentX = 0.0f;

	    break;


	case SwingConstants.CENTER:

	    alignmentX = 0.5f;

	    break;

	case SwingConstants.RIGHT:

	    alignmentX = 1.0f;

	    break;


	default:
	    throw new IllegalArgumentException("Illegal horizontal alignment value");
	}


	// Y_AXIS stacks the lines top to bottom.
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	// The panel must be opaque because the labels are not, so it alone paints the cell background.
	setOpaque(true);
	
    setBorder(border);
    background = null;

    foreground = null;

    font = null;
    
    }
    
    

  /** Sets the foreground for the panel and its labels.
    */

    public void setForeground(Color c)
    {  
	super.setForeground(c);
	    // Only existing JLabels are recoloured; other components keep their colours.
	    for(Component l : this.getComponents())
            {
                if(l instanceof JLabel)
                {
                   l.setForeground(c);
                }
            }

    }


  /** Sets the background for the panel.
    */

    public void setBackground(Color c)
    {  
	background = c;
	
	super.setBackground(c);
    }



    /**
     * This only stores the font for labels built later; the panel's own font is left unchanged.
     */
    public void setFont(Font f)
    {  
	font = f;
    }


    protected int verticalAlignment;

    protected int horizontalAlignment;

    protected float alignmentX;

    protected Color foreground;

    protected Color background;

    protected Font font;
    
    /**
     * One static border is shared by all instances: 1 pixel top and bottom, 2 pixels left and
     * right.
     */
    protected static Border border = new EmptyBorder(1, 2, 1 , 2);
    
    private boolean setBackground;
}
