/*
 * Draws one row of a program schedule list and restyles it for one of six display states. The
 * adapter calls applyState each time it binds a row. applyState always calls hideAllTags first, so
 * a recycled row never keeps a tag or a running animation from its last use. Each known state sets
 * the row background and the three text colors, and shows at most one tag or icon.
 */
package com.midero.goodtv.ui.home.home.playcontent.tvlivecontent;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.CellTvliveScheduleBinding;

public class ScheduleViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Taken from the row's root view in the constructor; used only to resolve color resources in
     * applyState.
     */
    public Context context = null;
    public CellTvliveScheduleBinding binding;

    /**
     * These state codes are passed to applyState, and any value outside 1 to 6 falls into the
     * default branch.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_PREPARE = 3;
    public static final int TYPE_CAN_LOOKBACK = 4;
    public static final int TYPE_NOT_LOOKBACK = 5;
    public static final int TYPE_PLAYING = 6;

    public ScheduleViewHolder(CellTvliveScheduleBinding binding){
        super(binding.getRoot());
        this.binding = binding;
        context = binding.getRoot().getContext();
    }

    /**
     * Clears every tag and icon before a new state is drawn. The cast assumes the ivPlaying
     * drawable is an AnimationDrawable; any other drawable throws ClassCastException here, and so
     * on every bind. The animation is stopped even though the view is already GONE, so a recycled
     * row does not keep animating.
     */
    public final void hideAllTags()
    {
        binding.tvTagLive.setVisibility(View.GONE);
        binding.tvTagNotLookback.setVisibility(View.GONE);
        binding.tvTagPrepare.setVisibility(View.GONE);
        binding.ivCanLookback.setVisibility(View.GONE);
        binding.ivPlaying.setVisibility(View.GONE);
        ((AnimationDrawable)binding.ivPlaying.getDrawable()).stop();
    }

    public void applyState(int type)
    {
        // Must run before the switch, because each case only turns on its own tag and never hides
        // the others.
        hideAllTags();

        switch (type)
        {
            case TYPE_LIVE:
            {
                binding.llRoot.setBackgroundResource(R.color.M5);
                binding.tvTime.setTextColor(context.getColor(R.color.N5));
                binding.tvTitle.setTextColor(context.getColor(R.color.N5));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.N5));

                binding.tvTagLive.setVisibility(View.VISIBLE);
            }
            break;

            case TYPE_PREPARE:
            {
                binding.llRoot.setBackgroundResource(R.color.V5);
                binding.tvTime.setTextColor(context.getColor(R.color.W5));
                binding.tvTitle.setTextColor(context.getColor(R.color.W5));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.W5));

                binding.tvTagPrepare.setVisibility(View.VISIBLE);
            }
            break;

            case TYPE_CAN_LOOKBACK:
            {
                binding.llRoot.setBackgroundResource(R.color.I5);
                binding.tvTime.setTextColor(context.getColor(R.color.K5));
                binding.tvTitle.setTextColor(context.getColor(R.color.K5));
                // Only this state gives the subtitle a different color from the time and the
                // title.
                binding.tvSubTitle.setTextColor(context.getColor(R.color.J5));

                binding.ivCanLookback.setVisibility(View.VISIBLE);
            }
            break;

            case TYPE_NOT_LOOKBACK:
            {
                binding.llRoot.setBackgroundResource(R.color.Q5);
                binding.tvTime.setTextColor(context.getColor(R.color.S5));
                binding.tvTitle.setTextColor(context.getColor(R.color.S5));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.S5));

                binding.tvTagNotLookback.setVisibility(View.VISIBLE);
            }
            break;

            case TYPE_PLAYING:
            {
                binding.llRoot.setBackgroundResource(R.color.T5);
                binding.tvTime.setTextColor(context.getColor(R.color.U5));
                binding.tvTitle.setTextColor(context.getColor(R.color.U5));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.U5));

                // This is the only state that starts the frame animation; it runs until the next
                // hideAllTags on this holder stops it.
                binding.ivPlaying.setVisibility(View.VISIBLE);
                ((AnimationDrawable)binding.ivPlaying.getDrawable()).start();
            }
            break;

            // The normal state shows no tag at all, only its colors.
            case TYPE_NORMAL:
            {
                binding.llRoot.setBackgroundResource(R.color.O5);
                binding.tvTime.setTextColor(context.getColor(R.color.P5));
                binding.tvTitle.setTextColor(context.getColor(R.color.P5));
                binding.tvSubTitle.setTextColor(context.getColor(R.color.P5));
            }
            break;

            // An unknown code leaves every tag hidden but keeps whatever background and text
            // colors the row had from its previous binding.
            default:
                break;
        }
    }
}
