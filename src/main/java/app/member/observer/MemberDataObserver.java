/*
 * Updates the member page from LiveData values, with kind choosing the role. Kind 0 treats the
 * value as the logged-in user and switches the page between the logged-in and logged-out layouts.
 * Any other kind treats the value as the recent channel list and fills the channel card list, or
 * hides it when there is nothing to show.
 */
package app.member.observer;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ItemList;
import com.midero.goodtv.dataobj.LoginRespInfo;
import app.common.ImageLoader;
import app.goodtv.tv.R;
import com.midero.goodtv.util.UrlUtil;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;

import org.json.JSONObject;

public final class MemberDataObserver implements Observer
{
    public final MemberFragment fragment;
    public final int kind;

    public MemberDataObserver(MemberFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o)
    {
        switch (this.kind)
        {
            case 0:
                // A null value means no user is logged in and selects the else branch.
                LoginRespInfo data = (LoginRespInfo) o;
                if (data != null)
                {
                    // Login hides the login button and shows both card lists; the list observers
                    // may hide them again when they receive empty data.
                    fragment.setToolbarTitleRes(3);
                    ((CustomActionBtn) fragment.binding.btnLogin).setVisibility(View.GONE);
                    ((MemberCardListView) fragment.binding.videoList).setVisibility(View.VISIBLE);
                    ((MemberCardListView) fragment.binding.channelList).setVisibility(View.VISIBLE);
                    // The same placeholder resource is used in the logged-out branch.
                    ImageLoader.loadImage(fragment.getActivity(), UrlUtil.toAbsoluteUrl(data.getHeadshot()), (RoundedImageView) fragment.binding.ivAvatar, 2131231635);
                    String userName = data.getName();
                    // A null or empty name shows as blank, not as the no-name string used when
                    // logged out.
                    fragment.binding.tvMemberName.setText(TextUtils.isEmpty(userName) ? "" : userName);
                }
                else
                {
                    // The logged-out state hides both lists and resets the name and avatar, so no
                    // earlier user's details stay on screen.
                    fragment.setToolbarTitleRes(-1);
                    ((CustomActionBtn) fragment.binding.btnLogin).setVisibility(View.VISIBLE);
                    ((MemberCardListView) fragment.binding.videoList).setVisibility(View.GONE);
                    ((MemberCardListView) fragment.binding.channelList).setVisibility(View.GONE);
                    fragment.binding.tvMemberName.setText(fragment.getString(R.string.member_no_name));
                    ((RoundedImageView) fragment.binding.ivAvatar).setImageResource(2131231635);
                }
                break;
            default:
                ItemList channelList = (ItemList) o;
                // Null and empty lists both hide the channel card list and leave its earlier
                // settings untouched.
                if (channelList == null || channelList.size() == 0)
                    ((MemberCardListView) fragment.binding.channelList).setVisibility(View.GONE);
                else
                {
                    ((MemberCardListView) fragment.binding.channelList).setVisibility(View.VISIBLE);
                    MemberCardListView listView = (MemberCardListView) fragment.binding.channelList;
                    String title = fragment.getString(R.string.member_channel_list_title);
                    // One listener serves both the more button and the card clicks.
                    ChannelItemClickListener clickListener = new ChannelItemClickListener(fragment);
                    // Card type 2 goes with channelList here, whereas MemberListObserver pairs
                    // type 1 with cardList.
                    listView.cardType = 2;
                    listView.title = title;
                    listView.defaultImageRes = R.drawable.default_image_video;
                    listView.channelList = channelList;
                    listView.moreClickListener = clickListener;
                    listView.cardClickListener = clickListener;
                    // Called only after every field above has been set.
                    listView.updateTitle();
                }
                break;
        }
    }
}
