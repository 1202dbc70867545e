/*
 * Pairs a title with a Bitmap, holding both as public mutable fields.
 */
package app.api;

import android.graphics.Bitmap;

public final class ImageEntry {
    public String title;
    public Bitmap image;

    public ImageEntry(String title, Bitmap image) {
        this.title = title;
        this.image = image;
    }
}
