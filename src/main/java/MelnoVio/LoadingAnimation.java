/*
 * A timer task whose each run repaints its LoadingCanvas through mypaint.
 */
package MelnoVio;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask {

    LoadingCanvas lc;

    public LoadingAnimation(LoadingCanvas lc) {
        this.lc = lc;
    }

    public void run() {
        lc.mypaint();
    }
}
