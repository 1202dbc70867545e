/*
 * Handles taps on a playlist's extended-watch tags by looking up the tag's content entry by
 * position. Type 4 entries either open a valid URL in an external viewer or are parsed as a deep
 * link. The link then plays a channel, stream or episode, or shows a program, topic or speaker
 * page through the fragment's view model. Type 5 entries store the keyword in shared search state
 * and open home tab 3. Each tap, whatever its type, is logged as an analytics event built from the
 * tag text.
 */
package ui.livecontent.actions;

import android.content.Intent;
import android.net.Uri;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;

import com.midero.goodtv.util.InfoUtil;

import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.TagDataManager;

import app.api.Content;
import app.api.DeepLink;
import app.api.Playlist;
import app.api.Speaker;

public final class TagClickListener implements CustomTagView.OnTagClickListener {
    public final NetworkLiveContentFragment fragment;
    public final Playlist tagSource;

    @Override
    public final void onTagClick(int position, String tag, boolean selected) {
        NetworkLiveContentFragment fragment2;
        // The position indexes the playlist's extended content, so it must match the order the
        // tags were built in.
        Content tagData = tagSource.getExtend(position);
        if (tagData.getType() == 4) {
            String url = tagData.getUrl();
            // A valid URL goes to ACTION_VIEW; if no app handles it, startActivity throws
            // ActivityNotFoundException.
            if (InfoUtil.isValidUrl(url)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                fragment.startActivity(intent);
            } else {
                // Strings that are not valid URLs are passed through buildUrl before being parsed
                // as a deep link.
                DeepLink link = new DeepLink(DeepLink.buildUrl(url));
                fragment2 = fragment;
                if (link.isTvChannel()) {
                    fragment2.viewModel.playChannel(link.channelNumber());
                } else if (link.isStream()) {
                    // Stream links use play mode 4 and pass only the channel parameter; the other
                    // numeric arguments stay 0.
                    fragment2.viewModel.startPlay(4, 0, 0, 0, 0, link.channelParam(), null, 0, -1);
                } else if (link.isWatch()) {
                    int typeId = link.typeId();
                    int seriesId = link.seriesId();
                    // Type 5, type 0 or a missing series id fall back to a lookup by episode
                    // number; for example type 2 with series 7 instead calls startPlay(3, episode,
                    // 2, 7, ...).
                    if (typeId == 5 || typeId == 0 || seriesId == 0) {
                        fragment2.viewModel.playProgramById(link.episodeNumber());
                    } else {
                        fragment2.viewModel.startPlay(3, link.episodeNumber(), typeId, seriesId, 0, 0, null, 0, -1);
                    }
                } else {
                    // Only sections 4, 5 and 6 navigate (program node, topic result, speaker
                    // result); any other section does nothing.
                    int section = link.section;
                    if ((section == 4) == true) {
                        fragment2.viewModel.setFragment(ProgramContentFragment.newNodeInstance(link.searchId));
                    } else if ((section == 5) == true) {
                        int topicId = link.searchId;
                        fragment2.viewModel.setFragment(TopicResultFragment.newInstance(topicId, TagDataManager.getInstance().data.getTagNameByTagID(topicId), null));
                    } else if ((section == 6) == true) {
                        // An unknown speaker id returns null and leaves the current page
                        // unchanged.
                        Speaker speaker = SpeakerDataManager.getInstance().getSpeaker(link.searchId);
                        if (speaker != null) {
                            fragment2.viewModel.setFragment(SpeakerResultFragment.newInstance(speaker));
                        }
                    }
                }
            }
        } else if (tagData.getType() == 5) {
            // The keyword is stored before the tab switch so it is already set when tab 3 opens.
            CommonDataManager.getInstance().searchKeyword = tagData.getKeyword();
            fragment2 = fragment;
            ((com.midero.goodtv.ui.base.BaseActivity) fragment2.requireActivity()).openHomeTab(3, false, true);
        }
        FAUtil.logEvent("延伸觀看鈕", FAUtil.buildExtendedWatchBundle(tag));
    }

    public TagClickListener(NetworkLiveContentFragment fragment, Playlist tagSource) {
        this.fragment = fragment;
        this.tagSource = tagSource;
    }
}
