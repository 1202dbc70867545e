package app.member.observer;

import android.view.View;

import androidx.lifecycle.s_2;

import app.api.ContentList;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;

import java.util.ArrayList;

/**
 * kind 0 replaces the adapter items; other kinds fill the video card list.
 */
public final class MemberListObserver implements s_2
{
    public final MemberFragment fragment;
    public final int kind;
    public MemberListObserver(MemberFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void b(Object o)
    {
        switch(this.kind)
        {
            case 0:
                fragment.adapter.items = (ArrayList)o;
                // The adapter must be told to redraw after its items are replaced.
                fragment.adapter.f();
                break;
            default:
                ContentList videoList = (ContentList)o;
                // Hide the card list when it is null or empty instead of showing an empty section.
                if(videoList == null || videoList.size() == 0)
                    ((MemberCardListView)fragment.binding.videoCardList).setVisibility(View.GONE);
                else
                {
                    ((MemberCardListView)fragment.binding.videoCardList).setVisibility(View.VISIBLE);
                    MemberCardListView listView = (MemberCardListView)fragment.binding.videoCardList;
                    String title = fragment.z(R.string.member_video_list_title);
                    VideoItemClickListener clickListener = new VideoItemClickListener(fragment);
                    // listType 1 marks this as the video list; the channel list uses 2.
                    listView.listType = 1;
                    listView.title = title;
                    listView.defaultImageRes = R.drawable.default_image_video;
                    listView.videoList = videoList;
                    listView.cardClickListener = clickListener;
                    listView.refresh();
                }
                break;
        }
    }
}
