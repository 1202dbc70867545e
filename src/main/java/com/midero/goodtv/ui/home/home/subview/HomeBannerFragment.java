/*
 * Shows one home banner image and turns a tap on it into navigation. onCreateView reads a
 * serialized banner string from the arguments under BUNDLE_KEY_BANNER_INFO and parses it into the
 * ContentLink held in bannerData. It then inflates the layout and loads the banner image. A tap on
 * the root opens an episode, playlist or channel player, or an external URL, depending on the
 * banner's kind, and then logs an analytics event. handleMediaItem does the same kind of
 * navigation for ActionCmd events by parsing the event data as a ContentLink.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ContentLink;
import com.midero.goodtv.dataobj.ActionCmd;
import app.common.ImageLoader;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.databinding.FragmentHomeBannerBinding;
import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.LogUtil;

/**
 * 用於首頁顯示banner, 只顯示圖片
 */
public class HomeBannerFragment extends BaseFragment {

    /**
     * Set in onCreateView; its root is the view this fragment returns.
     */
    public FragmentHomeBannerBinding binding = null;
    /**
     * Stays null when the argument is missing or empty; a null banner shows no image and ignores
     * taps.
     */
    public ContentLink bannerData = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());
        String sourceData = null;
        if (this.getArguments() != null) {
            sourceData = this.getArguments().getString("BUNDLE_KEY_BANNER_INFO", null);
        }
        // Assigned only for a non-empty string, so a value parsed on an earlier call is kept when
        // the argument is empty.
        if (!TextUtils.isEmpty(sourceData)) {
            this.bannerData = new ContentLink(sourceData);
        }
        this.binding = FragmentHomeBannerBinding.inflate(inflater, container, false);
        RelativeLayout rlRoot = (RelativeLayout) binding.rlRoot;
        // The fragment itself is the listener, so taps arrive in onClick under the rl_root id.
        rlRoot.setOnClickListener(this);

        ImageView imageView = (ImageView) binding.ivBanner;
        if (bannerData != null) {
            // The image path is made absolute before loading, and requireActivity needs the
            // fragment to be attached at this point.
            ImageLoader.loadBannerImage(this.requireActivity(), UrlUtil.toAbsoluteUrl(bannerData.getImg()), imageView);
        }

        return binding.getRoot();
    }

    @Override
    public void handleMediaItem(ActionCmd event) {
        // The base class sees the event first; the branches below are tested in the order video,
        // channel, playlist, and at most one of them runs.
        super.handleMediaItem(event);
        if (event.isNavigateVideo()) {
            String cmd = event.getData();
            // An empty command leaves the current screen in place instead of parsing an empty
            // link.
            if (TextUtils.isEmpty(cmd)) return;
            ContentLink link = new ContentLink(cmd);
            BaseFragment frag = PlayContentFragment.newEpisodeInstance(link.getEpisodeId());
            replaceFragment(frag);
        } else if (event.isNavigateChannel()) {
            String cmd = event.getData();
            if (TextUtils.isEmpty(cmd)) return;
            ContentLink link = new ContentLink(cmd);
            BaseFragment frag = PlayContentFragment.newChannelInstance(link.getChannelId());
            replaceFragment(frag);
        } else if (event.isNavigatePlaylist()) {
            String cmd = event.getData();
            if (TextUtils.isEmpty(cmd)) return;
            ContentLink link = new ContentLink(cmd);
            // Same parse-and-replace step as the two branches above, using the playlist id of the
            // parsed link.
            BaseFragment frag = PlayContentFragment.newPlaylistInstance(3, link.getPlaylistId());
            replaceFragment(frag);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_root:
                if (bannerData != null) {
                    BaseFragment frag = null;
                    // Kinds are tested in the order program, playlist, channel, URL; a banner that
                    // matches none of them navigates nowhere but is still logged below.
                    if (bannerData.isProgram()) {
                        frag = PlayContentFragment.newEpisodeInstance(bannerData.getEpisodeId());
                        replaceFragment(frag);
                    } else if (bannerData.isPlaylist()) {
                        frag = PlayContentFragment.newPlaylistInstance(3, bannerData.getPlaylistId());
                        replaceFragment(frag);
                    } else if (bannerData.isChannel()) {
                        frag = PlayContentFragment.newChannelInstance(bannerData.getChannelId());
                        replaceFragment(frag);
                    } else if (bannerData.isUrl()) {
                        openExternalUrl(bannerData.getUrl());
                    }

                    // Logged after navigation for every tapped banner that has data. Ids that do
                    // not fit the banner's kind become -1 or an empty string, so a channel banner
                    // with id 12 logs channel 12, episode "" and playlist -1.
                    FAUtil.logEvent("首頁banner",
                        FAUtil.buildBannerBundle(
                            bannerData.getName(), // banner 名稱
                            bannerData.getTypeLabel(),
                            bannerData.getTitle(),
                            bannerData.isChannel() ? bannerData.getChannelId() : -1, // banner 頻道 id
                            bannerData.isProgram() ? bannerData.getEpisodeIdPms() : "", // banner episode PmsId
                            bannerData.isPlaylist() ? bannerData.getPlaylistId() : -1 // banner playlist id
                        )
                    );
                }
                break;
        }
    }

}
