/*
 * Sends a query to every host address in a network given as a dotted address and netmask. The
 * constructor parses both strings into four octets and at once walks the address range, so
 * creating an object starts the polling. For each address a separate thread resolves the host
 * name, records the node in NetworkNodeStateList and sends message 328 through
 * IdsCommunicationsManager. Nothing waits for those threads to finish.
 */
package com.hp.Sentinalv0101.commonComponents;

import com.hp.Sentinalv0101.communications.IdsCommunicationsManager;
import com.hp.Sentinalv0101.util.GUIState;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * This class queries all IP addresses in the range
 * given by an address and a netmask
 */
public class NetworkIPAddressPoller
{
   private String ipAddress;
   private String netMask;
   private short ipAddressList[];
   private short netMaskList[];

   private static final int MAX_COUNT = 4;

   public NetworkIPAddressPoller(String ipAddress, String netMask)
   {
      this.ipAddress = ipAddress;
      this.ipAddressList = new short[MAX_COUNT];

      this.netMask = netMask;
      this.netMaskList = new short[MAX_COUNT];

      parseInput(ipAddress, ipAddressList);
      parseInput(netMask, netMaskList);

      pollAddressRange();

   } // end public NetworkIPAddressPoller


   /**
    * Tokens past the fourth are ignored, and missing ones leave 0 in the array. A token that is
    * not a number makes Short.parseShort throw NumberFormatException out of the constructor.
    */
   private void parseInput(String str, short[] list)
   {
      StringTokenizer st = new StringTokenizer(str, ".");

      int count = 0;

      while( st.hasMoreTokens() && count < MAX_COUNT)
      {
         switch(count)
         {
         case 0:
            list[0] = Short.parseShort(st.nextToken());
            break;
         case 1:
            list[1] = Short.parseShort(st.nextToken());
            break;
         case 2:
            list[2] = Short.parseShort(st.nextToken());
            break;
         case 3:
            list[3] = Short.parseShort(st.nextToken());
            break;
         }

         count ++;
      }
   }

   private void pollAddressRange()
   {

      short startValue[] = new short[MAX_COUNT];
      short endValue[] = new short[MAX_COUNT];


      //
      // Compute the start and end of each octet range from the address and netmask
      //
      startValue[0] = (short)(ipAddressList[0] & netMaskList[0]);
      endValue[0]   = (short)(ipAddressList[0] | ~(netMaskList[0]));

      startValue[1] = (short)(ipAddressList[1] & netMaskList[1]);
      endValue[1]   = (short)(ipAddressList[1] | ~(netMaskList[1]));

      startValue[2] = (short)(ipAddressList[2] & netMaskList[2]);
      endValue[2]   = (short)(ipAddressList[2] | ~(netMaskList[2]));

      startValue[3] = (short)(ipAddressList[3] & netMaskList[3]);
      endValue[3]   = (short)(ipAddressList[3] | ~(netMaskList[3]));

      endValue[0] = (short) (endValue[0] & 0x00FF);
      endValue[1] = (short) (endValue[1] & 0x00FF);
      endValue[2] = (short) (endValue[2] & 0x00FF);
      endValue[3] = (short) (endValue[3] & 0x00FF);


      // 0 and 255 are skipped only in an octet the mask leaves open
      for (int nOne = startValue[0]; nOne <= endValue[0]; ++nOne)
      {
         if ((nOne == 0 || nOne == 255) && startValue[0] != endValue[0])
         {
            continue;
         }

         //
         // second tier submask
         //
         for (int nTwo = startValue[1]; nTwo <= endValue[1]; ++nTwo)
         {
            if ((nTwo == 0 || nTwo == 255) && startValue[1] != endValue[1])
            {
               continue;
            }

            //
            // third tier submask
            //
            for (int nThree = startValue[2]; nThree <= endValue[2]; ++nThree)
            {
               if ((nThree == 0 || nThree == 255) && startValue[2] != endValue[2])
               {
                  continue;
               }

               //
               // low tier submask
               //
               for (int nFour = startValue[3]; nFour <= endValue[3]; ++nFour)
               {
                  if ((nFour == 0 || nFour == 255) && startValue[3] != endValue[3])
                  {
                     continue;
                  }

                  sendQuery(nOne, nTwo, nThree, nFour);
               }//end for nFour loop
            }//end for nThree loop
         }//end for nTwo loop
      }//end for nOne loop

   }//end method pollAddressRange()

   private void sendQuery(int octetOne, int octetTwo, int octetThree, int octetFour)
   {
      StringBuffer ipAddress = new StringBuffer();
      ipAddress.append( String.valueOf(octetOne   )).append('.');
      ipAddress.append( String.valueOf(octetTwo   )).append('.');
      ipAddress.append( String.valueOf(octetThree )).append('.');
      ipAddress.append( String.valueOf(octetFour  ));     

      QueryMessage msg = new QueryMessage(ipAddress.toString());
      
      Thread messaageThread = new Thread(msg);
      messaageThread.start();
   }

   public class QueryMessage implements Runnable
   {
     private String IPAddress;
     
     public QueryMessage(String address)
     {
       IPAddress = address;     
     }
     
     public void run()
     {
       try
       {
         // For a numeric address string getByName does no lookup. getHostName then does a reverse
         // lookup that can block this thread, and it returns the address text itself when no name
         // is found. A failure caught below leaves no entry in the node list.
         InetAddress address = InetAddress.getByName(IPAddress);
         String fqn = address.getHostName();
         
         System.out.println("Query to address: "+IPAddress);
         // The host is listed as polled until it answers (SystemManager.updateProgress).
         NetworkNodeStateList.getInstance().add(new NetworkNodeState(fqn, IPAddress, GUIState.INIT, GUIState.POLLING));
         IdsCommunicationsManager.getInstance().writeMessage(IPAddress, 328, "");
       }
       catch(UnknownHostException uhe)
       { } 
       
     }
     
   }
} //end of public class NetworkIPAddressPoller
