/*
 * Shared request, result and intent-key constants; the AI-detect request and result codes are
 * equal.
 */
package com.midero.goodtv;

public class CodeDefine {
    public static final int REQUEST_AI_DETECT = 0x65;
    public static final int RESULT_AI_DETECT = 0x65;
    public static final int REQUEST_CAMERA = 0x67;
    public static final String INTENT_RESULT_AI_DETECT_KEY = "INTENT_RESULT_AI_DETECT";
}
