/*
 * Wraps a RelativeLayout-rooted layout holding a content RecyclerView, a Toolbar with a
 * ToolbarShadowView, and a set of no-data views: an image, a RelativeLayout and two TextViews.
 * Both inflate overloads give their root to bind. bind finds all seven children in field order and
 * builds the binding through the private constructor. Nothing here changes visibility or content,
 * so switching between the list and the no-data views happens outside this type.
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

public final class FragmentMyPlaylistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNoData;

    /**
     * rlNoData is bound as its own field next to ivNoData, tvNoData1 and tvNoData2, so each can be
     * changed independently.
     */
    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final ToolbarShadowView shadowView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * tvNoData1 and tvNoData2 share a type but use distinct IDs, so swapping their lookups
     * compiles and exchanges the two texts.
     */
    @NonNull
    public final TextView tvNoData1;

    @NonNull
    public final TextView tvNoData2;

    @NonNull
    public static FragmentMyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false; the parent only contributes layout parameters, and
        // attaching happens below.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * bind passes its arguments in this order. tvNoData1 and tvNoData2 share a type, so swapping
     * them would compile unnoticed.
     */
    private FragmentMyPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
            @NonNull RelativeLayout rlNoData, @NonNull RecyclerView rvContent,
            @NonNull ToolbarShadowView shadowView, @NonNull Toolbar toolbar,
            @NonNull TextView tvNoData1, @NonNull TextView tvNoData2) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.rlNoData = rlNoData;
        this.rvContent = rvContent;
        this.shadowView = shadowView;
        this.toolbar = toolbar;
        this.tvNoData1 = tvNoData1;
        this.tvNoData2 = tvNoData2;
    }

    @NonNull
    public static FragmentMyPlaylistBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its ID.
        int id;
        // Any failed lookup breaks out of this block to the throw statement, with id holding that
        // lookup's ID.
        missingId: {
            id = R.id.ivNoData;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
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

            // The toolbar ID is shared with the login and member bindings; the search is confined
            // to this root.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNoData1;
            TextView tvNoData1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData1 == null) {
                break missingId;
            }

            // Last lookup; getting past it means all seven children are non-null.
            id = R.id.tvNoData2;
            TextView tvNoData2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData2 == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only after every child has been found, so a root
            // of the wrong type gives ClassCastException.
            return new FragmentMyPlaylistBinding((RelativeLayout) rootView, ivNoData, rlNoData,
                    rvContent, shadowView, toolbar, tvNoData1, tvNoData2);
        }
        // Resolves the failed numeric ID into its resource name, so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
