package game;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MelnoVio.Constants;

import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One game, played in order: the first word's rules, all the words, then the list of words. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WordGameTest {

    // the selected cell: 0 to size-1 the shuffled word, size to 2*size-1 the answer row
    private static int selected = 0;

    @Test
    public void a_aLetterIsPastedOnlyIntoAnEmptyCellAndSubmittedOnlyInAFullRow() throws Exception {
        start();
        toMainMenu();
        key(OK);
        waitUntil("the game", () -> current() instanceof MainGameCanvas);
        String shuffled = rows("WANK")[0];
        int k = shuffled.indexOf('K');
        int occupied = k == 0 ? 1 : 0;
        moveTo(k);
        key(OK);
        moveTo(occupied);
        key(OK);
        moveTo(4);
        key(OK);
        waitUntil("K in the answer", () -> rows("WANK")[1].equals("K   "));
        assertEquals(shuffled.charAt(occupied), rows("WANK")[0].charAt(occupied));

        key(LEFT_SOFT);
        Thread.sleep(500);
        assertEquals("K   ", rows("WANK")[1]);
        assertFalse(shows().contains("Submit"));
    }

    @Test
    public void b_rightAndWrongAnswersAreCounted() throws Exception {
        arrange("WANK", "KNAW", 1);
        assertTrue(shows().contains("Submit"));
        submit();
        for (int n = 1; n < Constants.qWords.length; n++) {
            String word = Constants.qWords[n][1].toUpperCase();
            arrange(word, word, 0);
            submit();
        }
        waitUntil("the result", () -> shows().contains("Total Question\n20\nRight Answer\n19\nWrong Answer\n1"));
    }

    @Test
    public void c_wordsOpensTheListOfWordsAndBackReturns() throws Exception {
        key(LEFT_SOFT);
        waitUntil("the list", () -> shows().contains("wank\nbastard\narse"));
        key(RIGHT_SOFT);
        waitUntil("the result", () -> shows().contains("Total Question"));
    }

    // the shuffled word and the answer row, once the game shows them for this word
    private static String[] rows(String word) throws Exception {
        String[] rows = new String[2];
        waitUntil("the letters of " + word, () -> {
            String chars = paint().chars.toString();
            rows[0] = chars.substring(0, chars.length() / 2);
            rows[1] = chars.substring(chars.length() / 2);
            return letters(chars).equals(letters(word));
        });
        return rows;
    }

    private static String letters(String text) {
        char[] letters = text.replace(" ", "").toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    // cuts the answer's letters from the shuffled word and pastes them in order, from that answer cell on
    private static void arrange(String word, String answer, int from) throws Exception {
        char[] shuffled = rows(word)[0].toCharArray();
        for (int j = from; j < answer.length(); j++) {
            int i = new String(shuffled).indexOf(answer.charAt(j));
            moveTo(i);
            key(OK);
            shuffled[i] = ' ';
            moveTo(word.length() + j);
            key(OK);
        }
        waitUntil(answer + " in the answer", () -> rows(word)[1].equals(answer));
    }

    private static void submit() {
        key(LEFT_SOFT);
        selected = 0;
    }

    private static void moveTo(int cell) {
        for (; selected < cell; selected++) {
            key(RIGHT);
        }
        for (; selected > cell; selected--) {
            key(LEFT);
        }
    }
}
