/*
 * Member tab screen. onCreateView inflates the layout and checks that twelve required children
 * exist. It then sets up the toolbar, a hidden login button, the header height, a scroll listener
 * and the menu list. Finally it attaches to the activity-scoped MemberViewModel and observes its
 * LiveData fields with observer objects that are given this fragment. The view model is also
 * registered on the view lifecycle, so its onResume refills that data each time the view resumes.
 * Action commands, page selections and the login button lead to the play screen, SettingActivity,
 * an external URL or LoginActivity.
 */
package com.midero.goodtv.ui.home.member;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.member.setting.SettingActivity;
import com.midero.goodtv.ui.home.member.subview.MemberCardListView;
import com.midero.goodtv.ui.login.LoginActivity;

import com.midero.goodtv.databinding.FragmentMemberBinding;

import app.api.Content;
import app.api.MediaItem;
import com.midero.goodtv.dataobj.ActionCmd;

import java.util.ArrayList;
import java.util.Objects;

import app.dispatch2.ResponseCallback;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.ui.home.member.subview.MemberMenuItemView;

import z3.PhoneCheckCallback;

import com.midero.goodtv.AppDefine;

import app.member.observer.MemberDataObserver;
import app.member.observer.MemberListObserver;
import app.member.observer.MemberNameObserver;
import app.member.observer.MemberTextObserver;

public class MemberFragment extends BaseFragment
{
    public static final int DEFAULT_TYPE = 0;

    /**
     * Non-null only after onCreateView has found every required view;
     * onBackButtonVisibilityChanged uses it without a null check.
     */
    public FragmentMemberBinding binding = null;
    /**
     * Obtained with the activity as owner, so every fragment of the same activity asking for
     * MemberViewModel gets this same instance.
     */
    public MemberViewModel viewModel = null;

    public MemberVideoAdapter menuAdapter = null;

    /**
     * Adapter for the member menu rows; a null menuItems list counts as empty, and new rows show
     * only after a notify call.
     */
    public final class MemberVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<MemberViewModel.MenuData> menuItems = null;

