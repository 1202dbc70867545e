/*
 * Builds the keyword search screen: one list of fixed "search more" entries and one list of past
 * search keywords, both backed by a SearchViewModel shared at activity scope. onCreateView checks
 * every required child view, builds the binding and the two adapters, and wires the keyword input
 * box and the clear and cancel buttons. Later, onImageReady obtains the view model and attaches
 * LiveData observers tied to the view lifecycle. Tapping a record sends its keyword back through
 * SearchInputHandler as a new submission, and deleting a record goes to the view model, which
 * republishes the list. The viewModel field stays null until onImageReady runs, so the click
 * handler and the record callbacks depend on that call having happened first.
 */
package com.midero.goodtv.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.midero.goodtv.util.FAUtil;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomSearchInputView;

import com.midero.goodtv.databinding.FragmentSearchBinding;

import app.common.AlertDialogs;
import app.common.DialogClickListener;

import app.dispatch2.ResponseCallback;

import app.fragment.observer.FragmentObserver;

import program.listeners.ViewModelCallbackDispatcher;

import com.midero.goodtv.util.LogUtil;

import app.navigation.FragmentUpdateObserver;

import mirenia.MireNiaObserver;


import java.util.ArrayList;

import ui.search.listener.SearchInputHandler;
import ui.search.listener.SearchObserver;

import com.midero.goodtv.ui.search.subview.SearchMoreItemView;
import com.midero.goodtv.ui.search.subview.SearchRecordItemView;

public class SearchFragment extends BaseFragment
{
	public static final int INITIAL_STATE = 0;

	/**
	 * Argument key for the exit flag; newInstance3 writes it and onCreateView reads it.
	 */
	private static final String BUNDLE_KEY_EXIT_POP_SELF = "BUNDLE_KEY_EXIT_POP_SELF";

	public FragmentSearchBinding binding = null;
	public SearchViewModel viewModel = null;
	public MoreAdapter moreAdapter = null;
	public RecordAdapter recordAdapter = null;
	/**
	 * Set the first time registerRotationObserver runs, so the delayed handler message is sent
	 * once per fragment instance and not on every later call.
	 */
	public boolean hasScheduledLoad = false;
	/**
	 * Stays false unless the fragment arguments carry BUNDLE_KEY_EXIT_POP_SELF set to true.
	 */
	public boolean exitPopSelf = false;

	/**
	 * Adapter for the "search more" list; each row is a SearchMoreItemView that reports clicks
	 * back to this fragment through a ResponseCallback.
	 */
	public final class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public ArrayList<SearchViewModel.MoreItem> items = null;

		public MoreAdapter()
		{
			this.notifyDataSetChanged();
		}

