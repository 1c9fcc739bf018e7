package com.hp.Sentinalv0101.commonInterfaces;

/**
 * An object whose public clone gives a copy that shares no changeable data with it.
 */
public interface CloneableObject {
	public Object clone();
}
