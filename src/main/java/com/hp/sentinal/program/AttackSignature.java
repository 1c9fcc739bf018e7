package com.hp.sentinal.program;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A named attack template holding an ordered list of AttackProperty, which it formats into a
 * TEMPLATE block.
 */
public class AttackSignature implements Serializable, Cloneable {

  private String name = null;

  private String title;

  private Vector properties = null; // null is treated as empty

  //
  // Constructors.
  //

  public AttackSignature(String name, Vector properties) {
    this.name = name;
    // The Vector is kept as given, not copied, so later changes by the caller show up here.
    this.properties = properties;
  }

  public AttackSignature(String name) {
    this.name = name;
    properties = new Vector();
  }

  public AttackSignature() {
    properties = new Vector();
  }

  //
  // Standard set methods.
  //

  public void setName(String name) {
    this.name = name;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setProperties(Vector properties) {
    this.properties = properties;
  }

  public void addProperty(AttackProperty property)
  {
    // A null list is created on first add, matching the rule that null means empty.
    if (properties == null)
      properties = new Vector();
    properties.addElement(property);
  }

  //
  // Standard get methods.
  //

  public String getName() {
    return name;
  }

  public String getTitle() {
    return title;
  }

  public Vector getProperties() {
    return properties;
  }

  //
  // Custom get methods.
  //

  /**
   * "getFormattedAttackSignature" returns the attack signature formatted to be
   * included as part of an attack scenario (BWS file).
   */
  public String getFormattedAttackSignature() {
    StringBuffer sb = new StringBuffer(256);
    String linesep = System.getProperty("line.separator");
    // Writes the TEMPLATE line, one ADD DATA line per property in list order, the fixed ADD FACT
    // line, then ENDTEMPLATE. The title is never written.
    sb.append("TEMPLATE " + getName() + linesep);
    if (properties == null)
      properties = new Vector();
    for (Enumeration e = properties.elements(); e.hasMoreElements();) {
      AttackProperty attackProp = (AttackProperty) (e.nextElement());
      sb.append(attackProp.getFormattedAttackProperty());
    }
    // fixed ADD FACT line
    sb.append("ADD FACT (\"foo\", 10, \"bar\")" + linesep);
    sb.append("ENDTEMPLATE" + linesep);
    return sb.toString();
  }

  /**
   * "toString" displays fields in this object on a single line.
   */
  public String toString() {
    String classname = getClass().getName();
    String txt = classname + "[name = " + name + "; properties = "
        + properties + "]";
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
      // super.clone copies name and title. The properties list is then replaced with a new Vector
      // holding a clone of each property.
      AttackSignature copy = (AttackSignature) (super.clone());
      copy.properties = (properties == null) ? new Vector() : (Vector) (properties.clone());
      for (int i = 0; i < copy.properties.size(); i++) {
        AttackProperty prop = (AttackProperty) (properties.elementAt(i));
        AttackProperty prop_clone = (AttackProperty) (prop.clone());
        copy.properties.setElementAt(prop_clone, i);
      }
      return copy;
    } catch (CloneNotSupportedException e) {
      // assertion failure
      throw new InternalError(e.toString());
    }
  }

}
