/*
 * Observer for the home fragment whose type decides what an emitted value means. Type 0 shows a
 * message dialog, 1 to 3 fill the continued-episode, theme and channel sections, 4 toggles the
 * loading dialog, 5 opens the tag-setting dialog, and any other type rebuilds the banner pager.
 * The section branches look up their view in the fragment's viewCache by section id, bind it only
 * when data is present, and then always drop that section from the view model's pendingSections.
 * The banner branch keeps the page-change callback it registered, so the next emission on the same
 * observer can unregister it before adding a new one.
 */
package home.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ArrayHolder;
import app.api.ChannelCollection;
import app.api.ContentLink;
import app.api.ContinuedEpisodes;
import app.api.DynamicList;
import app.api.ProgramNodeList;
import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.dataobj.VideoRespInfoList;
import app.goodtv.tv.R;
import com.midero.goodtv.util.AlertDialogUtil;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.BannerPageChangeListener;
import com.midero.goodtv.ui.home.home.subview.HomeCardAndTagListView;
import com.midero.goodtv.ui.home.home.subview.UserTagSettingDialog;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;


import app.common.RatioHeightListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public final class HomeDataObserver implements Observer {
    /**
     * Branch selector fixed at construction; each LiveData needs its own instance with the
     * matching type.
     */
    public final int type;
    public final HomeFragment fragment;
    /**
     * Page callback registered by the most recent banner build on this instance; null until the
     * first build.
     */
    private BannerPageChangeListener bannerPageCallback;

    @Override
    public final void onChanged(Object object) {
        int type = this.type;
        // Default title for the channel section when no section config is loaded, giving the
        // source "AI_".
        String title = "";
        switch (type) {
            case 0: {
                // Null and empty strings are skipped by TextUtils.isEmpty, and requireActivity
                // throws IllegalStateException if the fragment is not attached to an activity.
                HomeFragment homeFragment = this.fragment;
                // Type 0 expects a String and shows it as a message.
                if (!TextUtils.isEmpty((String) object)) AlertDialogUtil.showMessageDialog(homeFragment.requireActivity(), (String) object);
                return;
            }
            case 1: {
                String fallbackName = "";
                HomeFragment homeFragment = this.fragment;
                // A null value is allowed here: binding is skipped but the pending section is
                // still cleared below.
                ContinuedEpisodes continuedEpisodes = (ContinuedEpisodes) object;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                if (continuedEpisodes != null) {
                    ProgramNodeList episodes = continuedEpisodes.getContinuedEpisodes();
                    // A missing or empty episode list leaves the section as it is.
                    if ((episodes == null ? 0 : episodes.size()) > 0) {
                        DynamicList titles = homeFragment.viewModel.sectionConfig.getValue();
                        // Section views are cached under their section id as a decimal string, so
                        // section 4 is looked up with the key "4".
                        View view = homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", Integer.valueOf(4)));
                        // The instanceof check is false for a missing cache entry, so a null or
                        // differently typed view is skipped.
                        if (view instanceof HomeCardListView) {
                            HomeCardListView cardListView = (HomeCardListView) view;
                            String titleTemplate = titles.getNameById(4);
                            // When the JSON has no episodeNameVod, or it is JSON null, the empty
                            // fallback name replaces the placeholder.
                            JSONObject json = continuedEpisodes.json;
                            // the section title carries a placeholder for the episode name
                            String sectionTitle = titleTemplate.replace("#@@@@",
                                    json != null && !json.isNull("episodeNameVod") ? continuedEpisodes.json.optString("episodeNameVod")
                                    : fallbackName);
                            // The source label is "AI", an underscore and the title, so a title
                            // "Watch Again" gives "AI_Watch Again".
                            String source = String.format(Locale.getDefault(), "%s_%s", "AI", sectionTitle);
                            // 0 is View.VISIBLE, revealing the section only once it has data.
                            cardListView.setVisibility(0);
                            // Listener type 1 handles video clicks by opening the episode player.
                            cardListView.bindVideoSection(sectionTitle, continuedEpisodes.getContinuedEpisodes(), new HomeChannelClickListener(homeFragment, source, 1));
                        }
                    }
                }
                // The pending list is trimmed and written back through setPendingSections after
                // every emission, with or without data, so a section counts as handled even when
                // it was left hidden.
                ArrayList list = homeFragment.viewModel.pendingSections.getValue();
                if (list != null) {
                    list.removeIf(CardTypeFilter.TYPE_IS_4);
                    homeFragment.viewModel.setPendingSections(list);
                }
                return;
            }
            case 2: {
                HomeFragment homeFragment = this.fragment;
                ProgramNodeList programs = (ProgramNodeList) object;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                // Null or empty program lists skip binding, but the pending entry is still
                // removed.
                if (programs != null && programs.size() > 0) {
                    DynamicList titles = homeFragment.viewModel.sectionConfig.getValue();
                    View view = homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", Integer.valueOf(5)));
                    if (view instanceof HomeCardAndTagListView) {
                        HomeCardAndTagListView themeView = (HomeCardAndTagListView) view;
                        String sectionTitle;
                        // Without a loaded section config the title is empty and the source
                        // becomes "AI_".
                        if (titles != null) {
                            sectionTitle = titles.getNameById(5);
                        } else {
                            sectionTitle = "";
                        }
                        String source = String.format(Locale.getDefault(), "%s_%s", "AI", sectionTitle);
                        themeView.setVisibility(0);
                        // ThemeItemListener handles the section's more, video and tag clicks,
                        // logging with this source label.
                        ThemeItemListener listener = new ThemeItemListener(homeFragment, source);
                        // Style 9 is the theme style (a "more" link and "#" tags); refreshUi applies it.
                        themeView.setVideoData(9, sectionTitle, true, -1, new VideoRespInfoList(programs.items), listener);
                    }
                }
                ArrayList list = homeFragment.viewModel.pendingSections.getValue();
                if (list != null) {
                    list.removeIf(CardTypeFilter.TYPE_IS_5);
                    homeFragment.viewModel.setPendingSections(list);
                }
                return;
            }
            case 3: {
                HomeFragment homeFragment = this.fragment;
                ChannelCollection channels = (ChannelCollection) object;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                // Null or empty channel collections skip binding; section 9 is still removed from
                // the pending list.
                if (channels != null && channels.size() > 0) {
                    DynamicList titles = homeFragment.viewModel.sectionConfig.getValue();
                    View view = homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", Integer.valueOf(9)));
                    if (view instanceof HomeCardListView) {
                        HomeCardListView cardListView = (HomeCardListView) view;
                        if (titles != null) {
                            title = titles.getNameById(9);
                        }
                        String source = String.format(Locale.getDefault(), "%s_%s", "AI", title);
                        cardListView.setVisibility(0);
                        // Listener type 3 handles program clicks by opening the channel player.
                        cardListView.bindProgramSection(title, channels, new HomeChannelClickListener(homeFragment, source, 3));
                    }
                }
                ArrayList list = homeFragment.viewModel.pendingSections.getValue();
                if (list != null) {
                    list.removeIf(CardTypeFilter.TYPE_IS_9);
                    homeFragment.viewModel.setPendingSections(list);
                }
                return;
            }
            case 4: {
                BaseFragment baseFragment = this.fragment;
                // true shows the loading dialog and false dismisses it; unboxing a null Boolean
                // would throw NullPointerException.
                Boolean show = (Boolean) object;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(baseFragment);
                if (show) {
                    baseFragment.showLoadingDialog();
                } else {
                    baseFragment.dismissLoadingDialog();
                }
                return;
            }
            case 5: {
                HomeFragment homeFragment = this.fragment;
                Boolean show = (Boolean) object;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                // Only true opens the dialog; false leaves any open dialog alone.
                if (show) {
                    FragmentActivity activity = homeFragment.requireActivity();
                    ArrayList<IDName> options = homeFragment.viewModel.recommendTags;
                    // The dialog is stored on the fragment as recommendDialog, and submitting it
                    // sends the chosen tags through HomeThemeDialogListener.
                    HomeThemeDialogListener listener = new HomeThemeDialogListener(homeFragment);
                    (homeFragment.recommendDialog = new UserTagSettingDialog(activity, 0, options, listener)).show();
                }
                return;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                ArrayHolder banners = (ArrayHolder) object;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                // Null or empty banner data leaves the pager as it was.
                if (banners != null && banners.size() > 0) {
                    HomeBannerPagerView bannerView = (HomeBannerPagerView) homeFragment.binding.banner;
                    // firstLoad decides whether the dots are visible, and the same flag is later
                    // read as the pager's looping mode.
                    boolean loop = homeFragment.viewModel.firstLoad;
                    // The navigator becomes the banner's listener; the code below reads the
                    // fragment back through it.
                    bannerView.listener = new HomeFragmentNavigator(homeFragment);
                    HomeBannerPagerView.DotIndicator dotIndicator = bannerView.dotIndicator;
                    dotIndicator.visible = loop;
                    // When the fragment is not added, the banner container is hidden with 8,
                    // View.GONE, instead of being rebuilt.
                    if (banners.size() != 0 && ((HomeFragmentNavigator) bannerView.listener).fragment.isAdded()) {
                        ((RelativeLayout) bannerView.binding.rlBanner).setVisibility(0);
                        ArrayList list = new ArrayList<>();
                        int count = banners.size();
                        for (int i = 0; i < count; i++) {
                            ContentLink link;
                            JSONObject item;
                            // Positions outside the array, or entries that are not JSON objects,
                            // yield no link and are left out of the list.
                            if (i >= 0 && i < banners.array.length() && (item = banners.array.optJSONObject(i)) != null) {
                                link = new ContentLink(item);
                            } else {
                                link = null;
                            }
                            if (link != null) {
                                list.add(link);
                            }
                        }
                        boolean looping = dotIndicator.visible;
                        // The adapter is stored on the dot indicator as well as set on the pager.
                        HomeBannerPagerView.BannerAdapter adapter = dotIndicator.adapter = bannerView.new BannerAdapter(list, looping);
                        ((ViewPager2) bannerView.binding.vpBanner).setAdapter(adapter);
                        // With looping on, the index starts at 1, which the wrap below maps to the
                        // first dot.
                        if (dotIndicator.visible) {
                            ((HomeFragmentNavigator) bannerView.listener).fragment.viewModel.bannerIndexLiveData.setValue(1);
                        }
                        // Unregistering the earlier callback keeps repeated banner emissions from
                        // stacking several callbacks on one pager.
                        if (bannerPageCallback != null) {
                            ((ViewPager2) bannerView.binding.vpBanner).unregisterOnPageChangeCallback(bannerPageCallback);
                        }
                        bannerPageCallback = new BannerPageChangeListener(dotIndicator);
                        ((ViewPager2) bannerView.binding.vpBanner).registerOnPageChangeCallback(bannerPageCallback);
                        ((LinearLayout) bannerView.binding.llBannerDot).removeAllViews();
                        dotIndicator.dotViews.clear();
                        // The 5dp padding resource becomes each dot's right padding, spacing the
                        // dots.
                        int dimensionPixelSize = bannerView.getResources().getDimensionPixelSize(R.dimen.padding_5dp);
                        for (int i = 0; i < banners.size(); i++) {
                            Context context = bannerView.context;
                            ImageView dot = new ImageView(context);
                            dot.setImageResource(R.drawable.home_banner_dot_selector);
                            dot.setPadding(0, 0, dimensionPixelSize, 0);
                            // The selected position is read fresh from bannerIndexLiveData for
                            // each dot.
                            int position = ((HomeFragmentNavigator) bannerView.listener).fragment.viewModel.bannerIndexLiveData.getValue().intValue();
                            int total = banners.size();
                            // With 3 banners and looping on: index 1 becomes 0, index 4 becomes 3
                            // and wraps to 0, and index 0 becomes -1 and wraps to 2.
                            if (dotIndicator.visible) {
                                // a looping pager is shifted by one page, wrap back into the dot range
                                if (--position >= total) {
                                    position -= total;
                                } else if (position < 0) {
                                    position += total;
                                }
                            }
                            // Only the dot whose index equals the adjusted position is selected.
                            dot.setSelected(i == position);
                            dotIndicator.dotViews.add(dot);
                            ((LinearLayout) bannerView.binding.llBannerDot).addView(dot);
                        }
                        View pagerView = (ViewPager2) bannerView.binding.vpBanner;
                        // A RatioHeightListener built from the pager and the fixed ratio is
                        // attached as a global layout listener, so it runs once the pager has been
                        // laid out.
                        pagerView.getViewTreeObserver().addOnGlobalLayoutListener(new RatioHeightListener(pagerView, 0.5888888888888889));
                    } else {
                        ((RelativeLayout) bannerView.binding.rlBanner).setVisibility(8);
                    }
                }
                return;
            }
        }
    }

    /**
     * Stores the branch selector and fragment; the banner callback field starts null.
     */
    public HomeDataObserver(HomeFragment homeFragment, int n) {
        this.type = n;
        this.fragment = homeFragment;
    }
}
