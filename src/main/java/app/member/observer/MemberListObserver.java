/*
 * Feeds LiveData values into the member page, with kind choosing the role. Kind 0 replaces the
 * menu adapter's items and refreshes it. Any other kind fills the watched-video card list, or
 * hides it when the list is null or empty, and a VideoItemClickListener then handles both the card
 * and more clicks of that list.
 */
package app.member.observer;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ContentList;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;

import java.util.ArrayList;

public final class MemberListObserver implements Observer
{
    public final MemberFragment fragment;
    public final int kind;
    public MemberListObserver(MemberFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o)
    {
        switch(this.kind)
        {
            case 0:
                // The value itself becomes the adapter's list, cast without checking its element
                // type, and notifyDataSetChanged then redraws every row.
                fragment.menuAdapter.menuItems = (ArrayList)o;
                fragment.menuAdapter.notifyDataSetChanged();
                break;
            default:
                ContentList videoList = (ContentList)o;
                // Null and empty both hide the list, and its earlier settings stay as they were.
                if(videoList == null || videoList.size() == 0)
                    ((MemberCardListView)fragment.binding.videoList).setVisibility(View.GONE);
                else
                {
                    ((MemberCardListView)fragment.binding.videoList).setVisibility(View.VISIBLE);
                    MemberCardListView listView = (MemberCardListView)fragment.binding.videoList;
                    String title = fragment.getString(R.string.member_video_list_title);
                    VideoItemClickListener clickListener = new VideoItemClickListener(fragment);
                    // Card type 1 goes with cardList, while the channel list uses type 2 with
                    // channelList.
                    listView.cardType = 1;
                    listView.title = title;
                    listView.defaultImageRes = R.drawable.default_image_video;
                    listView.cardList = videoList;
                    listView.cardClickListener = clickListener;
                    listView.moreClickListener = clickListener;
                    listView.updateTitle();
                }
                break;
        }
    }
}
