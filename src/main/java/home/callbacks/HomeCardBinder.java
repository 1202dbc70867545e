/*
 * Applies section results to the home screen. Each callbackId case reads its payload, looks up the
 * section view the fragment cached under that section's type key, shows it and binds the data
 * under a title from the section config. It then drops that section from the view model's
 * pending-section list. Cases 0 to 3 need the section views to be created and cached first: a
 * missing or differently typed view is skipped with no error, and the pending list is still
 * updated. The last case shows a message dialog instead.
 */
package home.callbacks;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ChannelList;
import app.api.DynamicList;
import app.api.ProgramNodeList;
import com.midero.goodtv.util.AlertDialogUtil;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class HomeCardBinder implements Observer {
   // Selects which LiveData stream this observer handles.
   public final int callbackId;
   /**
    * Supplies the view model, the view cache keyed by section type and the activity used for
    * dialogs.
    */
   public final HomeFragment fragment;

   public HomeCardBinder(HomeFragment fragment, int callbackId) {
      this.callbackId = callbackId;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object data) {
      View view;
      // callbackId is fixed per instance, so each registered observer runs only its own case on
      // every change.
      switch(this.callbackId) {
      case 0: {
         HomeFragment homeFragment = this.fragment;
         ProgramNodeList programs = (ProgramNodeList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         // A null or empty list leaves the cached view untouched, so a view still hidden from its
         // creation stays hidden.
         if (programs != null && programs.size() > 0) {
            DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
            // Key "1" is the type number formatted the same way the section views were registered,
            // so it finds the view made for type 1.
            view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 1));
            if (view instanceof HomeCardListView) {
               HomeCardListView cardList = (HomeCardListView)view;
               cardList.setVisibility(0);
               String name;
               if (config != null) {
                  name = config.getNameById(1);
               } else {
                  // Without a config the title is empty and the label below becomes "自訂_".
                  name = "";
               }

               String label = String.format(Locale.getDefault(), "%s_%s", "自訂", name);
               cardList.bindVideoSection(name, programs, new HomeCardClickListener(homeFragment, label, 2));
            }
         }

         // The current list is edited in place and handed back through setPendingSections. This
         // runs even when nothing was bound, so an empty or null result still counts the section
         // as done.
         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            pending.removeIf(CardTypeFilter.TYPE_IS_1);
            homeFragment.viewModel.setPendingSections(pending);
         }
         break;
      }
      case 1: {
         HomeFragment homeFragment = this.fragment;
         ChannelList ranking = (ChannelList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (ranking != null && ranking.size() > 0) {
            DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
            view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 7));
            if (view instanceof HomeCardListView) {
               HomeCardListView cardList = (HomeCardListView)view;
               String name;
               if (config != null) {
                  name = config.getNameById(7);
               } else {
                  name = "";
               }

               String label = String.format(Locale.getDefault(), "%s_%s", "自訂", name);
               cardList.setVisibility(0);
               HomeCardClickListener clickHandler = new HomeCardClickListener(homeFragment, label, 1);
               // The card type, title, image, data and listener are all assigned first, and
               // refreshSection is called last, once the card list holds the whole new state.
               cardList.cardType = 3;
               cardList.title = name;
               cardList.defaultImage = R.drawable.default_image_top_rank;
               cardList.rankData = ranking;
               cardList.programListener = clickHandler;
               cardList.refreshSection();
            }
         }

         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            pending.removeIf(EpisodeTypeFilter.TYPE_7);
            homeFragment.viewModel.setPendingSections(pending);
         }
         break;
      }
      case 2: {
         HomeFragment homeFragment = this.fragment;
         ProgramNodeList programs = (ProgramNodeList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (programs != null && programs.size() > 0) {
            DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
            view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 6));
            if (view instanceof HomeCardListView) {
               HomeCardListView cardList = (HomeCardListView)view;
               String name;
               if (config != null) {
                  name = config.getNameById(6);
               } else {
                  name = "";
               }

               // This section's label uses the "AI" prefix, so a section named "X" gets "AI_X".
               String label = String.format(Locale.getDefault(), "%s_%s", "AI", name);
               cardList.setVisibility(0);
               cardList.bindVideoSection(name, programs, new HomeCardClickListener(homeFragment, label, 2));
            }
         }

         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            pending.removeIf(EpisodeTypeFilter.TYPE_6);
            homeFragment.viewModel.setPendingSections(pending);
         }
         return;
      }
      case 3: {
         HomeFragment homeFragment = this.fragment;
         HashMap<String, ProgramNodeList> sections = (HashMap<String, ProgramNodeList>)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         for (Map.Entry<String, ProgramNodeList> entry : sections.entrySet()) {
            String key = entry.getKey();
            ProgramNodeList programs = entry.getValue();
            if (programs != null && programs.size() > 0) {
               DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
               // Type-0 views are cached as "0_mediaType_layoutId", so this lookup matches only a
               // map key of the form "mediaType_layoutId"; key "2_5" gives "0_2_5".
               String viewKey = String.format(Locale.getDefault(), "%d_%s", 0, key);
               view = (View)homeFragment.viewCache.get(viewKey);
               if (view instanceof HomeCardListView) {
                  HomeCardListView cardList = (HomeCardListView)view;
                  String name;
                  if (config != null) {
                     // Per-key sections take their title by key rather than by type number.
                     name = config.getNameByKey(key);
                  } else {
                     name = "";
                  }

                  String label = String.format(Locale.getDefault(), "%s_%s", "自訂", name);
                  cardList.setVisibility(0);
                  cardList.bindVideoSection(name, programs, new HomeCardClickListener(homeFragment, label, 3));
               }
            }
         }

         // Runs once after the loop rather than once per entry.
         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            pending.removeIf(EpisodeTypeFilter.TYPE_0);
            homeFragment.viewModel.setPendingSections(pending);
         }
         return;
      }
      default: {
         HomeFragment homeFragment = this.fragment;
         String message = (String)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         // TextUtils.isEmpty is true for both null and "", so neither opens a dialog. Any
         // callbackId outside 0 to 3 reaches this branch and must deliver a String.
         if (!TextUtils.isEmpty(message)) {
            AlertDialogUtil.showMessageDialog(homeFragment.requireActivity(), message);
         }
      }
      }

   }
}
