/*
 * Runs a background thread that pulls notification events from the connection of a
 * HarmonyServerHandle and hands them to registered callbacks, turning each raw NotMgrEvent into a
 * job, device, server, accounting, color, scan event or scan alert object. Register methods set
 * interest in the matching event ids and push a watcher node onto the front of a singly linked
 * list. Unregister methods unlink every node holding the given callback and clear that interest
 * once no other watcher of the same kind is left. Dispatch and list edits share two locks, always
 * taken register lock first, so the list never changes while an event is being delivered. Job
 * event payloads are zero-terminated byte strings followed by attribute records, which a recursive
 * tally step parses into a linked chain and a second step copies into HarmonyAttributes arrays.
 */
package com.brirolor.harmony_core;

import com.brirolor.harmony10.HarmonyACCT;
import com.brirolor.harmony10.HarmonyDEV;
import com.brirolor.harmony10.HarmonySERVER;

/**
 * Extends Thread so that start() runs the dispatch loop in run(). The thread ends once the
 * connection stops yielding events.
 */
public class event_dispatcher extends Thread
{
    /**
     * Its con supplies events through NOTE_getEvent and takes interest changes. The handle itself
     * is also stamped into every outgoing event as server_handle.
     */
    HarmonyServerHandle handle;

    public event_dispatcher(HarmonyServerHandle handle)
    {
        // Names the thread event_dispatcher so it can be told apart in thread listings.
        super("event_dispatcher");
        this.handle = handle;
    }


    /**
     * One registration in the watcher list. Each register method fills exactly one callback field
     * and leaves the others null, so dispatch tests the field for its event kind and passes over
     * nodes of other kinds.
     */
    private class watcher {
        public HarmonyJobCallback job_cbk = null;
        public HarmonyDeviceCallback dev_cbk = null;
        /**
         * Holds a per-watcher duplicate filter that wraps the user's server callback, not the user
         * callback itself.
         */
        public server_callback server_cbk = null;
        public HarmonyAccountingCallback acct_cbk = null;
        public HarmonyColorCallback colr_cbk = null;
        public HarmonyScanCallback scan_event_cbk = null;
        public HarmonyScanAlertCallback scan_alert_cbk = null;

        /**
         * Link to the node registered before this one. The list is walked from watcher_tail
         * through previous, so newer watchers are notified first.
         */
        public watcher previous;
        /**
         * Only job watchers use this. While it is false, the watcher is held back from most job
         * events until the initial listing ends (see the 68502 case). For other kinds it keeps the
         * default false and is never read.
         */
        public boolean initialized;
        public HarmonySessionHandle session_handle;  // only used for acct

        public watcher(watcher previous) {
            this.previous = previous;
        }
    }
    /**
     * Newest watcher, or null when none is registered. It is read and changed only while
     * watcher_tail_mutex is held.
     */
    private watcher watcher_tail = null;
    /**
     * Both locks are separate Boolean objects made with new, not the shared Boolean.TRUE constant,
     * so synchronizing on them contends with no other code that locks that constant.
     */
    private Boolean watcher_tail_mutex = new Boolean(true);
    /**
     * Serializes register and unregister calls, including their NOTE_setInterest and
     * NOTE_unsetInterest calls. run holds it for the whole delivery of each event.
     */
    private Boolean watcher_register_mutex = new Boolean(true);

    /**
     * Temporary parse node for one attribute from a job event buffer. key and value are
     * zero-terminated copies and sub_attributes heads a nested chain. previous points to the
     * attribute that follows this one in the buffer, so a chain read through previous is in buffer
     * order.
     */
    private class jmi_attributes {
        byte[] key;
        byte[] value;
        boolean locked;
        jmi_attributes sub_attributes;
        jmi_attributes previous;
    }

    /**
     * Wraps one user server callback and remembers the last event passed on to it. Repeated server
     * events with unchanged info are therefore dropped for that watcher only.
     */
    private class server_callback {
        HarmonyServerEvent event = null;
        HarmonyServerCallback server_cbk = null;

        /**
         * Forwards only when dup_server_event reports a change. The check also stores the event,
         * so the next comparison is against the last forwarded one.
         */
        void notify(HarmonyServerEvent event) {
            if (!dup_server_event(event)) {
                server_cbk.notify(event);
            }
        }

        /**
         * Compares name, version, serial number, locale and timezone as strings, and the disk and
         * memory totals as numbers, against the stored event. The first call has no stored event
         * and always reports false. Any difference stores the new event, while a duplicate leaves
         * the stored event unchanged.
         */
        boolean dup_server_event(HarmonyServerEvent event) {
            boolean dup = false;

            if (this.event != null) {
                HarmonyServerInfo server_info = event.server_info;
                HarmonyServerInfo last_server_info = this.event.server_info;

                // The byte arrays are turned into Strings because equals on arrays compares
                // identity, while equals on Strings compares content.
                if (new String(server_info.name).equals(new String(last_server_info.name)) &&
                    new String(server_info.version).equals(new String(last_server_info.version)) &&
                    new String(server_info.serial_number).equals(new String(last_server_info.serial_number)) &&
                    new String(server_info.locale).equals(new String(last_server_info.locale)) &&
                    new String(server_info.timezone).equals(new String(last_server_info.timezone)) &&
                    server_info.disk_available == last_server_info.disk_available &&
                    server_info.disk_total == last_server_info.disk_total &&
                    server_info.memory_total == last_server_info.memory_total) {
                    dup = true;
                }
            }

            if (!dup) {
                this.event = event;
            }
            
            return dup;
        }
    }

