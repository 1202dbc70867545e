/*
 * Wraps one inflated layout as a set of typed child-view references. `inflate` builds the view
 * tree from `R.layout.d0` and hands its root to `bind`. `bind` checks eleven child ids in a fixed
 * order and either returns a binding holding all of them or throws, naming the first one it could
 * not get. The constructor is private and only stores references, so `bind` is the only way to get
 * an instance, and every public field is non-null once it exists. `getRoot` gives back the same
 * `RelativeLayout` that `bind` received, so callers can attach it wherever the tree belongs.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

/**
 * A view binding class to ease view usage of the layout R.layout.d0
 */
public final class FragmentMyPlaylistContentBinding implements ViewBinding {
    /**
     * Kept private and reached only through `getRoot`, which returns it typed as `RelativeLayout`
     * rather than plain `View`.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is final and set once in the constructor from a lookup that `bind`
     * has already checked for null, so callers can use them without null checks.
     */
    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ImageView ivSep;

    @NonNull
    public final RelativeLayout rlContentData;

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final ToolbarShadowView shadowView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvNoData1;

    @NonNull
    public final TextView tvNoData2;

    @NonNull
    public final TextView tvPlayAll;

    /**
     * Private, so instances come only from `bind` after all eleven lookups succeed; it does no
     * checking of its own.
     */
    private FragmentMyPlaylistContentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivNoData, @NonNull ImageView ivSep,
            @NonNull RelativeLayout rlContentData, @NonNull RelativeLayout rlNoData,
            @NonNull RecyclerView rvContent, @NonNull ToolbarShadowView shadowView,
            @NonNull Toolbar toolbar, @NonNull TextView tvInfo, @NonNull TextView tvNoData1,
            @NonNull TextView tvNoData2, @NonNull TextView tvPlayAll) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.ivSep = ivSep;
        this.rlContentData = rlContentData;
        this.rlNoData = rlNoData;
        this.rvContent = rvContent;
        this.shadowView = shadowView;
        this.toolbar = toolbar;
        this.tvInfo = tvInfo;
        this.tvNoData1 = tvNoData1;
        this.tvNoData2 = tvNoData2;
        this.tvPlayAll = tvPlayAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPlaylistContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflater has no parent to build layout params for, and
        // those declared on the layout's root element are not applied; use the three-argument form
        // when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPlaylistContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` is always false here, even when `attachToParent` is true. The parent is
        // passed only so the root gets layout params that match it, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.d0, parent, false);
        // When `attachToParent` is true the parent must be non-null, otherwise `addView` throws a
        // `NullPointerException` after inflation; `@Nullable` on parent holds only for the false
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional `addView`, so if a view is missing the exception is
        // thrown while the root is already attached to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMyPlaylistContentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // The lookups run in a fixed order, so if both `R.id.r2` and `R.id.A2` are absent only
            // `r2` is reported, because the block is left at the first null.
            id = R.id.ivNoData;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.ivSep;
            ImageView ivSep = ViewBindings.findChildViewById(rootView, id);
            if (ivSep == null) {
                break missingId;
            }

            id = R.id.rlContentData;
            RelativeLayout rlContentData = ViewBindings.findChildViewById(rootView, id);
            if (rlContentData == null) {
                break missingId;
            }

            id = R.id.rlNoData;
            RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
            if (rlNoData == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.shadowView;
            ToolbarShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvNoData1;
            TextView tvNoData1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData1 == null) {
                break missingId;
            }

            id = R.id.tvNoData2;
            TextView tvNoData2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData2 == null) {
                break missingId;
            }

            id = R.id.tvPlayAll;
            TextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayAll == null) {
                break missingId;
            }

            // The cast requires the root itself to be a `RelativeLayout`; a tree with another root
            // type passes all eleven lookups and then fails here with `ClassCastException` instead
            // of the exception below.
            return new FragmentMyPlaylistContentBinding((RelativeLayout) rootView, ivNoData, ivSep,
                    rlContentData, rlNoData, rvContent, shadowView, toolbar, tvInfo, tvNoData1,
                    tvNoData2, tvPlayAll);
        }
        // Reached only through a break, so `id` holds the last id assigned, the one whose lookup
        // came back null; `getResourceName` turns it into its full package:type/entry name and
        // throws `Resources.NotFoundException` for an id that is no known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if the first lookup succeeds and the second fails, `id` is `R.id.A2` and
        // the message ends with that resource's full name, telling the caller which view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
