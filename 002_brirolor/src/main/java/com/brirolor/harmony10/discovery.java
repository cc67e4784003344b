package com.brirolor.harmony10;

import com.brirolor.harmony_core.HarmonyDiscoveredFiery;
import com.brirolor.harmony_core.HarmonyDiscoveryCallback;
import com.brirolor.harmony_core.HarmonyNBTicket;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.StringTokenizer;
import java.util.Vector;

// Discovers Fiery servers by sending SNMP get requests over UDP.
class discovery
{

    public void preprocpat(byte pattern[],
            int table[], int n)
    {
        int i, j;
        i = 0;
        j = table[0] = -1;
        do
        {
            if (j == -1 || pattern[i] == pattern[j])
            {
                i++;
                j++;
                if (pattern[j] == pattern[i])
                {
                    table[i] = table[j];
                } else
                {
                    table[i] = j;
                }
            } else
            {
                j = table[j];
            }
        } while (i != n);
    }

    /*------Accepts textlen , patlen , pattern & text string ------------------*/
    public int kmp_search(byte pattern[], byte text[],
            int patlen, int textlen)
    {
        int i;
        int j;
        int table[] = new int[patlen];

        if (patlen < 1 || textlen < 1)
        {
            return (-1);
        }

        preprocpat(pattern, table, --patlen);

        i = j = 0;
        textlen--;
        while (i != textlen)
        {
            if ((j == -1) || (pattern[j] == text[i]))
            {
                i++;
                j++;
                if (j == patlen)
                {
                    return i - j;
                }
            } else
            {
                j = table[j];
            }
        }
        return (-1);   // not found
    }

    private static byte[] server_name = { 0x30, 0x2e, 0x02, 0x01,
            0x00, 0x04, 0x06, 0x70, 0x75, 0x62, 0x6c, 0x69, 0x63, (byte) 0xa0,
            0x21, 0x02, 0x04, 0x5d, (byte) 0xda, (byte) 0xd6, (byte) 0x9b,
            0x02, 0x01, 0x00, 0x02, 0x01, 0x00, 0x30, 0x13, 0x30, 0x11, 0x06,
            0x0d, 0x2b, 0x06, 0x01, 0x04, 0x01, (byte) 0x90, 0x58, 0x01, 0x01,
            0x01, 0x03, 0x01, 0x00, 0x05, 0x00 };

    private static byte[] device_name = { 0x30, 0x2f, 0x02, 0x01,
            0x00, 0x04, 0x06, 0x70, 0x75, 0x62, 0x6c, 0x69, 0x63, (byte) 0xa0,
            0x22, 0x02, 0x04, 0x1a, 0x60, 0x3a, 0x5f, 0x02, 0x01, 0x00, 0x02,
            0x01, 0x00, 0x30, 0x14, 0x30, 0x12, 0x06, 0x0e, 0x2b, 0x06, 0x01,
            0x04, 0x01, (byte) 0x90, 0x58, 0x01, 0x03, 0x02, 0x01, 0x01, 0x04,
            0x01, 0x05, 0x00 };

    public class SpamInfo
    {

        byte[] ip_lo;
        byte[] ip_hi;
        byte[] server_name;
        byte[] device_name;
        boolean all_done;
        DatagramSocket sock;
    }

