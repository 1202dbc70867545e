/*
 * Binds the child views of one inflated layout to typed fields, with the root itself exposed a
 * second time as bottomSheetNetworkPlaylist. Creation always runs through bind, either directly or
 * through the inflate overloads, which inflate the layout, optionally attach it and then bind it.
 * bind first takes the root as its own field, then resolves eight children one after another. It
 * stops at the first lookup that returns null and throws with that id's resource name. All
 * references are final, so a binding never changes which views it points to after construction.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewNetworkContentPlaylistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, because bind assigns the root itself here rather than
     * looking up a child.
     */
    @NonNull
    public final LinearLayout bottomSheetNetworkPlaylist;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llFunction;

    @NonNull
    public final RelativeLayout llPlaylistheader;

    @NonNull
    public final RelativeLayout rlAddToBtn;

    @NonNull
    public final RelativeLayout rlShareBtn;

    @NonNull
    public final RecyclerView rvPlaylist;

    @NonNull
    public final TextView tvAddTo;

    @NonNull
    public final TextView tvChannelTitle;

    @NonNull
    public final TextView tvShare;

    /**
     * The root arrives twice, as rootView and as bottomSheetNetworkPlaylist; bind always passes
     * the same view for both.
     */
    private ViewNetworkContentPlaylistBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetNetworkPlaylist, @NonNull ImageView ivClose,
            @NonNull LinearLayout llFunction, @NonNull RelativeLayout llPlaylistheader,
            @NonNull RelativeLayout rlAddToBtn, @NonNull RelativeLayout rlShareBtn,
            @NonNull RecyclerView rvPlaylist, @NonNull TextView tvAddTo,
            @NonNull TextView tvChannelTitle, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.bottomSheetNetworkPlaylist = bottomSheetNetworkPlaylist;
        this.ivClose = ivClose;
        this.llFunction = llFunction;
        this.llPlaylistheader = llPlaylistheader;
        this.rlAddToBtn = rlAddToBtn;
        this.rlShareBtn = rlShareBtn;
        this.rvPlaylist = rvPlaylist;
        this.tvAddTo = tvAddTo;
        this.tvChannelTitle = tvChannelTitle;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNetworkContentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNetworkContentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the returned view is the layout's root; if the inflater attached it,
        // the parent would come back instead and the casts in bind would be applied to the wrong
        // view.
        View root = inflater.inflate(R.layout.x1, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNetworkContentPlaylistBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break leaves this block with id set to the lookup that returned null; the root
        // assignment just below has no lookup and cannot break.
        missingId: {
            // No lookup is needed because the field is the root, but this cast throws
            // ClassCastException if the root is not a LinearLayout, before any lookup runs.
            LinearLayout bottomSheetNetworkPlaylist = (LinearLayout) rootView;

            // Lookups run in this order; for example, if the close icon and function row are found
            // but the header is not, id is R.id.v3 when the block exits.
            id = R.id.M1;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.n3;
            LinearLayout llFunction = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFunction == null) {
                break missingId;
            }

            id = R.id.v3;
            RelativeLayout llPlaylistheader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPlaylistheader == null) {
                break missingId;
            }

            id = R.id.t4;
            RelativeLayout rlAddToBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlAddToBtn == null) {
                break missingId;
            }

            id = R.id.Y4;
            RelativeLayout rlShareBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShareBtn == null) {
                break missingId;
            }

            id = R.id.D5;
            RecyclerView rvPlaylist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPlaylist == null) {
                break missingId;
            }

            id = R.id.w6;
            TextView tvAddTo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddTo == null) {
                break missingId;
            }

            id = R.id.M6;
            TextView tvChannelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChannelTitle == null) {
                break missingId;
            }

            id = R.id.w8;
            TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The root is cast again here and passed for both the private root and the public
            // bottom-sheet field.
            return new ViewNetworkContentPlaylistBinding((LinearLayout) rootView,
                    bottomSheetNetworkPlaylist, ivClose, llFunction, llPlaylistheader, rlAddToBtn,
                    rlShareBtn, rvPlaylist, tvAddTo, tvChannelTitle, tvShare);
        }
        // id is always the failed lookup's id here, because every path into this line comes from a
        // break right after a null check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
