/*
 * Horizontal strip of hot-search entries. The constructor inflates the layout and checks that each
 * required child exists. It hides the root and attaches a horizontal RecyclerView driven by
 * HotSearchAdapter. The adapter reads rows from the data JSON array holder, turns each JSON object
 * into a HotSearchRespInfo and binds it into an item view with a last-row flag. getItemCount
 * reports 0 while data is null, so rows appear only once data is set and the adapter is notified.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import app.api.JsonArrayHolder;
import com.midero.goodtv.dataobj.HotSearchRespInfo;

import com.facebook.login.l_2;
import com.midero.goodtv.ui.common.RecyclerViewAtViewPager2;

import com.midero.goodtv.databinding.ViewHomeHotSearchListBinding;

import java.util.Objects;

import org.json.JSONObject;

import androidx.viewbinding.ViewBindings;

public class HomeHotSearchListView extends RelativeLayout
{
    public interface HotSearchListener
    {
        void onHotSearchClick(HotSearchRespInfo item);
    }

    public interface RefreshListener
    {
    }

    public Context context = null;
    public ViewHomeHotSearchListBinding binding = null;
    public HotSearchAdapter adapter = null;
    /**
     * Source rows for the adapter; null counts as an empty list.
     */
    public JsonArrayHolder data = null;
    public HotSearchListener listener = null;

    public HomeHotSearchListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        // Inflated without a parent; the binding root is attached as this view's child once every
        // lookup succeeds.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_hot_search_list, null, false);
        // missingId is updated before each lookup, so when one fails the exception names the first
        // missing view, e.g. the resource name of tvContentTitle if that is the one absent.
        int missingId = R.id.llRoot;
        LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llRoot);
        if (llRoot != null)
        {
            missingId = R.id.rvContent;
            RecyclerViewAtViewPager2 rvContent = (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(view, R.id.rvContent);
            if (rvContent != null)
            {
                missingId = R.id.tvContentTitle;
                TextView tvContentTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvContentTitle);
                if (tvContentTitle != null)
                {
                    missingId = R.id.tvContentTitle2;
                    TextView tvContentTitle2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvContentTitle2);
                    if (tvContentTitle2 != null)
                    {
                        binding = ViewHomeHotSearchListBinding.bind(view);
                        addView(binding.getRoot());

                        ((LinearLayout) binding.llRoot).setVisibility(View.GONE);
                        adapter = new HotSearchAdapter();
                        ((RecyclerViewAtViewPager2) binding.rvContent).setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                        ((RecyclerViewAtViewPager2) binding.rvContent).setHasFixedSize(false);
                        ((RecyclerViewAtViewPager2) binding.rvContent).setAdapter(adapter);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override
        public int getItemCount()
        {
            return (data == null) ? 0 : data.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            HomeHotSearchItemView view = new HomeHotSearchItemView(context);
            return new HotSearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
        {
            HotSearchViewHolder cast = (HotSearchViewHolder) viewHolder;
            JsonArrayHolder items = data;
            // Binding requires data to be non-null; with null data getItemCount is 0, so no bind
            // normally happens, and a null here throws NullPointerException.
            Objects.requireNonNull(items);
            HotSearchRespInfo item = null;
            JSONObject object;
            // A position outside the array or an entry that is not a JSON object leaves item null,
            // and the cell is still bound with that null.
            if (position >= 0 && position < items.json.length() && (object = items.json.optJSONObject(position)) != null)
            {
                item = new HotSearchRespInfo(object);
            }
            // The last cell hides its divider, so the strip does not end in a separator; the item
            // view picks the label colour (dark mode highlight or fontColor).
            boolean isLast = position == (data.size() - 1);
            // Each bind builds a new click handler from this list view and the value 20, so no
            // handler is reused between cells.
            cast.searchItemView.bind(position, item, isLast, new l_2(HomeHotSearchListView.this, 20));
        }
    }

    public final class HotSearchViewHolder extends RecyclerView.ViewHolder {

        public HotSearchViewHolder(View itemView)
        {
            super(itemView);
            // Safe cast only because onCreateViewHolder always creates a HomeHotSearchItemView for
            // the holder.
            searchItemView = (HomeHotSearchItemView) itemView;
        }

        public HomeHotSearchItemView searchItemView = null;
    }

}
