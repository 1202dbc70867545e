/*
 * Builds and shows the app's AlertDialogs. Each create method fills an AlertDialog.Builder with a
 * title (the shared dialog_title string unless the caller passes one), the message, and one to
 * three button texts with listeners, then returns the built dialog without showing it. Each show
 * method calls its create counterpart and then showDialog(), which shows the dialog, recolors its
 * buttons and widens its window. Dialogs built with defaultClickListener only dismiss themselves
 * when the button is pressed.
 */
package com.midero.goodtv.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.midero.goodtv.R;

public class AlertDialogUtil {
    /**
     * One shared instance serves every message dialog. It carries no data and only dismisses the
     * dialog it was clicked in, so no state passes between dialogs.
     */
    public static AlertDialogClick defaultClickListener = new AlertDialogClick(new AlertDialogClick.AlertDialogClickListener() {
        @Override
        public void onDialogClick(DialogInterface dialog, int which, Object data) {
            dialog.dismiss();
        }
    });

    // ========= create =========

    public static AlertDialog createMessageDialog(final Context context, String message) {
        // Uses the OK-only builder with defaultClickListener, so pressing OK just closes the
        // dialog.
        return createOkDialog(context, message, defaultClickListener);
    }

    /**
     * The title is read through getResources().getText(...).toString(). The dialog_ok string and
     * okListener are handed to y, and false is handed to b.
     */
    public static AlertDialog createOkDialog(final Context context, String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getText(R.string.dialog_title).toString())
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok), okListener)
                .setCancelable(false);
        return builder.create();
    }

    /**
     * Same chain as createOkDialog with one more step: the dialog_cancel string and cancelListener
     * go to p.
     */
    public static AlertDialog createOkCancelDialog(final Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getText(R.string.dialog_title).toString())
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok), okListener)
                .setNegativeButton(context.getString(R.string.dialog_cancel), cancelListener)
                .setCancelable(false);
        return builder.create();
    }

    /**
     * Differs from createOkDialog only in that the caller supplies the button text instead of
     * dialog_ok.
     */
    public static AlertDialog createSingleButtonDialog(final Context context, String message, DialogInterface.OnClickListener buttonClickListener, String buttonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getText(R.string.dialog_title).toString())
                .setMessage(message)
                .setPositiveButton(buttonText, buttonClickListener)
                .setCancelable(false);
        return builder.create();
    }

    /**
     * The positive text and listener go to y, then the neutral pair goes to p and the cancel pair
     * to s. dismissEnable goes to b in place of the fixed false used by the simpler builders.
     */
    public static AlertDialog createCustomDialog(final Context context, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener cancelListener, String cancelButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt, boolean dismissEnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getText(R.string.dialog_title).toString())
                .setMessage(message)
                .setPositiveButton(positiveButtonTxt, positiveListener)
                .setNegativeButton(neutralButtonTxt, neutralListener)
                .setNeutralButton(cancelButtonTxt, cancelListener)
                .setCancelable(dismissEnable);

        return builder.create();
    }

    /**
     * Same as createCustomDialog without the s step: only the positive pair (to y) and the neutral
     * pair (to p) are set, with dismissEnable passed to b.
     */
    public static AlertDialog createTwoButtonDialogCancelable(final Context context, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt, boolean dismissEnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getText(R.string.dialog_title).toString())
                .setMessage(message)
                .setPositiveButton(positiveButtonTxt, positiveListener)
                .setNegativeButton(neutralButtonTxt, neutralListener)
                .setCancelable(dismissEnable);

        return builder.create();
    }

    /**
     * The titled variants use the given title instead of reading dialog_title; otherwise this
     * matches createOkDialog.
     */
    public static AlertDialog createTitledDialog(final Context context, String title, String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok), okListener)
                .setCancelable(false);
        return builder.create();
    }

    /**
     * Titled counterpart of createOkCancelDialog, with the same OK and cancel routing and false
     * passed to b.
     */
    public static AlertDialog createTitledOkCancelDialog(final Context context, String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_ok), okListener)
                .setNegativeButton(context.getString(R.string.dialog_cancel), cancelListener)
                .setCancelable(false);
        return builder.create();
    }

    /**
     * Titled counterpart of createCustomDialog, with the same argument routing to y, p, s and b.
     */
    public static AlertDialog createTitledCustomDialog(final Context context, String title, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener cancelListener, String cancelButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt, boolean dismissEnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonTxt, positiveListener)
                .setNegativeButton(neutralButtonTxt, neutralListener)
                .setNeutralButton(cancelButtonTxt, cancelListener)
                .setCancelable(dismissEnable);
        return builder.create();
    }

    /**
     * Titled counterpart of createTwoButtonDialogCancelable, with only the y and p steps and
     * dismissEnable passed to b.
     */
    public static AlertDialog createTitledTwoButtonDialog(final Context context, String title, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt, boolean dismissEnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonTxt, positiveListener)
                .setNegativeButton(neutralButtonTxt, neutralListener)
                .setCancelable(dismissEnable);
        return builder.create();
    }

    /**
     * Same chain as createSingleButtonDialog, but the button text comes before the listener in the
     * argument list.
     */
    public static AlertDialog createMessageWithButtonDialog(Context c, String message, String buttonName, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c)
                .setTitle(c.getResources().getText(R.string.dialog_title).toString())
                .setMessage(message)
                .setPositiveButton(buttonName, positiveListener)
                .setCancelable(false);
        return builder.create();
    }

    /**
     * Sets an empty title and the item list; the listener gets the tapped item's index as which.
     * No message or buttons are added here.
     */
    public static AlertDialog createListDialog(Context c, String[] items, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(c)
                .setTitle("").setItems(items, listener);
        return builder.create();
    }

    // ========= show =========

    public static AlertDialog showMessageDialog(final Context context, String message) {
        // Like every show method, this returns the dialog even when showDialog() caught an
        // exception, so the returned dialog may not be showing.
        AlertDialog dialog = createMessageDialog(context, message);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showOkDialog(final Context context, String message, DialogInterface.OnClickListener positiveButtonListener) {
        AlertDialog dialog = createOkDialog(context, message, positiveButtonListener);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showOkCancelDialog(final Context context, String message, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog dialog = createOkCancelDialog(context, message, positiveButtonListener, negativeButtonListener);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showSingleButtonDialog(final Context context, String message, DialogInterface.OnClickListener buttonClickListener, String buttonText) {
        AlertDialog dialog = createSingleButtonDialog(context, message, buttonClickListener, buttonText);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showTwoButtonDialog(final Context context, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt) {
        // Fixes dismissEnable to false; showTwoButtonDialogCancelable lets the caller choose the
        // value instead.
        AlertDialog dialog = createTwoButtonDialogCancelable(context, message, positiveListener, positiveButtonTxt, neutralListener, neutralButtonTxt, false);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showCustomDialog(final Context context, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener cancelListener, String cancelButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt) {
        // Passes false as dismissEnable, like the other show methods that don't take the flag.
        AlertDialog dialog = createCustomDialog(context, message, positiveListener, positiveButtonTxt, cancelListener, cancelButtonTxt, neutralListener, neutralButtonTxt, false);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showTwoButtonDialogCancelable(final Context context, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt, boolean dismissOnOutside) {
        // The caller's dismissOnOutside becomes dismissEnable and is passed on to b.
        AlertDialog dialog = createTwoButtonDialogCancelable(context, message, positiveListener, positiveButtonTxt, neutralListener, neutralButtonTxt, dismissOnOutside);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showTitledDialog(final Context context, String title, String message, DialogInterface.OnClickListener positiveButtonListener) {
        AlertDialog dialog = createTitledDialog(context, title, message, positiveButtonListener);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showTitledOkCancelDialog(final Context context, String title, String message, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog dialog = createTitledOkCancelDialog(context, title, message, positiveButtonListener, negativeButtonListener);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showTitledTwoButtonDialog(final Context context, String title, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt) {
        AlertDialog dialog = createTitledTwoButtonDialog(context, title, message, positiveListener, positiveButtonTxt, neutralListener, neutralButtonTxt, false);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showTitledCustomDialog(final Context context, String title, String message, DialogInterface.OnClickListener positiveListener, String positiveButtonTxt, DialogInterface.OnClickListener cancelListener, String cancelButtonTxt, DialogInterface.OnClickListener neutralListener, String neutralButtonTxt) {
        // Also passes false as dismissEnable, like showCustomDialog.
        AlertDialog dialog = createTitledCustomDialog(context, title, message, positiveListener, positiveButtonTxt, cancelListener, cancelButtonTxt, neutralListener, neutralButtonTxt, false);
        showDialog(context, dialog);
        return dialog;
    }

    public static AlertDialog showMessageWithButtonDialog(final Context c, String message, String buttonName, DialogInterface.OnClickListener positiveButtonListener) {
        AlertDialog dialog = createMessageWithButtonDialog(c, message, buttonName, positiveButtonListener);
        showDialog(c, dialog);
        return dialog;
    }

    public static void showDialog(final Context c, AlertDialog dialog) {
        try {
            // show() has to come first, because an AlertDialog's buttons and window content are
            // only set up once it is shown, and getButton() before that can return null.
            dialog.show();

            // All three button slots are colored the same after showing. Passing null as the theme
            // makes getColor read the color resource without theme attributes.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(c.getResources().getColor(R.color.dialog_button_text, null));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(c.getResources().getColor(R.color.dialog_button_text, null));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(c.getResources().getColor(R.color.dialog_button_text, null));

            // A fresh LayoutParams copies the window's current attributes, so only the size
            // changes: the width fills the parent and the height wraps the content.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through showDialog() as well, so the list dialog also gets button coloring and a
     * full-width window.
     */
    public static AlertDialog showListDialog(Context c, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = createListDialog(c, items, listener);
        showDialog(c, dialog);
        return dialog;
    }
}
