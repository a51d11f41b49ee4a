/*
 * A cursor over a JSON text, with index as its shared state. readValue reads a string, boolean,
 * null or number itself, and passes a '[' to JsonArray, which reads on through this same reader.
 * nextNonSpace and back let callers look at a character and step back onto it. syntaxError
 * returns, but does not throw, an exception carrying the current index.
 */
package unnamed;

public final class JsonReader {

    private String text;
    private int index;

    public JsonReader(String text) {
        this.text = text;
    }

    // Reads and consumes the next character that is not white space; 0 at the end.
    public char nextNonSpace() {
        while (index < text.length()) {
            char c = text.charAt(index++);
            // Every character at or below the space character counts as white space, control
            // characters included.
            if (c > ' ') {
                return c;
            }
        }
        // Moves index one past the end, so that a following back() lands on text.length() and not
        // on the last character.
        index++;
        return 0;
    }

    // Steps back one character.
    public void back() {
        index--;
    }

    public Object readValue() throws JsonException {
        char c = nextNonSpace();
        // Single quotes are accepted as well as double quotes; the string ends only at the same
        // quote that opened it.
        if (c == '"' || c == '\'') {
            return readString(c);
        }
        if (c == '[') {
            // Puts the '[' back before JsonArray reads from this reader.
            back();
            return new JsonArray(this);
        }
        // Any other value is a bare token, read from the stepped-back position until white space,
        // ',', ';' or ']'. For "-2.5]" the token is "-2.5".
        back();
        int start = index;
        while (index < text.length() && text.charAt(index) > ' ' && ",;]".indexOf(text.charAt(index)) < 0) {
            index++;
        }
        String token = text.substring(start, index);
        if (token.equals("true")) {
            return Boolean.TRUE;
        }
        if (token.equals("false")) {
            return Boolean.FALSE;
        }
        if (token.equals("null")) {
            return null;
        }
        try {
            // A '.', 'e' or 'E' makes a Double, otherwise a Long: "1" gives Long 1 and "-2.5"
            // gives Double -2.5.
            if (token.indexOf('.') >= 0 || token.indexOf('e') >= 0 || token.indexOf('E') >= 0) {
                return Double.valueOf(token);
            }
            return new Long(Long.parseLong(token));
        } catch (NumberFormatException e) {
            throw syntaxError("Bad value '" + token + "'");
        }
    }

    private String readString(char quote) throws JsonException {
        StringBuffer sb = new StringBuffer();
        while (true) {
            if (index >= text.length()) {
                throw syntaxError("Unterminated string");
            }
            char c = text.charAt(index++);
            if (c == quote) {
                return sb.toString();
            }
            if (c == '\\' && index < text.length()) {
                c = text.charAt(index++);
                // Escapes not listed here, such as \" or \\, keep the character after the
                // backslash as it is.
                switch (c) {
                case 'n':
                    c = '\n';
                    break;
                case 'r':
                    c = '\r';
                    break;
                case 't':
                    c = '\t';
                    break;
                case 'b':
                    c = '\b';
                    break;
                case 'f':
                    c = '\f';
                    break;
                case 'u':
                    try {
                        c = (char) Integer.parseInt(text.substring(index, index + 4), 16);
                    } catch (Exception e) {
                        throw syntaxError("Bad escape");
                    }
                    index += 4;
                    break;
                }
            }
            sb.append(c);
        }
    }

    public JsonException syntaxError(String message) {
        // index points one past the last character read. For "[1 2]", the error found at the '2'
        // reports character 4.
        return new JsonException(message + " at character " + index);
    }
}
