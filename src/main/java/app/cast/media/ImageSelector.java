/*
 * Returns the first WebImage of the given metadata, or null when the metadata is null or c1 is
 * false; imageFor reads the hint's type and delegates to firstImage.
 */
package app.cast.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

public final class ImageSelector {
    public final ImageSource helper = new ImageSource(this, null);

    @Deprecated
    public final WebImage firstImage(MediaMetadata metadata) {
        if ((metadata == null) || !metadata.c1()) {
            return null;
        } else {
            return metadata.U.get(0);
        }
    }

    public final WebImage imageFor(MediaMetadata metadata, ImageHints hints) {
        int imageType = hints.U;
        return firstImage(metadata);
    }

    public ImageSelector() {
    }
}
