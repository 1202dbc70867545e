/*
 * Wraps a JSON object and prints it, or an empty string when it is null.
 */
package app.api;

import org.json.JSONObject;

public final class ObjectHolder {
	
	public JSONObject json = null;
	
	public ObjectHolder(JSONObject jsonObj) {
		json = jsonObj;
	}
	
	@Override
	public final String toString() {
		if (json == null) {
			return "";
		}
		return json.toString();
	}

}
