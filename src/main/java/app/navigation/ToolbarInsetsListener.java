/*
 * Sends the top status-bar inset to the toolbar's handler each time window insets are applied, and
 * returns the insets unchanged.
 */
package app.navigation;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.WindowInsets;

import com.midero.goodtv.ui.base.Toolbar;

public final class ToolbarInsetsListener implements View.OnApplyWindowInsetsListener {

    public final Toolbar toolbar;

    public ToolbarInsetsListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int topInset = 0;
        // From Android R the status-bar inset type is read directly; older versions use the system
        // window top inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            topInset = insets.getInsets(WindowInsets.Type.statusBars()).top;
        } else {
            topInset = insets.getSystemWindowInsetTop();
        }
        Message msg = new Message();
        msg.what = 0;
        // The message carries what 0 and the inset in pixels, boxed as obj.
        msg.obj = topInset;
        toolbar.handler.sendMessage(msg);
        return insets;
    }
}
