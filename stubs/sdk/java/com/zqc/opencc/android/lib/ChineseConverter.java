/*
 * Stand-in for the OpenCC-for-Android library's ChineseConverter, which no registry serves; only
 * the member the app calls (CNConverter.toTraditional). It hands the text to opencc4j
 * (com.github.houbb:opencc4j, OpenCC's dictionaries for the JVM), which turns simplified Chinese
 * into traditional, so a simplified keyword matches the traditional names.
 */
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class ChineseConverter
{
    public static String convert(String text, ConversionType conversionType, Context context)
    {
        return ZhConverterUtil.toTraditional(text);
    }
}
