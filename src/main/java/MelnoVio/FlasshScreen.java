/*
 * Ignores its first timer run and calls endTimer on the given canvas on the second; later runs
 * only increment the counter.
 */
package MelnoVio;

import java.util.TimerTask;

class FlasshScreen extends TimerTask {

    MainCanvas lc;

    public int isFirstTime = 0;

    public FlasshScreen(MainCanvas lc) {
        this.lc = lc;
    }

    public void run() {

        if (isFirstTime == 1) {
            lc.endTimer();
        } 
        isFirstTime++;
    }
}
