package blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Call init first, then blur any number of times, then release. Blur expects bitmaps matching the
 * size of the bitmap given to init.
 */
public interface BlurEffect {
    /**
     * Prepare for blur effect.
     *
     * @param context The context for blur effect.
     * @param input   The source bitmap for blur.
     * @param radius  The radius for blurring.
     * @return True if blur effect is ready.
     */
    boolean init(Context context, Bitmap input, float radius);

    /**
     * To release resource of blur effect.
     */
    void release();

    /**
     * To blur the image from input to output.
     */
    void blur(Bitmap input, Bitmap output);
}
