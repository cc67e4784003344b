/*
 * Discovers devices across an IPv4 address range over UDP and collects what they report about
 * themselves. Each address gets an SNMP request on port 161 and a short text probe on port 9906. A
 * receiver thread polls three sockets and queues each reply with the socket it came in on. The
 * calling thread takes replies off that queue and parses them. For SNMP server replies it asks for
 * device names one index at a time, and it fills records and fires callbacks along the way. The
 * sender, the receiver and the consumer share a per-second send budget, a stop flag and the
 * queue's end signal; the consumer runs until the receiver's timeout closes the queue.
 */
package com.brirolor.harmony10;

import com.brirolor.harmony_core.HarmonyAttributes;
import com.brirolor.harmony_core.HarmonyDiscoveredFiery;
import com.brirolor.harmony_core.HarmonyDiscoveredFieryEx;
import com.brirolor.harmony_core.HarmonyDiscoveryCallback;
import com.brirolor.harmony_core.HarmonyDiscoveryExCallback;
import com.brirolor.harmony_core.HarmonyNBTicket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.StringTokenizer;
import java.util.Vector;

class discovery {

	 // SNMP get requests for the server name and for a device name
	 private static byte snmp_server_name[] =
     {
       48,46,2,1,0,4,6,112,117,98,108,105,99,-96,33,2,4,93,-38,-42,-101,2,1,
       0,2,1,0,48,19,48,17,6,13,43,6,1,4,1,-112,88,1,1,1,3,1,
       0,5,0
     }
     , snmp_device_name[] =
     {
       48,47,2,1,0,4,6,112,117,98,108,105,99,-96,34,2,4,26,96,58,95,2,1,
       0,2,1,0,48,20,48,18,6,14,43,6,1,4,1,
       -112,88,1,3,2,1,1,4,1,5,0
     }
     ;

    /**
     * Builds the failure table for kmp_search. prefix[k] is where matching resumes in the pattern
     * after a mismatch at position k; -1 means advance the text instead. When the next pattern
     * byte equals the resume byte, the entry is taken one step further back. The loop fills
     * entries up to index len, so prefix must hold at least len+1 slots.
     */
    public void preprocpat(byte pattern[],int[] prefix,int len)
    {

        int    k,cmn;
        
        k = 0;
        prefix[k] = -1;
        cmn = -1;
        do
        {
            if ((cmn == -1)|| (pattern[k] == pattern[cmn]))
            {
                k = k+1;
                cmn = cmn+1;
                if (pattern[k] == pattern[cmn])
                    prefix[k] = prefix[cmn];
                else
                    prefix[k] = cmn;
            }
            else
                cmn = prefix[cmn];
        }
        while (k != len);
    }
    
    /**
     * Knuth–Morris–Pratt scan that returns the text offset where the matched run began, or -1 for
     * no match or an empty input. The prefix table is sized before the length check, so a negative
     * len_pattern fails at that allocation rather than returning -1.
     */
    public int kmp_search(byte pattern[] , byte text[],int len_pattern , int len_text)
    {
        int i, j;
        int[] prefix;
        
        prefix=new int[len_pattern];
        if ((len_pattern < 1)|| (len_text < 1))
            return -1;
        // Both lengths are reduced by one before the scan, so the pattern compared is its first
        // len_pattern-1 bytes and the text index stops short of len_text-1. Example: a 4-byte
        // pattern reports a hit once 3 bytes match.
        len_pattern = len_pattern-1;
        len_text = len_text-1;
        preprocpat(pattern, prefix,len_pattern);
       
        i = 0;
        j = 0;
        while (i != len_text)
        {
            if ((j == -1)|| (pattern[j] == text[i]))
            {
                i++; j++;
                if (j == len_pattern)
                    return(i-j);
            }
            else
                j = prefix[j];
        }

        return(-1);
    }

    /**
     * Throttle state for trpc_send_packet: packets sent in the current window and the time that
     * window began. One instance is shared by the range sender and the reply loop's follow-up
     * requests, so both draw on the same per-second budget.
     */
    class discovery_info
    {
        discovery_info(int rate,long timeout,long t0)
        {
            this.t0 = t0;
            this.packet_send = 0;
            this.timeout = timeout;
            this.packet_rate = rate;
        }
        int packet_send,packet_rate;
        long t0,timeout;
    }
    
    /**
     * Everything the range sender needs. The SNMP socket and the probe socket are the same objects
     * the receiver thread reads from, so replies come back to the sockets that sent the requests.
     */
    class TrpcSpamInfo
    {
        TrpcSpamInfo
        (
            DatagramSocket snmp_socket
            ,DatagramSocket trpc_socket
            ,byte[] ip_lo
            ,byte[] ip_hi
            ,discovery_info info
        )
        {
            this.snmp_socket = snmp_socket;
            this.trpc_socket = trpc_socket;
            this.ip_lo = ip_lo;
            this.ip_hi = ip_hi;
            this.info = info;
        }
        DatagramSocket snmp_socket, trpc_socket;
        byte[] ip_lo, ip_hi;
        /**
         * Checked before each address in trpc_spam_packets; trpc_discovery_discover sets it once
         * the reply loop ends or fails, which stops a sender still walking a large range.
         */
        boolean all_done;
        discovery_info info;
    }

