/*
 * Shows one program node: a banner image, a breadcrumb row of parent titles, and tabs for child
 * nodes and episodes, using a ProgramContentViewModel taken from the activity's store.
 * onCreateView reads the node and parent ids from the arguments. On a fresh start it requests the
 * node; on a restore it rebinds the cached ProgramGroup through bindProgram, which rebuilds the
 * pager adapter, tab mediator, page callback and breadcrumb tags. Toolbar menu ids reach
 * onPageSelected, which either starts add-to-playlist behind a login check or opens a sort dialog
 * whose choice is posted to the episode tab. Playlist lookups come back through resultLiveData and
 * open an AddToPlaylistDialog that adds this program's episodes to the chosen list.
 */
package com.midero.goodtv.ui.home.program.programcontent;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.midero.goodtv.util.FAUtil;
import app.api.ChannelGroup;
import app.api.Episode;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.ProgramGroup;
import app.api.SelectableOption;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentProgramContentBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.ContainerFragment;
import com.midero.goodtv.ui.base.Toolbar;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import app.common.ImageLoader;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.ui.common.addtoplaylist.AddToPlaylistDialog;

import app.navigation.FragmentUpdateObserver;

import request.ProgramRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 節目內容
 */
public class ProgramContentFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public FragmentProgramContentBinding binding = null;
    public ProgramContentViewModel viewModel = null;
    /**
     * Starts as the argument value. bindProgram replaces it with the title of the parent at index
     * parentCount() - 1 when that title is non-empty. It is used as the toolbar title and as the
     * add-to-playlist dialog title.
     */
    public String programName = "";                 // 節目名稱(最後一階)
    /**
     * When empty, the next bind takes the banner URL from the program JSON's imgBanner field and
     * stores it here, so later binds reuse that value.
     */
    public String programImg = "";                  // 節目圖片
    public int     nodeId      = 0;          // 階層Id
    public int     parentId    = 0;          // 父層Id

    /**
     * Controls the pop-to-top row: true hides it and false shows it. It defaults to true when the
     * argument is absent, and both factory methods pass true.
     */
    public boolean isProgram = true;               // 打開類型
    public ProgramGroup programData = null;        // 節目資料
    /**
     * Parent titles in the order bindProgram adds them, highest index first; used as the analytics
     * screen key and by getTitleText.
     */
    public ArrayList<String> tagNames = new ArrayList<>();     // 階層標籤
    /**
     * Holds the dialog last opened by showPlaylistResult; each call replaces it.
     */
    public AddToPlaylistDialog pendingDialog = null;
    /**
     * Kept so the next bindProgram can unregister this callback before it registers a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = null;
    private TabLayoutMediator tabLayoutMediator = null;

    /**
     * 節目頁籤資料
     */
    public final class TabItem {
        /**
         * Created lazily by createFragment and then reused for the same tab.
         */
        public BaseFragment fragment = null;        // 內容頁
        public String title;
        public int type;                            // 1:影片 2:節點

        public TabItem(String title, int type) {
            this.title = title;
            this.type = type;
        }
    }

    /**
     * ViewPager全頁内容
     */
    public final class TabPagerAdapter extends FragmentStateAdapter {
        /**
         * Tab list built by bindProgram; the node tab, when present, comes before the episode tab.
         */
        public ArrayList<TabItem> items;

        public TabPagerAdapter(@NonNull Fragment fragment, ArrayList<TabItem> items) {
            super(fragment);

            this.items = items;
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Returns the fragment already stored in the item, or builds one from the outer
            // fragment's current ids and stores it in the item for reuse.
            TabItem item = this.items.get(position);
            BaseFragment fragment = item.fragment;
            if (fragment == null) {
                if (item.type == 2) {
                    // 節點資料
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_PROGRAM", programName);
                    bundle.putString("BUNDLE_KEY_PROGRAM_IMG", programImg);
                    bundle.putInt("BUNDLE_KEY_NODE_ID", nodeId);
                    bundle.putInt("BUNDLE_KEY_PARENT_ID", parentId);
                    BaseFragment nodeFragment = new ProgramNodeFragment();
                    nodeFragment.setArguments(bundle);
                    item.fragment = nodeFragment;
                } else if (item.type == 1) {
                    // 影片資料
                    Bundle bundle = new Bundle();
                    // The episode tab gets only the ids, because it looks up its program in the
                    // shared ViewModel cache by node id.
                    bundle.putInt("BUNDLE_KEY_NODE_ID", nodeId);
                    bundle.putInt("BUNDLE_KEY_PARENT_ID", parentId);
                    BaseFragment episodeFragment = new ProgramEpisodeFragment();
                    episodeFragment.setArguments(bundle);
                    item.fragment = episodeFragment;
                }
                fragment = item.fragment;
            }
            return fragment;
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero pages.
            return (items == null ? 0 : items.size());
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        // 是否為第一次啟動
        Bundle args = getArguments();
        // A null saved state means a fresh start, which sends a request. A restore reuses the
        // ViewModel cache instead.
        boolean firstTime = (savedInstanceState == null);

        // Without arguments the fields keep their defaults: isProgram is true, the name and image
        // are empty, and both ids are 0.
        if (args != null) {
            isProgram = args.getBoolean("BUNDLE_KEY_IS_PROGRAM", true);
            programName = args.getString("BUNDLE_KEY_PROGRAM", "");
            programImg = args.getString("BUNDLE_KEY_PROGRAM_IMG", "");
            nodeId = args.getInt("BUNDLE_KEY_NODE_ID", 0);
            parentId = args.getInt("BUNDLE_KEY_PARENT_ID", 0);
        }

        binding = FragmentProgramContentBinding.inflate(inflater, container, false);

        // toolbar
        Toolbar toolbar = binding.toolbar;
        // The values 6 and 8 given below for the right icon and the second button are the same ids
        // that onPageSelected checks. Search and menu stay hidden until bindProgram finds
        // episodes.
        setupToolbar(toolbar, 1);
        setToolbarTitleText(programName);
        setToolbarLeftIcon(1);
        setToolbarRightIcon(6);
        setSecondRightButtonType(8);
        setSearchButtonVisible(false);
        setMenuButtonVisible(false);

        // 回到最上層
        if (isProgram) {
            binding.llPopTop.setVisibility(View.GONE);
        } else {
            binding.llPopTop.setVisibility(View.VISIBLE);
        }
        // Clicks are handled in onClick, which branches on the view id.
        binding.llPopTop.setOnClickListener(this);

        // ViewModel
        viewModel = new ViewModelProvider(
                getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        ).get(ProgramContentViewModel.class);

        // The ViewModel comes from the activity's store, so this fragment, nested copies of it and
        // its ProgramEpisodeFragment tabs share one instance, along with its programCache and
        // sortOrder.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 22));
        viewModel.keyword.observe(getViewLifecycleOwner(), keyword -> showToast(keyword));
        viewModel.loadingState.observe(getViewLifecycleOwner(), state -> showLoading(state));

        // 節目資料改變
        viewModel.programLiveData.observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 23));

        // 添加到播放清單的結果
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), result -> {
            // The ViewModel seeds this event with null in its constructor, and that value is
            // skipped here.
            if (result != null) {
                showPlaylistResult(result);
            }
        });

        // Registering the ViewModel as an observer of the view lifecycle is what runs its onResume
        // and onPause logging.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        // Flag 1 is the value the ViewModel's onUuidReady handles for a ProgramRequest.
        if (firstTime) {
            // 取得資料
            viewModel.requestWithUuid(1, new ProgramRequest(nodeId, parentId));
        } else {
            // 已取得資料
            HashMap<Integer, ProgramGroup> programCache = viewModel.programCache;
            // Binds only when this node is already cached; otherwise the view stays empty until
            // new data arrives.
            if (programCache != null && programCache.containsKey(nodeId)) {
                bindProgram(programCache.get(nodeId));
            }
        }

        return binding.getRoot();
    }

    /**
     * 綁定節目資料
     * @param program   節目資料
     */
    public final void bindProgram(ProgramGroup program) {
        // Kept for showPlaylistResult, whose dialog adds this program's episodes.
        programData = program;

        // 顯示圖片
        String imageUrl;
        // An explicit programImg wins. Otherwise imgBanner is read from the JSON, empty when
        // missing or null, and stored in programImg; a null program gives a null URL. Example:
        // programImg is empty and the JSON has an imgBanner, so that banner is loaded and saved
        // for later binds.
        if (TextUtils.isEmpty(programImg)) {
            if (program != null) {
                JSONObject json = program.json;
                if (json != null && !json.isNull("imgBanner")) {
                    imageUrl = program.json.optString("imgBanner", "");
                } else {
                    imageUrl = "";
                }
                programImg = imageUrl;
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = programImg;
        }
        int errorResId = R.drawable.default_image_program_banner;
        // The URL is made absolute before loading, and the program banner drawable is shown on
        // error.
        ImageLoader.loadImage(getContext(), UrlUtil.toAbsoluteUrl(imageUrl), binding.ivImgProgram, errorResId);

        // 更新顯示文字
        String titleText = "";
        // The title comes from the parent at the highest index, so parentCount 3 reads
        // getParent(2). An empty title keeps the previous programName.
        Episode episode = program.getParent(program.parentCount() - 1);
        if (episode != null) {
            // 本節點的名字
            titleText = episode.getTitle();
        }
        if (!TextUtils.isEmpty(titleText)) {
            programName = titleText;
        }
        // pager title
        setToolbarTitleText(programName);

        // 影片數
        int videoCount = program.episodeCount();
        // 節點數
        int nodeCount = program.getNodes().size();

        // 添加頁籤
        ArrayList<TabItem> pageItems = new ArrayList<>();
        // 節點頁籤
        if (nodeCount > 0) {
            // Each tab title appends its count in parentheses, so 3 child nodes gives the node
            // title followed by (3). With zero nodes and zero episodes the adapter gets no pages.
            String nodeTitle = String.format(Locale.getDefault(), "%s(%d)",
                    getString(R.string.program_content_node_title), nodeCount);
            TabItem tabItem = new TabItem(nodeTitle, 2);
            pageItems.add(tabItem);
        }
        // 影片頁籤
        if (videoCount > 0) {
            String videoTitle = String.format(Locale.getDefault(), "%s(%d)",
                    getString(R.string.program_content_episode_title), videoCount);
            // Search and menu are made visible only when there are episodes. A later bind with no
            // episodes does not hide them again.
            TabItem tabItem = new TabItem(videoTitle, 1);
            pageItems.add(tabItem);

            // 添加右上選單
            setSearchButtonVisible(true);
            // and the add-to-my-playlist button, which adds these episodes
            setMenuButtonVisible(true);
        }
        //  頁籤內容
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, pageItems);
        // Each bind sets a new adapter and registers another page callback; earlier callbacks and
        // mediators are removed first.
        if (pageChangeCallback != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // Setting a new adapter makes the pager build the tab fragments again from the new TabItem
        // list.
        binding.viewPager.setAdapter(tabPagerAdapter);
        // The page callback and the title strategy receive the same list as the adapter, so page
        // positions match across all three.
        pageChangeCallback = new ProgramPageChangeListener(this, pageItems);
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // 頁籤標題
        tabLayoutMediator = new TabLayoutMediator(
                binding.tabLayout, binding.viewPager, new TabTitleStrategy(pageItems)
        );
        // attach fills the TabLayout from the pager and keeps the selected tab and page in step.
        tabLayoutMediator.attach();

        // 階層標籤
        tagNames.clear();
        getContext();

        int size = program.parentCount();
        // Clears the previous tags so that repeated binds do not append duplicates.
        binding.tagContainer.removeAllViews();
        // The leading search label is added only when there is at least one parent.
        if (size > 0) {
            // 全文搜尋
            String programSearch = getString(R.string.program_content_program_search);
            TextView headView = createTagView(programSearch);
            binding.tagContainer.addView(headView);
        }
        // 階層標題
        for (int i = size - 1; i >= 0; --i) {
            // Walks the parents from the last index down to 0. Example: with parentCount 3 the
            // container gets the label, then an arrow and a title for parents 2, 1 and 0, seven
            // views in all, and tagNames holds those three titles in that order.
            Episode appOsData = program.getParent(i);

            tagNames.add(appOsData.getTitle());

            Resources resources = getResources();
            ImageView imageRight = new ImageView(getContext());
            // Each arrow uses padding_20dp for its width and height and padding_4dp for both side
            // margins.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.padding_20dp), resources.getDimensionPixelSize(R.dimen.padding_20dp)
            );
            layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.padding_4dp);
            layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.padding_4dp);
            imageRight.setImageResource(2131231319);
            imageRight.setLayoutParams(layoutParams);
            binding.tagContainer.addView(imageRight);

            TextView headView = createTagView(appOsData.getTitle());
            binding.tagContainer.addView(headView);
        }
        // 記錄階層標籤
        saveTagsCache();
    }

    /**
     * 創建標籤
     * @param title             標籤文字
     * @return                  標籤元件
     */
    public final TextView createTagView(@NonNull String title) {
        Context context = getContext();
        Resources resources = getResources();

        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        textView.setText(title);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMinHeight(resources.getDimensionPixelSize(R.dimen.padding_20dp));
        // The dimension is already converted to pixels, so the size is set in PX units to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.textsize_13sp));
        textView.setTextColor(context.getColor(R.color.program_content_parent_title));

        return textView;
    }

    @Override
    public final void registerRotationObserver() {
        // Logs the screen view again after the base registration, using the tags from the latest
        // bind.
        super.registerRotationObserver();

        // 記錄階層標籤
        saveTagsCache();
    }

    /**
     * 記錄階層標籤
     */
    public final void saveTagsCache() {
        // 字串Json
        String json = (tagNames.isEmpty() ? null : FAUtil.formatRandomEpisodeKey(tagNames));

        // Nothing is logged before the first bind, because tagNames is then empty and the key is
        // null.
        if (!TextUtils.isEmpty(json)) {
            FAUtil.logScreenView(json, this.getClass());
        }
    }

    /**
     * 登入後執行的動作
     * @param mediaItem         動作資料
     */
    @Override
    public final void handleMediaItem(ActionCmd mediaItem) {
        super.handleMediaItem(mediaItem);

        // Runs an add-to-playlist action carried in the ActionCmd. Its data must be a decimal
        // integer string, because it goes through Integer.valueOf.
        if (mediaItem.isAddPlaylist()) {
            // 添加到播放清單
            String episodeId = mediaItem.getData();
            if (!TextUtils.isEmpty(episodeId)) {
                viewModel.addToPlaylist(Integer.valueOf(episodeId));
            }
        }
    }

    @Override
    public final void onPageSelected(int menuId) {
        // Menu 6 adds this node to a playlist. When requireLogin returns true, no request is sent
        // from here; the action built from code 7 and the node id is handed to requireLogin
        // instead.
        if (menuId == 6) {
            // 添加到播放清單
            if (!requireLogin(ActionCmd.parseActionCmd(7, Integer.toString(nodeId)))) {
                viewModel.addToPlaylist(nodeId);
            }

        } else if (menuId == 8) {
            // 排序
            ArrayList<SortDialog.SortOption> sortOptions = new ArrayList<>();
            // Builds two options, 2 for newest first and 4 for episode order, and marks as
            // selected the one equal to the current sortOrder; any other value leaves neither
            // selected.
            Context context = viewModel.getApplication();
            int type = viewModel.sortOrder;
            ArrayList<SelectableOption> options = new ArrayList<>();

            // 由新到舊
            String sort2Title = context.getString(R.string.search_advanced_filter_sort_newest_on_top);
            SelectableOption option = new SelectableOption("2", sort2Title, type == 2);
            options.add(option);
            // 影片次序
            String sort4Title = context.getString(R.string.program_content_sort_episode_view);
            option = new SelectableOption("4", sort4Title, type == 4);
            options.add(option);

            // 轉換排序
            for (SelectableOption oneOption : options) {
                // Copies each option's id, name and selected state into the dialog's own option
                // type.
                SortDialog.SortOption sortOption = new SortDialog.SortOption(oneOption.getId(), oneOption.getName(), oneOption.isSelected());
                sortOptions.add(sortOption);
            }

            String title = getString(R.string.my_playlist_content_sort_title);
            // The chosen id becomes the shared sortOrder. Posting it to episodeLiveData makes the
            // episode tab re-sort the program it already holds.
            SortDialog dialog = new SortDialog(getActivity(), title, sortOptions, (position, newSort) -> {
                // 改變排序方式
                viewModel.sortOrder = newSort.id;

                // 再次排序
                viewModel.episodeLiveData.postValue(viewModel.sortOrder);
            });
            dialog.show();
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        // Passes this class's full name to the current container fragment's popUntilClass. Nothing
        // happens when the activity or the current fragment is null.
        if (id == R.id.w3) {
            // 回到最上層
            String filterName = getClass().getName();
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                ContainerFragment containerFragment = (ContainerFragment) activity.fragmentNavigator.currentFragment;
                if (containerFragment != null) {
                    containerFragment.popUntilClass(filterName);
                }
            }
        }
    }

    /**
     * 添加首頁
     * @param nodeId            節點Id
     * @return                  首頁
     */
    public static ProgramContentFragment newNodeInstance(int nodeId) {
        // 程式化參數
        Bundle args = new Bundle();
        // Only the node id is set, so programName starts empty and the toolbar title stays blank
        // until bindProgram finds a parent title; parentId stays 0.
        args.putBoolean("BUNDLE_KEY_IS_PROGRAM", true);
        args.putInt("BUNDLE_KEY_NODE_ID", nodeId);

        ProgramContentFragment fragment = new ProgramContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 添加首頁
     * @param programName 節目名稱
     * @param nodeId            節點Id
     * @return                  首頁
     */
    public static ProgramContentFragment newProgramInstance(
            String programName, int nodeId
    ) {
        // 程式化參數
        Bundle args = new Bundle();
        // The name gives the toolbar a title before any data arrives; parentId stays 0 here as
        // well.
        args.putBoolean("BUNDLE_KEY_IS_PROGRAM", true);
        args.putString("BUNDLE_KEY_PROGRAM", programName);
        args.putInt("BUNDLE_KEY_NODE_ID", nodeId);

        ProgramContentFragment fragment = new ProgramContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getTitleText() {
        // Returns null until a bind has produced tags; otherwise returns the FAUtil key built from
        // tagNames.
        if (tagNames.isEmpty()) {
            return null;
        }
        return FAUtil.formatRandomEpisodeKey(tagNames);
    }

    private void showToast(String text) {
        if (!TextUtils.isEmpty(text)) Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void showLoading(Boolean state) {
        // A null state counts as false and dismisses the loading dialog.
        if (state != null && state) showLoadingDialog();
        else dismissLoadingDialog();
    }

    /**
     * 加入我的清單: the member's playlists are offered, and the chosen one gets every episode of
     * this program.
     */
    public final void showPlaylistResult(ProgramContentViewModel.ContentResult result) {
        // A failed lookup posts null data, so no dialog opens.
        if (result.data == null) return;
        ArrayList<AddToPlaylistDialog.AddToPlaylistData> items = new ArrayList<>();
        for (int i = 0; i < result.data.count(); i++) {
            ChannelGroup playlist = result.data.getPlaylistAt(i);
            // The first playlist is preselected.
            items.add(new AddToPlaylistDialog.AddToPlaylistData(playlist.getId(), playlist.getName(), i == 0));
        }
        pendingDialog = new AddToPlaylistDialog(getActivity(), R.style.b, programName, items,
                new AddToPlaylistDialog.AddToPlaylistListener() {
                    @Override
                    public void onItemSelected(int position, AddToPlaylistDialog.AddToPlaylistData data) {
                        // Sends every episode of programData, the group from the latest bind, to
                        // the selected playlist's id.
                        viewModel.addEpisodesToPlaylist(data.getId(), programData);
                    }

                    @Override
                    public void onAddClicked() {
                    }
                });
        pendingDialog.show();
    }
}
