/*
 * Fills the detail section of a video's info sheet. onCreateView inflates the layout, checks every
 * required view and takes the activity-scoped PlayContentViewModel. It then registers observers on
 * its info, VOD item and program group data for the view's lifetime and ties the view model to the
 * view lifecycle. bindInfo fills the section from one VodItem: title, tag chips, a clickable
 * program name, speaker names as separate clickable views, guest, the two separator slashes chosen
 * by which parts exist, description and first-air date. bindInfo reads the binding, so it must run
 * only after onCreateView has succeeded.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import com.midero.goodtv.databinding.FragmentInfoBottomSheetDetailBinding;

import app.api.VodItem;
import app.api.MediaItem;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.util.CalendarUtil;

import app.fragment.observer.FragmentUpdateObserver;
import app.fragment.observer.FragmentObserver;


import listener.ProgramClickListener;
import listener.SpeakerClickListener;

import java.util.Locale;

import org.json.JSONObject;

public class InfoBottomSheetDetailFragment extends BaseFragment {

    /**
     * Assigned 0 in the static block below, so it is final but not a compile-time constant.
     */
    public static final int NONE;
    /**
     * bindInfo declares a local DEFAULT_INDEX of 0 that shadows this field inside that method.
     */
    public static final int DEFAULT_INDEX = 0;

    // 內容
    public FragmentInfoBottomSheetDetailBinding binding = null;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public InfoBottomSheetDetailFragment() {
    }

    // View Model
    public PlayContentViewModel viewModel = null;

    // UI 動作
    public interface DetailHost {}
    /**
     * DetailHost declares no methods.
     */
    public DetailHost host = null;

    static {
        NONE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        // Inflated without attaching; the container only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_info_bottom_sheet_detail, container, false);
        FragmentInfoBottomSheetDetailBinding detailBinding = FragmentInfoBottomSheetDetailBinding.bind(rootView);
        // Views are checked in a fixed order, and missingId is advanced before each check, so the
        // first null view names the exception thrown after the nest.
        int missingId = R.id.llDetail;
        LinearLayout llDetail = detailBinding.llDetail;
        if (llDetail != null) {
            missingId = R.id.llSpeaker;
            LinearLayout llSpeaker = detailBinding.llSpeaker;
            if (llSpeaker != null) {
                missingId = R.id.tagContainer;
                FlexboxLayout tagContainer = detailBinding.tagContainer;
                if (tagContainer != null) {
                    missingId = R.id.tvDescription;
                    TextView tvDescription = detailBinding.tvDescription;
                    if (tvDescription != null) {
                        missingId = R.id.tvGuest;
                        TextView tvGuest = detailBinding.tvGuest;
                        if (tvGuest != null) {
                            missingId = R.id.tvName;
                            TextView tvName = detailBinding.tvName;
                            if (tvName != null) {
                                missingId = R.id.tvProgram;
                                TextView tvProgram = detailBinding.tvProgram;
                                if (tvProgram != null) {
                                    missingId = R.id.tvSlash1;
                                    TextView tvSlash1 = detailBinding.tvSlash1;
                                    if (tvSlash1 != null) {
                                        missingId = R.id.tvSlash2;
                                        TextView tvSlash2 = detailBinding.tvSlash2;
                                        if (tvSlash2 != null) {
                                            missingId = R.id.tvfromDate;
                                            TextView tvFromDate = detailBinding.tvfromDate;
                                            if (tvFromDate != null) {
                                                binding = detailBinding;

                                                // View Model
                                                viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                                                        .get(PlayContentViewModel.class);

                                                // The view model is scoped to the activity, so
                                                // fragments of the same activity share one instance.
                                                // The observers use the view lifecycle owner, so
                                                // they detach when the view, not the fragment, is
                                                // destroyed.
                                                viewModel.infoLiveData.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 7));

                                                viewModel.vodItemLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 6));

                                                viewModel.programGroupEvent.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 10));

                                                // View Model 跟隨 View 生命週期
                                                getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                                                // Reached only when every view exists; any null view
                                                // falls through to the exception below.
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
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns early with no change when item is null or the fragment has no context. Tag chips and
     * speaker views are removed and rebuilt on every call, so repeated binds do not stack views.
     * The first-air date text is always set, parsed with format code 13 and shown in code 7, but
     * it is hidden when the parsed date falls before the fixed cutoff in the code.
     */
    public final void bindInfo(VodItem item){
        Context context = getContext();

        // 防呆
        if(item == null){ return; }
        if(context == null){ return; }

        // 顯示到畫面
        ((LinearLayout)binding.llDetail).setVisibility(View.VISIBLE);

        // 標題
        ((TextView)binding.tvName).setText(item.getEpisodeNameVod());

        // Tags
        {
            Context viewContext = getContext();

            if(viewContext != null){
                // The tag count is 0 when item.tags is null. Each chip shows the tag name after a
                // full-width number sign, so a tag named Faith becomes "＃Faith", and it gets a
                // TagClickListener for this fragment and the item.
                int tagCount = (item.tags == null) ? 0 : item.tags.length();

                // 清空元件
                ((FlexboxLayout)binding.tagContainer).removeAllViews();
                for(int i = 0; i < tagCount; i++){
                    MediaItem tag = item.getTag(i);

                    // 建立元件
                    CustomTagView tagView = new CustomTagView(viewContext);
                    tagView.setStyle(4);
                    tagView.bind(i, String.format(Locale.getDefault(), "＃%s", tag.getName()), new TagClickListener(this, item));

                    // 設定元件
                    ((FlexboxLayout)binding.tagContainer).addView(tagView);
                }
            }
        }

        // 節目名稱、來賓名稱
        String programName = item.getProgramName();
        // Read once and used both for text and for the separator rules. The first slash shows only
        // with a program name and at least one speaker. The second shows only with a guest plus a
        // program name or a speaker. For example, no program, one speaker and a guest hides the
        // first slash and shows the second.
        String guestName = item.getGuest();

        // 節目名稱
        ((TextView)binding.tvProgram).setText(programName);
        ((TextView)binding.tvProgram).setOnClickListener(new ProgramClickListener(this, item));

        // 主講者，顯示為 連結狀態
        String[] speakerNames = null;
        {
            // An empty or null speaker string leaves speakerNames null and speakerCount 0.
            // Otherwise names are split on the ideographic comma, so "A、B" gives two names.
            String speaker = item.getSpeaker();

            if(!TextUtils.isEmpty(speaker)){
                speakerNames = speaker.split("、");
            }
        }

        // 清空元件
        final int DEFAULT_INDEX = 0;
        int speakerCount = (speakerNames == null) ? 0 : speakerNames.length;
        ((LinearLayout)binding.llSpeaker).removeAllViews();
        // A separator view goes before every name after the first, so two names build name,
        // separator, name in llSpeaker. Layout params of -2 mean WRAP_CONTENT, and text size unit
        // 0 means pixels, matching getDimensionPixelSize.
        for(int i = DEFAULT_INDEX; i < speakerCount; i++){

            // 設定間隔
            if(i > DEFAULT_INDEX){
                ViewGroup speakerLayout = (LinearLayout) binding.llSpeaker;
                Resources resources = getResources();
                TextView splitView = new TextView(getContext());
                splitView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                splitView.setText(getString(R.string.video_content_info_speaker_split));
                splitView.setTextSize(0, resources.getDimensionPixelSize(R.dimen.textsize_14sp));
                splitView.setTextColor(resources.getColorStateList(R.color.video_content_info_detail_subtitle, null));
                splitView.setTypeface(Typeface.DEFAULT_BOLD);
                speakerLayout.addView(splitView);
            }

            // 主講人名稱
            ViewGroup speakerLayout = (LinearLayout) binding.llSpeaker;
            // Each name view carries its name as its view tag and gets its own
            // SpeakerClickListener bound to this fragment; separators get no listener.
            final String speakerName = speakerNames[i];
            SpeakerClickListener speakerListener = new SpeakerClickListener(this);
            Resources resources = getResources();
            TextView speakerView = new TextView(getContext());
            speakerView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            speakerView.setText(speakerName);
            speakerView.setTextSize(0, resources.getDimensionPixelSize(R.dimen.textsize_14sp));
            speakerView.setTextColor(resources.getColorStateList(R.color.video_content_info_detail_subtitle_selected, null));
            speakerView.setTypeface(Typeface.DEFAULT_BOLD);
            speakerView.setTag(speakerName);
            speakerView.setOnClickListener(speakerListener);
            speakerLayout.addView(speakerView);
        }

        // 來賓名稱
        ((TextView)binding.tvGuest).setText(guestName);

        // 節目/講者分隔線
        if(!TextUtils.isEmpty(programName) && speakerCount > DEFAULT_INDEX){
            ((TextView)binding.tvSlash1).setVisibility(View.VISIBLE);
        }
        else {
            ((TextView)binding.tvSlash1).setVisibility(View.GONE);
        }
        // 主講者/來賓名稱
        if(!TextUtils.isEmpty(guestName) && (!TextUtils.isEmpty(programName) || speakerCount > DEFAULT_INDEX)){
            ((TextView)binding.tvSlash2).setVisibility(View.VISIBLE);
        }
        else {
            ((TextView)binding.tvSlash2).setVisibility(View.GONE);
        }

        // 描述
        JSONObject json = item.json;
        // The isNull check makes a JSON null description give empty text instead of going through
        // optString.
        binding.tvDescription.setText(json != null && !json.isNull("description") ? item.json.optString("description", "") : "");

        // 首播日期，早於 2010/01/01 時隱藏
        if(CalendarUtil.parseCalendar(item.getFromDate(), 13).before(CalendarUtil.parseCalendar("2010/01/01", 7))){
            ((TextView)binding.tvfromDate).setVisibility(View.GONE);
        }
        else {
            ((TextView)binding.tvfromDate).setVisibility(View.VISIBLE);
        }
        ((TextView)binding.tvfromDate).setText(String.format(Locale.getDefault(), "%s%s", getString(R.string.video_content_info_detail_from_date), CalendarUtil.convertDateFormat(item.getFromDate(), 13, 7)));
    }
}
