/*
 * Tracks the swipe state of each keyed row so that a recycled SwipeRevealLayout reopens or stays
 * closed after it is rebound, and after a Bundle save and restore. bind links a key to the layout
 * now showing it. It installs a listener that records every drag-state change, then replays the
 * stored state without animation. All methods share itemStates, layoutMap and lockedKeys, and
 * close, open and closeOtherLayouts change them while holding stateLock. Lock flags are kept per
 * key and are applied again on every bind.
 */
package com.midero.goodtv.ui.common.swipe;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
   /**
    * Key under which saveState nests the per-key state Bundle, and the key restoreState looks for.
    */
   public static final String BUNDLE_MAP_KEY = "ViewBinderHelper_Bundle_Map_Key";

   /**
    * Last known drag state per key. countOpen and bind treat states 2 and 3 as open and every
    * other value as closed.
    */
   public Map<String, Integer> itemStates = Collections.synchronizedMap(new HashMap());
   /**
    * Maps each key to the layout currently bound to it. bind keeps each layout instance under at
    * most one key.
    */
   public Map<String, SwipeRevealLayout> layoutMap = Collections.synchronizedMap(new HashMap());
   /**
    * Keys whose dragging is locked. A key stays here even while no layout is bound to it, so a
    * later bind can apply the lock.
    */
   public Set<String> lockedKeys = Collections.synchronizedSet(new HashSet());

   /**
    * When true, each drag-state change closes every other open layout.
    */
   public volatile boolean mutuallyExclusive = false;

   /**
    * Guards the compound read-then-write steps in close, open and closeOtherLayouts, which the
    * synchronized collection wrappers do not cover because they lock only single calls.
    */
   public final Object stateLock = new Object();

   public void bind(SwipeRevealLayout layout, String key) {
      if (layout.shouldRequestLayout()) {
         layout.requestLayout();
      }

      // 清理舊的 layout 映射
      layoutMap.values().remove(layout);
      // A recycled layout can still be mapped under its previous key. That entry is dropped first
      // so that closeOtherLayouts and applyLock cannot reach this layout through a stale key.
      layoutMap.put(key, layout);

      layout.abort();

      // The listener stores every state the layout reports, so itemStates follows the user's
      // drags. When mutuallyExclusive is on, it then closes the other layouts.
      layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
         @Override
         public void onDragStateChanged(int state) {
            itemStates.put(key, state);
            if (mutuallyExclusive) {
               closeOtherLayouts(key, layout);
            }
         }
      });

      // On a key's first bind, state 0 is stored and the row closes instantly. A key whose stored
      // state is 3 reopens without animation.
      if (!itemStates.containsKey(key)) {
         itemStates.put(key, 0);
         layout.close(false);
      } else {
         int state = itemStates.get(key);
         // 狀態 0、1、4 維持關閉，其餘還原為開啟
         if (state == 0 || state == 1 || state == 4) {
            layout.close(false);
         } else {
            layout.open(false);
         }
      }

      // Applied again on every bind because a recycled layout may still carry the lock flag of its
      // previous key.
      layout.setLockDrag(lockedKeys.contains(key));
   }

   /**
    * Stores 0 before animating, so a key that has no bound layout comes back closed on its next
    * bind.
    */
   public void close(String key) {
      synchronized (stateLock) {
         itemStates.put(key, 0);
         if (layoutMap.containsKey(key)) {
            layoutMap.get(key).close(true);
         }
      }
   }

   /**
    * Acts only when more than one key counts as open. With {a:2, b:3}, countOpen returns 2, so
    * every key except `key` is set to 0 and every other bound layout closes with animation. When
    * only one key is open, nothing changes.
    */
   public final void closeOtherLayouts(String key, SwipeRevealLayout layout) {
      synchronized (stateLock) {
         if (countOpen() > 1) {
            for (Map.Entry<String, Integer> entry : itemStates.entrySet()) {
               if (!entry.getKey().equals(key)) {
                  entry.setValue(0);
               }
            }
            for (SwipeRevealLayout other : layoutMap.values()) {
               if (other != layout) {
                  other.close(true);
               }
            }
         }
      }
   }

   /**
    * With {a:0, b:2, c:3}, this returns 2.
    */
   public final int countOpen() {
      int count = 0;
      for (int state : itemStates.values()) {
         // 狀態 2、3 視為開啟
         if (state == 2 || state == 3) {
            count++;
         }
      }
      return count;
   }

   public void lock(String... keys) {
      applyLock(true, keys);
   }

   /**
    * Stores 2 so the row reopens on its next bind. For a key with no bound layout, only the state
    * is recorded.
    */
   public void open(String key) {
      synchronized (stateLock) {
         itemStates.put(key, 2);
         if (layoutMap.containsKey(key)) {
            layoutMap.get(key).open(true);
         } else if (mutuallyExclusive) {
            closeOtherLayouts(key, layoutMap.get(key));
         }
      }
   }

   // 將他保留的 Map 赋值给当前状态
   public void restoreState(Bundle inState) {
      // Rebuilds itemStates from the nested Bundle and replaces the whole map. layoutMap and
      // lockedKeys are left untouched. A null Bundle, or one without BUNDLE_MAP_KEY, leaves the
      // current state as it is.
      if (inState == null) return;

      if (inState.containsKey(BUNDLE_MAP_KEY)) {
         Map<String, Integer> restoredMap = new HashMap<>();
         Bundle bundleMap = inState.getBundle(BUNDLE_MAP_KEY);

         Set<String> bundleKeys = bundleMap.keySet();
         if (bundleKeys != null) {
            for (String key : bundleKeys) {
               restoredMap.put(key, bundleMap.getInt(key));
            }
         }

         itemStates = restoredMap;
      }
   }

   // 将所有键puts到Bundle对象
   public void saveState(Bundle outState) {
      // Writes each itemStates entry as an int under its own key in a nested Bundle. Lock flags
      // and layout links are not saved.
      if (outState == null) return;

      Bundle bundleMap = new Bundle();
      for (Map.Entry<String, Integer> entry : itemStates.entrySet()) {
         bundleMap.putInt(entry.getKey(), entry.getValue());
      }

      outState.putBundle(BUNDLE_MAP_KEY, bundleMap);
   }

   /**
    * Null or empty keys do nothing. lockedKeys is updated for future binds, and the drag lock
    * changes immediately on any layout that is bound now.
    */
   public final void applyLock(boolean lock, String... keys) {
      if (keys == null || keys.length == 0) return;

      if (lock) {
         lockedKeys.addAll(Arrays.asList(keys));
      } else {
         lockedKeys.removeAll(Arrays.asList(keys));
      }

      for (String key : keys) {
         SwipeRevealLayout layout = layoutMap.get(key);
         if (layout != null) {
            layout.setLockDrag(lock);
         }
      }
   }

   public void setMutuallyExclusive(boolean exclusive) {
      mutuallyExclusive = exclusive;
   }

   public void unlock(String... keys) {
      applyLock(false, keys);
   }

}
