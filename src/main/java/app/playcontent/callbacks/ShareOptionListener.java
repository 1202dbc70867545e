/*
 * Handles the share menu on the player screen once a playlist is loaded. Option 0 hands off to the
 * fragment's channel share. Option 1 builds share text for the current video, logs an analytics
 * event and passes the text to the fragment's share intent. Node lists share their YouTube URL.
 * Other playlists build the text from the current info item, unless that item is restricted, in
 * which case a message dialog is shown instead.
 */
package app.playcontent.callbacks;

import player.model.InfoItem;

import android.text.TextUtils;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import app.goodtv.tv.R;
import com.midero.goodtv.AppDefine;
import app.api.Playlist;

import java.util.Locale;

import com.midero.goodtv.ui.common.dialog.AvatarPickerDialog;

import com.midero.goodtv.util.AlertDialogUtil;

import com.midero.goodtv.util.FAUtil;

public final class ShareOptionListener implements AvatarPickerDialog.OnOptionClickListener {
    public final PlayContentFragment fragment;

    public ShareOptionListener(PlayContentFragment playContentFragment) {
        this.fragment = playContentFragment;
    }

    @Override
    public final void onOptionClick(int position, AvatarPickerDialog.AvatarPickerOption avatarPickerOption) {
        Playlist playlist = this.fragment.viewModel.playlistLiveData.getValue();
        if (playlist == null) {
            return;
        }
        // Any position other than 0 or 1 does nothing, and so does any position while no playlist
        // is loaded.
        if (position == 0) {
            PlayContentFragment.shareChannel(this.fragment);
            return;
        }
        if (position != 1) {
            return;
        }
        String shareText = null;
        if (playlist.isNodeList()) {
            FAUtil.logEvent("分享影片或頻道", FAUtil.buildShareBundle("頻道影片", "", "", playlist.getName(), playlist.getId()));
            shareText = playlist.getYoutubeUrl();
        } else {
            InfoItem infoItem = this.fragment.viewModel.infoLiveData.getValue();
            if (infoItem != null) {
                if (infoItem.restricted) {
                    AlertDialogUtil.createMessageDialog(this.fragment.requireContext(), this.fragment.getString(R.string.alert_dialog_add_to_playlist_vod_disabled)).show();
                } else {
                    // Title, subtitle and description are joined with a full-width bar, and empty
                    // parts are skipped. For example, title "A", no subtitle and description "C"
                    // give "A｜C".
                    String title = TextUtils.isEmpty(infoItem.title) ? "" : "" + infoItem.title;
                    if (!TextUtils.isEmpty(infoItem.subtitle)) {
                        if (!TextUtils.isEmpty(title)) {
                            title = title + "｜";
                        }
                        title = title + infoItem.subtitle;
                    }
                    if (!TextUtils.isEmpty(infoItem.description)) {
                        if (!TextUtils.isEmpty(title)) {
                            title = title + "｜";
                        }
                        title = title + infoItem.description;
                    }
                    // The text is the joined title, a space, and then a link built from
                    // AppDefine.SHARE_HOST, the path watch and an episode query set to the info
                    // id, so id 7 ends in watch?episode=7. Locale.US keeps the id in ASCII digits.
                    shareText = String.format(Locale.getDefault(), "%s %s", title, String.format(Locale.US, "https://%s/%s?%s=%d", AppDefine.SHARE_HOST, "watch", "episode", infoItem.id));
                    FAUtil.logEvent("分享影片或頻道", FAUtil.buildShareBundle("頻道影片", infoItem.title, infoItem.category, playlist.getName(), playlist.getId()));
                }
            } else {
                return;
            }
        }
        // A restricted item or an empty YouTube URL leaves the text empty, so no share intent is
        // sent.
        if (TextUtils.isEmpty(shareText)) {
            return;
        }
        this.fragment.sendShareIntent(shareText);
    }
}
