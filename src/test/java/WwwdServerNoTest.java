/*
 * The ad-mode server knows only SMID 202 while the app posts 101, so it answers No. The start then
 * goes to the password screen and CheckADD stays empty.
 */
import static MelnoVio.Phone.*;
import static org.junit.Assert.assertEquals;

import MelnoVio.Configuration;

import org.junit.Test;

public class WwwdServerNoTest {

    @Test
    public void aNoShowsThePasswordScreenAndStoresNothing() throws Exception {
        int port = freePort();
        AdModeServer.main(new String[] {"" + port, "202"});
        start("SMID: 101", "IOF: Yes", "WWWD: http://localhost:" + port + "/adMode");
        waitUntil("Set Password", () -> shows().equals("Set Password"));
        assertEquals("", Configuration.Get("CheckADD"));
    }
}
