package playback;

/**
 * The play/pause/seek surface the mini player drives; PlayerController implements it.
 */
public interface MediaControllerInterface {
    boolean isPlaying();

    void play();

    void pause();

    void skipToPrevious();

    void skipToNext();

    boolean hasPrevious();

    boolean hasNext();

    void seekTo(long position);

    long getPosition();

    long getBufferedPosition();

    long getDuration();
}
