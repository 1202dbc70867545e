package app.member.observer;

import android.os.Bundle;
import android.view.View;

import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;

/**
 * Handles card clicks in the member video list and keeps the fragment it acts on. The card tap
 * itself is run by z3.ViewCallbacks, which plays the episode through this listener's fragment.
 */
public final class VideoItemClickListener implements MemberCardListView.CardClickListener, MemberCardListView.MoreClickListener
{
    public final MemberFragment fragment;
    public VideoItemClickListener(MemberFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v, MemberCardListView cardListView, int index)
    {
    }

    @Override
    public final void onSubscribeClick(View v, int index)
    {
    }

    @Override
    public final void onMoreClick(View v, MemberCardListView cardListView)
    {
        // The full list goes to the watched-videos page as JSON.
        WatchedVideoFragment watched = new WatchedVideoFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_RECENT_VIDEO_LIST", cardListView.cardList.toString());
        watched.setArguments(args);
        fragment.addFragmentToContainer(watched);
    }
}
