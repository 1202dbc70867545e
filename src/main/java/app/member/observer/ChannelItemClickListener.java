package app.member.observer;

import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;

/**
 * Handles the more button in the member channel list and keeps the fragment it acts on.
 */
public final class ChannelItemClickListener implements MemberCardListView.MoreClickListener
{
    public final MemberFragment fragment;
    public ChannelItemClickListener(MemberFragment fragment)
    {
        this.fragment = fragment;
    }
}
