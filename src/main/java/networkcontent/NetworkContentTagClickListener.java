/*
 * Handles a tag click on a NetworkContentFragment by taking the playlist's extended entry at the
 * clicked index and acting on its type. Type 4 opens a valid URL in an external viewer. Otherwise
 * it parses the URL as a DeepLink and, through the fragment's view model, plays a channel, stream
 * or episode, or shows a program, topic or speaker page. Type 5 stores the keyword in
 * CommonDataManager and opens home tab 3. Every click, whatever the type, is then logged with the
 * tag text.
 */
package networkcontent;

import android.content.Intent;
import android.net.Uri;

import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;

import app.api.Content;
import app.api.DeepLink;
import app.api.Playlist;
import app.api.Speaker;

import com.midero.goodtv.util.InfoUtil;

import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.TagDataManager;

import com.midero.goodtv.util.FAUtil;

public final class NetworkContentTagClickListener implements CustomTagView.OnTagClickListener {
    public final NetworkContentFragment fragment;
    public final Playlist playlist;

    public NetworkContentTagClickListener(NetworkContentFragment networkContentFragment, Playlist playlist) {
        this.fragment = networkContentFragment;
        this.playlist = playlist;
    }

    @Override
    public final void onTagClick(int i, String str, boolean selected) {
        Playlist playlist = this.playlist;
        NetworkContentFragment networkContentFragment = this.fragment;
        // The tag index doubles as the index into the playlist's extended entries.
        Content extend = playlist.getExtend(i);
        // Only types 4 and 5 act; any other type reaches just the logging at the end.
        if (extend.getType() == 4) {
            String url = extend.getUrl();
            if (InfoUtil.isValidUrl(url)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                networkContentFragment.startActivity(intent);
            } else {
                // Not a web address: handle it as an in-app deep link
                DeepLink deepLink = new DeepLink(DeepLink.buildUrl(url));
                if (deepLink.isTvChannel()) {
                    networkContentFragment.viewModel.playChannel(deepLink.channelNumber());
                } else if (deepLink.isStream()) {
                    // Streams play in mode 4, keyed only by the deep link's channel parameter,
                    // with every numeric id zero.
                    networkContentFragment.viewModel.startPlay(4, 0, 0, 0, 0, deepLink.channelParam(), null, 0, -1);
                } else if (deepLink.isWatch()) {
                    int typeId = deepLink.typeId();
                    int seriesId = deepLink.seriesId();
                    // Type 5, a zero type or a zero series falls back to playing by episode number
                    // alone. For example, typeId 2 with seriesId 7 uses startPlay mode 3 with the
                    // episode, type and series ids.
                    if (typeId == 5 || typeId == 0 || seriesId == 0) {
                        networkContentFragment.viewModel.playProgramById(deepLink.episodeNumber());
                    } else {
                        networkContentFragment.viewModel.startPlay(3, deepLink.episodeNumber(), typeId, seriesId, 0, 0, null, 0, -1);
                    }
                } else if (deepLink.section == 4) {
                    networkContentFragment.viewModel.setFragment(ProgramContentFragment.newNodeInstance(deepLink.searchId));
                } else if (deepLink.section == 5) {
                    // The topic title is taken from TagDataManager using the same searchId as the
                    // tag id.
                    networkContentFragment.viewModel.setFragment(TopicResultFragment.newInstance(deepLink.searchId, TagDataManager.getInstance().data.getTagNameByTagID(deepLink.searchId), null));
                } else if (deepLink.section == 6) {
                    Speaker speaker = SpeakerDataManager.getInstance().getSpeaker(deepLink.searchId);
                    // An unknown speaker id opens no page, but the click is still logged below.
                    if (speaker != null) {
                        networkContentFragment.viewModel.setFragment(SpeakerResultFragment.newInstance(speaker));
                    }
                }
            }
        } else if (extend.getType() == 5) {
            // The keyword is left in CommonDataManager for the opened home tab to read; the two
            // flags are passed as false and true.
            CommonDataManager.getInstance().searchKeyword = extend.getKeyword();
            ((com.midero.goodtv.ui.base.BaseActivity) networkContentFragment.requireActivity()).openHomeTab(3, false, true);
        }
        // Logged after the branches, so failed or no-op clicks are recorded too.
        FAUtil.logEvent("延伸觀看鈕", FAUtil.buildExtendedWatchBundle(str));
    }
}
