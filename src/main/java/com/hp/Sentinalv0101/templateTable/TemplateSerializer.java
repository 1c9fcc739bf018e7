/*
 * Writes eleven default Template objects with Java object serialization, each to its own file in a
 * directory under the working directory. The constructor does all the work. It builds the
 * destination path once. Then, for each template, it checks whether the file exists, and only if
 * it does not, it builds a Vector of TemplateProperty entries, wraps them in a Template with a
 * name and a description, writes that object and closes the file. The prefix fields and the
 * extension are shared by every step, and the templateName field is overwritten with each path in
 * turn. Any Exception stops the sequence and ends the program after a console pause.
 */
package com.hp.Sentinalv0101.templateTable;

import com.hp.Sentinalv0101.util.PropertyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Has no methods: constructing an instance is the only way to run the seeding, so each `new
 * TemplateSerializer()` repeats the existence checks and writes only the files that are absent at
 * that moment.
 */
public class TemplateSerializer {

	/**
	 * Appended to every prefix to form a file name, for example "logins" + ".template" gives
	 * "logins.template". Changing it makes files written under the old extension invisible to the
	 * existence checks, so a fresh set would be written beside them.
	 */
	private String extension = ".template";

	/**
	 * Each prefix is used twice, as the base of the file name and as the name passed to the
	 * Template constructor. Renaming one therefore changes both the file name and the stored
	 * template name, and a file left under the old name is not touched.
	 */
	String prefix_logins = "logins";
	String prefix_login_logout = "login_logout";
	String prefix_appendOnly_files = "appendOnly_files";
	String prefix_megaReadOnly = "megaReadOnly";
	String prefix_suid = "suid";
	String prefix_worldWritable = "worldWritable";
	String prefix_failedLogin = "failedLogin";
	String prefix_sulogFailedsu = "sulogFailedsu";
	String prefix_modify_non_owned_files = "modify_non_owned_files";
	String prefix_TOCTTOU = "TOCTTOU";
	String prefix_bufferOverflow = "bufferOverflow";

	/**
	 * Reused for every template path rather than held in a local variable. After a normal run it
	 * holds the bufferOverflow path, the last one checked. If an exception occurs, it holds the
	 * path that was being processed when the failure happened.
	 */
	String templateName;

