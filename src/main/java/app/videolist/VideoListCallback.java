package app.videolist;

/**
 * Implemented by the activity hosting the video list, which VideoListFragment tells about taps on
 * locked videos.
 */
public interface VideoListCallback {
    void onLockedVideoTapped();
}
