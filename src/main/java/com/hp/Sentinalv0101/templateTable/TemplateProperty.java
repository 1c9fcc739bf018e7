/*
 * Holds one named setting with a type code, a description, optional units and a value that is
 * either a single object or a Vector list. As a table row, column 0 shows the description and
 * column 1 shows the value, and only the value can be written. getFormattedTemplateProperty
 * renders it as an ADD DATA line for Template. Vector values are cloned on construction, on
 * setValue and in clone, so the list object is never shared, though its elements are.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;
import com.hp.Sentinalv0101.commonInterfaces.TableEntryObject;

import java.io.Serializable;
import java.util.Vector;

public class TemplateProperty implements Serializable, CloneableObject, TableEntryObject {
	
	public static final int NAME_COLUMN = 0;
	public static final int PROPERTY_COLUMN = 1;
	public static final int NO_UNITS = 0;
	public static final int LIST_INT = 1;
	public static final int INT_FIELD = 2;
	public static final int LIST_STRING = 3; 
	public static final String SECONDS = "seconds";
	public static final String MINUTES = "minutes";
	public static final String HOURS = "hours";
	
	private String name;
	private String description;
	private String units;
	private int type = NO_UNITS;
	private Object value;
	
	public TemplateProperty() {
		
	}
	
	/**
	 * Unlike setDescription, this stores the description without appending the units.
	 */
	public TemplateProperty(int type, String name, String description, Object value, String units) {
		this.type = type;
		this.name = name;
		this.units = units;
		this.description = description;
		if(value instanceof Vector) {
			this.value = ((Vector)value).clone();
		} else {
			this.value = value;
		}
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Units must be set before this call to take effect. For example, units "seconds" and
	 * description "Timeout" give "Timeout (seconds)".
	 */
	public void setDescription(String description) {
		if(units != null && units.length() > 0) {
			this.description = description + " (" + units + ")";
		} else {
			this.description = description;
		}
		
	}
	
	public void setValue(Object value) {
		if(value instanceof Vector) {
			this.value = ((Vector)value).clone();
		} else {
			this.value = value;
		}
	}
	
	/**
	 * When v is a Vector, this.value must also be a Vector of Strings; sizes are compared first,
	 * then each element. For example, ["a","b"] against ["a","c"] returns false at index 1. Any
	 * other argument falls back to equals.
	 */
	public boolean compareValues(Object v) {
		if(v instanceof Vector) {
			int size = ((Vector)this.value).size();
			if(size != ((Vector)(v)).size()) {
				return false;
			}
			for(int i=0;i<size;i++) {
				if(!((String)((Vector)this.value).elementAt(i)).equals((String)((Vector)v).elementAt(i))) {
					return false;
				}
			}
			return true;
		} 
		return this.value.equals(v);
	}
	
	public void setUnits(String units) {
		this.units = units;
	}
	
	public int getType() {
		return this.type;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getDescription() {
		return this.description;
	}

	public Object getValue() {
		return this.value;
	}
	
	public String getUnits() {
		return this.units;
	}
	
	/**
	 * For example, name "interval", value 5 and units "minutes" give ADD DATA ("interval", 5m). A
	 * LIST_STRING value of ["a","b"] gives ADD DATA ("interval", ["a", "b"]).
	 */
	public String getFormattedTemplateProperty() {
		StringBuffer str = new StringBuffer(128);
		String separator = System.getProperty("line.separator");
		//ADD DATA ("name", value)
		str.append("ADD DATA (\"" + getName() + "\", ");
		if(value instanceof Vector) {
			str.append("[");
			// An empty list still gets one element: a quoted single space for LIST_STRING, and a
			// fixed number for any other type.
			if(((Vector)value).size() == 0) {
				if(type == LIST_STRING) {
					str.append("\" \"");
				} else {
					str.append("-314159");
				}
			}
			for(int i=0;i<((Vector)value).size();i++) {
				// The last element gets no trailing comma; all the others are followed by ", ".
				if(i == ((Vector)value).size() - 1) {
					if(type == LIST_STRING) {
						str.append("\"");
					}
					str.append(((Vector)value).elementAt(i));
					if(type == LIST_STRING) {
						str.append("\"");
					}
				} else {
					if(type == LIST_STRING) {
						str.append("\"");
					}
					str.append(((Vector)value).elementAt(i));
					if(type == LIST_STRING) {
						str.append("\"");
					}
					str.append(", ");
				}
			}
			str.append("])" + separator);
		} else {
			str.append(value);
			// Only the three named units add a one-letter suffix; any other units string adds
			// nothing.
			if(units != null) {
				if(units.equals(SECONDS)) {
					str.append("s");
				} else if(units.equals(MINUTES)) {
					str.append("m");
				} else if(units.equals(HOURS)) {
					str.append("h");
				}
			}
			
			str.append(")" + separator);
		}
		return str.toString();
	}
	public String toString() {
		String str = "";
		str += this.getClass().getName() + "[name = " + this.name + "; type = " + this.type + "; description = " + this.description + "; Value = " + this.value + "; units = " + this.units + "]";
		return str;
	}
	/**
	 * Copies the fields directly instead of going through setDescription, so the units are not
	 * appended to the description a second time.
	 */
	public Object clone() {
		TemplateProperty newP = new TemplateProperty();
		newP.type = this.type;
		newP.name = this.name;
		newP.description = this.description;
		if(value instanceof Vector) {
			newP.value = ((Vector)this.value).clone();
		} else {
			newP.value = this.value;
		}
		newP.units = this.units;
		return newP;
	}
	
    /**
     * Only the value column is stored; writes to the name column and to unknown columns are
     * ignored.
     */
    public void setColumnData(int column, Object data) {
    	switch(column) {
    	case NAME_COLUMN:
    		break;
    	case PROPERTY_COLUMN:
    		setValue(data);
    		break;
    	default:
    		break;
    	}
    }

    /**
     * The name column shows the description, which may include units, rather than the name;
     * unknown columns return null.
     */
    public Object getColumnData(int column) {
    	switch(column) {
    	case NAME_COLUMN:
    		return getDescription();
    	case PROPERTY_COLUMN:
    		return getValue();
    	default:
    		break;
    	}
    	return null;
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
