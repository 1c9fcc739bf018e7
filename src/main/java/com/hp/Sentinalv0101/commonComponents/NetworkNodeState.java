/*
 * Holds one node's name, address, original state and current state, all fixed in the constructor
 * and only readable afterwards.
 */
package com.hp.Sentinalv0101.commonComponents;

/**
 * This class maintains the state of a node
 * 
  */
public class NetworkNodeState {
	private String name;
	private String address;
	private String originalState;
	private String currentState;
	
	public NetworkNodeState( String name, String address, String originalState, String currentState )
	{
		this.name = name;
		this.address = address;
		this.originalState = originalState;
		this.currentState = currentState;
	}

	public String getName() { return name; }
	public String getAddress() { return address; }
	public String getOriginalState() { return originalState; }
	public String getCurrentState() { return currentState; }

}
