/*
 * Reads one channel group from a JSON object: its id, name and sort value, plus its channelList
 * items wrapped as ChannelInfo2 objects. Groups compare by their sort value, so a list of them
 * orders by sort ascending.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelGroup implements Comparable {

	public JSONObject json = null;
	
	public ChannelGroup(JSONObject list) {
		json = list;
	}

	/**
	 * Returns null, not an empty list, when channelList is missing, null or empty; items that are
	 * not JSON objects are skipped, so the list can be shorter than the array.
	 */
	public final ArrayList<ChannelInfo2> getChannels() {
		ArrayList<ChannelInfo2> infos = null;
		
		if (json != null && !json.isNull("channelList")) {
			JSONArray arr = json.optJSONArray("channelList");
			if (arr != null && arr.length() != 0) {

				infos = new ArrayList<ChannelInfo2>();	

				int count = arr.length();	
				
				for (int i=0; i<count; i++) {									
					JSONObject obj = arr.optJSONObject(i);					
					if (obj != null) {
						ChannelInfo2 idata = new ChannelInfo2(obj);						
						infos.add(idata);						
					}
				}				
				
			}
		}		
		
		return infos;		
	}

	@Override
	public final int compareTo(Object another) {		
		// An argument that is not a ChannelGroup makes this cast throw ClassCastException.
		ChannelGroup data = (ChannelGroup)another;
		
		int v1 = getSort();
		int v2 = data.getSort();
		
		// Subtraction gives ascending order by sort, e.g. sorts 3 and 5 give -2 so the first group
		// comes first; a group without sort counts as -1 and sorts ahead of groups with positive
		// values.
		int c = v1 - v2;
		
		return c;
	}
	
	public final int getId() {
		int ndx = -1;
		
		if (json != null && !json.isNull("id")) {
			ndx = json.optInt("id");
		}
		
		return ndx;
	}
	
	public final String getName() {
		String name = null;
		
		if (json != null && !json.isNull("name")) {
			name = json.optString("name");
		}
		
		return name;
	}
	
	public final int getSort() {
		int ndx = -1;
		
		if (json != null && !json.isNull("sort")) {
			ndx = json.optInt("sort");
		}
		
		return ndx;
	}	

	@Override
	public final String toString() {
		if (json == null) {
			return "";
		}
		return json.toString();
	}
}