    /**
     * Runs trpc_spam_packets on its own thread so the caller can collect replies while a range is
     * still being sent; any exception only ends the sending.
     */
    static class TrpcSendPacketThread extends Thread
    {   
    	private final discovery outer;
        public TrpcSendPacketThread(discovery d, TrpcSpamInfo si)
        {
        	outer=d;
            this.si=si;
        }
        public void run()
        {
            try
            {
                outer.trpc_spam_packets(this.si);
            }
            catch(Exception e)
            {
            	System.out.println("Exeption e");
            	e.printStackTrace();
            }

        }
        private TrpcSpamInfo si;
        
    }
    /**
     * Pairs a received packet with the socket it arrived on; the consumer compares the socket by
     * identity to tell which request a reply answers.
     */
    class trpc_socket_info
    {
        trpc_socket_info(DatagramSocket socket, DatagramPacket packet)
        {
            this.socket = socket;
            this.packet = packet;
        }
        DatagramSocket socket;
        DatagramPacket packet;
    }

   
    /**
     * Hand-off between the receiver thread (add, then done) and the consumer (get). Once done is
     * set and the items are drained, get returns null, and that ends the consumer loop.
     */
    class Queue
    {
        public Queue()
        {
            // Initialize the queue elements list.
            done = false;
            items = new Vector();
        }

        public synchronized void add(trpc_socket_info socket_info )
        {
        	
           items.addElement(socket_info );
           notify();
         
        }

