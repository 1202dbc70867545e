/*
 * Keeps a group of swipeable layouts in step by id. It stores each id's last drag state, which
 * layout is registered under each id, and which ids are locked. register binds a layout to an id,
 * attaches a listener that records state changes and, in single-open mode, closes the others. It
 * then restores the layout to the state last recorded for that id. The maps are synchronized, so
 * each call on them is atomic, while the multi-step scan in the listener runs under lock.
 */
package com.midero.goodtv.ui.common.swipe;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SwipeGroupManager {

    // 每個SwipeRevealLayout的拉開狀態 <SwipeRevealLayout id, 狀態>
    public Map<String, Integer> selectedStates = Collections.synchronizedMap(new HashMap<>());
    // 要Sync管理的SwipeRevealLayout <SwipeRevealLayout id, SwipeRevealLayout物件>
    public Map<String, SwipeRevealLayout> revealLayouts = Collections.synchronizedMap(new HashMap<>());
    // 設定哪些SwipeRevealLayout的營造狀態非可拖拉狀態 <SwipeRevealLayout id>
    public Set<String> lockedIds = Collections.synchronizedSet(new HashSet<>());
    // 設定同時只能有一個SwipeRevealLayout被拉開來
    public volatile boolean singleOpen = false;

    /**
     * Held while the listener counts open states and resets the others, so that count and reset
     * happen as one step for each listener call.
     */
    public final Object lock = new Object();

    public final void register(SwipeRevealLayout revealLayout, String id) {
        boolean isFirst = revealLayout.layoutCount < 2 ? true : false;
        if(isFirst) {
            revealLayout.requestLayout();
        }

        // Removes the entry that points to this same layout object before it is stored under id. A
        // layout registered again under a new id is then tracked only once.
        this.revealLayouts.values().remove(revealLayout);
        this.revealLayouts.put(id, revealLayout);

        // Stops any drag in progress before the saved state is applied below.
        revealLayout.aborted = true;
        revealLayout.dragHelper.abort();

        revealLayout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener(){
            @Override
            public void onDragStateChanged(int dragState) {
                // Each drag state change is recorded under this layout's id, whether or not
                // singleOpen is set.
                selectedStates.put(id, dragState);
                if(singleOpen) {
                    synchronized (lock) {
                        int selectedCount = 0;
                        for(int val : selectedStates.values()) {
                            // States 2 and 3 are counted as open. In single-open mode, a count
                            // above one means another layout is still open.
                            if(val == 2 || val == 3) {
                                selectedCount++;
                            }
                        }
                        if(selectedCount > 1) {
                            // Dragging, unselect others.
                            for(Map.Entry<String, Integer> entry : selectedStates.entrySet()) {
                                if(!entry.getKey().equals(id)) {
                                    // Resetting the other ids to 0 makes a later register call
                                    // restore those layouts as closed.
                                    entry.setValue(0);
                                }
                            }
                            for(SwipeRevealLayout layout : revealLayouts.values()) {
                                if(layout != revealLayout) {
                                    // Every registered layout except the one whose listener fired
                                    // is closed with close(true).
                                    layout.close(true);
                                }
                            }
                        }
                    }
                }
            }
        });

        // A new id starts at state 0 and closed. A known id opens without animation unless its
        // state is 0, 1 or 4, for example opening when state 2 was recorded.
        if (!selectedStates.containsKey(id)) {
            selectedStates.put(id, 0);
            revealLayout.close(false);
        } else {
            int selectedState = selectedStates.get(id).intValue();
            if (selectedState != 0 && selectedState != 1 && selectedState != 4) {
                revealLayout.open(false);
            } else {
                revealLayout.close(false);
            }
        }

        // Dragging is locked only for ids in lockedIds. Because this is set on every register
        // call, adding or removing an id takes effect on the next register.
        revealLayout.setLockDrag(lockedIds.contains(id));
    }

}
