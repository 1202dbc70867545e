/*
 * Holds a file path together with a Bitmap. Both are set only in the constructor and exposed
 * through getters; there are no setters.
 */
package com.midero.goodtv.dataobj;

import android.graphics.Bitmap;

public class HeadshotInfo {

    private String m_strFilePath = null;
    private Bitmap m_bmImage = null;

    public HeadshotInfo(String filePath, Bitmap bmImage) {
        m_strFilePath = filePath;
        m_bmImage = bmImage;
    }

    public String getFilePath() {
        return m_strFilePath;
    }

    public Bitmap getImage() {
        return m_bmImage;
    }
}
