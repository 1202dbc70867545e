package app.playcontent.callbacks;

import a2.StringUtils;

import player.model.InfoItem;

import android.text.TextUtils;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import app.api.DeepLink;
import app.api.Playlist;

import app.data.RefDataManager;

import java.util.Locale;

import nd.AvatarPickerDialog;

import app.common.AlertDialogs;

import y2.AnalyticsLogger;

/**
 * Handles the share menu: option 0 shares the channel, option 1 shares the current video or node
 * list; other positions do nothing.
 */
public final class ShareOptionListener implements AvatarPickerDialog.AvatarSelectionListener {
    public final PlayContentFragment fragment;

    public ShareOptionListener(PlayContentFragment playContentFragment) {
        this.fragment = playContentFragment;
    }

    @Override
    public final void onItemSelected(int position, AvatarPickerDialog.AvatarPickerOption avatarPickerOption) {
        // Nothing is shared until a playlist has loaded.
        Playlist playlist = this.fragment.viewModel.playlist.d();
        if (playlist == null) {
            return;
        }
        if (position == 0) {
            PlayContentFragment.shareChannel(this.fragment);
            return;
        }
        if (position != 1) {
            return;
        }
        String shareText = null;
        if (playlist.isNodeList()) {
            AnalyticsLogger.logEvent("分享影片或頻道", AnalyticsLogger.buildParams("頻道影片", "", "", playlist.getName(), playlist.getId()));
            shareText = playlist.getYoutubeUrl();
        } else {
            InfoItem infoItem = this.fragment.viewModel.infoItem.d();
            if (infoItem != null) {
                // Restricted items show a notice instead of being shared.
                if (infoItem.restricted) {
                    AlertDialogs.showMessage(this.fragment.m(), RefDataManager.getInstance().settings.getNotice());
                } else {
                    // Title, subtitle and description are joined with a full-width bar, skipping
                    // empty parts; "A" and "B" give "A｜B".
                    String title = TextUtils.isEmpty(infoItem.title) ? "" : "" + infoItem.title;
                    if (!TextUtils.isEmpty(infoItem.subtitle)) {
                        if (!TextUtils.isEmpty(title)) {
                            title = StringUtils.append(title, "｜");
                        }
                        title = title + infoItem.subtitle;
                    }
                    if (!TextUtils.isEmpty(infoItem.description)) {
                        if (!TextUtils.isEmpty(title)) {
                            title = StringUtils.append(title, "｜");
                        }
                        title = title + infoItem.description;
                    }
                    // The text is the joined title, a space, then the item's share link.
                    shareText = String.format(Locale.getDefault(), "%s %s", title, DeepLink.getShareUrl(infoItem.id));
                    AnalyticsLogger.logEvent("分享影片或頻道", AnalyticsLogger.buildParams("頻道影片", infoItem.title, infoItem.category, playlist.getName(), playlist.getId()));
                }
            } else {
                return;
            }
        }
        // An empty or missing link means nothing is sent.
        if (TextUtils.isEmpty(shareText)) {
            return;
        }
        this.fragment.sendShareIntent(shareText);
    }
}
