package game;

import static MelnoVio.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import java.net.ServerSocket;
import java.net.Socket;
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
        startOnATouchPhone();
        toMainMenu();
        key(OK);
        waitUntil("the game", () -> current() instanceof MainGameCanvas);
        // With 4 letters, cells 0 to 3 hold the shuffled word and cell 4 is the first answer cell.
        String shuffled = rows("WANK")[0];
        int k = shuffled.indexOf('K');
        // Any shuffled cell other than K's own, so it still holds a letter.
        int occupied = k == 0 ? 1 : 0;
        moveTo(k);
        // the middle of the touch keypad's OK key: it stands on the down key (26 high), over the bottom
        // banner (28) and the bottom bar (3 x 13 high on a touch phone)
        touch(88, 220 - (28 + 3 * 13 + 26) - 13);
        // OK on a cell that already holds a letter must not paste K there.
        moveTo(occupied);
        key(OK);
        moveTo(4);
        key(OK);
        waitUntil("K in the answer", () -> rows("WANK")[1].equals("K   "));
        assertEquals(shuffled.charAt(occupied), rows("WANK")[0].charAt(occupied));

        // One letter in the answer row is not a full row, so LEFT_SOFT must not submit and no
        // Submit shows.
        key(LEFT_SOFT);
        Thread.sleep(500);
        assertEquals("K   ", rows("WANK")[1]);
        assertFalse(shows().contains("Submit"));
    }

    @Test
    public void b_rightAndWrongAnswersAreCounted() throws Exception {
        // K is already in answer cell 0, so only N, A and W are pasted after it. KNAW is the one
        // wrong answer, which gives 19 right and 1 wrong.
        arrange("WANK", "KNAW", 1);
        assertTrue(shows().contains("Submit"));
        submit();
        // Word 0 was answered above. The result below expects qWords to hold 20 words.
        for (int n = 1; n < Constants.qWords.length; n++) {
            String word = Constants.qWords[n][1].toUpperCase();
            arrange(word, word, 0);
            submit();
        }
        // After the last word the result screen shows the counts.
        waitUntil("the result", () -> shows().contains("Total Question\n20\nRight Answer\n19\nWrong Answer\n1"));
    }

    @Test
    public void c_wordsOpensTheListOfWordsAndBackReturns() throws Exception {
        // On the result screen LEFT_SOFT opens the list of words.
        key(LEFT_SOFT);
        waitUntil("the list", () -> shows().contains("wank\nbastard\narse"));
        int top = yOf("wank");
        for (int i = 0; i < 6; i++) {
            key(DOWN); // the seventh word: the list scrolls down
        }
        waitUntil("the list scrolled down", () -> yOf("wank") < top);
        // As many UPs bring the list back to where it started.
        for (int i = 0; i < 6; i++) {
            key(UP);
        }
        waitUntil("the list scrolled back", () -> yOf("wank") == top);
        key(RIGHT_SOFT);
        waitUntil("the result", () -> shows().contains("Total Question"));
    }

    // the WWWD server answers late, and meanwhile the player touches the loading screen
    private static void startOnATouchPhone() throws Exception {
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                // The loading screen turns touch on only once it is touched, so the reply is held
                // back until then and the game runs in touch mode.
                waitUntil("the loading screen to take a touch", () -> {
                    touch(88, 110);
                    Thread.sleep(500);
                    return MainCanvas.isTouchEnable;
                });
                // A bare HTTP/1.0 reply whose body is "No", ended by closing the socket, which is
                // where HTTPPost's read loop stops.
                socket.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nNo".getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        start("WWWD: http://localhost:" + server.getLocalPort() + "/adMode");
    }

    /**
     * Throws if the text was not drawn, since indexOf gives -1.
     */
    private static int yOf(String text) {
        Drawn drawn = paint();
        return drawn.stringYs.get(drawn.strings.indexOf(text));
    }

    // the shuffled word and the answer row, once the game shows them for this word
    private static String[] rows(String word) throws Exception {
        String[] rows = new String[2];
        waitUntil("the letters of " + word, () -> {
            String chars = paint().chars.toString();
            // The first half of the drawn characters is the shuffled cells and the second half the
            // answer cells; an empty cell draws as a space, as "K   " shows.
            rows[0] = chars.substring(0, chars.length() / 2);
            rows[1] = chars.substring(chars.length() / 2);
            // Waits until the cells hold exactly this word's letters, so the new word is fully
            // drawn.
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
            // Takes the first cell holding that letter. Cut cells are blanked, so a repeated
            // letter is found in its next cell.
            int i = new String(shuffled).indexOf(answer.charAt(j));
            moveTo(i);
            key(OK);
            shuffled[i] = ' ';
            // Answer cell j is cell size + j.
            moveTo(word.length() + j);
            key(OK);
        }
        waitUntil(answer + " in the answer", () -> rows(word)[1].equals(answer));
    }

    private static void submit() {
        key(LEFT_SOFT);
        // The game starts each word with cell 0 selected.
        selected = 0;
    }

    /**
     * One key per cell with no wrapping, so selected must match the game's own selection.
     */
    private static void moveTo(int cell) {
        for (; selected < cell; selected++) {
            key(RIGHT);
        }
        for (; selected > cell; selected--) {
            key(LEFT);
        }
    }
}
