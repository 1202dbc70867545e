/*
 * EditText that rejects any edit which would exceed maxLines lines or maxCharacters characters by
 * restoring the text from just before the edit. One TextWatcher, added in every constructor,
 * records the old text and the edit start. On each change it checks both limits and then notifies
 * the optional LimitTextWatcher. Limits changed through the setters take effect on the next edit.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LimitedEditText extends AppCompatEditText {
    public int maxLines; //    最大行數限制（未設定時為 2）
    private boolean maxLinesSet;
    public int maxCharacters = 200; //設置最大字符數
    public LimitTextWatcher textWatcher; // 套用限制後通知的回呼
    public Context context;

    public int getMaxCharacters() {
        return this.maxCharacters;
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    public LimitedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.configureLimits();
    }

    public LimitedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.configureLimits();
    }

    public LimitedEditText(Context context) {
        super(context);
        this.context = context;
        this.configureLimits();
    }

    public interface LimitTextWatcher {
        public void afterTextChanged(Editable editable);
    }

    /**
     * 設定套用行數與字數限制後通知的回呼
     *
     * @param limitTextWatcher 回呼
     */
    public void setLimitTextWatcher(LimitTextWatcher limitTextWatcher) {
        this.textWatcher = limitTextWatcher;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Only stores the value the watcher checks; super.setMaxLines is not called, so the view's
        // own line limit is left alone.
        this.maxLines = maxLines;
        this.maxLinesSet = true;
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    private void configureLimits() {
        setMaxLines(maxLinesSet ? maxLines : 2);//設置最大行數

        this.addTextChangedListener(new TextWatcher() {
            //previousText: 變更前的文字
            //previousTextSelect: 變更開始的位置，超過限制時還原游標用
            public String previousText;
            public int previousTextSelect = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
                previousTextSelect = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it may call setText, which would otherwise
                // re-enter it; it is attached again at the end.
                LimitedEditText.this.removeTextChangedListener(this);
                if (LimitedEditText.this.getLineCount() > LimitedEditText.this.maxLines) {
                    LimitedEditText.this.setText(previousText);
                    LimitedEditText.this.setSelection(previousTextSelect);
                }
                // Example: at the 200-character limit, typing one character at index 50 gives 201
                // characters, so the previous text comes back with the cursor at 50, where the
                // edit began.
                if (s.toString().length() > LimitedEditText.this.maxCharacters) {
                    LimitedEditText.this.setText(previousText);
                    LimitedEditText.this.setSelection(previousTextSelect);
                }
                // The callback runs after any revert and receives the view's current Editable.
                if (LimitedEditText.this.textWatcher != null) {
                    LimitedEditText.this.textWatcher.afterTextChanged(LimitedEditText.this.getText());
                }
                LimitedEditText.this.addTextChangedListener(this);
            }
        });
    }
}
