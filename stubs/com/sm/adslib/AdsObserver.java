/*
 * Stand-in for the maker's ad library (com.sm.adslib), which is not to be had:
 * what GetAds tells the screen that asked for an ad.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

    // the ad: element 0 its Image, element 1 its URL, element 2 its title
    public void adsReceived(Vector ad);

    public void adsReceivedError(int errorCode);
}
