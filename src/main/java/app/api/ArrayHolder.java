/*
 * Wraps a JSON array so that size gives zero and toString gives an empty string when the array is
 * null, instead of failing.
 */
package app.api;

import org.json.JSONArray;

public final class ArrayHolder {
	
	public JSONArray array = null;
	
	public ArrayHolder(JSONArray objArray) {
		array = objArray;
	}
	
	public final int size() {
		if (array == null) {
			return 0;
		}
		return array.length();
	}
	
	@Override
	public final String toString() {
		if (array == null) {
			return "";
		}
		return array.toString();
	}	

}
