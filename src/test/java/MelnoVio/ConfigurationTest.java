/*
 * Checks the key-value settings store. A key that was never set reads as the empty string, setting
 * a key again replaces its value, and other keys keep theirs.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConfigurationTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start("IOF: No"); // the record store comes from the phone
    }

    @Test
    public void aValueIsAddedOverwrittenAndAMissingKeyReadsEmpty() {
        assertEquals("", Configuration.Get("colour"));
        Configuration.Set("colour", "red");
        Configuration.Set("size", "large");
        assertEquals("red", Configuration.Get("colour"));
        Configuration.Set("colour", "blue");
        assertEquals("blue", Configuration.Get("colour"));
        assertEquals("large", Configuration.Get("size"));
    }
}
