package inputs;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * CustomInputView's filter when no pattern is configured: the text is taken as typed (the length
 * limit is the other filter of the pair).
 */
public final class DefaultInputFilter implements InputFilter
{
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        return null;
    }
}
