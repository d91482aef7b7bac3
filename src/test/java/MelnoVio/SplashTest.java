/*
 * The splash ignores keys until its timer has repainted it with the Press Any Key/Touch Screen
 * prompt, and after that a key opens the main menu.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SplashTest {

    @Test
    public void afterItsTimerHasRepaintedItAKeyOpensTheMainMenu() throws Exception {
        start();
        waitUntil("Set Password", () -> shows().equals("Set Password"));
        type(0, "abcd");
        command("Ok");
        waitUntil("the splash", () -> current() instanceof LoadingCanvas);
        key(OK);
        Thread.sleep(500);
        assertTrue("a key before the splash is ready", current() instanceof LoadingCanvas);

        Thread.sleep(6000); // its timer repaints it every second; this test paints it only once
        // shows() paints the canvas once more to read its text.
        assertTrue(shows().contains("Press Any Key/Touch Screen"));
        key(OK);
        waitUntil("the main menu", () -> current() instanceof MainCanvas);
    }
}
