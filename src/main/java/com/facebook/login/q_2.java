/*
 * One of the app's own merged callbacks (R8 placed it in this package; it is not Facebook SDK
 * code). Built with (target, extra, case); each case is one call site. Cases of other areas go in
 * the marked slots.
 */
package com.facebook.login;

import android.content.DialogInterface;
import android.os.Bundle;

import app.api.ContentList;
import app.api.MediaItem;
import app.common.DialogClickListener;
import com.midero.goodtv.ui.common.cardview.SmallCollectionCardView;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoFragment;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistViewModel;
import com.midero.goodtv.util.UrlUtil;

import z3.TaskCallback;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.register.step4.RegisterStep4ViewModel;

public final class q_2 implements BaseFragmentViewModel.ResultCallback, DialogClickListener.ClickCallback,
        SmallCollectionCardView.SmallCollectionCardListener {
    public final Object target;
    public final Object extra;
    public final int kind;

    public q_2(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, Object tag) {
        switch (kind) {
            case 12: {
                // Confirmed removal of a favourite: close the row, then unlike the episode; the
                // episode's row, wherever it then sits, goes once the server agrees (TaskCallback).
                FavoriteVideoFragment fragment = (FavoriteVideoFragment) target;
                FavoriteVideoFragment.FavoriteVideoViewHolder holder = (FavoriteVideoFragment.FavoriteVideoViewHolder) extra;
                dialog.dismiss();
                holder.binding.swipeLayout.close(true);
                int position = (Integer) tag;
                FavoriteVideoViewModel model = fragment.viewModel;
                ContentList list = model.favoriteList.getValue();
                MediaItem item = list.getItem(position);
                model.request(UrlUtil.createRequestType1(model.getApplication(), UrlUtil.recordFavorite,
                        UrlUtil.buildLikeParams(model.getApplication(), item.getEpisodeId(), false), true), new TaskCallback(model, item.getEpisodeId(), list, 0));
                return;
            }
        }
    }

    @Override
    public final void onSelect(int position) {
        switch (kind) {
            case 13: {
                // A playlist card of the grid: open that playlist.
                MyPlaylistFragment fragment = (MyPlaylistFragment) target;
                MyPlaylistViewModel.PlaylistItem item = (MyPlaylistViewModel.PlaylistItem) extra;
                MyPlaylistContentFragment content = new MyPlaylistContentFragment();
                Bundle args = new Bundle();
                args.putString("BUNDLE_KEY_PLAYLIST_INFO", item.playlist.toString());
                content.setArguments(args);
                fragment.addFragmentToContainer(content);
                return;
            }
        }
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (kind) {
            case 15: {
                // Register/signUp: the done message (its dialog returns to login), or the error.
                RegisterStep4ViewModel model = (RegisterStep4ViewModel) target;
                if (response.isSuccess()) {
                    model.nicknameError.postValue(response.getApiMsg());
                } else {
                    model.generalError.postValue(response.getApiMsg());
                }
                return;
            }
        }
    }
}