    public void SpamPackets(SpamInfo si)
    {
        int i, j, k, l;
        String lo, hi;

        i = j = k = l = 0;

        lo = new String(si.ip_lo);
        StringTokenizer st = new StringTokenizer(lo, ".");
        String token = null;

        hi = new String(si.ip_hi);
        try
        {
            i = Integer.parseInt(st.nextToken());
            j = Integer.parseInt(st.nextToken());
            k = Integer.parseInt(st.nextToken());
            l = Integer.parseInt(st.nextToken());
        } catch (NumberFormatException nfe)
        {
            System.out.println("Invalid ip_lo");
            return;
        }

        while (!si.all_done)
        {
            String addr = new StringBuffer().append(i).append(".").append(j)
                    .append(".").append(k).append(".").append(l).toString();
            if (si.server_name != null)
            {
                try
                {
                    final DatagramPacket sname = new DatagramPacket(
                            si.server_name,
                            si.server_name.length,
                            InetAddress.getByName(addr), 161);
                    si.sock.send(sname);
                } catch (IOException exc)
                {
                    System.out.println(new StringBuffer()
                            .append("Socket error : ").append(exc).toString());
                }
            }
            if (si.device_name != null)
            {
                try
                {
                    final DatagramPacket dname = new DatagramPacket(
                            si.device_name,
                            si.device_name.length,
                            InetAddress.getByName(addr), 161);
                    si.sock.send(dname);
                } catch (IOException exc)
                {
                    System.out.println(new StringBuffer()
                            .append("Socket error : ").append(exc).toString());
                }
            }

            if (addr.equals(hi))
            {
                break;
            }
            if (++l > 255)
            {
                l = 0;
                if (++k > 255)
                {
                    k = 0;
                    if (++j > 255)
                    {
                        j = 0;
                        if (++i > 255)
                        {
                            break;
                        }
                    }
                }
            }
        }
    }

    int get_device_name_reply_number(byte buffer[], int len)
    {
        byte device_name_pattern[] = { 0x2b, 0x06, 0x01, 0x04, 0x01, (byte) 0x90, 0x58,
            0x01, 0x03, 0x02, 0x01, 0x01, 0x04 };

        int location = kmp_search(device_name_pattern, buffer,
                device_name_pattern.length, len);

        if (location < 0)
        {
            return 0;
        }

        int index = location + device_name_pattern.length;
        if (index >= len || index >= buffer.length)
        {
            return 0;
        }

        return buffer[index];
    }

    int get_num_devices(byte buffer[])
    {
        int ret = 0;

        if (buffer != null)
        {
            for (int i = 0; i < buffer.length; i++)
            {
                if (buffer[i] == 0)
                {
                    ret++;
                }
            }
            ret--;
        }

        return ret;
    }

    int append_device_name(HarmonyDiscoveredFiery fiery, String s)
    {
        int ret = 0;

        byte name[] = new byte[s.length()];
        System.arraycopy(s.getBytes(), 0, name, 0, s.length());

        if (fiery.device_name != null)
        {
            byte new_name[] = new byte[fiery.device_name.length + name.length];
            System.arraycopy(fiery.device_name, 0, new_name, 0,
                    fiery.device_name.length - 1);
            System.arraycopy(name,
                    0, new_name, fiery.device_name.length - 1, name.length);

            fiery.device_name = new_name;

            for (int i = 0; i < new_name.length; i++)
            {
                if (new_name[i] == 0)
                {
                    ret++;
                }
            }
            ret--;
        } else
        {
            ret++;
            fiery.device_name = new byte[name.length + 1];
            System.arraycopy(name, 0, fiery.device_name, 0, name.length);
        }

        return ret;
    }

