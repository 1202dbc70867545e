package actions;

import android.content.DialogInterface;

import app.common.DialogClickListener;
import app.playcontent.callbacks.PlayContentResponseHandler;

import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelFragment;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelViewModel;
import com.midero.goodtv.util.UrlUtil;

/**
 * Confirm button of the "remove watched channel" dialog. Kind 11: closes the dialog and the swiped
 * row, then asks the server to drop the channel at the tapped position from the watch history.
 */
public final class ChannelDeleteAction implements DialogClickListener.ClickCallback {
    public final Object target;
    public final Object extra;
    public final int kind;

    public ChannelDeleteAction(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, Object tag) {
        WatchedChannelFragment fragment = (WatchedChannelFragment) target;
        WatchedChannelFragment.ChannelViewHolder holder = (WatchedChannelFragment.ChannelViewHolder) extra;
        dialog.dismiss();
        holder.binding.swipeLayout.close(true);
        // The tag is the adapter position of the row to delete.
        int position = (Integer) tag;
        WatchedChannelViewModel viewModel = fragment.viewModel;
        int channelId = fragment.adapter.channels.getItem(position).getId();
        viewModel.request(UrlUtil.createRequestType3(viewModel.getApplication(), UrlUtil.memberRecentChannel, UrlUtil.buildChannelIdParams(viewModel.getApplication(), channelId), true),
                new PlayContentResponseHandler(viewModel, channelId, 2));
    }
}
