/*
 * Wraps one inflated layout in an object whose fields point straight at its child views, so
 * callers reach them without repeated lookups. Both inflate methods end in bind, and callers that
 * already have a root view can call bind directly. bind resolves five child ids in a fixed order
 * and builds the object only when every lookup returns a view. Otherwise it throws, naming the
 * first id that failed. The root is held privately and handed out by getRoot, while the children
 * are public final fields set once in the constructor.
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

/**
 * The constructor is private and only bind calls it, so an instance exists only when all five
 * child views were found.
 */
public final class ViewMemberCardListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSep;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvMore;

    private ViewMemberCardListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSep,
            @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvContent,
            @NonNull TextView tvContentTitle, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.ivSep = ivSep;
        this.rlRoot = rlRoot;
        this.rvContent = rvContent;
        this.tvContentTitle = tvContentTitle;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMemberCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToParent false, the root comes back detached and the caller
        // must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMemberCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so that bind receives the inflated root and not the parent, which
        // the inflater would return if it attached the view itself; attaching is done by the next
        // step instead.
        View root = inflater.inflate(R.layout.u1, parent, false);
        // A caller passing true must also pass a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMemberCardListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any null result breaks out of this block with id still holding the id that failed; for
        // example, if the third lookup returns null, id is R.id.w5 and the error names that
        // resource.
        missingId: {
            id = R.id.ivSep;
            ImageView ivSep = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSep == null) {
                break missingId;
            }

            id = R.id.rlRoot;
            RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }

            id = R.id.rvContent;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tvContentTitle;
            TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContentTitle == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new ViewMemberCardListBinding((RelativeLayout) rootView, ivSep, rlRoot,
                    rvContent, tvContentTitle, tvMore);
        }
        // Reached only through a break, so id always holds the failed lookup's id, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
