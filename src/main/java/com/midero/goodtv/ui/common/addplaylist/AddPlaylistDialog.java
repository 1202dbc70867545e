/*
 * Shows a centered, full-width dialog with a title and one text input, and passes the entered text
 * to an AddPlaylistListener once a non-empty value is submitted. The first show() runs onCreate,
 * which inflates binding, and show() then wires listeners and fills in the title and initial text,
 * so binding is usable only after show(). The submit control stays disabled while the input is
 * empty, and a click on R.id.G checks for empty input again before the dialog closes and calls
 * back.
 */
package com.midero.goodtv.ui.common.addplaylist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.DialogAddPlaylistBinding;
import com.midero.goodtv.util.AlertDialogUtil;

public class AddPlaylistDialog extends Dialog implements
        View.OnClickListener {
    public interface AddPlaylistListener {
        void onSubmit(String text);
    }

    public Context context = null;
    public String title = null;
    public String initialText = null;
    public AddPlaylistListener listener = null;

    public DialogAddPlaylistBinding binding = null;

    public AddPlaylistDialog(Context context, int style, String title, String initialText, AddPlaylistListener listener) {
        super(context, style);
        setCancelable(true);

        this.context = context;
        this.title = title;
        this.initialText = initialText;
        this.listener = listener;
    }

    public final void setupViews() {
        binding.ibClose.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        // Starts disabled; the watcher added next enables it as soon as text exists, including the
        // initial text below, because that setText runs after the watcher is attached.
        binding.btnSubmit.setEnabled(false);
        binding.civInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        if(!TextUtils.isEmpty(this.title)) {
            binding.tvTitle.setText(title);
        }
        if(!TextUtils.isEmpty(this.initialText)) {
            binding.civInput.setText(this.initialText);
            binding.civInput.moveCursorToEnd();
        }
    }

    /**
     * Enables submit exactly when the input is non-empty; TextUtils.isEmpty also treats null as
     * empty.
     */
    public final void updateSubmitState() {
        String input = binding.civInput.getText();
        binding.btnSubmit.setEnabled(!TextUtils.isEmpty(input));
    }

    public final void hideKeyboard(View fields) {
        // Uses the context stored at construction for the service and needs only the field's
        // window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fields.getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
        // Must follow super.show(), because the first show creates the dialog and runs onCreate,
        // which inflates binding.
        setupViews();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before the window goes away, while civInput still has a window
        // token.
        hideKeyboard(binding.civInput);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.G) {
            String input = binding.civInput.getText();
            // An empty input shows the R.string.c message through AlertDialogUtil and leaves the
            // dialog open without calling the listener.
            if (TextUtils.isEmpty(input)) {
                AlertDialogUtil.showMessageDialog(context, context.getString(R.string.c));
                return;
            }

            // The dialog closes before the listener runs, so the callback sees it already
            // dismissed and gets the text read above.
            dismiss();

            if(this.listener != null) {
                this.listener.onSubmit(input);
            }
        } else if (id == R.id.g1) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAddPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centers the window; the setLayout call below then stretches it to full screen width,
        // with its height following the content.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
