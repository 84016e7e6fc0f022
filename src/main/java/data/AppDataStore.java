package data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import common.DownloadItem;

/**
 * The 32 hazard-perception videos: 1-20 are the CGI clips cgi1..cgi20, 21-32 the non-CGI clips
 * clip1..clip12. Lock state and levels are kept in preferences; without full access or a video
 * entitlement only the first FREE_VIDEOS CGI clips are unlocked.
 */
public class AppDataStore {
    private static final int CGI_COUNT = 20;
    private static final int VIDEO_COUNT = 32;
    private static final int FREE_VIDEOS = 3;

    private static AppDataStore instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppDataStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("video_store", Context.MODE_PRIVATE);
    }

    /** One instance per application (a new Application, as in each test, gets its own). */
    public static synchronized AppDataStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new AppDataStore(app);
        return instance;
    }

    public List<DownloadItem> getDownloads() {
        List<DownloadItem> downloads = new ArrayList<>(VIDEO_COUNT);
        for (int id = 1; id <= VIDEO_COUNT; id++) {
            String fileName = id <= CGI_COUNT ? "cgi" + id : "clip" + (id - CGI_COUNT);
            downloads.add(new DownloadItem(id, fileName, "thumb_" + fileName,
                    prefs.getInt("level_" + id, 0), prefs.getBoolean("locked_" + id, id > FREE_VIDEOS)));
        }
        return downloads;
    }

    private void setLocked(int from, int to, boolean locked) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int id = from; id <= to; id++) editor.putBoolean("locked_" + id, locked);
        editor.apply();
    }

    public void unlockCgiVideos() {
        setLocked(1, CGI_COUNT, false);
    }

    public void lockCgiVideos() {
        setLocked(1, CGI_COUNT, true);
    }

    /** Back to the CGI clips' first lock state: the free ones unlocked, the rest locked. */
    public void resetCgiVideos() {
        setLocked(1, FREE_VIDEOS, false);
        setLocked(FREE_VIDEOS + 1, CGI_COUNT, true);
    }

    public void unlockNonCgiVideos() {
        setLocked(CGI_COUNT + 1, VIDEO_COUNT, false);
    }

    public void lockNonCgiVideos() {
        setLocked(CGI_COUNT + 1, VIDEO_COUNT, true);
    }

    public void unlockAllVideos() {
        setLocked(1, VIDEO_COUNT, false);
    }

    /** Keeps a test's score on the named video as its level when it beats the stored one. */
    public void raiseLevel(String fileName, int score) {
        for (DownloadItem item : getDownloads())
            if (item.getFileName().equals(fileName) && score > item.getLevel())
                prefs.edit().putInt("level_" + item.getId(), score).apply();
    }

    /** Forgets the levels reached on every video. */
    public void clearStatistics() {
        SharedPreferences.Editor editor = prefs.edit();
        for (int id = 1; id <= VIDEO_COUNT; id++) editor.remove("level_" + id);
        editor.apply();
    }
}