        /**
         * Waits at most once. An add or done wakes it, and if the list is still empty it returns
         * null.
         */
        public synchronized trpc_socket_info get()
        {
        	
            if(items.isEmpty() && ! done)
            {
                
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                	System.out.println("Exception:"+e.toString());
					e.printStackTrace();
                }
            }
            // An empty list here means done was signalled or the wait was interrupted; either way
            // the caller sees null.
            if( items.isEmpty())
                return null;
            trpc_socket_info socket_info= (trpc_socket_info)items.elementAt(0);
            items.removeElementAt(0);
    
            
            return socket_info;
        }
        public synchronized void done()
        {
            done = true;
            notify();
        }
        private Vector items;
        private boolean done;
    }

    /**
     * Receiver thread. It polls the probe socket, the SNMP server socket and the SNMP device
     * socket in turn and queues every datagram it gets. It stops after timeout milliseconds from
     * its construction, or earlier once done() is called. Finally it signals the queue's end.
     */
    static class select extends Thread
    {
    	private final discovery outer;
        public select(discovery outer,
            DatagramSocket trpc_socket,
            DatagramSocket snmp_server_socket,
            DatagramSocket snmp_device_socket,
            Queue messageQueue,
            long timeout)
        {
            this.outer=outer;
            this.trpc_socket = trpc_socket;
            this.snmp_server_socket = snmp_server_socket;
            this.snmp_device_socket = snmp_device_socket;
            this.messageQueue = messageQueue;
            done = false;
            this.timeout = timeout;
            t0 = System.currentTimeMillis();
        }

        public void run()
        {

            // Each receive blocks at most 500 ms, so one pass over the three sockets takes at most
            // about 1.5 s. That bounds how late a timeout or done() is noticed.
            int so_timeout = 500;
            DatagramPacket packet;
            trpc_socket_info socket_info;

            try
            {
                // If any socket rejects the timeout the thread returns before its loop and before
                // messageQueue.done(), so a waiting consumer is not woken by the end signal.
                trpc_socket.setSoTimeout(so_timeout);
                snmp_server_socket.setSoTimeout(so_timeout);
                snmp_device_socket.setSoTimeout(so_timeout);
            }
            catch(Exception e)
            {
            	System.out.println(e.toString());
            	e.printStackTrace();
                return;
            }
            // A fresh 512-byte buffer per receive keeps each queued packet's data separate from
            // later receives; a datagram longer than 512 bytes is cut to that size by
            // DatagramSocket.receive.
            do
            {
            	byte[] buf=null;
            	DatagramPacket	 trpc_packet =null;
               
                    try
                    {
                        buf = new byte[512];
                        trpc_packet=new DatagramPacket(buf,buf.length);
                        // A receive timeout throws SocketTimeoutException, which the catch below
                        // swallows, so an idle socket just passes to the next one.
                        trpc_socket.receive(trpc_packet);
                        socket_info = outer.new trpc_socket_info(trpc_socket, trpc_packet);
                        if( messageQueue != null)
                            messageQueue.add(socket_info);
                        
                    }
                    catch(Exception e)
                    {
                        // just keep going on exception
                    }

                    try
                    {
                        buf = new byte[512];
                        DatagramPacket buff = new DatagramPacket(buf,buf.length);
                        snmp_server_socket.receive(buff);
                        packet =buff;
                        socket_info = outer.new trpc_socket_info( snmp_server_socket, packet );
                        if( messageQueue != null)
                            messageQueue.add(socket_info);
                        
                    }
                    catch(Exception e)
                    {
                        // just keep going on exception
                    }

                try
                {
                	buf = new byte[512];
               	 	DatagramPacket buff = new DatagramPacket(buf,buf.length);
               	 	snmp_device_socket.receive(buff);
                    packet =buff ;
                    socket_info = outer.new trpc_socket_info( snmp_device_socket, packet) ;
                    if( messageQueue != null)
                        messageQueue.add(socket_info);
                }
                catch(Exception e)
                {
                    // no harm no foul
                }
            } while((System.currentTimeMillis() - t0 <= timeout) && !done );
            // tell the consumer that no more replies are coming
            messageQueue.done();
        }

        /**
         * Called by the consumer on cancel or error. The loop sees it only after finishing the
         * current pass over the three sockets.
         */
        void done()
        {
            done = true;
        }

        DatagramSocket trpc_socket,
            snmp_server_socket,
            snmp_device_socket;
        private Queue messageQueue;
        private boolean done;
        long timeout, t0;
    }
    
    /**
     * Throttle. Once more than packet_rate packets have gone out since t0, the sender sleeps out
     * the rest of the second after t0, then resets the counter and t0. Example: with a rate of
     * 100, packets 1..100 go straight out, and the 101st waits for the 1 s mark and starts a new
     * window.
     */
    private void trpc_send_packet
        (
            DatagramSocket socket,
            DatagramPacket packet,
            discovery_info info
        )
    {
        
        try
        {
            info.packet_send++;
            if( info.packet_send > info.packet_rate )
            {
            	
            	try{
            	Thread.sleep(Math.max(0, 1000 - (System.currentTimeMillis() - info.t0)));}catch(Exception e){};
                // reset info
                info.t0 = System.currentTimeMillis();
                info.packet_send = 0;
            }
        
            // Send errors are printed and swallowed, so one unreachable address does not stop the
            // range walk. The packet still counts toward the window.
            socket.send(packet);
        }
        catch(IOException e)
        {
        	System.out.println("Socket error : "+e);
        	
        }
    }
    
    /**
     * Walks from ip_lo up to ip_hi one address at a time, sending two packets to each address.
     */
    public void trpc_spam_packets(TrpcSpamInfo info)
    {
        int i,j,k,l;
        i=j=l=k=0;
        DatagramPacket packet;
        StringTokenizer tokenizer;
        String ip_lo,ip_hi,token;
        // Both bounds are turned into dotted strings; ip_hi is never parsed and is only compared
        // as text against each generated address.
        ip_lo= new String(info.ip_lo);
        tokenizer= new StringTokenizer(ip_lo,".");
        token=null;
        ip_hi= new String(info.ip_hi);
        
        String ip = null;

        String data = "Knock Knock!";
        try
        {
            // Only a number that does not parse is caught here. trpc_discovery_discover has
            // already checked through valid_ip that four tokens exist.
            i = Integer.parseInt(tokenizer.nextToken());
            j = Integer.parseInt(tokenizer.nextToken());
            k = Integer.parseInt(tokenizer.nextToken());
            l = Integer.parseInt(tokenizer.nextToken());
        }catch(NumberFormatException e){
        	System.out.println("Invalid ip_lo");
            return;
        }

        do
        {
        
            if( info.all_done )
                break;
            ip = new StringBuffer().append(i).append(".").append(j).append(".").append(k).append(".").append(l).toString();
            
            try
            {
                // Resolving a dotted-quad literal with InetAddress.getByName does no name lookup.
                // A failure from it or from the send is an IOException, which is printed before
                // moving on.
                packet = new DatagramPacket(
                             snmp_server_name
                             ,snmp_server_name.length
                             ,InetAddress.getByName(ip)
                             ,161);
                             trpc_send_packet(info.snmp_socket, packet,info.info);
            }
            catch(IOException e)
            {
                System.out.println("Socket error : "+e);
                
            }

            try
            {
            	
                // The length is data.length(), the character count; for this ASCII text it equals
                // the byte count of getBytes().
                packet = new DatagramPacket(
                              data.getBytes()
                             ,data.length()
                             ,InetAddress.getByName(ip)
                             ,9906);
                             
            trpc_send_packet( info.trpc_socket, packet ,info.info);
           
            }
            catch(IOException e)
            {
            	System.out.println("Socket error : "+e);
                
            }
            

            if( ip.equals(ip_hi) )
                break;

            l++;
            if( l > 255 )
            {
                l = 0;
                k++;
                if( k > 255 )
                {
                    k = 0;
                    j++;
                    if( j > 255 )
                    {
                        j = 0;
                        i++;
                        if( i > 255 )
                        {
                            break;
                        }
                    }
                }
            }

        }
        while(true);

        return;
    }

    /**
     * Appends one name to the record's list of device names and returns the new count. The list is
     * rebuilt one slot larger and each earlier name is copied into a new array. Example: two names
     * held, one added, three returned.
     */
    int append_device_name(HarmonyDiscoveredFieryEx fiery, byte device_name[])
    {
        byte[] tmp[];
    
        if( fiery.device_pretty_names != null )
        {
            fiery.num_devices++;
            System.out.println("append_device_name: num_devices"+fiery.num_devices);
            System.out.println("name: "+new String(device_name));
            tmp = new byte[fiery.num_devices][];
        
            for(int i=0;i<fiery.num_devices-1;i++)
            {
               tmp[i] = new byte[fiery.device_pretty_names[i].length];
           
               System.arraycopy(fiery.device_pretty_names[i],0,tmp[i],0, fiery.device_pretty_names[i].length);
            }
           
            fiery.device_pretty_names = tmp;
           
            tmp = null;
            
            fiery.device_pretty_names[fiery.num_devices-1] = new byte[device_name.length];
            System.arraycopy(device_name,0,fiery.device_pretty_names[fiery.num_devices-1],0,device_name.length);

           
        }
        else
        {
        	// With no list yet the count restarts at 1, whatever num_devices held before.
        	fiery.num_devices = 1;
            fiery.device_pretty_names = new byte[fiery.num_devices][];
           
            fiery.device_pretty_names[0] = new byte[device_name.length];
            System.arraycopy(device_name,0,fiery.device_pretty_names[0], 0,device_name.length);
          
        }

        return fiery.num_devices;
    }

    /**
     * Accepts null, because the caller substitutes defaults. Otherwise the first four
     * dot-separated tokens must parse as int; fewer tokens or a non-number prints a message and
     * returns false. Tokens past the fourth, and the range of each number, are not checked.
     */
    private boolean valid_ip( byte[] ip )
    {
        if( ip != null )
        {
            String ip_str;
            StringTokenizer ip_tok;
            try
            {
            	 ip_str=new String(ip);
                ip_tok = new StringTokenizer(ip_str, ".");
                for(int i= 0;i<4;i++){
                   Integer.parseInt(ip_tok.nextToken());

                    }
               
                
            }catch(Exception e){
            	System.out.println("Invalid ip address");
                return false;
            }
        }
        return true;
    }
    
    /**
     * Linear search by the sender's textual host address against each record's ip_address bytes;
     * returns null when no record matches.
     */
    private HarmonyDiscoveredFieryEx get_fiery(Vector fierys, DatagramPacket packet )
    {
        String ip = packet.getAddress().getHostAddress();
        HarmonyDiscoveredFieryEx fiery = null;
        for(int i= 0;fiery == null && i < fierys.size(); i++ )
            if( ip.equals(new String(((HarmonyDiscoveredFieryEx)fierys.elementAt(i)).ip_address)) )
                fiery = (HarmonyDiscoveredFieryEx)fierys.elementAt(i);

        return fiery;
    }
    
