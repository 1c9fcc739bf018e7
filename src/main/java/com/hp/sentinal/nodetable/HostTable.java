/*
 * Shows the host table and edits its rows: a host column, an IP column with its own text field
 * editor and a tag column with an editable combo box. Row actions (insert, delete, clear, set tag,
 * resolve host or address) go to the HostTableModel and stop at the first selected row whose
 * change lock is set, so hosts with a running program are not altered. Locks are set and cleared
 * by UpdateListener when it receives RUN_START and RUN_STOP events carrying node names. Files are
 * picked in the "config" directory and the chosen name is kept in the "hosts_fn" property before
 * the model loads or saves. Registered listeners get UPDATE_ALL after a file load.
 */
package com.hp.sentinal.nodetable;

import com.hp.sentinal.util.ExtensionFileFilter;
import com.hp.sentinal.util.HostTableSortComparator;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.SortComparatorInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class HostTable extends NodeTable {
    HostTableModel ht = null;
    HostTable this_table = this;
    private Vector actionListeners = new Vector();

    /**
     * Kept as fields so stopEdits and cancelEdits can end an edit in whichever of the three
     * columns is open.
     */
    DefaultCellEditor tag_editor = null;
    DefaultCellEditor ip_editor = null;
    DefaultCellEditor host_editor = null;


    // host, address and tag columns
    private static final int[] columns = {
        0,
        1,
        2
    };


    public HostTable() {
        super();

        // The model is given this table and becomes the source for every row operation below.
        ht = new HostTableModel(this);
        setModel(ht);

        // set the cell editors
        host_editor =
            (DefaultCellEditor)getDefaultEditor(getColumnModel().getColumn(
                0).getClass());

        TableColumn col = getColumnModel().getColumn(2);
        JComboBox cb = ht.getTagCombo();
        // Editable so a user can type a tag that is not yet in the combo's list.
        cb.setEditable(true);
        // need to setup custom tool tip handling
        DefaultTableCellRenderer cellR = new DefaultTableCellRenderer();
        cellR.setToolTipText("Click for combo box");
        col.setCellRenderer(cellR);
        // The header renderer is null when the column uses the table's default one; instanceof is
        // then false and no header tooltip is set.
        TableCellRenderer tableR = col.getHeaderRenderer();
        if(tableR instanceof DefaultTableCellRenderer)
          ((DefaultTableCellRenderer)tableR).setToolTipText("Click the tag cell to see a list of choices");

        tag_editor = new DefaultCellEditor(cb);
        col.setCellEditor(tag_editor);

        IpTextField ip_field = new IpTextField();
        ip_editor = new DefaultCellEditor(ip_field);
        getColumnModel().getColumn(1).setCellEditor(ip_editor);

        Props.putProperty("hosts_fn", Props.getProperty("hosts_fn"));
    }


    public String[] getHostNameList() {
        return ht.getHostNameList();
    }

    public String[] getIPAddressList() {
        return ht.getIPAddressList();
    }


    public SortComparatorInterface getComparator(
        int column,
        boolean ascending) {
        return (
            SortComparatorInterface)(new HostTableSortComparator(
                column,
                ascending));
    }


    /**
     * The prompt is prefilled with the last search text; Cancel returns null and an empty entry is
     * ignored, leaving find_text and find_row unchanged.
     */
    public void find(Component parent) {
        String fields = null;

        fields =
            (String)JOptionPane.showInputDialog(
                parent,
                "Enter string: ",
                "Find",
                JOptionPane.INFORMATION_MESSAGE,
                null,
                null,
                find_text);
        if (fields != null && fields.length() > 0) {
            find_text = fields;
            // Searches the three listed columns from row 0, and a negative result means no match;
            // the found row is kept in find_row so findNext can continue after it.
            find_row = nt.find(columns, find_text, 0);
            if (find_row >= 0) {
                setRowSelectionInterval(find_row, find_row);
            } else {
                JOptionPane.showMessageDialog(
                    getRootPane(),
                    find_text + " not found",
                    "Find Error",
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }


    public void findNext() {
        // Starts one past the last hit; with matches at rows 2 and 7, find selects 2, findNext
        // selects 7, and a further call reports nothing more while find_row stays at 7.
        int r = nt.find(columns, find_text, find_row + 1);
        if (r >= 0) {
            find_row = r;
            setRowSelectionInterval(find_row, find_row);
        } else {
            JOptionPane.showMessageDialog(
                getRootPane(),
                "No more instances of " + find_text + "  found",
                "Find Error",
                JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Paints a cell yellow when its row's node error is not NO_ERROR; that color wins over the
     * selection highlight, so error rows stay yellow even when selected.
     */
    static class IpErrorRenderer extends JLabel implements TableCellRenderer {
        private final HostTable parent;

        public IpErrorRenderer(HostTable pt) {
            super();
            parent = pt;
            // A JLabel is not opaque by default, so without this setBackground would not be
            // painted.
            setOpaque(true); //MUST do this for background to show up.
            Font f = getFont();
            setFont(new Font(f.getName(), Font.PLAIN, f.getSize()));
            setForeground(Color.black);
        }


        public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
            boolean is_error = true;
            if (parent.ht.getNodeError(row)
                != HostElement.NO_ERROR) {
                setBackground(Color.yellow);
            } else {
                setBackground(table.getBackground());
                is_error = false;
            }
            // The cell value must be a String or the cast throws.
            setText((String)value);
            if (isSelected && !is_error) {
                setBackground(table.getSelectionBackground());
            }

            return this;
        }
    }


    /**
     * Commits any open edit in the host, IP or tag column.
     */
    public void stopEdits() {
        tag_editor.stopCellEditing();
        ip_editor.stopCellEditing();
        host_editor.stopCellEditing();
    }


    /**
     * Discards any open edit; each row operation calls this first so no editor stays open over
     * rows that are about to change.
     */
    public void cancelEdits() {
        tag_editor.cancelCellEditing();
        ip_editor.cancelCellEditing();
        host_editor.cancelCellEditing();
    }


    /**
     * With an empty model one row goes in at 0; with a selection a row is inserted at each
     * selected index in ascending order and the span from the first to the last of those indexes
     * is selected; otherwise a row is appended at the end.
     */
    public void insertRows() {
        cancelEdits();

        int rows[] = getSelectedRows();
        if (ht.getRowCount() == 0) {
            ht.insertRow(0);
            setRowSelectionInterval(0,0);
        } else if (rows != null && rows.length != 0) {
            clearSelection();
            for (int i = 0; i < rows.length; ++i) {
                ht.insertRow(rows[i]);
            }
            setRowSelectionInterval(rows[0], rows[rows.length - 1]);
        } else {
            int r = ht.getRowCount();
            if (r < 0) {
                r = 0;
            }
            ht.insertRow(r);
            setRowSelectionInterval(r,r);
        }
    }


    /**
     * Works from the highest selected index down, so with rows 1 and 3 selected, deleting 3 first
     * leaves row 1 at its index. It stops at the first locked row: rows above it are already
     * deleted, rows below it stay.
     */
    public void deleteRows() {
        int i;
        cancelEdits();
        int rows[] = getSelectedRows();
        if (rows != null && rows.length != 0) {
            // must back up to avoid missing rows
            for (i = rows.length - 1; i >= 0; --i) {
                // check to see if the program is running
                if (ht.getChangeLock(rows[i])) {
                    JOptionPane.showMessageDialog(
                        getRootPane(),
                        "Program running at address: "
                            + (String)getValueAt(rows[i], ht.AddressCol),
                        "Host Delete Error",
                        JOptionPane.ERROR_MESSAGE);
                    break;
                } else {
                    ht.deleteRow(rows[i]);
                }
            }
        }
    }


    /**
     * Same downward order and early stop as deleteRows; the dialog is wrapped so any exception it
     * throws is ignored.
     */
    public void clearRows() {
        int i;
        cancelEdits();

        int rows[] = getSelectedRows();
        if (rows != null && rows.length != 0) {
            for (i = rows.length - 1; i >= 0; --i) {
                // check to see if the program is running
                if (ht.getChangeLock(rows[i])) {
                    try {
                        JOptionPane.showMessageDialog(
                            getRootPane(),
                            "Program running at address: "
                                + (String)getValueAt(rows[i], ht.AddressCol),
                            "Host Clear Error",
                            JOptionPane.ERROR_MESSAGE);
                    } catch (Exception ex) {
                    }
                    break;
                } else {
                    ht.clearRow(rows[i]);
                }
            }
        }
    }


    /**
     * Tags rows in ascending order and stops at the first locked row, so selected rows before it
     * keep the new tag and rows after it do not.
     */
    public void setTag(String sval) {
        int i;
        int rows[] = getSelectedRows();
        if (rows != null && rows.length != 0) {
            for (i = 0; i < rows.length; ++i) {
                // check to see if the program is running
                if (ht.getChangeLock(rows[i])) {
                    try {
                        JOptionPane.showMessageDialog(
                            getRootPane(),
                            "Program running at address: "
                                + (String)getValueAt(rows[i], ht.AddressCol),
                            "Host Set Tag Error",
                            JOptionPane.ERROR_MESSAGE);
                    } catch (Exception ex) {
                    }
                    break;
                } else {
                    ht.setTag(sval, rows[i]);
                }
            }
        }
    }


    /**
     * Cancel yields null and an empty entry is ignored, so neither changes any tag.
     */
    public void setTag() {
        cancelEdits();
        String sval = null;
        try {
            sval = JOptionPane.showInputDialog(
                getRootPane(),
                "Enter Tag:",
                "Set Tag",
                JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
        }

        if (sval != null && sval.length() > 0) {
            setTag(sval);
        }
    }


    /**
     * The chooser starts in "config" relative to the working directory and preselects the last
     * used file if it is still there.
     */
    public void loadFile() {
        final JFileChooser fc = new JFileChooser("config");
        fc.setFileFilter(new ExtensionFileFilter(".hosts", "Host Files"));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        File file = new File("config", Props.getProperty("hosts_fn"));
        if (file.exists())
            fc.setSelectedFile(file);

        int option = fc.showOpenDialog(this.getRootPane());
        if (option == JFileChooser.APPROVE_OPTION) {
            // set the last used filename
            Props.putProperty("hosts_fn", fc.getSelectedFile().getName());
            ht.restoreData();
            // Listeners are told to refresh after the model has reloaded.
            fireActionPerformed("UPDATE_ALL");
        }
    }


    /**
     * Returns whatever the model's save reports.
     */
    public boolean saveData() {
        return ht.saveData();
    }

    public boolean isDataChanged() {
        return ht.isDataChanged();
    }

    public void restoreData() {
        ht.restoreData();
    }

    /**
     * Clears the selection first so that afterward only the locked rows are selected; returns
     * false if any row is locked, after one message.
     */
    public boolean checkData() {
        int i;
        boolean has_error = false;
        clearSelection();

        // first test to see if programs are running
        for (i = 0; i < ht.getRowCount(); i++) {
            if (ht.getChangeLock(i)) {
                has_error = true;
                addRowSelectionInterval(i, i);
            }
        }
        if (has_error) {
            try {
                JOptionPane.showMessageDialog(
                    getRootPane(),
                    "Program running",
                    "Host Input Error",
                    JOptionPane.ERROR_MESSAGE);
            } catch (Exception ex) {
            }
        }
        return (!has_error);
    }


    /**
     * Returns true when the user cancels, so only a failed save from the model yields false.
     */
    public boolean saveFile() {
        final JFileChooser fc = new JFileChooser("config");
        fc.setFileFilter(new ExtensionFileFilter(".hosts", "Host Files"));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        File file = new File("config", Props.getProperty("hosts_fn"));
        if (file.exists())
            fc.setSelectedFile(file);

        int option = fc.showSaveDialog(this.getRootPane());
        if (option == JFileChooser.APPROVE_OPTION) {
            Props.putProperty("hosts_fn", fc.getSelectedFile().getName());
            return saveData();
        }
        return true;
    }


    /**
     * For each selected row, looks up a host name from the address column and writes it into the
     * host column; empty addresses are skipped and lookup failures leave the row unchanged. If
     * reverse lookup finds no name, getHostName gives back the address text, which is then
     * written. Lookups run on the calling thread.
     */
    public void setHost() {
        cancelEdits();

        int rows[] = getSelectedRows();
        if (rows != null && rows.length != 0) {
            String ip = null;
            String host = null;

            for (int i = 0; i < rows.length; ++i) {
                if (ht.getChangeLock(rows[i])) {
                    try {
                        JOptionPane.showMessageDialog(
                            getRootPane(),
                            "Program running at address: "
                                + (String)getValueAt(rows[i], ht.AddressCol),
                            "Host Set Host Error",
                            JOptionPane.ERROR_MESSAGE);
                    } catch (Exception e) {
                    }
                    break;
                } else {
                    ip = (String)getValueAt(rows[i], ht.AddressCol);
                    host = null;
                    if (ip.length() > 0) {
                        try {
                            host = InetAddress.getByName(ip).getHostName();
                            if (host != null) {
                                setValueAt(host, rows[i], ht.HostCol);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }


    /**
     * The reverse of setHost: resolves each selected row's host name to its textual IP address and
     * writes it into the address column, skipping empty names and ignoring lookup failures.
     */
    public void setIpAddr() {
        cancelEdits();

        int rows[] = getSelectedRows();
        if (rows != null && rows.length != 0) {
            String host = null;
            String ip = null;
            for (int i = 0; i < rows.length; ++i) {
                if (ht.getChangeLock(rows[i])) {
                    try {
                        JOptionPane.showMessageDialog(
                            getRootPane(),
                            "Program running at address: "
                                + (String)getValueAt(rows[i], ht.AddressCol),
                            "Host Set Host Error",
                            JOptionPane.ERROR_MESSAGE);
                    } catch (Exception e) {
                    }
                    break;
                } else {
                    host = (String)getValueAt(rows[i], ht.HostCol);
                    ip = null;
                    if (host.length() > 0) {
                        try {
                            ip = InetAddress.getByName(host).getHostAddress();
                            if (ip != null) {
                                setValueAt(ip, rows[i], ht.AddressCol);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }


    /** Listen for action events */
    public void addActionListener(ActionListener l) {
        // No duplicate check, so a listener added twice receives each event twice.
        actionListeners.addElement(l);
    }

    /** Fire action events with no host elements */
    public void fireActionPerformed(String command) {
        // Listeners are called in the order they were added, on the calling thread.
        ActionEvent e =
            new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
        for (int i = 0; i < actionListeners.size(); i++) {
            ((ActionListener)actionListeners.elementAt(i)).actionPerformed(e);
        }
    }

    /** Fire action events with a host element */
    public void fireHostActionPerformed(String command, HostElement he) {
        HostActionEvent e =
            new HostActionEvent(this, ActionEvent.ACTION_PERFORMED, command, he);
        for (int i = 0; i < actionListeners.size(); i++) {
            ((ActionListener)actionListeners.elementAt(i)).actionPerformed(e);
        }
    }


    /** Return the update listener inner class instance */
    public UpdateListener getActionListener() {
        // Each call creates a new listener instance.
        return (new UpdateListener());
    }

    public class UpdateListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            String cmd = evt.getActionCommand();
            // OP_START and OP_STOP, and any command not tested here, change nothing.
            if (cmd.equals("OP_START") || cmd.equals("OP_STOP")) {
                // nothing to do
            } else if (cmd.equals("RUN_START")) {
                // RUN_START and RUN_STOP events must be SystemActionEvents or the cast throws;
                // each named node is locked or unlocked in the model, which is what the row
                // operations above check.
                String[] nodes = ((SystemActionEvent)evt).getNodes();
                for (int i = 0; i < nodes.length; i++) {
                    ht.setChangeLock(true, nodes[i]);
                }
            } else if (cmd.equals("RUN_STOP")) {
                String[] nodes = ((SystemActionEvent)evt).getNodes();
                for (int i = 0; i < nodes.length; i++) {
                    ht.setChangeLock(false, nodes[i]);
                }
            }
        }
    }
}
