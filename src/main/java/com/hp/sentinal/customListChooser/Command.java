/*
 * A no-argument action the chooser panels run in response to user events.
 */
package com.hp.sentinal.customListChooser;

public interface Command {     
 public void execute() ; 
}
