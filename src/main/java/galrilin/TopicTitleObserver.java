/*
 * Observes LiveData values for the topic result list fragment, and the int kind chooses how to
 * read them. Kind 0 takes a String and shows it in a message dialog over the hosting activity.
 * Every other kind takes a PlaylistArray and hands it to the fragment's result adapter. Null or
 * empty text opens no dialog, and a null or empty array hides the list without clearing the
 * adapter's items.
 */
package galrilin;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import com.midero.goodtv.util.AlertDialogUtil;

import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;

import java.util.Objects;

public final class TopicTitleObserver implements Observer {
   public final int kind;
   public final TopicResultListFragment fragment;

   public TopicTitleObserver(TopicResultListFragment topicResultListFragment, int i) {
      this.kind = i;
      this.fragment = topicResultListFragment;
   }

   @Override // androidx.lifecycle.Observer
   public final void onChanged(Object obj) {
      switch (this.kind) {
         case 0:
            Fragment fragment = this.fragment;
            String str = (String) obj;
            int i = TopicResultListFragment.DEFAULT_TAG_ID;
            // Throws NullPointerException for a null fragment; requireActivity then throws
            // IllegalStateException if the fragment is not attached.
            Objects.requireNonNull(fragment);
            // TextUtils.isEmpty is true for both null and "", so neither opens a dialog.
            if (!TextUtils.isEmpty(str)) {
               AlertDialogUtil.showMessageDialog(fragment.requireActivity(), str);
               return;
            }
            return;
         default:
            TopicResultListFragment topicResultListFragment = this.fragment;
            PlaylistArray playlistArray = (PlaylistArray) obj;
            int i2 = TopicResultListFragment.DEFAULT_TAG_ID;
            Objects.requireNonNull(topicResultListFragment);
            if (playlistArray == null || playlistArray.size() == 0) {
               // Only visibility changes here; the adapter keeps its earlier items.
               topicResultListFragment.binding.rvAllList.setVisibility(8);
               return;
            } else {
               topicResultListFragment.binding.rvAllList.setVisibility(0);
               TopicResultListFragment.ResultAdapter resultAdapter = topicResultListFragment.adapter;
               // The adapter's items field is replaced outright, and notifyDataSetChanged rebinds
               // every row because no per-item change is reported.
               resultAdapter.items = playlistArray;
               resultAdapter.notifyDataSetChanged();
               return;
            }
      }
   }
}
