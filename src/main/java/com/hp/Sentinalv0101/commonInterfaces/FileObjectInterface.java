package com.hp.Sentinalv0101.commonInterfaces;

/**
 * An object that AbsObjectList keeps in its own file, named after getName.
 */
public interface FileObjectInterface {
	public String getName();

	public Object clone();
}
