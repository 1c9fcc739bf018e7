/*
 * Modal dialog for adding a host, or for editing one when built with an existing element. The name
 * and address fields can each be filled from the other through synchronous InetAddress lookups.
 * The two lookup buttons are enabled by key-release handlers only while one field has text and the
 * other is empty. OK resolves whichever field is missing, then either removes the edited host's
 * old entries by its old address and rewrites the element, or rejects a duplicate address and
 * creates a new element. Finally it registers the element with the host list and the host browser.
 * Help picks a page from the title prefix.
 */
package com.hp.Sentinalv0101.hostTable;

import com.hp.Sentinalv0101.commonComponents.AlphaNumericDocument;
import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.systemTable.SystemElement;
import com.hp.Sentinalv0101.util.Mediator;
import com.symantec.itools.awt.GridBagConstraintsD;
import com.symantec.itools.javax.swing.borders.LineBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class AddHostDialog extends JDialog 
{
	/**
	 * Holds the element being edited, or the element created by OK when adding.
	 */
	private HostElement hostElement;
	/**
	 * Holds a clone of the edited host, taken before any change. It stays null when adding.
	 */
	private HostElement oldElement;
	/**
	 * Set only by the edit constructor; it selects the rename path in okButton_actionPerformed.
	 */
	private boolean updateHost;
	/**
	 * True while a name-to-address lookup runs; during that time the host field's key handler
	 * leaves the address button unchanged.
	 */
	private boolean searchingForAddress;
	private boolean searchingForHostName;
	/**
	 * Kept so helpButton_actionPerformed can choose a page from its prefix.
	 */
	private String title;

    public AddHostDialog(JFrame parent, String name)
	{
		super(parent);
		this.title = name;
		oldElement = null;
		setResizable(false);
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		// Because the dialog is modal, showing it blocks the caller until the dialog is hidden.
		setModal(true);
		getContentPane().setLayout(new BorderLayout(0,0));
		setSize(363,216);
		setVisible(false);
		mainPanel.setBorder(lineBorder1);
		mainPanel.setLayout(new BorderLayout(0,0));
		getContentPane().add("Center", mainPanel);
		// A null layout means the setBounds calls below give absolute positions inside the panel.
		infoPanel.setLayout(null);
		mainPanel.add("Center", infoPanel);
		hostNameLabel.setText("Host Name");
		infoPanel.add(hostNameLabel);
		hostNameLabel.setBounds(69,26,62,23);
		infoPanel.add(hostNameTextField);
		hostNameTextField.setBounds(146,26,146,23);
		addressLabel.setText("IP Address");
		infoPanel.add(addressLabel);
		addressLabel.setBounds(69,59,62,23);
		infoPanel.add(addressTextField);
		addressTextField.setBounds(146,57,146,23);
		tagLabel.setText("Tag");
		infoPanel.add(tagLabel);
		tagLabel.setBounds(69,88,21,23);
		tagComboBox.setEditable(true);
		infoPanel.add(tagComboBox);
		tagComboBox.setBounds(146,88,146,23);
		ActionButtonPanel.setLayout(new GridBagLayout());
		mainPanel.add("South", ActionButtonPanel);
		setHostButton.setText("Set Host Name");
		setHostButton.setActionCommand("Set Host Name");
		setHostButton.setEnabled(false);
		ActionButtonPanel.add(setHostButton, new GridBagConstraintsD(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(5,50,10,0),0,0));
		setAddressButton.setText("Set IP Address");
		setAddressButton.setActionCommand("Set IP Address");
		setAddressButton.setEnabled(false);
		ActionButtonPanel.add(setAddressButton, new GridBagConstraintsD(1,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(5,5,10,50),0,0));
		buttonPanel.setLayout(new GridBagLayout());
		getContentPane().add("South", buttonPanel);
		okButton.setText("OK");
		okButton.setActionCommand("Ok");
		buttonPanel.add(okButton, new GridBagConstraintsD(0,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(10,20,5,10),0,0));
		cancelButton.setText("Cancel");
		cancelButton.setActionCommand("Cancel");
		buttonPanel.add(cancelButton, new GridBagConstraintsD(1,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(10,10,5,0),0,0));
		helpButton.setText("Help");
		helpButton.setActionCommand("Help");
		buttonPanel.add(helpButton, new GridBagConstraintsD(2,0,1,1,1.0,1.0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(10,5,5,10),0,0));
		setTitle("AddHostDialog");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		hostNameTextField.addActionListener(lSymAction);
		SymKey aSymKey = new SymKey(this);
		hostNameTextField.addKeyListener(aSymKey);
		addressTextField.addActionListener(lSymAction);
		addressTextField.addKeyListener(aSymKey);
		setAddressButton.addActionListener(lSymAction);
		setHostButton.addActionListener(lSymAction);
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		helpButton.addActionListener(lSymAction);

		hostNameTextField.setDocument(new AlphaNumericDocument());
		// The custom documents are installed here, before the edit constructor calls setText. The
		// stored name and address therefore pass through these filters too.
		addressTextField.setDocument(new IPAddressDocument(this));
		setTitle(name);
		setLocationRelativeTo(parent);
		// The tag list is loaded from HostTagList, and the edit is left blank until the edit
		// constructor selects the host's tag.
		tagComboBox.setValues(HostTagList.getInstance().toArray());
		tagComboBox.addAllItemsToList();
		tagComboBox.setSelectedItem("");
		tagComboBox.setMaximumRowCount(5);
	}

    public AddHostDialog(JFrame parent,String name,HostElement host)
	{
		// Chaining to the two-argument constructor builds all components and filters first, so the
		// field setup below works on a ready dialog.
		this(parent,name);
		hostElement = host;
		oldElement = (HostElement)host.clone();
		updateHost = true;
		// The columns hold the name at index 1, the address at 2 and the tag at 3. Column 0 holds
		// the Boolean that OK tests.
		hostNameTextField.setText((String)host.getColumnData(1));
		addressTextField.setText((String)host.getColumnData(2));
		tagComboBox.setSelectedItem(host.getColumnData(3));
	}

	public void addNotify()
	{
		// The size is captured before the peer exists, because insets are only meaningful after
		// super.addNotify. For example, 363x216 with insets of 4 and 23 at the top becomes
		// 371x243.
		Dimension size = getSize();

		super.addNotify();
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			// Each content-pane child is shifted down and right by the top and left insets.
			components[i].setLocation(p);
		}
		// The flag is set after the adjustment, so later addNotify calls return early and do not
		// grow or shift the dialog again.
		fComponentsAdjusted = true;
	}
    
	// Used by addNotify
	boolean fComponentsAdjusted = false;


	public void setVisible(boolean b)
	{
		if(b)
		{
			// Every show moves the dialog to (50,50), which overrides the placement made by
			// setLocationRelativeTo in the constructor.
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	JPanel mainPanel = new JPanel();
	JPanel infoPanel = new JPanel();
    
	JLabel hostNameLabel = new JLabel();
	JTextField hostNameTextField = new JTextField();
	JLabel addressLabel = new JLabel();
	JTextField addressTextField = new JTextField();
	JLabel tagLabel = new JLabel();
	LookAheadComboBox tagComboBox = new LookAheadComboBox();

	JPanel ActionButtonPanel = new JPanel();
	JButton setHostButton = new JButton();
	JButton setAddressButton = new JButton();
    
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JButton helpButton = new JButton();
	LineBorder lineBorder1 = new LineBorder();

	/**
	 * One shared instance dispatches on source identity. Enter in either text field, as well as
	 * every button click, arrives here.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == hostNameTextField)
				hostNameTextField_actionPerformed(event);
			else if (object == addressTextField)
				addressTextField_actionPerformed(event);
			else if (object == setAddressButton)
				setAddressButton_actionPerformed(event);
			else if (object == setHostButton)
				setHostButton_actionPerformed(event);
			else if (object == okButton)
				okButton_actionPerformed(event);
			else if (object == cancelButton)
				cancelButton_actionPerformed(event);
			else if (object == helpButton)
				helpButton_actionPerformed(event);
		}
	}


	static class SymKey extends KeyAdapter
	{
		private final AddHostDialog dialog;

		SymKey(AddHostDialog dialog)
		{
			this.dialog = dialog;
		}

		/**
		 * Key releases update the lookup buttons after each keystroke that has changed the text.
		 */
		public void keyReleased(KeyEvent event)
		{
			Object object = event.getSource();
			if (object == dialog.hostNameTextField)
				dialog.hostNameTextField_keyReleased(event);
			else if (object == dialog.addressTextField)
				dialog.addressTextField_keyReleased(event);
		}
	}
    
	static class SymWindow extends WindowAdapter
	{
		private final AddHostDialog dialog;

		SymWindow(AddHostDialog dialog)
		{
			this.dialog = dialog;
		}

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Only closing events from this dialog are handled.
			if (object == dialog)
				dialog.AddHostDialog_WindowClosing(event);
		}
	}

	/**
	 * Shared by the window close button, Cancel and a completed OK. It hides the dialog and then
	 * releases its resources.
	 */
	void AddHostDialog_WindowClosing(WindowEvent event)
	{
		setVisible(false);
		dispose();
	}
    
	/**
	 * The address button is enabled only when the name has text and the address is empty. For
	 * example, name "srv1" with an empty address enables it, and typing one digit into the address
	 * disables it again.
	 */
	void hostNameTextField_keyReleased(KeyEvent event)
	{
		//Only stop responding when searching for address
		String address = addressTextField.getText();
		String host = hostNameTextField.getText();
		if(host != null && !host.equals(""))
		{
			if(searchingForAddress)
			{
				return;
			}
			else if(address != null && !address.equals(""))
			{
				setAddressButton.setEnabled(false);
			}
			else//no address
			{
				setAddressButton.setEnabled(true);
			}
		}
		else//no host name
		{
			setAddressButton.setEnabled(false);
		}
	}
    
	/**
	 * Pressing Enter in the name field starts the address lookup, but only when the address field
	 * is still empty.
	 */
	void hostNameTextField_actionPerformed(ActionEvent event)
	{
		//if host no address then do setAddress
		String host = hostNameTextField.getText();
		String address = addressTextField.getText();
		if(host != null && !host.equals("") && (address == null || address.equals("")))
		{
			setAddressButton_actionPerformed(null);
		}
	}
    
	/**
	 * Mirrors the name field handler. The host button is enabled only when the address has text
	 * and the name is empty.
	 */
	void addressTextField_keyReleased(KeyEvent event)
	{
		//Only stop responding when searching for host name
		String address = addressTextField.getText();
		String host = hostNameTextField.getText();
		if(address != null && !address.equals(""))
		{
			if(searchingForHostName)
			{
				return;
			}
			else if(host != null && !host.equals(""))
			{
				setHostButton.setEnabled(false);
			}
			else//no host name
			{
				setHostButton.setEnabled(true);
			}
		}
		else//no address
		{
			setHostButton.setEnabled(false);
		}
	}
    
	/**
	 * Pressing Enter in the address field starts the reverse lookup, but only when the name field
	 * is empty.
	 */
	void addressTextField_actionPerformed(ActionEvent event)
	{
		//if address no host then do setHost
		String host = hostNameTextField.getText();
		String address = addressTextField.getText();
		if(address != null && !address.equals("") && (host == null || host.equals("")))
		{
			setHostButton_actionPerformed(null);
		}
	}
    
	void setAddressButton_actionPerformed(ActionEvent event)
	{
		// The field and button are disabled while the lookup runs. The lookup runs synchronously
		// on the calling thread, which is the event thread when a listener calls this method.
		addressTextField.setEnabled(false);
		setAddressButton.setEnabled(false);

		searchingForAddress = true;

		//Get IP address from hostname
		String host = hostNameTextField.getText();

		if(host == null || host.equals(""))
		{
			return;//This should never happen
		}

		InetAddress address = null;
		String addressString = null;
		InetAddress[] addressList = null;

		try
		{
			// getAllByName returns every address for the name. Only exactly one address fills the
			// field; with two, for example, the field is cleared and both addresses are listed,
			// one per line.
			addressList = InetAddress.getAllByName(host);

			//InetAddress returned after successful query
			if(addressList.length != 1)
			{
				addressTextField.setText("");
				StringBuffer addressBuffer = new StringBuffer();
				for(int i = 0; i < addressList.length; i++)
				{
					addressString = addressList[i].getHostAddress();
					addressBuffer.append(addressString + "\n");
				}
				JOptionPane.showMessageDialog(this,
								"Host Name \"" + host + "\" resolves to more than one IP address.\n" +
								"You must manually enter one of the following:\n" + addressBuffer,
								"Add Host Error",
								JOptionPane.ERROR_MESSAGE);
				// Returning from inside the try still runs the finally block below.
				return;
			}

			//fill IP Address textfield
			addressString = addressList[0].getHostAddress();
			if(addressString != null)
			{
				addressTextField.setText(addressString);
				setAddressButton.setEnabled(false);
			}
		}
		catch(UnknownHostException e)
		{
			addressTextField.setText("");
			JOptionPane.showMessageDialog(this,
							"Unknown IP Address - unable to resolve Host Name",
							"Add Host Error",
							JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally
		{
			addressTextField.setEnabled(true);
			// After success the field holds an address, so the button stays disabled. After a
			// failure the field is empty, so the button is enabled again.
			setAddressButton.setEnabled(addressTextField.getText().equals(""));
			searchingForAddress = false;
		}
	}
    
	void setHostButton_actionPerformed(ActionEvent event)
	{
		hostNameTextField.setEnabled(false);
		setHostButton.setEnabled(false);

		String hostName = null;
		String address = addressTextField.getText();
		if(address == null | address.equals(""))
		{
			return;//This should never happen
		}

		InetAddress inetAddress = null;

		try
		{
			// For a literal address, getByName parses the text, and getHostName then does the
			// reverse lookup. If that lookup fails, getHostName returns the address text itself.
			inetAddress = InetAddress.getByName(address);
			hostName = inetAddress.getHostName();
			if(hostName != null)
			{
				hostNameTextField.setText(hostName);
				setHostButton.setEnabled(false);
			}
		}
		catch(UnknownHostException e)
		{
			hostNameTextField.setText("");
			JOptionPane.showMessageDialog(this,
							"Unknown Host - unable to resolve IP Address",
							"Add Host Error",
							JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally
		{
			hostNameTextField.setEnabled(true);
			// As in the address lookup, the button ends up enabled only when the name field is
			// still empty.
			setHostButton.setEnabled(hostNameTextField.getText().equals(""));
			searchingForHostName = false;
		}
	}
    
	/**
	 * Filters the address field character by character. It does not check dotted-quad structure,
	 * so text such as "1..2" is accepted.
	 */
	private static class IPAddressDocument extends PlainDocument
	{
		private final AddHostDialog dialog;

		private IPAddressDocument(AddHostDialog dialog)
		{
			this.dialog = dialog;
		}

		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			if (str == null)
			{
				return;
			}
	
			// check for valid characters
			for (int x = 0; x < str.length(); x++)
			{
				char c = str.charAt(x);
				if (!Character.isDigit(c) && (c != '.'))
				{
					// beep once and reject the whole insertion
					Toolkit.getDefaultToolkit().beep();
					return;
				}
			}
			super.insertString(offs, str, a);
		}
	}
    
	private void okButton_actionPerformed(ActionEvent event)
	{
       String host = hostNameTextField.getText();
       String address = addressTextField.getText();
       String tag = (String)tagComboBox.getSelectedItem();
       

		// At least one of host name and address is required
		if((host == null || host.equals("")) && (address == null || address.equals("")))
		{
			//Inform user both fields are blank
			JOptionPane.showMessageDialog(this,
							"Host Name and IP Address must be provided",
							"Add Host Error",
							JOptionPane.ERROR_MESSAGE);
			//throw away event
			return;
		}
		else//user is may be using Auto Detection
		{
			// The address is resolved before the name. If a lookup leaves its field empty, OK
			// returns and the dialog stays open for correction.
			if(address == null || address.equals(""))
			{
				setAddressButton_actionPerformed(null);
				// The address is re-read because the lookup writes its result into the text field
				// rather than returning it.
				address = addressTextField.getText();
				if(address == null || address.equals(""))
				{
					//Just throw away event
					return;
				}
			}
			if(host == null || host.equals(""))
			{
				setHostButton_actionPerformed(null);
				host = hostNameTextField.getText();
				if(host == null || host.equals(""))
				{
					//Just throw away event
					return;
				}
			}
 		}

		//Check whether this is an update to an existing host
		//or a new non-existing host
		if(updateHost)//this operation will either be about renaming an existing host
		{          //that may or may not have its address changed
			// On the edit path the dialog hides before the old entries are removed. The uniqueness
			// check of the add path is not applied here.
			setVisible(false);
			// Old table entries and the network node are matched on column 2, so they are deleted
			// while it still holds the old address, before the new values are written.
			if(((Boolean)hostElement.getColumnData(0)).booleanValue())//handle the network node
			{
				NetworkNodeManager.getInstance().deleteEntry((String)(hostElement.getColumnData(2)));
			}
			HostList.getInstance().remove(hostElement);
			Mediator.getInstance().getHostListManager().getBrowser().deleteEntry(2,(String)(hostElement.getColumnData(2)));
			Mediator.getInstance().getSystemManager().getBrowser().deleteEntry(2,(String)(hostElement.getColumnData(2)));

			// The same element object is updated in place and re-added to the list and the table
			// below.
			hostElement.setColumnData(1,host);
			hostElement.setColumnData(2,address);
			hostElement.setColumnData(3,tag);
		}
		else//this is about adding a new host to the gui
		{
			// Duplicate addresses are checked against HostList only when adding.
			if(HostList.getInstance().contains(address))
			{
				JOptionPane.showMessageDialog(this,
								"IP Address must be unique",
								"Add Host Error",
								JOptionPane.ERROR_MESSAGE);
				//Just throw away event
				return;
			}
			setVisible(false);
			// The new element is built with false as its first argument, and the selected tag is
			// read again from the combo box.
			hostElement = new HostElement(false,host,address,(String)tagComboBox.getSelectedItem());
		}

		//Add host name sort list
		HostList.getInstance().add(hostElement);

		// Add the new node to the table
		Mediator.getInstance().getHostListManager().getBrowser().addEntry(hostElement,true);
		// Marks the host table as having changed entries after the addition.
		Mediator.getInstance().getHostListManager().getBrowser().getEventTable().setEntriesChanged(true);

		// Only elements whose column 0 is true get a network node, a system table row and a status
		// poll request.
		if (((Boolean) hostElement.getColumnData(0)).booleanValue())
		{
			//add to network manager
			NetworkNodeManager.getInstance().addNetworkNode(address,host);
			//Add System Table entry
			Mediator.getInstance().getSystemManager().getBrowser().addEntry(new SystemElement(hostElement),true);

			//Request a status update for the host
			Mediator.getInstance().getSystemManager().sendStatusPollMessage(address);
		}
		// Both the add and the edit path end by hiding and disposing the dialog.
		AddHostDialog_WindowClosing(null);
	}
    
	void cancelButton_actionPerformed(ActionEvent event)
	{
		AddHostDialog_WindowClosing(null);
	}
    
	void helpButton_actionPerformed(ActionEvent event)
	{
		// Titles starting with "Edit" open the page on modifying a host. "Add" titles, and any
		// other title, open the page on adding hosts.
		if(title.startsWith("Add"))
		{
			Mediator.getInstance().displayHelpPage("C6_AddingNewHosts",this);
		}
		else if(title.startsWith("Edit"))
		{
			Mediator.getInstance().displayHelpPage("C6_ModifyingAHost",this);
		}
		else
		{
			Mediator.getInstance().displayHelpPage("C6_AddingNewHosts",this);
		}

	}
}