    public void discover_fierys(int timeout, Vector results, byte[] ip_lo,
            byte[] ip_hi, boolean do_reverse_lookups,
            HarmonyDiscoveryCallback callee,
            HarmonyNBTicket ticket)
    {
        SpamInfo si = new SpamInfo();
        HarmonyDiscoveredFiery fiery = null;
        long discover_start_time = 0, current_time = 0;

        si.device_name = device_name;

        timeout *= 1000;

        try
        {
            si.sock = new DatagramSocket();
        } catch (IOException exc)
        {
            System.out.println("Can't create socket.");
        }

        // no range: the broadcast address, or the one the system property harmony.discovery.broadcast names
        if (ip_lo == null)
        {
            ip_lo = System.getProperty("harmony.discovery.broadcast", "255.255.255.255").getBytes();
        }

        if (ip_hi == null)
        {
            ip_hi = ip_lo;
        }

        si.ip_lo = ip_lo;
        si.ip_hi = ip_hi;

        if (ip_lo.equals(ip_hi))
        {
            SpamPackets(si);
        } else
        {
            SendPacketThread ses = new SendPacketThread(this, si);
            ses.start();
        }

        discover_start_time = current_time = System.currentTimeMillis();

        while (true)
        {
            byte buffer[] = new byte[512];
            DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
            boolean timed_out = false;

            if ((current_time - discover_start_time) > timeout)
            {
                break;
            }

            if (ticket != null)
            {
                if (ticket.cancel_flag)
                {
                    break;
                }
                ticket.update_progress((double) ((double)
                (current_time - discover_start_time)
                        / (double) timeout) * 100, 0);
            }

            try
            {
                si.sock.setSoTimeout(500);
            } catch (Exception exc)
            {
                System.out.println(new StringBuffer().append("Socket error: ")
                        .append(exc).toString());
            }
            try
            {
                si.sock.receive(dp);
            } catch (InterruptedIOException exc)
            {
                timed_out = true;
            } catch (IOException exc)
            {
                timed_out = true;
                System.out.println(new StringBuffer().append("Socket error: ")
                        .append(exc).toString());
            }

            current_time = System.currentTimeMillis();

            if (timed_out)
            {
                if ((current_time - discover_start_time) > timeout)
                {
                    break;
                }
            } else
            {
                String server_name = null, device_name = null;
                boolean create = false;
                byte buf[] = dp.getData();
                int len = dp.getLength();

                switch (get_reply_type(buf, len))
                {
                    case 1: // server name reply
                        server_name = parse_server_name(buf, len);
                        break;
                    case 2: // device name reply
                        device_name = parse_device_name(buf, len);
                        if (device_name == null)
                        {
                            create = true;
                        }
                        break;
                }

                if (server_name != null || device_name != null || create)
                {
                    fiery = null;

                    if (create)
                    {
                        fiery = get_fiery(results, dp, do_reverse_lookups);
                    } else
                    {
                        fiery = get_or_create_fiery(results, dp,
                                do_reverse_lookups);
                    }

                    if (server_name != null)
                    {
                        fiery.server_name = server_name.getBytes();
                    } else
                    {
                        if (create)
                        {
                            if (fiery != null && !do_reverse_lookups)
                            {
                                final SpamInfo si2 = new SpamInfo();
                                si2.ip_lo = fiery.ip_address;
                                si2.ip_hi = fiery.ip_address;
                                si2.server_name = discovery.server_name;
                                si2.sock = si.sock;
                                SpamPackets(si2);
                            }
                        } else
                        {
                            int num_dev_names = 0;
                            final SpamInfo si2 = new SpamInfo();
                            byte[] dev_name = new byte[discovery.device_name.length];

                            if (get_num_devices(fiery.device_name) < get_device_name_reply_number(buf, len))
                            {
                                num_dev_names = append_device_name(fiery,
                                        device_name);
                                System.arraycopy(discovery.device_name, 0, dev_name, 0,
                                        discovery.device_name.length);
                                dev_name[46] = (byte) (1 + num_dev_names);
                                dev_name[20] = (byte)
                                ((dev_name[21]) + (byte) (1 + num_dev_names));
                                si2.ip_lo = fiery.ip_address;
                                si2.ip_hi = fiery.ip_address;
                                si2.device_name = dev_name;
                                si2.sock = si.sock;
                                SpamPackets(si2);
                            }
                        }
                    }

                    if ((fiery != null) && (callee != null))
                    {
                        if ((fiery.server_name != null)
                                && (fiery.device_name != null))
                        {
                            callee.notify(fiery);
                        }
                    }
                }
            }

            if ((current_time - discover_start_time) >= timeout)
            {
                break;
            }

        }

        si.all_done = true;

    }

    private HarmonyDiscoveredFiery get_fiery(Vector results,
            DatagramPacket dp, boolean do_reverse_lookups)
    {
        HarmonyDiscoveredFiery fiery = null;
        String addr = dp.getAddress().getHostAddress();
        int loop = 0;

        while ((fiery == null) && (loop < results.size()))
        {
            if (addr.equals(new String(
                    (((HarmonyDiscoveredFiery)
                    results.elementAt(loop)).ip_address))))
            {
                fiery = (HarmonyDiscoveredFiery) results.elementAt(loop);
            }
            loop++;
        }

        return fiery;
    }

