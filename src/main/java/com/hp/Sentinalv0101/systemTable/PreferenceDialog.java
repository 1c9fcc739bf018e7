package com.hp.Sentinalv0101.systemTable;

import com.hp.Sentinalv0101.commonComponents.NetworkNodeManager;
import com.hp.Sentinalv0101.util.Mediator;
import com.hp.Sentinalv0101.util.PropertyManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
* <code>PreferenceDialog</code> is a subclass of <code>JFrame</code>
*/
public class PreferenceDialog extends JFrame 
{
    /**
    *	Checkboxes for the Alert Browser columns.
    */
    private JCheckBox[] alertCheckBox;

    /**
    *	Checkboxes for the Error Browser columns.
    */
    private JCheckBox[] errorCheckBox;

    /**
    *	Checkboxes for the System Manager columns.
    */
    private JCheckBox[] systemCheckBox;

    /**
    *	Item listener shared by all checkboxes.
    */
    private SymItem lSymItem;

    /**
    *	Constructor.  Instantiate itself.
    */
    public PreferenceDialog()
    {
        super();
        setResizable(false);
        getContentPane().setLayout(new java.awt.BorderLayout(0, 0));
        setSize(419,387);
        // setVisible is overridden below, so the superclass method is called here to hide the
        // frame without writing its location under the "systemManager" key.
        super.setVisible(false);
        mainPanel.setLayout(new java.awt.GridBagLayout());
        getContentPane().add("Center", mainPanel);
        mainPanel.add(mainTabbedPane, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(10, 5, 5, 5), 0, 0));
        generalPanel.setLayout(new java.awt.GridBagLayout());
        mainTabbedPane.add(generalPanel);
        generalPanel.setBounds(2,27,404,297);
        generalPanel.setVisible(false);
        statusSynchCheckBox.setSelected(true);
        statusSynchCheckBox.setText("Automatic Startup Status Poll");
        statusSynchCheckBox.setActionCommand("Statup Status Synchronization");
        generalPanel.add(statusSynchCheckBox, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new java.awt.Insets(20, 20, 0, 0), 0, 0));
        alertSynchCheckBox.setSelected(true);
        alertSynchCheckBox.setText("Automatic Startup Alert Synchronization");
        alertSynchCheckBox.setActionCommand("Startup Alert Synchronization");
        generalPanel.add(alertSynchCheckBox, new com.symantec.itools.awt.GridBagConstraintsD(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new java.awt.Insets(5, 20, 0, 0), 0, 0));
        beepCheckBox.setSelected(true);
        beepCheckBox.setText("Beep on New Alerts");
        beepCheckBox.setActionCommand("Beep on New Intrusion Alerts");
        generalPanel.add(beepCheckBox, new com.symantec.itools.awt.GridBagConstraintsD(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new java.awt.Insets(25, 20, 0, 0), 0, 0));
        responseLabel.setText("Agent Response Timeout (Seconds)");
        generalPanel.add(responseLabel, new com.symantec.itools.awt.GridBagConstraintsD(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new java.awt.Insets(25, 20, 0, 0), 0, 10));
        timeoutTextField.setColumns(4);
        timeoutTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // This default is shown only until the first setVisible(true) installs a new document and
        // loads the stored value.
        timeoutTextField.setText("15");
        timeoutTextField.setAutoscrolls(false);
        generalPanel.add(timeoutTextField, new com.symantec.itools.awt.GridBagConstraintsD(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new java.awt.Insets(25, 10, 0, 0), 0, 10));
        browserSetupPanel.setLayout(new java.awt.GridBagLayout());
        mainTabbedPane.add(browserSetupPanel);
        browserSetupPanel.setBounds(2,27,404,297);
        browserSetupPanel.setVisible(false);
        browserSetupPanel.add(browserTabbedPane, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(15, 10, 10, 10), 0, 0));
        alertSetupPanel.setLayout(new java.awt.GridBagLayout());
        browserTabbedPane.add(alertSetupPanel);
        alertSetupPanel.setBounds(2,27,379,242);
        alertSetupPanel.setVisible(false);
        alertSetupScrollPane.setBorder(titledBorder1);
        alertSetupScrollPane.setOpaque(true);
        alertSetupPanel.add(alertSetupScrollPane, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(10, 5, 5, 5), 0, 0));
        // Zero rows with two columns lets the alert checkboxes wrap into as many rows as needed.
        // The error and system panels use a single column.
        alertCheckBoxPanel.setLayout(new java.awt.GridLayout(0, 2, 10, 0));
        alertSetupScrollPane.getViewport().add(alertCheckBoxPanel);
        alertCheckBoxPanel.setBounds(0,0,359,202);
        errorSetupPanel.setLayout(new java.awt.GridBagLayout());
        browserTabbedPane.add(errorSetupPanel);
        errorSetupPanel.setBounds(2,27,379,242);
        errorSetupPanel.setVisible(false);
        errorSetupScrollPane.setBorder(titledBorder1);
        errorSetupScrollPane.setOpaque(true);
        errorSetupPanel.add(errorSetupScrollPane, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(10, 5, 5, 5), 0, 0));
        errorCheckBoxPanel.setLayout(new java.awt.GridLayout(0, 1, 10, 0));
        errorSetupScrollPane.getViewport().add(errorCheckBoxPanel);
        errorCheckBoxPanel.setBounds(0,0,359,202);
        systemManagerSetupPanel.setLayout(new java.awt.GridBagLayout());
        browserTabbedPane.add(systemManagerSetupPanel);
        systemManagerSetupPanel.setBounds(2,27,379,242);
        systemManagerSetupPanel.setVisible(false);
        systemManagerSetupScrollPane.setBorder(titledBorder1);
        systemManagerSetupScrollPane.setOpaque(true);
        systemManagerSetupPanel.add(systemManagerSetupScrollPane, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(10, 5, 5, 5), 0, 0));
        systemCheckBoxPanel.setLayout(new java.awt.GridLayout(0, 1, 10, 0));
        systemManagerSetupScrollPane.getViewport().add(systemCheckBoxPanel);
        systemCheckBoxPanel.setBounds(0,0,359,202);
        browserTabbedPane.setSelectedComponent(alertSetupPanel);
        browserTabbedPane.setSelectedIndex(0);
        // Tab titles are set by index, so they follow the order in which the panels were added to
        // browserTabbedPane.
        browserTabbedPane.setTitleAt(0,"Alert Events");
        browserTabbedPane.setTitleAt(1,"Error Events");
        browserTabbedPane.setTitleAt(2,"System Manager");
        mainTabbedPane.setSelectedComponent(generalPanel);
        mainTabbedPane.setSelectedIndex(0);
        mainTabbedPane.setTitleAt(0,"General Preferences");
        mainTabbedPane.setTitleAt(1,"Browser Preferences");
        buttonPanel.setLayout(new java.awt.GridBagLayout());
        getContentPane().add("South", buttonPanel);
        okButton.setText("OK");
        okButton.setActionCommand("Ok");
        buttonPanel.add(okButton, new com.symantec.itools.awt.GridBagConstraintsD(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new java.awt.Insets(10, 15, 10, 0), 0, 0));
        cancelButton.setText("Cancel");
        cancelButton.setActionCommand("Cancel");
        buttonPanel.add(cancelButton, new com.symantec.itools.awt.GridBagConstraintsD(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(10, 10, 10, 0), 0, 0));
        resetButton.setText("Reset");
        resetButton.setActionCommand("Reset");
        buttonPanel.add(resetButton, new com.symantec.itools.awt.GridBagConstraintsD(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(10, 30, 10, 0), 0, 0));
        helpButton.setText("Help");
        helpButton.setActionCommand("Help");
        buttonPanel.add(helpButton, new com.symantec.itools.awt.GridBagConstraintsD(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new java.awt.Insets(10, 5, 10, 15), 0, 0));
        ((javax.swing.border.TitledBorder)titledBorder1).setBorder(lineBorder1);
        ((javax.swing.border.TitledBorder)titledBorder1).setTitle("Select Displayable Columns");

        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        // The shared item listener must exist before the add*ColumnCheckBoxes calls further down,
        // since each column checkbox registers it as it is created.
        lSymItem = new SymItem();
        statusSynchCheckBox.addItemListener(lSymItem);
        alertSynchCheckBox.addItemListener(lSymItem);
        beepCheckBox.addItemListener(lSymItem);
        SymAction lSymAction = new SymAction();
        SymFocus aSymFocus = new SymFocus(this);
        timeoutTextField.addFocusListener(aSymFocus);
        okButton.addActionListener(lSymAction);
        cancelButton.addActionListener(lSymAction);
        helpButton.addActionListener(lSymAction);
        SymMouse aSymMouse = new SymMouse(this);
        timeoutTextField.addMouseListener(aSymMouse);
        resetButton.addActionListener(lSymAction);
        SymChange aSymChange = new SymChange();
        mainTabbedPane.addChangeListener(aSymChange);
        browserTabbedPane.addChangeListener(aSymChange);

        setTitle("HP-UX Host IDS Preferences");

	  // One EmptyBorder instance, holding only a 20-pixel left inset, is shared by all three
	  // checkbox panels.
	  EmptyBorder rightBorder = new EmptyBorder(0, 20, 0, 0);
	  alertCheckBoxPanel.setBorder(rightBorder);
        errorCheckBoxPanel.setBorder(rightBorder);
        systemCheckBoxPanel.setBorder(rightBorder);
	  
	  // The checkbox arrays are filled only here. okButton_actionPerformed and
	  // loadCurrentPreferenceValues loop over them and rely on their being set.
	  addAlertColumnCheckBoxes(alertCheckBoxPanel);
        addErrorColumnCheckBoxes(errorCheckBoxPanel);
        addSystemColumnCheckBoxes(systemCheckBoxPanel);
    }

    /**
    *	Show the dialog with appropriate defaults.  Load up the values
    *	from the preference manager.
    *	@param	visible - boolean to set the visibility
    */
    public void setVisible(boolean visible) 
    {
        // Each time the dialog is shown, both tab panes go back to their first tab and every
        // control is reloaded from PropertyManager. This reload is why Cancel and window closing
        // can simply hide the dialog: unsaved edits are dropped the next time it opens.
        if ( visible )
        {
            mainTabbedPane.setSelectedIndex( 0 );
            browserTabbedPane.setSelectedIndex( 0 );
            loadCurrentPreferenceValues();

            // The dialog stores its position under the "systemManager" key. When no position is
            // stored yet, it is centered on the system manager instead.
            Point location = PropertyManager.getInstance().getLocation("systemManager");
            if ( location == null )     // Cannot find location
            {
                location = com.hp.Sentinalv0101.util.Mediator.getInstance().getSystemManagerCenter();
                int width = getWidth();
                int height = getHeight();
                // Move the center point back by half the frame size so the dialog is centered on
                // the system manager. Example: center (500,400) and size 419x387 give (500-209,
                // 400-193) = (291,207).
                location.setLocation( (int) location.getX() - width / 2, (int) location.getY() - height / 2 );
            }
            setLocation( location );
        }
        else
        {
            // Hiding saves the current position, so the next show reopens the dialog where it was
            // closed.
            PropertyManager.getInstance().setLocation("systemManager", getLocation());
        }
        super.setVisible( visible );
    }


    /**
    *	Used to call addNotify method before the container is displayed.
    */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // The frame's insets are only known once the native peer exists, so the size is captured
        // first and adjusted after super.addNotify.
        super.addNotify();

        // addNotify can run more than once, for example after dispose and re-show. The flag keeps
        // the insets from being added a second time.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        // Grow the frame by its insets so the content area keeps the designed size. Example:
        // insets of 23 top, 4 on the other sides turn 419x387 into 427x414.
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getContentPane().getComponents();
        for (int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    /**
     * Set once addNotify has adjusted the size and component positions.
     */
    boolean fComponentsAdjusted = false;


    javax.swing.JPanel mainPanel = new javax.swing.JPanel();
    javax.swing.JTabbedPane mainTabbedPane = new javax.swing.JTabbedPane();
    javax.swing.JPanel generalPanel = new javax.swing.JPanel();
    javax.swing.JCheckBox statusSynchCheckBox = new javax.swing.JCheckBox();
    javax.swing.JCheckBox alertSynchCheckBox = new javax.swing.JCheckBox();
    javax.swing.JCheckBox beepCheckBox = new javax.swing.JCheckBox();
    javax.swing.JLabel responseLabel = new javax.swing.JLabel();
    javax.swing.JTextField timeoutTextField = new javax.swing.JTextField();
    javax.swing.JPanel browserSetupPanel = new javax.swing.JPanel();
    javax.swing.JTabbedPane browserTabbedPane = new javax.swing.JTabbedPane();
    javax.swing.JPanel alertSetupPanel = new javax.swing.JPanel();
    javax.swing.JScrollPane alertSetupScrollPane = new javax.swing.JScrollPane();
    javax.swing.JPanel alertCheckBoxPanel = new javax.swing.JPanel();
    javax.swing.JPanel errorSetupPanel = new javax.swing.JPanel();
    javax.swing.JScrollPane errorSetupScrollPane = new javax.swing.JScrollPane();
    javax.swing.JPanel errorCheckBoxPanel = new javax.swing.JPanel();
    javax.swing.JPanel systemManagerSetupPanel = new javax.swing.JPanel();
    javax.swing.JScrollPane systemManagerSetupScrollPane = new javax.swing.JScrollPane();
    javax.swing.JPanel systemCheckBoxPanel = new javax.swing.JPanel();
    javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
    javax.swing.JButton okButton = new javax.swing.JButton();
    javax.swing.JButton cancelButton = new javax.swing.JButton();
    javax.swing.JButton resetButton = new javax.swing.JButton();
    javax.swing.JButton helpButton = new javax.swing.JButton();
    com.symantec.itools.javax.swing.borders.TitledBorder titledBorder1 = new com.symantec.itools.javax.swing.borders.TitledBorder();
    com.symantec.itools.javax.swing.borders.LineBorder lineBorder1 = new com.symantec.itools.javax.swing.borders.LineBorder();

    /**
    *	The number of characters that make up time entered into the text box.
    */
    private static final int MAX_LENGTH = 4;

    /************************** EVENT HANDLER DEFINITIONS *****************************/

    /**
    *	Event Handler for the Item Events on the main panels.
    */
    class SymItem implements ItemListener
    {
        /**
        *	Enables the cancel button upon any checkbox change.
        */
        public void itemStateChanged(ItemEvent event)
        {
            // Every checkbox shares this listener. Only the status checkbox has extra handling;
            // any checkbox change enables Cancel.
            Object object = event.getSource();
            if ( object == statusSynchCheckBox )
                statusSynchCheckBox_itemStateChanged( event );
            setCancelButtonState( true ); // Enable the cancel button
        }
    }

    /**
    *	Handle operations conducted in the Window.
    */
    static class SymWindow extends WindowAdapter
    {
	  /**
	  *	Reference to the outer dialog.
        */
	  private final PreferenceDialog dialog;

	  /**
	   * The class is static, so the dialog is reached through this field rather than through an
	   * implicit outer reference.
	   */
	  SymWindow( PreferenceDialog d )
        {
		dialog = d;
	  }

        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // Acts only on events from its own dialog.
            if ( object == dialog )
                dialog.PreferenceDialog_WindowClosing(event);
        }
    }


    /**
    *	Handle operations conducted in the Action Listener.
    */
    class SymAction implements ActionListener
    {
        /**
        *	Determine which button was clicked.
        */
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            if ( object == okButton )
                okButton_actionPerformed( event );
            else if ( object == cancelButton )
                cancelButton_actionPerformed( event );
            else if ( object == helpButton )
                helpButton_actionPerformed( event );
            else if ( object == resetButton )
                resetButton_actionPerformed( event );
        }
    }


    /**
    *	Handles focus operations on the timeout text field.
    */
    static class SymFocus extends FocusAdapter
    {
	  /**
        *	Reference to the outer dialog.
        */
	  private final PreferenceDialog dialog;

	  SymFocus( PreferenceDialog d )
        {
            dialog = d;
	  }

        public void focusGained(FocusEvent event)
        {
            Object object = event.getSource();
            if ( object == dialog.timeoutTextField )
                dialog.timeoutTextField_focusGained(event);
        }
    }


    /**
    *	Handles Mouse operations on the timeout text field.
    */
    static class SymMouse extends java.awt.event.MouseAdapter
    {
	  /**
        *	Reference to the outer dialog.
        */
	  private final PreferenceDialog dialog;

        SymMouse( PreferenceDialog d )
        {
		dialog = d;
	  }

        public void mouseClicked(java.awt.event.MouseEvent event)
        {
            Object object = event.getSource();
            if ( object == dialog.timeoutTextField )
                dialog.timeoutTextField_mouseClicked( event );
        }
    }


    /**
    *	Handles operations when the Change event is raised with the
    *	main preference tabbed pane.
    */
    class SymChange implements ChangeListener
    {
        /**
        *	Determines which tab was selected.
        */
        public void stateChanged(ChangeEvent event)
        {
            // This listener is registered on both tab panes, but only changes on the main pane are
            // acted on.
            Object object = event.getSource();
            if ( object == mainTabbedPane )
                mainTabbedPane_stateChanged( event );
        }
    }


    /**
    *	Sets the state of the cancel button.
    *	@param	state	whether the cancel option should be viable
    *			based on the change
    */
    private void setCancelButtonState( boolean state )
    {
        // Cancel is disabled only by Reset; every other path enables it.
        cancelButton.setEnabled( state );
    }

    /**
    * 	Close the window.
    */
    void PreferenceDialog_WindowClosing(WindowEvent event)
    {
        // Cancel is re-enabled before hiding, so a dialog reopened after Reset starts with Cancel
        // enabled.
        setCancelButtonState( true );
        setVisible( false );
    }


    /**
    *	Determine which tab was selected.  If the Browser Preferences tab
    *	was selected, select the Alert Events sub tab.
    *	@param	event	the event being raised.
    */
    void mainTabbedPane_stateChanged(ChangeEvent event)
    {
        // Index 1 is the Browser Preferences tab, following the order the panels were added to
        // mainTabbedPane.
        if ( mainTabbedPane.getSelectedIndex() == 1 )
        {
            browserTabbedPane.setSelectedIndex( 0 );
        }
    }


    /**
    *	Deselects and disables the alert synchronization checkbox when the
    *	status synchronization checkbox has been deselected, enables it otherwise.
    */
    void statusSynchCheckBox_itemStateChanged(ItemEvent event)
    {
        // Deselecting status sync forces alert sync off and locks it. Reselecting only unlocks it
        // and does not restore its earlier selection.
        if ( event.getStateChange() == ItemEvent.DESELECTED )
        {
            alertSynchCheckBox.setSelected(false);
            alertSynchCheckBox.setEnabled(false);
        }
        else
        {
            alertSynchCheckBox.setEnabled(true);
        }
        setCancelButtonState( true ); // Enable the cancel button
    }


    void timeoutTextField_focusGained(FocusEvent event)
    {
        // Selecting all the text lets the next typed digits replace the old value.
        timeoutTextField.select( 0, timeoutTextField.getText().length() );
    }


    void timeoutTextField_mouseClicked(java.awt.event.MouseEvent event)
    {
        // A click moves the caret and clears the selection made on focus, so the whole-text
        // selection is applied again. focusGained ignores its event, so passing null is fine.
        timeoutTextField_focusGained( null );
    }


    /**
    *	Save the preferences when the OK button has been pressed.
    *	@param	event	being raised
    */
    void okButton_actionPerformed(ActionEvent event)
    {
        // The dialog is hidden before anything is saved. Hiding stores its location through
        // PropertyManager, so that value is included in the save() below.
        PreferenceDialog_WindowClosing( null );

        //  Save general preference checkboxes
        PropertyManager.getInstance().putBoolProperty("beep_alert", beepCheckBox.isSelected());
        PropertyManager.getInstance().putBoolProperty("startup_status_sync", 
						statusSynchCheckBox.isSelected());
        PropertyManager.getInstance().putBoolProperty("startup_alert_sync", 
						alertSynchCheckBox.isSelected());

        // Put Agent Response timeout property
        String agentResponseTimeout = timeoutTextField.getText();
        PropertyManager.getInstance().putProperty("response_timeout_seconds", 
					agentResponseTimeout );
        // The raw field text goes to the system manager unchanged. NumberDocument allows only
        // digits, but the text may be empty.
        com.hp.Sentinalv0101.util.Mediator.getInstance().
	  getSystemManager().adjustTimeoutDelay( agentResponseTimeout );

        //  Save browser preference checkboxes
        for ( int i = 0; i < alertCheckBox.length; i++ )
        {
            // Each key is built from the column's position in the table model's columnNames
            // ("alertBrowserColumn0", "alertBrowserColumn1", ...). Reordering those arrays shifts
            // which saved setting belongs to which column.
            PropertyManager.getInstance().putBoolProperty("alertBrowserColumn" + i, 
                                                alertCheckBox[ i ].isSelected() );
        }
        for ( int i = 0; i < errorCheckBox.length; i++ )
        {
            PropertyManager.getInstance().putBoolProperty("errorBrowserColumn" + i, 
                                                errorCheckBox[ i ].isSelected() );
        }
        for ( int i = 0; i < systemCheckBox.length; i++ )
        {
            PropertyManager.getInstance().putBoolProperty("systemBrowserColumn" + i, 
                                                systemCheckBox[ i ].isSelected() );
        }

        //  Update the possible displayable columns
	  com.hp.Sentinalv0101.util.Mediator.getInstance().
	    getSystemManager().updateDisplayableColumns();
        NetworkNodeManager.getInstance().updateDisplayableColumns();

	  // The put calls above are only written out by this save.
	  PropertyManager.getInstance().save();

        setCancelButtonState( true );
    }


    /**
    *	Close the dialog.
    *	@param	event	being raised
    */
    void cancelButton_actionPerformed(ActionEvent event)
    {
        // Cancel writes nothing. Edits are lost because the next show reloads every control from
        // PropertyManager.
        PreferenceDialog_WindowClosing( null );
    }


    /**
    *	Reset the preferences to their original values.
    *	@param	event	being raised.
    */
    void resetButton_actionPerformed(ActionEvent event)
    {
        PropertyManager.getInstance().resetOriginalValues();
        // The "initialized" flag is written after resetOriginalValues, so the saved result has it
        // set to true.
        PropertyManager.getInstance().putBoolProperty("initialized", true);
	  PropertyManager.getInstance().save();
        loadCurrentPreferenceValues();
        // Disabling must come after loadCurrentPreferenceValues, because that load enables Cancel
        // again: the checkbox setSelected calls fire item events, and the timeout document's
        // insertString calls setCancelButtonState(true).
        setCancelButtonState( false ); // Disable the cancel button
    }


    /**
    *	Popup the help documentation for preference dialog.
    *	@param	event	being raised.
    */
    void helpButton_actionPerformed(ActionEvent event)
    {
	  Mediator.getInstance().displayHelpPage( "C8_Preferences", this);
    }


    /**
    *	Adds checkboxes to the dialog based on
    *	the Alert Browser columns.
    *	@param container	pane that the checkboxes are to be added to
    */
    private void addAlertColumnCheckBoxes( JPanel container )
    {
        // Create array of columnCheckBox's
        alertCheckBox = new JCheckBox[ com.hp.Sentinalv0101.alertTable.AlertEventTableModel.columnNames.length ];
        // One checkbox per model column, in model order; the array index is the property key
        // suffix used in okButton_actionPerformed and loadCurrentPreferenceValues.
        for ( int i = 0; i < com.hp.Sentinalv0101.alertTable.AlertEventTableModel.columnNames.length; i++ )
        {
            alertCheckBox[ i ] = new JCheckBox( 
                    com.hp.Sentinalv0101.alertTable.AlertEventTableModel.columnNames[ i ] );
            alertCheckBox[i].addItemListener( lSymItem );
            container.add( alertCheckBox[i] );
        }
    }


    /**
    *	Adds checkboxes to the dialog based on
    *	the Error Browser columns.
    *	@param container	pane that the checkboxes are to be added to
    */
    private void addErrorColumnCheckBoxes( JPanel container )
    {
        // Create array of columnCheckBox's
        errorCheckBox = new JCheckBox[ com.hp.Sentinalv0101.errorTable.ErrorTableModel.columnNames.length ];
        for ( int i = 0; i < com.hp.Sentinalv0101.errorTable.ErrorTableModel.columnNames.length; i++ )
        {
            errorCheckBox[ i ] = new JCheckBox( 
                    com.hp.Sentinalv0101.errorTable.ErrorTableModel.columnNames[ i ] );
            errorCheckBox[i].addItemListener( lSymItem );
            container.add( errorCheckBox[i] );
        }
    }

    /**
    *	Adds checkboxes to the dialog based on
    *	the System Table.
    *	@param container	pane that the checkboxes are to be added to
    */
    private void addSystemColumnCheckBoxes( JPanel container )
    {
        // Create array of columnCheckBox's
        systemCheckBox = new JCheckBox[ SystemTableModel.columnNames.length ];
        for ( int i = 0; i < SystemTableModel.columnNames.length; i++ )
        {
            systemCheckBox[ i ] = new JCheckBox( 
                            SystemTableModel.columnNames[ i ] );
            systemCheckBox[i].addItemListener( lSymItem );
            container.add( systemCheckBox[i] );
        }
    }

    /**
    *	Sets a numeric document on the timeout field, and loads in the
    *	preference values.
    */
    private void loadCurrentPreferenceValues()
    {
        // Update the checkboxes with the current preference values
        beepCheckBox.setSelected( PropertyManager.getInstance().
		  getBoolProperty("beep_alert"));
        statusSynchCheckBox.setSelected( PropertyManager.getInstance().
                    getBoolProperty("startup_status_sync"));
        if ( statusSynchCheckBox.isSelected() )
	  {
            alertSynchCheckBox.setSelected(PropertyManager.getInstance().
		  getBoolProperty("startup_alert_sync"));
            alertSynchCheckBox.setEnabled(true);
        }
        else
        {
            alertSynchCheckBox.setSelected(false);
            alertSynchCheckBox.setEnabled(false);
        }

	  // Install the numeric document
	  NumberDocument doc = new NumberDocument( this );
        // A new document is installed on every load, which throws away any unsaved text along with
        // the "15" set in the constructor. Because the new document starts empty, the MAX_LENGTH
        // check in NumberDocument does not block a stored value of up to MAX_LENGTH digits. A null or non-digit stored
        // value leaves the field empty, and the non-digit case also beeps.
        timeoutTextField.setDocument( doc );

        // Display the timeout value
        try
        {
            // This insert goes through NumberDocument's filter like typed input does, and so also
            // enables Cancel.
            doc.insertString( 0, PropertyManager.getInstance().
                                getProperty("response_timeout_seconds"), null );
        }
        catch ( BadLocationException e )
        {
            //  This should never happen
        }


        // Column checkboxes with no stored property get whatever getBoolProperty returns for a
        // missing key.
        for ( int i = 0; i < alertCheckBox.length; i++ )
        {
            alertCheckBox[ i ].setSelected( PropertyManager.getInstance().
                                                    getBoolProperty("alertBrowserColumn" + i));
        }
        for ( int i = 0; i < errorCheckBox.length; i++ )
        {
            errorCheckBox[ i ].setSelected( PropertyManager.getInstance().
                                                    getBoolProperty("errorBrowserColumn" + i));
        }
        for ( int i = 0; i < systemCheckBox.length; i++ )
        {
            systemCheckBox[ i ].setSelected( PropertyManager.getInstance().
                                                    getBoolProperty("systemBrowserColumn" + i));
        }
    }


    /**
    *	Document for filtering out user text input into number and
    *	beeping if user tried to enter a non-numeric character.
    */
    private static class NumberDocument extends PlainDocument
    {
        /**
        *	Reference to the PreferenceDialog.
        */
        private final PreferenceDialog dialog;

        private NumberDocument( PreferenceDialog d )
        {
            super();
            dialog = d;
        }

        /**
        *	Filters out the characters being input, do not insert any
        *	characters that are not digits.
        *	@param	offset	position to insert into
        *	@param	str	string to be inserted
        *	@param	attr	attribute to be inserted
        */
	  public void insertString(int offset, String str, AttributeSet attr)
            throws BadLocationException
        {
	      // Check length, only four digits allowed
	      if ( str != null && dialog.timeoutTextField.getText().length() + str.length() > MAX_LENGTH )
	      {
		    // Input that would take the field past MAX_LENGTH characters is dropped without
		    // a beep.
		    return ;
	      }

		// Check for null input
		if ( str == null ) return ;

		// Check for characters that are out of range
            for ( int i = 0; i < str.length(); i++ )
            {
                // A single non-digit rejects the whole inserted string with one beep, so a pasted
                // value goes in entirely or not at all.
                if ( Character.isDigit( str.charAt( i ) )==false )
	          {
		        Toolkit.getDefaultToolkit().beep();
    	      	return ;
		    }
            }

	      // Filter the input and display the text
            super.insertString( offset, str, attr );

		// update the cancel button
            dialog.setCancelButtonState( true );
        }
    }
}
