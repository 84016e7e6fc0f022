/*
 * Extends the video list so that, before the introduction is shown or videos are started, a
 * background task checks that the needed video archives are on disk and downloaded. It then
 * continues with the default behaviour, shows a dialog, or passes the outcome to the host's
 * DownloadCallbacks. The task reads download ids from the "app_settings" preferences, queries
 * DownloadManager for each needed archive, and on success stores "all_prepared" and
 * "cgi_extra_prepared", which VideoSource reads. While the fragment is resumed, a local broadcast
 * receiver turns download status broadcasts into per-video percentages in progressByVideo and
 * refreshes the adapter. The host activity must implement both NavigationCallbacks and
 * DownloadCallbacks.
 */
package app.hazard;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.videolist.VideoListFragment;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import common.DownloadItem;
import media.UriSupplier;
import navigation.NavigationCallbacks;

public class DownloadFragment extends VideoListFragment {
    /**
     * Video numbers grouped by range; recordProgress writes one percentage to every number in
     * whichever group matches the broadcast download id.
     */
    private Integer[] ids1to10 = new Integer[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    private Integer[] ids11to20 = new Integer[] {11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    private Integer[] ids21to32 = new Integer[] {21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};

    private Integer[] cgiIds = new Integer[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

    /**
     * Numbers 1–10 plus 21–32, marked for the current all-videos download when the extra cgi file
     * is in use.
     */
    private Integer[] clipIds = new Integer[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};

    /**
     * Every number 1–32, marked for the current all-videos download when the extra cgi file is not
     * in use.
     */
    private Integer[] allIds = new Integer[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};

    /**
     * Loaded in onCreate; the receiver reads the extra-file flag and both download ids from it on
     * every broadcast.
     */
    private SharedPreferences prefs;

    /**
     * Both callbacks are set in onAttach and cleared in onDetach; each task gets downloadCallbacks
     * and holds it only weakly.
     */
    private NavigationCallbacks navigationCallbacks;
    private DownloadCallbacks downloadCallbacks;
    /**
     * A new receiver is created in each onResume and unregistered in onPause.
     */
    private DownloadStatusReceiver downloadReceiver;

    /**
     * Runs the archive check off the main thread and maps its integer result to an action in
     * onPostExecute. 13 means every needed archive is ready, 1–3 come from the all-videos archive
     * and 7–9 from the extra cgi archive. The fragment and listener are held weakly so a pending
     * task does not keep them alive.
     */
    private static class PrepareVideosTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Per-archive input and output of checkDownloadStatus.
         */
        private static class DownloadInfo {
            /**
             * 0 selects the all-videos archive path and 1 the extra cgi path in
             * checkDownloadStatus.
             */
            public int index;
            /**
             * Preference key under which this archive's DownloadManager id is stored.
             */
            public String prefKey;
            public long downloadId;
            public boolean enabled; // whether the archive should be checked or not
            public boolean prepared; // whether the archive is ready or not
            /**
             * Stays -1 unless checkDownloadStatus sets one of the three codes below;
             * doInBackground returns it as soon as it is non-negative.
             */
            public int resultCode; // final result for AsyncTask
            public int downloadingResult;
            public int missingFileResult;
            public int failedResult;

            public DownloadInfo(int index, String prefKey, long downloadId,
                                boolean enabled, boolean prepared, int resultCode,
                                int downloadingResult, int missingFileResult, int failedResult) {
                this.index = index;
                this.prefKey = prefKey;
                this.downloadId = downloadId;
                this.enabled = enabled;
                this.prepared = prepared;
                this.resultCode = resultCode;
                this.downloadingResult = downloadingResult;
                this.missingFileResult = missingFileResult;
                this.failedResult = failedResult;
            }
        }

        private final WeakReference<DownloadFragment> fragmentRef;
        private final WeakReference<DownloadCallbacks> listenerRef;
        private ProgressDialog progressDialog;

        /**
         * Raw list whose elements are cast to DownloadItem in doInBackground; empty when the task
         * starts from showIntroduction.
         */
        private ArrayList videos;
        /**
         * True when started from showIntroduction: it forces the all-videos check and selects
         * loadVideosDefault over prepareVideosDefault on success.
         */
        private boolean defaultLoad;

        public PrepareVideosTask(DownloadFragment fragment, DownloadCallbacks listener,
                                 ArrayList videos, boolean defaultLoad) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.listenerRef = new WeakReference<>(listener);

            this.videos = videos;
            this.defaultLoad = defaultLoad;
        }

        /**
         * Sets info.resultCode when the archive needs attention, or info.prepared when it is
         * ready. Otherwise both are left as they were. The file must exist first; only then is the
         * stored id looked up in DownloadManager. If no row comes back, the method returns with
         * neither field set, so the archive is not blocking but is stored as not prepared.
         */
        private void checkDownloadStatus(Context context, DownloadManager manager,
                                         SharedPreferences prefs, DownloadInfo info) {
            String filePath = null;

            switch (info.index) {
                case 0:
                    filePath = AppUtils.allVideosPath(context);
                    break;
                case 1:
                    filePath = AppUtils.cgiExtraPath(context);
                    break;
            }

            // A missing file is reported before any download status is read, so a deleted archive
            // gives missingFileResult even if its download had succeeded.
            if (!(new File(filePath)).exists()) {
                info.resultCode = info.missingFileResult;
                return;
            }

            // The id stored under prefKey, or -1 when the key is absent, selects the
            // DownloadManager row.
            info.downloadId = prefs.getLong(info.prefKey, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(info.downloadId);
            Cursor cursor = manager.query(query);
            // No matching row: close a non-null cursor and return with resultCode still -1 and
            // prepared false.
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) cursor.close();
                return;
            }
            cursor.moveToFirst();
            // If the returned row's id differs from the one requested, the mismatch is logged, and
            // sent to analytics when enabled, and the archive is still treated as prepared.
            if (cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)) != info.downloadId) {
                String description = "WARNING! currentId != infoHelper.downloadingIdValue";

                // Analytics defaults to enabled when the preference has never been written.
                if (prefs.getBoolean("analytics_enabled_current_value", true)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Description", description);
                    FirebaseAnalytics.getInstance(context).logEvent("Nonstandard", bundle);
                }
                AppUtils.logWarning(context, description);

                info.prepared = true;
            } else {
                int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Paused, pending and running all count as still downloading, so for the
                // all-videos archive they give 1 and a failure gives 3. Any other status leaves
                // both fields unchanged.
                switch (downloadStatus) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        info.resultCode = info.downloadingResult;
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        info.prepared = true;
                        break;
                    case DownloadManager.STATUS_FAILED:
                        info.resultCode = info.failedResult;
                        break;
                }
            }
            cursor.close();
        }

        /**
         * Passes a code to the host (0 for a failed all-videos download, 1 for a failed extra cgi
         * download, per onPostExecute), then shows the downloading dialog.
         */
        private void notifyListener(int code) {
            DownloadCallbacks listener = listenerRef.get();
            listener.onPrepareResult(code);

            AppUtils.createDownloadingDialog(fragmentRef.get().getActivity()).show();
        }

        /**
         * Decides which archives are needed, checks them in order, and returns the first
         * non-negative result code, or 13 after storing both prepared flags. Without the extra cgi
         * file, only the all-videos archive is checked. With it, the all-videos archive is needed
         * for a default load, for cgi1–cgi10 and for any clip, and the extra archive for cgi
         * numbers above 10.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            Context context = fragmentRef.get().getActivity();
            DownloadManager manager =
                    (DownloadManager) context.getSystemService(Activity.DOWNLOAD_SERVICE);
            SharedPreferences prefs = fragmentRef.get().getActivity().getSharedPreferences(
                    "app_settings", Context.MODE_PRIVATE);

            boolean useCgiExtra = prefs.getBoolean("use_extra_cgi_file", false);

            // result codes per archive: downloading, missing file, failed
            DownloadInfo[] downloadInfoHelpers = new DownloadInfo[] {
                    new DownloadInfo(0, "all_videos_downloading_id", -1, false, false, -1,
                            1, 2, 3),
                    new DownloadInfo(1, "cgi_extra_videos_downloading_id", -1, false, false,
                            -1, 7, 8, 9)
            };

            if (useCgiExtra) {
                if (defaultLoad) downloadInfoHelpers[0].enabled = true;
                for (Object obj : videos) {
                    DownloadItem item = (DownloadItem) obj;
                    String filename = item.getFileName();
                    if (filename.startsWith("cgi")) {
                        // Every character except digits and dots is stripped, so "cgi12" gives 12
                        // and enables the extra archive, while "cgi7" gives 7 and enables the
                        // all-videos archive.
                        String digits = filename.replaceAll("[^\\d.]", "");
                        int videoNumber = Integer.valueOf(digits);
                        if (videoNumber <= 10) // only cgi1-10
                            downloadInfoHelpers[0].enabled = true;
                        else
                            downloadInfoHelpers[1].enabled = true;
                    } else if (filename.startsWith("clip")) {
                        downloadInfoHelpers[0].enabled = true;
                    }

                    // Once both archives are needed, the remaining videos cannot change anything.
                    if (downloadInfoHelpers[0].enabled && downloadInfoHelpers[1].enabled)
                        break;
                }
            } else
                downloadInfoHelpers[0].enabled = true;

            // The all-videos archive is checked first, so when both need attention its code is
            // returned and the extra archive is never queried.
            if (downloadInfoHelpers[0].enabled) {
                checkDownloadStatus(context, manager, prefs, downloadInfoHelpers[0]);
                if (downloadInfoHelpers[0].resultCode >= 0)
                    return downloadInfoHelpers[0].resultCode;
            }
            if (downloadInfoHelpers[1].enabled) {
                checkDownloadStatus(context, manager, prefs, downloadInfoHelpers[1]);
                if (downloadInfoHelpers[1].resultCode >= 0)
                    return downloadInfoHelpers[1].resultCode;
            }

            // Reached only when no enabled archive returned a code; an archive that was not
            // enabled keeps prepared false. commit writes synchronously on this background thread,
            // so the flags are stored before onPostExecute runs.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("all_prepared", downloadInfoHelpers[0].prepared);
            editor.putBoolean("cgi_extra_prepared", downloadInfoHelpers[1].prepared);
            editor.commit();

            return 13;
        }

        /**
         * Shows the progress dialog on the main thread before the background check; onPostExecute
         * dismisses it.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = AppUtils.createProgressDialog(fragmentRef.get().getActivity(),
                    "Processing videos");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressDialog.dismiss();
            // A screen rotated or left during the check has no fragment or activity to show on.
            DownloadFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) return;
            // 13 continues with the default behaviour. 3 and 9 are failed downloads reported
            // through notifyListener. 1 (all-videos still downloading) shows an error dialog. 2
            // (all-videos file missing) offers a retry that reports choice 1. 7 (extra archive
            // still downloading) shows a no-videos dialog. 8 (extra file missing) offers a choice
            // that reports 2.
            switch (result) {
                case 13:
                    // Success goes through the superclass methods rather than this class's
                    // overrides, so the check does not start again.
                    if (defaultLoad)
                        fragment.loadVideosDefault();
                    else
                        fragment.prepareVideosDefault(videos);
                    break;

                case 3:
                    notifyListener(0);
                    break;

                case 9:
                    notifyListener(1);
                    break;

                case 1:
                    AppUtils.createErrorDialog(fragmentRef.get().getActivity()).show();
                    break;

                case 2:
                    AppUtils.createRetryDialog(fragmentRef.get().getActivity(),
                            new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    DownloadCallbacks listener = listenerRef.get();
                                    listener.onDialogChoice(1);
                                }
                    }).show();
                    break;

                case 7:
                    AppUtils.createNoVideosDialog(fragmentRef.get().getActivity()).show();
                    break;

                case 8:
                    AppUtils.createChoiceDialog(fragmentRef.get().getActivity(),
                            new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    DownloadCallbacks listener = listenerRef.get();
                                    listener.onDialogChoice(2);
                                }
                    }).show();
                    break;
            }
        }
    }

    /**
     * A non-static inner class, so it can reach the fragment's prefs, progressByVideo and adapter.
     * Broadcasts without a non-negative "download_id" or "download_status" are ignored.
     */
    private class DownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long broadcastIdValue = intent.getLongExtra("download_id", -1);
            if (broadcastIdValue < 0) return;

            int status = intent.getIntExtra("download_status", -1);
            if (status < 0) return;

            int progress = 0;
            // The flag and both ids are read again on every broadcast, so ids stored after
            // registration are still matched.
            boolean useCgiExtra = prefs.getBoolean("use_extra_cgi_file", false);
            long allVideosIdValue = prefs.getLong("all_videos_downloading_id", -1);
            long cgiExtraIdValue = prefs.getLong("cgi_extra_videos_downloading_id", -1);

            switch (status) {
                // A pending download is shown as 0%.
                case DownloadManager.STATUS_PENDING:
                    recordProgress(0, broadcastIdValue, useCgiExtra, -1, -1, allVideosIdValue,
                            cgiExtraIdValue);
                    break;
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_RUNNING:
                    // Missing byte counts give 0 downloaded. For example, 30,000,000 of 60,000,000
                    // bytes gives 3,000,000,000 / 60,000,000 = 50%.
                    int bytesSoFar = intent.getIntExtra("bytes_downloaded_so_far", 0);
                    int totalSize = intent.getIntExtra("total_size_bytes", -1);
                    // The product is computed in long to avoid int overflow.
                    progress = (int) (100L * bytesSoFar / totalSize);
                    recordProgress(progress, broadcastIdValue, useCgiExtra, -1, -1,
                            allVideosIdValue, cgiExtraIdValue);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    progress = 100;
                    recordProgress(progress, broadcastIdValue, useCgiExtra, -1, -1,
                            allVideosIdValue, cgiExtraIdValue);
                    break;
                case DownloadManager.STATUS_FAILED:
                    // A failure clears all recorded progress, not only the entries of the archive
                    // that failed.
                    progressByVideo.clear();
                    break;
            }

            // Refreshes the list so the new percentages are drawn; adapter may not exist yet.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the UriSupplier in the fragment arguments under "uri_supplier", which Android keeps
     * when it recreates the fragment.
     */
    public static DownloadFragment newInstance(UriSupplier uriSupplier) {
        Bundle args = new Bundle();
        args.putParcelable("uri_supplier", uriSupplier);

        DownloadFragment fragment = new DownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks with an empty list and defaultLoad true, so only the all-videos archive is examined.
     * The base introduction appears only on success, through loadVideosDefault.
     */
    @Override
    protected void showIntroduction() {
        new PrepareVideosTask(this, downloadCallbacks, new ArrayList(), true).execute();
    }

    /**
     * An empty list goes straight to the base class with no check; otherwise the archives these
     * videos need are checked first.
     */
    @Override
    protected void startVideos(ArrayList videos) {
        if (!videos.isEmpty()) {
            new PrepareVideosTask(this, downloadCallbacks, videos, false).execute();
        } else {
            super.startVideos(videos);
        }
    }

    /**
     * Success paths for the task; they reach the superclass implementations that this class
     * overrides.
     */
    public void loadVideosDefault() {
        super.showIntroduction();
    }

    public void prepareVideosDefault(ArrayList videos) {
        super.startVideos(videos);
    }

    /**
     * The casts throw ClassCastException if the host activity lacks either interface; a
     * non-Activity context leaves both fields unchanged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            navigationCallbacks = (NavigationCallbacks) context;
            downloadCallbacks = (DownloadCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // prefs is set here, before onResume registers the receiver that reads it.
        prefs = getActivity().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Clears the host references; a running task sees them only through its weak reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        navigationCallbacks = null;
        downloadCallbacks = null;
    }

    /**
     * The null check covers a pause that comes before any receiver was created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (downloadReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadReceiver);
    }

    /**
     * Each of the four ids must exist in the menu, since findItem returns null for an absent id
     * and setVisible would then throw.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.retry_item).setVisible(false);
        menu.findItem(R.id.delete_item).setVisible(false);
        menu.findItem(R.id.share_item).setVisible(false);
        menu.findItem(R.id.merge_item).setVisible(false);

        if (AppUtils.isTrustedPackage(getActivity().getPackageName()))
            navigationCallbacks.setOptionsMenuVisible(false);
        else
            navigationCallbacks.setOptionsMenuVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Clears old percentages so only fresh broadcasts are shown, then registers a new receiver for
     * "update_download_status_action"; onPause unregisters it.
     */
    @Override
    public void onResume() {
        super.onResume();

        navigationCallbacks.setToolbarTitle("Hazard Perception", false);

        if (progressByVideo != null) progressByVideo.clear();

        downloadReceiver = new DownloadStatusReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadReceiver,
                new IntentFilter("update_download_status_action"));
    }

    /**
     * Compares the broadcast id with the four ids in this order and fills the first matching
     * group; an id matching none leaves the map unchanged. For example, when the id equals
     * currentCgiExtraId and progress is 40, videos 11–20 are set to 40.
     */
    private void recordProgress(int progress, long broadcastIdValue, boolean useCgiExtra,
                                long requestedAllVideosId, long requestedCgiExtraId,
                                long currentAllVideosId, long currentCgiExtraId) {
        if (broadcastIdValue == requestedAllVideosId) {
            if (!useCgiExtra)
                for (int videoNumber : cgiIds)
                    progressByVideo.put(videoNumber, progress);
            else
                for (int videoNumber : ids1to10)
                    progressByVideo.put(videoNumber, progress);
        } else if (broadcastIdValue == currentCgiExtraId) {
            for (int videoNumber : ids11to20)
                progressByVideo.put(videoNumber, progress);
        } else if (broadcastIdValue == requestedCgiExtraId) {
            for (int videoNumber : ids21to32)
                progressByVideo.put(videoNumber, progress);
        } else if (broadcastIdValue == currentAllVideosId) {
            if (!useCgiExtra)
                for (int videoNumber : allIds)
                    progressByVideo.put(videoNumber, progress);
            else
                for (int videoNumber : clipIds)
                    progressByVideo.put(videoNumber, progress);
        }
    }
}