    /**
     * Counts bytes from offset up to the first zero byte or the end of the array, whichever comes
     * first. A null array, a negative offset or an offset at or past the end gives 0. Example: for
     * {'a','b',0,'c'}, offset 0 gives 2, and offset 3 gives 1 because the array ends before any
     * zero.
     */
    private int gaj_strlen(byte[] mybuf, int offset)
    {
        int count = 0;
        if (mybuf != null && offset >= 0)
        {
        while (offset + count < mybuf.length && mybuf [offset + count] != 0)
                count++;
        }
        return count;
    }

    /**
     * Bounds-checked read used by the attribute parser. A null array or an out-of-range offset
     * returns 0, which matches no flag letter, so a truncated buffer falls into each switch's
     * default branch.
     */
    private byte gaj_byte_at(byte[] mybuf, int offset)
    {
        if (mybuf == null || offset < 0 || offset >= mybuf.length)
            return 0;
        return mybuf[offset];
    }

    /**
     * Copies the string at offset into a new array that always ends in one zero byte, even when
     * the source reached its end without one. It returns null only for a null source. Example:
     * {'a','b',0,'c'} at offset 0 gives {'a','b',0}, and an offset past the end gives {0}.
     */
    private byte[] gaj_strdup(byte [] mystring, int offset)
    {
        byte [] myptr=null;
        int i, length;

        if (mystring != null) {
            length = gaj_strlen(mystring, offset);
            myptr = new byte[length+1];
            for(i=0; i<length; i++) {
                myptr[i]  = mystring[offset + i];
            }
            myptr[length] = 0;
        }

        return myptr;
    }

    /**
     * Parses a chain of attribute records starting at inptr, puts the first node in rval[0] and
     * returns the bytes consumed. Each record is key, zero, value, zero, then three two-byte
     * fields whose first byte is a flag and whose second byte is skipped. They are lock ('U'
     * unlocked, anything else locked), sub-list ('S' starts a nested chain right after the pair)
     * and continuation ('P' means another record follows). Example: k,0,v,0,L,x,T,x,N,x consumes
     * 2+2+2+2+2 = 10 bytes and gives one locked attribute k=v with no sub-list.
     */
    int tally_and_unpack_jmi_attributes(byte [] job_attributes, int inptr, jmi_attributes[] rval)
    {
        int bytes = 0;
        byte [] value = new byte [512];
        jmi_attributes attrs = null;
        int a_bytes = 0;
        boolean more = true;

        // The loop always builds at least one node. When inptr is already past the end, that node
        // gets an empty key and value and the loop stops after one pass.
        while (more)
        {
            jmi_attributes next = new jmi_attributes();
            // The first node goes out through rval[0], and each later node is hung off the prior
            // node's previous field, keeping buffer order.
            if (attrs == null)
                rval[0] = next;
            else
                attrs.previous = next;
            attrs = next;

            attrs.key = gaj_strdup(job_attributes, inptr);
            // The +1 skips the terminating zero. If the string ran to the end of the array with no
            // zero, inptr moves one past the end, and later reads there return 0.
            bytes = gaj_strlen(job_attributes, inptr) + 1;
            inptr+=bytes;
            a_bytes+=bytes;
            attrs.value = gaj_strdup(job_attributes, inptr);
            bytes       = (gaj_strlen(job_attributes, inptr) + 1);
            inptr      += bytes;
            a_bytes    += bytes;

            switch(gaj_byte_at(job_attributes, inptr))
            {
                case 'L': attrs.locked = true; break;
                case 'U': attrs.locked = false; break;
                default:  attrs.locked = true; break;
            }
            // Moves past the lock flag and the byte paired with it.
            inptr += 2;
            a_bytes += 2;

            // bytes starts at 2 to cover the sub-list flag pair. For 'S', the nested chain's own
            // count is added, including its final continuation pair. Example: a nested 10-byte
            // chain makes bytes 12.
            bytes = 2;
            switch(gaj_byte_at(job_attributes, inptr))
            {
                case 'S':
                {
                    jmi_attributes[] rvall = new jmi_attributes[1];
                    int bb = tally_and_unpack_jmi_attributes(job_attributes, inptr+2, rvall);
                    bytes += bb;

                    attrs.sub_attributes = rvall[0];
                    break;
                }
                case 'T': attrs.sub_attributes = null; break;
                default:  attrs.sub_attributes = null; break;
            }
            inptr += bytes;
            a_bytes += bytes;

            // 'P' continues with another record. 'N' or any other byte, including the 0 returned
            // past the end, stops the loop.
            switch(gaj_byte_at(job_attributes, inptr))
            {
                case 'P': break;
                case 'N': more = false; break;
                default:  more = false; break;
            }
            inptr += 2;
            a_bytes += 2;
        }
        
        // a_bytes includes everything this chain consumed, nested chains too, which lets a caller
        // one level up skip past it.
        return a_bytes;
    }

