/*
 * Shows a full-screen advertisement canvas either before the main app starts or before it exits,
 * and reports the outcome to a FullScreenAdsObserver. showAtStart or showAtEnd sets the phase and
 * starts a worker thread. The thread requests an ad banner from GetAds, then ticks every 100 ms,
 * repainting a waiting animation. GetAds calls back adsReceived or adsReceivedError, and either
 * one stops the ticking loop through runThreadFlag. If an image arrives, phase-specific commands
 * let the user open the ad's URL, skip or exit; otherwise the observer is told at once to start or
 * exit.
 */
package obsatra;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd extends Canvas implements AdsObserver, CommandListener {

    MIDlet midlet;
    String applicationName;
    Font font;
    Display display;
    /**
     * Read by the worker loop and cleared by both ad callbacks. showAtEnd sets it again so a
     * second run can tick.
     */
    private boolean runThreadFlag = true;
    /**
     * Counts 100 ms ticks. Past 300, about 30 seconds, the loop treats the request as failed.
     */
    private int tCounter = 0;
    public GetAds getAds = null;
    private int screenWidth;
    private int screenHeight;
    private Image addImage = null;
    private Command cmdSkip;
    private Command cmdGo;
    private Command cmdExit;
    /**
     * Selects the phase, which decides both the commands offered and the observer method called.
     */
    private boolean isOnStart = true;
    private String URL = "";
    FullScreenAdsObserver  fullScreenAdsObserver;

    public GetFullScreenAdd(MIDlet mid, int smID, String path,FullScreenAdsObserver observer) {
        midlet = mid;
        fullScreenAdsObserver=observer;
        applicationName = mid.getAppProperty("MIDlet-Name");
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        screenWidth = getWidth();
        screenHeight = getHeight();
        display = Display.getDisplay(mid);
        // GetAds receives this canvas as its observer, so its results arrive in adsReceived or
        // adsReceivedError.
        getAds = new GetAds(mid, smID, getWidth(), getHeight(), path, this);
        Ticker ticker = new Ticker("We develop application and game for Symbian Android Blackberry Iphone and J2ME.");
        setTicker(ticker);
        setTitle(applicationName);

    }

    public void showAtStart() {
        isOnStart = true;
        cmdGo = new Command("Click", Command.OK, 1);
        cmdSkip = new Command("Skip", Command.BACK, 2);
        cmdExit = new Command("Exit", Command.EXIT, 2); // not shown: removeCommand(null) fails on MicroEmulator
        runThread();
        display.setCurrent(this);

    }

    public void showAtEnd() {
        isOnStart = false;
        cmdGo = new Command("Click", Command.OK, 1);
        cmdExit = new Command("Exit", Command.EXIT, 2);
        cmdSkip = new Command("Skip", Command.BACK, 2); // not shown: removeCommand(null) fails on MicroEmulator
        // Resetting the counter, flag and image makes the waiting text show again and restarts the
        // timeout from zero for the exit-phase request.
        tCounter = 0;
        removeCommand(cmdGo);
        removeCommand(cmdSkip);
        runThreadFlag = true;
        addImage = null;
        runThread();
        display.setCurrent(this);
    }

    private void runThread() {
        new Thread(new Runnable() {

            public void run() {
                getFullScreenAdd();
                // The banner request is made first. The loop then repaints every 100 ms until a
                // callback clears the flag; at tick 301, adsReceivedError clears it itself.
                while (runThreadFlag) {
                    try {
                        Thread.sleep(100);
                        tCounter++;
                        if (tCounter > 300) {
                            adsReceivedError(0);
                        }
                        System.out.println("tCounter " + tCounter);
                        repaint();
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }
    private int dotCount = 1;

    protected void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);

        if (addImage != null) {
            g.drawImage(addImage,
                    screenWidth / 2,
                    screenHeight / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.drawString("Getting Add",
                    screenWidth / 2,
                    screenHeight / 2,
                    Graphics.TOP | Graphics.HCENTER);
            // The dots start half the width of the label plus two spaces right of centre, just
            // past the centred text. Each further dot moves one dot-width right.
            int xCord = screenWidth / 2 +
                    font.stringWidth("Getting Add  ") / 2;

            for (int i = 1; i <= dotCount; i++) {
                g.drawString(".",
                        xCord,
                        screenHeight / 2,
                        Graphics.TOP | Graphics.HCENTER);
                xCord = xCord + font.stringWidth(".");
            }
            // dotCount cycles 1 to 4, so successive repaints show one, two, three, then four dots,
            // then start again at one.
            dotCount++;
            if (dotCount == 5) {
                dotCount = 1;
            }
        }


    }

    private void getFullScreenAdd() {
        getAds.getAdsBannerInThread(true);
    }

    public void adsReceived(Vector vector) {
        System.out.println("vector size " + vector);
        runThreadFlag = false;
        // Needs more than two elements. Element 0 is taken as the ad image and element 1 as the
        // URL that Click opens.
        if (vector != null && vector.size() > 2) {
            addImage = (Image) vector.elementAt(0);
            URL = (String) vector.elementAt(1);
            System.out.println("URL" + URL);
            repaint();
            // All three commands are cleared before the phase's set is added. The start phase
            // offers Skip and Click; the end phase offers Click and Exit.
            removeCommand(cmdGo);
            removeCommand(cmdSkip);
            removeCommand(cmdExit);
            if (isOnStart) {
                addCommand(cmdSkip);
                addCommand(cmdGo);
            } else {
                addCommand(cmdGo);
                addCommand(cmdExit);
            }

            setCommandListener(this);
        } else {
            // A null or short vector skips the ad entirely and hands control straight to the
            // observer for the current phase.
            if (isOnStart) {
                  fullScreenAdsObserver.startMainApp();
            } else {
                  fullScreenAdsObserver.exitMainApp();
            }
        }

    }

    public void adsReceivedError(int i) {
        runThreadFlag = false;
        if (isOnStart) {
            fullScreenAdsObserver.startMainApp();
        } else {
            fullScreenAdsObserver.exitMainApp();
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == cmdExit) {
            fullScreenAdsObserver.exitMainApp();
        } else if (c == cmdGo) {
            try {
                // platformRequest hands the stored URL to the device. A missing handler is only
                // printed, and the canvas stays on screen.
                midlet.platformRequest(URL);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if (c == cmdSkip) {
            // Skip is added only in the start phase, so it always continues into the main app.
            fullScreenAdsObserver.startMainApp();
        }
    }
}
