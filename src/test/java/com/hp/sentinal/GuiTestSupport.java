package com.hp.sentinal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.sentinal.standin.IdsMon;
import com.hp.sentinal.util.Props;
import com.hp.sentinal.util.Trace;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Assumptions;

/**
 * Starts the stand-in monitor and the older console once per test JVM from target/test-run,
 * accepting the licence as a user does, and finds and clicks the windows and buttons of both
 * consoles.
 */
public class GuiTestSupport
{
    public static boolean licenceShown;
    public static Throwable mainError;
    public static IdsMon monitor;
    private static Thread main;

    public static synchronized void startConsole() throws Exception
    {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
        if (main != null)
            return;
        for (String d : new String[] {"config", "logs", "groups", "programs", "signatures", "License"})
            new File(d).mkdirs();
        new File("config/sentinal.props").delete();
        new File("config/sentinal.hosts").delete();
        // the stand-in monitor on a free port of this machine, serving the hosts the tests add
        Trace.init("trace.log");
        Props.load();
        try (ServerSocket s = new ServerSocket(0)) { Props.putIntProperty("ids_mon_port", s.getLocalPort()); }
        Props.putProperty("request_timeout_sec", "2");
        Props.save();
        monitor = new IdsMon(new String[] {"127.0.0.2", "127.0.0.3", "127.0.0.20"});
        monitor.listen();
        copy(new File("../../gui/License/License.txt"), "License");
        for (File f : new File("../../gui/signatures").listFiles())
            copy(f, "signatures");
        main = new Thread(() -> {
            try { SentinalMain.main(new String[0]); } catch (Throwable t) { mainError = t; }
        });
        main.start();
        Window licence = window("Licensing Agreement");
        licenceShown = true;
        click(licence, "Accept");
        main.join(20000);
    }

    static void copy(File f, String dir) throws Exception
    {
        Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Waits up to 15 s for the condition, then asserts it. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    /** The latest showing window whose title contains the text, or null. */
    public static Window showing(String title)
    {
        Window found = null;
        for (Window w : Window.getWindows())
            if (w.isShowing() && String.valueOf(title(w)).contains(title))
                found = w;
        return found;
    }

    /** The latest showing window whose title contains the text, waiting up to 10 s. */
    public static Window window(String title) throws InterruptedException
    {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            if (showing(title) != null)
                return showing(title);
        throw new AssertionError("no window " + title);
    }

    public static void waitGone(Window w) throws InterruptedException
    {
        for (int i = 0; i < 100 && w.isShowing(); i++)
            Thread.sleep(100);
        if (w.isShowing())
            throw new AssertionError("still showing " + title(w));
    }

    static String title(Window w)
    {
        return w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : "";
    }

    /** Buttons and menu items, menus included. */
    public static AbstractButton button(Component c, String text)
    {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
            return (AbstractButton) c;
        Component[] kids = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component k : kids)
        {
            AbstractButton b = button(k, text);
            if (b != null)
                return b;
        }
        return null;
    }

    /**
     * Clicks later on the event thread, so a modal dialog it opens does not block the test, and
     * waits until the click has run or its dialog shows.
     */
    public static void click(AbstractButton b) throws Exception
    {
        SwingUtilities.invokeLater(b::doClick);
        onEdt(() -> {});
    }

    /** Clicks the button or menu item with the text, then gives its work 300 ms. */
    public static void click(Container c, String text) throws Exception
    {
        AbstractButton b = button(c, text);
        if (b == null)
            throw new AssertionError("no button " + text);
        click(b);
        Thread.sleep(300);
    }

    /** The showing file chooser, waiting up to 10 s. */
    public static JFileChooser chooser() throws InterruptedException
    {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                for (JFileChooser c : components(w, JFileChooser.class))
                    if (c.isShowing())
                        return c;
        throw new AssertionError("no file chooser");
    }

    /** Chooses the file in the showing file chooser. */
    public static void choose(String path) throws Exception
    {
        JFileChooser c = chooser();
        onEdt(() -> { c.setSelectedFile(new File(path).getAbsoluteFile()); c.approveSelection(); });
        onEdt(() -> {});
    }

    /** Types into the dialog's text field and presses its Ok. */
    public static void input(String title, String text) throws Exception
    {
        Window w = window(title);
        onEdt(() -> textField(w).setText(text));
        click(w, "Ok");
        waitGone(w);
    }

    public static JTextField textField(Component c)
    {
        return components(c, JTextField.class).get(0);
    }

    /** The texts of the labels inside c. */
    public static List<String> labels(Component c)
    {
        List<String> texts = new ArrayList<>();
        for (JLabel l : components(c, JLabel.class))
            texts.add(l.getText());
        return texts;
    }

    /** The components of a type inside c, in layout order. */
    public static <T> List<T> components(Component c, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c))
            found.add(type.cast(c));
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents())
                found.addAll(components(k, type));
        return found;
    }

    public static void onEdt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }
}