	/**
	 * Runs the whole seeding sequence inside one try block. A failure on, say, the fifth template
	 * leaves the first four written and skips every template after it, because control jumps
	 * straight to the catch block.
	 */
	public TemplateSerializer() {

		String userDir = System.getProperty("user.dir");
		String fileSep = System.getProperty("file.separator");
		// Produces userDir/<templateDirectory>/ with the platform separator on both sides of the
		// property value, so each prefix can be appended directly. The path is relative to the
		// JVM's working directory at the time of construction, not to the code's location. If that
		// directory does not exist, FileOutputStream throws and the catch block ends the program.
		String pathDest = userDir + fileSep
				+ PropertyManager.getInstance().getProperty("templateDirectory")
				+ fileSep;

		// Serialize the default templates, skipping any that already exist
		try {

			// Only existence is tested, not content. An existing file, whatever it holds, is kept
			// as it is, so rerunning the constructor fills in only missing templates and never
			// resets a changed one.
			templateName = pathDest + prefix_logins + extension;
			if (!(new File(templateName)).exists()) {
				// Opening a FileOutputStream on the path creates the file, or truncates it if it
				// was created between the exists check and this line. From here on the file
				// exists, so an exception after this point still leaves a file that later runs
				// will skip.
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				// The attribute Vector's insertion order is the order the properties are stored in
				// the Template. Every template block builds a new Vector, so no template shares
				// its attribute list with another.
				Vector attributes = new Vector();
				Vector v = new Vector();
				v.addElement("root");
				v.addElement("ids");
				v.addElement("www");
				v.addElement("news");
				v.addElement("daemon");
				v.addElement("bin");
				v.addElement("sys");
				v.addElement("adm");
				v.addElement("uucp");
				v.addElement("lp");
				v.addElement("nuucp");
				v.addElement("hpdb");

				// Every list-valued property here, whether user names or paths, is built with 3 as
				// the first argument, the Vector as the value and an empty fifth argument. The
				// second argument is the key string that identifies the property within the
				// template.
				attributes.addElement(new TemplateProperty(
						3, "logins_user_list",
						"Notify when these users begin a session", v, ""));
				// Template takes the prefix as its name, a human-readable description and the
				// attribute Vector. The same three-argument shape is used for all eleven
				// templates.
				Template newTemplate = new Template(prefix_logins,
						"Monitor start of interactive sessions", attributes);
				objectStream.writeObject(newTemplate);
				// The flush pushes any bytes still buffered inside the ObjectOutputStream down to
				// the file stream before that stream is closed. Closing only the FileOutputStream
				// without this flush could leave the file holding a truncated object.
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_login_logout + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				Vector v = new Vector();
				// The list starts empty, so this template is written with a single property whose
				// value is a Vector with zero elements rather than null.
				attributes.addElement(new TemplateProperty(
						3, "login_logout_user_list",
						"Ignore these users", v, ""));
				Template newTemplate = new Template(prefix_login_logout,
						"Monitor logins/logouts", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_appendOnly_files + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				Vector v = new Vector();
				// Plain absolute paths, stored as Strings exactly as written. No check is made
				// here that any of them exists on the host.
				v.addElement("/var/adm/btmp");
				v.addElement("/var/adm/wtmp");
				v.addElement("/etc/btmp");
				v.addElement("/etc/wtmp");
				v.addElement("/var/adm/messages");
				v.addElement("/var/adm/syslog/mail.log");
				v.addElement("/var/adm/syslog/syslog.log");
				v.addElement("/var/adm/pacct");
				v.addElement("/var/adm/sulog");
				attributes.addElement(new TemplateProperty(
						3, "appendonlyFiles",
						"Files which should only be appended to", v, ""));
				Template newTemplate = new Template(prefix_appendOnly_files,
						"Changes to log files", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_megaReadOnly + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				Vector v = new Vector();
				v.addElement("/stand/vmunix");
				v.addElement("/stand/kernrel");
				v.addElement("/stand/bootconf");
				v.addElement("/etc/passwd");
				v.addElement("/etc/group");
				v.addElement("/.rhosts");
				v.addElement("/.shosts");
				v.addElement("/etc/hosts.equiv");
				v.addElement("/etc/hosts.allow");
				v.addElement("/etc/hosts.deny");
				v.addElement("/etc/inetd.conf");

				// The megaReadOnly template opens with four list properties built from four
				// separately named vectors (v, w, x, z): files to watch, files to ignore,
				// directories to watch and directories to ignore, in that order.
				attributes.addElement(new TemplateProperty(
						3,
						"read_only_files_to_watch",
						"Watch these files for modification/creation", v, ""));

				Vector w = new Vector();
				w.addElement("/etc/ptmp");
				w.addElement("/etc/.pwd.lock");
				w.addElement("/etc/utmp");
				w.addElement("/etc/utmpx");
				w.addElement("/etc/rc.log");

				attributes.addElement(new TemplateProperty(
						3,
						"read_only_files_to_not_watch", "Ignore these files", w,
						""));

				Vector x = new Vector();
				x.addElement("/etc");
				x.addElement("/bin");
				x.addElement("/sbin");
				x.addElement("/stand");
				x.addElement("/lib");
				x.addElement("/usr/bin");
				x.addElement("/opt");
				attributes.addElement(new TemplateProperty(
						3,
						"read_only_dirs_to_watch",
						"Watch these directories for modification", x, ""));

				Vector z = new Vector();
				z.addElement("/etc/opt/resmon/log/");
				z.addElement("/etc/opt/resmon/lock/");
				z.addElement("/etc/opt/resmon/pipe/");
				attributes
						.addElement(new TemplateProperty(
								3,
								"read_only_dirs_to_not_watch",
								"Ignore these directories", z, ""));

				// add program list one

				Vector tempv = new Vector();
				// Program lists come in pairs: a files_N property, followed by a prog_N property
				// that names the programs for that list. tempv is reassigned to a new Vector
				// before each property, so no two properties are handed the same list object, and
				// adding to one cannot reach another.
				tempv.addElement("/etc/lvmconf/lvm_lock$");
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_one",
						"Files modified by Program List 1", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/sbin/vgdisplay");
				tempv.addElement("/sbin/pvdisplay");
				tempv.addElement("/sbin/lvdisplay");
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_one",
						"Program List 1", tempv, ""));

				// add program list two

				tempv = new Vector();
				tempv.addElement("/etc/mnttab$");
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_two",
						"Files modified by Program List 2", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/usr/bin/nfsstat");
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_two",
						"Program List 2", tempv, ""));

				// add program list three

				tempv = new Vector();
				tempv.addElement("/stand/.cset_ALL.lock$");
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_three",
						"Files modified by Program List 3", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/usr/sbin/kmtune");
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_three",
						"Program List 3", tempv, ""));

				// add program list four

				tempv = new Vector();
				tempv.addElement("/etc/opt/resmon/log/");
				tempv.addElement("/etc/opt/resmon/lock/");
				tempv.addElement("/etc/opt/resmon/pipe/");
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_four",
						"Files modified by Program List 4", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/etc/opt/resmon/lbin/registrar");
				tempv.addElement("/etc/opt/resmon/lbin/p_client");
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_four",
						"Program List 4", tempv, ""));

				// add program list five

				tempv = new Vector();
				// Slots five to ten are written with empty Vectors so the template always carries
				// all ten pairs. That gives 4 + 10 × 2 = 24 properties in megaReadOnly, and a
				// reader can look up, for example, read_only_prog_seven even though it holds
				// nothing.
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_five",
						"Files modified by Program List 5", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_five",
						"Program List 5", tempv, ""));

				// add program list six

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_six",
						"Files modified by Program List 6", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_six",
						"Program List 6", tempv, ""));

				// add program list seven

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_seven",
						"Files modified by Program List 7", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_seven",
						"Program List 7", tempv, ""));

				// add program list eight

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_eight",
						"Files modified by Program List 8", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_eight",
						"Program List 8", tempv, ""));

				// add program list nine

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_nine",
						"Files modified by Program List 9", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_nine",
						"Program List 9", tempv, ""));

				// add program list ten

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_files_ten",
						"Files modified by Program List 10", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "read_only_prog_ten",
						"Program List 10", tempv, ""));

				Template newTemplate = new Template(prefix_megaReadOnly,
						"Modification of files/directories", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_suid + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				Vector v = new Vector();
				// User IDs are stored as decimal Strings, not integers, and this UID-list property
				// uses 1 as its first argument instead of 3.
				v.addElement("0");
				v.addElement("1");
				v.addElement("2");
				v.addElement("3");
				v.addElement("4");
				v.addElement("5");
				v.addElement("9");
				v.addElement("11");
				attributes.addElement(new TemplateProperty(
						1, "criticalUIDs",
						"List of critical user IDs to be monitored", v, ""));
				Template newTemplate = new Template(prefix_suid,
						"Creation of SetUID files", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_worldWritable + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				Vector v = new Vector();
				v.addElement("0");
				v.addElement("1");
				v.addElement("2");
				v.addElement("3");
				v.addElement("4");
				v.addElement("5");
				v.addElement("9");
				v.addElement("11");
				// The same eight UID Strings appear in the suid, worldWritable, TOCTTOU and
				// bufferOverflow templates, but each block builds its own Vector. Editing one
				// template's defaults therefore does not change the others.
				attributes.addElement(new TemplateProperty(
						1,
						"worldWritable_criticalUIDs",
						"List of critical user IDs to be monitored", v, ""));

				// Both exclude lists start empty. They are still added as properties, so the keys
				// exist in the template with zero entries.
				Vector w = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_excludeFiles", "Ignore these files", w,
						""));

				Vector x = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_excludeDirs",
						"Ignore these directories", x, ""));

				// add program list one

				Vector tempv = new Vector();
				// Only pair one has entries in this template. Pairs two to ten follow with empty
				// vectors, giving 3 + 10 × 2 = 23 properties in total.
				tempv.addElement("/dev/pts/");
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_one",
						"Files modified by Program List 1", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/usr/lbin/rlogind");
				tempv.addElement("/usr/lbin/telnetd");
				attributes.addElement(new TemplateProperty(
						3, "worldWritable_prog_one",
						"Program List 1", tempv, ""));

				// add program list two

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_two",
						"Files modified by Program List 2", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "worldWritable_prog_two",
						"Program List 2", tempv, ""));

				// add program list three

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_three",
						"Files modified by Program List 3", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "worldWritable_prog_three",
						"Program List 3", tempv, ""));

				// add program list four

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_four",
						"Files modified by Program List 4", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "worldWritable_prog_four",
						"Program List 4", tempv, ""));

				// add program list five

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_five",
						"Files modified by Program List 5", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "worldWritable_prog_five",
						"Program List 5", tempv, ""));

				// add program list six

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "worldWritable_files_six",
						"Files modified by Program List 6", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "worldWritable_prog_six",
						"Program List 6", tempv, ""));

				// add program list seven

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_seven",
						"Files modified by Program List 7", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_prog_seven",
						"Program List 7", tempv, ""));

				// add program list eight

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_eight",
						"Files modified by Program List 8", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_prog_eight",
						"Program List 8", tempv, ""));

				// add program list nine

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_nine",
						"Files modified by Program List 9", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_prog_nine",
						"Program List 9", tempv, ""));

				// add program list ten

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_files_ten",
						"Files modified by Program List 10", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3,
						"worldWritable_prog_ten",
						"Program List 10", tempv, ""));

				Template newTemplate = new Template(prefix_worldWritable,
						"Creation of world-writable files", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_failedLogin + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				// Properties built with 2 carry a single String value rather than a Vector, and
				// the fifth argument holds a unit label. Here it is empty because the value is a
				// plain count.
				attributes.addElement(new TemplateProperty(
						2, "maxFailedLogin",
						"Number of failures to exceed", "2", ""));
				// Numbers are stored as Strings ("10") with the unit kept apart in the last
				// argument ("seconds"). Code reading the value must parse it and apply the unit
				// itself.
				attributes.addElement(new TemplateProperty(
						2, "failInterval",
						"Time span to detect failures over", "10", "seconds"));
				attributes.addElement(new TemplateProperty(
						2, "WarningInterval",
						"Suppression period for reporting", "30", "seconds"));
				Template newTemplate = new Template(prefix_failedLogin,
						"Repeated failed logins", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_sulogFailedsu + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				attributes.addElement(new TemplateProperty(
						2, "maxFailedSu",
						"Number of failures to trigger on", "2", ""));
				// The key failInterval also appears in the failedLogin template, but there its
				// unit is "seconds" and here it is "hours". Each template keeps its own
				// properties, so the shared key does not clash.
				attributes.addElement(new TemplateProperty(
						2, "failInterval",
						"Time span to detect failures over", "24", "hours"));
				Template newTemplate = new Template(prefix_sulogFailedsu,
						"Repeated failed su commands", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_modify_non_owned_files + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				Vector v = new Vector();
				v.addElement("/dev/null");
				v.addElement("/etc/rc.log");
				v.addElement("/dev/tty");
				// The first two properties of this template are ignore lists, for full file paths
				// and for directories. They are built by reassigning v to a new Vector, in the
				// same way tempv is used for the program lists.
				attributes
						.addElement(new TemplateProperty(
								3,
								"modify_files_to_not_watch",
								"Ignore changes to these files (full path)", v,
								""));

				v = new Vector();
				v.addElement("/var/opt/OV/tmp/OpC");
				v.addElement("/var/spool/sockets/pwgr/client");
				attributes
						.addElement(new TemplateProperty(
								3,
								"modify_dirs_to_not_watch",
								"Ignore changes to these directories (full path)",
								v, ""));

				v = new Vector();
				// An empty UID list built with 1, so the ignore-UIDs key exists from the start
				// with no entries.
				attributes.addElement(new TemplateProperty(
						1, "modify_UIDs_to_ignore",
						"List of user IDs to be ignored", v, ""));

				// add program list one

				Vector tempv = new Vector();
				// Pairs one to four have entries, for example list two pairs three file entries
				// with one program. Pairs five to ten are empty, so this template ends with 3 + 10
				// × 2 = 23 properties, the same count as worldWritable.
				tempv.addElement("/var/adm/wtmp$");
				tempv.addElement("/dev/tty$");
				tempv.addElement("/dev/pts/");
				attributes.addElement(new TemplateProperty(
						3, "modify_files_one",
						"Files modified by Program List 1", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/usr/lbin/rlogind");
				tempv.addElement("/usr/bin/login");
				tempv.addElement("/usr/lbin/telnetd");
				tempv.addElement("/usr/lbin/ftpd");
				tempv.addElement("/usr/bin/tset");
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_one",
						"Program List 1", tempv, ""));

				// add program list two

				tempv = new Vector();
				tempv.addElement("/var/adm/sulog$");
				tempv.addElement("/dev/log$");
				tempv.addElement("/dev/tty$");
				attributes.addElement(new TemplateProperty(
						3, "modify_files_two",
						"Files modified by Program List 2", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/usr/bin/su");
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_two",
						"Program List 2", tempv, ""));

				// add program list three

				tempv = new Vector();
				tempv.addElement("/dev/diag/diag2$");
				tempv.addElement("/dev/dmem$");
				attributes.addElement(new TemplateProperty(
						3, "modify_files_three",
						"Files modified by Program List 3", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/usr/sbin/stm/uut/bin/sys/memlogd");
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_three",
						"Program List 3", tempv, ""));

				// add program list four

				tempv = new Vector();
				tempv.addElement("/var/mail/");
				attributes.addElement(new TemplateProperty(
						3, "modify_files_four",
						"Files modified by Program List 4", tempv, ""));

				tempv = new Vector();
				tempv.addElement("/usr/bin/rmail");
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_four",
						"Program List 4", tempv, ""));

				// add program list five

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_files_five",
						"Files modified by Program List 5", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_five",
						"Program List 5", tempv, ""));

				// add program list six

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_files_six",
						"Files modified by Program List 6", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_six",
						"Program List 6", tempv, ""));

				// add program list seven

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_files_seven",
						"Files modified by Program List 7", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_seven",
						"Program List 7", tempv, ""));

				// add program list eight

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_files_eight",
						"Files modified by Program List 8", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_eight",
						"Program List 8", tempv, ""));

				// add program list nine

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_files_nine",
						"Files modified by Program List 9", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_nine",
						"Program List 9", tempv, ""));

				// add program list ten

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_files_ten",
						"Files modified by Program List 10", tempv, ""));

				tempv = new Vector();
				attributes.addElement(new TemplateProperty(
						3, "modify_prog_ten",
						"Program List 10", tempv, ""));

				Template newTemplate = new Template(
						prefix_modify_non_owned_files,
						"Modification of another user's files", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_TOCTTOU + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				Vector v = new Vector();
				// The TOCTTOU template mixes property kinds: a UID list built with 1, a single
				// count built with 2 and a path list built with 3. It is the only template in the
				// file that uses all three.
				v.addElement("0");
				v.addElement("1");
				v.addElement("2");
				v.addElement("3");
				v.addElement("4");
				v.addElement("5");
				v.addElement("9");
				v.addElement("11");
				attributes.addElement(new TemplateProperty(
						1, "TOCTTOU_UIDList",
						"What user IDs to monitor for being attacked", v, ""));
				// The count "10" is stored as a String with an empty unit, following the same
				// pattern as the failure thresholds above.
				attributes.addElement(new TemplateProperty(
						2, "TOCTTOU_PIDcount",
						"How many paths to keep track of per process (0 is all)",
						"10", ""));

				Vector w = new Vector();
				attributes
						.addElement(new TemplateProperty(
								3,
								"TOCTTOU_files_to_ignore",
								"Ignore reference changes to these files (full path)",
								w, ""));
				Template newTemplate = new Template(prefix_TOCTTOU,
						"Race condition attacks", attributes);
				objectStream.writeObject(newTemplate);
				objectStream.flush();
				templateFile.close();
			}

			templateName = pathDest + prefix_bufferOverflow + extension;
			if (!(new File(templateName)).exists()) {
				FileOutputStream templateFile = new FileOutputStream(
						templateName);
				ObjectOutputStream objectStream = new ObjectOutputStream(
						templateFile);
				Vector attributes = new Vector();
				// The bufferOverflow template holds only this one UID list, so its attribute
				// Vector has a single entry.
				Vector v = new Vector();
				v.addElement("0");
				v.addElement("1");
				v.addElement("2");
				v.addElement("3");
				v.addElement("4");
				v.addElement("5");
				v.addElement("9");
				v.addElement("11");
				attributes
						.addElement(new TemplateProperty(
								1,
								"bufferOverflow_UIDList",
								"What user IDs to monitor for being attacked",
								v, ""));

				Template newTemplate = new Template(prefix_bufferOverflow,
						"Buffer overflow attacks", attributes);

				// The bufferOverflow template is the last one written. If execution reaches the
				// end of this block, every missing template has been created.
				objectStream.writeObject(newTemplate);
				objectStream.flush();

				templateFile.close();
			}

		} catch (Exception e) {
			// The stack trace and the message go to different streams, standard error and standard
			// output, so on a console they may appear out of order.
			e.printStackTrace();
			System.out.println("Error encountered: " + e.getMessage());
			System.out.println("Press any key to continue");
			try {
				// Blocks until at least one byte, usually a full line on a line-buffered console,
				// or end of input is available on standard input, so the message stays visible.
				// Any exception from the read is swallowed so the exit below still happens.
				System.in.read();
			} catch (Exception ex) {
			}
			// Ends the whole JVM with status 1, not just this constructor. The caller never
			// receives an instance after a failure, and any templates already written remain on
			// disk.
			System.exit(1);
		}
	}
}
