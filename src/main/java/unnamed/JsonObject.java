/*
 * Wraps an org.json JSONObject for building requests and reading replies and stored records. Every
 * JSONException becomes a DataException, so callers catch one type. put unwraps a JsonArray so it
 * nests as a real JSON array, and the getters for nested values return new wrappers. toString
 * gives the JSON text that requests send after "d=".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON objects of requests, replies and records; parsing and printing are handed on to org.json.
 */
public final class JsonObject {

	final JSONObject json;

	public JsonObject() {
		json = new JSONObject();
	}

	public JsonObject(String text) throws DataException {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	JsonObject(JSONObject json) {
		this.json = json;
	}

	public void put(String key, Object value) throws DataException {
		try {
			// Storing the inner JSONArray lets toString print a JsonArray holding 1 and 2 as
			// [1,2].
			json.put(key, value instanceof JsonArray ? ((JsonArray) value).json : value);
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public void putString(String key, Object value) throws DataException {
		// Stores the String.valueOf text, so 5 is sent as "5" and a null value as "null".
		put(key, String.valueOf(value));
	}

	public int getInt(String key) throws DataException {
		try {
			// A number, or a numeric string org.json can convert, gives an int; any other value or
			// a missing key becomes a DataException.
			return json.getInt(key);
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public boolean getBoolean(String key) throws DataException {
		try {
			return json.getBoolean(key);
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	/**
	 * Any value is given as text, so a number read as a string gives its digits.
	 */
	public String getString(String key) throws DataException {
		try {
			return String.valueOf(json.get(key));
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public JsonObject getObject(String key) throws DataException {
		try {
			return new JsonObject(json.getJSONObject(key));
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public JsonArray getArray(String key) throws DataException {
		try {
			return new JsonArray(json.getJSONArray(key));
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public String toString() {
		return json.toString();
	}
}
