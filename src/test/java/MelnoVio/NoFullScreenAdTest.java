package MelnoVio;

import static MelnoVio.Phone.*;

import org.junit.Test;

public class NoFullScreenAdTest {

    @Test
    public void withoutAnAdTheStartGoesOnToThePasswordScreen() throws Exception {
        start("IOF: No", "STATS: "); // the ad library has no path to ask: it answers with an error
        // The ad library's error sends the app straight to Set Password.
        waitUntil("Set Password", () -> shows().equals("Set Password"));
    }
}
