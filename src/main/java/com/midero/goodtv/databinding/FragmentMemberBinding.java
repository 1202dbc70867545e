/*
 * Wraps a RelativeLayout-rooted layout and its 12 required children: a login action button, two
 * MemberCardListView lists, an ImageView and a RoundedImageView, a NestedScrollView with a
 * LinearLayout, a header container, a RecyclerView, the app's Toolbar and two TextViews. Both
 * inflate overloads give their root to bind. bind looks up each child in field order and builds
 * the binding through the private constructor only when all of them exist.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.R;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;

public final class FragmentMemberBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomActionBtn btnLogin;

    /**
     * channelList and videoList are both MemberCardListView under different IDs; exchanging their
     * IDs would compile and swap the two lists.
     */
    @NonNull
    public final MemberCardListView channelList;

    @NonNull
    public final ImageView imageView;

    /**
     * ivAvatar is a RoundedImageView looked up under its own ID, separate from the plain ImageView
     * in imageView.
     */
    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RelativeLayout rlTopHeader;

    @NonNull
    public final RecyclerView rvMenu;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvMemberName;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final MemberCardListView videoList;

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.b0, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or NullPointerException
            // is thrown here.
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
     * The argument order in bind must match this parameter order. The two MemberCardListViews and
     * two TextViews share types, so a swap would not be caught at compile time.
     */
    private FragmentMemberBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomActionBtn btnLogin, @NonNull MemberCardListView channelList,
            @NonNull ImageView imageView, @NonNull RoundedImageView ivAvatar,
            @NonNull LinearLayout llContent, @NonNull NestedScrollView nsvContent,
            @NonNull RelativeLayout rlTopHeader, @NonNull RecyclerView rvMenu,
            @NonNull Toolbar toolbar, @NonNull TextView tvMemberName, @NonNull TextView tvVersion,
            @NonNull MemberCardListView videoList) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.channelList = channelList;
        this.imageView = imageView;
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.nsvContent = nsvContent;
        this.rlTopHeader = rlTopHeader;
        this.rvMenu = rvMenu;
        this.toolbar = toolbar;
        this.tvMemberName = tvMemberName;
        this.tvVersion = tvVersion;
        this.videoList = videoList;
    }

    @NonNull
    public static FragmentMemberBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one aborts with its ID.
        int id;
        // A failed lookup breaks here with id holding that lookup's ID, which is then used for the
        // exception message.
        missingId: {
            // This is the same ID constant that FragmentLoginBinding uses for its btnLogin. The
            // search is limited to this root, so the two layouts do not affect each other.
            id = R.id.btnLogin;
            CustomActionBtn btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.channelList;
            MemberCardListView channelList = ViewBindings.findChildViewById(rootView, id);
            if (channelList == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.nsvContent;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.rlTopHeader;
            RelativeLayout rlTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlTopHeader == null) {
                break missingId;
            }

            id = R.id.rvMenu;
            RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvMenu == null) {
                break missingId;
            }

            // This is the same toolbar ID the other bindings use; it is resolved only inside this
            // root.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvMemberName;
            TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberName == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Last lookup; getting past it guarantees that all 12 children are non-null.
            id = R.id.videoList;
            MemberCardListView videoList = ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeded, so a root of the wrong
            // type surfaces as ClassCastException.
            return new FragmentMemberBinding((RelativeLayout) rootView, btnLogin, channelList,
                    imageView, ivAvatar, llContent, nsvContent, rlTopHeader, rvMenu, toolbar,
                    tvMemberName, tvVersion, videoList);
        }
        // Converts the failed ID into its readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
