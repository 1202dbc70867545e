/*
 * Handles the member page's channel card list: the more button opens the watched-channels page
 * with the list passed along, and a subscribe click opens the play page of the chosen channel.
 * Both act on the MemberFragment given at construction.
 */
package app.member.observer;

import android.os.Bundle;
import android.view.View;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelFragment;

public final class ChannelItemClickListener implements MemberCardListView.MoreClickListener, MemberCardListView.CardClickListener
{
    public final MemberFragment fragment;
    public ChannelItemClickListener(MemberFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onMoreClick(View v, MemberCardListView cardListView)
    {
        // The full list goes to the watched-channels page as JSON.
        WatchedChannelFragment watched = new WatchedChannelFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_RECENT_CHANNEL_LIST", cardListView.channelList.toString());
        watched.setArguments(args);
        fragment.addFragmentToContainer(watched);
    }

    @Override
    public final void onClick(View v, MemberCardListView cardListView, int index)
    {
    }

    @Override
    public final void onSubscribeClick(View v, int index)
    {
        // The list is read from the fragment's binding rather than passed in, and index must be a
        // valid position in it.
        MemberCardListView listView = fragment.binding.channelList;
        // replaceFragment swaps the current page out, whereas onMoreClick adds the watched page to
        // the container.
        fragment.replaceFragment(PlayContentFragment.newChannelInstance(listView.channelList.getItem(index).getId()));
    }
}