		@Override
		public final int getItemCount()
		{
			// A null list counts as empty, so the RecyclerView shows no rows until something
			// assigns items. Binding therefore only happens once items is non-null.
			return (null == items) ? 0 : items.size();
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			((MoreViewHolder)holder).moreView.bind(position, items.get(position), new ResponseCallback(SearchFragment.this, 27));
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			// Rows are built in code rather than inflated, and they use the activity as their
			// context.
			return (new SearchFragment.MoreViewHolder(new SearchMoreItemView(requireActivity())));
		}
	}

	/**
	 * Adapter for past search keywords; each row can either rerun its keyword or delete it.
	 */
	public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		public ArrayList<String> items = null;

		public RecordAdapter()
		{
			this.notifyDataSetChanged();
		}

		@Override
		public final int getItemCount()
		{
			return (null == items) ? 0 : items.size();
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			String data = items.get(position);
			((RecordViewHolder) holder).recordView.bind(position, data, new SearchRecordItemView.SearchRecordItemListener()
			{
				// Deletion goes through the view model, which saves the store and calls
				// loadRecords, so the records LiveData is republished after every delete.
				public void onDeleteRecord(int position, String keyword) { viewModel.deleteRecord(keyword); }
				// Runs a selected record through the same SearchInputHandler the input box uses,
				// so picking a record behaves like typing and submitting that keyword.
				public void onSelectRecord(int position, String keyword) { new SearchInputHandler(SearchFragment.this).onSearchSubmitted(keyword); }
			});
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			return (new SearchFragment.RecordViewHolder(new SearchRecordItemView(requireActivity())));
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

		// Arguments exist only when the fragment was created through newInstance3 or given a
		// bundle some other way; without them exitPopSelf keeps its field default of false.
		if(null != getArguments())
		{
			// 將exitPopSelf從bundle中拿出來使用, 若bundle中沒有exitPopSelf, 則設為預設值false
			this.exitPopSelf = getArguments().getBoolean(BUNDLE_KEY_EXIT_POP_SELF, false);
		}

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_search, container, false);

		// 逐一取得必要的view, 若有缺少則回報缺少的view ID
		int missingId = R.id.csivKeyword;
		// missingId is moved forward before each lookup, so when a lookup returns null it already
		// names that view. For example, if rlSearchMore is absent, the chain stops there and the
		// exception reports rlSearchMore's resource name.
		CustomSearchInputView csivKeyword = (CustomSearchInputView)ViewBindings.findChildViewById(view, R.id.csivKeyword);
		if(null != csivKeyword)
		{
			missingId = R.id.rlContent;
			RelativeLayout rlContent = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.rlContent);
			if(null != rlContent)
			{
				missingId = R.id.rlSearchMore;
				RelativeLayout rlSearchMore = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.rlSearchMore);
				if(null != rlSearchMore)
				{
					missingId = R.id.rlSearchRecord;
					RelativeLayout rlSearchRecord = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.rlSearchRecord);
					if(null != rlSearchRecord)
					{
						missingId = R.id.rvSearchMore;
						RecyclerView rvSearchMore = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rvSearchMore);
						if(null != rvSearchMore)
						{
							missingId = R.id.rvSearchRecord;
							RecyclerView rvSearchRecord = (RecyclerView)ViewBindings.findChildViewById(view, R.id.rvSearchRecord);
							if(null != rvSearchRecord)
							{
								missingId = R.id.toolbar;
								Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.toolbar);
								if(null != toolbar)
								{
									missingId = R.id.tvCancel;
									TextView tvCancel = (TextView)ViewBindings.findChildViewById(view, R.id.tvCancel);
									if(null != tvCancel)
									{
										missingId = R.id.tvClearRecord;
										TextView tvClearRecord = (TextView)ViewBindings.findChildViewById(view, R.id.tvClearRecord);
										if(null != tvClearRecord)
										{
											missingId = R.id.tvMore;
											TextView tvMore = (TextView)ViewBindings.findChildViewById(view, R.id.tvMore);
											if(null != tvMore)
											{
												missingId = R.id.tvNoRecord;
												TextView tvNoRecord = (TextView)ViewBindings.findChildViewById(view, R.id.tvNoRecord);
												if(null != tvNoRecord)
												{
													missingId = R.id.tvSearchRecord;
													TextView tvSearchRecord = (TextView)ViewBindings.findChildViewById(view, R.id.tvSearchRecord);
													if(null != tvSearchRecord)
													{
														// The binding is created only after every child view
														// has been found, so each binding field used below
														// is non-null.
														binding = FragmentSearchBinding.bind(view);

														setupToolbar(toolbar, 2);
														setToolbarTitleText(getString(R.string.search_title));
														setToolbarLeftIcon(1);

														// The cancel button starts hidden, and so do the
														// record section and its empty-state text.
														binding.tvCancel.setVisibility(View.GONE);

														binding.rlSearchRecord.setVisibility(View.GONE);
														binding.tvNoRecord.setVisibility(View.GONE);

														moreAdapter = new MoreAdapter();
														recordAdapter = new RecordAdapter();

														// Both lists scroll vertically, in normal (not
														// reversed) order.
														binding.rvSearchMore.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
														binding.rvSearchMore.setHasFixedSize(true);
														binding.rvSearchMore.setAdapter(moreAdapter);

														binding.rvSearchRecord.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
														// The record list grows and shrinks as keywords are
														// added and deleted, so it is not marked as fixed
														// size; the more list is.
														binding.rvSearchRecord.setHasFixedSize(false);
														binding.rvSearchRecord.setAdapter(recordAdapter);

														// Keyword submissions from the input box go to
														// SearchInputHandler, which works with this
														// fragment.
														binding.csivKeyword.setListener(new SearchInputHandler(this));

														// Both buttons share the fragment's onClick, which
														// tells them apart by view ID.
														binding.tvClearRecord.setOnClickListener(this);
														binding.tvCancel.setOnClickListener(this);

														return binding.getRoot();
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Reached only when one of the lookups above returned null; the message carries the full
		// resource name of the first missing view.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public final void registerRotationObserver()
	{
		// The base class's registration runs first, and then the screen view is logged to
		// analytics.
		super.registerRotationObserver();

		FAUtil.logScreenView("關鍵字搜尋", getClass());

		selectFirstTab();

		if(!hasScheduledLoad)
		{
			hasScheduledLoad = true;

			// Posts message 1 to the base class handler after 50 ms instead of acting right away.
			// hasScheduledLoad keeps this to a single post.
			handler.sendEmptyMessageDelayed(1, 50L);
		}
	}

	@Override
	public final String getTitleText()
	{
		return ("關鍵字搜尋");
	}

	@Override
	public final void onImageReady()
	{
		// The view model is scoped to the activity, so other fragments in the same activity get
		// the same instance and the same LiveData values.
		viewModel = (new ViewModelProvider(requireActivity(), (new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))).get(SearchViewModel.class));

		// Observers use the view lifecycle owner, so they are removed when the view is destroyed
		// and are not stacked up if the view is created again.
		viewModel.keywordError.observe(getViewLifecycleOwner(), new SearchObserver(this, 0));
		viewModel.loadingState.observe(getViewLifecycleOwner(), new MireNiaObserver(this, 1));
		viewModel.moreItems.observe(getViewLifecycleOwner(), new FragmentObserver(this, 19));
		viewModel.records.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 26));
		viewModel.searching.observe(getViewLifecycleOwner(), new SearchObserver(this, 1));

		// The view model also implements lifecycle callbacks (onResume and onPause), so it follows
		// this view's lifecycle.
		getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

		// Resets the screen to the non-searching state every time the view model is attached;
		// setSearching(false) also clears keywordHint.
		viewModel.setSearching(false);
	}

	@Override
	public final void onClick(View view)
	{
		int viewId = view.getId();

		if(R.id.tvClearRecord == viewId)
		{
			// Asks for confirmation first; only the positive button has a listener, which
			// dispatches action 4 back to this fragment.
			AlertDialogs.showConfirmDialog(requireActivity(), getString(R.string.search_delete_all_record_prompt),
							new DialogClickListener(new ViewModelCallbackDispatcher(this, 4), null), okDialog);
		}
		else if(R.id.tvCancel == viewId)
		{
			// Relies on onImageReady having already assigned viewModel.
			viewModel.setSearching(false);
		}
	}

	/**
	 * Stores the flag in the arguments bundle rather than a field, so it is restored when the
	 * framework recreates the fragment.
	 */
	public static SearchFragment newInstance3(boolean exitPopSelf)
	{
		Bundle args = new Bundle();
		args.putBoolean(BUNDLE_KEY_EXIT_POP_SELF, exitPopSelf);

		SearchFragment fragment = new SearchFragment();
		fragment.setArguments(args);

		return (fragment);
	}

	public final class MoreViewHolder extends RecyclerView.ViewHolder
	{
		public SearchMoreItemView moreView = null;

		public MoreViewHolder(View itemView)
		{
			super(itemView);

			// The cast works because onCreateViewHolder always passes a SearchMoreItemView.
			moreView = (SearchMoreItemView)itemView;
		}
	}

	public final class RecordViewHolder extends RecyclerView.ViewHolder
	{
		public SearchRecordItemView recordView = null;

		public RecordViewHolder(View itemView)
		{
			super(itemView);

			// The cast works because RecordAdapter always creates a SearchRecordItemView.
			recordView = (SearchRecordItemView)itemView;
		}
	}
}
