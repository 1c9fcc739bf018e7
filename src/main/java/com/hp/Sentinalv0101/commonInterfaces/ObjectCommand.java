package com.hp.Sentinalv0101.commonInterfaces;

/**
 * Turns one line read from a text file into the object that stands for it.
 */
public interface ObjectCommand {
	public Object execute(String line);
}
