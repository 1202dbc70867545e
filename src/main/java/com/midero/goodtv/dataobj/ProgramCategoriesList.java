/*
 * Reads the programCategories array out of a response and exposes its entries by position as
 * ProgramCategoryInfo, plus a keyword lookup that maps a category name to its position.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramCategoriesList {
	private final static String JO_KEY_PROGRAM_CATEGORIES = "programCategories";
	private JSONArray m_jaData = null;
		
	public ProgramCategoriesList(JSONObject jsonObject){
		if(jsonObject != null)
			m_jaData = jsonObject.optJSONArray(JO_KEY_PROGRAM_CATEGORIES);
	}

	public int getCategoriesListSize() {
		if(m_jaData == null) return 0;
		return m_jaData.length();
	}
	
	/**
	 * Returns the first index whose name contains keyword as a case-sensitive substring: names
	 * "News" and "Music" with "usi" give 1. An empty keyword, no match and a match at index 0 all
	 * give 0.
	 */
	public int getPositionByKeyword(String keyword) {
		int size = getCategoriesListSize();
		if(TextUtils.isEmpty(keyword)) return 0;
		for(int i = 0; i < size; i++){
			ProgramCategoryInfo info = getProgramCategoryByIndex(i);
			if(info != null && info.getName().contains(keyword)) {				
				return i; 
			}
		}		
		return 0;
	}

	public ProgramCategoryInfo getProgramCategoryByIndex(int iIndex) {
		ProgramCategoryInfo info = null;
		
		if(m_jaData == null || iIndex < 0 || iIndex >= m_jaData.length()) return null;
		JSONObject joEntiry = m_jaData.optJSONObject(iIndex);
		if(joEntiry == null)
			return null;
		else
			info = new ProgramCategoryInfo(joEntiry);
		
		return info;
	}
}
