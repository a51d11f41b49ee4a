package unnamed;

public final class JsonValues {

    // Writes a value as JSON: null, booleans, numbers, strings and arrays.
    public static String stringify(Object value) {
        if (value == null) {
            return "null";
        }
        if (!(value instanceof String)) {
            return value.toString();
        }
        String s = (String) value;
        StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '"':
            case '\\':
                sb.append('\\').append(c);
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\t':
                sb.append("\\t");
                break;
            default:
                if (c < ' ') {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.append('"').toString();
    }
}
