/*
 * Lists the scripture entries of the fragment's stored VodItem in a RecyclerView. onCreateView
 * checks the one required list view, attaches a ScriptureAdapter, takes the activity-scoped
 * PlayContentViewModel and registers two observers for the view's lifetime. The adapter reads the
 * info field directly: its count is the length of info.scriptures. Each row turns one JSON entry
 * into a ChapterInfo, shows its name on an alternating background and lays out its chapter numbers
 * as tag chips. Clicking a name passes a new GarraDexFragment to the view model, and each chapter
 * chip gets its own ChapterClickListener.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;

import app.api.VodItem;
import app.api.ChapterInfo;

import com.midero.goodtv.databinding.FragmentInfoBottomSheetScriptureBinding;

import com.midero.goodtv.databinding.CellInfoBottomSheetScriptureBinding;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.LogUtil;

import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoBottomSheetScriptureFragment extends BaseFragment {

    // 內容
    public FragmentInfoBottomSheetScriptureBinding binding = null;

    public InfoBottomSheetScriptureFragment() {
    }

    // 適配器
    public ScriptureAdapter scriptureAdapter = null;

    // View Model
    public PlayContentViewModel viewModel = null;

    // 影片資訊
    public VodItem info = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View rootView = inflater.inflate(R.layout.fragment_info_bottom_sheet_scripture, container, false);
        FragmentInfoBottomSheetScriptureBinding scriptureBinding = FragmentInfoBottomSheetScriptureBinding.bind(rootView);
        // Only this view is checked; if it is null, the exception names it before anything else is
        // set up.
        RecyclerView rvScripture = scriptureBinding.rvScripture;
        if (rvScripture == null) {
            String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvScripture));
            throw new NullPointerException(message);
        }
        // 綁定
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // Set only after the check passes, so binding stays null when the list view is missing.
        binding = scriptureBinding;

        // 建立 adapter
        scriptureAdapter = new ScriptureAdapter();

        // 設定 RecyclerView
        RecyclerView recyclerView = binding.rvScripture;
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        binding.rvScripture.setAdapter(scriptureAdapter);

        // View Model
        FragmentActivity activity = getActivity();
        Application application = requireActivity().getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        // Scoped to the activity, so fragments of the same activity share this instance.
        viewModel = new ViewModelProvider(activity, factory).get(PlayContentViewModel.class);

        // Observers registered with the view lifecycle owner stop receiving updates once the view
        // is destroyed.
        viewModel.infoLiveData.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 8));

        viewModel.vodItemLiveData.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 8));

        // View Model 跟隨 View 生命週期
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        return binding.getRoot();
    }

    // region Adapter
    public final class ScriptureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** The fragment this adapter lists for. */
        public final InfoBottomSheetScriptureFragment fragment() {
            return InfoBottomSheetScriptureFragment.this;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_info_bottom_sheet_scripture, parent, false);
            // Each required cell view is looked up by id in turn, and missingId tracks the one
            // being checked, so the exception names the first absent view; binding happens only
            // when all three exist.
            int missingId = R.id.chapterContainer;
            FlexboxLayout chapterContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.chapterContainer);
            if (chapterContainer != null) {
                missingId = R.id.llItem;
                LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llItem);
                if (llItem != null) {
                    missingId = R.id.tvScriptureName;
                    TextView tvScriptureName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvScriptureName);
                    if (tvScriptureName != null) {
                        CellInfoBottomSheetScriptureBinding binding = CellInfoBottomSheetScriptureBinding.bind(rootView);

                        return new ScriptureViewHolder(binding);
                    }
                }
            }
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
            ScriptureViewHolder holder = (ScriptureViewHolder)holder_;

            // 取出資料
            JSONObject json = null;
            {
                // 每一行經文
                JSONArray scriptures = info.scriptures;
                // A null array, a position outside it or a non-object element leaves json null,
                // and then chapter is null too.
                if(scriptures != null && position >= 0 && position < scriptures.length()){
                    json = info.scriptures.optJSONObject(position);
                }
            }
            final ChapterInfo chapter = (json != null) ? new ChapterInfo(json) : null;

            // 設定背景色
            if(position % 2 == 0){
                // Even positions take the first background and odd ones the second, so rows 0, 1
                // and 2 get bg1, bg2 and bg1, and a recycled row always gets its color reset.
                holder.binding.llItem.setBackgroundResource(R.color.video_content_info_scripture_bg1);
            }
            else {
                holder.binding.llItem.setBackgroundResource(R.color.video_content_info_scripture_bg2);
            }

            // 名稱
            holder.binding.tvScriptureName.setText(chapter.getName());

            // The listener captures this row's chapter. A click passes a new GarraDexFragment
            // built from the chapter and 0 to viewModel.setFragment and logs the chapter id.
            holder.binding.tvScriptureName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.setFragment(GarraDexFragment.newInstance5(chapter, 0));
                    LogUtil.logVerbose("[點擊經文]:" + chapter.getId());
                }
            });

            // 章節列表
            ArrayList<Integer> chapters = chapter.getChapterList();

            // 清空元件
            holder.binding.chapterContainer.removeAllViews();
            // The container and the holder's tagViews are both cleared before refilling, because a
            // recycled holder still carries the chips of the row it showed before.
            holder.tagViews.clear();

            if(chapters != null){
                for(int i = 0; i < chapters.size(); i++){
                    // Zero chapter numbers are skipped, but the chip index stays the list
                    // position, so [0, 3, 5] makes chips "3" and "5" with indexes 1 and 2.
                    int index = chapters.get(i).intValue();

                    // 略過 0
                    if(index == 0){ continue; }

                    // 建立元件
                    CustomTagView tagView = new CustomTagView(getContext());
                    tagView.setStyle(5);
                    // Each chip gets a ChapterClickListener for this row's chapter and its chapter
                    // number.
                    tagView.bind(i, String.format(Locale.getDefault(), "%d", Integer.valueOf(index)), new ChapterClickListener(this, chapter, index));

                    // 設定元件
                    holder.binding.chapterContainer.addView(tagView);

                    // 紀錄元件
                    holder.tagViews.add(tagView);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // Zero when no VodItem is stored or it has no scriptures array.
            return (info == null) ? 0 : (info.scriptures != null) ? info.scriptures.length() : 0;
        }

        /**
         * Holds the cell binding and the chips created for its current row; both are refilled on
         * every bind.
         */
        public final class ScriptureViewHolder extends RecyclerView.ViewHolder {
            public CellInfoBottomSheetScriptureBinding binding;
            public ArrayList<CustomTagView> tagViews = new ArrayList<>();

            public ScriptureViewHolder(CellInfoBottomSheetScriptureBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
    // endregion
}
