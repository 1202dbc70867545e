/*
 * Shows one topic-search tab: a vertical list of tag categories or, while a keyword filter has
 * matches, a single row holding every matching tag. onImageReady parses the category JSON from the
 * arguments into CategoryItem wrappers, hands them to a CategoryFilter, applies the keyword if
 * there is one, and calls refreshContent. refreshContent switches between the list and the no-data
 * layout and rebinds the adapter. TabAdapter reads all its state from that shared CategoryFilter,
 * and its row listeners either flip a category's expanded flag or open a TopicResultFragment for a
 * tapped tag. onCreateView must run before onImageReady, because refreshContent uses the binding
 * and adapter it creates.
 */
package com.midero.goodtv.ui.search.topic;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.databinding.FragmentTopicTabBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SelectableOption;
import app.api.Tag;
import app.api.TagCategory;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;
import com.midero.goodtv.ui.common.CNConverter;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜尋 - 主題 - 各分頁的容器
 *
 */
public class TopicTabFragment extends BaseFragment {
    public FragmentTopicTabBinding binding = null; // 畫面配置binding

    public static final int DEFAULT_INDEX = 0;

    public interface OnSearchListener {

    }

    // region Member Variables
    public OnSearchListener searchListener = null;

    /**
     * Created in onCreateView; refreshContent and the toggle listener rebind rows through it.
     */
    public TabAdapter adapter = null;

    /**
     * Guards registerRotationObserver so the delayed message is sent at most once per fragment
     * instance.
     */
    public boolean loadScheduled = false;

    /**
     * Applied to the filter only when onImageReady builds it; a null or empty value keeps every
     * category listed.
     */
    public String keyword = null;
    /**
     * Null until onImageReady parses the argument JSON; while it is null the adapter reports no
     * rows.
     */
    public CategoryFilter categoryFilter = null;

