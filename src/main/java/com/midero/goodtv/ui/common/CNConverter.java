/*
 * Strips every space from a string, with null or empty becoming "". It then returns what
 * ChineseConverter.convert gives for the result with ConversionType.S2T and the context.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.text.TextUtils;

import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

public class CNConverter {

    public static String toTraditional(String str, Context Context) {
        // Only the ASCII space is removed; tabs, newlines and full-width spaces stay.
        str = !TextUtils.isEmpty(str) ? str.replace(" ", "") : "";
        return ChineseConverter.convert(str, ConversionType.S2T, Context);
    }

}
