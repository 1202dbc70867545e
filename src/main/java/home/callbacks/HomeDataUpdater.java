/*
 * Handles a second set of home-screen data streams, picked by callbackId. The channel and speaker
 * sections are bound into their cached card lists and then removed from the pending-section list.
 * Per-key channel sections are bound without touching that list, one stream triggers a reload, and
 * the last case opens a splash dialog. Views are found in the fragment's cache under the same
 * type-number keys used when the sections were created, and a missing view just skips binding.
 */
package home.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import app.api.ChannelCollection;
import app.api.DynamicList;
import com.midero.goodtv.dataobj.SplashRespData;
import app.api.SpeakerArray;
import com.midero.goodtv.ui.common.splash.SplashDialog;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class HomeDataUpdater implements Observer {
   // Selects which LiveData stream this observer handles.
   public final int callbackId;
   /**
    * Supplies the view model, the cached section views, the handler and the activity used across
    * the cases.
    */
   public final HomeFragment fragment;

   public HomeDataUpdater(HomeFragment fragment, int callbackId) {
      this.callbackId = callbackId;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object data) {
      switch(this.callbackId) {
      case 0: {
         HomeFragment homeFragment = this.fragment;
         ChannelCollection channels = (ChannelCollection)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (channels != null && channels.size() > 0) {
            DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
            // Key "2" finds the view created for section type 2, and this section binds its
            // ChannelCollection through bindProgramSection.
            View view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 2));
            if (view instanceof HomeCardListView) {
               HomeCardListView cardList = (HomeCardListView)view;
               String name;
               if (config != null) {
                  name = config.getNameById(2);
               } else {
                  name = "";
               }

               String label = String.format(Locale.getDefault(), "%s_%s", "AI", name);
               cardList.setVisibility(0);
               cardList.bindProgramSection(name, channels, new HomeCardClickListener(homeFragment, label, 0));
            }
         }

         // Edited in place and handed back whether or not anything was bound, so an empty result
         // still clears this section's entry.
         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            pending.removeIf(EpisodeTypeFilter.TYPE_2);
            homeFragment.viewModel.setPendingSections(pending);
         }
         break;
      }
      case 1: {
         HomeFragment homeFragment = this.fragment;
         SpeakerArray speakers = (SpeakerArray)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (speakers != null && speakers.size() > 0) {
            DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
            View view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 8));
            if (view instanceof HomeCardListView) {
               HomeCardListView cardList = (HomeCardListView)view;
               cardList.setVisibility(0);
               String name = config.getNameById(8);
               HomeCardListener speakerHandler = new HomeCardListener(homeFragment);
               // All speaker fields are assigned before refreshSection is called; the navigator is
               // a HomeCardListener rather than a labelled click listener.
               cardList.cardType = 4;
               cardList.title = name;
               cardList.speakerData = speakers;
               cardList.navigator = speakerHandler;
               cardList.refreshSection();
            }
         }

         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            // TYPE_IS_8 removes every pending item whose blockable type is 8.
            pending.removeIf(CardTypeFilter.TYPE_IS_8);
            homeFragment.viewModel.setPendingSections(pending);
         }
         break;
      }
      case 2: {
         HomeFragment homeFragment = this.fragment;
         Boolean loaded = (Boolean)data;
         // The Boolean's value is never read: any change reloads the view model and then sends
         // message 3 to the fragment's handler, in that order.
         homeFragment.viewModel.reload();
         homeFragment.handler.sendEmptyMessage(3);
         break;
      }
      case 3: {
         HomeFragment homeFragment = this.fragment;
         HashMap<String, ChannelCollection> sections = (HashMap<String, ChannelCollection>)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         for (Map.Entry<String, ChannelCollection> entry : sections.entrySet()) {
            String key = entry.getKey();
            ChannelCollection channels = entry.getValue();
            if (channels != null && channels.size() > 0) {
               DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
               // Type-0 views are cached under "0_mediaType_layoutId", so a map key such as "1_4"
               // reaches view "0_1_4".
               String viewKey = String.format(Locale.getDefault(), "%d_%s", 0, key);
               View view = (View)homeFragment.viewCache.get(viewKey);
               if (view instanceof HomeCardListView) {
                  HomeCardListView cardList = (HomeCardListView)view;
                  String name;
                  if (config != null) {
                     name = config.getNameByKey(key);
                  } else {
                     name = "";
                  }

                  String label = String.format(Locale.getDefault(), "%s_%s", "自訂", name);
                  cardList.setVisibility(0);
                  cardList.bindProgramSection(name, channels, new HomeCardClickListener(homeFragment, label, 4));
               }
            }
         }
         // This case returns without touching the pending-section list, unlike the per-key program
         // case in HomeCardBinder.
         return;
      }
      default: {
         HomeFragment homeFragment = this.fragment;
         SplashRespData imageInfo = (SplashRespData)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         // A null payload shows nothing. Otherwise the dialog is stored in splashAdDialog before
         // show, so the fragment holds a reference to the one on screen.
         if (imageInfo != null) {
            homeFragment.splashAdDialog = new SplashDialog(homeFragment.requireActivity(), 0, imageInfo, new AdDialogCallback(homeFragment));
            homeFragment.splashAdDialog.show();
         }
      }
      }

   }
}
