/*
 * Routes events from many listener interfaces, including dialog buttons, card and list taps,
 * request results, avatar-picker options and a Firebase task failure, to one class, where the kind
 * chosen at construction picks the branch in onItemClick, onResult, onOptionClick and
 * onButtonClick. target holds the screen or view model each branch acts on and is cast to the type
 * that branch expects. onSelect and onCardClick both forward to onItemClick, onTagClick does
 * nothing, and onFailure ignores kind and always treats target as a ForgetPwdStep2Fragment. Kind
 * 29, built by TaskCallback.onSubmit, falls to the default branch of onResult, which reports the
 * add-to-playlist outcome through the program view model's keyword.
 */
package z3;



import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;
import com.midero.goodtv.ui.home.channel.ChannelRecommandFragment;
import com.midero.goodtv.ui.home.channel.ChannelViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.member.MemberViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.SortVideoActivity;
import com.midero.goodtv.ui.home.member.problemlist.ProblemListItemView;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentViewModel;
import com.midero.goodtv.ui.home.member.setting.SettingFragment;
import com.midero.goodtv.ui.home.member.setting.changepwd.ChangePwdFragment;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;
import com.midero.goodtv.ui.home.program.ProgramViewModel;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentViewModel;



import com.midero.goodtv.dataobj.ResponseData;
import app.api.CategoryList;
import app.api.ChannelCollection;
import app.api.ContentList;
import app.api.EpisodeInfo;
import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import app.api.MediaItem;
import app.api.SelectableOption;


import com.midero.goodtv.manager.ChannelDataManager;

import app.member.observer.VideoItemClickListener;

import app.playlist.PlaylistActionListener;

import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;

import com.midero.goodtv.ui.common.cardview.SmallChannelHomeCardView;
import com.midero.goodtv.ui.common.cardview.SmallVideoCardView;
import com.midero.goodtv.ui.common.cardview.SmallVideoHomeCardView;

import com.midero.goodtv.ui.common.dialog.AvatarPickerDialog;

import app.dispatch2.ResponseCallback;

import app.common.AlertDialogs;
import app.common.DialogClickListener;

import com.midero.goodtv.AppDefine;

import com.midero.goodtv.util.FAUtil;

