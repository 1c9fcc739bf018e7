package com.hp.Sentinalv0101.commonInterfaces;

import com.hp.Sentinalv0101.commonComponents.ExtensionFileFilter;
import com.hp.Sentinalv0101.commonComponents.GenericTextFileManager;
import com.hp.sentinal.customListChooser.Command;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Loads and saves a text file of one object per line through a GenericTextFileManager. A subclass
 * gives the directory files are chosen in, the chooser's filter, the names that may not be saved
 * over, and the step that turns a line into its object.
 */
public abstract class AbsTextFileManager {
	private JFrame frame;
	private String defaultFileName;
	private String fileExtension;
	/** the file name, the default one until a load with updateFilename picks another */
	private String fileName;
	private String alternateFileName;
	private GenericTextFileManager textFileManager;

	/** Return the object for one line of the file. */
	public abstract Object getObjectType(String line);

	/** Return the directory the file chooser opens in. */
	public abstract String getPathName();

	/** Return the filter of the file chooser. */
	public abstract ExtensionFileFilter getFileFilter();

	/** Return the names (or full paths) that may not be saved over, or null. */
	public abstract Vector getInvalidFileNameList();

	public AbsTextFileManager(JFrame frame, String defaultFileName, String fileExtension) {
		this.frame = frame;
		this.defaultFileName = defaultFileName;
		this.fileExtension = fileExtension;
		fileName = defaultFileName;
		textFileManager = new GenericTextFileManager(frame);
	}

	public String getDefaultFileName() {
		return defaultFileName;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setAlternateFileName(String name) {
		alternateFileName = name;
	}

	public String getAlternateFileName() {
		return alternateFileName;
	}

	public String getFileName(boolean includeExtension) {
		if (includeExtension)
			return fileName;
		return stripValidExtension(fileName);
	}

	/** Return the name without the file extension, if it ends with it. */
	public String stripValidExtension(String name) {
		if (name != null && fileExtension != null && name.endsWith(fileExtension))
			return name.substring(0, name.length() - fileExtension.length());
		return name;
	}

	/** Return the objects of the last load. */
	public Vector getData() {
		return textFileManager.getData();
	}

	/**
	 * Load the file root on a thread and run command when done. If root is a directory, null or
	 * empty, the user chooses the file first; nothing is loaded if the user cancels. With
	 * updateFilename the loaded file becomes the file name.
	 */
	public void loadFile(String root, String displayString, Command command, boolean updateFilename) {
		boolean chosen = mustChoose(root);
		String path = chosen ? chooseFile(root, true) : root;
		if (path == null)
			return;
		if (updateFilename)
			fileName = path;
		// A missing file is reported only when the user chose it.
		textFileManager.load(path, displayString, command, new LineCommand(), chosen);
	}

	/**
	 * Save data to the file root, one line per element. If root is a directory, null or empty,
	 * the user chooses the file first.
	 */
	public void saveFile(String root, Vector data, String displayString) {
		String path = mustChoose(root) ? chooseFile(root, false) : root;
		if (path == null)
			return;
		textFileManager.save(path, displayString, data);
	}

	/** Append obj as one line to the file. */
	public void saveObject(String file, Object obj) {
		textFileManager.save(file, obj);
	}

	private boolean mustChoose(String root) {
		return root == null || root.equals("") || new File(root).isDirectory();
	}

	/**
	 * Return the full path of the file the user chooses, or null if the user cancels or, to save,
	 * chooses a name that may not be saved over.
	 */
	private String chooseFile(String root, boolean open) {
		JFileChooser fileChooser = new JFileChooser((root == null || root.equals("")) ? getPathName() : root);
		fileChooser.setFileFilter(getFileFilter());
		int rc = open ? fileChooser.showOpenDialog(frame) : fileChooser.showSaveDialog(frame);
		if (rc != JFileChooser.APPROVE_OPTION)
			return null;
		File file = fileChooser.getSelectedFile();
		Vector invalidNames = getInvalidFileNameList();
		if (!open && invalidNames != null && (invalidNames.contains(file.getName()) || invalidNames.contains(file.getAbsolutePath()))) {
			JOptionPane.showMessageDialog(frame, "Can not save to file: \n\t" + file.getAbsolutePath(), "File Save Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return file.getAbsolutePath();
	}

	/** Hands each line read to getObjectType. */
	private class LineCommand implements ObjectCommand {
		public Object execute(String line) {
			return getObjectType(line);
		}
	}
}
