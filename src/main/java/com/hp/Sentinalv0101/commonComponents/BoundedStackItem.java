package com.hp.Sentinalv0101.commonComponents;

/**
 * One entry of a BoundedStack: the saved data and the id of where it came from.
 */
public class BoundedStackItem {
	private Object data;
	private int id;

	public BoundedStackItem(Object data, int id) {
		this.data = data;
		this.id = id;
	}

	public Object getData() {
		return data;
	}

	public int getId() {
		return id;
	}
}
