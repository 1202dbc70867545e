/*
 * Defines eight numeric message category codes and builds a list of them, pairing each code as a
 * decimal string with its localized label from the app's string resources. Each call returns a
 * fresh list in code order, 1 through 8.
 */
package com.midero.goodtv.dataobj;

import android.content.Context;

import com.midero.goodtv.R;

import java.util.ArrayList;

public class MemberMessageCategory {
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_2 = 2;
    public static final int CATEGORY_3 = 3;
    public static final int CATEGORY_4 = 4;
    public static final int CATEGORY_5 = 5;
    public static final int CATEGORY_6 = 6;
    public static final int CATEGORY_7 = 7;
    public static final int CATEGORY_8 = 8;

    /**
     * A live Context is needed to resolve the labels. The ids are "1" to "8", so a chosen id can
     * be parsed back and compared with the CATEGORY_ constants. Every entry is built with false as
     * its third IDName argument.
     */
    public static ArrayList<IDName> getCategoryList(Context con) {
        ArrayList<IDName> categoryList = new ArrayList<>();
        categoryList.add(new IDName(String.valueOf(CATEGORY_1), con.getString(R.string.X2), false));
        categoryList.add(new IDName(String.valueOf(CATEGORY_2), con.getString(R.string.Y2), false));
        categoryList.add(new IDName(String.valueOf(CATEGORY_3), con.getString(R.string.Z2), false));
        categoryList.add(new IDName(String.valueOf(CATEGORY_4), con.getString(R.string.a3), false));
        categoryList.add(new IDName(String.valueOf(CATEGORY_5), con.getString(R.string.b3), false));
        categoryList.add(new IDName(String.valueOf(CATEGORY_6), con.getString(R.string.c3), false));
        categoryList.add(new IDName(String.valueOf(CATEGORY_7), con.getString(R.string.d3), false));
        categoryList.add(new IDName(String.valueOf(CATEGORY_8), con.getString(R.string.e3), false));
        return categoryList;
    }
}
