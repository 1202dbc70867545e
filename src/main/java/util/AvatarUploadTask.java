package util;

import android.graphics.Bitmap;

import com.midero.goodtv.ui.home.member.setting.SettingViewModel;
import com.midero.goodtv.ui.register.step4.RegisterStep4ViewModel;

import app.api.ImageEntry;
import app.common.ImageLoader;

/**
 * The app's own merged Runnable for a picked or captured headshot, built with (view model, path,
 * bitmap, case): off the main thread the image is scaled and saved to a file, then the saved file
 * and the scaled image are posted for preview and upload. Case 3: settings; case 6: register
 * step 4.
 */
public final class AvatarUploadTask implements Runnable {
    public final Object target;
    public final String path;
    public final Bitmap bitmap;
    public final int kind;

    public AvatarUploadTask(Object target, String path, Bitmap bitmap, int kind) {
        this.target = target;
        this.path = path;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                SettingViewModel viewModel = (SettingViewModel) target;
                Bitmap scaled = ImageLoader.scaleBitmap(bitmap);
                String savedPath = ImageLoader.saveBitmap(viewModel.getApplication(), scaled);
                viewModel.headshot.postValue(new ImageEntry(savedPath, scaled));
                return;
            }
            case 6: {
                RegisterStep4ViewModel viewModel = (RegisterStep4ViewModel) target;
                Bitmap scaled = ImageLoader.scaleBitmap(bitmap);
                String savedPath = ImageLoader.saveBitmap(viewModel.getApplication(), scaled);
                viewModel.avatarInfo.postValue(new ImageEntry(savedPath, scaled));
                return;
            }
        }
    }
}
