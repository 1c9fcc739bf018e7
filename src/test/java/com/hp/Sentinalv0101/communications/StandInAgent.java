/*
 * Starts the IdsAgent class as a child JVM serving the given loopback addresses, after giving the
 * console side matching settings. configure sets user.dir, creates logs and config, makes a
 * keystore with keytool if none exists, and sets the system properties. The constructor passes the
 * same values to the child as -D options, then gathers the child's merged output into a buffer
 * that waitFor and count search. Commands reach the child as lines on its standard input, and stop
 * ends it.
 */
package com.hp.Sentinalv0101.communications;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Test fixture: the console's communication settings (a keystore made with keytool, this
 * free ports) and the stand-in agent run as a child process serving loopback addresses.
 */
public class StandInAgent
{
    /**
     * freePort runs once per port when the class loads, so the console and every child started in
     * this JVM share the same two ports.
     */
    static final String[][] PROPERTIES = {{"hp.ids9000.commType", "Version2_0"},
        {"hp.ids9000.adminPort", freePort()}, {"hp.ids9000.agentPort", freePort()}};

    static String freePort()
    {
        // Binding port 0 gets a free port from the system; the socket is closed before the number
        // is returned.
        try (ServerSocket s = new ServerSocket(0)) {
            return String.valueOf(s.getLocalPort());
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private final Process process;
    private final PrintWriter input;
    private final StringBuffer output = new StringBuffer();

    /** Sets user.dir to the working directory, makes logs/ and config/, the keystore and the properties. */
    public static void configure() throws Exception
    {
        File dir = new File("").getAbsoluteFile();
        System.setProperty("user.dir", dir.getPath());
        new File(dir, "logs").mkdirs();
        new File(dir, "config").mkdirs();
        File keystore = new File(dir, "IDS_Admin_KeyStore");
        // An existing keystore is reused across runs; waitFor blocks until keytool exits.
        if (!keystore.exists())
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "ids",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=ids", "-validity", "3650", "-storetype", "JKS",
                "-keystore", keystore.getPath(), "-storepass", "password", "-keypass", "password")
                .inheritIO().start().waitFor();
        System.setProperty("hp.ids9000.keystorePath", keystore.getPath());
        for (String[] property : PROPERTIES)
            System.setProperty(property[0], property[1]);
    }

    public StandInAgent(String... addresses) throws Exception
    {
        configure();
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/java");
        for (String[] property : PROPERTIES)
            command.add("-D" + property[0] + "=" + property[1]);
        command.add("-Dhp.ids9000.keystorePath=" + System.getProperty("hp.ids9000.keystorePath"));
        command.add("-cp");
        // The directory or jar that holds the compiled IdsAgent class is the child's whole class
        // path.
        command.add(new File(com.hp.Sentinalv0101.standin.IdsAgent.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
        command.add("com.hp.Sentinalv0101.standin.IdsAgent");
        for (String address : addresses)
            command.add(address);
        // Standard error is merged into standard output, so startup failures show up in the buffer
        // and in the exception below.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Ends the child if the JVM exits without stop being called.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        input = new PrintWriter(process.getOutputStream(), true);
        // Appends each line the child prints. StringBuffer lets waitFor and count read it safely
        // from other threads.
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = lines.readLine()) != null; )
                    output.append(line).append('\n');
            }
            catch (Exception e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        // The child counts as started once it reports serving the last address given, so at least
        // one address must be passed.
        if (!waitFor("serving " + addresses[addresses.length - 1]))
            throw new IllegalStateException("stand-in agent did not start: " + output);
    }

    /** A command on the agent's standard input, e.g. "alert 127.0.2.2 1 source Port scan". */
    public void send(String command)
    {
        input.println(command);
    }

    /** Waits up to 15 s for the agent to print text. */
    public boolean waitFor(String text) throws InterruptedException
    {
        // 300 checks 50 ms apart give the 15 s limit. The final check after the loop still counts
        // text that arrived during the last sleep.
        for (int i = 0; i < 300 && output.indexOf(text) < 0; i++)
            Thread.sleep(50);
        return output.indexOf(text) >= 0;
    }

    /** How often the agent has printed text. */
    public int count(String text)
    {
        // Limit -1 keeps trailing empty pieces, so the number of pieces minus one is the number of
        // matches: for example, "a x b x" split on "x" gives three pieces, so the count is 2.
        return output.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    public void stop() throws InterruptedException
    {
        process.destroy();
        // Returns only after the child process has exited.
        process.waitFor();
    }
}
