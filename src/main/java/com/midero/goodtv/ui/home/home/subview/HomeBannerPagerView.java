/*
 * Builds a home banner area from an inflated pager layout that holds a ViewPager2, a banner
 * container and a dot container. The constructor checks that these three child views exist, binds
 * the layout and adds its root to this view. It then creates a DotIndicator, which hides the
 * banner container. BannerAdapter supplies the pages: it holds a list of ContentLink banners,
 * optionally wrapped for looping, and binds each page by loading its image and attaching a
 * BannerClickListener.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ContentLink;
import app.common.ImageLoader;
import app.goodtv.tv.R;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;
import com.midero.goodtv.databinding.FragmentHomeBannerBinding;
import com.midero.goodtv.databinding.ViewHomeBannerPagerBinding;
import com.midero.goodtv.util.UrlUtil;

public class HomeBannerPagerView extends RelativeLayout {

    /**
     * Non-null once the constructor returns, because the constructor throws when a required child
     * view is missing.
     */
    public ViewHomeBannerPagerBinding binding = null;
    /**
     * Kept so BannerAdapter can load page images with it.
     */
    public Context context;

    public interface BannerListener {

    }

    public BannerListener listener = null;

    /**
     * Each page reuses the single-banner layout binding that HomeBannerFragment also inflates.
     */
    public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
        public final class BannerViewHolder extends RecyclerView.ViewHolder {
            public FragmentHomeBannerBinding binding = null;

            public BannerViewHolder(@NonNull FragmentHomeBannerBinding binding) {
                super(binding.getRoot());
                Context context = binding.getRoot().getContext();
                this.binding = binding;
            }
        }

        public ArrayList<ContentLink> data = null;
        public HomeBannerPagerView pagerView = HomeBannerPagerView.this;

        /**
         * With infinite set, the list gets one extra page at each end: banners A, B, C become C,
         * A, B, C, A, five pages. An empty input stays empty. Without infinite, the caller's list
         * object itself is stored, so later changes to it show up here.
         */
        public BannerAdapter(ArrayList<ContentLink> data, boolean infinite) {
            if (infinite) {
                // wrapped copy: last item first, then all items, then the first item again
                this.data = new ArrayList<>();
                int size = data.size();
                if (size > 0) {
                    this.data.add(data.get(size - 1));
                    this.data.addAll(data);
                    this.data.add(data.get(0));
                }
            } else {
                this.data = data;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero pages.
            return data == null ? 0 : data.size();
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Not attached to the parent here, because the RecyclerView adds the page view itself.
            FragmentHomeBannerBinding viewBinding = FragmentHomeBannerBinding.inflate(inflater, parent, false);
            return new BannerViewHolder(viewBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            FragmentHomeBannerBinding viewBinding = holder.binding;
            // When wrapping is on, positions index the wrapped list, so position 0 shows the last
            // banner.
            ContentLink banner = data.get(position);
            ImageLoader.loadBannerImage(context, UrlUtil.toAbsoluteUrl(banner.getImg()), (ImageView) viewBinding.ivBanner);

            RelativeLayout rlRoot = (RelativeLayout) viewBinding.rlRoot;
            // A fresh listener is set on every bind, so a recycled page always opens the banner it
            // now shows.
            rlRoot.setOnClickListener(new BannerClickListener(this, banner));
        }
    }

    /**
     * Reads binding in its constructor, so it must be created only after binding has been set.
     */
    public final class DotIndicator {
        public boolean visible = false;
        public BannerAdapter adapter = null;
        public ArrayList<ImageView> dotViews = new ArrayList<>();
        public HomeBannerPagerView pagerView = HomeBannerPagerView.this;

        public DotIndicator() {
            RelativeLayout rlBanner = (RelativeLayout) binding.rlBanner;
            rlBanner.setVisibility(GONE);
        }
    }

    /**
     * Inflates the layout without a parent and checks llBannerDot, rlBanner and vpBanner in that
     * order. When all three exist, it binds the layout, adds it and creates the indicator;
     * otherwise it throws an exception that names the first missing id.
     */
    public HomeBannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View qView = LayoutInflater.from(context).inflate(R.layout.view_home_banner_pager, null, false);
        // the id of the first child view that cannot be found is reported
        int missingId = R.id.llBannerDot;
        LinearLayout llBannerDot = (LinearLayout) ViewBindings.findChildViewById(qView, R.id.llBannerDot);
        if (llBannerDot != null) {
            missingId = R.id.rlBanner;
            RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(qView, R.id.rlBanner);
            if (rlBanner != null) {
                missingId = R.id.vpBanner;
                ViewPager2 vpBanner = (ViewPager2) ViewBindings.findChildViewById(qView, R.id.vpBanner);
                if (vpBanner != null) {
                    this.binding = ViewHomeBannerPagerBinding.bind(qView);
                    this.addView(binding.getRoot());
                    // Created after bind and addView because DotIndicator reads binding.
                    this.dotIndicator = new DotIndicator();
                    return;
                }
            }
        }
        // missingId still holds the id whose lookup failed; if rlBanner is absent, for example,
        // the message names rlBanner.
        String resourceName = qView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Field initializers run before the constructor body, so this null is set first and the
     * constructor's later assignment is kept.
     */
    public DotIndicator dotIndicator = null;

}
