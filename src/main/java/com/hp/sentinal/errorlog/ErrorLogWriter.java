package com.hp.sentinal.errorlog;

import com.hp.sentinal.idsmon.IdsMonEvent;
import com.hp.sentinal.util.Trace;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

/** Class that writes IdsMonEvents to a file in the error log file format:
* Assumption: the hostname will be written at the start of each line,
 *  for easy retrieval when loading an error log file
*/
public class ErrorLogWriter 
{
    /**
     * Kept positioned at the end of the file so every write appends.
     */
    private RandomAccessFile errorFile;

    /** Constructor, will open the specified file for writing.  If the file
     *		can not be opened, error will be sent to the Diagnostic Log
     */
    public ErrorLogWriter (String fname)
    {
	openFile(fname, false);
    }

    /** Will open the specified file for writing.  If the file
        does not exist, it will be created.  If it exists, it will be appended to */
    public void openFile (String fname, boolean delete)
    {
	try {
	    if (delete) {
		File f = new File(fname);
		f.delete();
	    }
	    errorFile = new RandomAccessFile(fname, "rw");
	    // Opening with "rw" starts at offset 0 and would overwrite; seeking to the length appends
	    // instead.
	    errorFile.seek(errorFile.length());
	} catch (IOException e) {
	    Trace.println(this, Trace.MAJOR, "file IO error: "+e.getMessage());
	}
    }

    public void closeFile ()
    {
	try {
	   if (errorFile != null)
	       errorFile.close();
	} catch (IOException e) {
	    Trace.println(this, Trace.MAJOR, "file close error: "+e.getMessage());
	}
    }

    public void writeErrorToFile (IdsMonEvent ownEvt)
    {
	String errStr = eventToErrorString (ownEvt);
	try {
	   // writeBytes keeps only the low byte of each char.
	   errorFile.writeBytes(errStr);
	} catch (Exception e) {
	    Trace.println(this, Trace.MAJOR, "file write error: "+e.getMessage());
	}
    }

    /**
     * One line per event: host%ip%date%code%message. Example: "h%a%d%7%m". The readers take only
     * the first five tokens, so any text after a '%' inside the message is lost.
     */
    private String eventToErrorString (IdsMonEvent ownEvt)
    {
        return ownEvt.host_err+"%"+ownEvt.ip_err+"%"+ownEvt.date_err+"%"+ownEvt.err_code+
		"%"+ownEvt.msg_err+"\n";
    }

    public static ErrorEvent idsEventToErrorEvent (IdsMonEvent ownEvt)
    {
	String codeStr = Integer.toString(ownEvt.err_code);
	String mesgStr = ownEvt.msg_err;
	String dateStr = ownEvt.date_err;
	return new ErrorEvent(dateStr, codeStr, mesgStr);
    }

    // given an error log file name, return the IP address stored on its first line
    public static String getIP (String fname)
    {
	StringTokenizer st;
	String tmpStr = null;
	RandomAccessFile rf = null;
	String ip = null;

	try {
	    rf = new RandomAccessFile(fname, "r");

	    // Only the first line is read. A line without a second token throws, which is caught and
	    // returns null.
	    tmpStr = rf.readLine();
	    if (tmpStr != null) {  //if there was at least 1 line
		st = new StringTokenizer(tmpStr, "%");
		st.nextToken();   //skip the hostname
		ip = st.nextToken();   // and the ip
		rf.close();
	    }
	} catch (Exception e) {
	    return null;
	} finally {
	    closeQuietly(rf);
	}
	return ip;
    }

    public static String getHostname (String fname)
    {
	StringTokenizer st;
	String tmpStr = null;
	RandomAccessFile rf = null;
	String hostname = null;

	try {
	    rf = new RandomAccessFile(fname, "r");

	    tmpStr = rf.readLine();
	    if (tmpStr != null) {  //if there was at least 1 line
		st = new StringTokenizer(tmpStr, "%");
		hostname = st.nextToken();   //get the hostname
		rf.close();
	    }
    	} catch (Exception e) {
	    return null;
	} finally {
	    closeQuietly(rf);
	}
	return hostname;
    }

    private static void closeQuietly (RandomAccessFile f)
    {
	if (f == null)
	    return;
	try {
	    f.close();
	} catch (IOException e) {
	    Trace.println(f, Trace.MAJOR, "file close error: "+e.getMessage());
	}
    }

    /**
     * StringTokenizer skips empty tokens, so an empty field shifts the later ones. A line with
     * fewer than five tokens ends parsing, and the events read so far are returned.
     */
    public static Vector getDataVectorFromFile( String fname )
    {
	Vector dataVect = new Vector();
        RandomAccessFile errorFile = null;
        String str = "";
        String date = null;
        String code = null;
        String mesg = null;

        try {
            errorFile = new RandomAccessFile( fname, "r" );
            while( str != null ) {
                str = errorFile.readLine();
                if( str != null ) {
                    StringTokenizer st = new StringTokenizer( str, "%" );
                    st.nextToken();   // skip the hostname
                    st.nextToken();   // skip the ip
                    date = st.nextToken();
                    code = st.nextToken();
                    mesg = st.nextToken();
                    dataVect.addElement( new ErrorEvent( date, code, mesg ) );
                }
            }
            errorFile.close();
	} catch (Exception e) {
	    Trace.println(e, Trace.MAJOR, "ErrorLogWriter.getDataVectorFromFile:parseError: invalid number of error event fields");
        } finally {
	    closeQuietly(errorFile);
        }
        return( dataVect );
    }

    /**
     * Replaces the file and writes every line with the given hostname and ip. Any failure is
     * rethrown as ErrorLogWriteException carrying the cause's message.
     */
    public static void writeDataVectorToFile(	String fName,
						String hostname,
						String ip,
						Vector events)
		throws ErrorLogWriteException
    {
	File f = new File(fName);
	if (f.exists())
	    f.delete();

	RandomAccessFile errorFile = null;
        try {
            errorFile = new RandomAccessFile( fName, "rw" );
	    for (int i=0; i < events.size(); i++) {
		ErrorEvent e = (ErrorEvent)events.elementAt(i);
                String str = hostname + "%" +
                             ip + "%" +
                             e.getDate() + "%" +
		    	     e.getCode() + "%" +
		    	     e.getMesg() + "\n";
                errorFile.writeBytes(str);
	    }
	    errorFile.close();
	} catch (Exception e) {
	    throw new ErrorLogWriteException(e.getMessage());
        } finally {
	    closeQuietly(errorFile);
        }
    }
}
