/*
 * Holds fixed strings for the product name and version, labels for the surveillance schedule
 * screens, and a schedule length limit of 64*1024, which is 65536.
 */
package com.hp.sentinal;

public final class GUIConstants
{
	// fixed information
	public static final String FULL_PRODUCT_NAME = "Praesidium Intrusion Detection System (IDS) - 9000";
	public static final String PRODUCT_NAME = "Praesidium IDS/9000";
	public static final String VERSION = "A.01.00";

	// surveillance schedule
	public static final String PROGRAM_NAME = "Surveillance Schedule";
	public static final String GROUP_NAME = "Surveillance Group";
	public static final String PATTERN_NAME = "Detection Template";
	public static final long MAX_SCHEDULE_LENGTH = 64*1024;

}
