/*
 * Names the two ViewModel init modes; the constants carry no data or behavior.
 */
package com.midero.goodtv.ui.base;

/**
 * ViewModel初始化方式枚舉
 */
public enum BaseViewModeInitEnum {
    DO_ON_DELAY,
    ON_CREATED_VIEW
}
