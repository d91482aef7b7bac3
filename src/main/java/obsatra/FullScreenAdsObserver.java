package obsatra;

/**
 * Told by GetFullScreenAdd when its full-screen ad is skipped, fails or is closed.
 */
public interface FullScreenAdsObserver {

    // the ad shown at start is done: go on into the application
    public void startMainApp();

    // the ad shown at exit is done: end the application
    public void exitMainApp();
}
