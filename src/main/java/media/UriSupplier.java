package media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Parcelable;

/**
 * Gives the video players the hazard-perception videos by name ("cgi3" for cgi3.mp4). Travels in
 * fragment arguments and intents, so it is Parcelable.
 */
public abstract class UriSupplier implements Parcelable {

    public abstract AssetFileDescriptor openVideoFile(Context context, String name);

    /** A content Uri for the video, or null when it must be opened with openVideoFile. */
    public abstract Uri getVideoUri(Context context, String name);

    /** Forgets which video archives were found ready, so they are checked again. */
    public abstract void resetPreparation(Context context);
}
