/*
 * A thin wrapper over an org.json JSONArray that turns each JSONException into the checked
 * DataException, so callers handle a single exception type. Nested arrays and objects come back in
 * new wrappers around the org.json values.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The JSON arrays of requests and replies; handed on to org.json.
 */
public final class JsonArray {

	final JSONArray json;

	public JsonArray() {
		json = new JSONArray();
	}

	JsonArray(JSONArray json) {
		this.json = json;
	}

	public void add(int value) throws DataException {
		json.put(value);
	}

	public int size() {
		return json.length();
	}

	public Object get(int index) throws DataException {
		try {
			return json.get(index);
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public String getString(int index) throws DataException {
		// Accepts an element of any type and returns its String.valueOf text, so a number 3 gives
		// "3".
		return String.valueOf(get(index));
	}

	public int getInt(int index) throws DataException {
		try {
			// A number, or a string org.json can read as a number, converts to an int; anything
			// else becomes a DataException.
			return json.getInt(index);
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public JsonArray getArray(int index) throws DataException {
		try {
			return new JsonArray(json.getJSONArray(index));
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}

	public JsonObject getObject(int index) throws DataException {
		try {
			return new JsonObject(json.getJSONObject(index));
		} catch (JSONException e) {
			throw new DataException(e.getMessage());
		}
	}
}
