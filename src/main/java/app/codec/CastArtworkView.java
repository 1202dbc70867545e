package app.codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.goodtv.tv.R;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import androidx.appcompat.app.o_2;
import app.cast.media.ImageSelector;
import app.cast.media.RemoteMediaClient;
import app.cast.framework.CastContext;
import app.cast.images.ImageFetcher;
import app.cast.ui.SessionListener;
import app.cast.framework.CastSession;

public final class CastArtworkView extends SessionListener {

    public final View containerView;

    public final ImageView artworkView;

    public final ImageHints imageHints;

    public final Bitmap placeholderBitmap;

    public final ImageFetcher imageFetcher;

    public final ImageSelector imagePicker;

    public CastArtworkView(ImageView imageView, Context context, ImageHints imageHints) {

        this.artworkView = imageView;
        this.imageHints = imageHints;
        this.placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cast_album_art_placeholder);

        ImageSelector imageSelector = null;
        this.containerView = null;
        CastContext castContext = CastContext.getSharedInstance(context);
        if (castContext != null) {
            CastMediaOptions mediaOptions = castContext.getCastOptions().Z;
            if (mediaOptions != null) {
                imageSelector = mediaOptions.a1();
            }
        }
        this.imagePicker = imageSelector;
        this.imageFetcher = new ImageFetcher(context.getApplicationContext());
    }

    public final void updateArtwork() {
        Uri uri;
        RemoteMediaClient remoteMediaClient = client;
        if (remoteMediaClient != null && remoteMediaClient.isConnected()) {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            Uri uri2 = null;
            if (mediaInfo != null) {
                ImageSelector imageSelector = imagePicker;
                WebImage webImage;
                if (imageSelector == null || (webImage = imageSelector.imageFor(mediaInfo.X, imageHints)) == null || (uri = webImage.V) == null) {
                    MediaMetadata mediaMetadata = mediaInfo.X;
                    if (mediaMetadata != null && mediaMetadata.U != null && mediaMetadata.U.size() > 0) {
                        uri2 = mediaMetadata.U.get(0).V;
                    }
                } else {
                    uri2 = uri;
                }
            }
            if (uri2 == null) {
                showPlaceholder();
                return;
            } else {
                imageFetcher.load(uri2);
                return;
            }
        }
        showPlaceholder();
    }

    public final void showPlaceholder() {
        View view = containerView;
        if (view != null) {
            view.setVisibility(0);
            artworkView.setVisibility(4);
        }
        Bitmap bitmap = placeholderBitmap;
        if (bitmap != null) {
            artworkView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onMediaStatusChanged() {
        updateArtwork();
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        imageFetcher.listener = new o_2(this, 9);
        showPlaceholder();
        updateArtwork();
    }

    @Override
    public final void onSessionEnded() {
        imageFetcher.clear();
        showPlaceholder();
        client = null;
    }
}
