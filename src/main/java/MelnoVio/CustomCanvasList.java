/*
 * Draws and drives a scrolling, image-backed menu for a J2ME canvas, with banner ads above and
 * below it, an optional pop-up list and a modal help panel. The constructor loads and scales the
 * row and banner images, then starts an ad fetch and a thread that refetches every 30 seconds.
 * Fetched ads arrive through adsReceived or a worker thread and overwrite the shared static banner
 * images and URLs. CreateList or createPopUp must run before paint or input, since they set the
 * items, layout sizes and scroll origin. Key and pointer handlers change selectedItem, topIndex
 * and globalYCord, which paint reads to place rows; drags become UP/DOWN key presses.
 */
package MelnoVio;

import InneractiveSDK.IADView;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CustomCanvasList implements AdsObserver {

    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Font font1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font PlainLarge = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    public static Font PlainMedium = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static Font BoldMedium = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private String[] itemList;
    /**
     * Index of the highlighted row in the list or pop-up; pointerPressed can set it to -1 when a
     * tap hits no row.
     */
    public int selectedItem = 0;
    /**
     * Row pitch in pixels: the scaled unselected image height plus 3, set in CreateList.
     */
    public int imageHeight = 0;
    private String title = " ";
    private String rightSoftKey = " ";
    private String leftSoftKey = " ";
    
    /**
     * Rows that fit between listTop and height, minus one; DOWN scrolls once the selection reaches
     * noOfItem + topIndex.
     */
    private int noOfItem = 0;
    /**
     * Y of row 0; each row is drawn at globalYCord + i*imageHeight, so scrolling moves this by one
     * imageHeight.
     */
    private int globalYCord = 0;
    
    
    
    private boolean isPopUp = false;
    
    int height;
    int width;
    int fH = 0;
    /**
     * Index of the first visible row, kept in step with globalYCord.
     */
    int topIndex = 0;
    
    /**
     * height/8; the lowest start y for row 0 and the top of the list clip.
     */
    int listTop = 0;
    int listLeft = 0;
    
    
    private String[] popUpList;
    private int popUpX = 0;
    private int popUpY = 0;
    private String popUpTitle = "";
    private String string = "";
    private int popUpListNo = 0;
    private int stringWidth = 0;
    
    private Image selImg;
    private Image unselImg;
    private int screenWidth;
    private int screenHeight;
    public GetAds getAds = null;
    boolean isTopSelected;
    boolean isBottamSelected;
    public static Image topAdd;
    public static Image bottomAdd;
    public static Image backButton;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    public static int headerFooterColor = 0x009900;
    
    /**
     * 1000 means not yet measured; paint sets it once to the text y of row noOfItem-1 and then
     * clips the list to it.
     */
    private int lastShowYcord =  1000;
    /**
     * Y of the last press; pointerDragged compares against it to choose a direction.
     */
    private int touchYcord = 0;
    /**
     * Which help-panel button is highlighted; Go starts highlighted.
     */
    private boolean isSupportGoSelect = true;
    private boolean supportSkipSelect = false;
    /**
     * When true, paint overlays the help panel (if a top banner exists) and keys and taps go to
     * the panel.
     */
    public boolean isSupportScreen = false;
    
    private String[] helpUSRows;
    /**
     * Set once adsReceived delivers a top image; the OK key opens the help panel only after that.
     */
    private boolean isReadAddComing = false;
    /**
     * Bottom of the help text, updated on each panel paint; the buttons are drawn below it and
     * taps are tested against it, so before the first panel paint the value 200 is used.
     */
    private int supportEndYCord = 200;
    
    ScrollableTextFieldExt field = null;
    int cord;
    int bottomAddOffset;

    /**
     * Any IOException skips the remaining image loads in the try block, but the help text and ad
     * fetching still start.
     */
    public CustomCanvasList(int WW, int HH) {
        
        try {

            screenWidth = WW;
            screenHeight = HH;
           
            // Passes this as the observer, so banners from this source come back through
            // adsReceived.
            getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint, screenWidth, screenHeight, ConfigValue.OnOffPath, this);
            
            backButton = Image.createImage("/templateRes/back.png");
            if(screenWidth<=128){
            // Small screens get the back button scaled to 30 pixels high and skip the placeholder
            // banners below.
            backButton =  CommanFunctions.scale(backButton, backButton.getWidth(), 30);
            }
            
            // Ten percent of the screen height, capped at 40; for HH=320 this gives 32, for HH=480
            // it gives 48 and is capped to 40.
            int tenPer = CommanFunctions.getPercentage(HH, 10);
            if(tenPer>40){
            	tenPer=40;
            }
            
            selImg = Image.createImage("/templateRes/selected.png");
            selImg =  CommanFunctions.scale(selImg, WW, tenPer);
           
            unselImg = Image.createImage("/templateRes/unselected.png");
            unselImg =  CommanFunctions.scale(unselImg, WW, tenPer);
          
            if(screenWidth>128){
            topAdd = Image.createImage("/templateRes/topadd.png");
            	topAdd =  CommanFunctions.scale(topAdd, screenWidth-20,tenPer);
            	bottomAdd = Image.createImage("/templateRes/bottamad.png");
                	bottomAdd =  CommanFunctions.scale(bottomAdd, screenWidth-20,tenPer);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
        
        field = new ScrollableTextFieldExt();
        field.setWidthHeight(screenWidth-20, screenHeight-50);
        field.setText(Constants.HelpUS);
        // Pre-wrapped rows used by the help panel on screens wider than 128; narrower screens use
        // the scrollable field instead.
        helpUSRows = CommanFunctions.getTextRows(Constants.HelpUS, font, screenWidth-20);
       
        
        
        getAdd();
        
        advertisementTimer();
        
    }

   
    
    /**
     * Updates only the screen size; the list width and height from CreateList and the already
     * scaled images stay as they were.
     */
    protected void sizeChanged(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }

    
    /**
     * Picks the ad source by comparing checkAddValue case-insensitively with yesString; GetAds
     * reports through adsReceived, while the other path writes the banner fields directly from a
     * worker thread.
     */
    private void getAdd(){
    	if(ApplicationMidlet.checkAddValue.equalsIgnoreCase(ApplicationMidlet.yesString)){
    		getAds.getAdsBannerInThread(false);
    	}else{
    		getAddFromInner();
    	}
    }
    
    /**
     * Requests two banners in turn, each Vector holding the image at index 0 and the URL at index
     * 1; any exception is swallowed and leaves the previous ads in place.
     */
    private void getAddFromInner() {

        new Thread(new Runnable() {

            public void run() {

                try {
                    Vector v1 = IADView.getBannerAdData(ApplicationMidlet.midlet);
                    if (v1 != null) {
                        topAdd = (Image) v1.elementAt(0);
                        System.out.println("topAdd  "+topAdd.getHeight());
                        topAddURL = (String) v1.elementAt(1);
                    }

                    Vector v2 = IADView.getBannerAdData(ApplicationMidlet.midlet);
                    if (v2 != null) {
                        bottomAdd = (Image) v2.elementAt(0);
                        bottomAddURL = (String) v2.elementAt(1);
                    } 

                } catch (Exception e) {
                }

            }
        }).start();
    }


    /**
     * Loops until interrupted, so the first refresh happens 30 seconds after construction and then
     * every 30 seconds.
     */
    private void advertisementTimer() {

        new Thread(new Runnable() {

            public void run() {

                try {
                    while (true) {
                        Thread.sleep(30000);
                        getAdd();
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    
    

   

    /**
     * Switches paint and keyPressed into pop-up mode and resets the selection to the first entry.
     * The loop tracks the longest entry, and the two assignments after the title check then set
     * string and stringWidth from the title plus eight spaces.
     */
    public void createPopUp(String title, String[] list, int x, int y) {
        isPopUp = true;
        
        popUpList = list;
        popUpTitle = title;

        popUpX = x;
        popUpY = y;

        popUpListNo = popUpList.length;


        for (int i = 0; i < popUpListNo; i++) {

            if (popUpList[i].length() > stringWidth) {
                stringWidth = popUpList[i].length();
                string = popUpList[i];
            }
        }

        if (stringWidth < popUpTitle.length()) {
            stringWidth = popUpTitle.length();
            string = popUpTitle;
        }

        stringWidth = popUpTitle.length() + 8;
        string = popUpTitle + "        ";

        selectedItem = 0;

    }

    /**
     * Must run after the constructor because it reads unselImg. Example: height 320 and a 32-pixel
     * row image give imageHeight 35, listTop 40 and noOfItem (320-40)/35-1 = 7.
     */
    public void CreateList(String t, String items[], int wid, int hei, String left, String right) {
        isPopUp = false;
        
        title = t;
        itemList = items;
        width = wid;
        height = hei;
        rightSoftKey = right;
        leftSoftKey = left;

        fH = font.getHeight();
        imageHeight = unselImg.getHeight();
       
          listTop = height / 8;
        imageHeight+=3;
        noOfItem = (height - listTop) / imageHeight;
        noOfItem--;
        
       selectedItem = 0;
       listLeft = 0;


       // Centres the list vertically, using integer division of the item count. With 3 items it
       // gives 160-(35+35) = 90; with 10 items it gives 160-210 = -50, which is clamped to
       // listTop.
       globalYCord = (height / 2) - ((imageHeight*(itemList.length/2))+imageHeight);
       if(globalYCord<listTop)
    	   globalYCord = listTop;

        topIndex = 0;
    }

    /**
     * Exceptions while drawing the list are swallowed, but the back button and help panel below
     * are still drawn.
     */
    public void paint(Graphics g) {

        try {
            if (isPopUp) {
               
    			g.setFont(font1);
                g.setColor(0x0);
                // The pop-up grows upward from popUpY. With a 14-pixel font, 3 items and popUpY
                // 200, the title is at 144 and the rows are at 158, 172 and 186, ending at 200.
                g.drawString(popUpTitle, popUpX, popUpY - (font.getHeight()*(popUpListNo+1)), Graphics.TOP | Graphics.LEFT);
                int n = popUpY-font.getHeight()*popUpListNo;
                for (int i = 0; i < popUpList.length; i++) {
                    if (selectedItem == i) {
                    	g.setColor(27, 227, 43);
                        g.fillRect(popUpX, n+(i*font.getHeight()), screenWidth, font.getHeight());
                        g.setColor(0xffffff);
                        g.drawString(popUpList[i], popUpX, n+(i*font.getHeight()), Graphics.TOP | Graphics.LEFT);
                    } else {
                    	 g.setColor(195, 195, 195);
                        g.fillRect(popUpX, n+(i*font.getHeight()), screenWidth, font.getHeight());
                        g.setColor(0x0);
                        g.drawString(popUpList[i], popUpX, n+(i*font.getHeight()), Graphics.TOP | Graphics.LEFT);
                    }
                }
                 g.setFont(font);
            } else if (!isPopUp) {

            	g.setFont(font);
            	 g.setColor(0, 102, 255);
                g.fillRect(0, 0, width, height);
               
                drawHeader(g, title);
                
                 // On the first paint lastShowYcord is still 1000, so the clip is tall; after that
                 // the list is cut at the measured last visible row.
                 g.setClip(listLeft, listTop, width, lastShowYcord-10);
                               
                for (int i = 0; i < itemList.length; i++) {
                    if (selectedItem == i) {
                    	 if(selImg!=null)
                          g.drawImage(selImg, screenWidth/2,globalYCord+(i*imageHeight) , Graphics.TOP| Graphics.HCENTER);
                          g.setColor(0xffffff);
                          g.setFont(BoldMedium);
                          if(screenWidth>128){
                          // Wide screens indent text by 15 and drop it by a sixth of the row;
                          // screens 128 wide or less use 5 and lift it by 2.
                          g.drawString(itemList[i], 15, globalYCord+(i*imageHeight+(imageHeight/6)), Graphics.TOP | Graphics.LEFT);
                          }else{
                          g.drawString(itemList[i], 5, globalYCord+(i*imageHeight-2), Graphics.TOP | Graphics.LEFT);
                          }
                          g.setFont(font);
                    } else {
                    	if(unselImg!=null)
                         g.drawImage(unselImg, screenWidth/2, globalYCord+(i*imageHeight), Graphics.TOP | Graphics.HCENTER);
                          g.setFont(PlainMedium);
                          g.setColor(0x0);
                          if(screenWidth>128){
                          g.drawString(itemList[i], 15, globalYCord+(i*imageHeight+(imageHeight/6)), Graphics.TOP | Graphics.LEFT);
                          }else{
                              g.drawString(itemList[i], 5, globalYCord+(i*imageHeight-2), Graphics.TOP | Graphics.LEFT);  
                          }
                    }
                    
                    // Measured only once, with the globalYCord current at that paint. For example,
                    // globalYCord 40, noOfItem 7 and imageHeight 35 give 40+6*35+5 = 255, so the
                    // clip height becomes 245.
                    if(i==noOfItem-1 && lastShowYcord == 1000){
                    	lastShowYcord=globalYCord+(i*imageHeight+(imageHeight/6));
                    	
                    }

                }
                
                // Restores the full clip so the bottom banner and back button are not cut off.
                g.setClip(0, 0, width, height);
                drawFooter(g, leftSoftKey, rightSoftKey);

            }
        } catch (Exception e) {
        }
        
   if(MainCanvas.isTouchEnable)
     	g.drawImage(CustomCanvasList.backButton, width, height, Graphics.BOTTOM|Graphics.RIGHT);

        // Drawn last so the panel covers the list and banners.
        if (topAdd != null && isSupportScreen) {
            supportScreen(g);
        }
    }

    /**
     * Highlights the banner with a band 2 pixels larger on each side. With no banner it loads
     * /topadd.png from the jar root, which shows from the next paint and makes the top ad count as
     * present for UP and OK.
     */
    private void drawTopAdd(Graphics g, int cor) {
    	cord = cor;
        if (topAdd != null) {
        	if (isTopSelected) {
    			g.setColor(150, 200, 0);
    			g.fillRect(0, cord - 2, screenWidth, topAdd.getHeight() + 4);
    		}
            g.drawImage(topAdd, screenWidth/2, cord+1, Graphics.TOP | Graphics.HCENTER);
        } else {
        	int tenPer = CommanFunctions.getPercentage(screenHeight, 10);
        	 if(tenPer>40){
             	tenPer=40;
             }
        	try {
                topAdd = Image.createImage("/topadd.png");
                topAdd = CommanFunctions.scale(topAdd, screenWidth-20, tenPer);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Anchors the banner's bottom edge cord pixels above the screen bottom, and the highlight band
     * spans the banner height plus 4. The fallback image loads only on screens wider than 128.
     */
    private void drawBottomAdd(Graphics g, int cord) {
    	bottomAddOffset = cord;
        if (bottomAdd != null) {
        	 
        	if (isBottamSelected) {
    			g.setColor(150, 200, 0);
    			g.fillRect(0, screenHeight - (bottomAdd.getHeight()+cord+2), screenWidth, bottomAdd.getHeight() + 4);
    		}
            
        	 g.drawImage(bottomAdd, screenWidth/2, screenHeight - cord, Graphics.BOTTOM | Graphics.HCENTER);
        } else {
        	int tenPer = CommanFunctions.getPercentage(screenHeight, 10);
       	 if(tenPer>40){
            	tenPer=40;
            }
        	try {
        		if(bottomAdd==null)
                if(screenWidth>128){
                bottomAdd = Image.createImage("/bottamad.png");
                	bottomAdd = CommanFunctions.scale(bottomAdd, screenWidth-20,tenPer);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only called while topAdd is non-null. On wide screens the frame runs from height/2-100 down
     * to supportEndYCord+50, using the text end from the previous paint, so a frame height change
     * shows one paint later.
     */
    private void supportScreen(Graphics g) {
        
        if(screenWidth>128){
        g.setColor(0x000000);
        g.fillRect(5, height / 2 - 100, (width - 10), supportEndYCord+50-(height / 2 - 100));

        g.setColor(0x00ffffff);
        g.fillRect(7, height / 2 - 98, (width - 14), supportEndYCord+46-(height / 2 - 98));

        }else{
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(0x000000);
            // Narrow screens use a fixed frame inset 10 pixels from top and bottom.
            g.fillRect(1, 10, (width - 2), height-20);
            g.setColor(0x00ffffff);
            g.fillRect(3, 12, (width - 6), height-24);
            g.setClip(0, 0, screenWidth, screenHeight);
        }


        g.drawImage(topAdd, width / 2, height / 2 - 90, Graphics.TOP | Graphics.HCENTER);
        g.setColor(0x0);
        g.setFont(font);
        
        // Help text starts 5 pixels below the banner, which is drawn at height/2-90.
        int yCord = height / 2 - 85 + topAdd.getHeight();
        
        if(width>128){
         

         for (int i = 0; i < helpUSRows.length; i++) {
             g.drawString(helpUSRows[i], width / 2, yCord, Graphics.TOP | Graphics.HCENTER);
             yCord += font.getHeight() + 2;
         }
         supportEndYCord = yCord;
        }else{
            // The field paints at its own origin, so the translate places it inside the frame and
            // is then undone.
            g.translate(5, 10);
            field.paint(g);
            g.translate(-5, -10);
            
            yCord = screenHeight-50;
            supportEndYCord = screenHeight - 50;
        }

        g.setClip(0, 0, screenWidth, screenHeight);
         if(width>128){
        // The highlighted button is filled; the other is only outlined.
        if (isSupportGoSelect) {
            g.setColor(0xff00ff);
            g.fillRect(10, yCord + 5, 60, 25);
            g.setColor(0xffffff);
            g.drawString("Go", 15, yCord + 8, 0);
        } else {
            g.setColor(0x0);
            g.drawRect(10, yCord + 5, 60, 25);
            g.drawString("Go", 15, yCord + 8, 0);
        }
        if (supportSkipSelect) {
            g.setColor(0xff00ff);
            g.fillRect(width - 72, yCord + 5, 60, 25);
            g.setColor(0xffffff);
            g.drawString("Skip", width - 67, yCord + 8, 0);
        } else {
            g.setColor(0x0);
            g.drawRect(width - 72, yCord + 5, 60, 25);
            g.drawString("Skip", width - 67, yCord + 8, 0);
        }

    }else{
             if (isSupportGoSelect) {
            g.setColor(0xff00ff);
            g.fillRect(10, yCord + 5, 50, 25);
            g.setColor(0xffffff);
            g.drawString("Go", 15, yCord + 8, 0);
        } else {
            g.setColor(0x0);
            g.drawRect(10, yCord + 5, 50, 25);
            g.drawString("Go", 15, yCord + 8, 0);
        }
        if (supportSkipSelect) {
            g.setColor(0xff00ff);
            g.fillRect(width - 62, yCord + 5, 50, 25);
            g.setColor(0xffffff);
            g.drawString("Skip", width - 57, yCord + 8, 0);
        } else {
            g.setColor(0x0);
            g.drawRect(width - 62, yCord + 5, 50, 25);
            g.drawString("Skip", width - 57, yCord + 8, 0);
        }
    }

}

    /**
     * Draws the top banner at y 0.
     */
    public void drawHeader(Graphics g, String text) {
        g.setFont(font1);
        drawTopAdd(g, 0);
        g.setFont(font);
    }

    /**
     * Draws the bottom banner only if a soft-key label is longer than one character, so the
     * default " " labels hide it; left "" with right "Back" still draws it.
     */
    public void drawFooter(Graphics g, String lsk, String rsk) {
        if (lsk.length() > 1 || rsk.length() > 1) {
            g.setColor(headerFooterColor);
            drawBottomAdd(g, 0);
            g.setFont(font);
        }
    }
    
    public void keyPressed(int keyCode) {

		
		
		
		// for the top and bottom selection of add
		 if (keyCode != Constants.OK_KEY) {
	        	isTopSelected = false;
	        	isBottamSelected = false;
	        }
        
       if (isPopUp) {
            switch (keyCode) {

                // Pop-up selection wraps around at both ends.
                case Constants.DOWN_KEY:
                    selectedItem++;
                    if (selectedItem > popUpList.length - 1) {
                        selectedItem = 0;
                    }
                    break;

                case Constants.UP_KEY:
                    selectedItem--;
                    if (selectedItem < 0) {
                        selectedItem = popUpList.length - 1;
                    }
                    break;
            }

        } else if (!isPopUp) {

            switch (keyCode) {

                case Constants.UP_KEY:
                if (!isSupportScreen) {
                    selectedItem--;
                    if (selectedItem < 0) {
                        
                       
                    	// Without a top ad, UP wraps to the last row and scrolls so the last rows
                    	// show. With 10 items and noOfItem 7, selectedItem 9 is at least 6, so
                    	// globalYCord moves up 3*35 = 105 and topIndex becomes 3.
                    	if(topAdd==null){
                    		      selectedItem = itemList.length - 1;
                                  if (selectedItem >= noOfItem - 1) {
                                      globalYCord = globalYCord-((itemList.length-noOfItem)*imageHeight);
                                      topIndex = itemList.length-noOfItem;
                                  }
                        }else{
                        	// With a top ad, UP past row 0 highlights the banner and re-centres
                        	// the list.
                        	isTopSelected = true;
                        	selectedItem = 0;
                        	
                        	globalYCord = (height / 2) - ((imageHeight*(itemList.length/2))+imageHeight);
                        	if(globalYCord<listTop)
                        		globalYCord = listTop;
                        	
                            topIndex = 0;
                        }
                        
                    } else if (selectedItem < topIndex) {

                        // Scrolls back only while row 0 sits above listTop.
                        if (globalYCord < listTop) {
                            globalYCord += imageHeight;
                            topIndex--;
                        }
                    }
                } else {

                            if (screenWidth <= 128) {
                                field.scrollUp();
                            }
                    }

                    break;
                case Constants.DOWN_KEY:
                    if (!isSupportScreen) {
                        selectedItem++;
                        if (selectedItem > itemList.length - 1) {
                            // Past the last row, DOWN wraps to a re-centred list when there is no
                            // bottom ad; otherwise it highlights the banner and keeps the last row
                            // selected.
                            if(bottomAdd==null){
                                selectedItem = 0;
                                globalYCord = (height / 2) - ((imageHeight*(itemList.length/2))+imageHeight);
                                if(globalYCord<listTop)
                                    globalYCord = listTop;
                                topIndex = 0;
                            }else{
                                isBottamSelected = true;
                            	selectedItem--;
                            }
                        } else if (selectedItem >= noOfItem + topIndex) {
                            globalYCord -= imageHeight;
                            topIndex++;
                        }
                    } else {
                        if (screenWidth <= 128) {
                                field.scrollDown();
                            }
                    }
                    break;

                case Constants.OK_KEY:
                	
                	// Checked in order: a highlighted banner opens its URL first, then the help
                	// panel opens, then Go or Skip inside it.
                	if(isTopSelected){
                    	if(topAdd!=null)
                    	 ApplicationMidlet.midlet.iOpenUrl(topAddURL);
                    	}else if(isBottamSelected){
                    		if(bottomAdd!=null)
                    			ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
                    	}else if (topAdd != null && !isSupportScreen && isReadAddComing) {
                        isSupportScreen = true;
                    } else if (isSupportScreen) {

                        if (isSupportGoSelect) {
                            isSupportScreen = false;
                            ApplicationMidlet.midlet.iOpenUrl(topAddURL);
                        } else {
                            isSupportScreen = false;
                        }
                    }

                    break;

                 case Constants.RIGHT_KEY:
                    if (isSupportScreen) {

                        if (supportSkipSelect) {
                        } else {
                            isSupportGoSelect = false;
                            supportSkipSelect = true;
                        }
                    } else {
                    	
                    	// Outside the panel, RIGHT highlights the top ad and LEFT the bottom ad.
                    	isTopSelected = true;
                    	isBottamSelected = false;
                    }

                    break;
                case Constants.LEFT_KEY:

                    if (isSupportScreen) {
                        if (isSupportGoSelect) {
                        } else {
                            isSupportGoSelect = true;
                            supportSkipSelect = false;
                        }
                    } else {
                    	isTopSelected = false;
                    	isBottamSelected = true;
                    }

                    break;
            }

        }

    }

    /**
     * Cuts strings longer than 20 characters to their first 20 and appends " ..."; a 25-character
     * string becomes 24 characters.
     */
    public String setStringLength(String s) {

        if (s.length() > 20) {
            s = s.substring(0, 20);
            s += " ...";

        }

        return s;
    }

    /**
     * Odd deliveries fill the top banner and even ones the bottom, starting with the top at 1.
     */
    private int count = 1;

    public void adsReceived(Vector vector) {
        try {
            System.out.println("adsReceived "+vector);
            if (vector != null && vector.size() >= 2) {
               // Deliveries that are null or too short still advance count and shift the
               // top/bottom alternation; an exception skips the increment.
               if (count % 2 != 0) {
                    topAdd = (Image) vector.elementAt(0);
                    if(topAdd!=null){
                        isReadAddComing = true;
                        // Banners taller than 40 pixels are scaled to the screen width minus 20
                        // and a height of 40.
                        if(topAdd.getHeight()>40)
                        	 topAdd = CommanFunctions.scale(topAdd, screenWidth-20,40);
                    }
                    topAddURL = (String) vector.elementAt(1);
                    System.out.println("topAddURL recive "+topAddURL);
                    
                } else {
                	bottomAdd = (Image) vector.elementAt(0);
                	  // A null image here throws and lands in the catch, leaving count unchanged.
                	  if(bottomAdd.getHeight()>40)
                      	bottomAdd = CommanFunctions.scale(bottomAdd, screenWidth-20,40);
                	bottomAddURL = (String) vector.elementAt(1);
                    System.out.println("bottomAddURL recive "+bottomAddURL);
                    
                }
            }

            count++;
        } catch (Exception e) {
        }
    }

    public void adsReceivedError(int i) {
    }

    /**
     * Tapping the row that is already selected acts as OK; the selection then moves to the tapped
     * row, or to -1 for a miss.
     */
    public void pointerPressed(int x, int y) {
        touchYcord = y;
       
        if (!isSupportScreen) {
        	
            int selectedList = getSelectedListIndex(x, y);
            if (selectedItem == selectedList) {
                keyPressed(Constants.OK_KEY);
            }
            selectedItem = selectedList;


            // Top-banner hit area: y from 1 to the banner height, x within the banner width
            // centred on the screen.
            if (topAdd != null && y > 1
                    && y < topAdd.getHeight() && x > (width / 2 - topAdd.getWidth() / 2)
                    && x < (width / 2 + topAdd.getWidth() / 2)) {

                ApplicationMidlet.midlet.iOpenUrl(topAddURL);
            }

            // The bottom-banner area excludes the back button's column on the right.
            if (bottomAdd != null && y > height - bottomAdd.getHeight() && y < height && x > (width / 2 - bottomAdd.getWidth() / 2)
                    && x < (width / 2 + bottomAdd.getWidth() / 2)&& x < (width - backButton.getWidth())) {
                ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
            }

        } else {

            // In the panel, only a 25-pixel band below supportEndYCord is tested; the left area
            // means Go and the right area means Skip.
            if (y > supportEndYCord && y < (supportEndYCord + 25)) {
                System.out.println("in y range");
                if (x >= 15 && x < 75) {
                    isSupportScreen = false;
                    ApplicationMidlet.midlet.iOpenUrl(topAddURL);
                } else if (x >= (width - 72) && x < (width - 12)) {
                    System.out.println("press Skip");
                    isSupportScreen = false;
                }
            }
        }
    }

    public void pointerReleased(int x, int y) {
    }

    int dragDelay = 0;
    /**
     * Acts on every other drag event and compares against the press position, not the previous
     * drag point, so a drag keeps moving in one direction. The counter resets at an even value,
     * which keeps the alternation.
     */
    public void pointerDragged(int x, int y) {
        
        if(!isSupportScreen){
	        if(dragDelay%2==0){
	            if(y>touchYcord){
	               keyPressed(Constants.DOWN_KEY);
	            }else{
	                   keyPressed(Constants.UP_KEY);
	            }
	        }
        }
        dragDelay++;
        if(dragDelay==15000)
            dragDelay=0;
    }

    /**
     * Bounds are strict, with 10-pixel side margins. With globalYCord 40 and imageHeight 35, y 100
     * falls in row 1 (75 to 110); a y exactly on a boundary, or no hit at all, returns -1.
     */
    private int getSelectedListIndex(int x, int y) {
    	int Ycord = 0;
    	for (int i = 0; i < itemList.length; i++) {
                Ycord = globalYCord+(i*imageHeight);
        	if (x > 10 && x < width-10 && y > Ycord && y < Ycord + (imageHeight)) {
                    return i;
                }
            
        }
        return -1;
    }
}
