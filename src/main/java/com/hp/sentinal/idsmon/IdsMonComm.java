package com.hp.sentinal.idsmon;

/**
 * Implementations are chosen by class name in IdsMonData. open must succeed before read or write.
 */
public interface IdsMonComm {

  /* request commands TO idsmon */
	
  final static int START_REQ                  = 302; // idsmon Start
  final static int STOP_REQ                   = 303; // idsmon Stop
  final static int SHUTDOWN_REQ               = 304; // idsmon and all programs stop
  final static int DOWNLOAD_REQ               = 305; // idsmon Download
  final static int REMOVE_REQ                 = 306; // idsmon Remove
  final static int STATUS_REQ                 = 307; // idsmon status
  final static int IS_ALIVE_REQ               = 311; // to see if idsmon is alive
  final static int RESYNC_REQ                 = 315; // resynchronize events view
  
  /* set of commands FROM idsmon asynchronously or in response to a request */
  final static int ALERT            = 101; // alert
  final static int NOTICE           = 103; // notice
  final static int RESYNC_RESP		= 108; // resync events response (multiline)
  final static int RESYNC_DONE_RESP	= 109; // resync done notice
  final static int RUNNING_RESP     = 110; // resp to is_alive req (running)
  final static int STOPPING_RESP    = 111; // resp to is_alive req (stopping)
  final static int NOPROGRAM_RESP   = 112; // resp to is_alive req (sub program not alive)
  final static int PROGLOADED_RESP  = 113; // idsmon program loaded
  final static int PROGSCHED_RESP   = 114; // program loaded and scheduled
  final static int PROGRUNNING_RESP = 115; // program running  
  /**
   * Response codes reuse the request value of the same operation, e.g. 302 for both start request
   * and start response.
   */
  final static int START_RESP       = 302; // idsmon sub program started
  final static int STOP_RESP        = 303; // idsmon sub program stopped
  final static int DOWNLOAD_RESP    = 305; // idsmon sub program loaded
  final static int REMOVE_RESP      = 306; // idsmon sub program removed
  
  /* status codes */
  final static int IDSMON_OK        = 106; // idsmon series OK
  final static int OK               = 10001; // msg series OK

  // misc constants
  final static int DEF_REQ_TIMEOUT_SEC = 12;	// lower timeout for normal messages
  final static int DEF_REQ_RESYNCH_TIMEOUT_SEC = 24;	// higher timeout for ResynchEvents
  final static int POLL_READ_MS = 1000;
  
  void open() throws IdsMonCommException;

  IdsMonEvent read()  throws IdsMonCommException;

  /**
   * IdsMonData passes a path as file for DOWNLOAD_REQ, the target for RESYNC_REQ and null
   * otherwise.
   */
  void write(int cmd,
	     String ip_addr_str,
	     String file)
    throws IdsMonCommException;

  void close()  throws IdsMonCommException;
}
