/*
 * Supplies hazard videos from zip archives whose readiness is stored in the "app_settings"
 * preferences, either as an opened entry or as a content URI. The archive is opened lazily on the
 * first openVideoFile call. The all-videos archive is used if "all_prepared" is set, and the extra
 * cgi archive is loaded into the same ZipArchive if "cgi_extra_prepared" is set. It is Parcelable
 * but writes nothing, so a copy rebuilt from a parcel starts with no archive and opens one on
 * demand.
 */
package app.hazard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.hpt.zipfile.APEZProvider;
import com.lanrizo.theorytest.hpt.zipfile.ZipArchive;

import java.io.IOException;

import paywall.PaywallDialog;
import media.UriSupplier;

public class VideoSource extends UriSupplier {

    /**
     * Null until an archive is opened; once it is set, openVideoFile does not rebuild it, so flags
     * changed later have no effect on this instance.
     */
    private ZipArchive zipArchive;

    public static final Parcelable.Creator<VideoSource> CREATOR = new Parcelable.Creator<VideoSource>() {
        @Override
        public VideoSource createFromParcel(Parcel in) {
            return new VideoSource(in);
        }

        @Override
        public VideoSource[] newArray(int size) {
            return new VideoSource[size];
        }
    };

    public VideoSource() { }

    @Override
    public AssetFileDescriptor openVideoFile(Context context, String name) {
        if (zipArchive == null)
            try {
                SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
                boolean allPrepared = prefs.getBoolean("all_prepared", false);
                boolean cgiExtraPrepared = prefs.getBoolean("cgi_extra_prepared", false);

                if (allPrepared) {
                    String path = AppUtils.allVideosPath(context);
                    zipArchive = new ZipArchive(path);
                }
                if (cgiExtraPrepared) {
                    String path = AppUtils.cgiExtraPath(context);
                    if (zipArchive == null)
                        zipArchive = new ZipArchive(path);
                    else
                        zipArchive.load(path);
                }
            } catch (IOException e) {
                // The exception is only printed, and the method continues with whatever archive
                // was set before the failure.
                e.printStackTrace();
            }

        // Entries are looked up by name with ".mp4" appended, so "cgi3" opens "cgi3.mp4". With no
        // archive yet there is no file to give.
        return zipArchive == null ? null : zipArchive.open(name + ".mp4");
    }

    @Override
    public Uri getVideoUri(Context context, String name) {
        // Without the content provider there is no URI, and callers must open the file instead.
        if (!AppUtils.shouldUseContentProvider()) {
            return null;
        }

        // Uses the same "<name>.mp4" entry naming as openVideoFile.
        return Uri.parse("content://" + APEZProvider.authority(context) + "/" + name + ".mp4");
    }

    /**
     * Delegates to PaywallDialog.clearState with the same preferences; the prepared flags are not
     * changed here.
     */
    @Override
    public void resetPreparation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);

        PaywallDialog.clearState(context, prefs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dst, int flags) { }

    private VideoSource(Parcel in) { }
}
