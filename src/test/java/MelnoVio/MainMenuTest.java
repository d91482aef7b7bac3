package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void disclaimerHelpAndAboutShowAndGoBackAndExitEndsTheMidlet() throws Exception {
        start();
        toMainMenu();
        assertTrue(shows().contains("Start\nDisclaimer\nHelp\nAbout\nExit"));

        key(DOWN);
        key(OK);
        waitUntil("the disclaimer", () -> shows().contains("This game is developed purely"));
        key(RIGHT_SOFT);
        waitUntil("the menu", () -> shows().contains("Start"));

        key(DOWN);
        key(OK);
        waitUntil("the help", () -> shows().contains("An English word is presented"));
        key(RIGHT_SOFT);

        touch(88, 140); // the lower half of the About button
        touch(88, 140);
        waitUntil("the about screen", () -> shows().contains("Dirty Jumbles\nVersion 1.0.0\nDeveloped By\nSample Studio"));
        key(LEFT_SOFT);
        waitUntil("the privacy policy", () -> openedUrls.contains(Constants.privacy_Policy));
        key(RIGHT_SOFT);

        key(DOWN);
        key(OK);
        waitUntil("the MIDlet ends", () -> ended());
    }
}
