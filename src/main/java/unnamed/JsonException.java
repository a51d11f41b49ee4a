/*
 * Checked exception for malformed JSON; JsonReader.syntaxError builds it with the reader's
 * position added.
 */
package unnamed;

public final class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
