/*
 * Static helpers for measuring text, percentage arithmetic, nearest-neighbour image scaling, word
 * wrapping and random numbers, plus alerts. The alerts go through the static
 * ApplicationMidlet.display, so they need startApp to have run first. An instance owns the Exit
 * command of its exit alert and passes that key press on to ApplicationMidlet.midpStop.
 */
package MelnoVio;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions implements CommandListener 
{

 private Command cmdExit;

	 /**
	   * This method returns the width of a given string.
	   *
	   * @param String to be rendered.
	   * @return Width of the string int (number of pixels).
	   */
	  public static int getStringWidth(String paramString) 
	  {
	    return Font.getDefaultFont().stringWidth(paramString);

	  }
	  
	
/**
 * Multiplies before dividing, so integer truncation happens only once, e.g. total 240 and per 15
 * give 3600 / 100 = 36.
 */
public static int getPercentage(int total, int per) 
{
	        return total*per /100;
    	    }

/**
 * Nearest-neighbour scaling: the source row is y*srch/height and the source column is
 * x*srcw/width, so scaling a 100-pixel-wide source to 50 maps x=10 to source column 20. Any
 * Exception or Error, such as running out of memory for the buffers, returns the original image
 * unscaled. The result keeps alpha.
 */
public static Image scale(Image src, int width, int height) 
{
    try 
    {
        int scanline = src.getWidth();
        int srcw = src.getWidth(), srch = src.getHeight();
        int[] buf = new int[srcw * srch];
        src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
        int[] buf2 = new int[width * height];

        for (int y = 0; y < height; y++) 
        {
            int c1 = y * width;
            // scanline equals the source width, so this is the offset in buf of the source row
            // chosen for output row y.
            int c2 = y * srch / height * scanline;
            for (int x = 0; x < width; x++) 
            {
                buf2[c1 + x] = buf[c2 + x * srcw / width];
            }
        }
       return Image.createRGBImage(buf2, width, height, true);
    }
    
    catch (Exception ex) 
    {
        return src;
    }
     catch (Error er) 
    {
        return src;
    }
    
}
/**
 * Wraps text on single spaces into rows no wider than width minus 5 pixels. A "#" right after a
 * space forces a break: the token before it ends the row, and the '#' is skipped. For example "ab
 * #cd" gives {"ab", "cd"}. The lookahead for '#' runs only while at least three characters follow
 * the space.
 */
public static String[] getTextRows(String text, Font font, int width)
    {
        char spaceChar = ' ';
        String nextChar="",newRowMark="#";
        width=width-5;
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        int currIndex = text.indexOf(spaceChar);
        if (currIndex == -1)
        {
            currIndex = text.length();
        }
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth= font.stringWidth(" ");
        String currentToken = null;
        while(currIndex != -1)
        {

            currentToken = text.substring(prevIndex, currIndex);
            if(currIndex<text.length()-3){
              nextChar=text.substring(currIndex+1, currIndex + 2);
            }else{
              nextChar="";
            }
            tokenWidth = font.stringWidth(currentToken);
            rowWidth += tokenWidth;
            
            if(currentRowText.length() > 0)
            {
                rowWidth += whitespaceWidth;
            }

            // A break for width happens only when the row already has text, so a single token
            // wider than the row still gets a row of its own.
            if((currentRowText.length() > 0 && rowWidth > width)||(newRowMark.equalsIgnoreCase(nextChar)))
            {
              if(newRowMark.equalsIgnoreCase(nextChar))
               {
                currentRowText.append(currentToken);
              }
               rowsVector.addElement(currentRowText.toString());
               currentRowText.setLength(0);
               if(!newRowMark.equalsIgnoreCase(nextChar))
               {
                 currentRowText.append(currentToken);
               }
               // After a width break the new row already holds the carried token, so its width
               // starts there; after a '#' break the row starts empty at 0.
               rowWidth = newRowMark.equalsIgnoreCase(nextChar) ? 0 : tokenWidth;
           }
            else
            {
               if(currentRowText.length() > 0)
               {
             		currentRowText.append(spaceChar);
                }
               currentRowText.append(currentToken);
            }
            
            // currIndex equals the text length only for the last token, which ends the loop.
            if (currIndex == text.length())
            {
            	
                break;
            }
            
            if(newRowMark.equalsIgnoreCase(nextChar))
            {
             prevIndex = currIndex + 2;
            }
            else
            {
             prevIndex = currIndex + 1;
            }
            
            
           
            currIndex = text.indexOf(spaceChar, prevIndex);
            if(currIndex == -1)
            {
                currIndex = text.length();
            }
        }
   
        // Flushes the row still being built, which the loop never adds itself.
        if(currentRowText.length() > 0)
        {
            rowsVector.addElement(currentRowText.toString());
        }

        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);

        return rowsArray;
    }
/**
 * Replaces the current screen with an alert using the default timeout.
 */
public static void showAlert(String msg)
{
    Alert alt=new Alert("Info");
	alt.setString(msg);
    ApplicationMidlet.display.setCurrent(alt);
}
/**
 * Registers this object as the listener, so pressing Exit reaches commandAction and then midpStop,
 * which either exits or shows the end ad.
 */
public void showAlertExit(String msg)
{
 Alert alt=new Alert("Info");
 cmdExit = new Command("Exit", Command.EXIT, 1);
 alt.setString(msg);
 alt.addCommand(cmdExit);
 alt.setCommandListener(this);

 ApplicationMidlet.display.setCurrent(alt);
}
public void commandAction(Command c, Displayable d) {
    if (c == cmdExit) {
            ApplicationMidlet.midlet.midpStop();
        }
}
/**
 * Returns st plus the absolute random value modulo (end - st), so results fall from st up to end -
 * 1; e.g. st 5, end 8 and a draw of 10 give 5 + 10 % 3 = 6. A new Random is created on every call.
 */
public static int random(int st,int end)
{
    Random rand = new Random();//Random Generator


    int no = Math.abs(rand.nextInt());//+ve rinteger


    return st + no%(end-st);//New No under Range
}
}