    /**
     * Copies a parsed chain into a HarmonyAttributes whose parallel keys, values, locked and
     * subattrs arrays have one slot per node, with index i holding the i-th record in buffer
     * order. Nested chains are converted recursively into subattrs. A null chain gives null, so
     * records without a sub-list get a null subattrs entry.
     */
    HarmonyAttributes jmi_createAttributes(jmi_attributes jmi_attrs) {

        jmi_attributes ajmi_attrs;
        HarmonyAttributes rval = null;
        int i, count = 0;

        // This first pass counts the nodes so the arrays can be sized before they are filled.
        for(ajmi_attrs=jmi_attrs; ajmi_attrs!= null; ajmi_attrs=ajmi_attrs.previous) {
            count++;
        }

        if (count > 0)
            rval = new HarmonyAttributes();
        if (rval != null) {
            rval.num_attributes = count;
            rval.keys = new byte[count][];
            rval.values = new byte[count][];
            rval.locked = new boolean[count];
            rval.subattrs = new HarmonyAttributes[count];
        }

        // rval is non-null whenever this loop body runs, because a non-null chain made count at
        // least 1.
        for(ajmi_attrs=jmi_attrs, i=0; ajmi_attrs != null; i++, ajmi_attrs=ajmi_attrs.previous) {
            // Key and value are copied again through gaj_strdup, so the result gets new arrays and
            // shares none with the parse nodes.
            rval.keys[i] = gaj_strdup(ajmi_attrs.key, 0);
            rval.values[i] = gaj_strdup(ajmi_attrs.value, 0);
            rval.locked[i] = ajmi_attrs.locked;
            rval.subattrs[i] = jmi_createAttributes(ajmi_attrs.sub_attributes);
        }

        return rval;
    }

    /**
     * A null buffer gives null without parsing. In run, the offset points just past the job ID and
     * its zero byte.
     */
    HarmonyAttributes unpack_attributes(byte[] jobinfo, int offset)
    {
        HarmonyAttributes rval = null;
        jmi_attributes[] rvall  = new jmi_attributes[1];
    
        if (jobinfo != null) {
            tally_and_unpack_jmi_attributes (jobinfo, offset, rvall);
            rval = jmi_createAttributes(rvall[0]);
        }
        return  rval;
    }

    /**
     * Builds a one-entry HarmonyAttributes from the key string at offset and the value string
     * right after the key's zero byte. locked is set when the int is nonzero, and there is no
     * sub-list. Example: buffer "J1",0,"color",0,"red",0 with offset 3 gives key "color" and value
     * "red".
     */
    HarmonyAttributes unpack_attribute(byte[] jobinfo, int offset, int locked)
    {
        HarmonyAttributes rval;
        byte[] key = gaj_strdup(jobinfo, offset);
        byte[] value = gaj_strdup(jobinfo, offset+gaj_strlen(key, 0) + 1);
        rval = new HarmonyAttributes();
        if (rval  != null) {
            rval.num_attributes = 1;
            rval.keys = new byte[1][];
            rval.values = new byte[1][];
            rval.locked = new boolean[1];
            rval.subattrs = new HarmonyAttributes[1];
            rval.keys[0] = gaj_strdup(key, 0);
            rval.values[0] = gaj_strdup(value,0);
            rval.locked[0] = locked != 0 ? true : false;
            rval.subattrs[0] = null;
        }
        return rval;
    }

    /**
     * Fetches the single job log record at record_idx through a new HarmonyACCT, using the
     * caller's session handle. The record is returned only when the call returns 0 and reports
     * exactly one record. Any other outcome gives null.
     */
    HarmonyAttributes acct_getJobLogEntry(int record_idx, HarmonySessionHandle session_handle)
    {
        HarmonyAttributes[][] job_log = new HarmonyAttributes[1][];
        int[] rec_count = new int[1];
        int rval;
        HarmonyAttributes rec = null;
        HarmonyACCT acct = new HarmonyACCT();

        rec_count[0] = 0;

        rval = acct.getJobLogPortion(session_handle, job_log, rec_count, record_idx, 1, null);

        if (rval == 0 && rec_count[0] == 1) {
            rec = job_log[0][0];
        }

        return rec;
    }

