/*
 * Handles each Program/programNodes reply for ProgramViewModel by merging the parsed NodeList into
 * nodesByCategory. The key is the category id the request carried as m_object, and a failure sets
 * errorMessage. Only kind 22 acts.
 */
package callbacks;

import app.api.NodeList;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.program.ProgramViewModel;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Result of Program/programNodes for ProgramViewModel; the kind picks the branch.
 */
public final class ProgramCategoryVideosCallback implements BaseFragmentViewModel.ResultCallback {
    public final ProgramViewModel viewModel;
    public final int kind;

    public ProgramCategoryVideosCallback(ProgramViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (kind) {
            // 22: the nodes are filed under the category id carried as the request tag.
            case 22:
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        // The existing map is changed in place and then set again, so observers
                        // are notified on each arrival.
                        HashMap<Integer, NodeList> map = viewModel.nodesByCategory.getValue();
                        // The first reply to arrive creates the map.
                        if (map == null) map = new HashMap<>();
                        // m_object must be an Integer, or the cast throws. Replies for categories
                        // 5 and 7 leave keys 5 and 7, and a second reply for 5 replaces its list.
                        map.put((Integer) response.getRequestData().m_object, new NodeList(json));
                        viewModel.nodesByCategory.setValue(map);
                    }
                } else {
                    viewModel.errorMessage.setValue(response.getApiMsg());
                }
                return;
        }
    }
}
