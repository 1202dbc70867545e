/*
 * Shows a scrollable list of messages, each drawn by a ProblemListItemView. onCreateView builds
 * the toolbar and a RecyclerView backed by ProblemListAdapter. onImageReady then gets the
 * activity-scoped ProblemListViewModel, observes its error, loading and list LiveData, and
 * registers it on the view lifecycle so its onResume fires the list request. The adapter turns
 * each JSON entry of its MessageList into a Comment only at bind time. onPageSelected either
 * closes the screen or opens NewProblemActivity.
 */
package com.midero.goodtv.ui.home.member.problemlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.util.FAUtil;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentProblemListBinding;
import z3.ViewCallbacks;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.member.problemlist.newproblem.NewProblemActivity;

import app.navigation.FragmentUpdateObserver;
import com.midero.goodtv.util.LogUtil;
import app.api.Comment;
import app.api.MessageList;
import com.midero.goodtv.util.InfoUtil;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentObserver;

import org.json.JSONObject;

public class ProblemListFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public FragmentProblemListBinding binding = null;
    public ProblemListViewModel viewModel = null;
    public ProblemListAdapter adapter = null;
    /**
     * Makes registerRotationObserver send the delayed message 1 to handler at most once per
     * fragment instance, because nothing here resets it.
     */
    public boolean loadScheduled = false;

    public final class ProblemListViewHolder extends RecyclerView.ViewHolder {

        public ProblemListItemView itemView = null;

        public ProblemListViewHolder(View itemView) {
            super(itemView);
            this.itemView = (ProblemListItemView)itemView;
        }
    }

    /**
     * A null list gives zero rows. Rows are rebuilt from raw JSON on every bind rather than cached
     * as Comment objects.
     */
    public final class ProblemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MessageList list = null;
        public final ProblemListFragment fragment = ProblemListFragment.this;

        public ProblemListAdapter() {

            super();

            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return this.list == null ? 0 : list.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every row gets a fresh ProblemListItemView built on the activity context, and
            // ProblemListViewHolder casts it back when binding.
            ProblemListItemView itemView = new ProblemListItemView(getActivity());

            return new ProblemListViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ProblemListItemView itemView = ((ProblemListViewHolder)holder).itemView;
            MessageList list = this.list;

            Comment model = null;
            int count = list.size();
            // A position outside 0..count-1, or an entry that optJSONObject cannot return as an
            // object, leaves model null.
            if((position >= 0) && (position < count)) {
                JSONObject json = list.messages.optJSONObject(position);
                if(json != null) {
                    model = new Comment(json);
                }
            }

            // A new listener is built on each bind and handed to the row along with the model.
            final ProblemListItemView.ItemClickListener listener = new ViewCallbacks(this, 23);

            itemView.setData(model, listener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_problem_list, container, false);

        FragmentProblemListBinding binding = FragmentProblemListBinding.bind(view);
        this.binding = binding;
        setupToolbar(binding.toolbar, 1);
        setToolbarTitleText(getString(R.string.problem_list_title));
        setToolbarLeftIcon(2);
        setToolbarTitleRes(12);
        adapter = new ProblemListAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvContent.setAdapter(adapter);
        // Both the list and the no-data layout start hidden before any data has arrived.
        binding.rvContent.setVisibility(View.GONE);
        binding.rlNoData.setVisibility(View.GONE);

        return binding.getRoot();
    }

    @Override
    public final void onImageReady() {
        // Scoping to the activity keeps the view model across fragment view recreation. Observers
        // use getViewLifecycleOwner, so they are detached when the view is destroyed.
        viewModel = new ViewModelProvider(
                getActivity(),
                new ViewModelProvider.AndroidViewModelFactory(this.requireActivity().getApplication())).get(ProblemListViewModel.class);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 14));
        viewModel.errorMessage3.observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 13));
        viewModel.loadingState.observe(getViewLifecycleOwner(),
                new FragmentObserver(this, 9));
        viewModel.problemList.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 14));
        // With the view model observing the view lifecycle, its onResume, and with it the request,
        // runs each time the view resumes. This line must follow the observe calls so the results
        // have listeners.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
    }

    @Override
    public final String getTitleText() {
        // The same string is used as the screen name that registerRotationObserver logs through
        // FAUtil.logScreenView.
        return "\u6703\u54e1~\u554f\u984c\u8207\u5efa\u8b70~\u5217\u8868";
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        FAUtil.logScreenView(getTitleText(), getClass());
        // Network state chooses the tab: connected selects the first tab, offline selects the
        // second.
        if(InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }
        if(!loadScheduled) {
            loadScheduled = true;
            // The message is posted 50 ms later rather than run inline.
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Position 2 finishes the host activity and position 12 starts NewProblemActivity. These
        // match the values passed to setToolbarLeftIcon and setToolbarTitleRes, and any other
        // position does nothing.
        if(position == 2) {
            finishActivity();
        } else if(position == 12) {
            startActivity(new Intent(getActivity(), NewProblemActivity.class));
        }
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }
}