    /**
     * Blocks on NOTE_getEvent and dispatches each event until the connection returns null or
     * throws, either of which ends the loop and the thread. Each handled event kind builds one
     * event object and passes it to every matching watcher, newest first. Ids with no case fall to
     * default and are ignored.
     */
    public void run()
    {
        NotMgrEvent event;
        boolean end_event_loop = false;

        while (!end_event_loop)
        {
            event = null;
            try {
                // An exception is treated like the end of the stream, so the loop stops instead of
                // retrying.
                event = handle.con.NOTE_getEvent();
            } catch (Exception e) {
                event = null;
            }
            
            if (event == null) {
                end_event_loop = true;
            }
            else {
                
                // Callbacks run while both locks are held, taken in the same order as the register
                // methods take them, so any register or unregister call on another thread waits
                // until the current event has been delivered. Java monitors are reentrant, so a
                // callback running on this thread can still take these locks.
                synchronized(watcher_register_mutex) { synchronized(watcher_tail_mutex) {
                    // A bufsize of 0 or less means there is no payload, so buf is set to null
                    // before dispatch and the cases below can test it for null.
                    if (event.bufsize < 1) {
                        event.buf = null;
                        if (event.event_id == 68501) { // normalize empty job events
                            event.event_id = 68502;
                        }
                    }

                    switch (event.event_id)
                    {
                        // The alert ids are mapped to the alert IDs handed to callbacks. 113 and
                        // 68851 both map to 4.
                        case 113:
                            handle_scan_alert(event, 4);
                            break;
                        case 181:
                            handle_scan_alert(event, 1);
                            break;
                        case 182:
                            handle_scan_alert(event, 2);
                            break;
                        case 183:
                            handle_scan_alert(event, 3);
                            break;

                        // Both color ids are handled alike. param2 becomes the event's handle and
                        // the raw buffer, possibly null, becomes the message. The event is
                        // delivered only when param1 equals 6; otherwise it is built and dropped.
                        case 65541:
                        case 65545:
                        {
                            HarmonyColorEvent harmony_event;
                        
                            harmony_event = new HarmonyColorEvent();

                            harmony_event.server_handle = handle;
                            harmony_event.handle = event.param2;
                            harmony_event.message = event.buf;
                            harmony_event.message_length = event.bufsize;

                            if (event.param1 == 6)
                            {
                                watcher current_watcher = watcher_tail;

                                while (current_watcher != null)
                                {
                                    if (current_watcher.colr_cbk != null)
                                        current_watcher.colr_cbk.notify(harmony_event);

                                    current_watcher = current_watcher.previous;
                                }
                            }
                            break;
                        }
                    
                        // The buffer holds the job ID string and its zero byte, then an attribute
                        // chain, so unpacking starts at the ID length plus one. Example: ID "J1"
                        // puts the chain at offset 3. Only initialized job watchers receive this
                        // event.
                        case 68501:
                        {
                            HarmonyJobEvent harmony_event;

                            harmony_event = new HarmonyJobEvent();

                            harmony_event.server_handle = handle;
                            harmony_event.JobID = gaj_strdup(event.buf, 0);
                            harmony_event.event_type = 1;

                            harmony_event.attributes = unpack_attributes(event.buf, gaj_strlen(harmony_event.JobID,0)+1);

                            watcher current_watcher = watcher_tail;

                            while (current_watcher != null)
                            {
                                if (current_watcher.job_cbk != null && current_watcher.initialized)
                                    current_watcher.job_cbk.notify(harmony_event);

                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }
                        // When param2 is 1, every job watcher is only marked initialized and
                        // nothing is delivered. Otherwise the event carries event_type 0 with the
                        // job ID and no attributes, and it goes to every job watcher, initialized
                        // or not. An empty payload, including a 68501 rewritten above, leaves
                        // JobID null, since gaj_strdup returns null for a null buffer.
                        case 68502:
                        {
                            HarmonyJobEvent harmony_event;

                            harmony_event = new HarmonyJobEvent();
                            if (event.param2 != 1)
                            {
                                harmony_event.server_handle = handle;
                                harmony_event.JobID = gaj_strdup(event.buf, 0);
                                harmony_event.event_type = 0;
                                harmony_event.attributes = null;
                            }
                            watcher current_watcher = watcher_tail;

                            while (current_watcher != null)
                            {
                                if (current_watcher.job_cbk != null)
                                {
                                    // param2 == 1 releases job watchers waiting for the initial listing
                                    if (event.param2 == 1)
                                        current_watcher.initialized = true;
                                    else
                                        current_watcher.job_cbk.notify(harmony_event);
                                }
                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }
                        // Single attribute change. The key and value follow the job ID, and param2
                        // gives that one attribute's locked flag.
                        case 68503:
                        {
                            HarmonyJobEvent harmony_event;

                            harmony_event = new HarmonyJobEvent();

                            harmony_event.server_handle = handle;
                            harmony_event.JobID = gaj_strdup(event.buf, 0);
                            harmony_event.event_type = 3;
                            harmony_event.attributes = unpack_attribute(event.buf, gaj_strlen(harmony_event.JobID,0)+1, event.param2);
                            watcher current_watcher = watcher_tail;

                            while (current_watcher != null)
                            {
                                if (current_watcher.job_cbk != null && current_watcher.initialized)
                                    current_watcher.job_cbk.notify(harmony_event);

                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }
                        // JobID is the buffer array itself rather than a copy, so all watchers
                        // share it. It is null when the payload was empty.
                        case 68505:
                        {
                            HarmonyJobEvent harmony_event;

                            harmony_event = new HarmonyJobEvent();
                            harmony_event.server_handle = handle;
                            harmony_event.JobID = event.buf;
                            harmony_event.event_type = 2;
                            watcher current_watcher = watcher_tail;

                            while (current_watcher != null)
                            {
                                if (current_watcher.job_cbk != null && current_watcher.initialized)
                                    current_watcher.job_cbk.notify(harmony_event);

                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }

                        // event_type 5 carries param2 as page_number, with the shared buffer as
                        // JobID.
                        case 68506:
                        {
                            HarmonyJobEvent harmony_event;

                            harmony_event = new HarmonyJobEvent();
                            harmony_event.server_handle = handle;
                            harmony_event.JobID = event.buf;
                            harmony_event.event_type = 5;
                            harmony_event.page_number = event.param2;

                            watcher current_watcher = watcher_tail;

                            while (current_watcher != null)
                            {
                                if (current_watcher.job_cbk != null && current_watcher.initialized)
                                    current_watcher.job_cbk.notify(harmony_event);

                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }

                        // event_type 4 carries param1 in bytes, with the shared buffer as JobID.
                        case 68507:
                        {
                            HarmonyJobEvent harmony_event;

                            harmony_event = new HarmonyJobEvent();
                            harmony_event.server_handle = handle;
                            harmony_event.JobID = event.buf;
                            harmony_event.bytes = event.param1;
                            harmony_event.event_type = 4;
                            watcher current_watcher = watcher_tail;

                            while (current_watcher != null)
                            {
                                if (current_watcher.job_cbk != null && current_watcher.initialized)
                                    current_watcher.job_cbk.notify(harmony_event);

                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }

                        // param1 becomes the event ID, and param2 names the subdevice whose info
                        // is fetched through a new HarmonyDEV. If the lookup fails, the event is
                        // not delivered at all. On success, every device watcher receives the same
                        // event and device_info object.
                        case 68504:
                        {
                            HarmonyDeviceEvent harmony_event;

                            harmony_event = new HarmonyDeviceEvent();
                            harmony_event.server_handle = handle;
                            harmony_event.ID = event.param1;

                            int subdevice_id = event.param2;
                            harmony_event.message = event.buf;

                            HarmonyDEV device = new HarmonyDEV();
                            HarmonyDeviceInfo[] device_info = new HarmonyDeviceInfo[1];
                    
                            int rval = device.getInfo(handle, subdevice_id, device_info, null);

                            if (rval == 0) {
                                harmony_event.device_info = device_info[0];

                                watcher current_watcher = watcher_tail;

                                while (current_watcher != null)
                                {
                                    if (current_watcher.dev_cbk != null)
                                        current_watcher.dev_cbk.notify(harmony_event);

                                    current_watcher = current_watcher.previous;
                                }
                            }

                            break;
                        }
                    
                        // The payload is not read. Fresh info is fetched through
                        // HarmonySERVER.getInfo instead. ID stays -1, and no watcher is notified,
                        // unless the call returns 0 with non-null info. Each watcher's
                        // server_callback may then drop the event as a repeat of what it last
                        // received.
                        case 68508:
                        {
                            HarmonyServerEvent harmony_event;

                            harmony_event = new HarmonyServerEvent();
                            harmony_event.server_handle = handle;                       
                            harmony_event.ID = -1;
                            harmony_event.server_info = null;
                            harmony_event.rip_info = null;

                            HarmonySERVER server = new HarmonySERVER();
                            HarmonyServerInfo[] server_info = new HarmonyServerInfo[1];
                    
                            int rval = server.getInfo(harmony_event.server_handle, server_info, null);

                            if (rval == 0 && (server_info[0] != null)) {
                                harmony_event.server_info = server_info[0];
                                harmony_event.ID = 0;

                                watcher current_watcher = watcher_tail;

                                while (current_watcher != null)
                                {
                                    if (current_watcher.server_cbk != null)
                                        current_watcher.server_cbk.notify(harmony_event);

                                    current_watcher = current_watcher.previous;
                                }
                            }
                            break;
                        }

                        // Before each accounting watcher is notified, the record at param2 is
                        // fetched with that watcher's own session handle. The same event object is
                        // reused, so new_record is overwritten before each notify. A failed fetch
                        // still delivers the event, with new_record null.
                        case 68793:
                        {
                            HarmonyAccountingEvent harmony_event;

                            harmony_event = new HarmonyAccountingEvent();
                            harmony_event.server_handle = handle;                       
                            harmony_event.record_idx = event.param2;
                            harmony_event.event_type = 0;

                            watcher current_watcher = watcher_tail;

                            while (current_watcher != null)
                            {
                                if (current_watcher.acct_cbk != null)
                                {
                                    harmony_event.new_record = acct_getJobLogEntry(harmony_event.record_idx, current_watcher.session_handle);
                                    current_watcher.acct_cbk.notify(harmony_event);
                                }

                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }

                        // event_type 1 carries only the record index, with no record fetched, and
                        // goes to every accounting watcher.
                        case 68794:
                        {
                            HarmonyAccountingEvent harmony_event;

                            harmony_event = new HarmonyAccountingEvent();
                            harmony_event.server_handle = handle;                       
                            harmony_event.record_idx = event.param2;
                            harmony_event.new_record = null;
                            harmony_event.event_type = 1;

                            watcher current_watcher = watcher_tail;

                        
                            while (current_watcher != null)
                            {
                                if (current_watcher.acct_cbk != null)
                                    current_watcher.acct_cbk.notify(harmony_event);

                                current_watcher = current_watcher.previous;
                            }
                            break;
                        }

                        // The scan event ids are mapped to scan IDs 0, 1, 2, 3 and 5.
                        // handle_scan_event takes param1 as the scan job index.
                        case 68797:
                            handle_scan_event(event, 0);
                            break;

                        case 68798:
                            handle_scan_event(event, 1);
                            break;

                        case 68799:
                            handle_scan_event(event, 2);
                            break;

                        case 68800:
                            handle_scan_event(event, 3);
                            break;

                        case 68801:
                            handle_scan_event(event, 5);
                            break;

                        case 68851:
                            handle_scan_alert(event, 4);
                            break;
                        
                        case 68852:
                            handle_scan_alert(event, 5);
                            break;
                        
                        default:
                            break;
                    }
                } }
            }
        }
    }

    /**
     * Sets interest in the job event ids, including 68502 only when init is true, then pushes a
     * new job watcher. With init, the watcher starts uninitialized and receives only 68502 events
     * until one arrives with param2 equal to 1. Without init, it receives every job event at once.
     * Interest is set on every call, even if another job watcher already holds it.
     */
    public void register_job_watcher(boolean init, HarmonyJobCallback job_cbk)
    {
        synchronized (watcher_register_mutex) {
            handle.con.NOTE_setInterest(68501);
            if(init) handle.con.NOTE_setInterest(68502);
            handle.con.NOTE_setInterest(68503);
            handle.con.NOTE_setInterest(68505);
            handle.con.NOTE_setInterest(68506);
            handle.con.NOTE_setInterest(68507);
        
            synchronized (watcher_tail_mutex) {
                // The new node links to the old tail and becomes the tail, so it is notified
                // first.
                watcher current_watcher = new watcher(watcher_tail);
                watcher_tail = current_watcher;

                if(init) 
                    current_watcher.initialized = false;
                else
                    current_watcher.initialized = true;

                current_watcher.job_cbk = job_cbk;
            }
        }
    }

    /**
     * Removes every job watcher whose callback is the same object as job_cbk. Job interest is then
     * cleared if no job watcher with another callback remains. 68502 is cleared only when init is
     * true, so interest set by an init registration stays unless this call also passes true.
     */
    public void unregister_job_watcher(boolean init, HarmonyJobCallback job_cbk)
    {
        watcher previous_watcher = null;
        boolean more_watchers = false;

        synchronized (watcher_register_mutex) {
            synchronized (watcher_tail_mutex) {
                watcher current_watcher = watcher_tail;

                // previous_watcher tracks the last node kept, and a removed node never becomes
                // previous_watcher, so unlinking works at the tail, in the middle and across
                // adjacent matches. Example: in C->B->A with B matching, previous_watcher is C at
                // B, so C.previous becomes A.
                while (current_watcher != null)
                {
                    if (current_watcher.job_cbk != null) {
                        if (current_watcher.job_cbk != job_cbk) {
                            more_watchers = true;
                        }
                        else {
                            if (previous_watcher == null)
                                watcher_tail = current_watcher.previous;
                            else
                                previous_watcher.previous = current_watcher.previous;
                        }
                    }

                    if (current_watcher.job_cbk != job_cbk)
                        previous_watcher = current_watcher;
                    current_watcher = current_watcher.previous;
                }
            }

            // The interest calls run after the tail lock is released but still under the register
            // lock, so no registration can set interest between the check and the unset.
            if (!more_watchers) {
                handle.con.NOTE_unsetInterest(68501);
                if(init) handle.con.NOTE_unsetInterest(68502);
                handle.con.NOTE_unsetInterest(68503);
                handle.con.NOTE_unsetInterest(68505);
                handle.con.NOTE_unsetInterest(68506);
                handle.con.NOTE_unsetInterest(68507);
            }
        }
    }

    /**
     * Sets interest in 68504 on every call and pushes a watcher that holds dev_cbk.
     */
    public void register_dev_watcher(HarmonyDeviceCallback dev_cbk)
    {
        synchronized (watcher_register_mutex) {

            handle.con.NOTE_setInterest(68504);

            synchronized (watcher_tail_mutex) {
                watcher current_watcher = new watcher(watcher_tail);
                watcher_tail = current_watcher;

                current_watcher.dev_cbk = dev_cbk;
            }
        }
    }

    /**
     * Unlinks every watcher holding dev_cbk, using the same previous_watcher walk as the job
     * version, and drops 68504 once no device watcher with a different callback is left.
     */
    public void unregister_dev_watcher(HarmonyDeviceCallback dev_cbk)
    {
        watcher previous_watcher = null;
        boolean more_watchers = false;

        synchronized (watcher_register_mutex) {
            synchronized (watcher_tail_mutex) {
                watcher current_watcher = watcher_tail;

                while (current_watcher != null)
                {
                    if (current_watcher.dev_cbk != null) {
                        if (current_watcher.dev_cbk != dev_cbk) {
                            more_watchers = true;
                        }
                        else {
                            if (previous_watcher == null)
                                watcher_tail = current_watcher.previous;
                            else
                                previous_watcher.previous = current_watcher.previous;
                        }
                    }

                    if (current_watcher.dev_cbk != dev_cbk)
                        previous_watcher = current_watcher;
                    current_watcher = current_watcher.previous;
                }
            }

            if (!more_watchers) {
                handle.con.NOTE_unsetInterest(68504);
            }
        }
    }

    /**
     * Sets interest in 68760 and 68508, and wraps server_cbk in its own server_callback, so
     * duplicate filtering is tracked separately for each registration.
     */
    public void register_server_watcher(HarmonyServerCallback server_cbk)
    {
        synchronized (watcher_register_mutex) {

            handle.con.NOTE_setInterest(68760);
            handle.con.NOTE_setInterest(68508);

            synchronized (watcher_tail_mutex) {
                watcher current_watcher = new watcher(watcher_tail);
                watcher_tail = current_watcher;

                current_watcher.server_cbk = new server_callback();
                current_watcher.server_cbk.server_cbk = server_cbk;
            }
        }
    }

    /**
     * Matches on the wrapped user callback rather than the server_callback wrapper, because the
     * wrapper is created inside register and never returned to the caller.
     */
    public void unregister_server_watcher(HarmonyServerCallback server_cbk)
    {
        watcher previous_watcher = null;
        boolean more_watchers = false;

        synchronized (watcher_register_mutex) {
            synchronized (watcher_tail_mutex) {
                watcher current_watcher = watcher_tail;

                while (current_watcher != null)
                {
                    if (current_watcher.server_cbk != null) {
                        if (current_watcher.server_cbk.server_cbk != server_cbk) {
                            more_watchers = true;
                        }
                        else {
                            if (previous_watcher == null)
                                watcher_tail = current_watcher.previous;
                            else
                                previous_watcher.previous = current_watcher.previous;
                        }
                    }

                    // Nodes without a server callback must also become previous_watcher. Testing
                    // for null first avoids reading server_cbk through a null wrapper.
                    if (current_watcher.server_cbk == null || current_watcher.server_cbk.server_cbk != server_cbk)
                        previous_watcher = current_watcher;
                    current_watcher = current_watcher.previous;
                }
            }

            if (!more_watchers) {
                handle.con.NOTE_unsetInterest(68760);
                handle.con.NOTE_unsetInterest(68508);
            }
        }
    }

    /**
     * Sets interest in the five scan event ids that run routes to handle_scan_event, then pushes a
     * watcher that holds scan_event_cbk.
     */
    public void register_scan_event_watcher(HarmonyScanCallback scan_event_cbk)
    {
        synchronized (watcher_register_mutex) {

            handle.con.NOTE_setInterest(68797);
            handle.con.NOTE_setInterest(68798);
            handle.con.NOTE_setInterest(68799);
            handle.con.NOTE_setInterest(68800);
            handle.con.NOTE_setInterest(68801);

            synchronized (watcher_tail_mutex) {
                watcher current_watcher = new watcher(watcher_tail);
                watcher_tail = current_watcher;

                current_watcher.scan_event_cbk = scan_event_cbk;
            }
        }
    }

    /**
     * Unlinks every watcher holding scan_event_cbk. The five scan interests are cleared together
     * once no scan event watcher with another callback is left.
     */
    public void unregister_scan_event_watcher(HarmonyScanCallback scan_event_cbk)
    {
        watcher previous_watcher = null;
        boolean more_watchers = false;

        synchronized (watcher_register_mutex) {
            synchronized (watcher_tail_mutex) {
                watcher current_watcher = watcher_tail;

                while (current_watcher != null)
                {
                    if (current_watcher.scan_event_cbk != null) {
                        if (current_watcher.scan_event_cbk != scan_event_cbk) {
                            more_watchers = true;
                        }
                        else {
                            if (previous_watcher == null)
                                watcher_tail = current_watcher.previous;
                            else
                                previous_watcher.previous = current_watcher.previous;
                        }
                    }

                    if (current_watcher.scan_event_cbk != scan_event_cbk)
                        previous_watcher = current_watcher;
                    current_watcher = current_watcher.previous;
                }
            }

            if (!more_watchers) {
                handle.con.NOTE_unsetInterest(68797);
                handle.con.NOTE_unsetInterest(68798);
                handle.con.NOTE_unsetInterest(68799);
                handle.con.NOTE_unsetInterest(68800);
                handle.con.NOTE_unsetInterest(68801);
            }
        }
    }

    /**
     * Builds one HarmonyScanEvent with the mapped ID and param1 as scan_job_index, then sends it
     * to each scan event watcher. It is called only from run inside both locks, so the list cannot
     * change while it is walked.
     */
    private void handle_scan_event(NotMgrEvent event, int scan_event_id)
    {
        HarmonyScanEvent scan_event;

        scan_event = new HarmonyScanEvent();

        scan_event.server_handle = handle;
        scan_event.ID = scan_event_id;
        scan_event.scan_job_index = event.param1;

        watcher current_watcher = watcher_tail;

        while (current_watcher != null)
        {
            if (current_watcher.scan_event_cbk != null)
                current_watcher.scan_event_cbk.notify(scan_event);

            current_watcher = current_watcher.previous;
        }
    }
    
    /**
     * Sets interest in the six alert ids that run routes to handle_scan_alert, then pushes a
     * watcher that holds scan_alert_cbk.
     */
    public void register_scan_alert_watcher(HarmonyScanAlertCallback scan_alert_cbk)
    {
        synchronized (watcher_register_mutex) {

            handle.con.NOTE_setInterest(113);
            handle.con.NOTE_setInterest(181);
            handle.con.NOTE_setInterest(182);
            handle.con.NOTE_setInterest(183);
            handle.con.NOTE_setInterest(68851);
            handle.con.NOTE_setInterest(68852);

            synchronized (watcher_tail_mutex) {
                watcher current_watcher = new watcher(watcher_tail);
                watcher_tail = current_watcher;

                current_watcher.scan_alert_cbk = scan_alert_cbk;
            }
        }
    }

    /**
     * Unlinks every watcher holding scan_alert_cbk and clears all six alert interests once no
     * alert watcher with another callback remains.
     */
    public void unregister_scan_alert_watcher(HarmonyScanAlertCallback scan_alert_cbk)
    {
        watcher previous_watcher = null;
        boolean more_watchers = false;

        synchronized (watcher_register_mutex) {
            synchronized (watcher_tail_mutex) {
                watcher current_watcher = watcher_tail;

                while (current_watcher != null)
                {
                    if (current_watcher.scan_alert_cbk != null) {
                        if (current_watcher.scan_alert_cbk != scan_alert_cbk) {
                            more_watchers = true;
                        }
                        else {
                            if (previous_watcher == null)
                                watcher_tail = current_watcher.previous;
                            else
                                previous_watcher.previous = current_watcher.previous;
                        }
                    }

                    if (current_watcher.scan_alert_cbk != scan_alert_cbk)
                        previous_watcher = current_watcher;
                    current_watcher = current_watcher.previous;
                }
            }

            if (!more_watchers) {
                handle.con.NOTE_unsetInterest(113);
                handle.con.NOTE_unsetInterest(181);
                handle.con.NOTE_unsetInterest(182);
                handle.con.NOTE_unsetInterest(183);
                handle.con.NOTE_unsetInterest(68851);
                handle.con.NOTE_unsetInterest(68852);
            }
        }
    }
    /**
     * Builds one HarmonyScanAlert and sends it to each alert watcher. A payload is copied up to
     * its first zero byte, with has_message set to 1 and message_len taken from bufsize. An empty
     * payload was set to null in run, which leaves has_message 0 and message null.
     */
    private void handle_scan_alert(NotMgrEvent event, int scan_alert_id)
    {
        HarmonyScanAlert scan_alert;

        scan_alert = new HarmonyScanAlert();

        scan_alert.server_handle = handle;
        scan_alert.ID = scan_alert_id;
        scan_alert.scan_job_index = -1; // alerts carry no job index
        scan_alert.has_message = 0;
        scan_alert.message = null;
        
        if (event.buf != null) {
            scan_alert.message = gaj_strdup(event.buf, 0);
            if (scan_alert.message != null) {
                scan_alert.has_message = 1;
                scan_alert.message_len = event.bufsize;
            }
        }

        watcher current_watcher = watcher_tail;

        while (current_watcher != null)
        {
            if (current_watcher.scan_alert_cbk != null)
                current_watcher.scan_alert_cbk.notify(scan_alert);

            current_watcher = current_watcher.previous;
        }
    }
    
    /**
     * Stores session_handle with the watcher because run fetches each new record per watcher with
     * it. Interest in 68793 and 68794 is set on every call.
     */
    public void register_acct_watcher(HarmonySessionHandle session_handle, HarmonyAccountingCallback acct_cbk)
    {
        synchronized (watcher_register_mutex) {

            handle.con.NOTE_setInterest(68793);
            handle.con.NOTE_setInterest(68794);

            synchronized (watcher_tail_mutex) {
                watcher current_watcher = new watcher(watcher_tail);
                watcher_tail = current_watcher;

                current_watcher.session_handle = session_handle;
                current_watcher.acct_cbk = acct_cbk;
            }
        }
    }

    /**
     * Unlinks every watcher holding acct_cbk. Accounting interest is cleared once no accounting
     * watcher with another callback remains.
     */
    public void unregister_acct_watcher(HarmonyAccountingCallback acct_cbk)
    {
        watcher previous_watcher = null;
        boolean more_watchers = false;

        synchronized (watcher_register_mutex) {
            synchronized (watcher_tail_mutex) {
                watcher current_watcher = watcher_tail;

                while (current_watcher != null)
                {
                    if (current_watcher.acct_cbk != null) {
                        if (current_watcher.acct_cbk != acct_cbk) {
                            more_watchers = true;
                        }
                        else {
                            if (previous_watcher == null)
                                watcher_tail = current_watcher.previous;
                            else
                                previous_watcher.previous = current_watcher.previous;
                        }
                    }

                    if (current_watcher.acct_cbk != acct_cbk)
                        previous_watcher = current_watcher;
                    current_watcher = current_watcher.previous;
                }
            }

            if (!more_watchers) {
                handle.con.NOTE_unsetInterest(68793);
                handle.con.NOTE_unsetInterest(68794);
            }
        }
    }

    /**
     * Sets interest in both color ids and pushes a watcher that holds colr_cbk. run still forwards
     * these events only when param1 is 6.
     */
    public void register_colr_watcher(HarmonyColorCallback colr_cbk)
    {
        synchronized (watcher_register_mutex) {

            handle.con.NOTE_setInterest(65541);
            handle.con.NOTE_setInterest(65545);

            synchronized (watcher_tail_mutex) {
                watcher current_watcher = new watcher(watcher_tail);
                watcher_tail = current_watcher;

                current_watcher.colr_cbk = colr_cbk;
            }
        }
    }

    /**
     * Unlinks every watcher holding colr_cbk and clears both color interests once no color watcher
     * with another callback remains.
     */
    public void unregister_colr_watcher(HarmonyColorCallback colr_cbk)
    {
        watcher previous_watcher = null;
        boolean more_watchers = false;

        synchronized (watcher_register_mutex) {
            synchronized (watcher_tail_mutex) {
                watcher current_watcher = watcher_tail;

                while (current_watcher != null)
                {
                    if (current_watcher.colr_cbk != null) {
                        if (current_watcher.colr_cbk != colr_cbk) {
                            more_watchers = true;
                        }
                        else {
                            if (previous_watcher == null)
                                watcher_tail = current_watcher.previous;
                            else
                                previous_watcher.previous = current_watcher.previous;
                        }
                    }

                    if (current_watcher.colr_cbk != colr_cbk)
                        previous_watcher = current_watcher;
                    current_watcher = current_watcher.previous;
                }
            }

            if (!more_watchers) {
                handle.con.NOTE_unsetInterest(65541);
                handle.con.NOTE_unsetInterest(65545);
            }
        }
    }
}
