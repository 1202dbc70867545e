/*
 * Holds typed references to the four child views of one inflated layout whose root is a
 * LinearLayout. inflate loads the layout, attaches it to a parent only if asked, and passes the
 * root to bind. bind looks each child up in a fixed order and returns a binding only when all four
 * are present. Otherwise it throws a NullPointerException naming the missing id's resource.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewMsgInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibSubmit;

    @NonNull
    public final RelativeLayout rlInput;

    @NonNull
    public final TextView tvInput;

    @NonNull
    public final TextView tvInputCount;

    /**
     * Private, so a binding can only come from bind with every field non-null.
     */
    private ViewMsgInputBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibSubmit,
            @NonNull RelativeLayout rlInput, @NonNull TextView tvInput,
            @NonNull TextView tvInputCount) {
        this.rootView = rootView;
        this.ibSubmit = ibSubmit;
        this.rlInput = rlInput;
        this.tvInput = tvInput;
        this.tvInputCount = tvInputCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMsgInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMsgInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value even when a parent is given;
        // the parent then only informs inflation.
        View root = inflater.inflate(R.layout.w1, parent, false);
        // Calling with attachToParent true and a null parent fails at addView, so a parent is
        // required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMsgInputBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks here with id unchanged; for example, if the first three views are
        // found and the fourth is not, id is R.id.l7 and the message names that resource.
        missingId: {
            id = R.id.ibSubmit;
            ImageButton ibSubmit = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ibSubmit == null) {
                break missingId;
            }

            id = R.id.rlInput;
            RelativeLayout rlInput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlInput == null) {
                break missingId;
            }

            id = R.id.tvInput;
            TextView tvInput = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInput == null) {
                break missingId;
            }

            id = R.id.tvInputCount;
            TextView tvInputCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInputCount == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new ViewMsgInputBinding((LinearLayout) rootView, ibSubmit, rlInput, tvInput,
                    tvInputCount);
        }
        // Only reachable by break, so id is always the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
