package app.member.observer;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.s_2;

import app.api.ItemList;
import app.api.NamedPayload;
import app.common.ImageLoader;
import app.goodtv.tv.R;
import app.net.ApiHelper;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;

import org.json.JSONObject;

/**
 * kind 0 renders the member profile from a NamedPayload, where null means logged out; other kinds
 * render the channel list.
 */
public final class MemberDataObserver implements s_2
{
    public final MemberFragment fragment;
    public final int kind;

    public MemberDataObserver(MemberFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void b(Object o)
    {
        switch (this.kind)
        {
            case 0:
                NamedPayload data = (NamedPayload) o;
                if (data != null)
                {
                    // Logged-in state: hide the login button and show both card lists.
                    fragment.setToolbarTitleRes(3);
                    ((CustomActionBtn) fragment.binding.loginButton).setVisibility(View.GONE);
                    ((MemberCardListView) fragment.binding.videoCardList).setVisibility(View.VISIBLE);
                    ((MemberCardListView) fragment.binding.channelCardList).setVisibility(View.VISIBLE);
                    JSONObject json = data.json;
                    // A missing headshot field passes null to getImageUrl; the same placeholder
                    // resource is used in the logged-out branch.
                    ImageLoader.loadImage(fragment.j(), ApiHelper.getImageUrl(json != null && !json.isNull("headshot") ? data.json.optString("headshot") : null), (RoundedImageView) fragment.binding.headshotImage, 2131231635);
                    String userName = data.getName();
                    fragment.binding.nameText.setText(TextUtils.isEmpty(userName) ? "" : userName);
                }
                else
                {
                    // Logged-out state: show the login button, hide the lists and reset the name
                    // and headshot.
                    fragment.setToolbarTitleRes(-1);
                    ((CustomActionBtn) fragment.binding.loginButton).setVisibility(View.VISIBLE);
                    ((MemberCardListView) fragment.binding.videoCardList).setVisibility(View.GONE);
                    ((MemberCardListView) fragment.binding.channelCardList).setVisibility(View.GONE);
                    fragment.binding.nameText.setText(fragment.z(R.string.member_no_name));
                    ((RoundedImageView) fragment.binding.headshotImage).setImageResource(2131231635);
                }
                break;
            default:
                ItemList channelList = (ItemList) o;
                // Hide the channel list when it is null or empty.
                if (channelList == null || channelList.size() == 0)
                    ((MemberCardListView) fragment.binding.channelCardList).setVisibility(View.GONE);
                else
                {
                    ((MemberCardListView) fragment.binding.channelCardList).setVisibility(View.VISIBLE);
                    MemberCardListView listView = (MemberCardListView) fragment.binding.channelCardList;
                    String title = fragment.z(R.string.member_channel_list_title);
                    ChannelItemClickListener clickListener = new ChannelItemClickListener(fragment);
                    listView.listType = 2;
                    listView.title = title;
                    listView.defaultImageRes = R.drawable.default_image_video;
                    listView.channelList = channelList;
                    listView.moreClickListener = clickListener;
                    listView.refresh();
                }
                break;
        }
    }
}
