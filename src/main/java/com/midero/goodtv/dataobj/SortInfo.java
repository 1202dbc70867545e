/*
 * Builds the option lists for sort pickers, each entry an IDName holding the sort ID as a decimal
 * string, a localized label and a selected flag set when the ID equals selectedID. Every call
 * returns a new list, so callers may change it freely.
 */
package com.midero.goodtv.dataobj;

import android.content.Context;

import com.midero.goodtv.R;

import java.util.ArrayList;

public class SortInfo {
    public final static int SORT_ID_DEF = 1;
    public final static int SORT_ID_NEWEST_ON_TOP = 2;
    public final static int SORT_ID_OLDEST_ON_TOP = 3;
    /**
     * Shares the value 1 with SORT_ID_DEF, and the two 4-valued IDs below also coincide, so a
     * selectedID of 1 or 4 marks whichever entry carries that number in the list being built.
     */
    public final static int SORT_ID_ADVANCED_EPISODE_VIEW = 1;
    public final static int SORT_ID_PROGRAM_EPISODE_VIEW = 4;
    public final static int SORT_ID_ADVANCED_RELATED = 4;

    /**
     * Order is fixed: "1", "2", "3"; with selectedID 3 only the last entry is flagged, and an
     * unknown ID such as 9 leaves none selected.
     */
    public static ArrayList<IDName> getSortList(Context context, int selectedID){
        ArrayList<IDName> list = new ArrayList<>();
        list.add(new IDName(SORT_ID_DEF + "", context.getString(R.string.p6), selectedID == SORT_ID_DEF));
        list.add(new IDName(SORT_ID_NEWEST_ON_TOP + "", context.getString(R.string.r6), selectedID == SORT_ID_NEWEST_ON_TOP));
        list.add(new IDName(SORT_ID_OLDEST_ON_TOP + "", context.getString(R.string.s6), selectedID == SORT_ID_OLDEST_ON_TOP));
        return list;
    }

    public static ArrayList<IDName> getAdvancedSortList(Context context, int selectedID){
        ArrayList<IDName> list = new ArrayList<>();
        list.add(new IDName(SORT_ID_ADVANCED_EPISODE_VIEW + "", context.getString(R.string.q6), selectedID == SORT_ID_ADVANCED_EPISODE_VIEW));
        list.add(new IDName(SORT_ID_NEWEST_ON_TOP + "", context.getString(R.string.r6), selectedID == SORT_ID_NEWEST_ON_TOP));
        list.add(new IDName(SORT_ID_OLDEST_ON_TOP + "", context.getString(R.string.s6), selectedID == SORT_ID_OLDEST_ON_TOP));
        return list;
    }

    /**
     * Entries come out in the order "2", "1", "4"; passing hideSort1 true leaves only "2" and "4",
     * and then a selectedID of 1 selects nothing.
     */
    public static ArrayList<IDName> getProgramEpisodeSortList(Context context, int selectedID, boolean hideSort1){
        ArrayList<IDName> list = new ArrayList<>();
        list.add(new IDName(SORT_ID_NEWEST_ON_TOP + "", context.getString(R.string.r6), selectedID == SORT_ID_NEWEST_ON_TOP));
        if(!hideSort1)
            list.add(new IDName(SORT_ID_ADVANCED_EPISODE_VIEW + "", context.getString(R.string.y4), selectedID == SORT_ID_ADVANCED_EPISODE_VIEW));
        list.add(new IDName(SORT_ID_PROGRAM_EPISODE_VIEW + "", context.getString(R.string.z4), selectedID == SORT_ID_PROGRAM_EPISODE_VIEW));
        return list;
    }
}
