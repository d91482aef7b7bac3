/*
 * Walks the main menu. Disclaimer and Help open text screens that the right soft key closes, and
 * About's left soft key asks the phone to open the privacy policy. A landscape size brings a
 * notice until portrait returns, pausing and resuming keeps the menu showing, and Exit ends the
 * MIDlet.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class MainMenuTest {

    @Test
    public void disclaimerHelpAboutAndTheOrientationNoticeShowAndExitEndsTheMidlet() throws Exception {
        start();
        toMainMenu();
        assertTrue(shows().contains("Start\nDisclaimer\nHelp\nAbout\nExit"));

        // One DOWN from Start selects Disclaimer.
        key(DOWN);
        key(OK);
        waitUntil("the disclaimer", () -> shows().contains("This game is developed purely"));
        key(RIGHT_SOFT);
        waitUntil("the menu", () -> shows().contains("Start"));

        // Back on the menu the selection is still on Disclaimer, so one DOWN reaches Help.
        key(DOWN);
        key(OK);
        waitUntil("the help", () -> shows().contains("An English word is presented"));
        touch(88, 160); // where the menu's Exit button is
        touch(88, 160);
        Thread.sleep(500);
        // Touches on the help screen must not reach the menu's Exit button that lies behind it.
        assertFalse(ended());
        assertTrue(shows().contains("An English word is presented"));
        key(RIGHT_SOFT);

        touch(88, 140); // the lower half of the About button
        touch(88, 140);
        waitUntil("the about screen", () -> shows().contains("Dirty Jumbles\nVersion 1.0.0\nDeveloped By\nSample Studio"));
        key(LEFT_SOFT);
        waitUntil("the privacy policy", () -> openedUrls.contains(Constants.privacy_Policy));
        key(RIGHT_SOFT);
        waitUntil("the menu", () -> shows().contains("Start"));

        MainCanvas menu = (MainCanvas) current();
        menu.sizeChanged(176, 220); // as a phone does when it first shows a full-screen canvas
        menu.sizeChanged(220, 176); // the phone turned
        assertTrue(shows().contains("screen orientation change\nis not supported"));
        menu.sizeChanged(176, 220);
        assertTrue(shows().contains("Start\nDisclaimer"));

        MIDletAccess phone = MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet);
        phone.pauseApp(); // a call comes in, and ends
        phone.startApp();
        assertSame(menu, current());

        // From About, one DOWN reaches Exit.
        key(DOWN);
        key(OK);
        waitUntil("the MIDlet ends", () -> ended());
    }
}
