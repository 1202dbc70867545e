/*
 * Hosts the video output of a PlayerController. The constructor inflates the layout and puts a
 * TextureView into the aspect-ratio frame, and updateVideoSize sets that frame's ratio from the
 * controller's video size. The shutter covers the picture until the first frame, and the mask
 * covers it while another device plays. The controller reaches back through controllerListener,
 * and detachController drops that link only while it still belongs to this view.
 */
package com.midero.goodtv.ui.common.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoSize;
import com.midero.goodtv.databinding.ViewGoodtvPlayerViewBinding;
import com.midero.goodtv.ui.home.home.playcontent.MiniPlayerView;

/**
 * The player surface of the play page: a TextureView in an aspect-ratio frame, a shutter until the
 * first frame, and a container for the mini controller. A tap on the video toggles the
 * controller.
 */
public class GoodTVPlayerView extends FrameLayout implements View.OnClickListener {

    /** The play page's listener for this view. */
    public interface PlayerListener {
    }

    public PlayerController controller = null;
    public PlayerListener playerListener = null;
    /**
     * One callback per view, compared by identity in detachController.
     */
    public final GoodTVPlayerView$ControllerViewCallback controllerListener = new GoodTVPlayerView$ControllerViewCallback(this);
    public final ViewGoodtvPlayerViewBinding viewBinding;
    public TextureView textureView;
    public MiniPlayerView controllerView = null;
    public boolean useController = true;
    public boolean alternatePlayerMode = false;

    public GoodTVPlayerView(Context context) {
        this(context, null);
    }

    public GoodTVPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBinding = ViewGoodtvPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);
        textureView = new TextureView(context);
        // Index 0 places the texture before any child the frame already holds, so those children
        // draw above the video.
        viewBinding.contentFrame.addView(textureView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setResizeMode(int resizeMode) {
        viewBinding.contentFrame.setResizeMode(resizeMode);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        // This only hides the controls. Passing true again leaves them hidden until the next tap
        // toggles them.
        if (!useController) {
            viewBinding.flControlView.setVisibility(View.GONE);
        }
    }

    public void setSkipVisibility(int visibility) {
        if (controllerView != null) {
            controllerView.binding.tvSkip.setVisibility(visibility);
        }
    }

    /** Unhooks the current controller from this view. */
    public void detachController() {
        if (controller != null) {
            // The link is cleared only if the controller still points at this view's callback, so
            // a controller already handed to another view keeps its link.
            if (controller.viewCallback == controllerListener) {
                controller.viewCallback = null;
            }
            controller = null;
        }
    }

    /** Shows the shutter again until the next first frame. */
    public void resetState() {
        viewBinding.vShutter.setVisibility(View.VISIBLE);
        viewBinding.ivMask.setVisibility(View.GONE);
    }

    public void refreshViews() {
        updateVideoSize();
        if (controllerView != null) {
            controllerView.updateNavigationButtons();
        }
    }

    /** While the queue plays on another device (cast) the local video is masked. */
    public void setAlternatePlayerMode(boolean alternatePlayerMode) {
        this.alternatePlayerMode = alternatePlayerMode;
        viewBinding.ivMask.setVisibility(alternatePlayerMode ? View.VISIBLE : View.GONE);
    }

    public void updateVideoSize() {
        if (controller == null) {
            return;
        }
        VideoSize size = controller.getVideoSize();
        // Example: 1920x1080 with a pixel ratio of 1.0 gives 1.78. A zero width or height, as
        // before any video, keeps the previous ratio.
        if (size.width > 0 && size.height > 0) {
            viewBinding.contentFrame.setAspectRatio(size.width * size.pixelWidthHeightRatio / size.height);
        }
    }

    @Override
    public void onClick(View view) {
        if (!useController) {
            return;
        }
        View controls = viewBinding.flControlView;
        // Each tap flips the controls between visible and gone.
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
