/*
 * Holds a named template made of TemplateProperty entries and renders it as a text block: a
 * TEMPLATE line, one line per property and an ENDTEMPLATE line. It also serves as a table row
 * showing a fixed selected flag and the name. The copying constructor, setProperties and clone
 * each store clones of the properties. addProperty stores the given object as is, and
 * getProperties returns the live Vector.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.FileObjectInterface;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class Template implements Serializable, CloneableObject, FileObjectInterface, TableEntryObject {
	
	public static final int SELECTED_COLUMN = 0;
	public static final int NAME_COLUMN = 1;	

	private String templateName;
	private String displayName;
	private Vector templateProperties;

	/**
	 * Every element must be a TemplateProperty, or the cast fails. Each one is cloned, so later
	 * changes to the caller's properties do not reach this template.
	 */
	public Template(String name, String displayName, Vector properties) {
		this.templateName = name;
		this.displayName = displayName;
		this.templateProperties = new Vector();
		for(int i=0;i<properties.size();i++) {
			TemplateProperty prop = (TemplateProperty)properties.elementAt(i);
			this.templateProperties.addElement(prop.clone());			
		}
	}
	
	/**
	 * displayName stays null until it is set.
	 */
	public Template(String name) {
		this.templateName = name;
		this.templateProperties = new Vector();
	}
	
	public void setName(String name) {
		this.templateName = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getName() {
		return this.templateName;
	}

	public String getDisplayName() {
		return this.displayName;
	}
	
	/**
	 * Replaces the current list with clones. Because it clears first, passing this template's own
	 * getProperties() Vector would empty it before copying.
	 */
	public void setProperties(Vector properties) {
		this.templateProperties.clear();
		for(int i=0;i<properties.size();i++) {
			TemplateProperty prop = (TemplateProperty)properties.elementAt(i);
			this.templateProperties.addElement(prop.clone());
		}
	}

	public void addProperty(TemplateProperty prop) {
		templateProperties.addElement(prop);
	}
	
	public Vector getProperties() {
		return this.templateProperties;
	}
	
	/**
	 * For name "t1" with one property, the result is "TEMPLATE t1", then that property's ADD DATA
	 * line, then "ENDTEMPLATE", each ending with the platform line separator.
	 */
	public String getFormattedTemplate() {
		StringBuffer str = new StringBuffer(256);
		String separator = System.getProperty("line.separator");
		str.append("TEMPLATE " + this.templateName + separator);
		if(templateProperties.size() > 0) {
			Enumeration e = templateProperties.elements();
			while(e.hasMoreElements()) {
				TemplateProperty prop = (TemplateProperty)e.nextElement();
				str.append(prop.getFormattedTemplateProperty());
			}
		} else {
			// A template with no properties gets this fixed ADD FACT line as its body.
			str.append("ADD FACT (\"foo\", 10, \"bar\")" + separator);
		}
		str.append("ENDTEMPLATE" + separator);
		return str.toString();
	}

	public String toString() {
		String str = "";
		str += this.getClass().getName() + "[name = " + templateName + " properties = " + templateProperties + "]";
		return str;
	}
	
    /**
     * Ignored; no column of a template row can be edited through the table.
     */
    public void setColumnData(int column, Object data) {

    }

    /**
     * The selected column always reports true, and so does any column number outside the two
     * constants.
     */
    public Object getColumnData(int column) {
    	switch(column) {
    	case SELECTED_COLUMN:
    		return new Boolean(true);
    	case NAME_COLUMN:
    		return getName();
    	}
    	return new Boolean(true);
    }
    
	/**
	 * Goes through the copying constructor, so the clone gets cloned properties but shares the
	 * name strings.
	 */
	public Object clone() {
		return new Template(this.templateName, this.displayName, this.templateProperties);
	}

	public void setSelected(boolean selected) {
	}

	public boolean getSelected() {
		return false;
	}

	public String getDetailString() {
		return null;
	}

	public boolean getEntrySeen() {
		return false;
	}



}
