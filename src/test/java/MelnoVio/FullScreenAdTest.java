/*
 * With IOF set to No, the game shows its own full-screen ad at start and stores CheckADD as Yes.
 * It shows the ad again when Exit is chosen from the main menu, and closing that ad ends the
 * MIDlet.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertEquals;

import obsatra.GetFullScreenAdd;

import org.junit.Test;

public class FullScreenAdTest {

    @Test
    public void ownAdsModeShowsTheFullScreenAdAtStartAndAtExit() throws Exception {
        start("IOF: No");
        waitUntil("the full-screen ad", () -> current() instanceof GetFullScreenAdd);
        assertEquals("Yes", Configuration.Get("CheckADD"));

        command("Skip");
        toMainMenu();
        // Four DOWNs move the selection from Start to Exit, the fifth menu entry.
        key(DOWN);
        key(DOWN);
        key(DOWN);
        key(DOWN);
        key(OK);
        waitUntil("the full-screen ad at exit", () -> current() instanceof GetFullScreenAdd);
        command("Exit");
        waitUntil("the MIDlet ends", () -> ended());
    }
}
