/*
 * Holds typed references to five child views of a `RelativeLayout`-rooted tree built from
 * `R.layout.e0`. `inflate` produces the tree and `bind` checks each id in turn, throwing and
 * naming the first one not found. The ids `i3`, `b4`, `t5` and `g6` are also checked by
 * `FragmentNetworkLiveContentBinding`; only the fourth lookup differs, `x5` here against `u5`
 * there. A tree therefore satisfies both bindings only if it carries both of those ids.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.R;

/**
 * A view binding class to ease view usage of the layout R.layout.e0
 */
public final class FragmentNetworkContentBinding implements ViewBinding {
    /**
     * Returned by `getRoot`; it is the same object `bind` received, cast to `RelativeLayout`.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llExtend;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final RecyclerView rvEpisode;

    @NonNull
    public final FlexboxLayout tagContainer;

    /**
     * Stores references without checks; `bind` calls it only after every lookup returned non-null,
     * which is what lets the public fields be non-null.
     */
    private FragmentNetworkContentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llExtend, @NonNull NestedScrollView nsvContent,
            @NonNull RecyclerView rvChannels, @NonNull RecyclerView rvEpisode,
            @NonNull FlexboxLayout tagContainer) {
        this.rootView = rootView;
        this.llExtend = llExtend;
        this.nsvContent = nsvContent;
        this.rvChannels = rvChannels;
        this.rvEpisode = rvEpisode;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNetworkContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the layout params declared on the layout's root
        // element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNetworkContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; attachment is left to
        // `addView` below, so `attachToParent` alone decides it.
        View root = inflater.inflate(R.layout.e0, parent, false);
        // Requires a non-null parent when `attachToParent` is true; a null parent with true throws
        // `NullPointerException` at `addView`, after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNetworkContentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Order matters for the error: a tree lacking both `i3` and `t5` is reported as
            // missing `i3` only.
            id = R.id.i3;
            LinearLayout llExtend = ViewBindings.findChildViewById(rootView, id);
            if (llExtend == null) {
                break missingId;
            }

            id = R.id.b4;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.t5;
            RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
            if (rvChannels == null) {
                break missingId;
            }

            id = R.id.x5;
            RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
            if (rvEpisode == null) {
                break missingId;
            }

            id = R.id.g6;
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            // Throws `ClassCastException` if the root given to `bind` is not a `RelativeLayout`,
            // even when all five children were found.
            return new FragmentNetworkContentBinding((RelativeLayout) rootView, llExtend,
                    nsvContent, rvChannels, rvEpisode, tagContainer);
        }
        // `id` is the last value assigned before the break, so the message names exactly the
        // lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
