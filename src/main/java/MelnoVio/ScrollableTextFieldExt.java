package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {

	static final String VOID_STRING = "";

	static final char SPACE_CHAR = ' ';//space characters are used as word separators

	static final int SCROLL_STEP = 25;

	public int scrollbarWidth = 4;
	public int scrollbarHeight = 0;

	int scrollbarTop = 0;

	public int scrollbarColor = 0x000000ff;

	public int borderWidth = 1;
	public int borderColor = 0x00000000;
	public int bgColor = 0xffffff;

	public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public int textColor = 0x00ffffff;

	int padding = 1;
	int interline = 2;

	int width = 0;
	int height = 0;

	int innerWidth = 0;
	int innerHeight = 0;

	int currentY = 0;
	int textHeight = 0;
	String[] textRows = null;


	public ScrollableTextFieldExt() {
	}


/*

	the parameters describe a 2-d matrix, depicted as follows.

	___________________ W (width)
	|  BORDER
	|  ________________
	|  | PADDING
	|  |  ______
	|  |  |
	|  |  |  o   <- starting point for text drawing
	|  |  |______
	|  |________________

	\_______|________|_____
	     W  I        S     (W: border W, I: insets, S: scroll bar)

	\_______|
	     W  H (visible height)

 */
	    private int xCord;
	    private int yCord;

public void setWidthHeight(int w, int h)
{
	this.width=w;
	this.height=h;
	
	        // Each side loses border and padding, and one scrollbar width comes off the right. For
	        // example, w=100 with border 1, padding 1 and scrollbar 4 gives 100-2-2-4 = 92.
	        innerWidth = w - 2 * borderWidth - 2 * padding - scrollbarWidth;
	        innerHeight = h - 2 * borderWidth - 2 * padding;

}
public void setXYCordinate(int x, int y)
{
	xCord=x;
	yCord=y;
}
	    public void paint(Graphics g) {

	                /*
	                 (0,0) is at the top-left corner of the screen
	                 converting to screen coordinates
	                 */

	        g.translate(xCord, yCord);

	                /*
	                 (0,0) is at the top-left corner of this object
	                 converting to coordinates relative to this object's top-left corner
	                 */

	                /*
	                 text
	                 */
	                g.setColor(textColor);
	        g.setFont(textFont);

	                /*
	                 (0,0) is at the top-left corner of this object
	                 converting to coordinates relative to border's top-left corner
	                 */
	        g.translate(borderWidth + padding, borderWidth + padding);
	        // Rows scrolled above or below the inner area are cut off here.
	        g.setClip(0, 0, innerWidth, innerHeight);

	        if (textRows != null) {

	                /*
	                 (0,0) is at the top-left corner of text field's inner area
	                 */

	            for (int i = 0; i < textRows.length; i++) {

	                            /*
	                             (0,0)
	                             points to current text row's top-left corner,
	                             text row's bottom-left corner is at (0, font.getHeight())
	                             */


	                g.drawString(textRows[i], 0, i * (textFont.getHeight() + interline) - currentY, Graphics.LEFT | Graphics.TOP);
	            }
	        }

	                /*
	                 widening the clip again so the scroll bar next to the inner area can be drawn
	                 */

	        g.setClip(0, 0, width, height);

	        // With the default border and padding a full-height bar is height-4, which fails this
	        // test. So the bar is hidden when all text fits.
	        if( scrollbarHeight < height-15 ) {
	                g.setColor(scrollbarColor);
	            g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
	        }

	                /*
	                 we have no more need to paint in this object's pane,
	                 bringing back to point of view (0,0) to the object's top-left corner.
	                 */

	        g.translate(-(borderWidth + padding), -(borderWidth + padding));

                /*
                 returning to screen coordinates
                 */

	        g.translate(-xCord, -yCord);
	    }

	public void scrollDown() {
		scroll(SCROLL_STEP);
	}

	public void scrollUp() {
		scroll(-SCROLL_STEP);
	}

	private void scroll(int delta) {
		currentY += delta;

		if (currentY < 0) {
	                currentY = 0;
	            } else if (currentY > (textHeight - innerHeight)) {
	                currentY = Math.max(0, (textHeight - innerHeight));
	            }

	        // The bar top moves in proportion to the scroll offset. For example, 76*25/140 = 13.
	        scrollbarTop = textHeight > 0 ? (innerHeight * currentY) / textHeight : 0;
	}

	public void setText(String text)
	{
        // Rows wrap to innerWidth, so setWidthHeight must come first. With innerWidth 0 every word
        // lands on its own row.
        textRows = getTextRows(text, textFont, innerWidth);
        // Each row takes font height plus interline. For example, 10 rows at font height 12 with
        // interline 2 give 140.
        textHeight = textRows.length * (interline + textFont.getHeight());
        // The bar is sized by the visible share of the text. For example, innerHeight 76 and
        // textHeight 140 give 5776/140 = 41. Empty text gets a full-height bar.
        scrollbarHeight = textHeight > 0 ? Math.min(innerHeight, (innerHeight * innerHeight) / textHeight) : innerHeight;
        scrollbarTop = 0;
        currentY = 0;
	}
	/**
	 * Splits text at single spaces into rows no wider than rowRequestedWidth. A word wider than
	 * the row is kept whole on a row of its own. Empty text yields an empty array, and text must
	 * not be null.
	 */
	public static String[] getTextRows(String text, Font font, int rowRequestedWidth) {

		/*
	                 returns:
	                 An array of strings, each one of them is a text line
	                 that fits in rowRequestedWidth pixels when drawn with font
	                 */
			char spaceChar=' ';
			String nextChar="";
			String newRowMark="!";
		Vector rowsVector = new Vector();

		StringBuffer currentRowText = new StringBuffer();

		int prevIndex = 0;
		int currIndex = text.indexOf(spaceChar);

		if (currIndex == -1) {
			currIndex = text.length();
		}

		int rowWidth = 0;
		int tokenWidth = 0;
		int whitespaceWidth = font.stringWidth(" ");

		String currentToken = null;

		while (currIndex != -1) {
			currentToken = text.substring(prevIndex, currIndex);
// A '!' right after a space is read as a row-break marker, but only when that space is more than
// three characters before the end of the text.
if((currIndex<(text.length()-3)))
			nextChar=text.substring(currIndex+1,(currIndex+2));
else
			nextChar="";

			tokenWidth = font.stringWidth(currentToken);

			rowWidth += tokenWidth;

			if (currentRowText.length() > 0) {
				rowWidth += whitespaceWidth;
			}

			// rowWidth already includes this token and, if the row is not empty, one space width
			// before it.
			if (((currentRowText.length() > 0) && (rowWidth > rowRequestedWidth)) || (newRowMark.equalsIgnoreCase(nextChar))) {
				if(newRowMark.equalsIgnoreCase(nextChar))
			currentRowText.append(currentToken);

                /*
	                         there's no more room on the current row for this token
	                         or the character after the space is '!', so time for a new row
	                         */

				rowsVector.addElement(currentRowText.toString());
				currentRowText.setLength(0);
	        if(!(newRowMark.equalsIgnoreCase(nextChar)))
				currentRowText.append(currentToken);
				// After a forced break the next row starts empty. After an overflow it starts with
				// the token that did not fit.
				rowWidth = newRowMark.equalsIgnoreCase(nextChar) ? 0 : tokenWidth;
			} else {
				if (currentRowText.length() > 0) {
					currentRowText.append(spaceChar);
				}

				currentRowText.append(currentToken);
			}

			if (currIndex == text.length()) {
				break;
			}
	        // Skipping two characters consumes both the space and the '!' marker.
	        if(newRowMark.equalsIgnoreCase(nextChar))
			prevIndex = currIndex + 2;
	    else
			prevIndex = currIndex + 1;

			currIndex = text.indexOf(spaceChar, prevIndex);

			if (currIndex == -1) {
				currIndex = text.length();
			}
		}

		if (currentRowText.length() > 0) {
			rowsVector.addElement(currentRowText.toString());
		}

		String[] rowsArray = new String[rowsVector.size()];
		rowsVector.copyInto(rowsArray);

		return rowsArray;
	}
}
