/*
 * Observes LiveData values for the topic result list fragment, and kind chooses what a value
 * means. Kind 0 takes a String and shows it in an alert dialog that also receives the fragment's
 * resetDialog. Any other kind takes a PlaylistArray and fills the recommendation card row. A null
 * or empty array hides the row, and a non-empty one gives it a new RecommendCardClickListener so
 * card taps open playback.
 */
package galrilin;

import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;

import java.util.Objects;

public final class TopicRecommendObserver implements Observer {
   public final int kind;
   public final TopicResultListFragment fragment;

   public TopicRecommendObserver(TopicResultListFragment topicResultListFragment, int i) {
      this.kind = i;
      this.fragment = topicResultListFragment;
   }

   @Override // androidx.lifecycle.Observer
   public final void onChanged(Object obj) {
      // Only 0 selects the dialog branch and every other value falls to default; a cast there
      // throws ClassCastException if the observed value has the wrong type.
      switch (this.kind) {
         case 0:
            BaseFragment baseFragment = this.fragment;
            String str = (String) obj;
            int i = TopicResultListFragment.DEFAULT_TAG_ID;
            // The fragment's own resetDialog field is passed as the dialog's second argument.
            baseFragment.showAlertDialog(str, baseFragment.resetDialog);
            return;
         default:
            TopicResultListFragment topicResultListFragment = this.fragment;
            PlaylistArray playlistArray = (PlaylistArray) obj;
            int i2 = TopicResultListFragment.DEFAULT_TAG_ID;
            Objects.requireNonNull(topicResultListFragment);
            // 8 is View.GONE, so an empty result takes no layout space; 0 below is View.VISIBLE.
            if (playlistArray == null || playlistArray.size() == 0) {
               ((SearchResultCardListView) topicResultListFragment.binding.playlistResult).setVisibility(8);
               return;
            } else {
               ((SearchResultCardListView) topicResultListFragment.binding.playlistResult).setVisibility(0);
               ((SearchResultCardListView) topicResultListFragment.binding.playlistResult).setFavoriteContent(topicResultListFragment.getString(R.string.topic_result_list_recommend), null, playlistArray, false, new RecommendCardClickListener(topicResultListFragment));
               return;
            }
      }
   }
}
