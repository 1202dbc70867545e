/*
 * Styles one TV live schedule row from an integer status. applyScheduleState first hides every tag
 * and icon and stops the playing animation. It then sets, per status, the row background and the
 * time, title and subtitle colours, and shows at most one indicator. The constructor uses the
 * binding's root as the item view and keeps its Context for colour lookups. A status outside 1 to
 * 6 leaves every indicator hidden and keeps the background and colours last applied.
 */
package app.tvlive;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.CellTvliveScheduleBinding;

public final class TvLiveScheduleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Status codes for applyScheduleState; each maps to one colour set and at most one visible
     * indicator.
     */
    private static final int SCHEDULE_NOT_LIVE = 1;
    private static final int SCHEDULE_LIVE = 2;
    private static final int SCHEDULE_PREPARE = 3;
    private static final int SCHEDULE_CAN_LOOKBACK = 4;
    private static final int SCHEDULE_NOT_LOOKBACK = 5;
    private static final int SCHEDULE_PLAYING = 6;

    /**
     * Set from the root view in the constructor and used to resolve colour resources.
     */
    public Context context = null;
    public CellTvliveScheduleBinding binding;

    public final void applyScheduleState(int status) {
        // Holders are reused across rows, so any indicator a previous status showed is hidden
        // before the new status is applied.
        binding.tvTagLive.setVisibility(View.GONE);
        ((TextView) binding.tvTagNotLookback).setVisibility(View.GONE);
        ((TextView) binding.tvTagPrepare).setVisibility(View.GONE);
        binding.ivCanLookback.setVisibility(View.GONE);
        binding.ivPlaying.setVisibility(View.GONE);
        ((AnimationDrawable) binding.ivPlaying.getDrawable()).stop();
        // There is no default case, so an unknown status changes neither background nor colours.
        // For example, status 6 sets the playing background and title colour on all three texts,
        // shows ivPlaying and starts its animation. Status 1 only recolours and shows no
        // indicator.
        switch (status) {
            case SCHEDULE_LIVE:
                ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.tvlive_content_schedule_live_bg);
                ((TextView) binding.tvTime).setTextColor(context.getColor(R.color.tvlive_content_schedule_live_title));
                ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.tvlive_content_schedule_live_title));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.tvlive_content_schedule_live_title));
                binding.tvTagLive.setVisibility(View.VISIBLE);
                break;
            case SCHEDULE_PLAYING:
                ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.tvlive_content_schedule_playing_bg);
                ((TextView) binding.tvTime).setTextColor(context.getColor(R.color.tvlive_content_schedule_playing_title));
                ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.tvlive_content_schedule_playing_title));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.tvlive_content_schedule_playing_title));
                binding.ivPlaying.setVisibility(View.VISIBLE);
                ((AnimationDrawable) binding.ivPlaying.getDrawable()).start();
                break;
            // Can-look-back is the only status whose subtitle uses a separate subtitle colour
            // instead of the title colour.
            case SCHEDULE_CAN_LOOKBACK:
                ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.tvlive_content_schedule_can_look_back_bg);
                ((TextView) binding.tvTime).setTextColor(context.getColor(R.color.tvlive_content_schedule_can_look_back_title));
                ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.tvlive_content_schedule_can_look_back_title));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.tvlive_content_schedule_can_look_back_subtitle));
                binding.ivCanLookback.setVisibility(View.VISIBLE);
                break;
            case SCHEDULE_NOT_LOOKBACK:
                ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.tvlive_content_schedule_not_look_back_bg);
                ((TextView) binding.tvTime).setTextColor(context.getColor(R.color.tvlive_content_schedule_not_look_back_title));
                ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.tvlive_content_schedule_not_look_back_title));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.tvlive_content_schedule_not_look_back_title));
                ((TextView) binding.tvTagNotLookback).setVisibility(View.VISIBLE);
                break;
            case SCHEDULE_NOT_LIVE:
                ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.tvlive_content_schedule_not_live_bg);
                ((TextView) binding.tvTime).setTextColor(context.getColor(R.color.tvlive_content_schedule_not_live_title));
                ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.tvlive_content_schedule_not_live_title));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.tvlive_content_schedule_not_live_title));
                break;
            case SCHEDULE_PREPARE:
                ((LinearLayout) binding.llRoot).setBackgroundResource(R.color.tvlive_content_schedule_prepare_bg);
                ((TextView) binding.tvTime).setTextColor(context.getColor(R.color.tvlive_content_schedule_prepare_title));
                ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.tvlive_content_schedule_prepare_title));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.tvlive_content_schedule_prepare_title));
                ((TextView) binding.tvTagPrepare).setVisibility(View.VISIBLE);
                break;
        }
    }

    public TvLiveScheduleViewHolder(CellTvliveScheduleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Taken from the inflated root so getColor resolves through the row view's own context.
        context = binding.getRoot().getContext();
    }
}
