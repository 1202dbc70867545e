/*
 * A search box built from an inflated layout holding an EditText, a clear button and an error
 * label. Input is capped at 50 characters and the keyboard offers the search action. Focus, key
 * and text events go to helper listeners that each receive this view, and so does the clear
 * button's click handler. submitSearch reads the keyword and shows the hint as an error when the
 * keyword is empty. It then passes the keyword, empty or not, to the SearchInputListener if one is
 * set.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import inputs.SearchFocusListener;
import inputs.SearchKeyListener;
import inputs.SearchTextWatcher;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.ViewSearchInputBinding;

import channel.ChannelCardClickListener;

/**
 * 搜尋關鍵字輸入欄位
 * */
public class CustomSearchInputView extends RelativeLayout {

    /**
     * This is always 0, assigned in the static block, and nothing in this class reads it.
     */
    public static final int defaultIndex;
    public ViewSearchInputBinding binding = null;
    public SearchInputListener listener = null;
    public Context context;

    static {
        defaultIndex = 0;
    }

    public CustomSearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View root = LayoutInflater.from(context).inflate(R.layout.view_search_input, null, false);
        // id always holds the child being looked up, so the exception names the first required
        // child that is missing.
        int id;

        id = R.id.etInput;
        EditText etInput = (EditText) ViewBindings.findChildViewById(root, R.id.etInput);
        if (etInput != null) {
            id = R.id.ibClear;
            ImageButton ibClear = (ImageButton) ViewBindings.findChildViewById(root, R.id.ibClear);
            if (ibClear != null) {
                id = R.id.rlRoot;
                RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlRoot);
                if (rootLayout != null) {
                    id = R.id.tvError;
                    TextView tvError = (TextView) ViewBindings.findChildViewById(root, R.id.tvError);
                    if (tvError != null) {
                        binding = ViewSearchInputBinding.bind(root);

                        addView(binding.getRoot());

                        ((EditText) binding.etInput).setText("");
                        ((EditText) binding.etInput).setHint(getResources().getString(R.string.search_keyword_hint));
                        ((EditText) binding.etInput).setInputType(InputType.TYPE_CLASS_TEXT);
                        ((EditText) binding.etInput).setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                        ((EditText) binding.etInput).setFilters(getInputFilter());
                        ((EditText) binding.etInput).clearFocus();
                        ((EditText) binding.etInput).setOnFocusChangeListener(new SearchFocusListener(this));
                        ((EditText) binding.etInput).setOnKeyListener(new SearchKeyListener(this, 0));
                        ((EditText) binding.etInput).addTextChangedListener(new SearchTextWatcher(this));

                        ((ImageButton) binding.ibClear).setOnClickListener(new ChannelCardClickListener(this, 1));
                        // The view starts with no error and the plain search background, and the
                        // clear button is then hidden.
                        showError(null);
                        ((ImageButton) binding.ibClear).setVisibility(View.GONE);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * input filter
     * */
    private InputFilter[] getInputFilter() {
        // There is a single 50-character length cap and no character filter.
        return new InputFilter[]{
                new InputFilter.LengthFilter(50)
        };
    }

    /**
     * Only the EditText's focus is cleared; the RelativeLayout's own clearFocus is not called.
     */
    @Override
    public final void clearFocus() {
        ((EditText) binding.etInput).clearFocus();
    }

    /**
     * show error
     * */
    public final void showError(String error) {
        // Null and empty both clear the message and restore the plain search background.
        if (!TextUtils.isEmpty(error)) {
            ((TextView) binding.tvError).setText(error);
            ((EditText) binding.etInput).setBackgroundResource(R.drawable.search_input_bg_error);
        } else {
            ((TextView) binding.tvError).setText("");
            ((EditText) binding.etInput).setBackgroundResource(R.drawable.search_input_bg);
        }
    }

    /**
     * submit search
     * */
    public final void submitSearch() {
        String keyword = ((EditText) binding.etInput).getText().toString();
        // An empty keyword shows the hint as the error, and a non-empty one clears it. The
        // listener is called either way, so submitting an empty field still calls
        // onSearchSubmitted with "".
        showError(TextUtils.isEmpty(keyword) ? getResources().getString(R.string.search_keyword_hint) : null);
        if (listener != null) {
            listener.onSearchSubmitted(keyword);
        }
    }

    public String getText() {
        return ((EditText) binding.etInput).getText().toString();
    }

    public void setListener(SearchInputListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        // A null or empty value clears the field.
        if (!TextUtils.isEmpty(text)) {
            ((EditText) binding.etInput).setText(text);
        } else {
            ((EditText) binding.etInput).setText("");
        }
    }

    /**
     * This class calls only onSearchSubmitted.
     */
    public interface SearchInputListener {

        void onInputCleared();
        void onSearchDismissed();
        void onSearchSubmitted(String query);
    }
}
