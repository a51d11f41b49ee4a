/*
 * Reads a JSON array through JsonReader and JsonArray, writes it back with toString and compares
 * the text, and checks that a missing separator is rejected with its position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

    @Test
    public void readsAMixedArrayAndWritesItBack() throws Exception {
        // The input mixes single quotes, a ';' separator and a trailing separator; the output
        // turns them into double quotes and plain commas.
        String text = " [1, -2.5, \"a \\\"b\\\"\\n\", true, null, [false, []], 'c'; ]";
        assertEquals("[1,-2.5,\"a \\\"b\\\"\\n\",true,null,[false,[]],\"c\"]",
                new JsonArray(new JsonReader(text)).toString());
    }

    @Test
    public void refusesABadSeparator() {
        try {
            new JsonArray(new JsonReader("[1 2]"));
            fail("no JsonException");
        } catch (JsonException e) {
            // Character 4 is one past the '2' that stands where a separator should be.
            assertEquals("Expected a ',' or ']' at character 4", e.getMessage());
        }
    }
}
