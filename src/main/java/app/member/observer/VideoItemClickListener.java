package app.member.observer;

import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;

/**
 * Handles card clicks in the member video list and keeps the fragment it acts on.
 */
public final class VideoItemClickListener implements MemberCardListView.CardClickListener
{
    public final MemberFragment fragment;
    public VideoItemClickListener(MemberFragment fragment)
    {
        this.fragment = fragment;
    }
}
