/*
 * Stand-in for the Vosk Android library's StorageService, which no registry serves; only the member
 * the app calls. unpack looks for an unpacked model under the app's files directory (targetPath)
 * and opens it on a worker thread with the real org.vosk.Model; the outcome, the model or the
 * failure as an IOException, is handed to the callbacks on the main thread. It copies no assets.
 */
package org.vosk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.vosk.Model;

import java.io.File;
import java.io.IOException;

public class StorageService {

    public interface Callback<R> {
        void onComplete(R result);
    }

    public static void unpack(Context context, String sourcePath, String targetPath,
                              Callback<Model> completeCallback, Callback<IOException> errorCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        File modelDir = new File(context.getFilesDir(), targetPath);
        new Thread(() -> {
            try {
                if (!modelDir.isDirectory()) {
                    throw new IOException("model " + sourcePath + " not found in " + modelDir);
                }
                Model model = new Model(modelDir.getAbsolutePath());
                handler.post(() -> completeCallback.onComplete(model));
            } catch (IOException e) {
                handler.post(() -> errorCallback.onComplete(e));
            } catch (Throwable e) {
                // The native library is missing off-device.
                handler.post(() -> errorCallback.onComplete(new IOException(e.getMessage())));
            }
        }).start();
    }
}
