package com.hp.sentinal.program;

import java.io.Serializable;
import java.util.Vector;

/**
 * One named parameter of an attack template. For LIST_INT and LIST_STRING, the default and current
 * values are Vectors.
 */
public class AttackProperty implements Serializable, Cloneable {

  // property types

  public static final int TEXT_FIELD = 0;
  public static final int LIST_INT = 1;
  public static final int INT_FIELD = 2;
  public static final int LIST_STRING = 3;
  public static final String SECONDS = "seconds";
  public static final String MINUTES = "minutes";
  public static final String HOURS = "hours";

  private int type = TEXT_FIELD;

  private String name; // use name & type in template

  private String description;

  private Object defaultValue; // should be vector for LIST

  private Object currentValue; // should be vector for LIST

  private String units = null;

  //
  // Constructors.
  //

  public AttackProperty() {
  }

  public AttackProperty(int type, String name, String description,
      Object defaultValue, String units) {
    // units must be set before setDescription so the suffix is added. For example, "Timeout" with
    // "seconds" becomes "Timeout (seconds)".
    this.type = type;
    this.name = name;
    this.units = units;
    setDescription(description);
    this.defaultValue = defaultValue;
    // object initialized to default value should be a new object
    // (a clone when possible/supported on type)
    if (defaultValue instanceof Vector)
      this.currentValue = ((Vector) defaultValue).clone();
    else
      this.currentValue = defaultValue;
  }

  //
  // Standard set methods.
  //

  public void setType(int type) {
    this.type = type;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    // Uses the units held at call time. A later setUnits leaves the stored description unchanged.
    // Passing getDescription() back in adds the suffix twice.
    if (units != null && units.length() > 0) {
      this.description = description + " (" + units + ")";
    } else
      this.description = description;
  }

  public void setDefaultValue(Object defaultValue) {
    this.defaultValue = defaultValue;
  }

  public void setCurrentValue(Object currentValue) {
    this.currentValue = currentValue;
  }

  // sets defaultValue and then copies it to the current value
  // (cloning a Vector)

  public void setValues(Object defaultValue) {
    this.defaultValue = defaultValue;
    // object initialized to default value should be a new object
    // (a clone when possible/supported on type)
    if (this.defaultValue instanceof Vector)
      this.currentValue = ((Vector) (this.defaultValue)).clone();
    else
      this.currentValue = this.defaultValue;
  }

  // reset to default value
  public void reset() {
    // Clones the default list again, so edits made to the current list never reach defaultValue.
    setValues(defaultValue);
  }

  public void setUnits(String units) {
    this.units = units;
  }

  //
  // Standard get methods.
  //

  public int getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public Object getDefaultValue() {
    return defaultValue;
  }

  public Object getCurrentValue() {
    return currentValue;
  }

  public String getUnits() {
    return units;
  }

  //
  // Custom get methods.
  //

  /**
   * "getFormattedAttackProperty" returns the attack property and its value
   * formatted to be included as part of an attack signature.
   */
  public String getFormattedAttackProperty() {
    StringBuffer sb = new StringBuffer(128);
    String linesep = System.getProperty("line.separator");
    // get the formatted name, value pair
    sb.append("ADD DATA (\"" + getName() + "\", ");
    if (currentValue instanceof Vector) {
      sb.append("[");
      if (((Vector) currentValue).size() == 0) // treat empty vector as
      // though a null parameter
      {
        // An empty list is written as one placeholder element, so the brackets are never empty.
        if (type == AttackProperty.LIST_STRING)
          sb.append("\" \"");
        else
          sb.append("-314159");
      }
      for (int i = 0; i < ((Vector) currentValue).size(); i++) {
        // Both branches quote the same way. Only elements before the last get the ", " separator.
        if (i == ((Vector) currentValue).size() - 1) {
          if (type == AttackProperty.LIST_STRING)
            sb.append("\"");
          sb.append(((Vector) currentValue).elementAt(i));
          if (type == AttackProperty.LIST_STRING)
            sb.append("\"");
        } else {
          if (type == AttackProperty.LIST_STRING)
            sb.append("\"");
          sb.append(((Vector) currentValue).elementAt(i));
          if (type == AttackProperty.LIST_STRING)
            sb.append("\"");
          sb.append(", ");
        }
      }
      sb.append("])" + linesep);
    } else {
      // A scalar gets a one-letter unit suffix. For example, 30 with "seconds" gives ADD DATA
      // ("Timeout", 30s). Any other units value adds nothing.
      sb.append(currentValue);
      if (units != null) {
        if (units.equals(SECONDS))
          sb.append("s");
        else if (units.equals(MINUTES))
          sb.append("m");
        else if (units.equals(HOURS))
          sb.append("h");
      }

      sb.append(")" + linesep);
    }
    return sb.toString();
  }

  /**
   * "toString" displays fields in this object on a single line.
   */
  public String toString() {
    String classname = getClass().getName();
    String txt = classname + "[name = " + name + "; type = " + type
        + "; description = " + description + "; defaultValue = "
        + defaultValue + "; currentValue = " + currentValue + "; units = "
        + units + "]";
    return txt;
  }

  //
  // Object methods.
  //

  /**
   * "clone" returns a deep copy of this object.
   */
  public Object clone() {
    try {
      AttackProperty copy = new AttackProperty();
      copy.type = type;
      copy.name = name;
      copy.description = description;
      // Only Vectors are copied, and that copy is shallow. Elements and non-Vector values are
      // shared with this object.
      if (defaultValue instanceof Vector)
        copy.defaultValue = ((Vector) defaultValue).clone();
      else
        copy.defaultValue = defaultValue;
      if (currentValue instanceof Vector)
        copy.currentValue = ((Vector) currentValue).clone();
      else
        copy.currentValue = currentValue;
      copy.units = units;
      return copy;
    } catch (Exception e) {
      // assertion failure
      throw new InternalError(e.toString());
    }
  }

}
