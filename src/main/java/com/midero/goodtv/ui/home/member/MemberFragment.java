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
import androidx.fragment.app.m0_2;
import androidx.fragment.app.p_2;
import androidx.lifecycle.z;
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

import layouts.MemberBinding;

import app.api.Content;
import app.api.MediaItem;

import java.util.ArrayList;
import java.util.Objects;

import scroll.ScrollChangeHandler;

import androidx.viewbinding.ViewBindings;

import logging.Logger2;

import analytics.AnalyticsLogger;

import menu.MemberMenuItemView;

import z3.PhoneCheckCallback;

import config.ApiConfig;

import app.member.observer.MemberDataObserver;
import app.member.observer.MemberListObserver;
import app.member.observer.MemberNameObserver;
import app.member.observer.MemberTextObserver;

/**
 * Member tab with toolbar, login button, avatar, name, menu list, recent lists and version text,
 * driven by MemberViewModel.
 */
public class MemberFragment extends BaseFragment
{
    public static final int DEFAULT_TYPE = 0;

    public MemberBinding binding = null;
    public MemberViewModel viewModel = null;

    public MemberVideoAdapter menuAdapter = null;

    /**
     * Menu list adapter. It shows nothing until menuItems is assigned.
     */
    public final class MemberVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<MemberViewModel.MenuItem> menuItems = null;

        public MemberVideoAdapter()
        {
            f();
        }

