/*
 * Loads remote or local images into ImageViews through Glide, resetting each view to a fallback
 * image first. It also scales bitmaps to fit a 1024-pixel box and writes them to a single JPEG
 * file in the app's files directory.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;

import app.goodtv.tv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;

import com.midero.goodtv.util.LogUtil;

public final class ImageLoader {

    /**
     * A defaultId of -1 means no fallback: the view is cleared to the transparent colour and Glide
     * gets no placeholder or error image. The reset happens before the empty-path check, so a
     * reused view does not keep its previous picture.
     */
    public static void loadImage(Context context, String imagePath, ImageView view, int defaultId) {
        int id = R.color.transparent;
        if (defaultId != -1) {
            id = defaultId;
        }
        view.setImageResource(id);
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        RequestOptions options = new RequestOptions().centerCrop();

        if (defaultId != -1) {
            options.placeholder(defaultId);
            options.error(defaultId);
        }
        Glide.with(context).load(imagePath).apply(options)
                .into(view);
    }

    public static void loadBannerImage(Context context, String imagePath, ImageView view) {
        int id = R.drawable.default_image_banner;
        view.setImageResource(id);
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        RequestOptions options = new RequestOptions().fitCenter();
        options.placeholder(id);
        options.error(id);
        Glide.with(context).load(imagePath).apply(options).into(view);
    }

    /**
     * Every call overwrites the same temp_image.jpg at full JPEG quality. The path is returned
     * only when compress reports success; otherwise the result is null.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String path = null;
        try {
            String filePath = context.getFilesDir().toString() + "/temp_image.jpg";
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The stream is closed once the compress call returns.
            boolean result;
            try (FileOutputStream fOut = new FileOutputStream(file)) {
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            }
            if (result) {
                path = filePath;
                LogUtil.logVerbose("save image to file success " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logVerbose("save image to file failed " + path);
        }
        return path;
    }

    public static Bitmap scaleBitmap(Bitmap mSignBitmap) {
        // 產生長寬不超過 1024 的等比例縮放影像
        float width = 1024;
        float height = 1024;
        // Taking the smaller ratio makes the longer side exactly 1024 and also enlarges small
        // images: 2048x1024 scales by 0.5 to 1024x512, and 512x256 scales by 2 to 1024x512.
        float scaleWidth = (float) (width / mSignBitmap.getWidth());
        float scaleHeight = (float) (height / mSignBitmap.getHeight());
        float scale = Math.min(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(mSignBitmap, 0, 0, mSignBitmap.getWidth(), mSignBitmap.getHeight(), matrix, true);
    }
}
