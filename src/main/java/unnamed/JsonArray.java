/*
 * Parses a JSON array from a JsonReader into a Vector of values and writes it back as
 * comma-separated text.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {

	private Vector elements = new Vector();

	public JsonArray() {
	}

	public JsonArray(JsonReader jsonReader) throws JsonException {
		this();

		// The first character is read but not checked
		jsonReader.nextNonSpace();
		if (jsonReader.nextNonSpace() == ']') {
			return;
		}
		jsonReader.back();
		while (true) {
			// A separator with no value before it stores null, so [1,,2] yields 1, null, 2.
			if (jsonReader.nextNonSpace() == ',') {
				jsonReader.back();
				elements.addElement(null);
			} else {
				jsonReader.back();
				elements.addElement(jsonReader.readValue());
			}
			switch (jsonReader.nextNonSpace()) {
			case ',':
			case ';':
				// A separator followed by ']' ends the array, so a trailing comma or semicolon is
				// accepted.
				if (jsonReader.nextNonSpace() == ']') {
					return;
				}
				jsonReader.back();
				continue;
			case ']':
				return;
			default:
				throw jsonReader.syntaxError("Expected a ',' or ']'");
			}
		}
	}

	private String join(String separator) throws JsonException {
		int len = elements.size();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < len; i += 1) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(JsonValues.stringify(elements.elementAt(i)));
		}
		return sb.toString();
	}

	public final String toString() {
		try {
			// An exception while stringifying any element makes the whole result null.
			return '[' + join(",") + ']';
		} catch (Exception e) {
			return null;
		}
	}

}
