/*
 * Static helpers that build and show non-cancelable AlertDialogs titled with the app name, or with
 * a caller-given title. Each show method builds its dialog, then hands it to styleAndShow, which
 * displays it and only then restyles its buttons and widens its window. Any caller that skips
 * styleAndShow gets a dialog that is neither shown nor styled. The shared dismissListener gives
 * one-button messages an OK button that only closes the dialog.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.goodtv.tv.R;

public final class AlertDialogs {
    /**
     * Shared by every showMessage dialog; its callback ignores the null tag and just dismisses
     * whichever dialog was clicked.
     */
    public static DialogClickListener dismissListener = new DialogClickListener(new DialogClickListener.ClickCallback() {
        @Override
        public final void onButtonClick(DialogInterface dialog, Object tag) {
            dialog.dismiss();
        }
    }, null);

    /**
     * Builds the dialog but does not show it. setCancelable(false) keeps the back key and outside
     * touches from closing it, so the single OK button is the only way out.
     */
    public static AlertDialog createDialog(Context context, String str, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getText(R.string.app_name).toString());
        builder.setMessage(str);
        builder.setPositiveButton(context.getString(R.string.alert_dialog_ok), onClickListener);
        builder.setCancelable(false);
        return builder.create();
    }

    public static AlertDialog showMessage(Context context, String message) {
        AlertDialog dialog = createDialog(context, message, dismissListener);
        styleAndShow(context, dialog);
        return dialog;
    }

    /**
     * The button labels come from string resources. The dialog stays open until either listener
     * dismisses it, since neither back nor outside touch cancels it.
     */
    public static AlertDialog showConfirmDialog(Context context, String str, DialogInterface.OnClickListener onClickListener,
            DialogInterface.OnClickListener onClickListener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getText(R.string.app_name).toString());
        builder.setMessage(str);
        builder.setPositiveButton(context.getString(R.string.alert_dialog_ok), onClickListener);
        builder.setNegativeButton(context.getString(R.string.alert_dialog_cancel), onClickListener2);
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        styleAndShow(context, create);
        return create;
    }

    /**
     * Same as showConfirmDialog, but the caller supplies the labels: str2 labels the positive
     * button and str3 the negative one.
     */
    public static AlertDialog showTwoButtonDialog(Context context, String str, DialogInterface.OnClickListener onClickListener, String str2,
            DialogInterface.OnClickListener onClickListener2, String str3) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getText(R.string.app_name).toString());
        builder.setMessage(str);
        builder.setPositiveButton(str2, onClickListener);
        builder.setNegativeButton(str3, onClickListener2);
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        styleAndShow(context, create);
        return create;
    }

    /**
     * The only helper that takes its title from the caller (str) instead of the app name.
     */
    public static AlertDialog showTitledDialog(Context context, String str, String str2, DialogInterface.OnClickListener onClickListener, String str3,
            DialogInterface.OnClickListener onClickListener2, String str4) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(str);
        builder.setMessage(str2);
        builder.setPositiveButton(str3, onClickListener);
        builder.setNegativeButton(str4, onClickListener2);
        builder.setCancelable(false);
        AlertDialog create = builder.create();
        styleAndShow(context, create);
        return create;
    }

    public static AlertDialog showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = createDialog(context, message, listener);
        styleAndShow(context, dialog);
        return dialog;
    }

    /**
     * show() must run first, because AlertDialog builds its buttons only when shown. Restyling
     * before that would fail on the button lookups. Any exception is printed and swallowed, which
     * can leave the dialog shown but unstyled.
     */
    public static void styleAndShow(Context context, AlertDialog dialog) {
        try {
            dialog.show();
            // -1, -2 and -3 are the positive, negative and neutral button ids.
            dialog.getButton(-1).setTextColor(context.getResources().getColor(R.color.base_blue_text_color, null));
            dialog.getButton(-2).setTextColor(context.getResources().getColor(R.color.base_blue_text_color, null));
            dialog.getButton(-3).setTextColor(context.getResources().getColor(R.color.base_blue_text_color, null));
            // Stretch the dialog to full width, height wraps its content
            android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
            // copyFrom keeps the window's other attributes, such as gravity and animations, so
            // only the size changes.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            layoutParams.width = -1;
            layoutParams.height = -2;
            dialog.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
