package home.callbacks;

import com.midero.goodtv.ui.home.home.HomeFragment;

import recommend.ThemeRecommendView;

/**
 * Holds the fragment and the click source tag built as "AI_" plus the section title.
 */
public final class ThemeItemListener
implements ThemeRecommendView.Listener {
    public final HomeFragment fragment;
    public final String tag;

    public ThemeItemListener(HomeFragment homeFragment, String string) {
        this.fragment = homeFragment;
        this.tag = string;
    }
}
