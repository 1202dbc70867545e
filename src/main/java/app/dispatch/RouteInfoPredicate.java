/*
 * Provides three shared predicates chosen by a mode number. Mode 0 passes a MediaRoute2Info to
 * RouteFilters.accepts, mode 1 keeps non-null objects, and every other mode keeps DynamicItems
 * whose blockable type equals 10.
 */
package app.dispatch;

import android.media.MediaRoute2Info;

import app.api.DynamicItem;

import java.util.Objects;
import java.util.function.Predicate;

public final class RouteInfoPredicate implements Predicate {
    public static final RouteInfoPredicate CHECK_ROUTE = new RouteInfoPredicate(0);
    public static final RouteInfoPredicate NON_NULL = new RouteInfoPredicate(1);
    public static final RouteInfoPredicate TYPE_CHECK = new RouteInfoPredicate(2);
    public final int mode;

    public RouteInfoPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object obj) {
        int currentMode = this.mode;
        boolean result = true;
        if (currentMode != 0) {
            if (currentMode != 1) {
                // Any mode other than 0 and 1 lands here, so an element of another type throws
                // ClassCastException.
                result = ((DynamicItem) obj).getBlockableType() == 10;
            } else if (!Objects.nonNull(obj)) {
                result = false;
            }
        } else if (!RouteFilters.accepts((MediaRoute2Info) obj)) {
            result = false;
        }
        return result;
    }
}
