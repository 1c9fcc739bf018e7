package com.hp.Sentinalv0101.util;

public final class GUIConstants
{
public static final String
	FULL_PRODUCT_NAME =
		"HP-UX Host Intrusion Detection System (HP-UX HIDS)";

public static final String PRODUCT_NAME =
	"HP-UX Host IDS";

/**
 * Text form of the numeric version fields below; change both together.
 */
public static final String GUI_VERSION = "A.02.02";

/*
* For GUI_VERSION_XXX. Major, minor, trailing should
* add up to version. PLATFORM reflects the platform the GUI is to be used on.
*/

public static final int

	GUI_VERSION_MAJOR = 2,
	GUI_VERSION_MINOR = 2,
	GUI_VERSION_TRAILING = 0,
	PLATFORM_JAVA = 2,
	GUI_VERSION_PLATFORM = PLATFORM_JAVA;

public static final String PROGRAM_NAME = "Surveillance Schedule";

public static final String GROUP_NAME = "Surveillance Group";

public static final String PATTERN_NAME = "Detection Template";

/**
 * Fourteen-digit string, kept as text rather than as a date.
 */
public static final String BEGINING_OF_TIME = "20000101000000";

};
