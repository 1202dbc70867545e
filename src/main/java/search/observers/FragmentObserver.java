/*
 * One LiveData Observer type serves several search fragments. switchIndex, fixed at construction,
 * decides which fragment type the held fragment is cast to and what kind of value onChanged
 * expects. Message strings open an alert, Boolean flags show or dismiss a loading dialog, a
 * category list rebuilds the speaker pager, tabs and tag row, a topic tag list replaces the
 * adapter data, and any other index updates the topic result header. A fragment or value of the
 * wrong type throws a ClassCastException.
 */
package search.observers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.common.AlertDialogs;
import app.api.SelectableOption;
import app.goodtv.tv.R;

import com.google.android.material.tabs.TabLayoutMediator;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.scripture.ScriptureSearchFragment;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchViewModel;
import com.midero.goodtv.ui.search.speaker.TabTitleConfigurator;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;
import com.midero.goodtv.ui.search.topic.TopicSearchFragment;
import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment;

import listeners.SpeakerTabListener;
import listeners.SpeakerTagClickListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import com.midero.goodtv.util.FAUtil;

public final class FragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 7 have their own cases, and every other value
     * uses the topic-result branch.
     */
    public final int switchIndex;
    public final BaseFragment fragment;

    public FragmentObserver(BaseFragment baseFragment, int index) {
        this.switchIndex = index;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object object) {
        int index = this.switchIndex;
        switch (index) {
            case 0:
                {
                    // The cast throws if the observer was built with a different fragment type for
                    // this index.
                    Fragment fragment = (ScriptureSearchFragment)this.fragment;
                    String string = (String)object;
                    int defaultMode = ScriptureSearchFragment.DEFAULT_MODE;
                    Objects.requireNonNull(fragment);
                    // Null or empty messages are ignored, so clearing the message LiveData shows
                    // no dialog.
                    if (TextUtils.isEmpty(string))
                        return;
                    AlertDialogs.showMessage(fragment.requireActivity(), string);
                    return;
                }
            case 1:
                {
                    BaseFragment baseFragment = (GarraDexFragment)this.fragment;
                    Boolean show = (Boolean)object;
                    int defaultMode = GarraDexFragment.DEFAULT_MODE;
                    Objects.requireNonNull(baseFragment);
                    // The value must be non-null because it is unboxed. True shows the loading
                    // dialog and false dismisses it.
                    if (show.booleanValue()) {
                        baseFragment.showLoadingDialog();
                        return;
                    }
                    baseFragment.dismissLoadingDialog();
                    return;
                }
            case 2:
                {
                    Fragment fragment = (GarraDexEpisodeFragment)this.fragment;
                    String string = (String)object;
                    int defaultValue = GarraDexEpisodeFragment.DEFAULT_VALUE;
                    Objects.requireNonNull(fragment);
                    if (TextUtils.isEmpty(string))
                        return;
                    AlertDialogs.showMessage(fragment.requireActivity(), string);
                    return;
                }
            case 3:
                {
                    BaseFragment baseFragment = (GarraDexListFragment)this.fragment;
                    Boolean show = (Boolean)object;
                    int defaultValue = GarraDexListFragment.DEFAULT_VALUE;
                    Objects.requireNonNull(baseFragment);
                    // Same rule as case 1: the Boolean must be non-null, true shows the dialog and
                    // false dismisses it.
                    if (show.booleanValue()) {
                        baseFragment.showLoadingDialog();
                        return;
                    }
                    baseFragment.dismissLoadingDialog();
                    return;
                }
            case 4:
                {
                    SpeakerSearchFragment fragment = (SpeakerSearchFragment)this.fragment;
                    ArrayList arrayList = (ArrayList)object;
                    int initialPage = SpeakerSearchFragment.INITIAL_PAGE;
                    Objects.requireNonNull(fragment);
                    // A null or empty list returns early and leaves the previous pager and tags in
                    // place.
                    if (arrayList == null || arrayList.size() <= 0)
                        return;
                    // The stored index is unboxed to int, so selectedCategoryIndex must already
                    // hold a value when this list arrives.
                    int currentIndex = fragment.viewModel.selectedCategoryIndex.getValue();
                    // Nothing is rebuilt while the fragment is detached, since its resources and
                    // context are needed below.
                    if (!fragment.isAdded())
                        return;
                    SpeakerSearchFragment.CategoryPagerAdapter speakerPagerAdapter = fragment.new CategoryPagerAdapter(fragment, arrayList);
                    fragment.binding.viewPager.setAdapter(speakerPagerAdapter);
                    // Restores the page the view model has recorded as selected after the new
                    // adapter replaces the old one.
                    fragment.binding.viewPager.setCurrentItem(currentIndex);
                    // The offscreen limit equals the list size, so all pages stay alive. For
                    // example, 4 categories keep all 4 pages in memory.
                    fragment.binding.viewPager.setOffscreenPageLimit(arrayList.size());
                    // Links the tab strip to the pager, and TabTitleConfigurator names each tab
                    // from the same list.
                    new TabLayoutMediator(fragment.binding.tabLayout, fragment.binding.viewPager, new TabTitleConfigurator(arrayList)).attach();
                    fragment.binding.tabLayout.addOnTabSelectedListener(new SpeakerTabListener(fragment));
                    // Old tags are removed both from the fragment's list and from the container,
                    // so that tag positions line up with the indices of the new list.
                    fragment.clearTags();
                    fragment.tagViews.clear();
                    fragment.binding.tagContainer.removeAllViews();
                    int padding8dp = fragment.getResources().getDimensionPixelSize(R.dimen.padding_8dp);
                    int padding9dp = fragment.getResources().getDimensionPixelSize(R.dimen.padding_9dp);
                    // Each tag is bound with its list position, which the click listener receives
                    // to identify the chosen category.
                    for (int position = 0; position < arrayList.size(); ++position) {
                        SpeakerSearchViewModel.CategoryItem speakerItem = (SpeakerSearchViewModel.CategoryItem)arrayList.get(position);
                        CustomTagView customTagView = new CustomTagView(fragment.getContext());
                        customTagView.setNormalStyle(padding8dp, padding9dp);
                        customTagView.bind(position, speakerItem.category.getName(), new SpeakerTagClickListener(fragment));
                        fragment.tagViews.add(customTagView);
                        fragment.binding.tagContainer.addView(customTagView);
                    }
                    return;
                }
            case 5:
                {
                    Fragment fragment = (SpeakerResultEpisodeFragment)this.fragment;
                    String string = (String)object;
                    int defaultValue = SpeakerResultEpisodeFragment.DEFAULT_VALUE;
                    Objects.requireNonNull(fragment);
                    if (TextUtils.isEmpty(string))
                        return;
                    AlertDialogs.showMessage(fragment.requireActivity(), string);
                    return;
                }
            case 6:
                {
                    BaseFragment baseFragment = (SpeakerResultListFragment)this.fragment;
                    Boolean show = (Boolean)object;
                    int initialIndex = SpeakerResultListFragment.INITIAL_INDEX;
                    Objects.requireNonNull(baseFragment);
                    // Same rule as case 1: the Boolean must be non-null, true shows the dialog and
                    // false dismisses it.
                    if (show.booleanValue()) {
                        baseFragment.showLoadingDialog();
                        return;
                    }
                    baseFragment.dismissLoadingDialog();
                    return;
                }
            case 7:
                {
                    TopicSearchFragment topicSearchFragment = (TopicSearchFragment)this.fragment;
                    ArrayList arrayList = (ArrayList)object;
                    TopicSearchFragment.TagAdapter tagAdapter = topicSearchFragment.tagAdapter;
                    // The adapter's whole list is replaced by the new one and the entire list is
                    // redrawn, with no per-item change tracking.
                    tagAdapter.tags = arrayList;
                    tagAdapter.notifyDataSetChanged();
                    return;
                }
        }
        // This branch is reached for every index outside 0 to 7, so the held fragment must be a
        // TopicResultEpisodeFragment.
        TopicResultEpisodeFragment fragment = (TopicResultEpisodeFragment)this.fragment;
        SelectableOption selectableOption = (SelectableOption)object;
        int defaultValue = TopicResultEpisodeFragment.DEFAULT_VALUE;
        Objects.requireNonNull(fragment);
        String tagText;
        // A null option produces no tag text, and the label below is then set to an empty string.
        if (selectableOption != null) {
            tagText = String.format(Locale.getDefault(), fragment.getString(R.string.topic_result_episode_tag_name), selectableOption.getName());
        } else {
            tagText = null;
        }
        fragment.binding.tvSearchTagName.setText(TextUtils.isEmpty(tagText) ? "" : tagText);
        String titleText = fragment.getTitleText();
        // A screen view is logged on every change of the option, but only when the fragment has a
        // non-empty title.
        if (TextUtils.isEmpty(titleText)) return;
        FAUtil.logScreenView(titleText, fragment.getClass());
    }
}
