/*
 * Records, for each container's root class name, the stack index of the fragment last brought to
 * the top, so ContainerFragment can resume it later.
 */
package com.midero.goodtv.ui.base;

import android.app.Application;

import java.util.Hashtable;

public class ContainerFragmentViewModel extends BaseFragmentViewModel
{
    // 每一個 ContainerFragment 對應 active fragment 記錄
    public Hashtable<String,TabIndex> activeIndexes = new Hashtable<>();

    public ContainerFragmentViewModel(Application app)
    {
        super(app);

    }

    /**
     * Creates the entry on first use and overwrites the index after that; only the latest value
     * per root is kept.
     */
    public final void setActiveIndex(String keyRoot,int active)
    {
        TabIndex tabIndex;
        if( activeIndexes.containsKey(keyRoot) )
        {
            tabIndex = activeIndexes.get(keyRoot);
        }
        else
        {
            tabIndex = new TabIndex();
            activeIndexes.put(keyRoot,tabIndex);
        }
        tabIndex.index = active;
    }

    /**
     * Root fragment 紀錄在頂端的, root fragment index = 0
     * 塞入 child 會每個Position 只存一個，只會保留最後的
     */
    public final class TabIndex
    {
        public int   index=0;
    }
}
