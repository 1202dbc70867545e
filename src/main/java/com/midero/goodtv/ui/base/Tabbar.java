/*
 * A five-slot bottom tab bar for the main screen. The constructor inflates its layout, binds every
 * required child view, and builds one ContainerFragment per slot except the empty center slot. A
 * click on a slot passes that slot's Integer tag to switchTab. Reselecting the current slot pops
 * its container back to the root. Another slot is switched in through the activity's fragment
 * navigator, and the center slot logs an analytics event and opens a donate page. selIndex is the
 * state the bar shares between these paths and setSelIndex's highlighting; clicks do nothing until
 * a callback is set, and that callback must be a MainTabCallback.
 */
package com.midero.goodtv.ui.base;

import com.midero.goodtv.util.LogUtil;

import player.model.NetworkContentResult;
import player.model.PlayItem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.channel.ChannelFragment;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.home.member.MemberFragment;
import com.midero.goodtv.ui.home.program.ProgramFragment;

import com.midero.goodtv.databinding.ViewTabbarBinding;

import com.midero.goodtv.dataobj.RefRespData;
import com.midero.goodtv.dataobj.ChannelRespInfo;
import com.midero.goodtv.dataobj.ChannelRespInfoList;
import app.api.VodItem;
import app.api.EpisodeDetail;
import app.api.EpisodePlaylist;
import app.api.EpisodeSummary;
import app.api.Playlist;

import com.midero.goodtv.manager.RefDataManager;

import app.navigation.SwitchTabRunnable;

import com.midero.goodtv.util.InfoUtil;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.DoubleClickUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Tab bar view that also acts as the click listener for all five slot containers, which it tells
 * apart by their view tags.
 */