    private HarmonyDiscoveredFiery get_or_create_fiery(Vector results,
            DatagramPacket dp, boolean do_reverse_lookups)
    {
        HarmonyDiscoveredFiery fiery = null;
        String addr = dp.getAddress().getHostAddress();
        int loop = 0;

        while ((fiery == null) && (loop < results.size()))
        {
            if (addr.equals(new String(
                    (((HarmonyDiscoveredFiery)
                    results.elementAt(loop)).ip_address))))
            {
                fiery = (HarmonyDiscoveredFiery) results.elementAt(loop);
            }
            loop++;
        }

        if (fiery == null)
        {
            fiery = new HarmonyDiscoveredFiery();
            fiery.ip_address = addr.getBytes();
            results.addElement(fiery);
            if (do_reverse_lookups)
            {
                fiery.server_name = dp.getAddress().getHostName().getBytes();
            }
        }

        return fiery;
    }

    public static class SendPacketThread extends Thread
    {

        private final discovery owner;
        private SpamInfo si = null;

        public SendPacketThread(discovery owner, SpamInfo si)
        {
            this.owner = owner;
            this.si = si;
        }

        public void run()
        {

            try
            {
                owner.SpamPackets(si);
            } catch (Exception e)
            {
                System.out.println("Good gaw, yaw!");
            }

        }

    }

    private String parse_server_name(byte[] buffer, int len)
    {
        String ret = null;

        int i = 0;
        int slen = 0;

        i = len - 1;

        while (isprint(buffer[i]) && (i > 0))
        {
            slen++;
            i--;
        }

        if ((buffer[i] == slen) && (slen > 0))
        {
            ret = new String(buffer, i + 1, slen);
        }

        return ret;
    }

    private boolean isprint(byte ch)
    {
        if ((ch > 31) && (ch < 127))
        {
            return true;
        }
        return false;
    }

    private String parse_device_name(byte[] buffer, int len)
    {
        String ret = null;

        int i = 0;
        int slen = 1;

        i = len - 2;

        while (isprint(buffer[i]) && (i > 0))
        {
            slen++;
            i--;
        }

        if ((buffer[i] == slen) && (slen > 0))
        {
            ret = new String(buffer, i + 1, slen);
        }

        return ret;
    }

    // Returns 1 for a server name reply, 2 for a device name reply, -1 otherwise.
    private int get_reply_type(byte[] buffer, int len)
    {
        int ret = -1;

        byte server_reply_pattern[] = { (byte) '\u005D', (byte) '\u00DA',
            (byte) '\u00D6', (byte) '\u009B'
        };

        byte device_reply_pattern[] = { (byte) '\u002B', (byte) '\u0006',
            (byte) '\u0001', (byte) '\u0004', (byte) '\u0001',
            (byte) '\u0090', (byte) '\u0058', (byte) '\u0001',
            (byte) '\u0003', (byte) '\u0002', (byte) '\u0001',
            (byte) '\u0001', (byte) '\u0004'
        };

        if (kmp_search(server_reply_pattern, buffer,
                server_reply_pattern.length, len) > 0)
        {
            ret = 1;
        } else if ((kmp_search(device_reply_pattern, buffer,
                device_reply_pattern.length, len) > 0))
        {
            ret = 2;
        }

        return ret;
    }

    public static void main(String[] args) throws Exception
    {
        discovery d = new discovery();
        Vector f = new Vector();
        // The low and high address may be given as arguments; the fixed range is the default.
        d.discover_fierys(6, f, (args.length > 1 ? args[0] : "10.10.79.1").getBytes(),
                (args.length > 1 ? args[1] : "10.10.79.255").getBytes(), false, null, null);
        System.out.println(new StringBuffer().append("Found ")
                .append(f.size()).append(" fierys").toString());
        for (int i = 0; i < f.size(); i++)
        {
            HarmonyDiscoveredFiery fiery = (HarmonyDiscoveredFiery)
                    f.elementAt(i);
            String sname = null, dname = null;

            sname = (fiery.server_name == null) ? new String("-")
				: new String(fiery.server_name);

            dname = (fiery.device_name == null) ? new String("-")
                    : new String(fiery.device_name);

            System.out.println(new StringBuffer()
                    .append(new String(fiery.ip_address))
                    .append(" : ").append(sname).append("\t")
                    .append(dname).toString());

        }
    }
}
