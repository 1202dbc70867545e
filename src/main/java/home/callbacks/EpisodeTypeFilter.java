/*
 * Predicate that matches DynamicItem objects by their blockable type, so a list of them can be
 * filtered down to one kind. Each instance stores a selector from the constructor, and test maps
 * it to the blockable type to compare: selector 0 matches 2, 1 matches 7, 2 matches 6, and any
 * other selector matches 0. The four shared constants cover those selectors, so callers can reuse
 * them instead of building new instances. The selector is the only instance state and it is final.
 */
package home.callbacks;

import app.api.DynamicItem;

import com.midero.goodtv.ui.home.home.HomeFragment;

import java.util.function.Predicate;

public final class EpisodeTypeFilter
implements Predicate {
    /**
     * TYPE_2 is built with selector 0 and so matches blockable type 2; each other constant
     * likewise matches the type in its name, with TYPE_0 reaching it through the default branch.
     */
    public static final EpisodeTypeFilter TYPE_2;
    public static final EpisodeTypeFilter TYPE_7;
    public static final EpisodeTypeFilter TYPE_6;
    public static final EpisodeTypeFilter TYPE_0;
    /**
     * Selector read by test; values 0 to 2 pick a fixed blockable type and every other value falls
     * to the default branch.
     */
    public final int type;

    static {
        TYPE_2 = new EpisodeTypeFilter(0);
        TYPE_7 = new EpisodeTypeFilter(1);
        TYPE_6 = new EpisodeTypeFilter(2);
        TYPE_0 = new EpisodeTypeFilter(3);
    }

    /**
     * The argument is cast to DynamicItem, so any other object throws ClassCastException, and a
     * null argument throws NullPointerException at getBlockableType.
     */
    @Override
    public final boolean test(Object object) {
        int type = this.type;
        boolean bl = true;
        switch (type) {
            case 0: {
                DynamicItem item = (DynamicItem) object;
                int n = HomeFragment.zeroValue;
                return item.getBlockableType() != 2 ? false : bl;
            }
            case 1: {
                DynamicItem item = (DynamicItem) object;
                int n = HomeFragment.zeroValue;
                return item.getBlockableType() != 7 ? false : bl;
            }
            case 2: {
                DynamicItem item = (DynamicItem) object;
                int n = HomeFragment.zeroValue;
                return item.getBlockableType() != 6 ? false : bl;
            }
            // Selector 3, and any value outside 0 to 2, lands here and matches blockable type 0.
            default: {
                DynamicItem item = (DynamicItem) object;
                int n = HomeFragment.zeroValue;
                return item.getBlockableType() != 0 ? false : bl;
            }
        }
    }

    public EpisodeTypeFilter(int n) {
        this.type = n;
    }
}
