package com.brirolor.harmony_efi;

import com.brirolor.harmony_bridge.BridgePRINTME;
import com.brirolor.harmony_core.EFRPCUtility;
import com.brirolor.harmony_core.HarmonyNBTicket;
import com.brirolor.harmony_core.HarmonyServerHandle;

public class HarmonyPRINTME
{   
    
    public int adminSetNetworkAdapterNum(HarmonyServerHandle                         server_handle,
                                     IPrintMeSessionHandle                      handle,
                                     int                                     adapterNum,
                                     HarmonyNBTicket                            ticket) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        int trpc_do_nothing_because_of_backwards = 0;
        if ((server_handle != null) && (server_handle.backwards == true)) {
            trpc_use_backwards = 1;
        }

        if (trpc_do_nothing_because_of_backwards == 0) {
            if (ticket == null) {

                // Without a ticket: either call the bridge directly, or run the non-blocking version and wait for it.
                if (trpc_use_backwards != 0) {
                    return_value = new BridgePRINTME().adminSetNetworkAdapterNum(server_handle, 
                                                                 handle, 
                                                                 adapterNum, 
                                                                 ticket);
                }
                else
                {
                    HarmonyNBTicket adminSetNetworkAdapterNum_nbticket = new HarmonyNBTicket();

                    Thread new_adminSetNetworkAdapterNum = new trpc_nonblocking_PRINTME_adminSetNetworkAdapterNum(server_handle,
                                                                                                    handle,
                                                                                                    adapterNum,
                                                                                                    adminSetNetworkAdapterNum_nbticket,
                                                                                                    trpc_use_backwards);  // start the thread to run this function
                    new_adminSetNetworkAdapterNum.start();

                    adminSetNetworkAdapterNum_nbticket.block();
                    adminSetNetworkAdapterNum_nbticket.cancel();

                    try { new_adminSetNetworkAdapterNum.join(); } catch (InterruptedException e) { }  // wait for the thread to exit
                    new_adminSetNetworkAdapterNum = null;
                    double[] unused = new double[1];
                    int[]    unused2 = new int[1];
                    int[]    result = new int[1];

                    adminSetNetworkAdapterNum_nbticket.check_progress(unused,
                                                       unused2,
                                                       result);
                    adminSetNetworkAdapterNum_nbticket = null;
                    return_value = result[0];
                } // end of not using the bridge
            } else {
                // Otherwise, run the function non-blocking
        
                return_value = 0;

                // Store the server_handle so that we know what client to cancel the ticket on later
                ticket.server_handle = server_handle;

                // Register with the server_handle that we are doing this request.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetNetworkAdapterNum(server_handle,
                                                                         handle,
                                                                         adapterNum,
                                                                         ticket,
                                                                         trpc_use_backwards));
            }
        }
        return return_value;
    }



    public int trpc_blocking_PRINTME_adminSetPassword(HarmonyServerHandle                         server,
                       IPrintMeSessionHandle              session,
                       byte[]                                     oldAdminPassword,
                       byte[]                                     newAdminPassword,
                       HarmonyNBTicket                            ticket) {

        int input_index           = 0;
        int input_length          = 0;
        int output_index          = 0;
        int output_length         = 0;
        byte[]    input_buf       = null;
        byte[]    output_buf      = null;
        int return_value          = 0;
        int                  forced_error_value = 0;

        HarmonyServerHandle trpc_server_handle = server;
        if (trpc_server_handle == null) { return -12;  }
        synchronized (trpc_server_handle.fish_state_mutex)
        {


       // Local variable declarations 
        long fish_counter = EFRPCUtility.getFishCounter(trpc_server_handle);
        int                                                 trpc_version   = server.trpc_version;
        int                                             encrypt        = server.encrypt;
       
        // Compute the size of the input buffer
	  	int currentBufferLength = 0;

		// one pointer byte for session, plus the struct if present
		currentBufferLength++;
		if (session != null) {
			currentBufferLength += session.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session, trpc_version);
		}

		// one pointer byte for oldAdminPassword, plus the zero terminated string if present
		currentBufferLength++;
		if (oldAdminPassword != null) {
			currentBufferLength += EFRPCUtility.bytestrlen(oldAdminPassword) + 1;
		}

		// one pointer byte for newAdminPassword, plus the zero terminated string if present
		currentBufferLength++;
		if (newAdminPassword != null) {
			currentBufferLength += EFRPCUtility.bytestrlen(newAdminPassword) + 1;
		}

		// input_length is the total length for the input to the function:
		input_length = currentBufferLength;

		// Allocate space to store the buffer 
        if (input_length > 0) {
            input_buf = new byte[input_length];
        } 
        else {
            input_buf = null;
        }


		input_index = 0;

		// newAdminPassword: one byte for pointer, then the string
		if (newAdminPassword == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
			int newPasswordLength = EFRPCUtility.bytestrlen(newAdminPassword);
			System.arraycopy(newAdminPassword, 0, input_buf, input_index, newPasswordLength);
			if (trpc_version >= 10 && encrypt == 1) {
				// the terminator is encrypted together with the string
				input_buf[input_index + newPasswordLength] = 0;
				for (int k = input_index; k < input_index + newPasswordLength + 1; k++) {
					input_buf[k] = EFRPCUtility.encryptByte(input_buf[k], trpc_server_handle);
				}
				input_index += newPasswordLength + 1;
			}
			else {
				input_index += newPasswordLength;
				input_buf[input_index++] = 0;
			}
		}

		// oldAdminPassword: one byte for pointer, then the string
		if (oldAdminPassword == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
			int oldPasswordLength = EFRPCUtility.bytestrlen(oldAdminPassword);
			System.arraycopy(oldAdminPassword, 0, input_buf, input_index, oldPasswordLength);
			if (trpc_version >= 10 && encrypt == 1) {
				// the terminator is encrypted together with the string
				input_buf[input_index + oldPasswordLength] = 0;
				for (int k = input_index; k < input_index + oldPasswordLength + 1; k++) {
					input_buf[k] = EFRPCUtility.encryptByte(input_buf[k], trpc_server_handle);
				}
				input_index += oldPasswordLength + 1;
			}
			else {
				input_index += oldPasswordLength;
				input_buf[input_index++] = 0;
			}
		}

		// for session, one byte for pointer, then the struct
		if (session == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
                        	input_index = session.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
			session,
			trpc_version,
			input_buf,
			input_index,
			trpc_server_handle,
			encrypt
		);
		}

   

        if (input_index != input_length) {
          System.err.println("PRINTME_adminSetPassword: " + "ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int[]   error  = new int[1];
        error[0] = 0;

        if (forced_error_value != 0) {
          output_buf          = null;
          error[0]            = -89;
        }

        if (server.m_socket == null) {
                  output_buf = null;
                  error[0]   = -88;
          }
        if (error[0] == 0) {
           output_buf = server.m_socket.trpc_call("PRINTME_adminSetPassword",
                                                 input_buf,
                                                 error,
                     trpc_version,
                     1,
                                                 2,
                                                 server.timeout,
                                                 0,
                                                 fish_counter,
                                                 ticket);
        }

        
        if (output_buf != null) {
            output_length = output_buf.length;
        } 
        else {
            if (error[0] >= 0) {
               // No reply and no error from trpc_call: report a reply mismatch.
               error[0] = -1030;
            }
        }

        
        if (error[0] < 0) {
            // Translate the transport error into a return code.
            output_length = error[0];
            if (output_length == -2) { return_value = -2; }
            else if (output_length == -4) { return_value = -99; }
            else if (output_length == -90) { return_value = -102; }
            else if (output_length == -1027) { return_value = -103; }
            else if (output_length == -1030) { return_value = -10; }
            else if (output_length == -1035) { return_value = -60; }
            else if (output_length == -89) { return_value = -41; }
            else if (output_length == -88) { return_value = -12; }
            else if (output_length == -87) { return_value = -24; }
            else { return_value = -100; }
        }

        
        if (output_length >= 0) {
          
            // Return code of the remote call
            return_value = EFRPCUtility.bufferToint32(
                    output_buf,
                    output_index,
                    trpc_version,
                    trpc_server_handle,
                    encrypt
                );

            output_index += 4;

            if (output_index != output_length) {
                System.err.println("PRINTME_adminSetPassword: " + "ERROR: output_index " + output_index + " != output_length " + output_length);
                return_value = -3;
            }
        } // end of output_length >= 0
        } // end of synchronized block

        return return_value;
    }


