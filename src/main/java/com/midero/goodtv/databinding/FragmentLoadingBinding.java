/*
 * Inflates or wraps a RelativeLayout-rooted layout and exposes its single ProgressBar as
 * progressBar. Both inflate overloads delegate to bind, and bind is the only caller of the private
 * constructor, so a returned binding always holds both views.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class FragmentLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false creates the root without parent layout parameters and leaves it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.Z, parent, false);
        // addView runs before bind, so if bind throws, the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private FragmentLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentLoadingBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its ID.
        int id;
        // A break leaves this block with id still holding the ID of the failed lookup; it skips
        // the return and reaches the throw.
        missingId: {
            id = R.id.l4;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new FragmentLoadingBinding((RelativeLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so it passes out through inflate to
        // whoever called it without any declared exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
