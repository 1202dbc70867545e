/*
 * A compound text field that inflates a layout holding an EditText, a show-text toggle button and
 * an error label. It configures them from styled attributes: mode, text, hint, error, IME action,
 * enabled state, input type, length limit and character pattern. Most public methods forward to
 * the EditText through binding. The constructor either sets binding or throws, so those methods
 * can rely on it. Focus changes go through CustomInputFocusListener, which reads this view's
 * context and listener fields.
 */
package com.midero.goodtv.ui.common;

import com.midero.goodtv.databinding.ViewCustomInputBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import inputs.DefaultInputFilter;
import inputs.PatternInputFilter;
import inputs.ToggleTextClickListener;

import androidx.viewbinding.ViewBindings;



/**
 * 一般輸入欄位
 * */
public class CustomInputView extends RelativeLayout {

    public ViewCustomInputBinding binding = null;
    public Context context;
    /**
     * Mode 2 shows the toggle button and mode 3 makes a multi-line field with top gravity. Every
     * other value, including the default 1, takes the single-line branch.
     */
    public int inputMode;
    /**
     * This is Integer.MAX_VALUE when the attribute is absent, which leaves the length filter with
     * no practical cap.
     */
    public int maxLength;
    /**
     * An empty or null value makes getInputFilter use DefaultInputFilter instead of a pattern
     * filter.
     */
    public String filterPattern;
    public int inputType;

    public CustomInputListener listener = null;
    /**
     * This is set false in mode 2 and true otherwise; nothing in this class reads it.
     */
    public boolean toggleEnabled = true;

    public CustomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inputMode = 1;
        this.maxLength = Integer.MAX_VALUE;
        this.filterPattern = "";
        this.inputType = InputType.TYPE_CLASS_TEXT;

