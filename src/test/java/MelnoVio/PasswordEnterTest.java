/*
 * With a password and hint already stored, the start asks for the password, and a wrong one brings
 * an Invalid Password alert. On Forget Password, a wrong hint brings Invalid Hint and sends
 * nothing, while the right hint sends the stored password by SMS to the typed number. The right
 * password then opens the splash.
 */
package MelnoVio;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertFalse;

import obsatra.GetFullScreenAdd;

import org.junit.Test;

public class PasswordEnterTest {

    @Test
    public void aStoredPasswordIsAskedForAndSentBySmsForTheRightHint() throws Exception {
        start("IOF: No");
        waitUntil("the full-screen ad", () -> current() instanceof GetFullScreenAdd);
        // These are set while the ad still shows, so they are in place before Skip moves on to the
        // password check.
        Configuration.Set("password", "abcd"); // as an earlier run stored them
        Configuration.Set("Hint", "cat");
        command("Skip");
        waitUntil("Enter Password", () -> shows().equals("Enter Password"));

        type(0, "abce");
        command("Ok");
        waitUntil("Invalid Password", () -> shows().equals("Invalid Password"));
        command("OK");

        waitUntil("Enter Password", () -> shows().equals("Enter Password"));
        command("Forget Password");
        waitUntil("Forget Password", () -> shows().equals("Forget Password"));
        type(0, "dog");
        type(1, "5550100");
        command("Send");
        waitUntil("Invalid Hint", () -> shows().equals("Invalid Hint"));
        command("OK");
        waitUntil("Forget Password", () -> shows().equals("Forget Password"));
        // SMS lines appear in what the MIDlet prints, so nothing printed means nothing was sent.
        assertFalse(printed().contains("SMS to"));

        type(0, "cat");
        command("Send");
        waitUntil("the SMS", () -> printed().contains("SMS to 5550100: abcd"));

        command("Back");
        waitUntil("Enter Password", () -> shows().equals("Enter Password"));
        type(0, "abcd");
        command("Ok");
        waitUntil("the splash", () -> current() instanceof LoadingCanvas);
    }
}
