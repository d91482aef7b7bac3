/*
 * The ad-mode server answers Yes for the posted SMID 101 with IOF set to Yes, so the app stores
 * CheckADD as Yes and shows its own full-screen ad.
 */
import static MelnoVio.Phone.*;
import static org.junit.Assert.assertEquals;

import MelnoVio.Configuration;

import obsatra.GetFullScreenAdd;

import org.junit.Test;

public class WwwdServerYesTest {

    @Test
    public void aYesForTheAppsSmidStoresCheckAddAndShowsTheFullScreenAd() throws Exception {
        int port = freePort();
        AdModeServer.main(new String[] {"" + port, "101"});
        start("SMID: 101", "IOF: Yes", "WWWD: http://localhost:" + port + "/adMode");
        waitUntil("the full-screen ad", () -> current() instanceof GetFullScreenAdd);
        assertEquals("Yes", Configuration.Get("CheckADD"));
    }
}
