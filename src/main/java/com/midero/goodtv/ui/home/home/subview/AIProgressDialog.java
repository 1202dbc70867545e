/*
 * Shows a modal progress dialog whose bar and label report a percentage. The constructor inflates
 * the layout and blocks cancelling. show() makes the window background transparent and resets the
 * progress to zero. Callers then push new values through setProgressPercent.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.midero.goodtv.databinding.DialogAiProgressBinding;

public class AIProgressDialog extends Dialog {

    public final DialogAiProgressBinding binding;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public AIProgressDialog(@NonNull Context context) {
        super(context);

        binding = DialogAiProgressBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        // 設定不可取消，也不能點外面消失
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 設定進度 (0-100)
     */
    public void setProgressPercent(int percent) {
        // Out-of-range values are clamped rather than rejected, so -5 displays as 0 and 150
        // displays as 100.
        if (percent < 0) {
            percent = 0;
        }

        if (percent > 100) {
            percent = 100;
        }

        binding.progressBar.setProgress(percent);

        // At zero the label is left empty, so a freshly shown dialog has a bar with no "0%" text.
        if (percent == 0) {
            binding.progressBar.setProgressText("");
        }
        else {
            binding.progressBar.setProgressText(percent + "%");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setProgressPercent(0);
    }
}
