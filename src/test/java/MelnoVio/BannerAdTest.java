/*
 * On the main menu, once a top banner has loaded, UP selects it and OK asks the phone to open that
 * banner's click URL.
 */
package MelnoVio;

import static MelnoVio.Phone.*;

import org.junit.Test;

public class BannerAdTest {

    @Test
    public void upSelectsTheTopBannerAndOkOpensItsUrl() throws Exception {
        start(); // no WWWD server answers: Inneractive's banners
        toMainMenu();
        waitUntil("a banner", () -> MainCanvas.topAdd != null);
        key(UP);
        key(OK);
        waitUntil("the banner's URL", () -> openedUrls.contains("http://inneractive.example/click?aid=SampleStudio_DirtyJumbles"));
    }
}
