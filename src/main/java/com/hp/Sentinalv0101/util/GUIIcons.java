/*
 * Builds every ImageIcon once, on the first getInstance call, from files in the image directory
 * named by the "imageDirectory" property under the working directory, then hands them out by
 * integer constant. getIcon maps each constant to its preloaded field, and any unmapped number
 * returns null.
 */
package com.hp.Sentinalv0101.util;

import java.io.File;

import javax.swing.ImageIcon;

public final class GUIIcons
{
private static GUIIcons theInstance = null;

/**
 * Values 0 to 22 run in order and the logo sits apart at 100; getIcon switches on these values, so
 * each new constant needs its own field and case.
 */
public static final int
	STOP_ICON = 0,
	ACTIVATE_ICON = 1,
	HALT_ICON = 2,
	HELP_ICON = 3,
	RESYNC_ICON = 4,
	STATUS_ICON = 5,
	DELETE_ICON = 6,
	ERROR_ICON = 7,
	RED_BULLET_ICON = 8,
	YELLOW_BULLET_ICON = 9,
	BLUE_BULLET_ICON = 10,
	INFO_ICON = 11,
	ADD_HOST_ICON = 12,
	SELECTED_ADD_HOST_ICON = 13,
	ALL_SEEN_ICON = 14,
	ALL_UNSEEN_ICON = 15,
	SEEN_ICON = 16,
	UNSEEN_ICON = 17,
	NEXT_ICON = 18,
	SAVE_ICON = 19,
	UNDO_ICON = 20,
	REDO_ICON = 21,
	CANCEL_ALL_ICON = 22,
	HP_LOGO_ICON = 100;

/**
 * Names are relative to the image directory, and the constructor pairs each one with one field
 * below.
 */
private static final String
	activateIconFileName = "download.jpg",
	haltIDSAgentIconFileName = "halt.jpg",
	helpIconFileName = "Help.jpg",
	stopIconFileName = "stop.jpg",
	resyncIconFileName = "resync.jpg",
	statusIconFileName = "status.jpg",
	deleteIconFileName = "delete.jpg",
	errorIconFileName = "error.gif",
	redBulletIconFileName = "redBullet.gif",
	yellowBulletIconFileName = "yellowBullet.gif",
	blueBulletIconFileName = "blueBullet.gif",
	infoIconFileName = "info.gif",
	addHostIconFileName = "add.jpg",
	allSeenIconFileName = "AllSeen.jpg",
	allUnseenIconFileName = "AllNotSeen.jpg",
	seenIconFileName = "MarkSeen.jpg",
	unseenIconFileName = "MarkUnseen.jpg",
	nextIconFileName = "NextIcon.jpg",
	saveIconFileName = "save.jpg",
	undoIconFileName = "undo.jpg",
	redoIconFileName = "redo.jpg",
	cancelAllIconFileName = "cancelAll.jpg",
	hpLogoIconFileName = "hpLogo.jpg";

private ImageIcon
	activateIcon,
	haltIcon,
	helpIcon,
	stopIcon,
	resyncIcon,
	statusIcon,
	deleteIcon,
	errorIcon,
	redBulletIcon,
	yellowBulletIcon,
	blueBulletIcon,
	infoIcon,
	addHostIcon,
	allSeenIcon,
	allUnseenIcon,
	seenIcon,
	unseenIcon,
	nextIcon,
	saveIcon,
	undoIcon,
	redoIcon,
	cancelAllIcon,
	hpLogoIcon;

// this defines all the ImageIcon for the viewer, loaded from the configured
// image directory under the working directory.

private GUIIcons()
  {
    // Has private access so we are a singleton

    String directoryPrefix = System.getProperty("user.dir") + File.separator + PropertyManager.getInstance().getProperty("imageDirectory") + File.separator;

    // Each path is working directory + separator + imageDirectory + separator + file name, e.g.
    // user.dir "/opt/app" and "images" give "/opt/app/images/download.jpg"; a missing file does
    // not throw but yields an icon with no image (width and height -1).
    activateIcon = new ImageIcon(directoryPrefix + activateIconFileName);
    haltIcon = new ImageIcon(directoryPrefix + haltIDSAgentIconFileName);
    helpIcon = new ImageIcon(directoryPrefix + helpIconFileName);
    stopIcon = new ImageIcon(directoryPrefix + stopIconFileName);
    resyncIcon = new ImageIcon(directoryPrefix + resyncIconFileName);
    statusIcon = new ImageIcon(directoryPrefix + statusIconFileName);
    deleteIcon = new ImageIcon(directoryPrefix + deleteIconFileName);
    errorIcon = new ImageIcon(directoryPrefix + errorIconFileName);
    redBulletIcon = new ImageIcon(directoryPrefix + redBulletIconFileName);
    yellowBulletIcon = new ImageIcon(directoryPrefix + yellowBulletIconFileName);
    blueBulletIcon = new ImageIcon(directoryPrefix + blueBulletIconFileName);
    infoIcon = new ImageIcon(directoryPrefix + infoIconFileName);
    addHostIcon = new ImageIcon(directoryPrefix + addHostIconFileName);
    allSeenIcon = new ImageIcon(directoryPrefix + allSeenIconFileName);
    allUnseenIcon = new ImageIcon(directoryPrefix + allUnseenIconFileName);
    seenIcon = new ImageIcon(directoryPrefix + seenIconFileName);
    unseenIcon = new ImageIcon(directoryPrefix + unseenIconFileName);
    nextIcon = new ImageIcon(directoryPrefix + nextIconFileName);
    saveIcon = new ImageIcon(directoryPrefix + saveIconFileName);
    undoIcon = new ImageIcon(directoryPrefix + undoIconFileName);
    redoIcon = new ImageIcon(directoryPrefix + redoIconFileName);
    cancelAllIcon = new ImageIcon(directoryPrefix + cancelAllIconFileName);
    hpLogoIcon = new ImageIcon(directoryPrefix + hpLogoIconFileName);

  }

/**
 * The image directory is read only once, when the first call builds the instance, and a later
 * change to that property does not reload the icons.
 */
public static GUIIcons getInstance()
  {
    if (theInstance == null)
      theInstance = new GUIIcons();
    return theInstance;
  }

public ImageIcon getIcon(int type)
  {
    // The order of the cases does not matter; only the constant values are matched.
    switch (type)
    {
	case STOP_ICON:
	  return stopIcon;

	case ACTIVATE_ICON:
	  return activateIcon;

	case HALT_ICON:
	  return haltIcon;

	case HELP_ICON:
	  return helpIcon;

	case RESYNC_ICON:
	  return resyncIcon;

	case STATUS_ICON:
	  return statusIcon;

	case DELETE_ICON:
	  return deleteIcon;

	case ERROR_ICON:
	  return errorIcon;

	case RED_BULLET_ICON:
	  return redBulletIcon;

	case YELLOW_BULLET_ICON:
	  return yellowBulletIcon;

	case BLUE_BULLET_ICON:
	  return blueBulletIcon;

	case INFO_ICON:
	  return infoIcon;

	case ADD_HOST_ICON:
	  return addHostIcon;

	case HP_LOGO_ICON:
	  return hpLogoIcon;

	case ALL_SEEN_ICON:
	  return allSeenIcon;

	case ALL_UNSEEN_ICON:
	  return allUnseenIcon;

	case SEEN_ICON:
	  return seenIcon;

	case UNSEEN_ICON:
	  return unseenIcon;

	case SAVE_ICON:
	  return saveIcon;

	case NEXT_ICON:
	  return nextIcon;

	case UNDO_ICON:
	  return undoIcon;

	case REDO_ICON:
	  return redoIcon;

	case CANCEL_ALL_ICON:
	  return cancelAllIcon;

	// SELECTED_ADD_HOST_ICON (13) has no case and no field, so it lands here and returns null, as
	// does any other unknown number.
	default:
	  return null;
    }

  }
};