import home.callbacks.ThemeItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class ViewCallbacks implements DialogClickListener.ClickCallback,
 com.google.android.gms.tasks.OnFailureListener, CustomTagView.OnTagClickListener, SmallVideoCardView.SmallMovieCardListener, SmallVideoHomeCardView.SmallVideoHomeCardListener, SmallChannelHomeCardView.SmallChannelHomeCardViewListener, BaseFragmentViewModel.ResultCallback, AvatarPickerDialog.OnOptionClickListener, ProblemListItemView.ItemClickListener {
    // Selects which callback body an instance runs.
    public final int kind;
    /**
     * Cast without a check in every branch, so a target whose type does not match the kind throws
     * ClassCastException when the event arrives.
     */
    public final Object target;

    /**
     * itemId is a position in the adapter's list: it indexes the program nodes for kind 17 and the
     * card list in the default branch.
     */
    public final void onItemClick(int itemId) {
        switch (kind) {
            case 17:
                TVLiveContentFragment.TvLiveRecommendAdapter refresh = (TVLiveContentFragment.TvLiveRecommendAdapter) target;
                // Kind 17 looks up the program at the tapped position and plays it by its id.
                EpisodeInfo episode = refresh.nodes.getProgramNode(itemId);
                refresh.fragment.viewModel.playProgramById(episode.getId());
                break;
            case 18:
                // Nothing builds this kind any more: the home theme cards go to ThemeItemListener.onVideoItemClick.
                break;
            case 19:
                // Nothing builds this kind any more: HomeCardListView's adapter handles program taps itself.
                break;
            default:
                // Default branch: a member card adapter; nothing happens when its list view has no
                // click listener registered.
                MemberCardListView.CardClickListener a3 = ((MemberCardListView.CardAdapter) target).listView.cardClickListener;
                if (a3 != null) {
                    MediaItem episode1 = ((MemberCardListView.CardAdapter) target).listView.cardList.getItem(itemId);
                    // The registered listener is cast to VideoItemClickListener, because the
                    // branch needs its fragment to navigate.
                    VideoItemClickListener litener = (VideoItemClickListener) a3;
                    BaseFragment fragment = litener.fragment;
                    // Navigation to the episode's play screen comes first, then an analytics event
                    // is logged with the episode's name, id and program name.
                    fragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episode1.getId()));
                    Objects.requireNonNull(litener.fragment);
                    FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle("會員", episode1.getName(), episode1.getEpisodeIdPms(), false, episode1.getProgramName(), null));
                    break;
                } else {
                    break;
                }
        }
    }

    @Override
    public final void onResult(ResponseData result) {
        // Kinds 20, 22, 24 and 28 each serve one view model; every other kind, such as 29, takes
        // the default branch.
        switch (kind) {
            case 20:
                MemberViewModel litener = (MemberViewModel) target;
                Objects.requireNonNull(litener);
                if (result.isSuccess()) {
                    JSONObject jObj = result.getRespBody();
                    if (jObj != null) {
                        // Kind 20 wraps the response's recentEpisodes array in a ContentList; a
                        // failed response posts the API message to errorMessage instead.
                        litener.recentEpisodes.postValue(new ContentList(jObj.optJSONArray("recentEpisodes")));
                        break;
                    } else {
                        // A successful response without a body posts nothing.
                        return;
                    }
                } else {
                    litener.errorMessage.postValue(result.getApiMsg());
                    break;
                }
            case 22:
                MyPlaylistViewModel bundle = (MyPlaylistViewModel) target;
                Objects.requireNonNull(bundle);
                if (result.isSuccess()) {
                    // Kind 22 reloads the whole playlist list after success rather than updating
                    // it locally.
                    bundle.loadPlaylists();
                    break;
                } else {
                    bundle.errorMessage.postValue(result.getApiMsg());
                    break;
                }
            case 24:
                ProblemContentViewModel viewModel = (ProblemContentViewModel) target;
                Objects.requireNonNull(viewModel);
                if (result.isSuccess()) {
                    // Kind 24 reloads the messages after success.
                    viewModel.loadMessage();
                    break;
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                    break;
                }
            case 28:
                ProgramViewModel status = (ProgramViewModel) target;
                Objects.requireNonNull(status);
                if (result.isSuccess()) {
                    JSONObject a = result.getRespBody();
                    if (a != null) {
                        // Kind 28 builds the category list from the whole response body.
                        status.categories.postValue(new CategoryList(a));
                        break;
                    } else {
                        return;
                    }
                } else {
                    status.errorMessage.postValue(result.getApiMsg());
                    break;
                }
            default:
                // Both outcomes go to keyword: success posts the localized add-to-playlist
                // confirmation, failure the API message.
                ProgramContentViewModel resultCallback = (ProgramContentViewModel) target;
                Objects.requireNonNull(resultCallback);
                if (result.isSuccess()) {
                    resultCallback.keyword.postValue(resultCallback.getApplication().getString(R.string.alert_dialog_add_to_playlist_ok));
                    break;
                } else {
                    resultCallback.keyword.postValue(result.getApiMsg());
                    break;
                }
        }
    }

    @Override
    public final void onTagClick(int catId, String name, boolean isSelected) {
        // Nothing builds this callback any more: ChannelRecommandFragment's tag adapter handles taps itself.
    }

    @Override
    public final void onOptionClick(int selMenuIndex, AvatarPickerDialog.AvatarPickerOption itemData) {
        switch (kind) {
            case 21:
                MyPlaylistContentFragment fragment = (MyPlaylistContentFragment) target;
                MyPlaylistContentViewModel viewModel = fragment.viewModel;
                // Option ids: 0 renames the playlist, 1 asks to confirm deletion, 2 opens sorting
                // and 3 shares; each nested branch reads itemData.id again.
                int option = itemData.id;
                Objects.requireNonNull(viewModel);
                if (option == 0) {
                    String title = fragment.viewModel.playlistInfoData.getValue().getName();
                    // The rename dialog is prefilled with the current name, and its submit goes to
                    // a ResponseCallback of kind 15.
                    new AddPlaylistDialog(fragment.getActivity(), R.style.d, fragment.getString(R.string.my_playlist_content_rename_title), title, new ResponseCallback(fragment, 15)).show();
                    break;
                } else {
                    MyPlaylistContentViewModel viewModel2 = fragment.viewModel;
                    int option2 = itemData.id;
                    Objects.requireNonNull(viewModel2);
                    if (option2 == 1) {
                        // The delete title is formatted with the playlist name in the default
                        // locale; the positive action runs through PlaylistActionListener.
                        AlertDialogs.showConfirmDialog(fragment.getActivity(), String.format(Locale.getDefault(), fragment.getString(R.string.my_playlist_content_delete_title), fragment.viewModel.playlistInfoData.getValue().getName()), new DialogClickListener(new PlaylistActionListener(fragment), null), fragment.okDialog);
                        break;
                    } else {
                        MyPlaylistContentViewModel viewModel3 = fragment.viewModel;
                        int option3 = itemData.id;
                        Objects.requireNonNull(viewModel3);
                        if (option3 == 2) {
                            Intent k2 = new Intent(fragment.getActivity(), SortVideoActivity.class);
                            // Both the playlist info and its item list travel as their toString
                            // text; the result comes back to the fragment with request code 6001.
                            k2.putExtra("BUNDLE_KEY_PLAYLIST_INFO", fragment.viewModel.playlistInfoData.getValue().toString());
                            k2.putExtra("BUNDLE_KEY_PLAYLIST_DETAIL_INFO", fragment.viewModel.playlistItemsData.getValue().toString());
                            fragment.startActivityForResult(k2, 6001);
                            break;
                        } else {
                            MyPlaylistContentViewModel viewModel4 = fragment.viewModel;
                            int option4 = itemData.id;
                            Objects.requireNonNull(viewModel4);
                            if (option4 == 3) {
                                int id = fragment.viewModel.playlistInfoData.getValue().getId();
                                EpisodeListResponse selectedVideo = fragment.viewModel.playlistItems;
                                // Sharing needs at least one episode: with no item list or an
                                // empty one, nothing happens.
                                EpisodeInfo2 firstVideo = selectedVideo != null && selectedVideo.getEpisodeCount() > 0 ? selectedVideo.getEpisode(0) : null;
                                if (firstVideo != null) {
                                    int videoId = firstVideo.getId();
                                    String viewLink = String.format(Locale.US, "https://%s/%s?%s=%d&%s=%d&%s=%d", AppDefine.WEB_DOMAIN, "watch", "type", 5, "series", Integer.valueOf(id), "episode", Integer.valueOf(videoId));
                                    Intent shareIntent = new Intent("android.intent.action.SEND");
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra("android.intent.extra.TEXT", viewLink);
                                    // A chooser with no title lets the user pick the app that
                                    // receives the link as plain text.
                                    fragment.startActivity(Intent.createChooser(shareIntent, null));
                                    break;
                                }
                            }
                        }
                    }
                }
                // Option ids other than 0 to 3 end here with no action.
                break;
            default:
                // Default branch: the settings avatar picker, where option 0 takes a photo and
                // option 1 picks from the gallery; other ids do nothing.
                SettingFragment fragment2 = (SettingFragment) target;
                Objects.requireNonNull(fragment2);
                int option5 = itemData.id;
                if (option5 == 0) {
                    // The camera starts only when requestMissingPermissions returns false; when it
                    // returns true, nothing more happens here.
                    if (!((SettingFragment) target).requestMissingPermissions(SettingFragment.CAMERA_PERMISSIONS)) {
                        ((SettingFragment) target).startImageCapture();
                        break;
                    } else {
                        return;
                    }
                } else if (option5 == 1) {
                    ((SettingFragment) target).pickImageFromGallery();
                    break;
                } else {
                    return;
                }
        }
    }

    @Override // app.common.DialogClickListener.ClickCallback
    public final void onButtonClick(DialogInterface dialog, Object result) {
        switch (kind) {
            case 11:
                BaseActivity activity = (BaseActivity) target;
                Objects.requireNonNull(activity);
                // The dialog is dismissed first, then the view model's dialog state is cleared,
                // and only then is the result handled.
                dialog.dismiss();
                activity.viewModel.clearDialog();
                // result must be a String here, or the cast throws.
                activity.handleDialogResult((String) result);
                break;
            default:
                // Default branch: dismisses the dialog and closes the password-change screen.
                ChangePwdFragment fragment = (ChangePwdFragment) target;
                Objects.requireNonNull(fragment);
                dialog.dismiss();
                ((ChangePwdFragment) target).finishActivity();
                break;
        }
    }

    public ViewCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception obj) {
        // Runs for any kind, so only a ViewCallbacks built around a ForgetPwdStep2Fragment should
        // be registered as a failure listener.
        ForgetPwdStep2Fragment fragment = (ForgetPwdStep2Fragment) target;
        Objects.requireNonNull(fragment);
        // FirebaseAuthInvalidCredentialsException is a subclass of FirebaseAuthException, so it
        // must be tested first or it would get the session-expired message.
        if (obj instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
            AlertDialogs.showMessage(fragment.getActivity(), fragment.getString(R.string.alert_dialog_firebase_err_verification_failed));
        } else if (obj instanceof com.google.firebase.auth.FirebaseAuthException) {
            AlertDialogs.showMessage(fragment.getActivity(), fragment.getString(R.string.alert_dialog_firebase_err_session_expired));
        } else {
            // Any other exception shows its own localized message.
            AlertDialogs.showMessage(fragment.getActivity(), obj.getLocalizedMessage());
        }
    }

    /** The card views' click callbacks: the same as onItemClick for the card's position. */
    @Override
    public final void onSelect(int position) {
        onItemClick(position);
    }

    @Override
    public final void onCardClick(int position) {
        // Card taps use the same position-based handling as list item clicks.
        onItemClick(position);
    }
}
