/*
 * Runs the app's main menu and its Disclaimer, Help and About screens, framed by a top and a
 * bottom ad banner. screen selects what paint draws (0 menu, 1 disclaimer, 2 about, 3 help). Key
 * presses move selectionPointer or scroll the text field, and touches are turned into the same key
 * codes, so both inputs share one path through keyPressed. Banners are fetched at construction and
 * then every 30 seconds on a background thread, either through GetAds, which answers via
 * adsReceived, or directly from IADView; both write the static banner fields and repaint. A size
 * that differs from the one LoadingCanvas recorded covers the screen with a warning and blocks
 * keys.
 */
package MelnoVio;

import InneractiveSDK.IADView;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements AdsObserver {

	ApplicationMidlet midlet; // create midlet class obect
	/**
	 * selectionPointer runs from -1 (top banner selected) through numberOfOption (bottom banner
	 * selected); values 0 to 4 index menu.
	 */
	private int selectionPointer = 0, // index of selection menu item
			screen = 0; // currently shown screen
	/**
	 * Any value other than 1 makes paint fill the screen yellow instead of drawing a screen;
	 * keyPressed and endTimer reset it to 1.
	 */
	private int FlasScr = 1;
	Image background; // back grund image of menu screen
	Image imbutton1;
	Image imbutton2;
	Image backButton;
	/*
	 * 0 menu screen . 1 disclimer screen. 2 about screen. 3 screen help
	 */
	Timer t;
	int width, height; // width and height of canvas.
	/*
	 * menu variable
	 */
	String menu[] = { "Start", "Disclaimer", "Help", "About", "Exit" };
	int startMenuYcord = 0;
	/*
	 * disclimer variables
	 */
	int startDisclaimerYcord;
	int startHelpYcord;
	String[] mainDisclaimer;
	String[] mainHelpText;
	Font font; // font of text
	int space = 5; // space
	ScrollableTextFieldExt field = null;
	private boolean isOrientationChange = false;
	boolean isTopSelected, isBottamSelected;
	/**
	 * These are static and are written from ad threads as well as the UI thread; paint and
	 * pointerPressed skip each banner while it is null.
	 */
	public static Image topAdd, bottomAdd, messageBox;
	public static String topAddURL = "", bottomAddURL = "";
	public static boolean isTimeUp = false;
	public static int hitNumber = 0;
	public static int hitCount = 0;
	public GetAds getAds = null;
	int buttonWidth = 100;
	public static boolean isTouchEnable = false;
	int numberOfOption = 0;
	/**
	 * Height reserved for each banner when sizing the message box on screens taller than 208
	 * pixels.
	 */
	private  int addHeight = 40;
	/**
	 * Lets sizeChanged skip the orientation check on its first call.
	 */
	private boolean isFirstTimeOriChange = true;
	int smallScreenWidth = 176;

	public MainCanvas(ApplicationMidlet md) {
		midlet = md;
		setFullScreenMode(true);
		numberOfOption = menu.length;
		width = getWidth();
		height = getHeight();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint,
				width, height, ConfigValue.OnOffPath, this);
		field = new ScrollableTextFieldExt();
		field.setText(Constants.disclaimer);
		try {
			// The result of getPercentage(height, 10), capped at 40, sets the height of the
			// buttons and banners.
			int tenPer = CommanFunctions.getPercentage(height, 10);
			if (tenPer > 40)
				tenPer = 40;
			messageBox = Image.createImage("/templateRes/messageBox.png");
			int messageBoxHeight=0;
			// Screens 208 pixels high or less leave 18 pixels; taller ones leave room for two
			// banners. For example, height 320 gives 320 - 2*50 = 220, a field 190 high, and y =
			// 160 - 110 - 20 = 30.
			if (height<=208)
				messageBoxHeight=height-18;
			else
				messageBoxHeight=height - 2*( addHeight+10);
			System.out.println("messageBoxHeight "+messageBoxHeight+" height  "+height);
			messageBox = CommanFunctions.scale(messageBox, width, height);
			field.setWidthHeight(messageBox.getWidth() - 10,
					messageBoxHeight - 30);
			field.setXYCordinate(width / 2 - messageBox.getWidth() / 2, height
					/ 2 - messageBoxHeight / 2 - 20);
			buttonWidth = CommanFunctions.getPercentage(width, 80);
			// Small screens use a fixed 120-pixel button width, and getSelectedMenuItem hit-tests
			// with the same value.
			if (width <= smallScreenWidth)
				buttonWidth = 120;
			background = Image.createImage("/templateRes/Splash.png");
			backButton = Image.createImage("/templateRes/back.png");
			if (width <= smallScreenWidth)
				backButton = CommanFunctions.scale(backButton, backButton
						.getWidth(), 30);
			if (!(width == 240 && height == 320)) {
				background = CommanFunctions.scale(background, width, height);
			}
			imbutton1 = Image.createImage("/templateRes/Button_1.png");
			imbutton1 = CommanFunctions.scale(imbutton1, buttonWidth, tenPer);
			imbutton2 = Image.createImage("/templateRes/Button_2.png");
			imbutton2 = CommanFunctions.scale(imbutton2, buttonWidth, tenPer);

			// Local banner images are loaded only on screens wider than 176; narrower screens show
			// a banner only once an ad arrives.
			if (width > smallScreenWidth) {
				topAdd = Image.createImage("/templateRes/topadd.png");
				topAdd = CommanFunctions.scale(topAdd, width - 40, tenPer);

				bottomAdd = Image.createImage("/templateRes/bottamad.png");
				bottomAdd = CommanFunctions.scale(bottomAdd, width - 40, tenPer);
			}

		} catch (Exception e) {
		}
		mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer,
				font, width - 20);
		mainHelpText = CommanFunctions.getTextRows(Constants.helpText, font,
				width - 20);
		// Centres the five-button menu vertically. With height 320, buttons 32 high and space 5,
		// this gives (320 - 37*5)/2 = 67. It relies on imbutton1 having loaded above.
		startMenuYcord = (height - (imbutton1.getHeight() + space)
				* menu.length) / 2;
		startDisclaimerYcord = (height - (font.getHeight() + 3)
				* mainDisclaimer.length) / 2;
		startHelpYcord = (height
				- (font.getHeight() + 3) * mainHelpText.length) / 2;
		// Fetches banners once now, then every 30 seconds.
		getAdd();
		advertisementTimer();
	}

	protected void sizeChanged(int w, int h) {
		// The first call only records the size. Later calls raise the warning for any size other
		// than the one LoadingCanvas stored, and clear it when that size returns.
		if (!isFirstTimeOriChange) {
			if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT)
				isOrientationChange = false;
			else
				isOrientationChange = true;
		}
		width = w;
		height = h;
		isFirstTimeOriChange = false;

	}

	private void advertisementTimer() {
		new Thread(new Runnable() {
			public void run() {
				try {

					// Loops for the life of the application; only an interrupt ends it.
					while (true) {
						Thread.sleep(30 * 1000);
						getAdd();
					}

				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}).start();
	}

	private void getAdd() {
		// checkAddValue equal to yesString, ignoring case, routes to GetAds, whose reply arrives
		// in adsReceived; any other value fetches from IADView here.
		if (ApplicationMidlet.checkAddValue
				.equalsIgnoreCase(ApplicationMidlet.yesString))
			getAds.getAdsBannerInThread(false);
		else
			// for inneractive
			getAddFromInner();
	}

	private void getAddFromInner() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Each reply holds the banner Image at index 0 and its click URL at index 1,
					// and two separate requests fill the top and then the bottom banner. Any
					// exception drops the rest of the update silently.
					Vector v1 = IADView.getBannerAdData(midlet);
					if (v1 != null) {
						MainCanvas.topAdd = (Image) v1.elementAt(0);
						System.out.println("topAdd  "
								+ MainCanvas.topAdd.getHeight());
						MainCanvas.topAddURL = (String) v1.elementAt(1);
					}
					Vector v2 = IADView.getBannerAdData(midlet);
					if (v2 != null) {
						MainCanvas.bottomAdd = (Image) v2.elementAt(0);
						MainCanvas.bottomAddURL = (String) v2.elementAt(1);
					}
					mypaint();
				} catch (Exception e) {

				}

			}
		}).start();

	}

	void startTimer() {
		if (t == null) {
			t = new Timer();
			t.schedule(new FlasshScreen(this), 0, 1000);
		}
	}

	void endTimer() {
		if (t != null) {
			t.cancel();
			t = null;
		}
		// Restores normal drawing and repaints at once.
		FlasScr = 1;
		mypaint();
	}

	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);
		if (FlasScr == 1) {
			/*
			 * main menu
			 */
			if (screen == 0) {
				g.drawImage(background, width / 2, height / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(0xFFFFFF);
				int yCord = startMenuYcord;

				for (byte i = 0; i < menu.length; i++)
				{
					// The highlighted button image is used only while no banner holds the
					// selection; the label colour follows selectionPointer alone.
					if (i == selectionPointer && !isTopSelected
							&& !isBottamSelected)
						g.drawImage(imbutton1, width / 2, yCord,
								Graphics.HCENTER | Graphics.TOP);
					else
						g.drawImage(imbutton2, width / 2, yCord,
								Graphics.HCENTER | Graphics.TOP);

					if (i == selectionPointer)
						g.setColor(0xFFFFFF);
					else
						g.setColor(0x000000);

					if (width > smallScreenWidth)
						g.drawString(menu[i], width / 2, yCord + space,
								Graphics.HCENTER | Graphics.TOP);
					else
						g.drawString(menu[i], width / 2, yCord + 1,
								Graphics.HCENTER | Graphics.TOP);
					yCord += imbutton1.getHeight() + space;

				}
			}
			/* Discaimer screen */
			else if (screen == 1) {
				g.drawImage(background, width / 2, height / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(messageBox, width / 2, height / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(0xFFFFFF);
				// The field paints at an offset of (10, 40); the origin and clip are then restored
				// so the banners draw in screen coordinates.
				g.setClip(0, 0, width, height);
				g.translate(10, 40);
				field.paint(g);
				g.translate(-10, -40);
				g.setClip(0, 0, width, height);
			} else if (screen == 2) {
				g.drawImage(background, width / 2, height / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(messageBox, width / 2, height / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(0xFFFFFF);
				int space = 5;
				int abtYcord = height / 2 - font.getHeight() * 2;  
				// About text starts near the vertical middle on wide screens, and at a fixed 40 or
				// 30 pixels with 1-pixel gaps on narrower ones.
				if (width > 128 && width <= smallScreenWidth)
				{
					abtYcord = 40;
					space = 1;
				}
				else if (width <= 128)
				{
					abtYcord = 30;
					space = 1;
				}

				g.drawString(ConfigValue.AppName, width / 2, abtYcord,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString(ConfigValue.AppVer, width / 2,
						(abtYcord + font.getHeight() + space ),
						Graphics.HCENTER | Graphics.TOP);
				g.drawString("Developed By", width / 2,
						(abtYcord + 2 * (font.getHeight() + space) ),
						Graphics.HCENTER | Graphics.TOP);
				g.drawString(ConfigValue.VendorName, width / 2,
						(abtYcord + 3 * (font.getHeight() + space)),
						Graphics.HCENTER | Graphics.TOP);

				// In this soft-key bar, pointerPressed treats the left label as the privacy-policy
				// link and the right one as Back.
				g.setColor(Constants.appThemeColorCode);
				g
						.fillRect(0, height - (font.getHeight()), width, font
								.getHeight());
				g.setColor(Constants.appFontColorCode);
				g.drawString("Privacy Policy", 0, height, Graphics.LEFT
						| Graphics.BOTTOM);
				g.drawString("Back", width, height, Graphics.RIGHT
						| Graphics.BOTTOM);
			} else if (screen == 3) {
				g.drawImage(background, width / 2, height / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(messageBox, width / 2, height / 2,
						Graphics.VCENTER | Graphics.HCENTER);
				g.setColor(0xFFFFFF);
				// Wide screens draw the help rows directly; narrow ones use the scrolling field,
				// which the OK handler filled with the help text.
				if (width > smallScreenWidth)
					drawHelp(g);
				else
				{ 
					g.setClip(0, 0, width, height);
					g.translate(10, 40);
					field.paint(g);
					g.translate(-10, -40);
					g.setClip(0, 0, width, height);
				}
			}
		} else {
			g.setColor(255, 255, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		drawTop(g);
		// On the About screen the bottom banner is lifted above the back button or the soft-key
		// bar so they do not overlap.
		if (screen != 2)
			drawBottom(g, 0);
		else {
			if (isTouchEnable)
				drawBottom(g, backButton.getHeight());
			else
				drawBottom(g, font.getHeight());
		}

		if (isTouchEnable && screen != 0) {
			g.drawImage(backButton, width, height, Graphics.RIGHT
					| Graphics.BOTTOM);
		}
		// Drawn last so the warning covers everything else.
		if (isOrientationChange)
			showOrientationChange(g);
	}

	private void showOrientationChange(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, width, height);
		g.setColor(0);
		g.drawString("screen orientation change", width / 2, 55,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString("is not supported", width / 2, 75, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("previous screen orientation", width / 2, 115,
				Graphics.HCENTER | Graphics.TOP);
	}

	private void drawTop(Graphics g) {
		if (topAdd != null) {
			if (isTopSelected) {
				g.setColor(Constants.selectedAdsColorCode);
				g.fillRect(0, 0, width, topAdd.getHeight() + 5);
			}
			g.drawImage(topAdd, width / 2, 1, Graphics.HCENTER | Graphics.TOP);
		}
	}
	static int cord,bottomAddOffset;
	/**
	 * The offset is kept in a static field so pointerPressed hit-tests the bottom banner where it
	 * was last drawn.
	 */
	public void drawBottom(Graphics g, int cord) {
		bottomAddOffset = cord;
		if (bottomAdd != null) {
			if (isBottamSelected) {
				g.setColor(150, 200, 0);
				g.fillRect(0, height - (bottomAdd.getHeight() + cord + 2),
						width, bottomAdd.getHeight() + 4);
			}
			g.drawImage(bottomAdd, width / 2, height - cord, Graphics.HCENTER
					| Graphics.BOTTOM);
		}
	}

	/**
	 * Draws each row centred, advancing fontSpace per row inside the given clip, then resets the
	 * clip to the full canvas.
	 */
	private void drawMultiLineString(Graphics g, String[] arr, int startYcord,
			int clipx, int clipy, int clipWidth, int clipHeight,
			int fontSpace, int color) {
		int yCord = startYcord;

		g.setClip(clipx, clipy, clipWidth, clipHeight);
		g.setColor(color);
		for (byte i = 0; i < arr.length; i++)
		{
			g.drawString(arr[i], width / 2, yCord + space, Graphics.HCENTER
					| Graphics.TOP);
			yCord += fontSpace;
		}
		g.setClip(0, 0, width, height);
	}

	private void drawHelp(Graphics g) {

		int yCord = startHelpYcord;
		for (byte i = 0; i < mainHelpText.length; i++)
		{
			g.drawString(mainHelpText[i], width / 2, yCord + space,
					Graphics.HCENTER | Graphics.TOP);
			yCord += font.getHeight() + space;

		}

	}

	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	public void keyPressed(int keyCode) {
		// Keys are ignored while the orientation warning is shown; touches still reach here and
		// stop too.
		if (isOrientationChange)
			return;
		FlasScr = 1;
		if (keyCode == Constants.DOWN_KEY) {

			if (screen == 0) {
				// Moving past the last item selects the bottom banner when there is one: the
				// pointer becomes 5 and stays there on further presses. Otherwise the selection
				// wraps to 0.
				selectionPointer++;
				if (selectionPointer >= numberOfOption) {
					if (bottomAdd != null) {
						selectionPointer = numberOfOption;
						this.isTopSelected = false;
						this.isBottamSelected = true;
					} else {
						selectionPointer = 0;
					}
				}

				else {
					isTopSelected = false;
					isBottamSelected = false;
				}
			} else if (screen == 1 || screen == 3) {
				field.scrollDown();
			} else {

				// On the About screen the arrows only move the selection between the two banners.
				if (bottomAdd != null) {
					this.isTopSelected = false;
					this.isBottamSelected = true;
				}
			}
		} else if (keyCode == Constants.UP_KEY) {

			System.out.println("screen " + screen);
			if (screen == 0) {
				// Moving above the first item selects the top banner (pointer -1) when there is
				// one; otherwise the selection wraps to the last item, 4.
				selectionPointer--;
				if (selectionPointer < 0) {
					if (topAdd != null) {
						selectionPointer = -1;
						this.isTopSelected = true;
						this.isBottamSelected = false;
					} else {
						selectionPointer = numberOfOption - 1;
					}
				} else {
					isTopSelected = false;
					isBottamSelected = false;
				}
			} else if (screen == 1 || screen == 3) {
				field.scrollUp();
			} else {

				if (topAdd != null) {
					this.isBottamSelected = false;
					this.isTopSelected = true;

				}
			}
		} else if (keyCode == Constants.OK_KEY) {
			// A selected banner takes precedence over the menu item.
			if (isTopSelected) {
				if (topAdd != null)
					midlet.iOpenUrl(topAddURL);
			} else if (isBottamSelected) {
				if (bottomAdd != null)
					midlet.iOpenUrl(bottomAddURL);
			}

			else if (selectionPointer == 0) // for start
			{
				startMainApp();
			} else if (selectionPointer == 1) // for disclaimer
			{
				// Opening a sub-screen also marks the top banner selected, so OK there opens
				// topAddURL when a top banner exists; Back clears it.
				isTopSelected = true;
				screen = 1;
				field.setText(Constants.disclaimer);
			} else if (selectionPointer == 2) { // for help
				isTopSelected = true;
				screen = 3;
				field.setText(Constants.helpText);
			}

			else if (selectionPointer == 3) // for About
			{
				isTopSelected = true;
				screen = 2;
			} else if (selectionPointer == 4) // for exit
			{
				midlet.midpStop();
			}
		} else if (keyCode == Constants.LEFT_SOFT_KEY) {
			if (screen == 2)
				ApplicationMidlet.midlet
						.iOpenUrl(Constants.privacy_Policy);
		} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
			// Back returns to the menu from any sub-screen and exits from the menu itself.
			if (screen != 0) {
				screen = 0;
				isBottamSelected = false;
				isTopSelected = false;
			} else
				midlet.midpStop();

		}

		mypaint();
	}

	private void startMainApp() {
		midlet.callGameCanvas();

	}
	protected void pointerPressed(int x, int y) {
		isTouchEnable = true;
		// A tap inside the drawn top banner opens its URL. The bottom banner test uses the offset
		// from the last drawBottom and leaves out the back-button column.
		if (topAdd != null
				&& y > 1 
				&& y < topAdd.getHeight() 
				&& x > width / 2 - topAdd.getWidth() / 2
				&& x< width / 2 + topAdd.getWidth() / 2)
			midlet.iOpenUrl(topAddURL);
		if (bottomAdd != null
				&& y > (height - ( bottomAdd.getHeight() + bottomAddOffset))
				&& y < height - bottomAddOffset
				&& x < width - backButton.getWidth())
			midlet.iOpenUrl(bottomAddURL);
		int touchIndex = getSelectedMenuItem(x, y);
		if (touchIndex != -1 && screen == 0) {
			isTopSelected = false;
			isBottamSelected = false;
			// A tap on the item that is already selected activates it through the OK path; a first
			// tap only selects it.
			if (selectionPointer == touchIndex) {
				keyPressed(Constants.OK_KEY);
			}
			selectionPointer = touchIndex;
		}
		// The privacy-policy hit area is the label's text width along a bottom strip as tall as
		// the back button; it acts only on About.
		if (x < font.stringWidth("privacy policy")
				&& y > height - backButton.getHeight()) {
			System.out.println(" Touch On privacy policy ");
			if (screen == 2)
				keyPressed(Constants.LEFT_SOFT_KEY);
		}
		System.out.println("pointerPressed " + touchIndex);
		// A bottom-right area the size of the back button acts as Back on every screen, so it also
		// exits from the menu.
		if (x > width - backButton.getWidth()
				&& y > height - backButton.getHeight()) {
			System.out.println(" Touch On Back Button ");
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
		mypaint();
	}

	protected void pointerReleased(int x, int y) {
		isTouchEnable = true;

	}

	protected void pointerDragged(int x, int y) {
		isTouchEnable = true;
	}

	/**
	 * Walks the same layout as paint and returns the index of the button under the point, or -1.
	 * Borders are exclusive.
	 */
	private int getSelectedMenuItem(int x, int y) {
		int yCord = startMenuYcord;
		for (byte i = 0; i < menu.length; i++)
		{
			if (x > width / 2 - buttonWidth / 2 && x < width / 2 + buttonWidth / 2
					&& y > yCord
					&& y < yCord + imbutton1.getHeight())
				return i;
			yCord += imbutton1.getHeight() + space;
		}
		return -1;
	}

	/**
	 * Starts at 1, so GetAds replies alternate: the first fills the top banner, the second the
	 * bottom, and so on.
	 */
	private int count = 1;

	public void adsReceived(Vector vector) {

		try {
			System.out.println("adsReceived " + vector);
			// Replies with fewer than two elements are skipped but still advance count.
			if (vector != null && vector.size() >= 2) {
				if (count % 2 != 0) {
					MainCanvas.topAdd = (Image) vector.elementAt(0);
					MainCanvas.topAddURL = (String) vector.elementAt(1);
					System.out.println("topAddURL recive " + topAddURL);
				} else {
					MainCanvas.bottomAdd = (Image) vector.elementAt(0);
					MainCanvas.bottomAddURL = (String) vector.elementAt(1);
					System.out.println("bottomAddURL recive " + bottomAddURL);
				}
			}

			mypaint();
			count++;
		} catch (Exception e) {
		}
	}

	public void adsReceivedError(int i) {

	}
}
