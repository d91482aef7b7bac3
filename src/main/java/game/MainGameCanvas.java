/*
 * Runs one round of a letter-unscrambling quiz on a full-screen canvas, with banner ads above and
 * below. For each entry of Constants.qWords, column 0 is shown as text in a scrollable field, and
 * column 1 is upper-cased and shuffled into a row of letter cells; the player moves letters one at
 * a time into an empty answer row by pressing OK to cut and then to paste. When the answer row has
 * no blank, Submit scores it, shows a right or wrong panel and loads the next entry; after the
 * last entry a score screen and then a word list follow. Key presses, taps and the ad-fetching
 * threads all change shared fields and then call repaint, and paint lays everything out again from
 * those fields on each call.
 */
package game;

import InneractiveSDK.IADView;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.ConfigValue;
import MelnoVio.Constants;
import MelnoVio.CustomCanvasList;
import MelnoVio.MainCanvas;
import MelnoVio.ScrollableTextFieldExt;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainGameCanvas extends Canvas implements AdsObserver {

    public static int screenWidth, screenHeight;
    /**
     * Side of one letter cell in pixels; it stays 20 only on a 240x320 screen, and the constructor
     * resizes it on any other screen.
     */
    private int cellSize = 20;
    private int arrowCellSize = 20;
    private String questionStr = "Teacher";
    /**
     * Heights reserved for the top and bottom banners; the constructor sets them, and any ad that
     * arrives later overwrites them with its image height, which moves the layout on the next
     * paint.
     */
    private int topAddHeight = 40, bottamAddHeight = 40;

    private int spaceAfterTA = 10;

    /**
     * cQues is the shuffled letter row and cAns the answer row, both of length size; a blank cell
     * holds the space character ' '.
     */
    private char cQues[], cAns[];
    private int size = 0;
    private int qSpace = 2;
    private int qXcord = 0;
    /**
     * Left x of both rows; paint copies it back into qXcord and aXcord because the draw methods
     * move those two to the right one cell at a time.
     */
    private int iQXcord = 0;
    private int aXcord = 0;
    private int qEndY = 0;
    private int qYcord = 0;
    private Font font;
    private int fontHeight;
    /**
     * Runs from 0 to 2*size-1: values below size pick a cell in the letter row, and values from
     * size upward pick answer cell selectedIndex-size.
     */
    private int selectedIndex = 0;
    /**
     * True while a letter has been cut into holdChar and not yet pasted.
     */
    private boolean isCut = false;

    private char holdChar;
    /**
     * True only when every answer cell is filled; it enables the Submit label and blocks further
     * cut and paste.
     */
    private boolean showSubmit = false;
    private int maxquestion = 0;
    private int questionNumber = 0;
    private int rightAnswer = 0;
    private int wrongAnswer = 0;
    private final int gameScreen = 0;
    private final int resultScreen = 1;
    private final int wordListScreen = 2;
    /**
     * Holds gameScreen, resultScreen or wordListScreen and selects both what paint draws and how
     * keys are handled.
     */
    private int screen = 0;
    private Image resultBackGround;
    private Image backGround;
    private Image backButton;
    private CustomCanvasList customList;
    /**
     * Keyboard focus on the top or bottom banner; OK opens that banner's URL instead of acting on
     * a letter.
     */
    boolean isTopSelected;
    boolean isBottamSelected;

    public static Image topAdd, bottomAdd;
    public static Image messageBox;
    public static String topAddURL = "", bottomAddURL = "";
    public GetAds getAds = null;

    int smallScreenWidth = 176;
    public static Image keyPad[] = new Image[5];

    /**
     * True while the right or wrong panel is shown; hideResultScreen clears it after a delay.
     */
    private boolean isShowResult = false;
    private boolean wordMatch = false;
    private Image right;
    private Image wrong;
    private Image qBackground = null;
    private String currentWord = "";
    /**
     * Saved before changeQuestion overwrites questionStr, so the wrong-answer panel can still show
     * the word that was asked.
     */
    private String previousQuestion = "";
    private ScrollableTextFieldExt field = null;

    /**
     * Screen size, fonts, images and letter-cell sizes are all fixed here before setQuestion runs,
     * because setQuestion centres the rows using cellSize and topAddHeight.
     */
    public MainGameCanvas() {
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        fontHeight = font.getHeight();
        maxquestion = Constants.qWords.length;

        getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint, screenWidth, screenHeight, ConfigValue.OnOffPath, this);
        field = new ScrollableTextFieldExt();
        field.setText(Constants.qWords[questionNumber][0]);
        try {
            int tenPer = CommanFunctions.getPercentage(screenHeight, 10);
            resultBackGround = Image.createImage("/templateRes/messageBox.png");
            backGround = Image.createImage("/templateRes/messageBox.png");
            right = Image.createImage("/right.png");
            wrong = Image.createImage("/wrong.png");
            qBackground = Image.createImage("/qb.png");
            // Wider screens scale the banner placeholders and the question background to fixed
            // fractions of the screen and place the field below the top banner and one line of
            // text.
            if (screenWidth > smallScreenWidth) {
                topAdd = Image.createImage("/templateRes/topadd.png");
                topAdd = CommanFunctions.scale(topAdd, screenWidth - 40, tenPer);
                bottomAdd = Image.createImage("/templateRes/bottamad.png");
                bottomAdd = CommanFunctions.scale(bottomAdd, screenWidth - 40, tenPer);
                qBackground = CommanFunctions.scale(qBackground, screenWidth - 20, CommanFunctions.getPercentage(screenHeight, 23));
                bottamAddHeight = tenPer;
                topAddHeight = tenPer;
                field.setXYCordinate(15, topAddHeight + 17 + font.getHeight());
                field.setWidthHeight(screenWidth - 25, qBackground.getHeight() - 10);
            } else {

                // Screens 176 pixels wide or narrower get fixed banner heights (20 for width 128,
                // 25 otherwise) and a taller question background scaled from 40 of the height.
                if (screenWidth == 128) {
                    topAddHeight = 20;
                    field.setXYCordinate(15, topAddHeight + 1);

                } else {
                    topAddHeight = 25;
                    field.setXYCordinate(15, topAddHeight + 1 + font.getHeight());
                }
                qBackground = CommanFunctions.scale(qBackground, screenWidth - 10, CommanFunctions.getPercentage(screenHeight, 40));
                field.setWidthHeight(screenWidth - 25, qBackground.getHeight() - 2);

            }
            backButton = Image.createImage("/templateRes/back.png");
            // On narrow screens the back button keeps its width and is rescaled with 30 as the
            // other size; pointerPressed uses its width and height as the soft-key tap areas.
            if (screenWidth <= smallScreenWidth) {
                backButton = CommanFunctions.scale(backButton, backButton.getWidth(), 30);
            }

            keyPad[0] = Image.createImage("/keypad/up.png");
            keyPad[1] = Image.createImage("/keypad/down.png");
            keyPad[2] = Image.createImage("/keypad/left.png");
            keyPad[3] = Image.createImage("/keypad/right.png");
            keyPad[4] = Image.createImage("/keypad/ok.png");
            // On a 240x320 screen this whole block is skipped, so cellSize and arrowCellSize stay
            // 20 and the keypad and message-box images keep their loaded size.
            if (!(screenWidth == 240 && screenHeight == 320)) {
                if (screenWidth > 128) {
                    cellSize = CommanFunctions.getPercentage(screenWidth, 8);
                } else {
                    cellSize = CommanFunctions.getPercentage(screenWidth, 10);
                }
                arrowCellSize = CommanFunctions.getPercentage(screenWidth, 15);
                keyPad[0] = CommanFunctions.scale(keyPad[0], arrowCellSize, arrowCellSize);
                keyPad[1] = CommanFunctions.scale(keyPad[1], arrowCellSize, arrowCellSize);
                keyPad[2] = CommanFunctions.scale(keyPad[2], arrowCellSize, arrowCellSize);
                keyPad[3] = CommanFunctions.scale(keyPad[3], arrowCellSize, arrowCellSize);
                keyPad[4] = CommanFunctions.scale(keyPad[4], arrowCellSize, arrowCellSize);

                resultBackGround = CommanFunctions.scale(resultBackGround, CommanFunctions.getPercentage(screenWidth, 90), CommanFunctions.getPercentage(screenHeight, 75));
                backGround = CommanFunctions.scale(backGround, screenWidth, screenHeight);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        customList = new CustomCanvasList(screenWidth, screenHeight);
        // The word list on the results screen is built from column 1 of every qWords entry, in the
        // same order as the questions.
        String[] words = new String[maxquestion];
        for (int i = 0; i < maxquestion; i++) {
            words[i] = Constants.qWords[i][1];
        }
        customList.CreateList("List", words, screenWidth, screenHeight, "LEFT", "Right");
        // On touch screens the line height is tripled; this makes the soft-key bar taller and
        // lifts the bottom banner and keypad, and the same value is used to centre letters in
        // their cells.
        if (MainCanvas.isTouchEnable) {
            fontHeight *= 3;
        }
        setQuestion();
        getAdd();
        advertisementTimer();
    }

    /**
     * Starts a thread that fetches ads again every 30 seconds for as long as it runs; it only
     * stops if the sleep is interrupted.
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

    private void getAdd() {
        // The choice of ad source depends on ApplicationMidlet.checkAddValue: if it equals
        // yesString (case ignored), GetAds fetches and reports back through adsReceived, otherwise
        // IADView is polled directly.
        if (ApplicationMidlet.checkAddValue.equalsIgnoreCase(ApplicationMidlet.yesString)) {
            getAds.getAdsBannerInThread(false);
        } else {
            getAddFromInner();
        }
    }

    private void getAddFromInner() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Each getBannerAdData result is read as a Vector with the image at index 0
                    // and its click URL at index 1; a null result leaves that banner as it was.
                    Vector topAds = IADView.getBannerAdData(ApplicationMidlet.midlet);
                    if (topAds != null) {
                        MainGameCanvas.topAdd = (Image) topAds.elementAt(0);
                        topAddHeight = MainGameCanvas.topAdd.getHeight();

                        System.out.println("topAdd  " + MainGameCanvas.topAdd.getHeight());
                        MainGameCanvas.topAddURL = (String) topAds.elementAt(1);
                    }
                    // A second, separate request fills the bottom banner, so the top and bottom
                    // slots can show different ads.
                    Vector bottomAds = IADView.getBannerAdData(ApplicationMidlet.midlet);
                    if (bottomAds != null) {
                        MainGameCanvas.bottomAdd = (Image) bottomAds.elementAt(0);
                        bottamAddHeight = MainGameCanvas.bottomAdd.getHeight();
                        MainGameCanvas.bottomAddURL = (String) bottomAds.elementAt(1);

                    }
                    myPaint();
                } catch (Exception e) {
                }
            }
        }).start();
    }
    /**
     * Counts adsReceived calls so that they take turns: odd counts fill the top banner and even
     * counts fill the bottom one.
     */
    private int count = 1;

    /**
     * A Vector with fewer than two elements, or a null one, changes no banner but still advances
     * count; for example, if call 1 is null, call 2 fills the bottom banner and call 3 fills the
     * top one.
     */
    public void adsReceived(Vector adsVect) {
        try {
            System.out.println("adsReceived " + adsVect);
            if (adsVect != null) {
                if (adsVect.size() >= 2) {
                    if (count % 2 != 0) {
                        topAdd = (Image) adsVect.elementAt(0);
                        topAddHeight = topAdd.getHeight();
                        topAddURL = (String) adsVect.elementAt(1);
                        System.out.println("topAddURL recive " + topAddURL);
                    } else {
                        bottomAdd = (Image) adsVect.elementAt(0);
                        bottamAddHeight = bottomAdd.getHeight();
                        bottomAddURL = (String) adsVect.elementAt(1);
                        System.out.println("bottomAddURL recive " + bottomAddURL);
                    }
                }
            }
            myPaint();
            // count is advanced only after a delivery has been handled without an exception, so a
            // failed cast makes the same slot receive the next delivery.
            count++;
        } catch (Exception ex) {
        }
    }

    public void adsReceivedError(int ERROR_CODE) {
    }

    /**
     * Loads entry questionNumber: the hint text goes into the field, the upper-cased word is
     * shuffled into cQues, and cAns is filled with blanks of the same length.
     */
    private void setQuestion() {

        questionStr = Constants.qWords[questionNumber][1];
        questionStr = questionStr.toUpperCase();
        field.setText(Constants.qWords[questionNumber][0]);
        size = questionStr.length();
        cQues = new char[size];
        cAns = new char[size];

        for (int i = 0; i < size; i++) {
            cQues[i] = questionStr.charAt(i);
            cAns[i] = ' ';
        }
        // The shuffle can leave the letters in their original order, for example a one-letter word
        // or a word with all letters the same.
        shuffleArray(cQues);
        // Centres the row: with screenWidth 240, cellSize 20, qSpace 2 and a 7-letter word, x =
        // (240 - 7*22)/2 = 43.
        int i = (screenWidth - (size * (cellSize + qSpace))) / 2;
        qXcord = i;
        aXcord = i;
        iQXcord = i;

        // This y is used only until the next game-screen paint, which works out qYcord again from
        // the bottom of the question box.
        qYcord = topAddHeight + spaceAfterTA;
    }

    /**
     * Moves to the next entry and clears selection and any held letter; after the last entry it
     * only switches to the results screen, so the finished puzzle stays loaded.
     */
    private void changeQuestion() {
        if (questionNumber < (maxquestion - 1)) {
            questionNumber++;
            selectedIndex = 0;
            isCut = false;
            setQuestion();
            // A new answer row is all blanks, so this is false unless the new word is empty.
            showSubmit = isLevelFinished();
        } else {
            screen = resultScreen;
        }
    }

    /**
     * Shuffles in place: each position i is swapped with a random position from i to n-1, so
     * nextInt always gets a bound of at least 1; an empty array is left unchanged.
     */
    public static void shuffleArray(char[] a) {
        int n = a.length;
        Random random = new Random();
        // The first random value is drawn and discarded before the shuffle.
        random.nextInt();
        for (int i = 0; i < n; i++) {
            int change = i + random.nextInt(n - i);
            swap(a, i, change);
        }
    }

    private static void swap(char[] a, int i, int change) {
        char helper = a[i];
        a[i] = a[change];
        a[change] = helper;
    }

    /**
     * Every call redraws the whole screen from current state: background, then the active screen,
     * then the top banner, and the bottom banner only on screens taller than 160.
     */
    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backGround, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

        g.setFont(font);
        if (screen == 0) {
            // Resets the running x positions that drawQuestionPosition and drawAnswerPosition
            // advance by cellSize+qSpace per cell; without this the rows would start further right
            // on every repaint.
            aXcord = qXcord = iQXcord;

            if (qBackground != null) {
                if (screenWidth > smallScreenWidth) {
                    g.drawImage(qBackground, screenWidth / 2, topAddHeight + font.getHeight() + 10, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(qBackground, screenWidth / 2, topAddHeight + 5, Graphics.TOP | Graphics.HCENTER);
                }
            }
            // While the right or wrong panel is showing, it replaces the letter rows and the
            // keypad.
            if (!isShowResult) {

                if (screenWidth > smallScreenWidth) {
                    qEndY = showQuestion(g, topAddHeight + font.getHeight() + 10);
                } else if (screenWidth == 128) {
                    qEndY = showQuestion(g, topAddHeight + 10);
                } else {
                    qEndY = showQuestion(g, topAddHeight + font.getHeight() + 1);
                }

                // The letter row starts 10 pixels below the question box on taller screens, and 5
                // pixels up into its bottom edge on screens 160 high or less.
                if (screenHeight > 160) {
                    qYcord = qEndY + 10;
                } else {
                    qYcord = qEndY - 5;
                }
                // Restores a full-screen clip before the letter rows are drawn.
                g.setClip(0, 0, screenWidth, screenHeight);

                drawQuestionPosition(g);
                drawAnswerPosition(g);
            } else {
                drawResult(g);
            }
            if (showSubmit) {
                drawBottamOption(g, "Submit", "Back");
            } else {
                drawBottamOption(g, "", "Back");
            }
            if (MainCanvas.isTouchEnable) {
                if (!isShowResult) {
                    drawKeypad(g);
                }
            }

        } else if (screen == resultScreen) {
            drawResultScreen(g);
            drawBottamOption(g, "Words", "Back");

        } else if (screen == wordListScreen) {
            customList.paint(g);
        }

        drawTop(g);
        if (screenHeight > 160) {
            drawBottom(g, fontHeight);
        }
    }

    /**
     * Paints the hint field and returns the y just below the question box, which paint uses to
     * place the letter row; yCord only offsets that return value.
     */
    private int showQuestion(Graphics g, int yCord) {
        g.setColor(0xffffff);
        field.paint(g);
        // A width of exactly 176 falls into the +1 branch, as do all wider screens.
        if (screenWidth < smallScreenWidth) {
            return yCord + qBackground.getHeight() + 5;
        } else {
            return yCord + qBackground.getHeight() + 1;
        }
    }

    /**
     * A right answer shows a 70-pixel white box with the tick image; a wrong one makes the box 3
     * lines taller and adds the submitted letters in magenta and the correct word in blue below
     * it.
     */
    private void drawResult(Graphics g) {
        if (wordMatch) {
            g.setColor(0xffffff);
            g.fillRect(10, screenHeight / 2 - 35, screenWidth - 20, 70);
            g.drawImage(right, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.setColor(0xffffff);
            g.fillRect(10, screenHeight / 2 - 35, screenWidth - 20, 70 + (3 * fontHeight));
            g.drawImage(wrong, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.setColor(0xff00ff);
            g.drawString(currentWord, screenWidth / 2, screenHeight / 2 + 35, Graphics.TOP | Graphics.HCENTER);
            g.setColor(0x0000ff);
            g.drawString(previousQuestion, screenWidth / 2, screenHeight / 2 + 35 + font.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * The highlight band behind the top banner is drawn only while it has keyboard focus.
     */
    private void drawTop(Graphics g) {
        if (topAdd != null) {
            if (isTopSelected) {
                g.setColor(Constants.selectedAdsColorCode);
                g.fillRect(0, 0, screenWidth, topAdd.getHeight() + 5);
            }
            g.drawImage(topAdd, screenWidth / 2, 1, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Draws a cross of arrow images just above the bottom banner and soft-key bar: down at the
     * base, OK one image higher, up two higher, with left and right beside OK, one up-image width
     * to each side.
     */
    private void drawKeypad(Graphics g) {
        try {
            g.drawImage(keyPad[1], screenWidth / 2, screenHeight - (bottamAddHeight + fontHeight), Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(keyPad[4], screenWidth / 2, screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight()), Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(keyPad[0], screenWidth / 2, screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight() * 2), Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(keyPad[2], screenWidth / 2 - keyPad[0].getWidth(), screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight()), Graphics.BOTTOM | Graphics.HCENTER);
            g.drawImage(keyPad[3], screenWidth / 2 + keyPad[0].getWidth(), screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight()), Graphics.BOTTOM | Graphics.HCENTER);
        } catch (Exception ex) {
        }
    }
    /**
     * bottomAddOffset keeps the offset last given to drawBottom so pointerPressed can locate the
     * bottom banner for taps; it stays 0 until drawBottom runs.
     */
    static int cord, bottomAddOffset;

    /**
     * cord is the gap left under the banner, fontHeight from paint, so the banner sits just above
     * the soft-key bar.
     */
    public void drawBottom(Graphics g, int cord) {
        bottomAddOffset = cord;
        if (bottomAdd != null) {
            if (isBottamSelected) {
                g.setColor(150, 200, 0);
                g.fillRect(0, screenHeight - (bottomAdd.getHeight() + cord + 2), screenWidth, bottomAdd.getHeight() + 4);
            }
            g.drawImage(bottomAdd, screenWidth / 2, screenHeight - cord, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    /**
     * Three label-value rows start 20 pixels below the top of the centred result image, each row
     * fontHeight+10 below the one before.
     */
    private void drawResultScreen(Graphics g) {
        g.drawImage(resultBackGround, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        int yCord = screenHeight / 2 - resultBackGround.getHeight() / 2 + 20;
        g.setColor(0xffffff);
        g.drawString("Total Question", 25, yCord, 0);
        g.drawString("" + maxquestion, screenWidth - 25, yCord, Graphics.RIGHT | Graphics.TOP);
        g.drawString("Right Answer", 25, yCord + fontHeight + 10, 0);
        g.drawString("" + rightAnswer, screenWidth - 25, yCord + fontHeight + 10, Graphics.RIGHT | Graphics.TOP);
        g.drawString("Wrong Answer", 25, yCord + (2 * fontHeight) + 20, 0);
        g.drawString("" + wrongAnswer, screenWidth - 25, yCord + (2 * fontHeight) + 20, Graphics.RIGHT | Graphics.TOP);
    }

    /**
     * A white bar fontHeight+2 high across the bottom, with the left soft-key label at the left
     * edge and the right one at the right edge.
     */
    private void drawBottamOption(Graphics g, String lstr, String rStr) {
        g.setColor(0xffffff);
        g.fillRect(0, screenHeight - (fontHeight + 2), screenWidth, fontHeight + 2);
        g.setColor(0x000000);
        g.drawString(lstr, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(rStr, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * Answer row sits one cell plus 10 pixels below the letter row; cell i is highlighted when
     * selectedIndex equals i+size.
     */
    private void drawAnswerPosition(Graphics g) {
        int yCord = qYcord + cellSize + 10;
        g.setColor(0xffffff);
        g.fillRect(0, yCord, screenWidth, cellSize);
        for (int i = 0; i < size; i++) {
            g.setColor(0x000000);
            g.drawRect(aXcord, yCord, cellSize, cellSize);
            if (i + size == selectedIndex) {
                // Blue marks the selected cell while a letter is held, magenta otherwise; the
                // letter on a highlighted cell is then drawn in white.
                if (isCut) {
                    g.setColor(0x0000ff);
                } else {
                    g.setColor(0xff00ff);
                }
                g.fillRect(aXcord, yCord, cellSize, cellSize);
                g.setColor(0xffffff);
            }
            // (cellSize - fontHeight)/2 centres the glyph vertically; if fontHeight is larger than
            // cellSize, as it can be after the touch-mode tripling, the offset goes negative and
            // the glyph starts above the cell.
            g.drawChar(cAns[i], aXcord + cellSize / 2, yCord + (cellSize - fontHeight) / 2, Graphics.TOP | Graphics.HCENTER);
            aXcord += cellSize + qSpace;
        }
    }

    private void drawQuestionPosition(Graphics g) {
        g.setColor(0xffffff);
        System.out.println("qYcord" + qYcord);
        g.fillRect(0, qYcord, screenWidth, cellSize);
        for (int i = 0; i < size; i++) {
            g.setColor(0x000000);

            g.drawRect(qXcord, qYcord, cellSize, cellSize);
            if (i == selectedIndex) {
                if (isCut) {
                    g.setColor(0x0000ff);
                } else {
                    g.setColor(0xff00ff);
                }
                g.fillRect(qXcord, qYcord, cellSize, cellSize);
                g.setColor(0xffffff);
            }
            g.drawChar(cQues[i], qXcord + cellSize / 2, qYcord + (cellSize - fontHeight) / 2, Graphics.TOP | Graphics.HCENTER);
            qXcord += cellSize + qSpace;
        }
    }

    /**
     * Cut needs a non-blank cell and paste needs a blank one, in either row; for example, with
     * nothing held, OK on a blank cell does nothing, and while holding a letter, OK on a filled
     * cell does nothing.
     */
    private void handleCutPaste() {
        int index = 0;
        // Maps selectedIndex to a cell of the row it points at: with size 5, selectedIndex 7 means
        // answer cell 2.
        if (selectedIndex < size) {
            index = selectedIndex;
        } else {
            index = selectedIndex - size;
        }

        if (!isCut) {

            if (selectedIndex < size) {
                if (cQues[index] != ' ') {
                    holdChar = cQues[index];
                    cQues[index] = ' ';
                    isCut = true;
                    System.out.println("cut str");
                }
            } else {
                if (cAns[index] != ' ') {
                    holdChar = cAns[index];
                    cAns[index] = ' ';
                    isCut = true;
                    System.out.println("cut str");
                }
            }
        } else {
            if (selectedIndex < size) {
                if (cQues[index] == ' ') {
                    cQues[index] = holdChar;
                    isCut = false;
                    System.out.println("pase str");
                }
            } else {
                if (cAns[index] == ' ') {
                    cAns[index] = holdChar;
                    isCut = false;
                    System.out.println("pase str");
                }
            }
        }

        // Cleared on every press; the OK handler then sets it again from isLevelFinished.
        showSubmit = false;
    }

    /**
     * True when no answer cell is blank; an empty word counts as finished.
     */
    private boolean isLevelFinished() {
        for (int i = 0; i < size; i++) {
            if (cAns[i] == ' ') {
                return false;
            }
        }
        return true;
    }

    /**
     * On the game screen a tap inside one keypad box is turned into the matching key press; the
     * boxes are arrowCellSize squares laid out like drawKeypad's cross, and only the first box
     * that matches is used.
     */
    protected void pointerPressed(int x, int y) {
        if (screen == gameScreen) {
            // on-screen arrow keypad: down, ok, left, right, up
            if (x > (screenWidth / 2 - (arrowCellSize / 2)) && x < (screenWidth / 2) + (arrowCellSize / 2)
                    && y < screenHeight - (bottamAddHeight + fontHeight)
                    && y > screenHeight - (bottamAddHeight + fontHeight + (arrowCellSize))) {

                System.out.println("click on down");
                keyPressed(Constants.DOWN_KEY);
            } else if (x > (screenWidth / 2 - (arrowCellSize / 2)) && x < (screenWidth / 2) + (arrowCellSize / 2)
                    && y < screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight())
                    && y > screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight() + (arrowCellSize))) {
                keyPressed(Constants.OK_KEY);
            } else if (x > (screenWidth / 2 - (arrowCellSize / 2 + arrowCellSize))
                    && x < (screenWidth / 2 - (arrowCellSize / 2))
                    && y < screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight())
                    && y > screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight() + (arrowCellSize))) {
                keyPressed(Constants.LEFT_KEY);
            } else if (x > (screenWidth / 2 + (arrowCellSize / 2))
                    && x < (screenWidth / 2 + (arrowCellSize / 2) + (arrowCellSize))
                    && y < screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight())
                    && y > screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight() + (arrowCellSize))) {
                keyPressed(Constants.RIGHT_KEY);
            } else if (x > (screenWidth / 2 - (arrowCellSize / 2)) && x < (screenWidth / 2) + (arrowCellSize / 2)
                    && y < screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight() * 2)
                    && y > screenHeight - (bottamAddHeight + fontHeight + keyPad[1].getHeight() * 3)) {
                keyPressed(Constants.UP_KEY);
            }

        }
        // The banner, soft-key and word-list checks below run after the keypad checks on every
        // screen, so one tap can trigger more than one of them.
        if (topAdd != null) {
            if (y > 1) {
                if (y < topAdd.getHeight()) {
                    if (x > (screenWidth / 2 - topAdd.getWidth() / 2)) {
                        if (x < (screenWidth / 2 + topAdd.getWidth() / 2)) {
                            ApplicationMidlet.midlet.iOpenUrl(topAddURL);
                        }
                    }
                }
            }
        }
        if (bottomAdd != null) {
            if (y > (screenHeight - (bottomAdd.getHeight() + bottomAddOffset))) {
                if (y < (screenHeight - bottomAddOffset)) {
                    // Taps over the right-hand back-button area are left out of the bottom
                    // banner's hit area.
                    if (x < (screenWidth - backButton.getWidth())) {
                        ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
                    }
                }
            }
        }
        // Left soft key is a tap at the bottom edge within the width of the text privacy policy,
        // as far up as the back button's height.
        if (x < font.stringWidth("privacy policy")) {
            if (y > screenHeight - backButton.getHeight()) {
                keyPressed(Constants.LEFT_SOFT_KEY);
            }
        }
        if (x > (screenWidth - backButton.getWidth())) {
            if (y > screenHeight - backButton.getHeight()) {
                keyPressed(Constants.RIGHT_SOFT_KEY);
            }
        }
        if (screen == wordListScreen) {
            customList.pointerPressed(x, y);
        }
        myPaint();
    }

    /**
     * Drags are used only to scroll the word list.
     */
    protected void pointerDragged(int x, int y) {
        if (screen == wordListScreen) {
            customList.pointerDragged(x, y);
        }
    }

    /**
     * Clears the right or wrong panel after 1 second for type 1 and 3 seconds for type 2; any
     * other type clears it at once.
     */
    private void hideResultScreen(final int type) {

        new Thread(new Runnable() {
            public void run() {
                try {
                    if (type == 1) {
                        Thread.sleep(1000);
                    } else if (type == 2) {
                        Thread.sleep(3000);
                    }
                    isShowResult = false;
                    myPaint();
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Each key updates state for the current screen and ends with a repaint, whether or not
     * anything changed.
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                // Back leaves to the main canvas from the game or results screen, and from the
                // word list returns to the results screen.
                if (screen == resultScreen || screen == gameScreen) {
                    ApplicationMidlet.midlet.callMainCanvas();
                } else if (screen == wordListScreen) {
                    screen = resultScreen;
                }
                break;

            case Constants.LEFT_SOFT_KEY:
                if (screen == gameScreen) {
                    if (showSubmit) {
                        // The submitted letters and the word are saved before changeQuestion loads
                        // the next entry, because the panel shown during the delay reads these two
                        // fields.
                        currentWord = convertCharArrayToString(cAns);
                        previousQuestion = questionStr;

                        // The check ignores case; questionStr is already upper case.
                        if (currentWord.equalsIgnoreCase(questionStr)) {
                            rightAnswer++;
                            wordMatch = true;
                            isShowResult = true;
                            hideResultScreen(1);
                            changeQuestion();
                        } else {
                            wrongAnswer++;
                            wordMatch = false;
                            isShowResult = true;
                            hideResultScreen(2);
                            changeQuestion();

                        }
                    }
                } else if (screen == resultScreen) {
                    screen = wordListScreen;
                }
                break;

            case Constants.DOWN_KEY:
                if (screen == gameScreen) {
                    // First press moves from a letter cell to the answer cell under it; a further
                    // press on the answer row moves focus to the bottom banner.
                    if (selectedIndex < size) {
                        selectedIndex += size;
                        isBottamSelected = false;
                        isTopSelected = false;
                    } else {
                        isBottamSelected = true;
                        isTopSelected = false;
                    }
                } else if (screen == wordListScreen) {
                    customList.keyPressed(keyCode);
                } else {
                    isBottamSelected = true;
                    isTopSelected = false;

                }

                break;

            case Constants.UP_KEY:
                if (screen == gameScreen) {
                    if (selectedIndex >= size) {
                        selectedIndex -= size;
                        isBottamSelected = false;
                        isTopSelected = false;
                    } else {
                        // Pressing up from the letter row moves focus to the top banner only if
                        // one has loaded.
                        if (topAdd != null) {
                            isBottamSelected = false;
                            isTopSelected = true;
                        }
                    }
                } else if (screen == wordListScreen) {
                    customList.keyPressed(keyCode);
                } else {
                    isBottamSelected = false;
                    isTopSelected = true;

                }
                break;

            case Constants.RIGHT_KEY:
                // Left and right move through both rows as one range, so moving right from the
                // last letter cell lands on the first answer cell, and the ends do not wrap.
                if (screen == gameScreen && selectedIndex < (size * 2 - 1)) {
                    selectedIndex++;
                }
                break;

            case Constants.LEFT_KEY:
                if (screen == gameScreen && selectedIndex > 0) {
                    selectedIndex--;
                }
                break;


            // OK opens the URL of a focused banner; with no banner focused it cuts or pastes a
            // letter, but only while Submit is not offered.
            case Constants.OK_KEY:
                if (isTopSelected) {
                    ApplicationMidlet.midlet.iOpenUrl(topAddURL);
                } else if (isBottamSelected) {
                    ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
                } else {

                    if (!showSubmit && screen == gameScreen) {
                        handleCutPaste();
                        // Submit appears once the last blank answer cell has been filled by a
                        // paste.
                        showSubmit = isLevelFinished();

                    }
                }
                break;
        }
        myPaint();
    }

    /**
     * Joins the first size characters, which for cAns is the whole row, blanks included.
     */
    private String convertCharArrayToString(char[] ch) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            sb.append(ch[i]);
        }
        return sb.toString();
    }

    /**
     * Every state change ends here; repaint only queues a paint request, so the next paint reads
     * whatever the fields hold at that moment.
     */
    private void myPaint() {
        repaint();
    }
}
