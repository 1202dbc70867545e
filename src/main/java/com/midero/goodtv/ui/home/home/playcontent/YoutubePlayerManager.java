/*
 * Drives an embedded YouTube player view through a custom control layout: it inflates the
 * controls, and once the view's listener hands over the player it installs that layout, passes the
 * tracker, fade helper and state listener to the player, and loads any pending URL. Player events
 * update the progress bar, loading spinner and play/pause button, and are also passed to a host
 * callback. URLs are reduced to a video id by a regex, then loaded with or without autoplay, and
 * the callback's playback rate is applied. The callback must be set before the player arrives or a
 * URL is given, because those paths call it without a null check.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.menu.YouTubePlayerMenu;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper;
import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewYoutubePlayContentControllerBinding;
import com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubePlayerManager implements PlayerUiController, View.OnClickListener {
    /**
     * Speed-list indexes 0 to 4, in ascending rate order, so VALUE_2 (2) pairs with RATE_1; the
     * speed dialog's item ids 0 to 4 rely on the same numbering.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = VALUE_0 + 1;
    public static final int VALUE_2 = VALUE_1 + 1;
    public static final int VALUE_3 = VALUE_2 + 1;
    public static final int VALUE_4 = VALUE_3 + 1;

    /**
     * Filled by initSpeedList; it is the only table that findRateByIndex and findIndexForRate
     * search.
     */
    public ArrayList<SpeedPickerData> speedPickerList = new ArrayList<>();
    public Context context = null;
    public YoutubePlayerControllerCallback callback = null;
    public ViewYoutubePlayContentControllerBinding binding = null;
    public YouTubePlayer youTubePlayer = null;
    public YouTubePlayerView playerView = null;
    /**
     * Created eagerly so togglePlayPause and pauseIfPlaying can query its state; before the player
     * arrives those methods still do nothing because youTubePlayer is null.
     */
    public YouTubePlayerTracker tracker = new YouTubePlayerTracker();
    public FadeViewHelper fadeViewHelper = null;


    public boolean isPlaying = false;
    /**
     * Set by o(); when false, the state listener never shows or hides btnPlayPause, so a hidden
     * button stays hidden through buffering and pauses.
     */
    public boolean playPauseVisible = true;
    /**
     * Set by setControlsVisible; when false, d() forces the control row invisible whatever
     * visibility it is asked for.
     */
    public boolean controlsVisible = true;
    public boolean autoPlay = true;
    public Lifecycle lifecycle = null;
    /**
     * Remembered so that a URL given before the player exists is loaded from the initPlayer
     * listener once the player arrives.
     */
    public String videoUrl = null;

    public AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {

        @Override
        public void a(@NonNull YouTubePlayer youTubePlayer, float duration) {
            // Duration arrives as a float and is cast to long, which drops the fraction, so 125.8
            // becomes 125 on the progress bar.
            callback.onVideoDuration(youTubePlayer, duration);
            binding.exoProgress.setDuration((long)duration);
        }

        @Override
        public void b(@NonNull YouTubePlayer youTubePlayer, float second) {
            super.b(youTubePlayer, second);
            callback.onCurrentSecond(youTubePlayer, second);
            // The same truncation applies to the position, so 3.99 shows as 3 until the next
            // update.
            binding.exoProgress.setPosition((long)second);
        }

        @Override
        public void c(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
            // updatePlaybackState sets the icon first, but the setPlayPauseIcon calls below run
            // afterwards and decide what is finally shown.
            callback.onStateChange(youTubePlayer, state);
            updatePlaybackState(state);
            // Playing, paused and cued all clear the panel background and hide the spinner. Only
            // in the branch below do buffering and unstarted change visibility; states such as
            // ENDED only reset the icon.
            if (state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.PAUSED || state == PlayerConstants.PlayerState.VIDEO_CUED) {
                setPanelTransparent();
                // 隱藏 progress，並依 playPauseVisible 顯示 button_play_pause
                binding.progress.setVisibility(View.GONE);
                if (playPauseVisible) {
                    binding.btnPlayPause.setVisibility(View.VISIBLE);
                }
                setPlayPauseIcon(state == PlayerConstants.PlayerState.PLAYING);
            } else {
                setPlayPauseIcon(false);
                // Buffering shows the spinner in place of the play/pause button, unless o(false)
                // has taken that button out of the state logic.
                if (state == PlayerConstants.PlayerState.BUFFERING) {
                    setPanelTransparent();
                    binding.progress.setVisibility(View.VISIBLE);
                    // 依 playPauseVisible 隱藏 button_play_pause
                    if (playPauseVisible) {
                        binding.btnPlayPause.setVisibility(View.GONE);
                    }
                }
                if (state == PlayerConstants.PlayerState.UNSTARTED) {
                    // 隱藏 progress，並依 playPauseVisible 顯示 button_play_pause
                    binding.progress.setVisibility(View.GONE);
                    if (playPauseVisible) {
                        binding.btnPlayPause.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Construction order matters: the speed list is built first, then the player view gets its
     * listener, then the controls are inflated. The listener reads binding and fadeViewHelper, so
     * both must be set by the time it runs.
     */
    public YoutubePlayerManager(YouTubePlayerView playerView, Lifecycle lifecycle, boolean autoPlay) {
        this.playerView = playerView;
        context = playerView.getContext();
        this.lifecycle = lifecycle;
        this.autoPlay = autoPlay;
        initSpeedList();
        initPlayer();
        initBinding();
    }

    public final void initPlayer() {
        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .e(0)
                .c();
        // The listener given to playerView.q is where youTubePlayer first becomes non-null. Until
        // then, loadVideo, applyRate, togglePlayPause and pauseIfPlaying do nothing.
        playerView.q(new AbstractYouTubePlayerListener() {
            @Override
            public void g(@NonNull YouTubePlayer youTubePlayer) {
                playerView.setCustomPlayerUi(binding.getRoot());
                YoutubePlayerManager.this.youTubePlayer = youTubePlayer;
                YoutubePlayerManager.this.youTubePlayer.i(tracker);
                YoutubePlayerManager.this.youTubePlayer.i(fadeViewHelper);
                YoutubePlayerManager.this.youTubePlayer.i(listener);
                // Loads a URL stored earlier by setVideoUrl, since loadVideo called before this
                // point returned without effect. A null URL is skipped by loadVideo's empty check.
                loadVideo(videoUrl);
            }
        }, iFramePlayerOptions);
    }

    public final void initBinding() {
        // Inflated with a null parent, so the root is attached only when initPlayer's listener
        // passes it to setCustomPlayerUi.
        binding = ViewYoutubePlayContentControllerBinding.bind(LayoutInflater.from(context).inflate(R.layout.f2, null));
        // The fade helper wraps only rlPlayerControls, so the panel, spinner and play/pause button
        // are outside its fading.
        fadeViewHelper = new FadeViewHelper(binding.rlPlayerControls);
        // listener
        binding.panel.setOnClickListener(this);
        binding.btnPlayPause.setOnClickListener(this);
        binding.ibtnDown.setOnClickListener(this);
        binding.btnFullscreen.setOnClickListener(this);
        binding.ibtnShare.setOnClickListener(this);
        binding.ibtnMore.setOnClickListener(this);
    }


    public final void initSpeedList() {
        speedPickerList.clear();
        speedPickerList.add(new SpeedPickerData(VALUE_0, PlayerConstants.PlaybackRate.RATE_0_25));
        speedPickerList.add(new SpeedPickerData(VALUE_1, PlayerConstants.PlaybackRate.RATE_0_5));
        speedPickerList.add(new SpeedPickerData(VALUE_2, PlayerConstants.PlaybackRate.RATE_1));
        speedPickerList.add(new SpeedPickerData(VALUE_3, PlayerConstants.PlaybackRate.RATE_1_5));
        speedPickerList.add(new SpeedPickerData(VALUE_4, PlayerConstants.PlaybackRate.RATE_2));
    }

    public final String extractVideoId(String youtubeUrl) {
        String res = "";
        Pattern patter = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = patter.matcher(youtubeUrl);
        // Only the first match is used. A URL with none of these prefixes returns the empty
        // string, and loadVideo still passes that to the player.
        if (matcher.find()) {
            res = matcher.group();
        }
        return res;
    }

    public final void loadVideo(String videoUrl) {
        // Does nothing until the player exists or when the URL is null or empty; setVideoUrl and
        // initPlayer's listener together make sure the latest URL is loaded in either order.
        if (youTubePlayer != null && !TextUtils.isEmpty(videoUrl)) {
            String videoId = extractVideoId(videoUrl);
            // autoPlay, fixed at construction, chooses between the player's g and e calls; both
            // start at second 0.
            if (autoPlay) {
                youTubePlayer.g(videoId, 0);
            } else {
                youTubePlayer.e(videoId, 0);
            }
            // The rate comes from the callback on every load, so a rate chosen in the speed dialog
            // carries over to the next video only if the callback stores it.
            applyRate(callback.getPlaybackRate());
        }
    }

    public void setVideoUrl(String videoUrl) {
        // Stored before loading so that, if the player is not ready yet, initPlayer's listener
        // loads this URL later.
        this.videoUrl = videoUrl;
        loadVideo(videoUrl);
    }

    public void setCallback(YoutubePlayerControllerCallback callback) {
        this.callback = callback;
    }

    public final void setPanelTransparent() {
        binding.panel.setBackgroundColor(ContextCompat.getColor(binding.panel.getContext(), android.R.color.transparent));
    }

    private void togglePlayback() {
        // Decides from the isPlaying flag, which only ENDED, PAUSED and PLAYING events change. It
        // does not read the tracker state that togglePlayPause uses.
        if (isPlaying) {
            youTubePlayer.pause();
        } else {
            youTubePlayer.a();
        }
    }

    /**
     * true selects V2 and false selects W2; callers pass true while the state is PLAYING.
     */
    private void setPlayPauseIcon(boolean show_icon_play) {
        if (show_icon_play) {
            binding.btnPlayPause.setImageResource(R.drawable.V2);
        } else {
            binding.btnPlayPause.setImageResource(R.drawable.W2);
        }
    }

    public final void applyRate(PlayerConstants.PlaybackRate rate) {
        if (youTubePlayer != null) {
            youTubePlayer.setPlaybackRate(rate);
        }
    }

    public final PlayerConstants.PlaybackRate findRateByIndex(int index) {
        // An index with no entry returns UNKNOWN, for example findRateByIndex(7).
        PlayerConstants.PlaybackRate rate = PlayerConstants.PlaybackRate.UNKNOWN;
        for (SpeedPickerData item : speedPickerList) {
            if (item.getIndex() == index) {
                rate = item.getRate();
                break;
            }
        }
        return rate;
    }

    /**
     * Returns the first matching index, for example RATE_1_5 gives 3, or -1 for a rate not in the
     * list, such as UNKNOWN.
     */
    public final int findIndexForRate(PlayerConstants.PlaybackRate rate) {
        for (SpeedPickerData item : speedPickerList) {
            if (item.getRate() == rate) {
                return item.getIndex();
            }
        }
        return -1;
    }


    private void updatePlaybackState(PlayerConstants.PlayerState state) {
        // Buffering, cued, unstarted and unknown states leave isPlaying unchanged, so a buffering
        // pause in playback still counts as playing.
        if (state == PlayerConstants.PlayerState.ENDED) {
            isPlaying = false;
        } else if (state == PlayerConstants.PlayerState.PAUSED) {
            isPlaying = false;
        } else if (state == PlayerConstants.PlayerState.PLAYING) {
            isPlaying = true;
        }
        setPlayPauseIcon(!isPlaying);
    }

    @Override
    @NonNull
    public PlayerUiController a(@NonNull Drawable icon, @Nullable View.OnClickListener onClickListener) {
        // Most controller methods ignore their arguments and return this so that chained calls on
        // the controller still work.
        return this;
    }

    @Override
    @Nullable
    public YouTubePlayerMenu b() {
        return null;
    }

    @Override
    @NonNull
    public PlayerUiController c(boolean enable) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController d(boolean visible) {
        // With controls enabled, the fade helper's s flag is the inverse of visible. With them
        // disabled, the row is always hidden and s(true) is applied regardless of visible.
        if (controlsVisible) {
            fadeViewHelper.s(!visible);
            if (visible) {
                binding.rlPlayerControls.setVisibility(View.VISIBLE);
            } else {
                binding.rlPlayerControls.setVisibility(View.INVISIBLE);
            }
        } else {
            // set false 則停止 FadeViewHelper 動畫(無效化)
            // 終止 FadeViewHelper 動畫
            fadeViewHelper.s(true);
            binding.rlPlayerControls.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController e(@NonNull View.OnClickListener listener) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController f(boolean enable) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController g(@NonNull View.OnClickListener onClickListener) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController h(boolean enabled) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController i(boolean enable) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController j(boolean enable) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController k(boolean enable) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController l(boolean enabled) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController m(boolean enabled) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController n(boolean enable) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController o(boolean visible) {
        // Records the choice as well as applying it, so later state events respect it through
        // playPauseVisible.
        if (visible) binding.btnPlayPause.setVisibility(View.VISIBLE);
        else binding.btnPlayPause.setVisibility(View.GONE);
        playPauseVisible = visible;
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController p(boolean visible) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController q(@NonNull Drawable icon, @Nullable View.OnClickListener onClickListener) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController r(@NonNull String title) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController s(boolean fullScreen) {
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController addView(@NonNull View view) {
        // The view is only hidden, never added to this layout, so anything passed here disappears.
        view.setVisibility(View.GONE);
        return this;
    }

    @Override
    @NonNull
    public PlayerUiController removeView(@NonNull View view) {
        return this;
    }

    public void togglePlayPause() {
        if (tracker != null && youTubePlayer != null) {
            // Uses the tracker's state rather than isPlaying; any state other than PLAYING,
            // including BUFFERING, results in the resume call a().
            if (tracker.l() == PlayerConstants.PlayerState.PLAYING) {
                youTubePlayer.pause();
            } else {
                youTubePlayer.a();
            }
        }
    }

    public void pauseIfPlaying() {
        if (tracker != null && youTubePlayer != null) {
            // Only a PLAYING state leads to a pause; calling it before the player exists or while
            // buffering does nothing.
            if (tracker.l() == PlayerConstants.PlayerState.PLAYING) {
                youTubePlayer.pause();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id. Three ids go straight to the callback, so a click before
        // setCallback would fail; the last id calls the fade helper's u.
        if (id == R.id.x) {
            togglePlayback();
        } else if (id == R.id.t1) {
            callback.onDownClick();
        } else if (id == R.id.u) {
            callback.onFullscreenClick();
        } else if (id == R.id.w1) {
            callback.onShareClick();
        } else if (id == R.id.v1) {
            onSpeedClick();
        } else if (id == R.id.c4) {
            fadeViewHelper.u();
        }
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        if (!visible) {
            // set false 則停止 FadeViewHelper 動畫(無效化)
            // 終止 FadeViewHelper 動畫
            fadeViewHelper.s(true);
            // Hides the row at once instead of waiting for d(), and d() keeps it hidden while
            // controlsVisible is false.
            binding.rlPlayerControls.setVisibility(View.INVISIBLE);
        } else {
            // set true 則啟動 FadeViewHelper 動畫(有效化)
            fadeViewHelper.s(false);
            // 快速開啟 FadeViewHelper
            fadeViewHelper.u();
        }
    }

    public final void onSpeedClick() {
        ArrayList<CustomStateIconPicker.CustomStateIconPickerData> list = new ArrayList<>();
    }

    public final void showSpeedDialog(PlayerConstants.PlaybackRate currentRate) {
        // Labels are listed in the same 0 to 4 order as speedPickerList, so an item's id can be
        // passed straight to findRateByIndex.
        ArrayList<CustomStateIconPicker.CustomStateIconPickerData> list = new ArrayList<>();
        CustomStateIconPicker.CustomStateIconPickerData data;
        data = new CustomStateIconPicker.CustomStateIconPickerData(0, context.getString(R.string.R3), false);
        list.add(data);
        data = new CustomStateIconPicker.CustomStateIconPickerData(1, context.getString(R.string.S3), false);
        list.add(data);
        data = new CustomStateIconPicker.CustomStateIconPickerData(2, context.getString(R.string.U3), false);
        list.add(data);
        data = new CustomStateIconPicker.CustomStateIconPickerData(3, context.getString(R.string.W3), false);
        list.add(data);
        data = new CustomStateIconPicker.CustomStateIconPickerData(4, context.getString(R.string.X3), false);
        list.add(data);

        // A rate not in the list gives -1, which matches no id, so the dialog opens with nothing
        // selected.
        int targetIndex = findIndexForRate(currentRate);
        for (CustomStateIconPicker.CustomStateIconPickerData pickerData : list) {
            if (pickerData.getId() == targetIndex) pickerData.setSelected(true);
        }

        new CustomStateIconPicker(context, R.style.b, context.getString(R.string.Y3), list, new CustomStateIconPicker.CustomStateIconPickerListener() {
            @Override
            public void onItemSelected(int which, CustomStateIconPicker.CustomStateIconPickerData customStateIconPickerData) {
                // The chosen rate is applied to the player and then reported, so the callback can
                // store it for getPlaybackRate on the next load.
                PlayerConstants.PlaybackRate targetRate = findRateByIndex(customStateIconPickerData.getId());
                applyRate(targetRate);
                callback.onPlaybackRateChanged(targetRate);
            }
        }).show();
    }

    /**
     * Every method is called without a null check, so an implementation must be set with
     * setCallback before the player arrives, before setVideoUrl and before any control is clicked.
     */
    public interface YoutubePlayerControllerCallback {
        void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration);
        void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second);
        void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state);
        void onPlaybackRateChanged(PlayerConstants.PlaybackRate rate);
        void onDownClick();
        void onFullscreenClick();
        void onShareClick();
        /**
         * Read on every successful loadVideo; the value is passed straight to the player, and
         * applyRate returns early only when there is no player.
         */
        PlayerConstants.PlaybackRate getPlaybackRate();
    }
}
