/*
 * Stores an id, a name and a selected flag in a JSONObject, built from JSON, from explicit values,
 * or by splitting a delimited string. Getters read through optString and optBoolean, so a missing
 * key reads as "" or false.
 */
package com.midero.goodtv.dataobj;

import com.midero.goodtv.util.NumberUtil;

import java.util.StringTokenizer;

import org.json.JSONObject;

/**
 * IDName Basic Data Object
 *
 */
public class IDName {
	private final static String KEY_ID = "id";
	private final static String KEY_NAME = "name";
	private final static String KEY_SELECTED = "selected";

	private JSONObject m_joData = null;

	public IDName(String jsonStr) {
		try {
			m_joData = new JSONObject(jsonStr);
		} catch (Exception ex) {
			ex.printStackTrace();
			m_joData = new JSONObject();
		}
	}

	public IDName(JSONObject joData) {
		m_joData = joData;
	}

	public IDName(String id, String name) {
		this(id, name, false);
	}

	public IDName(String id, String name, boolean selected) {
		m_joData = new JSONObject();
		setID(id);
		setName(name);
		setSelected(selected);
	}

	/**
	 * StringTokenizer treats splitter as a set of delimiter characters and skips empty tokens.
	 * With "|", "12|News" gives id "12" and name "News", and "12||News" also yields two tokens.
	 * "12|News|x" has three tokens, so it returns null.
	 */
	public static IDName parseIDName(String strIDName, String splitter) {
		StringTokenizer idNameTokens = new StringTokenizer(strIDName, splitter);
        if (idNameTokens.countTokens() != 2) {
            return null;
        }

		String id = idNameTokens.nextToken();
		String name= idNameTokens.nextToken();
		IDName idName = new IDName(id, name);
		return idName;
	}

	public String getID() {
		return m_joData.optString(KEY_ID);
	}

	public int getIDAsInt(){
		// Converts the stored id string through NumberUtil instead of reading a JSON number, since
		// the constructors store the id as a string.
		return NumberUtil.parseIntOrZero(m_joData.optString(KEY_ID));
	}

	/**
	 * Returns the live object rather than a copy, so edits made through it show up in every
	 * getter.
	 */
	public JSONObject getJsonObj() {
		return m_joData;
	}

	public String getName() {
		return m_joData.optString(KEY_NAME);
	}

	public boolean isSelected() {
		return m_joData.optBoolean(KEY_SELECTED);
	}

	public void setData(String key, Object value) {
		try {
			m_joData.put(key, value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setID(String strID) {
		setData(KEY_ID, strID);
	}

	public void setName(String strName) {
		setData(KEY_NAME, strName);
	}

	public void setSelected(boolean bSelected) {
		setData(KEY_SELECTED, bSelected);
	}

	public String toString() {
		return m_joData.toString();
	}

}
