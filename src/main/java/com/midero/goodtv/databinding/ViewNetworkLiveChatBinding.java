/*
 * Gives typed access to a chat panel's views: the root layout, which is also exposed as
 * bottomSheetNetworkLiveChat, and nine children found under it. These include a MsgInputView from
 * the app's own UI package and a divider held as a plain View. Both inflate overloads finish in
 * bind, which fills the fields in a fixed order. bind returns a binding only when every lookup
 * succeeds and otherwise throws, naming the first missing id. Several ids here are shared with
 * ViewNetworkContentPlaylistBinding, but each binding searches only under its own root, so the two
 * never mix views.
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
import com.midero.goodtv.ui.common.msginput.MsgInputView;

public final class ViewNetworkLiveChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind assigns the root here instead of searching for a child.
     */
    @NonNull
    public final LinearLayout bottomSheetNetworkLiveChat;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout llPlaylistheader;

    /**
     * Typed as the app's MsgInputView, so bind's cast fails if the view at that id is of another
     * class.
     */
    @NonNull
    public final MsgInputView msgInputView;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final RelativeLayout rlShareBtn;

    @NonNull
    public final RecyclerView rvChatRoom;

    @NonNull
    public final TextView tvChannelTitle;

    @NonNull
    public final TextView tvShare;

    /**
     * Kept as a plain View, so its lookup needs no cast and any view type at that id is accepted.
     */
    @NonNull
    public final View vHeaderDiv;

    /**
     * Private, so only bind creates instances, and it passes the root for both rootView and
     * bottomSheetNetworkLiveChat.
     */
    private ViewNetworkLiveChatBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomSheetNetworkLiveChat, @NonNull ImageView ivClose,
            @NonNull RelativeLayout llPlaylistheader, @NonNull MsgInputView msgInputView,
            @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlShareBtn,
            @NonNull RecyclerView rvChatRoom, @NonNull TextView tvChannelTitle,
            @NonNull TextView tvShare, @NonNull View vHeaderDiv) {
        this.rootView = rootView;
        this.bottomSheetNetworkLiveChat = bottomSheetNetworkLiveChat;
        this.ivClose = ivClose;
        this.llPlaylistheader = llPlaylistheader;
        this.msgInputView = msgInputView;
        this.rlShare = rlShare;
        this.rlShareBtn = rlShareBtn;
        this.rvChatRoom = rvChatRoom;
        this.tvChannelTitle = tvChannelTitle;
        this.tvShare = tvShare;
        this.vHeaderDiv = vHeaderDiv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNetworkLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, which suits callers that add it to a container themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNetworkLiveChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's root so bind casts the right object;
        // attaching, if wanted, happens next.
        View root = inflater.inflate(R.layout.y1, parent, false);
        // A true flag with a null parent fails at addView, so callers asking to attach must supply
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNetworkLiveChatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any null result jumps past the return to the error lines below, with id left at the
        // failing id; no later lookup runs.
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException here and never reaches the missing-view message.
            LinearLayout bottomSheetNetworkLiveChat = (LinearLayout) rootView;

            // This id and several below are also used by ViewNetworkContentPlaylistBinding for
            // views of the same names.
            id = R.id.M1;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.v3;
            RelativeLayout llPlaylistheader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPlaylistheader == null) {
                break missingId;
            }

            id = R.id.W3;
            // Casting can throw ClassCastException if the view found at this id is not a
            // MsgInputView, which is a different failure from a missing view.
            MsgInputView msgInputView = (MsgInputView) ViewBindings.findChildViewById(rootView, id);
            if (msgInputView == null) {
                break missingId;
            }

            id = R.id.X4;
            RelativeLayout rlShare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShare == null) {
                break missingId;
            }

            id = R.id.Y4;
            RelativeLayout rlShareBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlShareBtn == null) {
                break missingId;
            }

            id = R.id.v5;
            RecyclerView rvChatRoom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvChatRoom == null) {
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

            id = R.id.o9;
            // The raw lookup result is used as-is because the field type is View.
            View vHeaderDiv = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderDiv == null) {
                break missingId;
            }

            // The root is cast a second time and passed for both root fields, so the two always
            // refer to one view.
            return new ViewNetworkLiveChatBinding((LinearLayout) rootView,
                    bottomSheetNetworkLiveChat, ivClose, llPlaylistheader, msgInputView, rlShare,
                    rlShareBtn, rvChatRoom, tvChannelTitle, tvShare, vHeaderDiv);
        }
        // For example, a null divider leaves id as R.id.o9, and its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
