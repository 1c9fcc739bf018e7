package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An abstract class for managing a list which is loaded from directory files. It
 * handles persistent storage of lists using Java's serializer(e.g., adding,
 * modifying, deleting).
 */
public abstract class AbsObjectList implements CloneableObject {
	private Vector theObjectList;

	/** Get the extension for an object. Used for filenames. */
	public abstract String getFileExtension();
	
	/** Get a filter used for loading directories. */
	public abstract FilenameFilter getFilter();
	
	/** Return the name of the directory where the object(s) are stored. */
	public abstract String getDirectoryName();

	/**
	 * load() runs here, before any subclass constructor body. getDirectoryName and getFilter must
	 * therefore not rely on subclass instance fields.
	 */
	public AbsObjectList() {
		theObjectList = new Vector();
		load();
	}

	/** Return an enumeration of all the elements in the list. */
	public Enumeration elements() {
		return theObjectList.elements();
	}
	
	/** Return a vector of all the elements in the list. */
	public Vector getData() {
		return theObjectList;
	}

	/** Clear and reload the list from the files. */
	public void reload() {
		clear();
		load();
	}

	/** Clear the list without deleting the files. */
	public void clear() {
		theObjectList.clear();
	}

	/** Return an object with the specified name. */
	public Object find(String name) {
		// A null name returns null. Otherwise the first object whose getName matches is returned.
		Object objectFound = null;
		if (name == null)
			return null;
		for (int x = 0; x < theObjectList.size(); x++) {
			FileObjectInterface object = (FileObjectInterface) theObjectList.elementAt(x);
			if (name.equals(object.getName())) {
				objectFound = object;
				break;
			}
		}
		return objectFound;
	}

	/** Add a an object to list. */
	public void add(Object object) {
		theObjectList.addElement(object);
	}

	/** Delete an object from the list. */
	public void remove(Object object) {
		theObjectList.remove(object);
	}

	/** Return the size of the list. */
	public int size() {
		return theObjectList.size();
	}

	/** Load (deserialize) objects from storage into a list. */
	private void load() {
		// Objects live in a directory under user.dir. File.list returns null when that directory
		// is missing, which leaves the list empty.
		File rootDirectory = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + getDirectoryName());
		String list[] = rootDirectory.list(getFilter());

		if (list == null || list.length == 0)
			return;
		for (int x = 0; x < list.length; x++) {
			FileInputStream fis = null;
			try {
				// Each file holds one serialized object. A file that fails to open or read is
				// traced and skipped, and the remaining files still load.
				fis = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + getDirectoryName() + System.getProperty("file.separator") + list[x]);
				ObjectInputStream ois = new ObjectInputStream(fis);

				Object object = ois.readObject();

				// Whatever object was deserialized is added. find, saveAll and delete later cast
				// elements to FileObjectInterface.
				theObjectList.addElement(object);

				fis.close();
				ois.close();
			} catch (FileNotFoundException exception) {
				Trace.getInstance().println("AbsObjectList", Trace.MAJOR, exception.toString());
			} catch (IOException exception) {
				Trace.getInstance().println("AbsObjectList", Trace.MAJOR, exception.toString());
			} catch (ClassNotFoundException exception) {
				Trace.getInstance().println("AbsObjectList", Trace.MAJOR, exception.toString());
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException exception) {
					}
				}
			}
		}
	}

	/**
	 * Check security before the user types in some text to save the object
	 * under.
	 */
	public boolean canWrite(String tentativeName) {
		File file;
		String dirName = System.getProperty("user.dir") + System.getProperty("file.separator") + getDirectoryName();
		// The file name is the tentative name plus the extension; for example, "alpha" with ".x"
		// gives "alpha.x".
		String fileName = tentativeName + getFileExtension();
		file = new File(dirName + System.getProperty("file.separator") + fileName);
		// For a file not yet created, the directory's writability decides.
		if (!file.exists())
			return new File(dirName).canWrite();
		return file.canWrite();
	}

	/** Serialize the FileObject to storage. */
	public boolean save(FileObjectInterface object) {
		boolean retVal = true;
		ObjectOutputStream ostream = null;
		FileOutputStream fstream = null;

		try {
			// The file is named from object.getName() plus the extension, and any existing file of
			// that name is overwritten.
			fstream = new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + getDirectoryName() + System.getProperty("file.separator") + object.getName() + getFileExtension());
		} catch (FileNotFoundException exception) {
			retVal = false;
			Trace.getInstance().println("AbsObjectList:save", Trace.MAJOR, exception.toString());
			return retVal;
		}
		try {
			ostream = new ObjectOutputStream(fstream);
			ostream.writeObject(object);
		} catch (IOException exception) {
			retVal = false;
			Trace.getInstance().println("AbsObjectList:save", Trace.MAJOR, exception.toString());
		} finally {
			// Close errors are ignored and do not change the returned result.
			try {
				if (ostream != null)
					ostream.close();
				fstream.close();
			} catch (IOException exception) {
			}
		}
		return retVal;
	}

	/** Save all the objects in the list. */
	public boolean saveAll() {
		// Keeps saving the remaining objects after a failure, and returns false if any single save
		// failed.
		boolean retVal = true;
		for (Enumeration e = elements(); e.hasMoreElements();) {
			FileObjectInterface object = (FileObjectInterface) e.nextElement();
			if (!save(object))
				retVal = false;
		}
		return retVal;
	}

	/** Delete all the objects in the list */
	public void deleteAll() {
		// Deletes only the files; the objects stay in the list.
		for (Enumeration e = elements(); e.hasMoreElements();) {
			FileObjectInterface object = (FileObjectInterface) e.nextElement();
			delete(object);
		}
	}

	/** Delete the file for an object. */
	public void delete(FileObjectInterface object) {
		File file;

		file = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + getDirectoryName() + System.getProperty("file.separator") + object.getName() + getFileExtension());

		// A missing file is only traced, not reported to the caller.
		if (file.exists())
			file.delete();
		else
			Trace.getInstance().println("AbsObjectList", Trace.MAJOR, "Unable to Delete File: " + object.getName());
	}

	/** Implement this so the list can be cloned. */
	public Vector clone() {
		// Returns a Vector of cloned elements, not an AbsObjectList.
		Vector clonedList = new Vector();
		for (Enumeration e = elements(); e.hasMoreElements();) {
			FileObjectInterface object = (FileObjectInterface) e.nextElement();
			clonedList.addElement(object.clone());
		}
		return clonedList;
	}
}
