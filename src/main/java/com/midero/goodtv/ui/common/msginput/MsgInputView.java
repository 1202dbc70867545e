package com.midero.goodtv.ui.common.msginput;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midero.goodtv.dataobj.ActionCmd;

/**
 * Chat input bar: shows the draft (or the hint) on one line; a tap opens MsgInputDialog to type
 * the message, and a submitted text goes to the listener. Before typing and before sending the
 * listener is asked with an ActionCmd (ACTION_CHAT_INPUT with the draft, ACTION_CHAT_SUBMIT with
 * the text); when it takes the action over (for example to sign in first), the screen later
 * replays it through onSendEvent (type 8) or onDeleteEvent (type 9).
 */
public class MsgInputView extends LinearLayout implements View.OnClickListener
{
    public interface MsgInputViewListener
    {
        /** True when the listener took the action over, so the view does nothing more now. */
        default boolean onActionCmd(ActionCmd cmd)
        {
            return handleInputEvent(cmd);
        }

        default boolean handleInputEvent(ActionCmd cmd)
        {
            return false;
        }

        default void onSend(String text)
        {
            onSendMessage(text);
        }

        default void onSendMessage(String text)
        {
        }
    }

    /** The same listener under the name the live-chat screen uses. */
    public interface Listener extends MsgInputViewListener
    {
    }

    public TextView tvInput = null;
    public MsgInputViewListener listener = null;
    public String hint = "";
    public String draft = "";
    public int maxLength = 1000;
    public MsgInputDialog dialog = null;

    public MsgInputView(Context context)
    {
        this(context, null);
    }

    public MsgInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvInput = new TextView(context);
        tvInput.setSingleLine(true);
        tvInput.setEllipsize(TextUtils.TruncateAt.END);
        tvInput.setGravity(Gravity.CENTER_VERTICAL);
        addView(tvInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        setOnClickListener(this);
        tvInput.setOnClickListener(this);
    }

    public void setListener(MsgInputViewListener listener)
    {
        this.listener = listener;
    }

    public void setHint(String hint)
    {
        this.hint = hint == null ? "" : hint;
        tvInput.setHint(this.hint);
    }

    /** Shows text in the bar and keeps it as the draft of the next input. */
    public void setInputText(String text)
    {
        setInputDraft(text);
    }

    public void setInputDraft(String text)
    {
        draft = text == null ? "" : text;
        tvInput.setText(draft);
    }

    /** Replay of ACTION_CHAT_INPUT (type 8): opens the input again with the kept text. */
    public void onSendEvent(String text)
    {
        setInputDraft(text);
        openInput();
    }

    /** Replay of ACTION_CHAT_SUBMIT (type 9): sends the text that was held back. */
    public void onDeleteEvent(String text)
    {
        submit(text);
    }

    @Override
    public void onClick(View v)
    {
        if (listener != null && listener.onActionCmd(ActionCmd.parseActionCmd(ActionCmd.ACTION_CHAT_INPUT, draft))) {
            return;
        }
        openInput();
    }

    public final void openInput()
    {
        dialog = new MsgInputDialog(getContext(), 0, hint, maxLength, new MsgInputDialog.MsgInputDialogListener() {
            @Override
            public void onSubmit(String text)
            {
                if (listener != null && listener.onActionCmd(ActionCmd.parseActionCmd(ActionCmd.ACTION_CHAT_SUBMIT, text))) {
                    setInputDraft(text);
                    return;
                }
                submit(text);
            }

            @Override
            public void onCancel(String text)
            {
                setInputDraft(text);
            }
        });
        dialog.setInitialText(draft);
        dialog.show();
    }

    public final void submit(String text)
    {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        setInputDraft("");
        if (listener != null) {
            listener.onSend(text);
        }
    }
}