        int imeOption = EditorInfo.IME_ACTION_DONE;
        boolean enable = true;
        String text = "";
        String hint = "";
        String error = "";

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomInputView);
            imeOption = a.getInt(3, EditorInfo.IME_ACTION_DONE);
            // getString returns null when an attribute is absent, so text, hint, error and
            // filterPattern can be null from here on. showError and getInputFilter treat null the
            // same as empty.
            text = a.getString(8);
            hint = a.getString(6);
            error = a.getString(5);
            enable = a.getBoolean(4, true);
            inputMode = a.getInt(7, 1);
            maxLength = a.getInt(0, Integer.MAX_VALUE);
            filterPattern = a.getString(1);
            // The default 1 equals InputType.TYPE_CLASS_TEXT, the same value assigned before the
            // attributes are read.
            inputType = a.getInt(2, 1);
            a.recycle();
        }

        // No parent is passed, so the inflated root's own layout attributes are not turned into
        // layout params. addView later gives it default ones.
        View root = LayoutInflater.from(this.context).inflate(R.layout.view_custom_input, null, false);

        // id always holds the child currently being looked up, so the exception below names the
        // first required child that is missing.
        int id;

        id = R.id.etInput;
        EditText etInput = (EditText) ViewBindings.findChildViewById(root, R.id.etInput);
        if (etInput != null) {
            id = R.id.ibShowText;
            ImageButton ibShowText = (ImageButton) ViewBindings.findChildViewById(root, R.id.ibShowText);
            if (ibShowText != null) {
                id = R.id.rlRoot;
                RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlRoot);
                if (rlRoot != null) {
                    id = R.id.tvError;
                    TextView tvError = (TextView) ViewBindings.findChildViewById(root, R.id.tvError);
                    if (tvError != null) {
                        binding = ViewCustomInputBinding.bind(root);
                        addView(binding.getRoot());

                        // This runs before the mode branches. With no error attribute it just sets
                        // the normal selector background.
                        showError(error);

                        if (inputMode == 2) {
                            toggleEnabled = false;
                            ((ImageButton) binding.ibShowText).setVisibility(View.VISIBLE);
                            ((ImageButton) binding.ibShowText).setOnClickListener(new ToggleTextClickListener(this));
                        } else if (inputMode == 3) {
                            toggleEnabled = true;
                            ((ImageButton) binding.ibShowText).setVisibility(View.GONE);
                            ((EditText) binding.etInput).setSingleLine(false);
                            ((EditText) binding.etInput).setGravity(Gravity.TOP);

                            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) ((EditText) binding.etInput).getLayoutParams();
                            // Mode 3 uses the taller field height resource, while the single-line
                            // branch uses the view height resource. Mode 2 keeps the height from
                            // the layout.
                            rlParams.height = getResources().getDimensionPixelSize(R.dimen.custom_input_field_height);
                        } else {
                            toggleEnabled = true;
                            ((ImageButton) binding.ibShowText).setVisibility(View.GONE);
                            ((EditText) binding.etInput).setSingleLine(true);
                            ((EditText) binding.etInput).setGravity(Gravity.CENTER_VERTICAL);

                            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) ((EditText) binding.etInput).getLayoutParams();
                            rlParams.height = getResources().getDimensionPixelSize(R.dimen.custom_input_view_height);
                        }

                        ((EditText) binding.etInput).setText(text);
                        ((EditText) binding.etInput).setHint(hint);
                        ((EditText) binding.etInput).setInputType(inputType);
                        ((EditText) binding.etInput).setImeOptions(imeOption);
                        ((EditText) binding.etInput).setFilters(getInputFilter(maxLength, filterPattern));
                        ((EditText) binding.etInput).setEnabled(enable);
                        ((EditText) binding.etInput).clearFocus();
                        ((EditText) binding.etInput).setOnFocusChangeListener(new CustomInputFocusListener(this));
                        // Reaching here means all four children were found. Falling through to the
                        // throw means one lookup failed.
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * length limit, plus the pattern filter or the default filter when no pattern is set
     * */
    private InputFilter[] getInputFilter(int maxLength, String pattern) {
        // Slot 0 always caps the length and slot 1 always filters characters, so both slots are
        // filled. For example, maxLength 20 with an empty pattern gives LengthFilter(20) followed
        // by DefaultInputFilter.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        if (!TextUtils.isEmpty(pattern)) {
            filters[1] = new PatternInputFilter(pattern);
        } else {
            filters[1] = new DefaultInputFilter();
        }
        return filters;
    }

    /**
     * add textWatcher
     * */
    /** The same as addTextWatcher, under the EditText name AddPlaylistDialog uses. */
    public final void addTextChangedListener(TextWatcher textWatcher) {
        addTextWatcher(textWatcher);
    }

    /** Puts the cursor after the last character. */
    public final void moveCursorToEnd() {
        ((EditText) binding.etInput).setSelection(((EditText) binding.etInput).getText().length());
    }

    /**
     * Each call registers another watcher on the EditText. Earlier watchers are not replaced.
     */
    public final void addTextWatcher(TextWatcher textWatcher) {

        ((EditText) binding.etInput).addTextChangedListener(textWatcher);
    }

    /**
     * show error
     * */
    public final void showError(String error) {
        // Null and empty are handled alike: both clear the label and restore the normal
        // background, for example showError(null) once the input is valid.
        if (!TextUtils.isEmpty(error)) {
            ((TextView) binding.tvError).setText(error);
            ((EditText) binding.etInput).setBackgroundResource(R.drawable.custom_input_bg_error);
        } else {
            ((TextView) binding.tvError).setText("");
            ((EditText) binding.etInput).setBackgroundResource(R.drawable.custom_input_bg_selector);
        }
    }

    public String getText() {
        return ((EditText) binding.etInput).getText().toString();
    }

    /**
     * This reports the EditText's enabled state, not this layout's. It therefore reflects
     * setEnable, which changes the EditText.
     */
    @Override
    public final boolean isEnabled() {
        return ((EditText) binding.etInput).isEnabled();
    }

    public void setEnable(boolean enable) {
        ((EditText) binding.etInput).setEnabled(enable);
    }

    /**
     * A null or empty hint becomes an empty string.
     */
    public void setHint(String hint) {
        ((EditText) binding.etInput).setHint(TextUtils.isEmpty(hint) ? "" : hint);
    }

    public void setImeOption(int imeOption) {
        ((EditText) binding.etInput).setImeOptions(imeOption);
    }

    public void setListener(CustomInputListener listener) {
        this.listener = listener;
    }

    /**
     * The key listener goes to the EditText, so it receives key events while the text field has
     * focus.
     */
    @Override
    public void setOnKeyListener(OnKeyListener keyListener) {
        ((EditText) binding.etInput).setOnKeyListener(keyListener);
    }

    /**
     * A null or empty value clears the field.
     */
    public void setText(String text) {
        ((EditText) binding.etInput).setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * This is called by CustomInputFocusListener after it shows or hides the keyboard.
     */
    public interface CustomInputListener {

        void onFocusChanged();
    }
}
