/*
 * Holds typed references to five child views of a `RelativeLayout`-rooted tree built from
 * `R.layout.f0`, with `inflate` feeding its root to `bind`. `bind` checks each id in a fixed order
 * and throws on the first null result, naming that id. It shares the ids `i3`, `b4`, `t5` and `g6`
 * and the field names with `FragmentNetworkContentBinding`. It differs only in checking `u5` as
 * `rvChatMsg` where that class checks `x5`, so code written against the shared fields works on
 * either binding type.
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
 * A view binding class to ease view usage of the layout R.layout.f0
 */
public final class FragmentNetworkLiveContentBinding implements ViewBinding {
    /**
     * Exposed through `getRoot`; it is the very view passed to `bind`, not a copy or a looked-up
     * child.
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
    public final RecyclerView rvChatMsg;

    @NonNull
    public final FlexboxLayout tagContainer;

    /**
     * No validation here; `bind` reaches this only when all five lookups returned non-null, so the
     * public fields are never null afterwards.
     */
    private FragmentNetworkLiveContentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llExtend, @NonNull NestedScrollView nsvContent,
            @NonNull RecyclerView rvChannels, @NonNull RecyclerView rvChatMsg,
            @NonNull FlexboxLayout tagContainer) {
        this.rootView = rootView;
        this.llExtend = llExtend;
        this.nsvContent = nsvContent;
        this.rvChannels = rvChannels;
        this.rvChatMsg = rvChatMsg;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNetworkLiveContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root's declared layout params are not applied, so whoever
        // adds the root later supplies params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNetworkLiveContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` is false even when `attachToParent` is true, so the root is sized against
        // the parent's layout params but added only by the explicit `addView` below.
        View root = inflater.inflate(R.layout.f0, parent, false);
        // A true `attachToParent` with a null parent fails at `addView` with
        // `NullPointerException`; the null case is valid only with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNetworkLiveContentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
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

            // `u5` is the one id this class checks that `FragmentNetworkContentBinding` does not;
            // a tree built for that class fails here, and the message names `u5`.
            id = R.id.u5;
            RecyclerView rvChatMsg = ViewBindings.findChildViewById(rootView, id);
            if (rvChatMsg == null) {
                break missingId;
            }

            id = R.id.g6;
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            // The cast is the last check: a tree whose root is not a `RelativeLayout` throws
            // `ClassCastException` here, after all lookups succeeded.
            return new FragmentNetworkLiveContentBinding((RelativeLayout) rootView, llExtend,
                    nsvContent, rvChannels, rvChatMsg, tagContainer);
        }
        // The id reaching here is whichever lookup returned null first. `getResourceName` gives
        // its full package:type/entry name, or throws `Resources.NotFoundException` if the id is
        // no known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
