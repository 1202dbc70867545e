/*
 * Runs the topic search screen: a keyword input, a horizontal list of popular tags and a pager of
 * category tabs. onCreateView checks that every required child exists, binds the layout, sets up
 * the toolbar and search listener and attaches the tag adapter. onImageReady fetches an
 * activity-scoped TopicSearchViewModel, registers observers on its LiveData with the view
 * lifecycle, clears earlier tag and keyword state, requests popular tags from the server and
 * builds one category per cached tag set. registerRotationObserver logs the screen, selects the
 * first tab and posts a delayed message once per instance. reportTopicSearch logs an analytics
 * event for the current keyword and category.
 */
package com.midero.goodtv.ui.search.topic;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.goodtv.tv.R;

import com.facebook.login.h_2;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.common.tagview.CustomTagView;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.databinding.FragmentTopicSearchBinding;

import app.api.SelectableOption;

import com.midero.goodtv.dataobj.TagGroupRespInfo;
import com.midero.goodtv.dataobj.TagRespData;
import com.midero.goodtv.manager.TagDataManager;

import java.util.ArrayList;

import com.midero.goodtv.util.LogUtil;

import search.observers.FragmentObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import program.listeners.ViewModelCallbackDispatcher;

import topicsearch.TopicDataObserver;
import topicsearch.TopicSearchInputListener;
import topicsearch.TopicSelectionObserver;
import topicsearch.TopicStateObserver;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.FAUtil;

