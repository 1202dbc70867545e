/*
 * Wraps one inflated sort video card layout so callers reach each child view through a typed final
 * field instead of repeated lookups. The root is a RelativeLayout holding a CardView, three image
 * views, a progress bar and four text views. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves every child id beneath the root in a fixed order and calls the
 * private constructor only when all are present, so no instance exists with a missing view.
 * getRoot returns the same root that bind received.
 */
package com.midero.goodtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.R;

public final class ViewSortVideoCardItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it holds the same object as rlRootView, since bind
     * sets both from the one root it receives.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final ProgressBar pbar;

    /**
     * Found under id T4 beneath the root, so it is a separate child, unlike rlRootView, which is
     * the root itself.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RelativeLayout rlRootView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvProgram;

    @NonNull
    public final TextView tvSpeaker;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so instances come only from bind, which has already checked every child argument
     * against null.
     */
    private ViewSortVideoCardItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvIcon,
            @NonNull ImageView ivIcon, @NonNull ImageView ivPlaying, @NonNull ImageView ivSort,
            @NonNull ProgressBar pbar, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlRootView,
            @NonNull TextView tvDuration, @NonNull TextView tvProgram, @NonNull TextView tvSpeaker,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvIcon = cvIcon;
        this.ivIcon = ivIcon;
        this.ivPlaying = ivPlaying;
        this.ivSort = ivSort;
        this.pbar = pbar;
        this.rlRoot = rlRoot;
        this.rlRootView = rlRootView;
        this.tvDuration = tvDuration;
        this.tvProgram = tvProgram;
        this.tvSpeaker = tvSpeaker;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSortVideoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes from the XML are not applied until some container assigns params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSortVideoCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching would make it return the
        // parent rather than the inflated root that bind needs. The parent still supplies layout
        // params, and attaching happens just below; attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.Q1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSortVideoCardItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the exception.
        int id;
        // The success path returns from inside this block, so falling out of it always means a
        // view was missing. For example, if s0 is found but b2 is not, id still equals R.id.b2
        // when the break runs, and the exception names that resource.
        missingId: {
            id = R.id.cvIcon;
            CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
            if (cvIcon == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.ivPlaying;
            ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
            if (ivPlaying == null) {
                break missingId;
            }
            id = R.id.ivSort;
            ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }
            id = R.id.pbar;
            ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
            if (pbar == null) {
                break missingId;
            }
            id = R.id.rlRoot;
            RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }
            // The root itself serves as rlRootView, so it needs no lookup or null check; the cast
            // throws ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout rlRootView = (RelativeLayout) rootView;

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tvProgram;
            TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
            if (tvProgram == null) {
                break missingId;
            }
            id = R.id.tvSpeaker;
            TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeaker == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only after all ten lookups succeed; the root is cast again for rootView,
            // giving the same object as rlRootView.
            return new ViewSortVideoCardItemBinding((RelativeLayout) rootView, cvIcon, ivIcon, ivPlaying, ivSort, pbar, rlRoot, rlRootView, tvDuration, tvProgram, tvSpeaker, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
