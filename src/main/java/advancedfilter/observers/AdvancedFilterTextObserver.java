/*
 * Reflects one of three LiveData values into the fragment's views, chosen by the variant set at
 * construction: the keyword text, the drawable on the include-subtitle label, or the attribute
 * filter's name.
 */
package advancedfilter.observers;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.SelectableOption;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

public final class AdvancedFilterTextObserver implements Observer {
    public final AdvancedFilterFragment fragment;
    public final int variant;

    public AdvancedFilterTextObserver(AdvancedFilterFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (variant) {
            case 0:
                {
                    String keyword = (String) o;
                    // An empty or null keyword leaves the field's current text in place instead of
                    // clearing it.
                    if (!TextUtils.isEmpty(keyword)) {
                        fragment.binding.csivKeyword.setText(keyword);
                    }
                    return;
                }
            case 1:
                {
                    Boolean checked = (Boolean) o;
                    // The left drawable is one of two resources chosen by the boolean; the other
                    // sides get none.
                    fragment.binding.tvIncludeSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                            checked.booleanValue() ? 2131231010 : 2131231009, 0, 0, 0);
                    return;
                }
            default:
                {
                    SelectableOption option = (SelectableOption) o;
                    fragment.binding.cdbAttribute.setText(option.getName());
                    return;
                }
        }
    }
}
