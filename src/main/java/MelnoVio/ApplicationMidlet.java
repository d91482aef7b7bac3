/*
 * Runs the startup sequence and the exit path for the ad-supported game. On first start it copies
 * application descriptor attributes into ConfigValue, then reads the persisted "CheckADD" flag
 * through Configuration. If the flag is not yes, it shows a loading canvas and asks the server
 * through HTTPPost. A "Yes" reply saves the flag and shows a start ad; any other reply opens the
 * Protection screen. If the flag is already yes, it goes straight to the start ad. midpStop uses
 * the same flag to choose between exiting at once and showing an end ad.
 */
package MelnoVio;

import alnetra.Protection;

import game.MainGameCanvas;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver
{
	// Midlet..
	public static  Display display;
	public MainCanvas mainCanvas;
	/**
	 * Shared handle to the running instance, used by other classes, e.g.
	 * CommanFunctions.commandAction calls midlet.midpStop.
	 */
	public static ApplicationMidlet midlet;

	// Fallback URL opened when no valid URL is given.

	private String ourHomePageURL = "http://store.ovi.com/publisher/Sample%20Publisher";
	private String exitString = "Data connection unavailable";
	public static String yesString = "Yes";
	private String checkAddKey = "CheckADD";
	public static String checkAddValue = "";
	private boolean currentSessionFindValue = false;
	CommanFunctions commanFunctions;
	static Hashtable configHashTable;
	private GetFullScreenAdd getFullScreenAdd;
	public LoadingCanvas loadingCanvas;
	MainGameCanvas mainGameCanvas;
	Protection protection; 
	public ApplicationMidlet() 
	{
	}

	public void startApp() 
	{
		if (midlet == this)
			return; // resumed after a pause: the screens are kept as they were

		display = Display.getDisplay(this);
		readConfig();
		commanFunctions=new CommanFunctions();
	    // Assigned only after readConfig and CommanFunctions have run, so the guard at the top of
	    // startApp skips all of this setup on any later call.
	    midlet = this;  
		String str = "";
		try 
		{
			// When the IOF attribute is "No", the ad flag is forced to yes and stored, so the read
			// below returns yes and the server check is skipped.
			if (ConfigValue.isOFi.equalsIgnoreCase("No")) 
			{
				checkAddValue = yesString;
				Configuration.Set(checkAddKey, yesString);
			}
			// On a fresh install no record matches, so Get returns the empty string and the
			// server-check branch runs.
			checkAddValue = Configuration.Get(checkAddKey);

			if (!checkAddValue.equalsIgnoreCase(yesString))
			{

				loadingCanvas = new LoadingCanvas(this, false, false);
				display.setCurrent(loadingCanvas);
				try 
				{
					// Any exception from the request is swallowed and str stays empty, which leads
					// to the password screen below.
					str = HTTPPost.instance().HttpByPost();
				} 
				catch (Exception e) { }

				if (str == null)
					str = "";

				 // Both canvases are built before the branch, so the ad path and the password path
				 // can both switch to them later.
				 mainCanvas = new MainCanvas(this);
				 outerTemplateInitialization();

				// Only a case-insensitive "Yes" reply enables ads; it is saved, so later launches
				// take the else branch without a network request.
				if (str.equalsIgnoreCase(yesString)) 
				{
					currentSessionFindValue = true;
					checkAddValue = yesString;
					Configuration.Set(checkAddKey, yesString);
					launchAdd();
				} 
				else
				{
					callPasswordScreen();
					loadingCanvas.flag = true;
				}
			} 
			else 
			{
				// The flag was already yes, so there is no network call and no password screen;
				// the loading canvas is created but not made current here.
				loadingCanvas = new LoadingCanvas(this, false, false);
				mainCanvas = new MainCanvas(this);
				outerTemplateInitialization();
				launchAdd();
			}
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void callPasswordScreen()
	{
		protection = new Protection(this, display, loadingCanvas);
	}
	private void outerTemplateInitialization()
	{
		mainGameCanvas = new MainGameCanvas();
	}

	/**
	 * Each value comes from a descriptor attribute. The parse of SMID runs last, so if SMID is
	 * missing or not numeric only SmIdint keeps its default of 0.
	 */
	void readConfig() 
	{
		try 
		{
			ConfigValue.AppVer = "Version " + getAppProperty("MIDlet-Version");
			ConfigValue.VendorName = getAppProperty("MIDlet-Vendor");
			ConfigValue.AppName = getAppProperty("MIDlet-Name");
			ConfigValue.SmId = getAppProperty("SMID");
			ConfigValue.OnOffPath = getAppProperty("STATS");
			ConfigValue.isOFi = getAppProperty("IOF");
			ConfigValue.Zid = getAppProperty("ZID");
			ConfigValue.innerID = getAppProperty("IA-X-appID");
			ConfigValue.WwwPath = getAppProperty("WWWD");
			ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
		} 
		catch (Exception e) {}
	}

	protected void destroyApp(boolean unconditional) 
	{
		notifyDestroyed();
	}
	
	/**
	 * An empty URL, or one that does not start with "http", is replaced by the home-page field;
	 * exceptions from platformRequest are ignored.
	 */
	public void iOpenUrl(String URL) 
	{
		System.out.println("iOpenUrl " + URL);
		if (URL.length() == 0 || !URL.startsWith("http")) 
		{
			URL = ourHomePageURL;
		}
		try
		{
			System.out.println("iOpenUrl " + URL);
			platformRequest(URL);
		} 
		catch (Exception errore) 
		{
			
		}
	}
	public void callMainCanvas()
	{
		display.setCurrent(mainCanvas);
	}
	public void callGameCanvas()
	{
		display.setCurrent(mainGameCanvas);
	}
	
	/**
	 * With ads off, the app is destroyed immediately; with ads on, an end ad is shown, and this
	 * midlet is passed as both the MIDlet and the ad observer.
	 */
	public void midpStop()
	{
		
		if (!checkAddValue.equalsIgnoreCase(yesString)) 
		{
			destroyApp(true);
		} 
		else 
		{
			getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint,ConfigValue.OnOffPath, this);
			getFullScreenAdd.showAtEnd();
		}
	}
	protected void pauseApp() {
		pauseMainApp();
	}
	
	public void constructorMainApp() {
	}

	protected void pauseMainApp() {
		
	}

	public void exitMainApp()
	{
		destroyApp(true);
	}
	public void startMainApp() 
	{
		System.out.println("startMainApp");
		callPasswordScreen();
	}
	/**
	 * Shows the full-screen ad meant for session start, using the numeric id and the stats path
	 * read in readConfig.
	 */
	private void launchAdd() 
	{
		getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint,ConfigValue.OnOffPath, this);
		getFullScreenAdd.showAtStart();
	}
}
