/*
 * A single LiveData observer shared by several register and search fragments. The index given at
 * construction selects both the concrete fragment class and the type of value expected. Indexes 1,
 * 2, 4, 7, 8 and any index outside 0 to 9 toggle a loading dialog from a Boolean. Index 0 fills
 * the register step 4 form, 3, 5 and 9 set a result tag or speaker name and log a screen view, and
 * 6 syncs speaker tab selection. Each change casts the held fragment, so pairing an index with the
 * wrong fragment throws ClassCastException.
 */
package mirenia;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.ui.search.scripture.ScriptureSearchFragment;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;

import app.api.Speaker;
import com.midero.goodtv.dataobj.RegisterInfo;
import com.midero.goodtv.dataobj.MemberRespInfo;
import app.api.ChapterInfo;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import com.midero.goodtv.util.FAUtil;

public final class MireNiaObserver implements Observer {
  // Selects which fragment and value this observer handles
  public final int index;
  /**
   * Declared as BaseFragment; onChanged casts it to the fragment class matching index on every
   * emission.
   */
  public final BaseFragment fragment;

  public MireNiaObserver(BaseFragment baseFragment, int i) {
    this.index = i;
    this.fragment = baseFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.index) {
      case 0:
        RegisterStep4Fragment registerStep4Fragment = (RegisterStep4Fragment) this.fragment;
        RegisterInfo memberAccount = (RegisterInfo) obj;
        String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
        // A null RegisterInfo is ignored and leaves the form as it is.
        if (memberAccount != null) {
          // Phone sign-ups show the email field and label (0 is View.VISIBLE); otherwise both get
          // 8, View.GONE, so they take no space.
          if (memberAccount.isRegByPhone()) {
            registerStep4Fragment.binding.civEmail.setVisibility(0);
            registerStep4Fragment.binding.tvEmailLabel.setVisibility(0);
          } else {
            registerStep4Fragment.binding.tvEmailLabel.setVisibility(8);
            registerStep4Fragment.binding.civEmail.setVisibility(8);
            // 6 is EditorInfo.IME_ACTION_DONE, set on the nickname input only in the branch that
            // hides email.
            registerStep4Fragment.binding.civNickname.setImeOption(6);
          }
          // For an upgrading old member the nickname is prefilled with the old member name, which
          // relies on getMemberRespInfo() returning an object in that case.
          if (memberAccount.isUpgradeOldMember()) {
            CustomInputView nameInput = registerStep4Fragment.binding.civNickname;
            MemberRespInfo memberRespInfo = memberAccount.getMemberRespInfo();
            nameInput.setText(memberRespInfo.getOldMemberName());
            return;
          }
          return;
        }
        return;
      case 1:
        SearchFragment searchFragment = (SearchFragment) this.fragment;
        Boolean loading = (Boolean) obj;
        int initialState = SearchFragment.INITIAL_STATE;
        // True shows the loading dialog and false dismisses it; the same unboxing applies in every
        // Boolean case, so these LiveData must not emit null.
        if (loading.booleanValue()) {
          searchFragment.showLoadingDialog();
          return;
        } else {
          searchFragment.dismissLoadingDialog();
          return;
        }
      case 2:
        ScriptureSearchFragment scriptureSearchFragment = (ScriptureSearchFragment) this.fragment;
        Boolean scriptureLoading = (Boolean) obj;
        int scriptureSearchIndex = ScriptureSearchFragment.DEFAULT_INDEX;
        if (scriptureLoading.booleanValue()) {
          scriptureSearchFragment.showLoadingDialog();
          return;
        } else {
          scriptureSearchFragment.dismissLoadingDialog();
          return;
        }
      case 3:
        GarraDexFragment garraDexFragment = (GarraDexFragment) this.fragment;
        ChapterInfo chapterInfo = (ChapterInfo) obj;
        int defaultMode = GarraDexFragment.DEFAULT_MODE;
        if (chapterInfo != null) {
          // The chapter number comes from the view model, not from chapterInfo, and is unboxed, so
          // chapterIdData must already hold a value.
          int chapter = garraDexFragment.viewModel.chapterIdData.getValue().intValue();
          // Both branches fill the same format resource with the chapter name; for example chapter
          // 0 puts the all-chapter string in the second slot, while chapter 3 puts "3".
          String format = chapter == 0 ? String.format(Locale.getDefault(), garraDexFragment.getString(R.string.scripture_result_tag_name), chapterInfo.getName(), garraDexFragment.getString(R.string.scripture_search_all_chapter)) : String.format(Locale.getDefault(), garraDexFragment.getString(R.string.scripture_result_tag_name), chapterInfo.getName(), "" + chapter);
          ((TextView) garraDexFragment.binding.tvSearchTagName).setText(format);
          String pageName = garraDexFragment.getTitleText();
          if (!TextUtils.isEmpty(pageName)) {
            // The screen view is logged only after the tag text is set and only when the title
            // text is non-empty.
            FAUtil.logScreenView(pageName, garraDexFragment.getClass());
            return;
          }
          return;
        }
        return;
      case 4:
        GarraDexEpisodeFragment garraDexEpisodeFragment = (GarraDexEpisodeFragment) this.fragment;
        Boolean scriptureEpisodeLoading = (Boolean) obj;
        int scriptureEpisodeIndex = GarraDexEpisodeFragment.DEFAULT_INDEX;
        if (scriptureEpisodeLoading.booleanValue()) {
          garraDexEpisodeFragment.showLoadingDialog();
          return;
        } else {
          garraDexEpisodeFragment.dismissLoadingDialog();
          return;
        }
      case 5:
        GarraDexListFragment garraDexListFragment = (GarraDexListFragment) this.fragment;
        ChapterInfo listChapterInfo = (ChapterInfo) obj;
        int scriptureListIndex = GarraDexListFragment.DEFAULT_INDEX;
        if (listChapterInfo != null) {
          // Same formatting as index 3, but it reads chapterId from this fragment's view model and
          // also makes the tag visible.
          int listChapter = garraDexListFragment.viewModel.chapterId.getValue().intValue();
          String listFormat = listChapter == 0 ? String.format(Locale.getDefault(), garraDexListFragment.getString(R.string.scripture_result_tag_name), listChapterInfo.getName(), garraDexListFragment.getString(R.string.scripture_search_all_chapter)) : String.format(Locale.getDefault(), garraDexListFragment.getString(R.string.scripture_result_tag_name), listChapterInfo.getName(), "" + listChapter);
          garraDexListFragment.binding.tvSearchTagName.setVisibility(0);
          garraDexListFragment.binding.tvSearchTagName.setText(listFormat);
          String listPageName = garraDexListFragment.getTitleText();
          if (!TextUtils.isEmpty(listPageName)) {
            FAUtil.logScreenView(listPageName, garraDexListFragment.getClass());
            return;
          }
          return;
        }
        return;
      case 6:
        SpeakerSearchFragment speakerSearchFragment = (SpeakerSearchFragment) this.fragment;
        Integer num = (Integer) obj;
        int speakerSearchIndex = SpeakerSearchFragment.INITIAL_PAGE;
        // isAdded() guards against a fragment that is not in a usable state.
        if (speakerSearchFragment.isAdded()) {
          LiveData liveData = speakerSearchFragment.viewModel.categoryItems;
          if (liveData != null) {
            ArrayList list = (ArrayList) liveData.getValue();
            // Returns early when categories are missing or empty, or when the requested tab is
            // already selected, so select() runs only on a real change.
            if (list == null || list.size() <= 0 || num.intValue() == speakerSearchFragment.binding.tabLayout.getSelectedTabPosition()) {
              return;
            }
            // The Integer is unboxed to the tab position; for example 2 selects the third tab.
            speakerSearchFragment.binding.tabLayout.getTabAt(num).select();
            return;
          }
          return;
        }
        return;
      case 7:
        SpeakerResultFragment speakerResultFragment = (SpeakerResultFragment) this.fragment;
        Boolean speakerLoading = (Boolean) obj;
        int speakerResultIndex = SpeakerResultFragment.DEFAULT_INDEX;
        if (speakerLoading.booleanValue()) {
          speakerResultFragment.showLoadingDialog();
          return;
        } else {
          speakerResultFragment.dismissLoadingDialog();
          return;
        }
      case 8:
        SpeakerResultEpisodeFragment speakerResultEpisodeFragment = (SpeakerResultEpisodeFragment) this.fragment;
        Boolean speakerEpisodeLoading = (Boolean) obj;
        int speakerEpisodeIndex = SpeakerResultEpisodeFragment.DEFAULT_INDEX;
        if (speakerEpisodeLoading.booleanValue()) {
          speakerResultEpisodeFragment.showLoadingDialog();
          return;
        } else {
          speakerResultEpisodeFragment.dismissLoadingDialog();
          return;
        }
      case 9:
        SpeakerResultListFragment speakerResultListFragment = (SpeakerResultListFragment) this.fragment;
        Speaker speaker = (Speaker) obj;
        int initialIndex = SpeakerResultListFragment.INITIAL_INDEX;
        // A null speaker changes nothing; otherwise the name fills the speaker-name resource in
        // the default locale before the screen view is logged.
        if (speaker != null) {
          String speakerFormat = String.format(Locale.getDefault(), speakerResultListFragment.getString(
              R.string.speaker_result_list_speaker_name), speaker.getName());
                    ((TextView) speakerResultListFragment.binding.tvSearchSpeakerName).setText(speakerFormat);
          String speakerPageName = speakerResultListFragment.getTitleText();
          if (!TextUtils.isEmpty(speakerPageName)) {
            FAUtil.logScreenView(speakerPageName, speakerResultListFragment.getClass());
            return;
          }
          return;
        }
        return;
      default:
        // Reached for every index not matched above, so only a TopicResultListFragment may be
        // paired with such an index.
        TopicResultListFragment topicResultListFragment = (TopicResultListFragment) this.fragment;
        Boolean topicLoading = (Boolean) obj;
        int defaultTagId = TopicResultListFragment.DEFAULT_TAG_ID;
        if (topicLoading.booleanValue()) {
          topicResultListFragment.showLoadingDialog();
          return;
        } else {
          topicResultListFragment.dismissLoadingDialog();
          return;
        }
    }
  }
}
