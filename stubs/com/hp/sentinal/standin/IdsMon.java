// Stand-in for the IDS monitor daemon (idsmon), which commands the IDS agents on the hosts it
// serves and is not part of this project. It listens where DebugIdsMonComm connects (the
// ids_mon_host and ids_mon_port settings), keeps each served host's state and answers the
// console's requests from it; a started schedule reports running while the time of the week is
// inside one of its periods. Addresses it does not serve, and hosts halted by request 304, get
// no answer. Standard input takes commands that make a served host raise an event:
//   alert <address> <code>%<version>%<severity>%<source>%<target id>%<attack type>%<details>
//   notice <address> <code> <message>
// Run from gui/: java -cp "../target/sentinal.jar:../target/lib/*" com.hp.sentinal.standin.IdsMon <address>...
package com.hp.sentinal.standin;

import com.hp.sentinal.idsmon.IdsMonComm;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class IdsMon
{
    final SimpleDateFormat stampFmt = new SimpleDateFormat("yyyyMMddHHmmss");
    final SimpleDateFormat localFmt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final Map<String, Host> hosts = new HashMap<>();
    DataOutputStream console;

    static class Host
    {
        String name;
        int state = IdsMonComm.NOPROGRAM_RESP;  // 112 available, 113 loaded, 114 started
        String schedule;
        List<int[]> periods = new ArrayList<>();  // start and end minute of the week, GMT flag
        List<String[]> alerts = new ArrayList<>();  // time stamp and alert line
    }

    public IdsMon(String[] addresses) throws IOException
    {
        for (String a : addresses)
        {
            Host h = new Host();
            h.name = InetAddress.getByName(a).getHostName();
            hosts.put(a, h);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException
    {
        Trace.init("idsmon.log");
        Props.load();
        IdsMon mon = new IdsMon(args);
        Thread server = mon.listen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null)
        {
            try
            {
                System.out.println(mon.command(line));
            }
            catch (RuntimeException e)
            {
                System.out.println("bad command: " + e);
            }
        }
        server.join();
    }

    /** Serves every console that connects, in threads of its own; events go to the latest. */
    public Thread listen() throws IOException
    {
        ServerSocket server = new ServerSocket(Props.getIntProperty("ids_mon_port"), 5,
            InetAddress.getByName(Props.getProperty("ids_mon_host")));
        Thread t = new Thread(() -> {
            try
            {
                while (true)
                {
                    Socket s = server.accept();
                    synchronized (this)
                    {
                        console = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                    }
                    new Thread(() -> serve(s)).start();
                }
            }
            catch (IOException e) { }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    void serve(Socket s)
    {
        try
        {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true)
                request(in.readInt(), readText(in), readText(in));
        }
        catch (IOException e) { }
    }

    synchronized void request(int cmd, String addr, String text)
    {
        Trace.println("IdsMon", Trace.INFO, "request " + cmd + " for " + addr);
        Host h = hosts.get(addr);
        if (h == null)
            return;
        switch (cmd)
        {
            case IdsMonComm.DOWNLOAD_REQ:
                h.periods.clear();
                int gmt = 0;
                int start = 0;
                for (String l : text.split("\\R"))
                {
                    String[] w = l.trim().split("\\s+", 2);
                    if (w[0].equals("SCHEDULE"))
                        h.schedule = w[1];
                    else if (w[0].equals("GMT"))
                        gmt = Integer.parseInt(w[1]);
                    else if (w[0].equals("STARTTIME"))
                        start = weekMinute(w[1]);
                    else if (w[0].equals("ENDTIME"))
                        h.periods.add(new int[] { start, weekMinute(w[1]), gmt });
                }
                h.state = IdsMonComm.PROGLOADED_RESP;
                send(cmd, addr, IdsMonComm.IDSMON_OK, null);
                break;
            case IdsMonComm.REMOVE_REQ:
                h.schedule = null;
                h.periods.clear();
                h.state = IdsMonComm.NOPROGRAM_RESP;
                send(cmd, addr, IdsMonComm.IDSMON_OK, null);
                break;
            case IdsMonComm.START_REQ:
                h.state = IdsMonComm.PROGSCHED_RESP;
                send(cmd, addr, IdsMonComm.IDSMON_OK, null);
                break;
            case IdsMonComm.STOP_REQ:
                h.state = IdsMonComm.PROGLOADED_RESP;
                send(cmd, addr, IdsMonComm.IDSMON_OK, null);
                break;
            case IdsMonComm.STATUS_REQ:
                int status = h.state;
                if (status == IdsMonComm.PROGSCHED_RESP && running(h))
                    status = IdsMonComm.PROGRUNNING_RESP;
                send(status, addr, IdsMonComm.IDSMON_OK, h.schedule);
                break;
            case IdsMonComm.SHUTDOWN_REQ:
                hosts.remove(addr);
                break;
            case IdsMonComm.RESYNC_REQ:
                for (String[] a : h.alerts)
                    if (a[0].compareTo(text) > 0)
                        send(IdsMonComm.RESYNC_RESP, addr, IdsMonComm.IDSMON_OK, a[1]);
                send(IdsMonComm.RESYNC_DONE_RESP, addr, IdsMonComm.IDSMON_OK, null);
                break;
        }
    }

    /** Turns the schedule's "hour:minute:day" into minutes from the start of day 0 (Sunday). */
    static int weekMinute(String t)
    {
        String[] f = t.split(":");
        return Integer.parseInt(f[2]) * 1440 + Integer.parseInt(f[0]) * 60 + Integer.parseInt(f[1]);
    }

    /** A started schedule runs while the time of the week is inside one of its periods. */
    static boolean running(Host h)
    {
        for (int[] p : h.periods)
        {
            Calendar c = (p[2] == 1) ? Calendar.getInstance(TimeZone.getTimeZone("GMT")) : Calendar.getInstance();
            int now = (c.get(Calendar.DAY_OF_WEEK) - 1) * 1440 + c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            if (p[0] <= p[1] ? (p[0] <= now && now <= p[1]) : (p[0] <= now || now <= p[1]))
                return true;
        }
        return false;
    }

    /** Runs one standard-input command and returns what to print. */
    public synchronized String command(String line)
    {
        String[] w = line.trim().split("\\s+", 3);
        Host h = (w.length == 3) ? hosts.get(w[1]) : null;
        if (h == null)
            return "usage: alert <served address> <code>%<version>%<severity>%<source>%<target id>%<attack type>%<details>"
                + " | notice <served address> <code> <message>";
        Date now = new Date();
        if (w[0].equals("alert"))
        {
            String[] f = w[2].split("%", 4);
            if (f.length < 4)
                return "alert needs code, version, severity, source, target id, attack type and details";
            String stamp = stampFmt.format(now);
            String alert = h.name + "%" + w[1] + "%" + localFmt.format(now) + "%" + f[0] + "%" + f[1] + "%" + f[2]
                + "%" + stamp + "%" + f[3];
            h.alerts.add(new String[] { stamp, alert });
            send(IdsMonComm.ALERT, w[1], IdsMonComm.IDSMON_OK, alert);
            return "101 " + alert;
        }
        if (w[0].equals("notice"))
        {
            String[] m = w[2].split("\\s+", 2);
            String notice = h.name + "%" + w[1] + "%" + localFmt.format(now) + "%" + ((m.length > 1) ? m[1] : "");
            send(IdsMonComm.NOTICE, w[1], Integer.parseInt(m[0]), notice);
            return "103 " + m[0] + " " + notice;
        }
        return "unknown command: " + w[0];
    }

    void send(int cmd, String addr, int err, String text)
    {
        if (console == null)
            return;
        try
        {
            console.writeInt(cmd);
            writeText(addr);
            console.writeInt(err);
            writeText(text);
            console.flush();
        }
        catch (IOException e)
        {
            console = null;
        }
    }

    void writeText(String s) throws IOException
    {
        byte[] b = (s == null) ? null : s.getBytes(StandardCharsets.UTF_8);
        console.writeInt((b == null) ? -1 : b.length);
        if (b != null)
            console.write(b);
    }

    static String readText(DataInputStream in) throws IOException
    {
        int n = in.readInt();
        if (n < 0)
            return null;
        byte[] b = new byte[n];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
