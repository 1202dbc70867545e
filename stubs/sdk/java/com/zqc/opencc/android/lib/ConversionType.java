/*
 * Stand-in for the OpenCC-for-Android library's ConversionType, which no registry serves; only the
 * value the app uses (CNConverter: simplified to traditional Chinese).
 */
package com.zqc.opencc.android.lib;

public enum ConversionType
{
    S2T
}