public class TopicSearchFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set on the first registerRotationObserver call, so the delayed message is posted only once
     * for each fragment instance.
     */
    public boolean loadRequested = false;
    public FragmentTopicSearchBinding binding = null;
    /**
     * Null until onImageReady runs; reportTopicSearch reads it without a check.
     */
    public TopicSearchViewModel viewModel = null;
    public TagAdapter tagAdapter = null;
    public CategoryPagerAdapter categoryAdapter = null;

    /**
     * Logs nothing when the keyword is empty. It expects onImageReady to have filled categories
     * and selectedCategory, and an index outside the list leaves the category name empty; for
     * example, index 5 with three categories logs "".
     */
    public static void reportTopicSearch(TopicSearchFragment f) {
        String keyword = f.viewModel.keyword.getValue();
        if (!TextUtils.isEmpty(keyword)) {
            String categoryName = null;
            ArrayList<TopicSearchViewModel.TopicCategory> categories = f.viewModel.categories.getValue();
            int index = f.viewModel.selectedCategory.getValue();
            if (index >= 0 && index < categories.size())
                categoryName = categories.get(index).name;
            Bundle p = new Bundle();
            p.putString("主題分類", !TextUtils.isEmpty(categoryName) ? categoryName : "");
            p.putString("關鍵字", !TextUtils.isEmpty(keyword) ? keyword : "");
            // The member id comes from FAUtil and is logged alongside the category and keyword.
            p.putString("會員ID", FAUtil.getMemberId());
            FAUtil.logEvent("主題檢索搜尋", p);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());
        View view = inflater.inflate(R.layout.fragment_topic_search, container, false);
        // Always holds the id looked up last, so the exception below names the first child that is
        // missing.
        int viewId = R.id.csivKeyword;
        CustomSearchInputView csiv_keyword = (CustomSearchInputView) ViewBindings.findChildViewById(view, viewId);
        if (csiv_keyword != null) {
            viewId = R.id.ivShadow;
            ImageView iv_shadow = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (iv_shadow != null) {
                viewId = R.id.llBottom;
                LinearLayout ll_bottom = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (ll_bottom != null) {
                    viewId = R.id.rlContent;
                    RelativeLayout rl_content = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
                    if (rl_content != null) {
                        viewId = R.id.rlTop;
                        RelativeLayout rl_top = (RelativeLayout) ViewBindings.findChildViewById(view, viewId);
                        if (rl_top != null) {
                            viewId = R.id.rvTag;
                            RecyclerView rv_tag = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                            if (rv_tag != null) {
                                viewId = R.id.tabLayout;
                                TabLayout tab_layout = (TabLayout) ViewBindings.findChildViewById(view, viewId);
                                if (tab_layout != null) {
                                    viewId = R.id.toolbar;
                                    final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, viewId);
                                    if (toolbar != null) {
                                        viewId = R.id.tvTagHeader;
                                        TextView tv_tag_header = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (tv_tag_header != null) {
                                            viewId = R.id.viewPager;
                                            ViewPager2 view_pager = (ViewPager2) ViewBindings.findChildViewById(view, viewId);
                                            if (view_pager != null) {
                                                // Binding happens only after all ten children are
                                                // found, so its fields are never null.
                                                binding = FragmentTopicSearchBinding.bind(view);
                                                setupToolbar(toolbar, 2);
                                                setToolbarTitleText(getString(R.string.topic_search_title));
                                                setToolbarLeftIcon(1);
                                                ((CustomSearchInputView) binding.csivKeyword).setListener(new TopicSearchInputListener(this));
                                                // Its tags start as null, so the tag row shows
                                                // nothing until a list is assigned to the adapter.
                                                tagAdapter = new TagAdapter();
                                                ((RecyclerView) binding.rvTag).setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
                                                ((RecyclerView) binding.rvTag).setHasFixedSize(true);
                                                ((RecyclerView) binding.rvTag).setAdapter(tagAdapter);
                                                ((RecyclerView) binding.rvTag).addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.padding_8dp)));
                                                // Returning here skips the throw, which runs only
                                                // when a lookup above fails.
                                                return binding.getRoot();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onImageReady() {
        // Scoped to the activity, so the view model outlives this fragment's view and its values,
        // such as selectedCategory, survive when the view is rebuilt.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()));
        viewModel = provider.get(TopicSearchViewModel.class);
        // Every observer is tied to the view lifecycle, so this method must run after onCreateView
        // and the observers are removed when the view is destroyed.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new TopicDataObserver(this, 0));
        viewModel.selectedTag.observe(getViewLifecycleOwner(), new TopicSelectionObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new TopicStateObserver(this, 0));
        viewModel.popularTags.observe(getViewLifecycleOwner(), new FragmentObserver(this, 7));
        viewModel.categories.observe(getViewLifecycleOwner(), new TopicDataObserver(this, 1));
        viewModel.selectedCategory.observe(getViewLifecycleOwner(), new TopicSelectionObserver(this, 1));
        viewModel.keyword.observe(getViewLifecycleOwner(), new TopicStateObserver(this, 1));
        // The view model's onPause and onResume overrides are driven by the view lifecycle from
        // here on.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        TopicSearchViewModel vm = viewModel;
        // Clears tag, popular-tag and keyword state carried over from an earlier view before the
        // new request runs.
        vm.selectedTag.setValue(null);
        vm.popularTags.setValue(null);
        vm.keyword.setValue(null);
        // fetch the popular tags from the server
        vm.request(UrlUtil.createRequestType1(vm.context, "System/popularTags", new JSONObject(), true), new ViewModelCallbackDispatcher(vm, 13));
        // build the topic categories from the cached tag sets
        TagRespData config = TagDataManager.getInstance().data;
        // Built fresh on each call; the list stays empty when the tag cache or its groups are
        // missing.
        ArrayList<TopicSearchViewModel.TopicCategory> list = new ArrayList<>();
        if (config != null) {
            ArrayList tagSets = config.getTagGroupList();
            if (tagSets != null && tagSets.size() > 0) {
                for (TagGroupRespInfo tagSet : (ArrayList<TagGroupRespInfo>) tagSets) {
                    String name = tagSet.getName();
                    if (tagSet != null) {
                        tagSet.getID();
                    }
                    JSONArray categoryList = tagSet.getTagCategoryJsonArray();
                    JSONArray attributeList = tagSet.getAttributeJsonArray();
                    // Each tag set becomes one category holding its name, its tag-category array
                    // and its attribute array.
                    list.add(new TopicSearchViewModel.TopicCategory(name, categoryList, attributeList));
                }
            }
        }
        // Keeps the earlier selection when the view model already has one and falls back to 0 the
        // first time.
        Integer index = vm.selectedCategory.getValue();
        vm.selectedCategory.setValue(index != null ? index.intValue() : 0);
        // selectedCategory is set before categories, so when the categories observer runs the
        // index already has its value.
        vm.categories.setValue(list);
    }

    @Override
    public final String getTitleText() {
        return "主題檢索";
    }

    /**
     * Each call logs the screen view and selects the first tab; only the first call posts the
     * delayed message.
     */
    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        FAUtil.logScreenView("主題檢索", getClass());
        selectFirstTab();
        if (!loadRequested) {
            loadRequested = true;
            // Posts message 1 to the base fragment's handler 50 ms later; the guard above keeps it
            // to one send.
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public CustomTagView tagView = null;

        public TagViewHolder(final View itemView) {
            super(itemView);
            tagView = (CustomTagView) itemView;
        }
    }

    /**
     * Gives every tag except the last a right gap of the given size, using the tag adapter's
     * count.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int value) {
            spacing = value;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // With five tags, itemCount is 4, so positions 0 to 3 get the gap and position 4 gets
            // none.
            int itemCount = TopicSearchFragment.this.tagAdapter.getItemCount() - 1;
            if (position >= 0 && position < itemCount) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = spacing;
            }
        }
    }

    public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public TopicSearchFragment fragment = TopicSearchFragment.this;
        public ArrayList<SelectableOption> tags = null;


        public TagAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            // A null tag list counts as empty, so binding is never asked for a position.
            return tags == null ? 0 : tags.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            TagViewHolder holder = (TagViewHolder) viewholder;
            SelectableOption data = tags.get(position);
            holder.tagView.setStyle(1);
            holder.tagView.bind(data.getId(), data.getName(), new h_2(this, holder, 14));
            // Every tag is drawn unselected when bound, whatever selectedTag holds.
            holder.tagView.setSelected(false);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CustomTagView view = new CustomTagView(TopicSearchFragment.this.requireActivity());
            return new TagViewHolder(view);
        }
    }

    /**
     * Creates one TopicTabFragment per category and passes it that category's data as string
     * arguments.
     */
    public final class CategoryPagerAdapter extends FragmentStateAdapter {
        public ArrayList<TopicSearchViewModel.TopicCategory> categories = null;

        public CategoryPagerAdapter(Fragment fragment, ArrayList<TopicSearchViewModel.TopicCategory> list) {
            super(fragment);
            categories = list;
        }

        @Override
        public final Fragment createFragment(int position) {
            TopicSearchViewModel.TopicCategory data = categories.get(position);
            String name = data.name;
            // A null category array is passed on as a null argument, not as the text "null".
            String categoryList = data.categoryList == null ? null : data.categoryList.toString();
            String attributeList = data.attributeList.toString();
            TopicTabFragment.OnSearchListener listener = new TopicTabFragment.OnSearchListener() {};
            Bundle bundle = new Bundle();
            // The JSON arrays are passed as strings under these keys, and the tab is expected to
            // parse them back.
            bundle.putString("BUNDLE_KEY_CATEGORY_NAME", name);
            bundle.putString("BUNDLE_KEY_CATEGORY_LIST", categoryList);
            bundle.putString("BUNDLE_KEY_ATTRIBUTE_LIST", attributeList);
            TopicTabFragment fragment = new TopicTabFragment();
            fragment.setArguments(bundle);
            fragment.searchListener = listener;
            // The new tab is stored on its category so other code can reach the live tab for that
            // page.
            data.tabFragment = fragment;
            return fragment;
        }

        @Override
        public final int getItemCount() {
            return categories == null ? 0 : categories.size();
        }
    }
}
