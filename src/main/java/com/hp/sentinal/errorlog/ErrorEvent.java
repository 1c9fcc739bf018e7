package com.hp.sentinal.errorlog;

import java.util.Vector;

/**
 * The three string fields live in a Vector at the slots given by the index constants.
 */
public class ErrorEvent
{

      public static final int DATE_INDEX = 0;
      public static final int ERROR_CODE_INDEX = DATE_INDEX + 1;
      public static final int ERROR_MESG_INDEX = DATE_INDEX + 2;

      private static final int NUMBER_FIELDS =  3;

      private Vector event =  new Vector();

      public ErrorEvent()
      {
         // Fills all three slots with null so setElementAt works; it throws for any index at or
         // beyond the size.
         event.setSize( NUMBER_FIELDS );
      }

      public ErrorEvent( String date, String code, String mesg )
      {
         this();

         setDate( date );
         setCode( code );
         setMesg( mesg );
      }

      public void setDate( String date )
      {
         event.setElementAt( date, DATE_INDEX );
      }

      public void setMesg( String msg )
      {
         event.setElementAt( msg, ERROR_MESG_INDEX );
      }

      public void setCode( String code )
      {
         event.setElementAt( code, ERROR_CODE_INDEX );
      }

      public String getDate( )
      {
         return (String) event.elementAt( DATE_INDEX );
      }

      public String getCode( )
      {
         return (String) event.elementAt( ERROR_CODE_INDEX );
      }

      public String getMesg( )
      {
         return (String) event.elementAt( ERROR_MESG_INDEX );
      }

      /**
      * Method used for getting various data as columns in the error Browser
      * Table.
      *
      * @param columnIndex  the column to retrieve data for,
      *                      0 for the date or 1 for the message
      * @return String of data to display
      */
      public String getColumnData( int columnIndex )
      {
         // The error code has no column; every index other than 0 or 1 yields an empty string.
         switch( columnIndex )
         {
            case 0 :
               return getDate();

            case 1 :
               return getMesg();

            default :
               return "";
         }
      }

      /**
      * Method used for getting all event data in a formatted string
      *
      * @return data as a formatted string
      */
      public String toString( )
      {
         StringBuffer buff = null;

         buff = new StringBuffer( "Error Code: " );
         buff.append( getCode() );
         buff.append( "  Date: " );
         buff.append( getDate() );
         buff.append( "\n" );
         buff.append( getMesg() );
         buff.append( "\n\n");

         return( buff.toString() );
      }
}
