package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.commonInterfaces.CloneableObject;

import java.io.Serializable;

/**
 * One named, switchable entry of an AbsGroup, wrapping its data (a template of a surveillance
 * group, or the time definition of a group in a schedule).
 */
public class AbsGroupData implements CloneableObject, Serializable {
	private String name;
	private boolean state;
	private Object data;

	public AbsGroupData(String name, boolean state, Object data) {
		this.name = name;
		this.state = state;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Returns the wrapped data whatever name is given, so a caller that has just renamed the
	 * entry still finds its data under the old name.
	 */
	public Object getData(String name) {
		return data;
	}

	/**
	 * The data is cloned too, so the copy shares nothing that can change with this entry.
	 */
	public Object clone() {
		return new AbsGroupData(name, state, ((CloneableObject) data).clone());
	}
}
