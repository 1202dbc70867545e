/*
 * Updates the result area, the filter panel's expanded state, or the series label when the
 * observed LiveData changes, with the variant set at construction choosing the branch. The result
 * branch picks a hidden, empty or populated layout, then hands the value to the fragment's
 * adapter.
 */
package advancedfilter.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.EpisodeArray;
import app.api.SelectableOption;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

public final class AdvancedFilterVisibilityObserver implements Observer {
    public final AdvancedFilterFragment fragment;
    public final int variant;

    public AdvancedFilterVisibilityObserver(AdvancedFilterFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (variant) {
            case 0:
                {
                    EpisodeArray results = (EpisodeArray) o;
                    View container = fragment.binding.rlResult;
                    // Null hides the whole container and the no-record text (8 is View.GONE),
                    // while the list and header keep whatever visibility they had before.
                    if (results == null) {
                        container.setVisibility(8);
                        fragment.binding.tvNoRecord.setVisibility(8);
                    } else {
                        container.setVisibility(0);
                        // With a list present, zero items shows only the no-record text and any
                        // item shows the list and header: size 0 gives list GONE, header GONE,
                        // no-record VISIBLE.
                        if (results.size() <= 0) {
                            fragment.binding.rvResult.setVisibility(8);
                            fragment.binding.tvResultHeader.setVisibility(8);
                            fragment.binding.tvNoRecord.setVisibility(0);
                        } else {
                            fragment.binding.rvResult.setVisibility(0);
                            fragment.binding.tvResultHeader.setVisibility(0);
                            fragment.binding.tvNoRecord.setVisibility(8);
                        }
                    }
                    AdvancedFilterFragment.ResultAdapter adapter = fragment.resultAdapter;
                    // The adapter receives the value in every case, null included, before being
                    // told that its whole data set changed.
                    adapter.items = results;
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 1:
                {
                    Boolean expanded = (Boolean) o;
                    fragment.binding.ibExpand.setImageResource(expanded.booleanValue() ? 2131231544 : 2131231542);
                    // The body is shown (0, View.VISIBLE) only when expanded is true, and the
                    // expand button's image switches along with it.
                    fragment.binding.rlFilterBody.setVisibility(!expanded.booleanValue() ? 8 : 0);
                    return;
                }
            default:
                {
                    SelectableOption option = (SelectableOption) o;
                    fragment.binding.cdbSeries.setText(option.getName());
                    return;
                }
        }
    }
}