public class Tabbar extends RelativeLayout
        implements View.OnClickListener {
    /**
     * Assigned only in the constructor once every required child is found; if any is missing the
     * constructor throws instead.
     */
    public ViewTabbarBinding binding = null;
    /**
     * Holds five entries whose positions match the click tags 0 to 4; position 2 is the center
     * placeholder with all fields null.
     */
    public ArrayList<TabItem> tabs = null;
    /**
     * Stays -1 only until the constructor calls setSelIndex(0). switchTab never sets it to 2,
     * because the center slot never marks a switch.
     */
    public int selIndex = -1;
    /**
     * While null, switchTab returns without doing anything. When set, it is cast to
     * MainTabCallback, so any other implementation fails with ClassCastException.
     */
    public TabCallback callback = null;

    /**
     * Binds the views by hand rather than through an inflate helper, so the first missing child is
     * reported by its resource name.
     */
    public Tabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent; it is attached to this bar by the addView call once binding
        // succeeds.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tabbar, null, false);
        // bind the required child views; a missing one fails with its resource name
        int id;
        // Each break leaves this block and reaches the throw below, with id holding the view that
        // was not found. The complete path returns from inside the block.
        missingId: {
            id = R.id.cvWrapper;
            CardView cvWrapper = (CardView) ViewBindings.findChildViewById(view, R.id.cvWrapper);
            if (cvWrapper == null) {
                break missingId;
            }
            id = R.id.ivTab1;
            ImageView ivTab1 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTab1);
            if (ivTab1 == null) {
                break missingId;
            }
            id = R.id.ivTab2;
            ImageView ivTab2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTab2);
            if (ivTab2 == null) {
                break missingId;
            }
            id = R.id.ivTab3;
            ImageView ivTab3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTab3);
            if (ivTab3 == null) {
                break missingId;
            }
            id = R.id.ivTab4;
            ImageView ivTab4 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTab4);
            if (ivTab4 == null) {
                break missingId;
            }
            id = R.id.ivTab5;
            ImageView ivTab5 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTab5);
            if (ivTab5 == null) {
                break missingId;
            }
            id = R.id.llTabBar;
            // Only checked for presence here; the same lookup is repeated when the binding is
            // built.
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llTabBar) == null) {
                break missingId;
            }
            id = R.id.rlTab1;
            RelativeLayout rlTab1 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTab1);
            if (rlTab1 == null) {
                break missingId;
            }
            id = R.id.rlTab2;
            RelativeLayout rlTab2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTab2);
            if (rlTab2 == null) {
                break missingId;
            }
            id = R.id.rlTab3;
            RelativeLayout rlTab3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTab3);
            if (rlTab3 == null) {
                break missingId;
            }
            id = R.id.rlTab4;
            RelativeLayout rlTab4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTab4);
            if (rlTab4 == null) {
                break missingId;
            }
            id = R.id.rlTab5;
            RelativeLayout rlTab5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTab5);
            if (rlTab5 == null) {
                break missingId;
            }
            id = R.id.rlTabCenter;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTabCenter) == null) {
                break missingId;
            }
            // The inflated root fills two positions in the binding constructor: the root view and
            // a second RelativeLayout slot.
            RelativeLayout rootView = (RelativeLayout) view;
            id = R.id.tvTab1;
            TextView tvTab1 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTab1);
            if (tvTab1 == null) {
                break missingId;
            }
            id = R.id.tvTab2;
            TextView tvTab2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTab2);
            if (tvTab2 == null) {
                break missingId;
            }
            id = R.id.tvTab4;
            TextView tvTab4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTab4);
            if (tvTab4 == null) {
                break missingId;
            }
            id = R.id.tvTab5;
            TextView tvTab5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTab5);
            if (tvTab5 == null) {
                break missingId;
            }
            binding = new ViewTabbarBinding(rootView, cvWrapper, ivTab1, ivTab2, ivTab3, ivTab4, ivTab5, (LinearLayout) ViewBindings.findChildViewById(view, R.id.llTabBar),
                    rlTab1, rlTab2, rlTab3, rlTab4, rlTab5, (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTabCenter), rootView, tvTab1, tvTab2, tvTab4, tvTab5);
            // Must follow a successful binding, so a partly bound layout is never shown.
            addView(rootView);

            // Each tag is the position in tabs that onClick passes to switchTab; tags and list
            // order must stay aligned.
            binding.rlTab1.setOnClickListener(this);
            binding.rlTab1.setTag(0);
            binding.rlTab2.setOnClickListener(this);
            binding.rlTab2.setTag(1);
            ((RelativeLayout) binding.rlTab3).setOnClickListener(this);
            ((RelativeLayout) binding.rlTab3).setTag(2);
            ((RelativeLayout) binding.rlTab4).setOnClickListener(this);
            ((RelativeLayout) binding.rlTab4).setTag(3);
            ((RelativeLayout) binding.rlTab5).setOnClickListener(this);
            ((RelativeLayout) binding.rlTab5).setTag(4);

            // The order of these adds sets the meaning of each tag, e.g. tag 3 selects the
            // ProgramFragment container.
            tabs = new ArrayList<TabItem>();
            tabs.add(new TabItem(ContainerFragment.newInstance(HomeFragment.class.getName()), binding.tvTab1, binding.ivTab1));
            tabs.add(new TabItem(ContainerFragment.newInstance(ChannelFragment.class.getName()), binding.tvTab2, (ImageView) binding.ivTab2));
            // The center slot has no fragment. switchTab treats this null fragment as the donate
            // action, and setSelIndex skips it for highlighting.
            tabs.add(new TabItem(null, null, null));
            tabs.add(new TabItem(ContainerFragment.newInstance(ProgramFragment.class.getName()), binding.tvTab4, (ImageView) binding.ivTab4));
            tabs.add(new TabItem(ContainerFragment.newInstance(MemberFragment.class.getName()), (TextView) binding.tvTab5, (ImageView) binding.ivTab5));
            // Needs tabs filled first, because setSelIndex walks the list.
            setSelIndex(0);
            return;
        }
        // id is the last lookup tried, which is the one that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Acts only when callback is set. allowTransition is used only when the current slot is
     * reselected, and dismissCurrentModalPresentation only after a real switch to another slot.
     */
    public final void switchTab(int iIndex, boolean allowTransition, boolean dismissCurrentModalPresentation) {
        if (callback != null) {
            ContainerFragment target = tabs.get(iIndex).fragment;
            boolean hasSwitched = false;
            // Reselecting the current slot: at the container's root, the fragment is told about
            // back-button visibility; deeper in, the container is reset to its root when the top
            // fragment allows back navigation.
            if (selIndex == iIndex) {
                Class<?> targetClass = target != null ? target.getClass() : null;
                MainTabCallback _callback = (MainTabCallback) callback;
                LogUtil.logVerbose("onSwitchTab targetClass: " + targetClass.getSimpleName() + ", iIndex = " + iIndex);
                BaseFragment currFrag = (BaseFragment) _callback.activity.fragmentNavigator.currentFragment;
                if (currFrag instanceof ContainerFragment) {
                    ContainerFragment containerFrag = (ContainerFragment) currFrag;
                    if (containerFrag.getBackStackSize() == 1) {
                        containerFrag.getCurrentFragment().onBackButtonVisibilityChanged(allowTransition);
                    } else {
                        BaseFragment baseFragment = containerFrag.getCurrentFragment();
                        if (baseFragment != null && baseFragment.allowsBackNavigation()) {
                            containerFrag.resetToRootTab();
                            _callback.activity.updateStatusBarStyle();
                        }
                    }
                }
                // Returns before setSelIndex, so the highlight stays unchanged on reselect.
                return;
            }

            Class<?> targetClass = target != null ? target.getClass() : null;
            MainTabCallback _callback = (MainTabCallback) callback;
            // A null class means the slot has no fragment, which in the constructor's list is only
            // position 2.
            if (targetClass == null) {
                // the center tab has no fragment: log the donate click and open the donate page
                BaseActivity activity = _callback.activity;
                // Without loaded reference data, the center click neither logs nor opens anything.
                RefRespData appConfig = RefDataManager.getInstance().refData;
                if (appConfig != null) {
                    BaseFragment topFragment = activity.getTopFragment();
                    int channelId = -1;
                    String playedContent;
                    String videoId;
                    // Played content and video id come only from a playing-content page. For any
                    // other top fragment both stay null, and the bundle later stores them as empty
                    // strings.
                    if (topFragment instanceof PlayContentFragment) {
                        PlayContentViewModel viewModel = ((PlayContentFragment) topFragment).viewModel;
                        // Every branch that finds a name breaks out with playedContent set; any
                        // branch that falls through ends with the empty-string assignment below.
                        findPlayedContent: {
                            if (viewModel != null) {
                                PlayItem playItem = viewModel.playItemLiveData.getValue();
                                if (playItem != null) {
                                    // A startIndex of -1 means no item is chosen, so playedContent
                                    // becomes empty.
                                    int index = playItem.startIndex;
                                    if (index != -1) {
                                        // Type 1 uses the episode playlist when it has episodes,
                                        // and the VOD item otherwise. Types 2 to 5 read other live
                                        // data; any other type gives an empty name.
                                        int contentType = viewModel.playRequest.getValue().contentType;
                                        if (contentType == 1) {
                                            EpisodePlaylist episodePlaylist = viewModel.episodePlaylistLiveData.getValue();
                                            if (episodePlaylist != null && episodePlaylist.getEpisodeCount() > 0) {
                                                EpisodeDetail episodeSummary = episodePlaylist.getEpisode(index);
                                                if (episodeSummary != null) {
                                                    playedContent = episodeSummary.getDisplayName();
                                                    break findPlayedContent;
                                                }
                                            } else {
                                                VodItem episodeDetail = viewModel.vodItemLiveData.getValue();
                                                if (episodeDetail != null) {
                                                    playedContent = episodeDetail.getEpisodeNameVod();
                                                    break findPlayedContent;
                                                }
                                            }
                                        } else if (contentType == 2) {
                                            Playlist playlist = viewModel.playlistLiveData.getValue();
                                            if (playlist != null) {
                                                ArrayList<EpisodeSummary> episodes = playlist.getEpisodes();
                                                // index must lie inside the episode list, since get
                                                // is called with the start index without a range
                                                // check.
                                                EpisodeSummary episode = episodes != null ? episodes.get(index) : null;
                                                if (episode != null) {
                                                    // For example, a playlist named "A" and an episode
                                                    // named "B" give "A / B".
                                                    playedContent = String.format(Locale.getDefault(), "%s / %s",
                                                            playlist.getName(), episode.getName());
                                                    break findPlayedContent;
                                                }
                                            }
                                        } else if (contentType == 3 || contentType == 4) {
                                            Playlist playlist = viewModel.playlistLiveData.getValue();
                                            if (playlist != null) {
                                                playedContent = playlist.getName();
                                                break findPlayedContent;
                                            }
                                        } else if (contentType == 5) {
                                            NetworkContentResult liveContent = viewModel.playRequest.getValue();
                                            if (liveContent != null) {
                                                // Live content takes its name from the
                                                // reference-data channel list, matched by the
                                                // request's channelId.
                                                ChannelRespInfoList channels = RefDataManager.getInstance().refData.getChannelInfoList();
                                                if (channels != null) {
                                                    ChannelRespInfo channel = channels.getChannelInfoByID(liveContent.channelId);
                                                    if (channel != null) {
                                                        playedContent = channel.getName();
                                                        break findPlayedContent;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            playedContent = "";
                        }
                        videoId = viewModel != null ? viewModel.currentMediaId : "";
                        if (viewModel != null) {
                            // Stays -1 without a view model; the bundle below writes an empty
                            // string for any id of zero or less.
                            channelId = viewModel.getChannelId();
                        }
                    } else {
                        playedContent = null;
                        videoId = null;
                    }
                    BaseFragment mainFragment = activity.getCurrentContainerFragment();
                    String pageName = mainFragment != null ? mainFragment.getTitleText() : null;
                    // All played, page and video fields go through isEmpty checks, so null and
                    // empty both become "".
                    Bundle bundle = new Bundle();
                    bundle.putString("\u4f4d\u7f6e", "footer");
                    bundle.putString("\u9801\u9762", TextUtils.isEmpty(pageName) ? "" : pageName);
                    bundle.putString("\u9ede\u524d\u64ad\u904e\u5167\u5bb9", TextUtils.isEmpty(playedContent) ? "" : playedContent);
                    bundle.putString("\u6703\u54e1ID", FAUtil.getMemberId());
                    // For example, channelId 12 becomes "12", while 0 or -1 becomes "".
                    bundle.putString("\u983b\u9053ID", channelId > 0 ? "" + channelId : "");
                    bundle.putString("\u5f71\u7247ID", !TextUtils.isEmpty(videoId) ? videoId : "");
                    FAUtil.logEvent("\u5949\u737b\u9215", bundle);
                    String donateUrl = null;
                    // RefRespData reads "donateUrl"; a missing key leaves it null or empty.
                    donateUrl = appConfig.getDonateURL();

                    // The page opens only if the URL passes the validity check. hasSwitched stays
                    // false either way, so the previous slot stays highlighted.
                    if (InfoUtil.isValidUrl(donateUrl)) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(donateUrl));
                        activity.startActivity(intent);
                    }
                }
            } else {
                LogUtil.logVerbose("onSwitchTab targetClass: " + targetClass.getSimpleName() + ", iIndex = " + iIndex);
                String targetClassName = targetClass.getSimpleName();
                // Only a class whose simple name ends in "Fragment" is switched in; it is found by
                // the container's class name together with the slot index.
                if (targetClassName.endsWith("Fragment")) {
                    _callback.activity.fragmentNavigator.switchTo(targetClass.getName(), iIndex);
                    hasSwitched = true;
                } else {
                    LogUtil.logVerbose("to donate website");
                }
                // Posted 500 ms later whether or not switchTo ran, and carries the same callback
                // and index.
                _callback.activity.messageHandler.postDelayed(new SwitchTabRunnable(_callback, iIndex), 500L);
            }
            // Set only by the switchTo branch, so reselects and center clicks never change the
            // highlight.
            if (hasSwitched) {
                setSelIndex(iIndex);
                if (dismissCurrentModalPresentation) {
                    _callback = (MainTabCallback) callback;
                    BaseFragment currFrag = (BaseFragment) _callback.activity.fragmentNavigator.currentFragment;
                    if (currFrag instanceof ContainerFragment) {
                        ContainerFragment containerFrag = (ContainerFragment) currFrag;
                        // Same reset-to-root rule as a reselect, but without the back-button
                        // visibility call.
                        if (containerFrag.getBackStackSize() != 1) {
                            BaseFragment baseFragment = containerFrag.getCurrentFragment();
                            if (baseFragment != null && baseFragment.allowsBackNavigation()) {
                                containerFrag.resetToRootTab();
                                _callback.activity.updateStatusBarStyle();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the index before updating, then marks exactly one slot selected and clears the rest.
     * An index outside 0 to 4 clears every slot.
     */
    public void setSelIndex(int iIndex) {
        selIndex = iIndex;
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tabItem = tabs.get(i);
            if (i == selIndex) {
                // The center entry has a null label and icon, so it is never highlighted.
                if (tabItem.label != null && tabItem.icon != null) {
                    tabItem.label.setSelected(true);
                    tabItem.icon.setSelected(true);
                }
                // The TabItem constructor sets icon2 to null, so this applies only if icon2 is
                // assigned elsewhere.
                if (tabItem.icon2 != null) {
                    tabItem.icon2.setSelected(true);
                }
            } else {
                if (tabItem.label != null && tabItem.icon != null) {
                    tabItem.label.setSelected(false);
                    tabItem.icon.setSelected(false);
                }
                if (tabItem.icon2 != null) {
                    tabItem.icon2.setSelected(false);
                }
            }
        }
    }

    public int getSelIndex() {
        return selIndex;
    }

    /**
     * Returns the same list the bar uses, so changes made through it affect later highlighting and
     * switching.
     */
    public ArrayList<TabItem> getTabData() {
        return tabs;
    }

    /**
     * Routes slot clicks to switchTab with both flags false, so neither the back-button call nor
     * the post-switch reset applies.
     */
    @Override
    public final void onClick(View view) {
        // ignore rapidly repeated clicks
        if (DoubleClickUtil.isDoubleClick()) {

            return;
        }

        // The constructor tags each slot with an Integer; a view without a tag is ignored, and a
        // tag of another type would fail the cast.
        Object tag = view.getTag();
        if (tag != null) {
            switchTab((Integer) tag, false, false);
        }
    }

    /**
     * One slot's fragment and views. A null fragment marks the center action slot, and null views
     * exclude it from highlighting.
     */
    public static final class TabItem {
        public ContainerFragment fragment;
        public TextView label;
        public ImageView icon;
        public ImageView icon2;

        public TabItem(ContainerFragment fragment, TextView label, ImageView icon) {
            this.fragment = fragment;
            this.label = label;
            this.icon = icon;
            this.icon2 = null;
        }
    }

    /**
     * Declares no methods; switchTab depends on the MainTabCallback cast to reach the activity.
     */
    public interface TabCallback {

    }

    /**
     * Until this is called, switchTab ignores every call, including clicks.
     */
    public void setCallback(TabCallback callback) {
        this.callback = callback;
    }
}
