/*
 * Writes each element of an enumeration as one line to a PrintWriter on a background thread while
 * a modal progress dialog shows how many lines are done. go starts the thread and a 250 ms Swing
 * timer. Each tick, on the event thread, copies the count to the bar. Once the thread has ended,
 * the tick closes the dialog, stops the timer and runs the optional closeCommand. Cancelling the
 * dialog stops the loop before the next element.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.sentinal.customListChooser.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SaveTextFileTask implements Runnable
{
	private PrintWriter outputFile;
	private JFrame parent;
	private Enumeration enumeration;
	private SaveAlertProgressDialog progressDialog;
	private int count;
	private Timer timer;
	private Thread saveThread;
	private Command closeCommand;

	public SaveTextFileTask( PrintWriter outputFile, Enumeration enumeration, int max, String message, JFrame parent, Command closeCommand )
	{
		this.outputFile = outputFile;
		this.parent = parent;
		this.enumeration = enumeration;
		this.closeCommand = closeCommand;
		progressDialog = new SaveAlertProgressDialog( parent );
		progressDialog.setMessage( message );
		progressDialog.setMaximum(max);
	}
	
	/**
	 * Needs go to have run first, since it reads saveThread and timer.
	 */
	public void updateProgressBar()
	{
		if( saveThread.isAlive() )
			progressDialog.setValue( count );
		else // done
		{
			progressDialog.close();
			timer.stop();
			if( closeCommand != null )
				closeCommand.execute();
		}
	}

	public boolean canceled()
	{
		return progressDialog.isCanceled();
	}
	
	/** Save file and display a progress dialog. */
	public void go()
	{
		saveThread = new Thread( this );
		timer = new Timer( 250, new TimerActionListener() );
		saveThread.start();
		timer.start();
		// The dialog is shown only if writing has not already finished; go then blocks until a
		// timer tick closes it.
		if( saveThread.isAlive() )
			progressDialog.showIt();
	}

	public void run()
	{
		count = 0;
		while( enumeration.hasMoreElements() &&
			   !canceled() )
		{
	        outputFile.println( enumeration.nextElement().toString() );
	        count++;
		}
		// Posted to the event thread; there the bar shows the final count, or the dialog closes
		// if the save thread has already ended.
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				updateProgressBar();
			}
		} );
	}
	
	public class TimerActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			updateProgressBar();
		}
	}
}
