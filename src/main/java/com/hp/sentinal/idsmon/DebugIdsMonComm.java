package com.hp.sentinal.idsmon;

import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * IdsMonComm over one TCP connection to idsmon at the "ids_mon_host" and "ids_mon_port"
 * properties. A request is the command, the address and the file text; an event is the response
 * command, the address, the error code and the other text. Numbers are 4-byte ints, texts a
 * byte count (-1 for null) and their UTF-8 bytes. A reader thread queues the events, so read
 * never waits.
 */
public class DebugIdsMonComm implements IdsMonComm {

  Socket socket;
  DataOutputStream out;
  ConcurrentLinkedQueue<Object[]> events = new ConcurrentLinkedQueue<Object[]>();

  public void open() throws IdsMonCommException {
    String host = Props.getProperty("ids_mon_host");
    int port = Props.getIntProperty("ids_mon_port");
    final DataInputStream in;
    try {
      socket = new Socket(host, port);
      out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
      in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
    }
    catch (IOException e) {
      throw new IdsMonCommException("idsmon at " + host + ":" + port + " not reachable: " + e.getMessage());
    }
    Thread reader = new Thread("idsmon reader") {
      public void run() {
        try {
          while (true) {
            events.add(new Object[] { in.readInt(), readText(in), in.readInt(), readText(in) });
          }
        }
        catch (IOException e) {
          Trace.println("DebugIdsMonComm", Trace.MAJOR, "idsmon connection ended: " + e.getMessage());
        }
      }
    };
    reader.setDaemon(true);
    reader.start();
  }

  public IdsMonEvent read() throws IdsMonCommException {
    Object[] ev = events.poll();
    if (ev == null) {
      return null;
    }
    return new IdsMonEvent((Integer) ev[0], (String) ev[1], (Integer) ev[2], (String) ev[3]);
  }

  public void write(int cmd, String ip_addr_str, String file) throws IdsMonCommException {
    Trace.println("DebugIdsMonComm", Trace.INFO, "write: " + cmd + " " + ip_addr_str);
    try {
      out.writeInt(cmd);
      writeText(out, ip_addr_str);
      writeText(out, file);
      out.flush();
    }
    catch (IOException e) {
      throw new IdsMonCommException("write: " + e.getMessage());
    }
  }

  public void close() throws IdsMonCommException {
    try { socket.close(); }
    catch (IOException e) {
      throw new IdsMonCommException("close: " + e.getMessage());
    }
  }

  static void writeText(DataOutputStream out, String s) throws IOException {
    byte[] b = (s == null) ? null : s.getBytes(StandardCharsets.UTF_8);
    out.writeInt((b == null) ? -1 : b.length);
    if (b != null) {
      out.write(b);
    }
  }

  static String readText(DataInputStream in) throws IOException {
    int n = in.readInt();
    if (n < 0) {
      return null;
    }
    byte[] b = new byte[n];
    in.readFully(b);
    return new String(b, StandardCharsets.UTF_8);
  }
}
