/*
 * Builds and drives the home screen's section layout from several streams chosen by callbackId.
 * The config case tears down the previous section views and creates one hidden view per configured
 * item, registering each in the fragment's viewCache under a type-based key. The later cases here
 * and in the other observers find views through those keys and make them visible as data arrives.
 * Other cases fill the hot-search list, the type 3 and type 10 card lists and the type 5 tag list,
 * scroll to a requested section when an empty pending list arrives, and keep the banner's dots in
 * step with the page.
 */
package home.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.BannerPageSetter;
import com.midero.goodtv.ui.home.home.subview.HomeCardAndTagListView;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;

import app.api.DynamicItem;
import app.api.DynamicList;
import app.api.JsonArrayHolder;
import app.api.ProgramNodeList;
import com.midero.goodtv.manager.CommonDataManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class HomeSectionUpdater implements Observer {
   // Selects which LiveData stream this observer handles.
   public final int callbackId;
   public final HomeFragment fragment;

   public HomeSectionUpdater(HomeFragment fragment, int callbackId) {
      this.callbackId = callbackId;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object data) {
      // Shared by every case. Only the type 3 and type 10 cases overwrite it, so without a config
      // their label stays "AI_".
      String name = "";
      switch(this.callbackId) {
      case 0: {
         HomeFragment homeFragment = this.fragment;
         JsonArrayHolder hotSearchList = (JsonArrayHolder)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         // A null or empty list hides the whole hot-search view (8 is View.GONE). Otherwise the
         // inner root and the view itself are both set to 0, View.VISIBLE.
         if (hotSearchList != null && hotSearchList.size() > 0) {
            HomeHotSearchListView hotSearchView = (HomeHotSearchListView)homeFragment.binding.hotSearch;
            HotSearchClickHandler clickHandler = new HotSearchClickHandler(homeFragment);
            // Data and listener are assigned before notifyDataSetChanged, so the adapter is
            // notified only after the new list is in place.
            hotSearchView.data = hotSearchList;
            hotSearchView.listener = clickHandler;
            ((LinearLayout)hotSearchView.binding.llRoot).setVisibility(0);
            hotSearchView.adapter.notifyDataSetChanged();
            ((HomeHotSearchListView)homeFragment.binding.hotSearch).setVisibility(0);
         } else {
            ((HomeHotSearchListView)homeFragment.binding.hotSearch).setVisibility(8);
         }
         return;
      }
      case 1: {
         HomeFragment homeFragment = this.fragment;
         ProgramNodeList programs = (ProgramNodeList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (programs != null && programs.size() > 0) {
            DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
            // Key "3" is the type number formatted as in the config case below, so it reaches the
            // view made for type 3.
            View view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 3));
            if (view instanceof HomeCardListView) {
               HomeCardListView cardList = (HomeCardListView)view;
               if (config != null) {
                  name = config.getNameById(3);
               }

               String label = String.format(Locale.getDefault(), "%s_%s", "AI", name);
               cardList.setVisibility(0);
               cardList.bindVideoSection(name, programs, new HomeCardClickListener(homeFragment, label, 0));
            }
         }

         // Runs even when nothing was bound, so the section leaves the pending list whatever its
         // result.
         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            pending.removeIf(CardTypeFilter.TYPE_IS_3);
            homeFragment.viewModel.setPendingSections(pending);
         }

         return;
      }
      case 2: {
         HomeFragment homeFragment = this.fragment;
         ArrayList tags = (ArrayList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (tags != null && tags.size() > 0) {
            // Key "5" holds a HomeCardAndTagListView because the config case builds that class for
            // type 5; this case does not touch the pending list.
            View view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 5));
            if (view instanceof HomeCardAndTagListView) {
               ((HomeCardAndTagListView)view).setTagList(tags);
            }
         }

         return;
      }
      case 3: {
         HomeFragment homeFragment = this.fragment;
         ProgramNodeList programs = (ProgramNodeList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (programs != null && programs.size() > 0) {
            DynamicList config = (DynamicList)homeFragment.viewModel.sectionConfig.getValue();
            View view = (View)homeFragment.viewCache.get(String.format(Locale.getDefault(), "%d", 10));
            if (view instanceof HomeCardListView) {
               HomeCardListView cardList = (HomeCardListView)view;
               if (config != null) {
                  name = config.getNameById(10);
               }

               String label = String.format(Locale.getDefault(), "%s_%s", "AI", name);
               cardList.setVisibility(0);
                              cardList.bindVideoSection(name, programs, new HomeCardClickListener(homeFragment, label, 10));
            }
         }

         ArrayList pending = (ArrayList)homeFragment.viewModel.pendingSections.getValue();
         if (pending != null) {
            pending.removeIf(CardTypeFilter.TYPE_IS_10);
            homeFragment.viewModel.setPendingSections(pending);
         }

         return;
      }
      case 4: {
         HomeFragment homeFragment = this.fragment;
         ArrayList pending = (ArrayList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         // Acts only on an empty, non-null list; a list that still has entries does nothing, and a
         // target of -1 means no scroll was requested.
         if (pending != null && pending.size() == 0) {
            // All sections are loaded; scroll to the requested section type, if any.
            int targetType = CommonDataManager.getInstance().scrollTargetType;
            if (targetType != -1) {
               View target = null;
               for (Map.Entry<String, View> entry : homeFragment.viewCache.entrySet()) {
                  // Only type-0 keys contain underscores, so this matches a media-type or layout
                  // segment. With target 3 and keys "3" and "0_3_1", only "0_3_1" matches, and the
                  // first match in the cache's iteration order wins.
                  if (entry.getKey().contains("_" + targetType)) {
                     target = entry.getValue();
                     break;
                  }
               }

               if (target != null) {
                  ((NestedScrollView)homeFragment.binding.nestedScrollView).scrollTo(0, target.getTop());
               }

               // Both the pending flag and the shared target are reset even when no view matched,
               // so each request scrolls at most once.
               homeFragment.viewModel.setScrollPending(false);
               CommonDataManager.getInstance().scrollTargetType = -1;
            }
         }

         return;
      }
      case 5: {
         HomeFragment homeFragment = this.fragment;
         DynamicList config = (DynamicList)data;
         int ignored = HomeFragment.zeroValue;
         Objects.requireNonNull(homeFragment);
         if (config != null) {
            int childCount = ((LinearLayout)homeFragment.binding.llRoot).getChildCount();
            // Removes children from the last one down to index 2 and keeps the first two; counting
            // down keeps the remaining indexes valid. With 5 children, indexes 4, 3 and 2 go and 2
            // remain.
            if (childCount > 1) {
               for (int index = childCount - 1; index > 1; --index) {
                  ((LinearLayout)homeFragment.binding.llRoot).removeViewAt(index);
               }
            }

            homeFragment.viewCache.clear();
            ArrayList<DynamicItem> items = config.getDynamicItems();
            if (items != null && items.size() > 0) {
               for (DynamicItem item : items) {
                  int type = item.getBlockableType();
                  int mediaType = item.getMediaType();
                  int layoutId = item.getLayoutId();
                  View sectionView;
                  // Types 0–4 and 6–10 get card lists, type 5 gets a card-and-tag list, and any other type
                  // gets no view.
                  switch(type) {
                  case 0:
                  case 1:
                  case 2:
                  case 3:
                  case 4:
                  case 6:
                  case 7:
                  case 8:
                  case 9:
                  case 10:
                     sectionView = new HomeCardListView(homeFragment.requireActivity());
                     break;
                  case 5:
                     sectionView = new HomeCardAndTagListView(homeFragment.requireActivity());
                     break;
                  default:
                     sectionView = null;
                  }

                  if (sectionView != null) {
                     String key;
                     if (type == 0) {
                        // Type 0 can appear more than once, so its key adds the media type and
                        // layout id, as in "0_2_7"; other types use the bare number, as in "3". A
                        // second item with a key already in use still adds a view, but the cache
                        // keeps only the newer one.
                        key = String.format(Locale.getDefault(), "%d_%d_%d", type, mediaType, layoutId);
                     } else {
                        key = String.format(Locale.getDefault(), "%d", type);
                     }

                     // New views start as View.GONE, and the data observers make them visible only
                     // when their data is non-empty.
                     sectionView.setVisibility(8);
                     ((LinearLayout)homeFragment.binding.llRoot).addView(sectionView);
                     homeFragment.viewCache.put(key, sectionView);
                  }
               }
            }
         }

         return;
      }
      default: {
         HomeFragment homeFragment = this.fragment;
         Integer position = (Integer)data;
         HomeBannerPagerView bannerPager = (HomeBannerPagerView)homeFragment.binding.banner;
         int page = position;
         HomeBannerPagerView.DotIndicator indicator = bannerPager.dotIndicator;
         int size = indicator.dotViews.size();
         int selected;
         // With visible set, page p maps to dot p-1, wrapped once by the dot count. With 3 dots,
         // page 0 gives 2, page 2 gives 1 and page 4 gives 0. Otherwise the page number is used
         // directly.
         if (indicator.visible) {
            selected = page - 1;
            if (selected >= size) {
               selected -= size;
            } else if (selected < 0) {
               selected += size;
            }
         } else {
            selected = page;
         }

         // Exactly one dot is selected when selected lies between 0 and size-1, and none
         // otherwise.
         for (int index = 0; index < indicator.dotViews.size(); ++index) {
            indicator.dotViews.get(index).setSelected(index == selected);
         }

         // The page is set only when the pager is not already on it, through a BannerPageSetter
         // posted on the pager 100 ms later.
         if (page != ((ViewPager2)bannerPager.binding.vpBanner).getCurrentItem()) {
            ((ViewPager2)bannerPager.binding.vpBanner).postDelayed(new BannerPageSetter(indicator, page), 100L);
         }

         return;
      }
      }
   }
}
