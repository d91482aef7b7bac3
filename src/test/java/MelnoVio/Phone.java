package MelnoVio;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The game as MicroEmulator runs it, in this JVM, driven as a user would: keys, touches, the form's
 * commands, and what the screen shows.
 */
public class Phone {

    /**
     * The emulated device's codes for these keys, passed to keyPressed as they stand.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, OK = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** What the MIDlet printed, the SMS stand-in's lines among it. */
    public static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /** The URLs the MIDlet asked the device to open. */
    public static final List<String> openedUrls = new Vector<String>();

    /**
     * Starts the MIDlet with DirtyJumbles.jad's attributes, the given "Name: value" lines over them.
     * Unless given, WWWD names a port where no server listens.
     */
    public static void start(String... attributes) throws Exception {
        // Each jad line is kept unless an argument starts with the same "Name:"; when several do,
        // the last one wins.
        StringBuilder jad = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("DirtyJumbles.jad"))) {
            String name = line.substring(0, line.indexOf(':') + 1);
            if (name.equals("WWWD:")) {
                // Set before the arguments are applied, so a WWWD argument still replaces it.
                line = "WWWD: http://localhost:" + freePort() + "/adMode";
            }
            for (String attribute : attributes) {
                if (attribute.startsWith(name)) {
                    line = attribute;
                }
            }
            jad.append(line).append('\n');
        }
        // The temporary jad is deleted when the JVM exits.
        File file = File.createTempFile("DirtyJumbles", ".jad");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write(jad.toString());
        writer.close();

        // Every byte still reaches the real console. printed is locked because the MIDlet's
        // threads write while the tests read.
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
        // A URL the MIDlet passes to platformRequest arrives as this message, and the URL is kept
        // as the text after the fixed prefix.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                String request = "MIDlet requests that the device handle the following URL: ";
                if (text.startsWith(request)) {
                    openedUrls.add(text.substring(request.length()));
                }
            }
        });
        // --usesystemclassloader loads the MIDlet in this JVM's class loader, so tests read its
        // static fields directly.
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", file.getPath(),
                "MelnoVio.ApplicationMidlet"});
        // The helpers below need both the Display and a current screen.
        waitUntil("the MIDlet shows a screen", () -> ApplicationMidlet.display != null && current() != null);
    }

    /** Sets a password on the first run's screen and presses keys on the splash until the main menu shows. */
    public static void toMainMenu() throws Exception {
        waitUntil("Set Password", () -> shows().contains("Set Password"));
        type(0, "abcd");
        command("Ok");
        waitUntil("the splash", () -> current() instanceof LoadingCanvas);
        // The splash ignores keys until its timer has made it ready, so OK is pressed again on
        // every poll.
        waitUntil("the main menu", () -> {
            key(OK);
            Thread.sleep(500);
            return current() instanceof MainCanvas;
        });
    }

    /**
     * A port free at this moment: once the socket is closed, nothing listens there until a test
     * starts a server on it.
     */
    public static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    public static Displayable current() {
        return ApplicationMidlet.display.getCurrent();
    }

    /**
     * True once the emulator no longer has this MIDlet as its current one.
     */
    public static boolean ended() {
        return MIDletBridge.getCurrentMIDlet() != ApplicationMidlet.midlet;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
    }

    /**
     * A press followed by a release, as one key stroke on the device.
     */
    public static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
    }

    public static void touch(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
    }

    /** Presses the current screen's command of that label. */
    public static void command(String label) throws Exception {
        Displayable screen = current();
        // getCommands is not public, so reflection reads the screen's commands.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        for (Object command : (Vector<?>) getCommands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                // Fired through the display, as a press of that command would be.
                display().commandAction((Command) command, screen);
                return;
            }
        }
        fail("no command " + label + " on " + shows());
    }

    /** Types into the current form's text field of that index. */
    public static void type(int item, String text) {
        ((TextField) ((Form) current()).get(item)).setString(text);
    }

    /** The text on the screen: a form's title, an alert's text, or what a canvas draws. */
    public static String shows() {
        Displayable screen = current();
        if (screen instanceof Alert) {
            return ((Alert) screen).getString();
        }
        if (screen instanceof Form) {
            return screen.getTitle();
        }
        // Any other screen is taken as a canvas; only drawString text counts, and drawChar text is
        // left out.
        Drawn painted = paint();
        return String.join("\n", painted.strings);
    }

    /** Paints the current canvas into a Graphics that keeps the text drawn. */
    public static Drawn paint() {
        Drawn drawn = new Drawn();
        // Painted onto Drawn only, so nothing is drawn on the emulator's screen.
        display().paint(drawn);
        return drawn;
    }

    public static String printed() {
        synchronized (printed) {
            return printed.toString();
        }
    }

    /**
     * Polls every 100 ms for up to 20 s. The condition may act as well as test, as in toMainMenu.
     * On a timeout it fails and reports the screen's text.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what + "; the screen shows: " + shows());
            }
            Thread.sleep(100);
        }
    }

    /** The strings (and where they are drawn down the screen) and the characters drawn, in the order drawn. */
    public static class Drawn extends Graphics {

        public final List<String> strings = new Vector<String>();
        public final List<Integer> stringYs = new Vector<Integer>();
        /**
         * drawChar's characters, kept apart from strings; the word game reads its letter cells
         * from them.
         */
        public final StringBuilder chars = new StringBuilder();

        public void drawString(String text, int x, int y, int anchor) {
            strings.add(text);
            stringYs.add(y);
        }

        public void drawChar(char c, int x, int y, int anchor) {
            chars.append(c);
        }

        /**
         * The remaining overrides draw nothing.
         */
        public void setColor(int rgb) {
        }

        public void setColor(int red, int green, int blue) {
        }

        public void setFont(Font font) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void drawRect(int x, int y, int width, int height) {
        }

        public void drawImage(Image img, int x, int y, int anchor) {
        }
    }
}