        @Override
        public int getItemCount() {
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MemberMenuItemView view = new MemberMenuItemView(MemberFragment.this.j());
            return new MemberMenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MemberMenuViewHolder cast = (MemberMenuViewHolder) viewHolder;
            // The position always comes from the same list's size, so it stays in range.
            MemberViewModel.MenuItem item = menuItems.get(position);
            MemberMenuItemView itemView = cast.menuView;
            // Every row except the last shows a divider.
            boolean showDivider = position != (menuItems.size() - 1);
            PhoneCheckCallback clickListener = new PhoneCheckCallback(this, 14);
            Objects.requireNonNull(itemView);
            itemView.item = item;
            itemView.showDivider = showDivider;
            itemView.listener = clickListener;
            ((TextView) itemView.binding.tvTitle).setText(TextUtils.isEmpty(item.title) ? "" : itemView.item.title);
            int icon = itemView.item.icon;
            // An icon of -1 sets no image, so the view keeps whatever image it already had.
            if (icon != -1)
            {
                ((ImageView) itemView.binding.ivIcon).setImageResource(icon);
            }
            ((ImageView) itemView.binding.ivDivider).setVisibility(!itemView.showDivider ? View.GONE : View.VISIBLE);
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

    /**
     * Every child in the layout is required. The nested checks stop at the first one missing and
     * name it in the thrown exception.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger2.log("onCreateView " + getClass().getSimpleName());

        // The container is used only for layout parameters. The view is not attached to it here.
        View view = inflater.inflate(R.layout.fragment_member, container, false);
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
                                                        binding = new MemberBinding((RelativeLayout) view, btnLogin, channelList, imageView, ivAvatar, llContent,
                                                                nsvContent, rlTopHeader, rvMenu, toolbar, tvMemberName, tvVersion, videoList);

                                                        setupToolbar(toolbar, 0);
                                                        setToolbarLeftIcon(4);

                                                        ((CustomActionBtn) binding.btnLogin).setOnClickListener(this);
                                                        ((CustomActionBtn) binding.btnLogin).setVisibility(View.GONE);

                                                        // The header spacer height is the toolbar height
                                                        // plus padding_233dp. For example, a 168px toolbar
                                                        // plus 233dp at density 3.0 (699px) gives 867px.
                                                        LinearLayout.LayoutParams containerLp = (LinearLayout.LayoutParams) binding.llContent.getLayoutParams();
                                                        int topSpace = w().getDimensionPixelSize(R.dimen.padding_233dp);
                                                        containerLp.height = getToolbarHeight() + topSpace;

                                                        ((NestedScrollView) binding.nsvContent).setOnScrollChangeListener(new ScrollChangeHandler(this, 14));

                                                        // The adapter is attached before any view-model
                                                        // value is observed, so the menu observer always has
                                                        // a list to fill.
                                                        menuAdapter = new MemberVideoAdapter();
                                                        binding.rvMenu.setLayoutManager(new LinearLayoutManager(j()));
                                                        binding.rvMenu.setHasFixedSize(false);
                                                        binding.rvMenu.setAdapter(menuAdapter);

                                                        // The name stays blank until profile data arrives.
                                                        binding.tvMemberName.setText("");

                                                        p_2 activity = j();
                                                        Application application = f0().getApplication();
                                                        z.a_2 factory = new z.a_2(application);
                                                        viewModel = new z(activity, factory).a(MemberViewModel.class);
                                                        // The observer classes are reused in pairs, told
                                                        // apart only by their second argument.
                                                        viewModel.errorMessage.f(B(), new MemberTextObserver(this, 0));
                                                        viewModel.versionInfo.f(B(), new MemberNameObserver(this, 0));
                                                        viewModel.menuItems.f(B(), new MemberListObserver(this, 0));
                                                        viewModel.profile.f(B(), new MemberDataObserver(this, 0));
                                                        viewModel.toastMessage.f(B(), new MemberTextObserver(this, 1));
                                                        viewModel.loadingState.f(B(), new MemberNameObserver(this, 1));
                                                        viewModel.recentChannels.f(B(), new MemberListObserver(this, 1));
                                                        viewModel.recentEpisodes.f(B(), new MemberDataObserver(this, 1));
                                                        m0_2 lifecycleOwner = (m0_2) B();
                                                        lifecycleOwner.c();
                                                        lifecycleOwner.V.a(viewModel);

                                                        // The root is returned only when every required
                                                        // child was found.
                                                        return binding.root;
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
        // Reached only when a child was missing. The message names it by resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public String getTitleText()
    {
        return "會員";
    }

    /**
     * The base handling always runs first. Action-one data opens an episode and action-two data
     * opens a channel. Empty data opens nothing.
     */
    @Override
    public void onContentClicked(MediaItem item)
    {
        try
        {
            super.onContentClicked(item);

            if(item.isActionOne())
            {
                String data = item.getActionData();
                if(!TextUtils.isEmpty(data))
                {
                    replaceFragment(PlayContentFragment.newEpisodeInstance(new MediaItem(data, 4).getEpisodeId()));
                }
            }
            else if(item.isActionTwo())
            {
                String data = item.getActionData();
                if(!TextUtils.isEmpty(data))
                {
                    replaceFragment(PlayContentFragment.newChannelInstance(new Content(data, 3).getId()));
                }
            }
        }
        catch (Throwable thrown)
        {
            // Any throwable, checked ones included, leaves this method unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked, so the original object is thrown as is. The RuntimeException
        // return type only lets callers write "throw rethrow(x)". It never returns.
        throw (T) thrown;
    }

    @Override
    public void registerRotationObserver()
    {
        // The base registration runs first. The screen is then logged each time this runs.
        super.registerRotationObserver();

        AnalyticsLogger.logScreen("會員", getClass());
        selectFirstTab();
    }

    @Override
    public void onPageSelected(int position)
    {
        // Only positions 3 and 4 do anything. Every other position is ignored.
        if(position == 4)
        {
            openExternalUrl(ApiConfig.MEMBER_PAGE_URL);
        }
        else if(position == 3)
        {
            u0(new Intent(j(), SettingActivity.class));
        }
    }

    @Override
    public void onBackButtonVisibilityChanged(boolean shown)
    {
        ((NestedScrollView) binding.nsvContent).A();
    }

    @Override
    public void onClick(View view)
    {
        int viewId = view.getId();
        // Only the login button is handled. In this class it is the only view given this listener.
        if(viewId == R.id.btnLogin)
        {
            u0(new Intent(j(), LoginActivity.class));
        }
    }
}
