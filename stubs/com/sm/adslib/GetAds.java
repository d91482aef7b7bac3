/*
 * Stand-in for the maker's ad library (com.sm.adslib), which is not to be had.
 * Instead of asking the maker's ad server, it draws a plain ad itself, sized as asked,
 * and hands it to the observer on its own thread, as the library does.
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {

    private int smId;
    private int width;
    private int height;
    private String path;
    private AdsObserver observer;
    private int adNumber = 0;

    public GetAds(MIDlet midlet, int smId, int width, int height, String path, AdsObserver observer) {
        this.smId = smId;
        this.width = width;
        this.height = height;
        this.path = path;
        this.observer = observer;
    }

    // a banner (the width less 40, a tenth of the height) or, for fullScreen, an ad the size of the screen
    public void getAdsBannerInThread(final boolean fullScreen) {
        new Thread(new Runnable() {
            public void run() {
                if (path == null || path.length() == 0) {
                    observer.adsReceivedError(0);
                    return;
                }
                adNumber++;
                int adWidth = fullScreen ? width : width - 40;
                int adHeight = fullScreen ? height : height / 10;
                String title = "Ad " + adNumber;
                Image image = Image.createImage(adWidth, adHeight);
                Graphics g = image.getGraphics();
                g.setColor(0xFFCC00);
                g.fillRect(0, 0, adWidth, adHeight);
                g.setColor(0x000000);
                g.drawRect(0, 0, adWidth - 1, adHeight - 1);
                g.drawString(title, adWidth / 2, 1, Graphics.HCENTER | Graphics.TOP);

                Vector ad = new Vector();
                ad.addElement(image);
                ad.addElement(path + "?smid=" + smId + "&ad=" + adNumber);
                ad.addElement(title);
                observer.adsReceived(ad);
            }
        }).start();
    }
}