        public MemberVideoAdapter()
        {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MemberMenuItemView view = new MemberMenuItemView(MemberFragment.this.getActivity());
            return new MemberMenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MemberMenuViewHolder cast = (MemberMenuViewHolder) viewHolder;
            // menuItems is non-null whenever this runs, since getItemCount is 0 while it is null.
            MemberViewModel.MenuData item = menuItems.get(position);
            MemberMenuItemView itemView = cast.menuView;
            // Every row but the last shows a divider, e.g. with 5 rows, rows 0 to 3 show one and
            // row 4 does not.
            boolean showDivider = position != (menuItems.size() - 1);
            // A new click listener is built from this fragment and the value 14 on every bind.
            PhoneCheckCallback clickListener = new PhoneCheckCallback(MemberFragment.this, 14);
            Objects.requireNonNull(itemView);
            itemView.bind(position, item, showDivider, clickListener);
        }
    }

    public final class MemberMenuViewHolder extends RecyclerView.ViewHolder {
        public MemberMenuItemView menuView = null;

        public MemberMenuViewHolder(View itemView)
        {
            super(itemView);
            this.menuView = (MemberMenuItemView) itemView;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        // Inflated against the container without attaching; the fragment returns the view and the
        // framework adds it.
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        // missingId is set before each lookup, so the exception thrown at the end names the first
        // child missing from the layout.
        int missingId = R.id.btnLogin;
        CustomActionBtn btnLogin = (CustomActionBtn) ViewBindings.findChildViewById(view, R.id.btnLogin);
        if (btnLogin != null)
        {
            missingId = R.id.channelList;
            MemberCardListView channelList = (MemberCardListView) ViewBindings.findChildViewById(view, R.id.channelList);
            if (channelList != null)
            {
                missingId = R.id.imageView;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                if (imageView != null)
                {
                    missingId = R.id.ivAvatar;
                    RoundedImageView ivAvatar = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
                    if (ivAvatar != null)
                    {
                        missingId = R.id.llContent;
                        LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llContent);
                        if (llContent != null)
                        {
                            missingId = R.id.nsvContent;
                            NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nsvContent);
                            if (nsvContent != null)
                            {
                                missingId = R.id.rlTopHeader;
                                RelativeLayout rlTopHeader = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTopHeader);
                                if (rlTopHeader != null)
                                {
                                    missingId = R.id.rvMenu;
                                    RecyclerView rvMenu = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvMenu);
                                    if (rvMenu != null)
                                    {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null)
                                        {
                                            missingId = R.id.tvMemberName;
                                            TextView tvMemberName = (TextView) ViewBindings.findChildViewById(view, R.id.tvMemberName);
                                            if (tvMemberName != null)
                                            {
                                                missingId = R.id.tvVersion;
                                                TextView tvVersion = (TextView) ViewBindings.findChildViewById(view, R.id.tvVersion);
                                                if (tvVersion != null)
                                                {
                                                    missingId = R.id.videoList;
                                                    MemberCardListView videoList = (MemberCardListView) ViewBindings.findChildViewById(view, R.id.videoList);
                                                    if (videoList != null)
                                                    {
                                                        // All twelve lookups succeeded, so the generated
                                                        // bind call finds the same views.
                                                        binding = FragmentMemberBinding.bind(view);

                                                        // Set up with the toolbar found by the lookup above,
                                                        // before any other view is configured.
                                                        setupToolbar(toolbar, 0);
                                                        setToolbarLeftIcon(4);

                                                        ((CustomActionBtn) binding.btnLogin).setOnClickListener(this);
                                                        ((CustomActionBtn) binding.btnLogin).setVisibility(View.GONE);

                                                        // The params are changed in place without
                                                        // setLayoutParams; this takes effect because the
                                                        // view has not been laid out yet. The height is the
                                                        // toolbar height plus the padding_233dp dimension,
                                                        // e.g. 168px + 699px = 867px.
                                                        LinearLayout.LayoutParams containerLp = (LinearLayout.LayoutParams) binding.llContent.getLayoutParams();
                                                        int topSpace = getResources().getDimensionPixelSize(R.dimen.padding_233dp);
                                                        containerLp.height = getToolbarHeight() + topSpace;

                                                        ((NestedScrollView) binding.nsvContent).setOnScrollChangeListener(new ResponseCallback(this, 14));

                                                        // The adapter starts empty; rows appear once its
                                                        // menuItems list is filled and it is notified.
                                                        menuAdapter = new MemberVideoAdapter();
                                                        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                        binding.rvMenu.setHasFixedSize(false);
                                                        binding.rvMenu.setAdapter(menuAdapter);

                                                        // The member name starts blank instead of showing
                                                        // any text from the layout.
                                                        binding.tvMemberName.setText("");

                                                        Application application = requireActivity().getApplication();
                                                        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(application)).get(MemberViewModel.class);
                                                        // Each observer is tied to the view lifecycle, so it
                                                        // is removed when the view is destroyed and a new
                                                        // view gets fresh observers without duplicates.
                                                        viewModel.errorMessage.observe(getViewLifecycleOwner(), new MemberTextObserver(this, 0));
                                                        viewModel.versionInfo.observe(getViewLifecycleOwner(), new MemberNameObserver(this, 0));
                                                        viewModel.menuItems.observe(getViewLifecycleOwner(), new MemberListObserver(this, 0));
                                                        viewModel.profile.observe(getViewLifecycleOwner(), new MemberDataObserver(this, 0));
                                                        viewModel.toastMessage.observe(getViewLifecycleOwner(), new MemberTextObserver(this, 1));
                                                        viewModel.loadingState.observe(getViewLifecycleOwner(), new MemberNameObserver(this, 1));
                                                        viewModel.recentEpisodes.observe(getViewLifecycleOwner(), new MemberListObserver(this, 1));
                                                        viewModel.recentChannels.observe(getViewLifecycleOwner(), new MemberDataObserver(this, 1));
                                                        // Registered after every observer, so the values the
                                                        // view model sets in its onResume reach observers
                                                        // that are already attached.
                                                        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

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
        // Reached only when a lookup returned null; binding and viewModel stay unset.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public String getTitleText()
    {
        return "會員";
    }

    /**
     * The base class handles the command first. Then a video command opens the episode parsed from
     * its data through MediaItem, and a channel command opens the channel id parsed through
     * Content. Commands with null or empty data are ignored, and the new screen replaces this
     * fragment instead of being shown through a navigator.
     */
    @Override
    public void handleMediaItem(ActionCmd item)
    {
        try
        {
            super.handleMediaItem(item);

            if(item.isNavigateVideo())
            {
                String data = item.getData();
                if(!TextUtils.isEmpty(data))
                {
                    replaceFragment(PlayContentFragment.newEpisodeInstance(new MediaItem(data, 4).getEpisodeId()));
                }
            }
            else if(item.isNavigateChannel())
            {
                String data = item.getData();
                if(!TextUtils.isEmpty(data))
                {
                    replaceFragment(PlayContentFragment.newChannelInstance(new Content(data, 3).getId()));
                }
            }
        }
        catch (Throwable thrown)
        {
            // Any throwable, checked or not, propagates unchanged without a throws clause on this
            // method.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public void registerRotationObserver()
    {
        // Base handling runs first, then the screen view is logged and the first tab is selected
        // each time this is called.
        super.registerRotationObserver();

        FAUtil.logScreenView("會員", getClass());
        selectFirstTab();
    }

    @Override
    public void onPageSelected(int position)
    {
        // Only positions 4 and 3 do anything: 4 opens AppDefine.QNA_URL externally, 3 starts
        // SettingActivity, and every other position is ignored.
        if(position == 4)
        {
            openExternalUrl(AppDefine.QNA_URL);
        }
        else if(position == 3)
        {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    @Override
    public void onBackButtonVisibilityChanged(boolean shown)
    {
        ((NestedScrollView) binding.nsvContent).smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View view)
    {
        // Only the login button is handled here; clicks from any other view do nothing.
        int viewId = view.getId();
        if(viewId == R.id.btnLogin)
        {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
