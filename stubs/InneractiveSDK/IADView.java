/*
 * Stand-in for Inneractive's ad SDK, which is not to be had.
 * Instead of asking Inneractive's server, it draws a plain banner for the MIDlet's
 * IA-X-appID and gives the address that the banner opens.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView {

    private static final int BANNER_WIDTH = 168;
    private static final int BANNER_HEIGHT = 28;

    // element 0 the banner Image, element 1 its URL; null without an IA-X-appID
    public static Vector getBannerAdData(MIDlet midlet) {
        String appId = midlet.getAppProperty("IA-X-appID");
        if (appId == null) {
            return null;
        }
        Image banner = Image.createImage(BANNER_WIDTH, BANNER_HEIGHT);
        Graphics g = banner.getGraphics();
        g.setColor(0x3399FF);
        g.fillRect(0, 0, BANNER_WIDTH, BANNER_HEIGHT);
        g.setColor(0xFFFFFF);
        g.drawString("inneractive", BANNER_WIDTH / 2, 1, Graphics.HCENTER | Graphics.TOP);

        Vector ad = new Vector();
        ad.addElement(banner);
        ad.addElement("http://inneractive.example/click?aid=" + appId);
        return ad;
    }
}
