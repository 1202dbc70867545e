/*
 * Binds a speaker card layout whose RelativeLayout root holds a RoundedImageView, an inner
 * RelativeLayout and two text views. inflate creates the view tree and hands it to bind. bind
 * looks up the four children in a fixed order and builds the binding only when all are present;
 * otherwise it throws an exception that names the first missing id.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;

public final class ViewSpeakerCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView rivIcon;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvEngName;

    @NonNull
    public final TextView tvName;

    /**
     * Private so that every instance passes through bind's null checks first.
     */
    private ViewSpeakerCardBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView rivIcon,
            @NonNull RelativeLayout rlRoot, @NonNull TextView tvEngName, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.rivIcon = rivIcon;
        this.rlRoot = rlRoot;
        this.tvEngName = tvEngName;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSpeakerCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, with no parent layout params; the caller must add it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSpeakerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching, then calling addView, keeps the inflated root as the value
        // given to bind, because an attaching inflate would return the parent instead.
        View root = inflater.inflate(R.layout.R1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSpeakerCardBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // Lookup order is q4, T4, X6, I7. When several of these are absent, only the first one in
        // that order is reported.
        missingId: {
            id = R.id.q4;
            RoundedImageView rivIcon = ViewBindings.findChildViewById(rootView, id);
            if (rivIcon == null) {
                break missingId;
            }
            id = R.id.T4;
            RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }
            id = R.id.X6;
            TextView tvEngName = ViewBindings.findChildViewById(rootView, id);
            if (tvEngName == null) {
                break missingId;
            }
            id = R.id.I7;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the layout's root is not a RelativeLayout.
            return new ViewSpeakerCardBinding((RelativeLayout) rootView, rivIcon, rlRoot, tvEngName, tvName);
        }
        // Resolves the last id tried into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
