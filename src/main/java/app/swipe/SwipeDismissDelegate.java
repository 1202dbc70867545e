package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Objects;
import java.util.WeakHashMap;

import viewsupport.ViewCompat;
import viewsupport.ViewInfo;

import accessibility.ViewDismissCallback;

public final class SwipeDismissDelegate implements ViewDismissCallback {
    public final SwipeDismissBehavior behavior;
    @Override
    public final boolean canSwipeDismiss(View child) {
        boolean rtl;
        if (behavior.s(child)) {
            WeakHashMap<View, ViewInfo> viewInfoMap = ViewCompat.a;
            boolean moveLeft = false;
            rtl = ((ViewCompat.e) null).d(child) == 1;
            int direction = behavior.c;
            if (direction == 0 && rtl || (direction == 1 && !rtl)) {
                moveLeft = true;
            }
            int offset = child.getWidth();
            if (moveLeft) {
                offset = -offset;
            }
            child.offsetLeftAndRight(offset);
            child.setAlpha(0);
            Objects.requireNonNull(behavior);
            return true;
        }
        return false;
    }
    public SwipeDismissDelegate(SwipeDismissBehavior delegate) {
        this.behavior = delegate;
    }
}