/**
 * Like get_fiery, but on a miss it creates a record holding just the address and appends it, so
 * later replies from the same host update that record.
 */
private HarmonyDiscoveredFieryEx get_or_create_fiery(Vector fierys, DatagramPacket packet )
	    {
	        HarmonyDiscoveredFieryEx fiery = get_fiery( fierys, packet );
	        if( fiery == null )
	        {
	            String ip = packet.getAddress().getHostAddress();
	            fiery = new HarmonyDiscoveredFieryEx();
	            fiery.ip_address=ip.getBytes();
	            fierys.addElement( fiery );
	        }

	        return fiery;
	    }
    /**
     * True only for printable ASCII, 0x20 through 0x7e; bytes are signed, so everything at or
     * above 0x80 is negative and rejected.
     */
    private  boolean isprint(byte chr){
    	
    	if(chr>0x1f && chr <0x7f)
    		return true;
    	else
    		return false;
    }
    /**
     * Reads a length-prefixed string at the very end of the packet. The scan starts one byte
     * before the end, but cnt starts at 1 to count that last byte. Example: a tail 05 'a' 'b' 'c'
     * 'd' 'e' scans back over 'd','c','b','a', giving cnt 5. The prefix 05 matches, so "abcde" is
     * returned; on any mismatch the result is null.
     */
    private byte[] parse_device_name(DatagramPacket packet)
    {
        byte[] array=null;
        int i,j, cnt;
        i=j=0;
        cnt=1;
        byte[] name = null;
        array=packet.getData();
        i=packet.getLength()-2;
        
        while(isprint(array[i])&&i>0)
        {i--; cnt++; }
        
        if( array[i] == cnt && cnt > 0 )
        {

           name=(new String(array,i+1,cnt)).getBytes();
        }

        return name;
    }
    
    /**
     * Same tail parse as parse_device_name, but the scan includes the last byte and cnt starts at
     * 0. Example: a tail 03 'x' 'y' 'z' gives cnt 3, matching the prefix, so "xyz" is returned.
     */
    private byte[] parse_server_name(DatagramPacket readpacket)
    {
        int cnt,i,j;
        cnt=i=j=0;
        byte[] name = null;
        byte[] array;
        array=readpacket.getData();
        i=readpacket.getLength();
        i--;
        while(isprint(array[i])&& i>0)
        {i--; cnt++;}
       
       
        if( array[i] == cnt && cnt > 0 )
        {
           name=(new String(array,i+1,cnt)).getBytes();
        }

        return name;
    }
    
    /**
     * Example: bytes 00 00 01 80 give 0x80 as -128, plus 256 is 128, so the value is 256 + 128 =
     * 384.
     */
    private int bufferToint32(byte buffer[],int i){
    	
    	   int j,value;
    	   value=0;
    	   j=4;
           // big-endian, bytes read as unsigned
           while(j>0)
           {
           value = value<<8;
           int var;
           if(buffer[i]<0)
           	var=256;
           else
           	var=0;
           int v=buffer[i]+var;
           value +=  v;
           j--;i++;
           }
           return value;
    }
    
    /**
     * Parses the probe reply into the record. The layout is a 4-byte id, a 4-byte response id and
     * a terminated server name, then a 4-byte device count. Next come that many terminated display
     * names and that many further names, and last six terminated info values. Returns 0 on
     * success. It returns -1 for null arguments, an empty packet or an implausible count. Any
     * exception, such as a string running off the buffer, is printed and gives -1 too.
     */
    private int trpc_discovery_parse_reply(DatagramPacket packet,HarmonyDiscoveredFieryEx fiery)
    {
        byte[] buffer=null;
        int i,j,rv,num_attributes;
        rv = 0;
        try
        {
            if( packet == null || fiery == null )
                return -1;

            buffer=packet.getData();
            if(packet.getLength()>0){
            fiery.ip_address = packet.getAddress().getHostAddress().getBytes();
            i=j=0;
            
            // skip info id
            bufferToint32(buffer,i);
            // The value read just above is discarded; only the offset moves past the first 4
            // bytes.
            i+=4;
            // ignore response id
            i+=4;
            
            fiery.server_name = gaj_strdup(buffer,i);
            
            // gaj_strdup keeps the terminator, so adding the copy's length lands on the byte after
            // the 0.
            i =i+ fiery.server_name.length;
            
            int num_devices = bufferToint32(buffer,i);
            i+=4;
            // every device name takes at least its terminator in the reply
            if( num_devices < 0 || num_devices > packet.getLength() - i )
                return -1;
            fiery.num_devices = num_devices;
            
            // The name arrays replace any earlier ones on the record, including names gathered
            // through the SNMP path.
            fiery.device_pretty_names = new byte[fiery.num_devices][];
            
            fiery.device_ugly_names = new byte[fiery.num_devices][];
            
            for (j = 0;j < fiery.num_devices;j++)
            {
                fiery.device_pretty_names[j] = gaj_strdup(buffer,i);
                i = i+fiery.device_pretty_names[j].length;
           }

            for(j = 0;j < fiery.num_devices;j++)
            {
                fiery.device_ugly_names[j] = gaj_strdup(buffer,i);
                i = i+fiery.device_ugly_names[j].length;
            }
            

            // Keys are fixed and in reply order; values are read from the buffer in that same
            // order. The locked flags stay at their default false.
            fiery.fiery_info = new HarmonyAttributes();
            fiery.fiery_info.num_attributes=6;
            num_attributes = fiery.fiery_info.num_attributes;
            fiery.fiery_info.keys= new byte[num_attributes][];
            fiery.fiery_info.values = new byte[num_attributes][];
            fiery.fiery_info.locked= new boolean[num_attributes];
            j=0;
            // grab the info fields.
            fiery.fiery_info.keys[j++]="trpc version".getBytes();
            fiery.fiery_info.keys[j++]="serial number".getBytes();
            fiery.fiery_info.keys[j++]="server version".getBytes();
            fiery.fiery_info.keys[j++]="operating system".getBytes();
            fiery.fiery_info.keys[j++]="build types".getBytes();
            fiery.fiery_info.keys[j++]="JMI version".getBytes();

            for(j = 0;j < num_attributes;j++)
            {
				fiery.fiery_info.values[j] = gaj_strdup(buffer,i);
				i = i+fiery.fiery_info.values[j].length;
            }

        }
        
        else
        return -1;
        
	  }catch(Exception e){
	    	System.out.println("Exception: "+e.toString());
	    	e.printStackTrace();
	    	rv = -1;
	    	}
        return rv;
    }
    
    /**
     * Counts bytes from i up to the first 0. A null array gives 0; with no 0 before the array ends
     * it throws ArrayIndexOutOfBoundsException.
     */
    private int gaj_strlen(byte[] array,int i){
    	int len=0;
    	if(array!=null){
    		while(array[i+len]!=0)
    			len++;
    	
    		return len;
    	}
    	return len;
    }
    /**
     * Copies the string at i with its terminator, so the result is one byte longer than
     * gaj_strlen. Example: "ab\0" gives a 3-byte array. A null array gives null.
     */
    private byte[] gaj_strdup(byte[] array,int i){
    	int ind,len;
    	byte[] str=null;
    	if(array!=null){
    	len=gaj_strlen(array,i);
    	str=new byte[len+1];
    	for(ind=0;ind<len+1;ind++){
    		str[ind]=array[i+ind];
    		}
    	return str;
    	}
    	return str;
    }
    
    /**
     * Classifies an SNMP reply by searching for one of two byte runs: 1 when the first is found, 2
     * when only the second is, and -1 otherwise. Because of the > 0 tests, a run found at offset 0
     * counts as not found.
     */
    private int get_reply_type( byte[] buffer, int length )
    {
        /* SNMP server pattern: request id of the server name request
        ** SNMP device pattern: OID prefix of the device name request
        ** 0x2B 0x06 0x01 0x04 0x01 0x90 0x58 0x01 0x03 0x02 0x01 0x01 0x04
        */
        int rv = -1;

        byte sequence1[] = { 93,-38,-42,-101 };
        byte sequence2[] = { 43,6,1,4,1,-112,88,1,3,2,1,1,4} ;

        if( kmp_search( sequence1, buffer, sequence1.length, length) > 0 )
        {
            // SNMP_SERVER
            rv = 1;
        }
        else if( kmp_search( sequence2, buffer, sequence2.length, length) > 0 )
        {
            // SNMP_DEVICE
            rv = 2;
        }
        return rv;
    }

    /**
     * Runs one full discovery and blocks until the receiver's timeout or a cancel ends the reply
     * loop. On success the matching records are handed back through the one-slot out arrays.
     * Returns 0 on success and -1 on an invalid address or any exception; the ticket, if given, is
     * finished with that value either way.
     */
    public int trpc_discovery_discover
    (
        int timeout                           // seconds
        ,int packets_per_second
        ,byte ip_lo[]
        ,byte ip_hi[]
        ,HarmonyDiscoveryExCallback callback
        ,int num_fierys[]
        ,HarmonyDiscoveredFieryEx[][] found_fierys
        ,HarmonyNBTicket ticket
    )
    {
        // Example: 10 seconds gives 10000 ms, and this one value limits the receiver thread and
        // scales the progress figure.
        long timeout_ms = timeout * 1000;
        int rv = 0;
        long t_start = System.currentTimeMillis();

        if( !valid_ip(ip_lo) || !valid_ip(ip_hi) )
            return -1;

        // A missing lower bound becomes the broadcast address; a missing upper bound becomes the
        // lower one, so one address is probed.
        if( ip_lo == null )
            ip_lo = "255.255.255.255".getBytes();
        if( ip_hi == null )
            ip_hi = ip_lo;

        select select_thread = null;
        TrpcSpamInfo spam_info = null;
        try
        {
            Vector fierys = new Vector();
            Queue queue = new Queue();
            // Each new DatagramSocket binds to its own ephemeral port, so a reply arrives on the
            // socket whose request it answers.
            DatagramSocket trpc_socket = new DatagramSocket();
            DatagramSocket snmp_server_socket = new DatagramSocket();
            DatagramSocket snmp_device_socket = new DatagramSocket();
            discovery_info info = new discovery_info(packets_per_second, timeout_ms, t_start);
            spam_info = new TrpcSpamInfo(snmp_server_socket, trpc_socket, ip_lo, ip_hi, info);

            // a single address is sent inline, a range on its own thread
            if( new String(ip_lo).equals(new String(ip_hi)) )
                trpc_spam_packets(spam_info);
            else
                new TrpcSendPacketThread(this, spam_info).start();

            // The receiver starts after an inline single-address send. Its timeout is counted from
            // its own construction, not from t_start.
            select_thread = new select(this, trpc_socket, snmp_server_socket, snmp_device_socket, queue, timeout_ms);
            select_thread.start();

            trpc_socket_info socket_info;
            // Runs on the calling thread until the receiver signals the queue's end and the queue
            // is drained.
            while( (socket_info = queue.get()) != null )
            {
                if( socket_info.socket == snmp_server_socket )
                {
                    byte[] name = parse_server_name(socket_info.packet);
                    if( name != null )
                    {
                        // A record is created only when the server name parses. The first
                        // device-name request goes out only while the record has no device names,
                        // so repeated server replies do not restart the sequence.
                        HarmonyDiscoveredFieryEx fiery = get_or_create_fiery(fierys, socket_info.packet);
                        fiery.server_name = name;
                        // ask for the first device name
                        if( fiery.device_pretty_names == null )
                            trpc_send_packet
                            (
                                snmp_device_socket
                                ,new DatagramPacket(
                                     snmp_device_name
                                     ,snmp_device_name.length
                                     ,socket_info.packet.getAddress()
                                     ,161)
                                ,info
                            );
                    }
                }
                else if( socket_info.socket == snmp_device_socket )
                {
                    // Device replies are matched only to existing records; one from an address
                    // with no record is dropped.
                    byte[] name = parse_device_name(socket_info.packet);
                    HarmonyDiscoveredFieryEx fiery = get_fiery(fierys, socket_info.packet);
                    if( fiery != null )
                    {
                        // A reply with no parsable name ends that record's sequence, and that is
                        // when the callback hears about it.
                        if( name == null )
                        {
                            // no more devices
                            if( callback != null )
                                callback.notify(fiery);
                        }
                        else
                        {
                            // The request is copied from the template each time, so the patched
                            // bytes never change the shared template.
                            int num_devices = append_device_name(fiery, name);
                            byte[] request = new byte[snmp_device_name.length];
                            System.arraycopy(snmp_device_name, 0, request, 0, snmp_device_name.length);
                            // ask for the next device index
                            request[46] = (byte)(1 + num_devices);
                            request[20] = (byte)(request[21] + (byte)(1 + num_devices));
                            trpc_send_packet
                            (
                                snmp_device_socket
                                ,new DatagramPacket(
                                     request
                                     ,request.length
                                     ,socket_info.packet.getAddress()
                                     ,161)
                                ,info
                            );
                        }
                    }
                }
                else if( socket_info.socket == trpc_socket )
                {
                    HarmonyDiscoveredFieryEx fiery = get_or_create_fiery(fierys, socket_info.packet);
                    // Only the first probe reply that parses for a given address is used. Records
                    // that already hold info ignore later replies, so the callback fires at most
                    // once per record from this path.
                    if( fiery.fiery_info == null )
                    {
                        if( trpc_discovery_parse_reply(socket_info.packet, fiery) == 0 && callback != null )
                            callback.notify(fiery);
                    }
                }

                if( ticket != null )
                {
                    // Cancel does not leave at once; the receiver stops after its current pass and
                    // closes the queue, which ends this loop.
                    if( ticket.cancel_flag )
                        select_thread.done();
                    // Progress is 99 times the fraction of the timeout elapsed. Example: 5 s into
                    // 10 s gives 49.5.
                    ticket.update_progress(
                        99.0 * ((double)(System.currentTimeMillis() - t_start) / timeout_ms)
                        ,0);
                }
            }

            // Stops a range sender thread that may still be walking addresses.
            spam_info.all_done = true;

            // only return the fierys that reported device names
            if( num_fierys != null && found_fierys != null && fierys != null )
            {
                // The array is sized for every record and then only the ones with device names are
                // packed in from the front. Example: three records, two with names, gives length
                // 3, a count of 2 and a null third slot.
                num_fierys[0] = fierys.size();
                found_fierys[0] = new HarmonyDiscoveredFieryEx[num_fierys[0]];
                int count = 0;
                for(int i=0;i<num_fierys[0];i++)
                {
                    if( ((HarmonyDiscoveredFieryEx)fierys.elementAt(i)).device_pretty_names != null )
                        found_fierys[0][count++] = (HarmonyDiscoveredFieryEx)fierys.elementAt(i);
                }
                num_fierys[0] = count;
            }

            // Clearing the list does not affect the returned array, which keeps its own references
            // to the records.
            if( fierys != null )
                fierys.removeAllElements();
        }
        catch(Exception e)
        {
            // On failure the sender and receiver are told to stop before -1 is returned.
            if( spam_info != null )
                spam_info.all_done = true;
            if( select_thread != null )
                select_thread.done();
            System.out.println("Exception: "+e.toString());
            e.printStackTrace();
            rv = -1;
            System.out.println("Exiting trpc_discovery_discover:return_value"+rv);
        }

        if( ticket != null )
            ticket.finished(rv);

        return rv;
    }

    /**
     * Variant for the plain record and callback types. It runs the extended discovery and then
     * converts each result, joining its device names into one buffer through the
     * HarmonyDiscoveredFiery overload of append_device_name.
     */
    public int trpc_discovery_discover
    (
        int timeout                           // seconds
        ,int packets_per_second
        ,byte ip_lo[]
        ,byte ip_hi[]
        ,HarmonyDiscoveryCallback callback
        ,int num_fierys[]
        ,HarmonyDiscoveredFiery[][] found_fierys
        ,HarmonyNBTicket ticket
    )
    {
    	
    	
        HarmonyDiscoveredFieryEx[][] found_fierys1 = null;
        wrapper_HarmonyDiscoveryExCallback callback1 = null;
        int rv = 0;

        // The extended call fills this one-slot array; it is read back below only when rv is 0.
        if( found_fierys != null )
            found_fierys1 = new HarmonyDiscoveredFieryEx[1][];

        if( callback != null )
        {
            callback1 = new wrapper_HarmonyDiscoveryExCallback();
            callback1.callback = callback;
            
        }
        else
            callback1 = null;
           
        rv = trpc_discovery_discover
        (
            timeout
            ,packets_per_second
            ,ip_lo
            ,ip_hi
            ,callback1
            ,num_fierys
            ,found_fierys1
	    , ticket
        );
        // num_fierys[0] is the packed count, so only non-null leading slots of the extended array
        // are read.
        if( rv == 0 && found_fierys != null )
        {
            found_fierys[0]=new HarmonyDiscoveredFiery[num_fierys[0]];
            for(int i=0;i<num_fierys[0];i++)
            {
                found_fierys[0][i] = new HarmonyDiscoveredFiery();
                // Address and server name are assigned, not copied, so both records refer to the
                // same arrays.
                found_fierys[0][i].ip_address = found_fierys1[0][i].ip_address;
                found_fierys[0][i].server_name = found_fierys1[0][i].server_name;
                for(int j=0; j<found_fierys1[0][i].num_devices;j++)
                    append_device_name(found_fierys[0][i], found_fierys1[0][i].device_pretty_names[j]);
            }
           
               
        }
        return rv;
    }

    /**
     * Builds one buffer holding the names, each ending in 0, with one more 0 at the end. Returns
     * the number of names. Example: adding "ab" to an empty record gives a b 0 0 and returns 1.
     * Adding "cd\0" then gives a b 0 c d 0 0: seven zero-bearing slots hold three zeros, so it
     * returns 2.
     */
    int append_device_name( HarmonyDiscoveredFiery fiery,  byte device_name[] )
    {
        int rv,num_devices;
        byte tmp[];
        rv=1;
        // one more byte when the name carries no terminator of its own
        int extra = (device_name.length > 0 && device_name[device_name.length-1] == 0) ? 1 : 2;
        if( fiery.device_name != null )
        {
            // overwrite the trailing terminator and append the new name
            tmp = new byte[fiery.device_name.length+device_name.length+extra-1];
          
            System.arraycopy(fiery.device_name,0,tmp,0,fiery.device_name.length-1);
            System.arraycopy(device_name,0,tmp,fiery.device_name.length-1,device_name.length);
        
            fiery.device_name = tmp;
            num_devices=0;
            for(int i=0;i<fiery.device_name.length;i++)
            	if(fiery.device_name[i]==0)
            		num_devices++;
            
            // Every name contributes one 0 and the buffer adds one closing 0, so the count of
            // zeros minus one is the count of names.
            rv=num_devices-1;
            
            
        }
        else
        {
            // Room for a terminator when the name has none, plus the closing 0 of the buffer.
            fiery.device_name = new byte[device_name.length+extra];
            
            System.arraycopy(device_name,0,fiery.device_name, 0,device_name.length);
        }

        return rv;
        
    }
     
    /**
     * Adapts the extended callback to the plain one. Each notified record is turned into a plain
     * record whose device names are joined into one buffer, and that record is passed on.
     */
    class wrapper_HarmonyDiscoveryExCallback implements HarmonyDiscoveryExCallback
    {
        public void notify(HarmonyDiscoveredFieryEx fiery1)
        {
            HarmonyDiscoveredFiery fiery = new HarmonyDiscoveredFiery();
            if( fiery != null )
            {
                fiery.ip_address = fiery1.ip_address;
                fiery.server_name = fiery1.server_name;
               
                for(int j=0; j<fiery1.num_devices; j++)
                {
                    append_device_name(fiery, fiery1.device_pretty_names[j]);
                }
                
                // The wrapper is only created with a non-null callback, so this call always has a
                // target.
                callback.notify(fiery);
            }
        }

        HarmonyDiscoveryCallback callback;
    }

    public static void main(String[] args) throws Exception {}
   
}
