/*
 * Keeps one static row Vector shared by the table models, read from and written to a serialized
 * file under the config directory as a version int followed by the Vector. get loads lazily and
 * never returns null, and load and save without an argument use the hosts_fn property. Because
 * callers hold the same Vector, save writes their edits, while load swaps in a new Vector that
 * callers must fetch again.
 */
package com.hp.sentinal.nodetable;

import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Handles nodes table file.
 */
public class NodeDataFile
{

    static Vector data = null;
    static String node_fn;
    final static int VERSION = 1;
    static int read_version = 0;


    public static Vector get()
    {
        if ( data == null )
            load();
        if ( data == null )
            data = new Vector();
        return data;
    }


    /**
     * Only tests that config/<fn>.hosts is readable; nothing is read from it.
     */
    public static boolean isFile( String fn )
    {
        boolean isf;
        File f = new File( "config"
                + System.getProperty( "file.separator" ) + fn + ".hosts" );
        isf = f.canRead();
        return isf;
    }

    public static void load()
    {
        load( "config" + System.getProperty( "file.separator" ) + Props.getProperty( "hosts_fn" ) );
    }

    /**
     * Load node table data file.
     */
    public static void load( String node_fn )
    {

        NodeDataFile.node_fn = node_fn;
        FileInputStream is = null;

        try
        {
            // Cleared first so any failure, including a version other than 1, leaves an empty
            // Vector rather than the previous rows.
            data = null;

            is = new FileInputStream( NodeDataFile.node_fn );
            ObjectInputStream inputStream = new ObjectInputStream( is );
            read_version = inputStream.readInt();

            if ( read_version != VERSION )
            {
                throw new Exception( "invalid node file version:"
                        + read_version );
            }

            data = ( Vector ) inputStream.readObject();
            is.close();

        } catch ( Exception e )
        {
            Trace.println( "NodeData", Trace.MAJOR, "node file load error: " + e.toString() );
            if ( data == null )
                data = new Vector();
        } finally
        {
            if ( is != null )
                try { is.close(); } catch ( Exception ignored ) { }
        }
    }

    public static boolean save()
    {
        return save( "config" + System.getProperty( "file.separator" ) + Props.getProperty( "hosts_fn" ) );
    }

    /**
     * Save node table data file.
     */
    public static boolean save( String fn )
    {
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream( fn );
            ObjectOutputStream outputStream = new ObjectOutputStream( out );

            // Written in the order load reads them: version first, then the Vector.
            outputStream.writeInt( VERSION );
            outputStream.writeObject( data );
            outputStream.flush();
            out.close();

            // True only after the object is written and the stream closed; any exception is logged
            // and yields false.
            return true;

        } catch ( Exception e )
        {
            Trace.println( "NodeData", Trace.MAJOR, "node file save error" + e.toString() );
        } finally
        {
            if ( out != null )
                try { out.close(); } catch ( Exception ignored ) { }
        }

        return false;
    }



    /**
     * Fill data with junk.
     */
    static void DummyFill()
    {
        HostElement n = null;
        for ( int i = 0; i < 30; i++ )
        {
            n = new HostElement();
            n.colv[0] = "Host" + i;
            n.colv[1] = "12.23.19.1" + i;
            n.colv[2] = "Tag" + i % 4;
            data.addElement( n );
        }
    }
}
