package handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.DialogPlaylistDescBinding;

/**
 * The playlist's description ("系列簡介") opened from the info icon of the video page's playlist
 * sheet; its class is the screen class reported while it shows.
 */
public final class PlaylistScreen extends Dialog implements View.OnClickListener {
    public final DialogPlaylistDescBinding binding;

    public PlaylistScreen(Context context) {
        super(context, R.style.b);
        this.binding = DialogPlaylistDescBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.ibClose.setOnClickListener(this);
    }

    public final void show(String name, String description) {
        binding.tvPlaylistName.setText(name);
        binding.tvPlaylistDescription.setText(description);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
