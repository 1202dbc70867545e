/*
 * Creates or wraps a layout whose root is a RelativeLayout holding one RecyclerView, and exposes
 * that list as rvScripture. Both inflate overloads pass their root to bind. bind checks that the
 * child exists before it calls the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class FragmentInfoBottomSheetScriptureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvScripture;

    @NonNull
    public static FragmentInfoBottomSheetScriptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfoBottomSheetScriptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout parameters;
        // attaching is done by hand below so that bind receives the inflated root and not the
        // parent.
        View root = inflater.inflate(R.layout.Y, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private FragmentInfoBottomSheetScriptureBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvScripture) {
        this.rootView = rootView;
        this.rvScripture = rvScripture;
    }

    @NonNull
    public static FragmentInfoBottomSheetScriptureBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its ID.
        int id;
        missingId: {
            id = R.id.K5;
            RecyclerView rvScripture = ViewBindings.findChildViewById(rootView, id);
            if (rvScripture == null) {
                break missingId;
            }

            // The cast runs only after the child lookup succeeds, so a root that is not a
            // RelativeLayout fails here with ClassCastException, not with the missing-view
            // message.
            return new FragmentInfoBottomSheetScriptureBinding((RelativeLayout) rootView, rvScripture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
