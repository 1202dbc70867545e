/*
 * Stand-in for the OpenCC-for-Android library's ChineseConverter, which no registry serves; only
 * the member the app calls (CNConverter.toTraditional). Without the library's dictionaries it
 * converts nothing: the text comes back as given, so searches match on the text as typed.
 */
package com.zqc.opencc.android.lib;

import android.content.Context;

public class ChineseConverter
{
    public static String convert(String text, ConversionType conversionType, Context context)
    {
        return text;
    }
}
