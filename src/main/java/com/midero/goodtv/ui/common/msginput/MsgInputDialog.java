/*
 * Shows a full-width text entry dialog anchored to the bottom of the screen, with a live character
 * counter, and reports the final text through MsgInputDialogListener when it closes. The
 * constructor stores the hint, the limit and the listener. The first show() creates the view
 * binding, and every show() then runs setupViews() to reset the field, the filter and the counter.
 * Every close goes through dismiss(). It reports onSubmit when the submit button set submitted,
 * and onCancel otherwise, including back-press or outside-touch cancels.
 */
package com.midero.goodtv.ui.common.msginput;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.DialogMsgInputBinding;

public class MsgInputDialog extends Dialog implements View.OnClickListener  {


    public Context context = null;
    public DialogMsgInputBinding binding = null;

    public MsgInputDialogListener listener = null;

    public String initialText = "";
    public String hint = "";
    public int maxLength = 1000;
    // Set when the dialog is closed through the submit button
    public boolean submitted = false;

    public MsgInputDialog(Context context, int theme, String hint, int maxLength, MsgInputDialogListener listener){
        super(context, theme);
        setCancelable(true);
        this.context = context;
        this.hint = hint;
        this.maxLength = maxLength;

        this.listener = listener;

    }

    public final void hideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * binding is only assigned in onCreate, so this needs the dialog to have been shown once.
     * Before that, pass the hint to the constructor and let setupViews apply the stored value.
     */
    public void setHint(String hint){
        this.hint = hint;

        if(!TextUtils.isEmpty(this.hint))
            binding.etInput.setHint(this.hint);
    }

    /**
     * Only stored here; it reaches the field on the next show(), where an empty value clears the
     * field instead.
     */
    public void setInitialText(String text){
        this.initialText = text;
    }

    /**
     * Formats the length against maxLength, so "hello" with a limit of 1000 shows 5/1000. Null or
     * empty text counts as 0.
     */
    public final void updateCounter(String text){

        int length = 0;

        if (!TextUtils.isEmpty(text)){
            length = text.length();
        }
        binding.tvInputCount.setText(String.format("%d/%d", length, maxLength));
    }

    public interface MsgInputDialogListener{
        void onSubmit(String text);
        void onCancel(String text);
    }

    @Override
    public void onClick(View v) {
        // Empty text keeps the dialog open, so onSubmit never receives an empty string from the
        // button.
        if(v.getId() == R.id.ib_submit) {
            if(!TextUtils.isEmpty(binding.etInput.getText().toString())) {
                submitted = true;
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogMsgInputBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss() so the listener gets the text exactly as typed.
        String text = binding.etInput.getText().toString();

        if(!submitted){
            listener.onCancel(text);
        }
        else{
            listener.onSubmit(text);
        }

        // Cleared so that a later close without pressing submit is reported as a cancel.
        submitted = false;

        hideKeyboard(binding.etInput);
        super.dismiss();

    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so binding exists before setupViews uses
        // it.
        super.show();

        submitted = false;
        setupViews();
    }

    public final void setupViews() {
        if(!TextUtils.isEmpty(initialText)){
            binding.etInput.setText(initialText);
        }
        else{
            binding.etInput.setText("");
        }

        if(!TextUtils.isEmpty(hint)){
            binding.etInput.setHint(hint);
        }

        binding.etInput.setFocusable(true);
        binding.etInput.setFocusableInTouchMode(true);
        binding.etInput.requestFocus();
        // Together with requestFocus, this opens the soft keyboard on the field as soon as the
        // dialog appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // Replaces any existing filters with a single LengthFilter. Typing or pasting past
        // maxLength is cut off at maxLength characters, the same limit the counter displays.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        binding.etInput.setFilters(fArray);

        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter(s.toString());
             }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        binding.ibSubmit.setOnClickListener(this);
    }
}