    /**
     * Read from the arguments even when the category list is empty; categoryName goes into the
     * analytics bundle and attributeList into every TopicResultFragment opened.
     */
    public String categoryName = null;
    public String attributeList = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View rootView = inflater.inflate(R.layout.fragment_topic_tab, container, false);
        // Each required child is checked in turn, and id holds the one being checked so that the
        // exception names the first missing view.
        int id = R.id.rlContent;
        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlContent);
        if (contentLayout != null) {
            id = R.id.rlNoData;
            RelativeLayout noDataLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlNoData);
            if (noDataLayout != null) {
                id = R.id.rvContent;
                RecyclerView contentList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvContent);
                if (contentList != null) {
                    id = R.id.tvNoRecord;
                    TextView noRecordText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNoRecord);
                    if (noRecordText != null) {
                        binding = FragmentTopicTabBinding.bind(rootView);

                        // The adapter keeps no data of its own and reads categoryFilter, which is
                        // still null at this point, so the list starts empty.
                        adapter = new TabAdapter();
                        ((RecyclerView) binding.rvContent).setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
                        ((RecyclerView) binding.rvContent).setHasFixedSize(false);
                        ((RecyclerView) binding.rvContent).setAdapter(adapter);

                        return binding.getRoot();
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onImageReady() {
        // A missing bundle leaves every field unchanged, and each argument key is optional.
        if (getArguments() != null) {
            String json = getArguments().getString("BUNDLE_KEY_CATEGORY_LIST", null);
            // An absent or empty list skips parsing, so categoryFilter keeps its value and
            // refreshContent is not called.
            if (!TextUtils.isEmpty(json)) {
                ArrayList<CategoryItem> categories = new ArrayList<>();
                try {
                    JSONArray items = new JSONArray(json);
                    for (int i = 0; i < items.length(); i++) {
                        // Entries that are not JSON objects are skipped instead of failing the
                        // loop.
                        JSONObject jsonObject = items.optJSONObject(i);
                        if (jsonObject != null) {
                            TagCategory category = new TagCategory(jsonObject);
                            CategoryItem item = new CategoryItem(category);
                            categories.add(item);
                        }
                    }

                    // The keyword is applied before refreshContent so the first render already
                    // chooses between the list and the no-data view.
                    categoryFilter = new CategoryFilter(categories);
                    if (!TextUtils.isEmpty(keyword))
                        categoryFilter.filter(keyword);

                    refreshContent();

                } catch (Exception e) {
                    // A parse failure is only printed; if it happens before the filter is built,
                    // categoryFilter keeps its earlier value and the view is not refreshed.
                    e.printStackTrace();
                }
            }

            categoryName = getArguments().getString("BUNDLE_KEY_CATEGORY_NAME", null);
            attributeList = getArguments().getString("BUNDLE_KEY_ATTRIBUTE_LIST", null);
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // loadScheduled is never reset in this class, so repeated registrations send message 1 to
        // the inherited handler only once, after 50 ms.
        if (!loadScheduled) {
            loadScheduled = true;
            handler.sendEmptyMessageDelayed(1, 50L);
        }
    }
    // endregion

    // region TabAdapter
    public final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * There are three cases: a query with no matches gives 0 rows, a query with matches gives
         * 1 row holding all of them, and no active query gives one row per category. For example,
         * 4 categories and an empty keyword give 4 rows.
         */
        @Override
        public final int getItemCount() {
            if (categoryFilter != null) {
                if (categoryFilter.isNoResult())
                    return 0;

                return categoryFilter.hasResults() ? 1 : categoryFilter.categories != null ? categoryFilter.categories.size() : 0;
            }

            return 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TabViewHolder viewHolder = (TabViewHolder) holder;
            // In search mode the single row shows the flat list of matched tags, with no category
            // header.
            if (categoryFilter.hasResults()) {
                TopicTabItemView tabView = viewHolder.tabView;
                ArrayList<Tag> filteredItems = categoryFilter.filteredItems;
                TopicTabItemView.OnTagActionListener listener = new TopicTabItemView.OnTagActionListener() {
                    @Override
                    public void onOpenResult(int position, String name) {
                        addFragmentToContainer(TopicResultFragment.newInstance(position, name, attributeList));
                    }

                    @Override
                    public void onToggle(int position) {

                    }
                };
                // Rows are recycled, so every field used here is rewritten on each bind; any
                // category or expanded value left by an earlier category bind is not read in this
                // branch.
                tabView.position = position;
                tabView.subItems = filteredItems;
                tabView.listener = listener;

                tabView.binding.rlItem.setVisibility(View.GONE);

                if (tabView.subItems != null && tabView.subItems.size() > 0) {
                    tabView.binding.llTag.setVisibility(View.VISIBLE);
                    // tags is cleared before it is refilled so a recycled view does not keep the
                    // previous row's chips; each option gets the tag id as a string and starts
                    // unselected.
                    tabView.tags.clear();
                    for (Tag tag : tabView.subItems) {
                        tabView.tags.add(new SelectableOption("" + tag.getId(), tag.getName(), false));
                    }
                    tabView.renderTags();
                } else {
                    tabView.binding.llTag.setVisibility(View.GONE);
                }

            } else {
                // In category mode the CategoryItem, not the view, owns the expanded state, so the
                // state survives view recycling.
                CategoryItem item = categoryFilter.getCategory(position);
                TopicTabItemView tabView = viewHolder.tabView;
                TagCategory category = item.category;
                boolean expanded = item.expanded;

                TopicTabItemView.OnTagActionListener listener = new TopicTabItemView.OnTagActionListener() {
                    @Override
                    public void onToggle(int position) {
                        // 執行切換項目的縮合與展開
                        CategoryItem categoryItem = categoryFilter.getCategory(position);
                        // getCategory returns null for an out-of-range position; in that case
                        // nothing flips, but the list is still rebound.
                        if (categoryItem != null)
                            categoryItem.expanded = !categoryItem.expanded;

                        // Rebinding all rows makes each view read the new expanded value through
                        // updateExpandIcon.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onOpenResult(int position, String name) {
                        // Each tapped tag opens a TopicResultFragment with the row position, the
                        // tag name and the attribute list from the arguments.
                        addFragmentToContainer(TopicResultFragment.newInstance(position, name, attributeList));

                        String pageCategory = null;
                        // The page category in the analytics bundle is set only while a
                        // searchListener is attached; otherwise it is null.
                        if (searchListener != null) {
                            pageCategory = "主題檢索";
                        }

                        // [主題] 項目點擊事件
                        FAUtil.logEvent("主題",
                                FAUtil.buildThemeBannerBundle(pageCategory, name, "", categoryName, false));
                    }
                };
                tabView.position = position;
                tabView.category = category;
                tabView.expanded = expanded;
                tabView.listener = listener;

                tabView.binding.rlItem.setVisibility(View.VISIBLE);

                JSONObject categoryJson = tabView.category.json;
                String label;
                // isNull is checked first because optString on a JSON null returns the text "null"
                // instead of an empty label.
                if (categoryJson != null && !categoryJson.isNull("name")) {
                    label = tabView.category.json.optString("name");
                } else {
                    label = null;
                }
                // A missing or empty name clears the label, so no text is carried over from a
                // recycled row.
                tabView.binding.tvLabel.setText(TextUtils.isEmpty(label) ? "" : label);

                ArrayList<Tag> tags = tabView.category.getTags();
                if (tags != null && tags.size() > 0) {
                    tabView.binding.llTag.setVisibility(View.VISIBLE);
                    tabView.tags.clear();
                    for (Tag tag : tags) {
                        tabView.tags.add(new SelectableOption("" + tag.getId(), tag.getName(), false));
                    }
                    tabView.renderTags();
                    // Runs after llTag is made visible, so a collapsed category hides its tags
                    // again and gets the collapsed icon.
                    tabView.updateExpandIcon();
                } else {
                    tabView.binding.llTag.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same item view, and the view type argument is ignored.
            return new TabViewHolder(new TopicTabItemView(requireActivity()));
        }
    }
    // endregion

    // region TabViewHolder
    public final class TabViewHolder extends RecyclerView.ViewHolder {
        public TopicTabItemView tabView = null;

        public TabViewHolder(View itemView) {
            super(itemView);
            // The item view itself is the row, so the holder only casts it once here.
            tabView = (TopicTabItemView) itemView;
        }
    }
    // endregion

    // region CategoryItem
    public final class CategoryItem {
        public TagCategory category;
        public boolean expanded;

        public CategoryItem(TagCategory category) {
            this.category = category;
            // Categories start expanded, which matches the default in TopicTabItemView.
            expanded = true;
        }
    }
    // endregion

    // region CategoryFilter
    public final class CategoryFilter {
        /**
         * Row order in the category list follows the order of this list.
         */
        public ArrayList<CategoryItem> categories;
        /**
         * Null while no query is active; otherwise it holds the matches, which may be empty.
         */
        public ArrayList<Tag> filteredItems = null;
        /**
         * Stores the query as given, before conversion, so the emptiness checks below see what the
         * caller passed.
         */
        public String query = null;

        public CategoryFilter(ArrayList<CategoryItem> categories) {
            this.categories = categories;
        }

        public final CategoryItem getCategory(int index) {
            // Out-of-range indexes, negatives included, give null instead of throwing.
            if (index >= 0 && index < categories.size())
                return categories.get(index);

            return null;
        }

        public final void filter(String query) {
            this.query = query;
            if (TextUtils.isEmpty(query)) {
                // Clearing the results puts the adapter back into per-category mode.
                filteredItems = null;

            } else {
                FragmentActivity activity = requireActivity();
                if (activity == null) {
                    return;
                }

                // Only the query is converted to traditional characters; both sides are
                // lowercased, so a match is a case-insensitive substring test, and "ab" matches a
                // tag named "xABy".
                query = CNConverter.toTraditional(query, activity).toLowerCase();

                // Tags from every category are flattened first, so a tag listed under two
                // categories is matched, and shown, twice.
                ArrayList<Tag> tags = new ArrayList<>();
                for (CategoryItem categoryItem : categories) {
                    for (Tag tag : categoryItem.category.getTags()) {
                        tags.add(tag);
                    }
                }

                filteredItems = new ArrayList<>();

                // Matches keep the category order, then the tag order within each category.
                for (Tag tag : tags) {
                    if (tag.getName().toLowerCase().indexOf(query) >= 0)
                        filteredItems.add(tag);
                }
            }
        }

        /**
         * At most one of isNoResult and hasResults is true; both are false when the query is empty
         * or no results have been computed, which selects category mode.
         */
        public final boolean isNoResult() {
            return !TextUtils.isEmpty(query) && filteredItems != null && filteredItems.size() == 0;
        }

        public final boolean hasResults() {
            return !TextUtils.isEmpty(query) && filteredItems != null && filteredItems.size() > 0;
        }
    }
    // endregion

    // region OnClickListener
    @Override
    public final void onClick(View view) {
        view.getId();
    }

    public final void refreshContent() {
        // Needs categoryFilter and binding to be set, which is why onImageReady calls it only
        // after building the filter.
        if (categoryFilter.isNoResult()) {
            binding.rvContent.setVisibility(View.GONE);
            binding.rlNoData.setVisibility(View.VISIBLE);

        } else {
            categoryFilter.hasResults();
            binding.rvContent.setVisibility(View.VISIBLE);
            binding.rlNoData.setVisibility(View.GONE);
        }

        // The adapter's row count follows the same filter state, so it is rebound after the
        // visibility switch.
        adapter.notifyDataSetChanged();
    }
    // endregion
}