public class trpc_nonblocking_PRINTME_adminSetPassword extends Thread {
        HarmonyServerHandle                          server_handle;
        IPrintMeSessionHandle                        handle;
        byte[]                                      oldAdminPassword;
        byte[]                                      newAdminPassword;
        HarmonyNBTicket                              nbticket;
        int                                      trpc_use_backwards;
        
        public trpc_nonblocking_PRINTME_adminSetPassword(HarmonyServerHandle                          server_handle,
                                            IPrintMeSessionHandle                        handle,
                                            byte[]                                      oldAdminPassword,
                                            byte[]                                      newAdminPassword,
                                            HarmonyNBTicket                              nbticket,
                                            int                                      trpc_use_backwards_flag) {
            super("trpc_nonblocking_PRINTME_adminSetPassword_thread");
            this.server_handle    = server_handle;
            this.handle           = handle;
            this.oldAdminPassword = oldAdminPassword;
            this.newAdminPassword = newAdminPassword;
            this.nbticket         = nbticket;
            this.trpc_use_backwards = trpc_use_backwards_flag;
        }
        
        public void free() {
            this.server_handle    = null;
            this.handle           = null;
            this.oldAdminPassword = null;
            this.newAdminPassword = null;
            this.nbticket         = null;
        }

        public void run() {
            int return_value;
            
            if (this.trpc_use_backwards == 0) {
                return_value = trpc_blocking_PRINTME_adminSetPassword(this.server_handle,
                                             this.handle,
                                             this.oldAdminPassword,
                                             this.newAdminPassword,
                                             this.nbticket);
            }
            else {
                    return_value = new BridgePRINTME().adminSetPassword(this.server_handle,
                                                              this.handle,
                                                              this.oldAdminPassword,
                                                              this.newAdminPassword,
                                                              this.nbticket);
            }

            if (this.nbticket != null) {
                this.nbticket.finished(return_value);
            }
            
            this.free();
        }
    }
    
    
    public int adminSetPassword(HarmonyServerHandle                         server_handle,
                                     IPrintMeSessionHandle                      handle,
                                     byte[]                                     oldAdminPassword,
                                     byte[]                                     newAdminPassword,
                                     HarmonyNBTicket                            ticket) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        int trpc_do_nothing_because_of_backwards = 0;
        if ((server_handle != null) && (server_handle.backwards == true)) {
            trpc_use_backwards = 1;
        }

        if (trpc_do_nothing_because_of_backwards == 0) {
            if (ticket == null) {

                // Without a ticket: either call the bridge directly, or run the non-blocking version and wait for it.
                if (trpc_use_backwards != 0) {
                    return_value = new BridgePRINTME().adminSetPassword(server_handle, 
                                                                 handle, 
                                                                 oldAdminPassword, 
                                                                 newAdminPassword, 
                                                                 ticket);
                }
                else
                {
                    HarmonyNBTicket adminSetPassword_nbticket = new HarmonyNBTicket();

                    trpc_nonblocking_PRINTME_adminSetPassword new_adminSetPassword = new trpc_nonblocking_PRINTME_adminSetPassword(server_handle,
                                                                                                    handle,
                                                                                                    oldAdminPassword,
                                                                                                    newAdminPassword,
                                                                                                    adminSetPassword_nbticket,
                                                                                                    trpc_use_backwards);  // start the thread to run this function
                    new_adminSetPassword.start();

                    adminSetPassword_nbticket.block();
                    adminSetPassword_nbticket.cancel();

                    try { new_adminSetPassword.join(); } catch (InterruptedException e) { }  // wait for the thread to exit
                    new_adminSetPassword = null;
                    double[] unused = new double[1];
                    int[]    unused2 = new int[1];
                    int[]    result = new int[1];

                    adminSetPassword_nbticket.check_progress(unused,
                                                       unused2,
                                                       result);
                    adminSetPassword_nbticket = null;
                    return_value = result[0];
                } // end of not using the bridge
            } else {
                // Otherwise, run the function non-blocking
        
                return_value = 0;

                // Store the server_handle so that we know what client to cancel the ticket on later
                ticket.server_handle = server_handle;

                // Register with the server_handle that we are doing this request.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_adminSetPassword(server_handle,
                                                                         handle,
                                                                         oldAdminPassword,
                                                                         newAdminPassword,
                                                                         ticket,
                                                                         trpc_use_backwards));
            }
        }
        return return_value;
    }



    public int trpc_blocking_PRINTME_adminGetAdminInfo(HarmonyServerHandle                         server,
                       IPrintMeSessionHandle              session,
                       IPrintMeAdminInfo[]                        adminInfo,
                       HarmonyNBTicket                            ticket) {

        int input_index           = 0;
        int input_length          = 0;
        int output_index          = 0;
        int output_length         = 0;
        byte[]    input_buf       = null;
        byte[]    output_buf      = null;
        int return_value          = 0;
        int                  forced_error_value = 0;

        HarmonyServerHandle trpc_server_handle = server;
        if (trpc_server_handle == null) { return -12;  }
        synchronized (trpc_server_handle.fish_state_mutex)
        {


       // Local variable declarations 
        long fish_counter = EFRPCUtility.getFishCounter(trpc_server_handle);
        int                                                 trpc_version   = server.trpc_version;
        int                                             encrypt        = server.encrypt;
        boolean                                             zero_terminate = server.zero_terminator;
       
        // Compute the size of the input buffer
	  	int currentBufferLength = 0;

		// one pointer byte for session, plus the struct if present
		currentBufferLength++;
		if (session != null) {
			currentBufferLength += session.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session, trpc_version);
		}

		// one pointer byte for adminInfo
		currentBufferLength++;

		// input_length is the total length for the input to the function:
		input_length = currentBufferLength;

		// Allocate space to store the buffer 
        if (input_length > 0) {
            input_buf = new byte[input_length];
        } 
        else {
            input_buf = null;
        }


		input_index = 0;

		// write the data for all of the pointers in the method:
		// UINT8 for adminInfo
		if (adminInfo == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
		}

		// for session, one byte for pointer, then the struct
		if (session == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
                        	input_index = session.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
			session,
			trpc_version,
			input_buf,
			input_index,
			trpc_server_handle,
			encrypt
		);
		}

   

        if (input_index != input_length) {
          System.err.println("PRINTME_adminGetAdminInfo: " + "ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int[]   error  = new int[1];
        error[0] = 0;

        if (forced_error_value != 0) {
          output_buf          = null;
          error[0]            = -89;
        }

        if (server.m_socket == null) {
                  output_buf = null;
                  error[0]   = -88;
          }
        if (error[0] == 0) {
           output_buf = server.m_socket.trpc_call("PRINTME_adminGetAdminInfo",
                                                 input_buf,
                                                 error,
                     trpc_version,
                     1,
                                                 2,
                                                 server.timeout,
                                                 0,
                                                 fish_counter,
                                                 ticket);
        }

        
        if (output_buf != null) {
            output_length = output_buf.length;
        } 
        else {
            if (error[0] >= 0) {
               // No reply and no error from trpc_call: report a reply mismatch.
               error[0] = -1030;
            }
        }

        
        if (error[0] < 0) {
            // Translate the transport error into a return code.
            output_length = error[0];
            if (output_length == -2) { return_value = -2; }
            else if (output_length == -4) { return_value = -99; }
            else if (output_length == -90) { return_value = -102; }
            else if (output_length == -1027) { return_value = -103; }
            else if (output_length == -1030) { return_value = -10; }
            else if (output_length == -1035) { return_value = -60; }
            else if (output_length == -89) { return_value = -41; }
            else if (output_length == -88) { return_value = -12; }
            else if (output_length == -87) { return_value = -24; }
            else { return_value = -100; }
        }

        
        if (output_length >= 0) {
          
            // Return code of the remote call
            return_value = EFRPCUtility.bufferToint32(
                    output_buf,
                    output_index,
                    trpc_version,
                    trpc_server_handle,
                    encrypt
                );

            output_index += 4;


            

		if (adminInfo != null) {
			if (output_buf[output_index++] == 0) {
				adminInfo[0] = null;
			}
			else {
				adminInfo[0] = new IPrintMeAdminInfo();
				
				// decode the struct; the new output index is returned
				output_index = 
				adminInfo[0].trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(
				adminInfo[0],
				zero_terminate,
				trpc_version,
				output_buf,
				output_index,
				0,
				6,
				trpc_server_handle,
				encrypt
			);
			}

		}

		//adminInfo was null 
		else {
			// One byte to check for Null.
			if (output_buf[output_index++] != 0) {
				
				// decode the struct; the new output index is returned
				output_index = 
				adminInfo[0].trpc_CLIENT_decode_struct_IPrintMeAdminInfo_from_output(
				adminInfo[0],
				zero_terminate,
				trpc_version,
				output_buf,
				output_index,
				1,
				6,
				trpc_server_handle,
				encrypt
				);
			}
		}


            
            if (output_index != output_length) {
                System.err.println("PRINTME_adminGetAdminInfo: " + "ERROR: output_index " + output_index + " != output_length " + output_length);
                return_value = -3;
            }
        } // end of output_length >= 0
        } // end of synchronized block

        return return_value;
    }


    public class trpc_nonblocking_PRINTME_adminGetAdminInfo extends Thread {
        HarmonyServerHandle                          server_handle;
        IPrintMeSessionHandle                        handle;
        IPrintMeAdminInfo[]                      adminInfo;
        HarmonyNBTicket                              nbticket;
        int                                      trpc_use_backwards;
        
        public trpc_nonblocking_PRINTME_adminGetAdminInfo(HarmonyServerHandle                          server_handle,
                                            IPrintMeSessionHandle                        handle,
                                            IPrintMeAdminInfo[]                      adminInfo,
                                            HarmonyNBTicket                              nbticket,
                                            int                                      trpc_use_backwards_flag) {
            super("trpc_nonblocking_PRINTME_adminGetAdminInfo_thread");
            this.server_handle    = server_handle;
            this.handle           = handle;
            this.adminInfo        = adminInfo;
            this.nbticket         = nbticket;
            this.trpc_use_backwards = trpc_use_backwards_flag;
        }
        
        public void free() {
            this.server_handle    = null;
            this.handle           = null;
            this.adminInfo        = null;
            this.nbticket         = null;
        }

        public void run() {
            int return_value;
            
            if (this.trpc_use_backwards == 0) {
                return_value = trpc_blocking_PRINTME_adminGetAdminInfo(this.server_handle,
                                             this.handle,
                                             this.adminInfo,
                                             this.nbticket);
            }
            else {
                    return_value = new BridgePRINTME().adminGetAdminInfo(this.server_handle,
                                                              this.handle,
                                                              this.adminInfo,
                                                              this.nbticket);
            }

            if (this.nbticket != null) {
                this.nbticket.finished(return_value);
            }
            
            this.free();
        }
    }
    
    
    public int adminGetAdminInfo(HarmonyServerHandle                         server_handle,
                                     IPrintMeSessionHandle                      handle,
                                     IPrintMeAdminInfo[]                        adminInfo,
                                     HarmonyNBTicket                            ticket) {
        int return_value = 0;
        int trpc_use_backwards = 0;
        int trpc_do_nothing_because_of_backwards = 0;
        if ((server_handle != null) && (server_handle.backwards == true)) {
            trpc_use_backwards = 1;
        }

        if (trpc_do_nothing_because_of_backwards == 0) {
            if (ticket == null) {

                // Without a ticket: either call the bridge directly, or run the non-blocking version and wait for it.
                if (trpc_use_backwards != 0) {
                    return_value = new BridgePRINTME().adminGetAdminInfo(server_handle, 
                                                                 handle, 
                                                                 adminInfo, 
                                                                 ticket);
                }
                else
                {
                    HarmonyNBTicket adminGetAdminInfo_nbticket = new HarmonyNBTicket();

                    trpc_nonblocking_PRINTME_adminGetAdminInfo new_adminGetAdminInfo = new trpc_nonblocking_PRINTME_adminGetAdminInfo(server_handle,
                                                                                                    handle,
                                                                                                    adminInfo,
                                                                                                    adminGetAdminInfo_nbticket,
                                                                                                    trpc_use_backwards);  // start the thread to run this function
                    new_adminGetAdminInfo.start();

                    adminGetAdminInfo_nbticket.block();
                    adminGetAdminInfo_nbticket.cancel();

                    try { new_adminGetAdminInfo.join(); } catch (InterruptedException e) { }  // wait for the thread to exit
                    new_adminGetAdminInfo = null;
                    double[] unused = new double[1];
                    int[]    unused2 = new int[1];
                    int[]    result = new int[1];

                    adminGetAdminInfo_nbticket.check_progress(unused,
                                                       unused2,
                                                       result);
                    adminGetAdminInfo_nbticket = null;
                    return_value = result[0];
                } // end of not using the bridge
            } else {
                // Otherwise, run the function non-blocking
        
                return_value = 0;

                // Store the server_handle so that we know what client to cancel the ticket on later
                ticket.server_handle = server_handle;

                // Register with the server_handle that we are doing this request.
                server_handle.addFunction(new trpc_nonblocking_PRINTME_adminGetAdminInfo(server_handle,
                                                                         handle,
                                                                         adminInfo,
                                                                         ticket,
                                                                         trpc_use_backwards));
            }
        }
        return return_value;
    }



    public int trpc_blocking_PRINTME_adminSetAutoLogoutTime(HarmonyServerHandle                         server,
                       IPrintMeSessionHandle              session,
                       long                          logoutTime,
                       HarmonyNBTicket                            ticket) {

        int input_index           = 0;
        int input_length          = 0;
        int output_index          = 0;
        int output_length         = 0;
        byte[]    input_buf       = null;
        byte[]    output_buf      = null;
        int return_value          = 0;
        int                  forced_error_value = 0;

        HarmonyServerHandle trpc_server_handle = server;
        if (trpc_server_handle == null) { return -12;  }
        synchronized (trpc_server_handle.fish_state_mutex)
        {


       // Local variable declarations 
        long fish_counter = EFRPCUtility.getFishCounter(trpc_server_handle);
        int                                                 trpc_version   = server.trpc_version;
        int                                             encrypt        = server.encrypt;
       
        // Compute the size of the input buffer
	  	int currentBufferLength = 0;

		// session: one pointer byte, plus the struct if present
		currentBufferLength++;
		if (session != null) {
			currentBufferLength += session.trpc_CLIENT_tally_struct_IPrintMeSessionHandle_size(session, trpc_version);
		}

		// UINT32 logoutTime. 4 bytes at the start of the buffer
		currentBufferLength += 4;

		// input_length is the total length for the input to the function:
		input_length = currentBufferLength;

		// Allocate space to store the buffer 
        if (input_length > 0) {
            input_buf = new byte[input_length];
        } 
        else {
            input_buf = null;
        }


		input_index = 0;

		EFRPCUtility.uint32ToBuffer(
			input_buf,
			input_index,
			logoutTime,
			trpc_version,
			trpc_server_handle,
			encrypt
		);
        input_index += 4;

		// for session, one byte for pointer, then the struct
		if (session == null) {
			input_buf[input_index++] = 0;
		}
		else {
			input_buf[input_index++] = 0x10;
                        	input_index = session.trpc_CLIENT_encode_struct_IPrintMeSessionHandle_as_input(
			session,
			trpc_version,
			input_buf,
			input_index,
			trpc_server_handle,
			encrypt
		);
		}

   

        if (input_index != input_length) {
          System.err.println("PRINTME_adminSetAutoLogoutTime: " + "ERROR: input_index " + input_index + " != input_length " + input_length);
        }

        int[]   error  = new int[1];
        error[0] = 0;

        if (forced_error_value != 0) {
          output_buf          = null;
          error[0]            = -89;
        }

        if (server.m_socket == null) {
                  output_buf = null;
                  error[0]   = -88;
          }
        if (error[0] == 0) {
           output_buf = server.m_socket.trpc_call("PRINTME_adminSetAutoLogoutTime",
                                                 input_buf,
                                                 error,
                     trpc_version,
                     1,
                                                 2,
                                                 server.timeout,
                                                 0,
                                                 fish_counter,
                                                 ticket);
        }

        
        if (output_buf != null) {
            output_length = output_buf.length;
        } 
        else {
            if (error[0] >= 0) {
               // No reply and no error from trpc_call: report a reply mismatch.
               error[0] = -1030;
            }
        }

        
        if (error[0] < 0) {
            // Translate the transport error into a return code.
            output_length = error[0];
            if (output_length == -2) { return_value = -2; }
            else if (output_length == -4) { return_value = -99; }
            else if (output_length == -90) { return_value = -102; }
            else if (output_length == -1027) { return_value = -103; }
            else if (output_length == -1030) { return_value = -10; }
            else if (output_length == -1035) { return_value = -60; }
            else if (output_length == -89) { return_value = -41; }
            else if (output_length == -88) { return_value = -12; }
            else if (output_length == -87) { return_value = -24; }
            else { return_value = -100; }
        }

        
        if (output_length >= 0) {
          
            // Return code of the remote call
            return_value = EFRPCUtility.bufferToint32(
                    output_buf,
                    output_index,
                    trpc_version,
                    trpc_server_handle,
                    encrypt
                );

            output_index += 4;

            if (output_index != output_length) {
                System.err.println("PRINTME_adminSetAutoLogoutTime: " + "ERROR: output_index " + output_index + " != output_length " + output_length);
                return_value = -3;
            }
        } // end of output_length >= 0
        } // end of synchronized block

        return return_value;
    }

}
