package com.hp.sentinal.alerttable;

import com.hp.sentinal.AlertBws2JFrame;
import com.hp.sentinal.idsmon.AlertEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.Timer;

/**
 * an object of this class allocates a new Thread object to save Alert data to disk on.
 *
 */
public class SaveAlertTask implements Runnable {
	
	/**
	 * Consumed by the save thread, so a second go() finds it already exhausted.
	 */
	private Enumeration enumeration;
	private AlertBws2JFrame parent;
	private SaveAlertProgressDialog progressDialog;
	private int count;
	private boolean threadStarted;
	private javax.swing.Timer timer;
	private Thread saveThread;

	public SaveAlertTask(AlertBws2JFrame parent, Enumeration enumeration
									 , int countMax, String message) {
		this.parent = parent;
		
		this.enumeration = enumeration;

		// create a progress dialog			
		progressDialog = new SaveAlertProgressDialog(parent);
	
		progressDialog.setMessage(message);
	
		progressDialog.setMaximum(countMax);
	
	}

	public void updateProgressBar() {

		// When posted from run() itself, the thread may still be alive, so only the final count is
		// shown. The 250 ms timer then closes the dialog and stops itself.
		if(saveThread.isAlive()) {
			this.progressDialog.setValue(count);
		} else {
			this.progressDialog.close();
			timer.stop();
		}
	}
	
	public boolean canceled() {
		return(progressDialog.isCanceled());
	}
	
	/**
	 * Starts the save thread and the progress timer, and shows the
	 * progress dialog if the save thread is still running.
	 */
	public void go() {
			saveThread = new Thread(this);
			timer = new javax.swing.Timer(250, new TimerActionListener());
			threadStarted = true;
			saveThread.start();
			timer.start();
			// threadStarted is set here before the save thread starts, so the dialog is shown
			// while that thread is alive. When it is shown, go() blocks until the timer or Cancel
			// disposes it.
			if(threadStarted && saveThread.isAlive()) {
		   	this.progressDialog.showIt();
		   }
	}

	/**
	 * The run method is where the actual thread execution will take place.
	 * It is not called until the Thread.start() method has been called in
	 * a previous call to go().
	 */
	public void run() {

		// write each alert to the parent's log file
		while(enumeration.hasMoreElements() && !canceled()) {
			AlertEvent tmpEvent = (AlertEvent)enumeration.nextElement();
			parent.printToLogFile(tmpEvent.toString());
			count++;
		}
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateProgressBar();
			}
		});
	}
	
	
	public class TimerActionListener implements java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent param) {
			SaveAlertTask.this.updateProgressBar();
		}
	}
}
