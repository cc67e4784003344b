/*
 * Sends print job files to a print server through a direct, print or hold queue, driven through a
 * session handle in the order openSession, writeFile, then closeSession or cancel. openSession
 * resolves the queue to a device and fills session_handle.otherInfo, the positional state the
 * later calls read: user name, job name, device name, queue type, then an unarchive job name
 * (print, hold) or a local SPFieryJob (direct), and for direct jobs a socket writer. Print and
 * hold files are uploaded with PutArchiveFile, while direct files get a header once and are
 * streamed over a socket kept open until terminateDL ends the job.
 */
package com.brirolor.harmony_bridge;

import com.brirolor.harmony10.HarmonyJOBM;
import com.brirolor.utils.netlayer.FieryServerException;
import com.brirolor.harmony_bridge.netlayer.FieryTCPSocket;
import com.brirolor.harmony_bridge.ppdparser.PPDManager;
import com.brirolor.harmony_bridge.rqmquery.SPRQMQuery;
import com.brirolor.harmony_bridge.tool.SPFieryDevice;
import com.brirolor.harmony_bridge.tool.SPFieryJob;
import com.brirolor.harmony_core.HarmonyAttributes;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;
import com.brirolor.harmony_core.HarmonySessionHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class BridgeDL {

	/**
	 * Chunk size, 49152 bytes, for each network write in downloadFile, and the size of the leading
	 * window getFileType searches for a format marker.
	 */
	public static final int BUF_SIZE = 48*1024;

    /**
     * File type codes returned by getFileType; it also returns -1 when the file cannot be opened
     * or read, so callers must tell that apart from these codes.
     */
    public static final int DL_FILE_TYPE_UNKNOWN = 0;
	public static final int DL_FILE_TYPE_PS  	 = 1;
	public static final int DL_FILE_TYPE_PDF     = 2;
	public static final int DL_FILE_TYPE_PCL	 = 3;
		
		
	public BridgeDL() {
		
	}
	
	/**
	 * Opens the socket writer for a job unless otherInfo already holds one at index 5, reading
	 * index 3 as a queue name ("HoldQ", "PrintQ" or "DirectQ") and index 4 as the job. Returns 0
	 * whether or not a new writer was made, and -1 only when the server's PQM reply cannot be
	 * parsed; in that case the writer has already been stored at index 5.
	 */
	private int openRQMWrite(HarmonySessionHandle session_handle, int dl_file_type) 
									throws FieryServerException {
		// Nothing to do if otherInfo already holds a BridgeRQMWrite
		// in its 6th element.
		if ((session_handle.otherInfo.size() >= 6) && 
			(session_handle.otherInfo.elementAt(5) != null)) {
			
			return 0;
		}
		else {
			// Stays 0 when the queue name matches none of the three, or when a PDF arrives and the
			// server cannot take PDF.
			int spQueueType = 0;  // 1 --> direct queue, 2 --> print queue, 3 --> hold queue
			SPRQMQuery query = (SPRQMQuery) session_handle.server_handle.RQMQueryHandle;
			BridgeSession session = BridgeSessionManager.findSession(query);
			BridgeRNMEventHandler event_handler = session.getBridgeRNMEventHandler();

			String 		userName 	 	= (String) session_handle.otherInfo.elementAt(0);
			String 		jobTitle 	 	= (String) session_handle.otherInfo.elementAt(1);
			String 		deviceName 	 	= (String) session_handle.otherInfo.elementAt(2);
			String 		queueName 		= (String) session_handle.otherInfo.elementAt(3);
			SPFieryJob 	currentJob		= (SPFieryJob) session_handle.otherInfo.elementAt(4);
			BridgeRQMWrite rqmWrite  	= null;
			String  str = "";

			if (dl_file_type == DL_FILE_TYPE_PS) {				

				currentJob.setFileType(DL_FILE_TYPE_PS);

				if (queueName.equals("HoldQ"))
					spQueueType = 3;
				else if (queueName.equals("PrintQ"))
					spQueueType = 2;
				else if (queueName.equals("DirectQ"))
					spQueueType = 1;
				
				currentJob.setFileType(DL_FILE_TYPE_PS);
			}
			else if (dl_file_type == DL_FILE_TYPE_PDF) {
				// A PDF for a server without PDF support gets no queue type and no file type here;
				// writeHeader then returns -100 for it.
				if (query.GetCanHandlePDF() == true) {
					// PDF documents always go to the hold queue
					if (queueName.equals("HoldQ")) {
						spQueueType = 3;
					}
					else if (queueName.equals("PrintQ")) {
						spQueueType = 3;
					}
					else if (queueName.equals("DirectQ")) {
						spQueueType = 3; 
					}

					currentJob.setFileType(DL_FILE_TYPE_PDF);
					currentJob.setAttrKeyValue("title", jobTitle);
				}
			}
			
			
			FieryTCPSocket my_socket = new FieryTCPSocket(event_handler, 
														new String(session_handle.server_handle.hostname),
														deviceName, spQueueType);
			
			rqmWrite = new BridgeRQMWrite(event_handler, my_socket, queueName);
			// setSize(6) pads the vector with nulls when it holds only five elements, so index 5
			// exists before setElementAt writes the writer there.
			session_handle.otherInfo.setSize(6);		
			session_handle.otherInfo.setElementAt(rqmWrite, 5);
			
			
			// Only spooled PostScript jobs ask the server for a PQM ID; the reply is read
			// synchronously and trimmed before parsing, so a reply of " 12\r\n" becomes 12.
			if ((queueName.equals("DirectQ") == false) && (dl_file_type == DL_FILE_TYPE_PS))
			{			
				rqmWrite.WriteNetwork("%!EFI-ReportPQM\r\n", false);
			
				String pqmIDStr = rqmWrite.ReadResponse(false).trim();
				try {
					
					int pqmID = Integer.parseInt(pqmIDStr.trim());
					currentJob.setPQMID(pqmID);
					
			        BridgeJobListManager job_list_manager = session.getJobListManager();
			        
			        // Try to find the job with the job slot from job list. If found, update it.
			        SPFieryJob job = job_list_manager.getJob(currentJob.getPQMID());
			        if (job != null) {
			        	if (job.GetJobID() != currentJob.GetJobID())
			        		job.setJobID(currentJob.GetJobID());
			        }
			        else {
			        	// With no entry for this slot, the current job is registered under its PQM
			        	// ID so later lookups by slot find it.
			        	job_list_manager.addJobWithKey(currentJob, currentJob.getPQMID());
			        }
				}
				catch (Exception e) {
					return -1;
				}
			}
			return 0; // means write file is open successfully, doesn't mean headers have been written.
		} // if ((session_handle.otherInfo.size() >= 6) &&
	}
	
	/**
	 * Makes sure a writer is open, then writes the header that fits the file type and queue.
	 * Returns the open code when it is nonzero, 0 after a header was sent, and -100 for a PDF on a
	 * server without PDF support or for any other type.
	 */
	private int writeHeader(HarmonySessionHandle session_handle, 
										int dl_file_type) 
									throws FieryServerException {
		SPRQMQuery query 		 = null;
		BridgeSession session 	 = null;
		BridgeRNMEventHandler event_handler = null;
		String userName 	= null;
		String jobTitle 	= null;
		String deviceName 	= null;
		String queueName 	= null;
		SPFieryJob instance = null;
		BridgeRQMWrite rqmWrite  	= null;
		String str = "";


		int open_rc = openRQMWrite(session_handle, dl_file_type);

		// 0 means the write file was already open
		// OR openRQMWrite was successfully called.
		if (open_rc != 0) 
			return open_rc;

		query 		 = (SPRQMQuery) session_handle.server_handle.RQMQueryHandle;
		session 	 = BridgeSessionManager.findSession(query);
		event_handler = session.getBridgeRNMEventHandler();
		userName 	= (String) session_handle.otherInfo.elementAt(0);
		jobTitle 	= (String) session_handle.otherInfo.elementAt(1);
		deviceName 	= (String) session_handle.otherInfo.elementAt(2);
		queueName 	= (String) session_handle.otherInfo.elementAt(3);
		instance 	= (SPFieryJob) session_handle.otherInfo.elementAt(4);

		rqmWrite = (BridgeRQMWrite) session_handle.otherInfo.elementAt(5);

		String headerStr = "";

		if (dl_file_type == DL_FILE_TYPE_PS) {

			if (queueName.equals("DirectQ") != true)
			{
				headerStr =	"%!PS-Adobe-3.0\r\n" +
							"%%For: " + userName + "\r\n" +
							"%%Title: " + jobTitle + "\r\n"; 

				rqmWrite.WriteNetwork(headerStr, false);
				

				// Attributes already set on the job are pushed through a separate HarmonyJOBM
				// session on the same server, keyed by the full job ID, after the header has gone
				// out on the socket; that session is opened and closed right here.
				if (instance.getSetAttributes().num_attributes > 0) {
					
					HarmonyJOBM job_harmony = new HarmonyJOBM();
					HarmonySessionHandle job_session_harmony = new HarmonySessionHandle();
					HarmonyAttributes attributes_harmony = instance.getSetAttributes();
			
					
					job_harmony.openSession(session_handle.server_handle, job_session_harmony, null);			
				 	job_harmony.setJobAttributes(job_session_harmony, instance.GetFullJobID().getBytes(), attributes_harmony, null);
				 	job_harmony.closeSession(job_session_harmony, null);
				}		
			}
			else
			{
				// Uses the PPD of the first device in the session's list; Vector.elementAt(0)
				// throws when that list is empty.
				Vector deviceList = session.getDeviceList();
				SPFieryDevice device = (SPFieryDevice) deviceList.elementAt(0);
				
				String PostscriptCommands = instance.getDirectJobAttrCommands(device.GetPPDInfo());

				String userNameRead = instance.GetUserName();
				String jobTitleRead = instance.GetJobTitle();
				headerStr =	"%!PS-Adobe-3.0\r\n" +
							"%%For: " + userNameRead + "\r\n" +
							"%%Title: " + jobTitleRead + "\r\n";

				// Non-empty attribute commands take the place of the three DSC header lines rather
				// than being appended to them.
				if (!PostscriptCommands.equals("")) {
					headerStr = PostscriptCommands + "\r\n";
				}

				rqmWrite.WriteNetwork(headerStr, false);

			}
		}
		else if (dl_file_type == DL_FILE_TYPE_PDF && query.GetCanHandlePDF() ==  true) {
			// The PDF header uses the job's temporary title rather than the title in otherInfo,
			// and always declares one copy.
			String  headerTitle = instance.getTempTitle();

			headerStr =	"%PDF-1.2\n" +
						"%%For: " + userName + "\n" +
						"%%Title: " + headerTitle + "\n" +
						"%%EFINumOfCopies: 1\n" +
						"%%EndComments\n";  
			
			rqmWrite.WriteNetwork(headerStr, false);
		}
		else
		{
			open_rc = -100;
		}

		return open_rc;
	}
	
	/**
	 * On the first call for a direct session, opens the socket writer, stores it at otherInfo
	 * index 5 and sends the header; later calls find it there and return it without writing, so
	 * several writeFile calls on one session stream into one connection. Needs otherInfo of size
	 * 6, which openSession sets for direct queues.
	 */
	private BridgeRQMWrite writeDirectJobHeader(HarmonySessionHandle session_handle) throws FieryServerException {
		BridgeRQMWrite rqmWrite = (BridgeRQMWrite) session_handle.otherInfo.elementAt(5);

		if (rqmWrite == null) {
            SPRQMQuery query = (SPRQMQuery) session_handle.server_handle.RQMQueryHandle;
            BridgeSession session = BridgeSessionManager.findSession(query);
	        BridgeRNMEventHandler event_handler = session.getBridgeRNMEventHandler();

			String 		queueName 		= "DirectQ";
	    
	    	int spQueueType = 1;  // 1 --> direct queue, 2 --> print queue, 3 --> hold queue
	
			// The queue type comes from otherInfo index 3, stored by openSession as an Integer (1
			// for a direct session), so the 1 above is only a starting value.
			spQueueType = ((Integer) session_handle.otherInfo.elementAt(3)).intValue();
			String deviceName = (String) session_handle.otherInfo.elementAt(2);
			
			FieryTCPSocket my_socket = new FieryTCPSocket(event_handler, new String(session_handle.server_handle.hostname),
														deviceName, spQueueType);
            rqmWrite = new BridgeRQMWrite(event_handler, my_socket, queueName);
			
            session_handle.otherInfo.setElementAt(rqmWrite, 5);

            
            
            int i = 0;
			SPFieryDevice device = null;
			PPDManager ppd = null;
			Vector deviceList = session.getDeviceList();

			// Looks up the PPD of the device the session spools to; if no name matches, ppd stays
			// null and is passed on as null.
			for (i=0; i<deviceList.size(); i++)
			{
				device = (SPFieryDevice) deviceList.elementAt(i);
				if ((device.GetDeviceName()).equals(deviceName) == true)
				{
					ppd = device.GetPPDInfo();
					break;
				}
			}

			SPFieryJob currentInstance = (SPFieryJob) session_handle.otherInfo.elementAt(4);
			String userName = (String) session_handle.otherInfo.elementAt(0);
			String jobTitle = (String) session_handle.otherInfo.elementAt(1);
			String headerStr = "";
			String PostscriptCommands = currentInstance.getDirectJobAttrCommands(ppd);

			headerStr =	"%!PS-Adobe-3.0\r\n" +
							"%%For: " + userName + "\r\n" +
							"%%Title: " + jobTitle + "\r\n";

			// As in writeHeader, non-empty commands replace the DSC header lines.
			if (!PostscriptCommands.equals("")) {
				headerStr = PostscriptCommands + "\r\n";
			}

			rqmWrite.WriteNetwork(headerStr, false);
		}
		
		return rqmWrite;
	}

	/**
	 * Streams the named file over the open writer in chunks of at most BUF_SIZE, reporting
	 * progress on the ticket after each chunk and stopping once the ticket's cancel flag is set.
	 * Returns 0 when done, cancelled or for an empty file, -9 if the writer is found closed
	 * mid-stream, and -5 if the file cannot be opened or read.
	 */
	private int downloadFile(BridgeRQMWrite rqmWrite, 
							 byte[] file_to_download, 
							 HarmonyNBTicket ticket) 
									throws FieryServerException {
		int    return_code = 0;
		double percentage_dl_progress = 0.0;
				
		int bytes_read = 0;
		int total_bytes_read = 0;
		
		// Create input stream for the referenced file
		File idxTmp = new File(new String(file_to_download));
		FileInputStream fisTmp = null;
		
		boolean ticket_cancel_flag = false;
		
		if (ticket != null) {
			ticket_cancel_flag = ticket.cancel_flag;
		}

		
			
		// A ticket already cancelled on entry means nothing is opened or sent and 0 is returned.
		if (ticket_cancel_flag == false) {
					
			try {
				fisTmp = new FileInputStream(idxTmp);
				// available() is taken as the whole file length; it sets both where the loop ends
				// and the 100% mark for progress.
				int iAvail = fisTmp.available();	
				if(iAvail>0)
				{
					byte temp_packet[] = new byte[BUF_SIZE];
					int iRead=0;
					int i = 0;
					
                    // Only one sender at a time on this connection
					synchronized (rqmWrite) {
                        // The first request is the smaller of BUF_SIZE and the file size, so a
                        // 1000-byte file is asked for in a single read of 1000 bytes.
                        iRead= Math.min(BUF_SIZE, iAvail);
                        while(iRead>0 && (ticket_cancel_flag == false))
                        {
                                // read may return fewer bytes than asked; the next request is
                                // recomputed from what was actually sent, and a return of -1 ends
                                // the loop.
                                iRead=fisTmp.read(temp_packet, 0, iRead);
                                if(iRead>0)
                                {
                                    if (rqmWrite.IsOpen() == true) {
                                    	rqmWrite.WriteNetwork(temp_packet, iRead, false);
                               		
                                    	total_bytes_read += iRead;
                                        // Once everything counted by available() is sent, the next
                                        // request is 0 and the loop ends. For a 98304-byte file:
                                        // 49152 sent, then 49152 more, then the request drops to
                                        // 0.
                                        iRead = Math.min(BUF_SIZE, (iAvail - total_bytes_read));
                                        
                                    }
                                    else {
                                		return_code = -9;
                                		break;
                                	}
                                }
                                if (ticket != null) {
                                	double value = (double)((double)total_bytes_read/(double)iAvail)*100;
                                	// Progress is scaled by 0.99 so streaming tops out at 99%;
                                	// writeFile reports 100 only after this returns. In the
                                	// 98304-byte example the ticket sees 49.5, then 99.0.
                                	value *= 0.99; 

                                	ticket.update_progress(value, 0);
                                	ticket_cancel_flag = ticket.cancel_flag;
                                }
                         
                        }
					}
				}

				fisTmp.close();
			}
			catch (FileNotFoundException fnf) {
				
				// A missing file and a read error both map to the same code.
				return_code = -5;  // HARMONY_ERROR_FILE_VALIDATION
			}
			catch (IOException ioe) {
		
				return_code = -5;  // HARMONY_ERROR_FILE_VALIDATION
			}
		}
		
		return return_code;
	}

	/**
	 * Searches the first BUF_SIZE bytes for "%!PS-" and then "%PDF-" anywhere in them, not only at
	 * the start, so a file holding both counts as PostScript. Returns DL_FILE_TYPE_UNKNOWN for an
	 * empty or unmarked file and -1 if the file cannot be opened or read.
	 */
	private int getFileType(byte[] file_to_download) {
		int    dl_file_type = DL_FILE_TYPE_UNKNOWN;

		File dl_file = new File(new String(file_to_download));
		FileInputStream f_in_stream = null;

		try {
			f_in_stream = new FileInputStream(dl_file);
			int f_available = f_in_stream.available();

			byte file_buffer[] = new byte[BUF_SIZE];
			int i_read = 0;
			i_read = f_in_stream.read(file_buffer, 0, BUF_SIZE);
			// The whole buffer is decoded even when fewer bytes were read; the unused tail stays
			// zero, so it cannot supply a marker.
			String file_str = new String(file_buffer);

			if (file_str.indexOf("%!PS-") >= 0) {
				dl_file_type = DL_FILE_TYPE_PS;
			}
			else if (file_str.indexOf("%PDF-") >= 0) {
				dl_file_type = DL_FILE_TYPE_PDF;
			}

			f_in_stream.close();
		}
		catch (FileNotFoundException fnf) {
			dl_file_type = -1;  // HARMONY_ERROR_FILE_NOT_FOUND
		}
		catch (IOException ioe) {
			dl_file_type = -1;  // HARMONY_ERROR_FILE_NOT_FOUND
		}

		return dl_file_type;
	}

	/**
	 * Resolves a queue name to a type (1 direct, 2 print, 3 hold) and the device that offers it,
	 * writing that device into deviceNameThatSupportsQueueName[0]. Returns 0 if no device has the
	 * queue, or the mapped code if the server query fails.
	 */
	private int getQueueType(SPRQMQuery query, BridgeSession session, String queueName, String[] deviceNameThatSupportsQueueName) {
		int queueType = 0; // default invalid type
		boolean foundQueue = false;
		int newQueueType = 0;
		int i = 0;
	
        Vector deviceList = session.getDeviceList();
        SPFieryDevice device = (SPFieryDevice) deviceList.elementAt(0);
        String deviceName = device.GetDeviceName();

        String currentQueueName = queueName.trim();  // Get rid of white spaces

        // Bare names are qualified with the first device's name: with first device "Dev1", "print"
        // becomes "Dev1 print", while "Dev2 hold" is kept as given.
        if (currentQueueName.equals("hold") ||
            currentQueueName.equals("print") ||
            currentQueueName.equals("direct"))
            currentQueueName = deviceName + " " + currentQueueName;


        for (i=0; i<deviceList.size(); i++) {
            Vector queue_type = new Vector();
            device = (SPFieryDevice) deviceList.elementAt(i);
            deviceName = device.GetDeviceName();
	                        
            try {
                query.GetWhatQueueExist(deviceName, queue_type);
            }
            catch (FieryServerException fse) {
                int return_code = BridgeMapErrorCode.mapErrorCodeToHarmonyResult(fse.GetErrorCode());
                return return_code;
            }
	                        
            String data = null;
            // Process each queue type if 3 elements in queue_type list
            if (queue_type.size()  == 3) {
                data = ((String) queue_type.elementAt(0));
                if (data.equals("1") == true) {
                    queueName = deviceName + " " + "direct";
                    newQueueType = 1;
                    // see if this queue_name is the queue we where looking for
                    if (queueName.equals(currentQueueName)) {
                        foundQueue = true;
                        // break leaves the device loop, so deviceName still names the matching
                        // device when it is recorded below.
                        break;
                    }
                }
                data = ((String) queue_type.elementAt(1));
                if (data.equals("1") == true) {
                    queueName = deviceName + " " + "print";
                    newQueueType = 2;
                    if (queueName.equals(currentQueueName)) {
                        foundQueue = true;
                        break;
                    }
                }
                data = ((String) queue_type.elementAt(2));
                if (data.equals("1") == true) {
                    queueName = deviceName + " " + "hold";
                    newQueueType = 3;
                    if (queueName.equals(currentQueueName)) 
                    {
                        foundQueue = true;
                        break;
                    }
                }
            }
        }

        // newQueueType keeps the last queue seen even when none matched, so only foundQueue
        // decides the result.
        if (foundQueue == true) {
        	queueType = newQueueType;
            deviceNameThatSupportsQueueName[0] = deviceName;
        }

        return queueType;
	}

	/**
	 * Validates the handles, resolves the queue and fills otherInfo for the later calls. Returns 0
	 * on success, -12 for missing handles, -13 when no device offers the queue, or the unarchive
	 * code or a mapped server error; after an unarchive failure otherInfo may hold only four or
	 * five elements.
	 */
	public int openSession(HarmonyServerHandle server_handle,
						byte[] qname, //qname
						byte[] jobname, //jobname
						byte[] username, //username
						HarmonySessionHandle session_handle,
						HarmonyNBTicket ticket) {
		
		int return_code = 0;
		SPRQMQuery query = null;
		BridgeSession session = null;

		if (server_handle == null || session_handle == null ||
                        server_handle.RQMQueryHandle == null) {
                        
			return -12;  // HARMONY_ERROR_PARAM_CHECK_FAILED
		}
		else {
			query = (SPRQMQuery) server_handle.RQMQueryHandle;
			session = BridgeSessionManager.findSession(query);
		}

		// Names are decoded with the platform's default charset.
		String jobName = new String(jobname);
		String userName = new String(username);

		session_handle.server_handle = server_handle;

		// otherInfo is a vector of 6 items
		// [0] The userName
		// [1] The jobName		
		// [2] deviceName - the device name which support the queue of where the job is going
		// [3] Queue Type - one of the following values
		// 		  			1 - direct queue
		//      		    	  2 - print queue
		//      		    	  3 - hold queue
		// [4] The current SPFieryJob for the direct queue, otherwise the unarchive job name
		// [5] The BridgeRQMWrite - use this to specify the file handle
		//     The BridgeRQMWrite instance is created on the first writeFile
		//     to the direct queue.
		
		/*****
		 * CHECK QUEUE TYPE AND LOCATE DEVICE THAT SUPPORTS THIS QUEUE_NAME
		 ******/
		String queueName = new String(qname);
		String[] devNameToReturn = new String[1];
		int queueType = getQueueType(query, session, queueName, devNameToReturn);
		if (queueType < 1)
			return -13; // HARMONY_ERROR_QUEUE_UNAVAILABLE

		session_handle.otherInfo = new Vector();
		session_handle.otherInfo.addElement(userName);
		session_handle.otherInfo.addElement(jobName);
		session_handle.otherInfo.addElement(devNameToReturn[0]);
		session_handle.otherInfo.addElement(new Integer(queueType));

        try {
            /************
             * UNARCHIVE
             ***********/
            if (queueType != 1) {
                Vector dcn = new Vector();
                int ret = query.PrepareUnarchive(dcn);
                if (ret == 0) {
                    String files = ((String)dcn.elementAt(0)).trim();   
                                
                    session_handle.otherInfo.addElement(files); 

                    query.PutArchiveBuffer(files+" 4 0", (jobName+"\r\n"+userName+"\r\n\r\n\r\n\r\n"+devNameToReturn[0]).getBytes());
                    // Binary block layout: user name at offset 4 in a 32-byte slot, job name at
                    // offset 36 with at most 132 characters. The new array is zero-filled, so a
                    // user name cut to 31 single-byte characters leaves at least one zero byte in
                    // its slot.
                    byte[] buffer = new byte[1048];
                    int offset = 4;
                    if (userName.length()>31)
                        userName = userName.substring(0, 31);
                    System.arraycopy(userName.getBytes(), 0, buffer, offset, userName.length());
                    offset += 32;
                    if (jobName.length()>132)
                        jobName = jobName.substring(0, 132);
                    System.arraycopy(jobName.getBytes(), 0, buffer, offset, jobName.length());
                    query.PutArchiveBuffer(files+" 16 0", buffer);
                    // Only the last upload's result is kept; the earlier two calls can report
                    // failure only by throwing.
                    ret = query.PutArchiveBuffer(files+" 17 0", buffer);
                }
                return_code = ret;
            }
			else {
				// Direct jobs live only in the session's local job list: a new SPFieryJob is
				// created in the spooling state, given its attribute list and announced with event
				// 1. setSize(6) leaves index 5 null until the first writeFile opens the
				// connection.
				String 			serverName = session.getServerInfo().name;
				
				SPFieryJob currentInstance = new SPFieryJob(serverName, jobName, userName, devNameToReturn[0], session.getServerInfo().serial_number);
				currentInstance.newJobID();
				currentInstance.setJobStatusS("spooling");
				
	            session_handle.otherInfo.addElement(currentInstance);
	            session.getLocalJobListManager().addJob(currentInstance);

	            Vector valueList = new Vector();
	            BridgeJOBM.getKeyValueListFromFieryJob(valueList, currentInstance);
	            currentInstance.setAttrKeyValueList(valueList);

	            
	            if(session.m_doJobEvent) {
		            session.m_document.postBridgeJobEvent(currentInstance, 1); // job added
	            }
				
				session_handle.otherInfo.setSize(6);
			}
		}
		catch (FieryServerException fse) {
			
			return_code = fse.GetErrorCode();
			return_code = BridgeMapErrorCode.mapErrorCodeToHarmonyResult(return_code); 
		}
		
		return return_code;
	}
	
	/**
	 * Finishes the job normally, without cancel; the ticket is not used.
	 */
	public int closeSession(HarmonySessionHandle session_handle,
						HarmonyNBTicket ticket) {
		
		int ret = 0;
		//Call terminateDL
		ret = terminateDL(session_handle, false);
  		return ret;
	}
	
	/**
	 * Copies the full job ID into the caller's array from index 0: from the local job for a direct
	 * session, otherwise from the session's lookup of the unarchive job name. The array must be
	 * long enough for the ID, and bytes past it are left as they were.
	 */
	public int getJobID(HarmonySessionHandle session_handle,
						byte[] job_id,
						HarmonyNBTicket ticket) {
		int return_code = 0;
		if (session_handle == null || session_handle.server_handle == null) {
			return -12; 
		}

		if (job_id == null || session_handle.otherInfo == null) {
			return -1;
		}

		int queueType = ((Integer)session_handle.otherInfo.elementAt(3)).intValue();
		String fieryJobIDStr = "";
		if (queueType == 1) {
			SPFieryJob instance = (SPFieryJob) session_handle.otherInfo.elementAt(4);
			fieryJobIDStr = instance.GetFullJobID();
		}
		else {
		
			SPRQMQuery query = (SPRQMQuery) session_handle.server_handle.RQMQueryHandle;
			BridgeSession session = BridgeSessionManager.findSession(query);
			
			fieryJobIDStr = session.getFullJobID((String)session_handle.otherInfo.elementAt(4));
		}
		System.arraycopy(fieryJobIDStr.getBytes(), 0, job_id, 0, fieryJobIDStr.length());
		
		return return_code;
	}

	/**
	 * Ends the session in one of two ways. With cancel, the unarchive job is destroyed or the
	 * direct stream cut off. Without it, a print-queue job is scripted and inserted, or the direct
	 * stream is flushed and its reply read. The handle is always cleared afterward, except on the
	 * early returns.
	 */
	private int terminateDL(HarmonySessionHandle session_handle,
									boolean cancel) {
		int return_code = 0;

		if (session_handle == null || session_handle.server_handle == null) {
			return -12;  // HARMONY_ERROR_PARAM_CHECK_FAILED
		}
		
		SPRQMQuery query = (SPRQMQuery) session_handle.server_handle.RQMQueryHandle;
		
		BridgeSession session = BridgeSessionManager.findSession(query);
		
		if (session == null)
			return 0;
		
		// Sessions whose otherInfo never reached five elements, such as after a failed
		// PrepareUnarchive in openSession, return 0 here without calling the server and without
		// clearing the handle.
		if (session_handle.otherInfo == null || session_handle.otherInfo.size() < 5) {
			return 0;
		}
		try {
			String dcn = "";
			int queueType = ((Integer)session_handle.otherInfo.elementAt(3)).intValue();
			// For print and hold jobs NewUnArchiveJob runs first in both modes; its result stands
			// as the return for a completed hold job, while the later cancel or print-queue calls
			// overwrite it.
			if (queueType !=1 ) {
				dcn = ((String)session_handle.otherInfo.elementAt(4));
			    return_code = query.NewUnArchiveJob(dcn+" 2 0");
			}
			if (cancel) {
				if (queueType != 1) {
					return_code = query.DestroyJob(dcn);			
				}
				else if (session_handle.otherInfo.elementAt(5) != null)
					((BridgeRQMWrite) session_handle.otherInfo.elementAt(5)).Close();
			}
			else {
				if (queueType != 1) {
					// Only a print-queue job is scripted and inserted, and InsertJob runs only
					// when SetJobScript returned 0; a hold job is left as NewUnArchiveJob made it.
					if (queueType == 2) {
						return_code = query.SetJobScript(dcn, "0");
						if (return_code == 0) {
							return_code = query.InsertJob(dcn, "1", "9999");
						}
					}
				}
				else {
					// Try to close the file and send data to printer 
					BridgeRQMWrite  rqmWrite = (BridgeRQMWrite) session_handle.otherInfo.elementAt(5);
					if (rqmWrite != null) {
					
						// An empty write with the flag set to true ends the stream, and the
						// server's reply is read after it; any non-empty reply counts as failure
						// with -1, and the writer is then closed.
						rqmWrite.WriteNetwork("", true);
					
						String rasterMsg = rqmWrite.ReadResponse(false);
                        if (rasterMsg.length() > 0) {
                        	
                            return_code = -1; // HARMONY_ERROR_OTHER
                        }
                        rqmWrite.Close();
					}

				}
			}
		}
		catch (FieryServerException fse) {
			
			return_code = fse.GetErrorCode();
			return_code = BridgeMapErrorCode.mapErrorCodeToHarmonyResult(return_code); 
		}
		// Reached after success or a mapped server error, so the handle cannot be used again
		// without a new openSession.
		session_handle.server_handle = null;
		if (session_handle.otherInfo != null )
			session_handle.otherInfo.removeAllElements();
		session_handle.otherInfo = null;

		return return_code;
	}
	
	/**
	 * Unlike closeSession, which gets 0 from terminateDL for a handle with no otherInfo, this
	 * rejects such a handle with -12 before anything is destroyed or closed.
	 */
	public int cancel(HarmonySessionHandle session_handle,
						HarmonyNBTicket ticket) {
		int ret = 0;
		//call terminateDL with cancel flag
		if (session_handle == null || session_handle.server_handle == null ||
			session_handle.otherInfo == null) {
			return -12; 
		}
		ret = terminateDL(session_handle, true);
		return ret;
	}
    
	/* Not supported; only checks the session handle. */
	public int writeBuffer(HarmonySessionHandle session_handle,
						byte[] buffer,
						int size,
						HarmonyNBTicket ticket) {
		
		int return_code = 0;
		if (session_handle == null || session_handle.server_handle == null ||
			session_handle.otherInfo == null) {
			return -12; 
		}
		return return_code;
	}
	
	/**
	 * Sends one file into the open session. The early returns (-12 bad handle, -1 unknown type, -5
	 * unreadable file, -100 PDF the connection cannot take) leave the ticket untouched; every
	 * other path, including mapped server errors, sets the ticket's result, reports 100% and calls
	 * finished.
	 */
	public int writeFile(HarmonySessionHandle session_handle,
						byte[] file_to_download,
						HarmonyNBTicket ticket) {
		int return_code = 0;
		if (session_handle == null || session_handle.server_handle == null ||
			session_handle.otherInfo == null) {
			return -12;
		}

		SPRQMQuery query = (SPRQMQuery) session_handle.server_handle.RQMQueryHandle;
		BridgeSession session = BridgeSessionManager.findSession(query);
                        
		int dl_file_type = getFileType(file_to_download);

		String str = "";

		if (dl_file_type == 0)
		    return -1; // unknown file type
		else if (dl_file_type == -1)
		    return -5; // file not found
		else {
			int queueType = ((Integer) session_handle.otherInfo.elementAt(3)).intValue();
			String deviceNameToSpool = (String) session_handle.otherInfo.elementAt(2);
			try {
		        if ((query.GetCanHandlePDF() == false) && (dl_file_type == DL_FILE_TYPE_PDF))
		        {
		        	// pdf files are not acceptable by current connection
		        	
		        	return -100;
		        }
                        
       			/* 
		         * For a non-direct queue qdlJob is the unarchive job name,
		         * otherwise the ID of the local job.
		         */
		        String qdlJob = "";
		        if (queueType != 1) {
		        	qdlJob = ((String) session_handle.otherInfo.elementAt(4));
		        }
		        else {
		        	SPFieryJob currentInstance = (SPFieryJob) session_handle.otherInfo.elementAt(4);
		        	qdlJob = String.valueOf(currentInstance.GetJobID());
		        }
		        /*
		         * A PDF for the direct queue: drop the local job and
		         * unarchive it as a print queue job with its attributes.
		         */
                        
		        if (dl_file_type == DL_FILE_TYPE_PDF && queueType == 1) {

					// The switch to queue type 2 is written back into otherInfo indexes 3 and 4
					// only when PrepareUnarchive succeeds, so later writeFile calls and
					// terminateDL then treat the session as a print job. If it fails, the local
					// job is already removed and the nonzero code skips the upload below.
					BridgeJobListManager job_list_manager_instance = session.getLocalJobListManager();
					SPFieryJob instance = (SPFieryJob) session_handle.otherInfo.elementAt(4);
					job_list_manager_instance.removeJob(instance.GetJobID());
					if (session.m_doJobEvent) {
						session.m_document.postBridgeJobEvent(instance, 2); // job removed
					}

                    queueType = 2;
                    Vector dcn = new Vector();
                    return_code = query.PrepareUnarchive(dcn);
                    if (return_code == 0)
                    {
                    	session_handle.otherInfo.setElementAt(new Integer(queueType), 3);
                    	qdlJob = (String)dcn.elementAt(0);
                    	session_handle.otherInfo.setElementAt(qdlJob, 4);
              		
                    	String userName = instance.GetUserName();
                    	String jobName = instance.GetJobTitle();
	                    String JobAttributes = "";           /* JOB ATTRIBUTES */
	                                
	                    String options = qdlJob + " 4 0";
	                    String newline = "\n";
                                        
	                    Vector key_vector = new Vector();
	                    Vector value_vector = new Vector();
                                 
	                    key_vector = instance.getKeys();
	                    value_vector = instance.getValues();
	                    // Each attribute becomes a "*key\tvalue\n" line prepended to the list, so
	                    // lines come out in reverse order; "username" and "title" replace the
	                    // names instead of becoming lines, and "num copies" also adds a "*Copies"
	                    // line. Keys a and num copies with values x and 2 give "*num
	                    // copies\t2\n*Copies\t2\n*a\tx\n\n".
	                    for (int i=0; i<key_vector.size(); i++)
	                    {
	                    	JobAttributes = "";
	                        String key = (String) key_vector.elementAt(i);
	                        String value = (String) value_vector.elementAt(i);
	                         
	                        if (key.equals("username") == true) {
	                            userName = value;
	                        }
	                        else if(key.equals("title") == true) {
	                            jobName = value;
	                        }
	                        else if(key.equals("num copies") == true) {
	                            String copy_str = "*Copies\t" + value +
	                                "\n";
	                            newline = copy_str + newline;
	                            JobAttributes = "*" + key + "\t" + value +
	                                    "\n";
	                            newline = JobAttributes + newline;
	                        }
	                        else {
	                        	
	                        	JobAttributes = "*" + key + "\t" + value +
	                            "\n";
	                        	newline = JobAttributes + newline;
	                        }
	                    }
                        // This name block uses LF rather than the CRLF used in openSession, and
                        // carries the attribute lines after the device name.
                        query.PutArchiveBuffer(options, (jobName+"\n"+userName+"\n"+"\n"+"\n"+"\n"+deviceNameToSpool+"\n"+newline).getBytes());
                        byte buffer[] = new byte[1024];
                        int offset = 4;
                        if (userName.length()>31)
                            userName = userName.substring(0, 31);
                        System.arraycopy(userName.getBytes(), 0, buffer, offset, userName.length());
                        offset += 32;
                        if (jobName.length()>132)
                            jobName = jobName.substring(0, 132);
                        System.arraycopy(userName.getBytes(), 0, buffer, offset, userName.length());
                        offset += 32;
                        System.arraycopy(jobName.getBytes(), 0, buffer, offset, jobName.length());
                        // The binary block is sent under options 16 and 17; only the second
                        // upload's result is kept.
                        query.PutArchiveBuffer(qdlJob+" 16 0", buffer);
                        return_code = query.PutArchiveBuffer(qdlJob+" 17 0", buffer);
                        
                    	
                    }
     
		        }

		        // PutArchiveFile runs only if the PDF conversion above, when it took place,
		        // returned 0.
		        if (queueType != 1) {
					if (return_code == 0)
						return_code = query.PutArchiveFile(new String(file_to_download), qdlJob + " 0 0", ticket);
		        }
		        else {
		        	// For direct jobs the connection stays open until the session
		        	// is closed; the response is read there.
		        	BridgeRQMWrite rqmWrite = writeDirectJobHeader(session_handle);
		        	if (rqmWrite != null)
		        		return_code = downloadFile(rqmWrite, file_to_download, ticket);
		        }
			}
			catch (FieryServerException fse) {
				
				return_code = fse.GetErrorCode();
				return_code = BridgeMapErrorCode.mapErrorCodeToHarmonyResult(return_code); 
			}
		}
		
		if (ticket != null) {
			ticket.result = return_code;
			ticket.update_progress(100, 0);
			ticket.finished(return_code);
		}
		return return_code;
	}
	
	/**
	 * Runs the same marker test as getFileType on a string, but returns 0 when no marker is found;
	 * the initial -1 is always overwritten.
	 */
	private int getType(String currentStr) {
		int type = -1;

		if (currentStr.indexOf("%!PS-") >= 0) {
			type = DL_FILE_TYPE_PS;
		}
		else if (currentStr.indexOf("%PDF-") >= 0) {
			type = DL_FILE_TYPE_PDF;
		}
		else
		    type = 0;

		return type;
	}

// Not supported.
	public int newSubFile(HarmonySessionHandle session_handle,
						HarmonyNBTicket ticket) {
	    return -100;
	}
	
	/**
	 * Leaves major and minor untouched, so callers see whatever their arrays already held.
	 */
	public void client_api_version(
						int[] major,
						int[] minor,
						HarmonyNBTicket ticket)
	{
	}

	/**
	 * Like client_api_version, sets nothing and ignores the server handle.
	 */
	public void query_api_version(
						HarmonyServerHandle server_handle,
						int[] major,
						int[] minor,
						HarmonyNBTicket ticket) {
	}

	/**
	 * Always returns -100 without reading the session or sending anything.
	 */
	public int writeRemoteFile(HarmonySessionHandle session_handle,
						byte[] remote_file,
						HarmonyNBTicket ticket) {
		return -100;
	}
}
