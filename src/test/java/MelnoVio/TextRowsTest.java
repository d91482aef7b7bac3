/*
 * Checks the two text wrappers, CommanFunctions.getTextRows and
 * ScrollableTextFieldExt.getTextRows, and how far ScrollableTextFieldExt scrolls. Both wrappers
 * must keep every word in order, and a '#' forces a break only in the menu wrapper while a '!'
 * forces one only in the field wrapper. The field's scroll offset stays between 0 and textHeight
 * minus innerHeight.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextRowsTest {

    private static Font font;

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start("IOF: No"); // fonts come from the phone
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    @Test
    public void rowsFitTheWidthAndKeepEveryWord() {
        String[] menuRows = CommanFunctions.getTextRows(Constants.helpText, font, 100);
        String[] fieldRows = ScrollableTextFieldExt.getTextRows(Constants.helpText, font, 100);
        assertTrue(menuRows.length > 1);
        for (int i = 0; i < menuRows.length; i++) {
            // 95 is the width of 100 less the 5-pixel margin that the menu wrapper keeps, while
            // the field rows may use the full 100.
            assertTrue(menuRows[i], font.stringWidth(menuRows[i]) <= 95);
        }
        for (int i = 0; i < fieldRows.length; i++) {
            assertTrue(fieldRows[i], font.stringWidth(fieldRows[i]) <= 100);
        }
        // Joining the rows with single spaces must give back the trimmed text, so no word is lost
        // or reordered.
        assertEquals(Constants.helpText.trim(), String.join(" ", menuRows));
        assertEquals(Constants.helpText.trim(), String.join(" ", fieldRows));
    }

    @Test
    public void aHashBreaksTheMenuTextAndAnExclamationMarkTheFieldText() {
        assertArrayEquals(new String[] {"one", "two three four"},
                CommanFunctions.getTextRows("one #two three four", font, 200));
        assertArrayEquals(new String[] {"one !two three four"},
                CommanFunctions.getTextRows("one !two three four", font, 200));
        assertArrayEquals(new String[] {"one", "two three four"},
                ScrollableTextFieldExt.getTextRows("one !two three four", font, 200));
        assertArrayEquals(new String[] {"one #two three four"},
                ScrollableTextFieldExt.getTextRows("one #two three four", font, 200));
        assertArrayEquals(new String[] {"one", "two ab"}, // a space near the end is no marker
                ScrollableTextFieldExt.getTextRows("one !two ab", font, 200));
    }

    @Test
    public void theFieldScrollsNoFurtherThanItsText() {
        ScrollableTextFieldExt field = new ScrollableTextFieldExt();
        field.setWidthHeight(150, 60);
        field.setText(Constants.disclaimer);
        field.scrollUp();
        assertEquals(0, field.currentY);
        for (int i = 0; i < 100; i++) {
            field.scrollDown();
        }
        // After scrolling far past the end, the offset rests at the last full screen, textHeight
        // less innerHeight.
        assertEquals(field.textHeight - field.innerHeight, field.currentY);

        field.setText("short");
        field.scrollDown();
        // Text shorter than the field leaves nothing to scroll.
        assertEquals(0, field.currentY);
    }
}
