/*
 * Shows one member message and its replies as a scrolling list. onCreateView binds the views, sets
 * up the toolbar, attaches the adapter to the RecyclerView and sets the message input listener.
 * onImageReady then takes the activity-scoped view model, observes it through the view lifecycle,
 * turns the argument JSON into a Comment and asks the view model to load that message. The adapter
 * shows row 0 as the question and every later row as a reply, read by index from the comment's
 * replyList JSON array. onImageReady must run after onCreateView, because its observers use the
 * view lifecycle owner.
 */
package com.midero.goodtv.ui.home.member.problemlist.problemcontent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.util.FAUtil;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.FragmentProblemContentBinding;
import com.midero.goodtv.dataobj.MemberMessageRespInfo;
import com.midero.goodtv.dataobj.MemberReplyRespInfo;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.home.member.problemlist.newproblem.NewProblemActivity;

import com.midero.goodtv.util.InfoUtil;

import app.navigation.FragmentUpdateObserver;

import com.midero.goodtv.util.LogUtil;

import app.api.Comment;
import app.api.ObjectHolder;

import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;

import org.json.JSONArray;
import org.json.JSONObject;

import problem.MsgInputListener;


import androidx.viewbinding.ViewBindings;

public class ProblemContentFragment extends BaseFragment
{
    public static final int DEFAULT_VALUE = 0;
    
    public FragmentProblemContentBinding binding = null;
    public ProblemContentViewModel viewModel = null;
    public ContentAdapter adapter = null;
    /**
     * Set once the delayed message has been posted, so repeated calls to registerRotationObserver
     * on the same instance post it only once.
     */
    public boolean isLoadScheduled = false;
    
    /**
     * Holder for row 0; onCreateViewHolder builds its item view as a
     * ProblemContentQuestionItemView, so the cast holds.
     */
    public final class InfoViewHolder extends RecyclerView.ViewHolder
    {
        public ProblemContentQuestionItemView infoView = null;
        
        public InfoViewHolder(View iv)
        {
            super(iv);
            
            this.infoView = (ProblemContentQuestionItemView) iv;
        }
    }
    
    /**
     * Holder for reply rows; its item view is always built as a ProblemContentAnswerItemView for
     * view type 2.
     */
    public final class ReplyViewHolder extends RecyclerView.ViewHolder
    {
        public ProblemContentAnswerItemView replyView = null;
        
        public ReplyViewHolder(View iv)
        {
            super(iv);
            
            this.replyView = (ProblemContentAnswerItemView) iv;
        }
    }

    /**
     * Adapter over a single Comment: one question row, followed by one row for each entry in the
     * comment's reply list.
     */
    public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Source for every row; while it is null, getItemCount returns 0 and nothing is bound.
         */
        public Comment comment = null;
        
