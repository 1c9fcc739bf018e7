package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.AbsGroupData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A named group of AbsGroupData kept in insertion order. Duplicates are allowed, and lookups match
 * on getName.
 */
public abstract class AbsGroup implements CloneableObject, Serializable {
	private String name;
	private Vector list;
	
	public AbsGroup(String nm) {
		name = nm;
		list = new Vector();
	}
	
	public void setName(String nm) {
		name = nm;
	}
	
	/**
	 * Return the name of the group.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Check to see if a single element with the specified name exists in the
	 * list. This is just a check to see whether the item is in the list or not.
	 * It doesn't return the actual data - use getData() to do this.
	 */
	public boolean contains(String eventPrimitiveName) {
		boolean ret = false;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			AbsGroupData ed = (AbsGroupData) e.nextElement();
			// Stops at the first element whose name matches. The argument must not be null, though
			// an element with a null name simply fails to match.
			if (eventPrimitiveName.equals(ed.getName()))
				return true;
		}
		return ret;
	}

	/*
	 * Get a single element with the specified name, or null if there is none.
	 */
	public AbsGroupData getData(String name) {
		AbsGroupData data = null;
		for (Enumeration e = list.elements(); e.hasMoreElements();) {
			AbsGroupData ed = (AbsGroupData) e.nextElement();
			// Returns the first match only, so later elements with the same name are not reachable
			// here.
			if (name.equals(ed.getName())) {
				data = ed;
				break;
			}
		}
		return data;
	}

	/**
	 * Get all the elements as an Enumeration.
	 */
	public Enumeration getData() {
		return list.elements();
	}
	
	/**
	 * Add an element to the list.
	 */
	public void addElement(AbsGroupData data) {
		list.addElement(data);
	}
	
	/**
	 * Return the actual list.
	 */
	public Vector getList() {
		// This is the group's own Vector, so changes made through it change the group.
		return list;
	}
	
	/**
	 * Remove an element.
	 */
	public void remove(AbsGroupData eventToRemove) {
		// Vector.remove drops only the first element equal to the argument.
		list.remove(eventToRemove);
	}
	
	/**
	 * Implement  the Clone Interface.  Not Protected
	 */
	public abstract Object clone();
}
