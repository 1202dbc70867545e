package inputs;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * CustomInputView's filter for a configured pattern: every typed character must match the
 * pattern on its own (e.g. "[A-Za-z0-9]"); the others are dropped.
 */
public final class PatternInputFilter implements InputFilter
{
    public final Pattern pattern;

    public PatternInputFilter(String pattern)
    {
        this.pattern = Pattern.compile(pattern);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (pattern.matcher(String.valueOf(c)).matches()) {
                kept.append(c);
            }
            else {
                changed = true;
            }
        }
        return changed ? kept.toString() : null;
    }
}