        public ContentAdapter()
        {
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Type 1 is the question and type 2 a reply, matching getItemViewType; any other type
            // returns null.
            switch (viewType)
            {
                case 1:
                {
                    return new InfoViewHolder(new ProblemContentQuestionItemView(getActivity()));
                }
                case 2:
                {
                    return new ReplyViewHolder(new ProblemContentAnswerItemView(getActivity()));
                }
                default:
                {
                    return null;
                }
            }
        }
        
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            switch (holder.getItemViewType())
            {
                case 1:
                {
                    InfoViewHolder h = (InfoViewHolder) holder;
                    // The question view is built from the whole comment JSON, not from any single
                    // field.
                    h.infoView.setInfo(new MemberMessageRespInfo(comment.json));
                    
                    return;
                }
                case 2:
                {
                    ReplyViewHolder h = (ReplyViewHolder) holder;
                    Comment parent = comment;
                    // Row 0 holds the question, so reply rows are shifted down by one; for
                    // example, position 3 reads replyList entry 2.
                    int idx = position - 1;
                    
                    ObjectHolder object = null;
                    
                    // In these cases object stays null and the reply view is given null: replyList
                    // is missing or JSON null, the array is empty, the index is past its end, or
                    // the entry is not an object.
                    if (parent.json != null && parent.json.isNull("replyList") == false)
                    {
                        JSONArray array = parent.json.optJSONArray("replyList");
                        if (array != null && array.length() > 0)
                        {
                            if (idx < array.length())
                            {
                                JSONObject data = array.optJSONObject(idx);
                                if (data != null)
                                    object = new ObjectHolder(data);
                            }
                        }
                    }
                    
                    comment.getReplyList();
                    h.replyView.setInfo(object != null ? new MemberReplyRespInfo(object.json) : null);
                    
                    return;
                }
            }
        }
        
        @Override
        public final int getItemCount()
        {
            if (comment == null)
                return 0;
            
            // One row for the question plus one per reply, so a comment with 3 replies gives 4
            // rows; a null reply list counts as no replies.
            int c = 1;
            
            java.util.ArrayList<ObjectHolder> a = comment.getReplyList();
            if (a != null)
                c += a.size();
            
            return c;
        }
        
        @Override
        public final int getItemViewType(int position)
        {
            // Only position 0 is the question (type 1); every other position is a reply (type 2).
            return position == 0 ? 1 : 2;
        }
    }

    /**
     * Logs the screen view, then selects the first tab when the network is connected and the
     * second tab otherwise. It then posts handler message 1 after 50 ms, at most once per fragment
     * instance.
     */
    @Override
    public final void registerRotationObserver()
    {
        super.registerRotationObserver();

        FAUtil.logScreenView("\u6703\u54e1~\u554f\u984c\u8207\u5efa\u8b70~\u5167\u5bb9", getClass());
        
        if (InfoUtil.isNetworkConnected(getActivity()))
            selectFirstTab();
        else
            selectSecondTab();
        
        if (this.isLoadScheduled == false)
        {
            this.isLoadScheduled = true;
            handler.sendEmptyMessageDelayed(1, 50L);
        }
    }
    
    /**
     * Inflates the layout and checks the four required child views in turn. Only when all four are
     * present does it bind them, set the toolbar title and left icon, attach a vertical
     * LinearLayoutManager and the adapter, and set the input listener. Otherwise it throws.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        
        View rootView = inflater.inflate(R.layout.fragment_problem_content, container, false);
        
        // Each required child view is looked up in turn; the first missing one is reported below
        int missingId = R.id.msgInputView;
        MsgInputView msgInputView = (MsgInputView) ViewBindings.findChildViewById(rootView, R.id.msgInputView);
        if (msgInputView != null)
        {
            missingId = R.id.rvContent;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvContent);
            if (rvContent != null)
            {
                missingId = R.id.shadowView;
                ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(rootView, R.id.shadowView);
                if (shadowView != null)
                {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null)
                    {
                        binding = FragmentProblemContentBinding.bind(rootView);
                        
                        setupToolbar(toolbar, 1);
                        setToolbarTitleText(getString(R.string.problem_content_title));
                        setToolbarLeftIcon(1);
                        
                        adapter = new ContentAdapter();
                        
                        RecyclerView recyclerView = (RecyclerView) binding.rvContent;
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Adapter updates may change the list's own size, so it is not marked as
                        // fixed.
                        recyclerView.setHasFixedSize(false);
                        recyclerView.setAdapter(adapter);
                        
                        ((MsgInputView) binding.msgInputView).setListener(new MsgInputListener(this));
                        
                        return binding.getRoot();
                    }
                }
            }
        }
        
        // Names the first view that was not found. For example, if msgInputView exists but
        // rvContent does not, missingId still holds rvContent's id and the message names that
        // resource.
        String s = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }
    
    @Override
    public final void onImageReady()
    {
        // The view model is scoped to the activity, so other fragments of the same activity get
        // the same instance.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ProblemContentViewModel.class);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 15));
        viewModel.messageInfo.observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 14));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver(this, 10));
        viewModel.messageDetailData.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 15));
        
        // Registering the view model on the view lifecycle lets it receive onPause and onResume
        // while the view exists.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            String json = bundle.getString("BUNDLE_KEY_MESSAGE_INFO", null);
            // An absent or empty JSON string skips both steps, so nothing is requested.
            if (TextUtils.isEmpty(json) == false)
            {
                // messageData must be set before loadMessage runs, because loadMessage reads the
                // id from it.
                viewModel.messageData.setValue(new Comment(json));
                viewModel.loadMessage();
            }
        }
    }

    @Override
    public final String getTitleText()
    {
        return "\u6703\u54e1~\u554f\u984c\u8207\u5efa\u8b70~\u5167\u5bb9";
    }

    /**
     * Key 2 closes the activity and key 12 opens the new-problem screen; every other key is
     * ignored.
     */
    @Override
    public final void onPageSelected(int key)
    {
        switch (key)
        {
            case 2:
            {
                finishActivity();
                
                break;
            }
            case 12:
            {
                startActivity(new Intent(getActivity(), NewProblemActivity.class));
                
                break;
            }
        }
    }
    
    @Override
    public final void onClick(View v)
    {
        v.getId();
    }
}
