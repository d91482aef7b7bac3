/*
 * On a first run the Set Password form refuses a three-letter password with an alert and stores
 * nothing. It then accepts a four-letter one, storing the password and hint, opening the splash
 * and leaving CheckADD empty.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PasswordSetTest {

    @Test
    public void theFirstRunSetsAPasswordOfFourOrMoreCharacters() throws Exception {
        start(); // no WWWD server answers: the password screen, with Inneractive ads
        waitUntil("Set Password", () -> shows().equals("Set Password"));
        type(0, "abc");
        type(1, "cat");
        command("Ok");
        waitUntil("the alert", () -> shows().equals("Password should be atleast 3 character long"));
        assertEquals("", Configuration.Get("password"));

        command("OK");
        waitUntil("Set Password again", () -> shows().equals("Set Password"));
        type(0, "abcd");
        command("Ok");
        waitUntil("the splash", () -> current() instanceof LoadingCanvas);
        assertEquals("abcd", Configuration.Get("password"));
        assertEquals("cat", Configuration.Get("Hint"));
        // No server answered the ad-mode request, so nothing was stored under CheckADD.
        assertEquals("", Configuration.Get("CheckADD"));
    }
}
