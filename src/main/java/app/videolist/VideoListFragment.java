package app.videolist;

import res.ColorIds;
import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import common.DialogHelper;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import common.DownloadItem;
import common.HeaderViewHolder;
import com.lanrizo.theorytest.auxiliary.RecyclerItemClickSupport;
import media.UriSupplier;
import common.VideoViewHolder;

import data.AppDataStore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanrizo.hptlibrary.actualtest.VideosTestActivity;
import com.lanrizo.hptlibrary.menu.PlayIntroductionActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
* List of videos from which a test can be started
*/
public class VideoListFragment extends Fragment {

	/**
	* ids of the currently selected videos
	*/
	private ArrayList<Integer> selectedIds;
	/**
	* number of grid columns, 0 until the layout has been measured
	*/
	private int columnCount;
	/**
	* adapter of the video list
	*/
	protected VideoListAdapter adapter;
	/**
	* the recycler view to manage the list of videos
	*/
	private RecyclerView videoList;
	/**
	* the persistent shared preferences
	*/
	private SharedPreferences sharedPreferences;
	/**
	* the list of videos
	*/
	private List<DownloadItem> videos;
	/**
	* the data store providing the videos
	*/
	private AppDataStore videoStore;
	/**
	* host activity callback
	*/
	private VideoListCallback listener;
	/**
	 * Read once in onCreate and passed to every activity and rate dialog started from here.
	 */
	private UriSupplier uriSupplier;
	/**
	 Map to track progress (videoId -> percent) */
	protected HashMap<Integer, Integer> progressByVideo = new HashMap<>();

	/**
	* analytics helper
	*/
	private FirebaseAnalytics firebaseAnalytics;

	/**
	 * firebaseAnalytics is assigned only when this is true, so every use must check this flag
	 * first.
	 */
	private boolean analyticsEnabled;

	/**
	 * Starts the test with the items captured when the dialog was built, not the current
	 * selection.
	 */
	private void onStartTestDialogClicked(ArrayList<DownloadItem> items, DialogInterface dialog, int which) {
		startVideos(items);
		dialog.dismiss();
	}

	/**
	* tints both dialog buttons with the accent color
	*/
	private static void tintDialogButtons(AlertDialog dialog, Context context, DialogInterface shownDialog) {
		// getButton returns buttons only after the dialog is shown.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(DialogHelper.getColor(context, ColorIds.accent));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(DialogHelper.getColor(context, ColorIds.accent));
	}

	/**
	* tints the positive dialog button with the accent color
	*/
	private static void tintPositiveButton(AlertDialog dialog, Context context, DialogInterface shownDialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(DialogHelper.getColor(context, ColorIds.accent));
	}

	/**
	* sets up the grid once the view width is known
	*/
	private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Layout changes keep firing; the guard sets up the grid only on the first layout with a
		// nonzero column count.
		if (columnCount != 0) return;

		// number of columns that fit into the available width
		columnCount = (right - left) / (getResources().getDimensionPixelSize(DimenIds.columnWidth) + getResources().getDimensionPixelSize(DimenIds.spacing) * 2);
		// Integer division drops the remainder, e.g. 1080 px width with 300 px columns and 15 px
		// spacing gives 1080 / 330 = 3.
		adapter = new VideoListAdapter(getActivity());
		videoList.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
		videoList.setAdapter(adapter);
	}

	private void onItemClicked(RecyclerView recyclerView, int position, View v) {
		toggleSelection(position, v);
	}

	private void onShowIntroClicked(View v) {
		showIntroduction();
	}

	private void onStartTestButtonClicked(View v) {
		onStartTestPressed();
	}

	/**
	* selects or deselects the tapped video
	*
	* @param position - adapter position
	* @param view - the tapped item view
	*/
	private void toggleSelection(int position, View view) {
		// Headers are Strings in the adapter, so taps on them fail the instanceof check and do
		// nothing.
		final Object item = adapter.getItem(position);
		if (!(item instanceof DownloadItem)) return;
		final DownloadItem download = (DownloadItem) item;

		// check if user has clicked on a locked video
		if (download.isLocked()) {
			// Selection stays unchanged; only the host is told.
			notifyListener();
			return;
		}

		// find color overlay in the view
		View overlay = view.findViewById(ViewIds.selectionOverlay);

		// look in list for download id
		if (selectedIds.contains(download.getId())) {
			// if found, remove it
			selectedIds.remove(Integer.valueOf(download.getId())); // removes id
			// and hide color overlay
			overlay.setVisibility(View.INVISIBLE);
		} else {
			// if not found, add it
			selectedIds.add(download.getId());
			// show color overlay
			overlay.setBackgroundColor(Color.WHITE);
			// This white overlay matches what onBindViewHolder draws for selected ids, so a later
			// rebind keeps the same look.
			overlay.setVisibility(View.VISIBLE);
		}
	}

	/**
	* starts a test with the selected videos
	*/
	private void onStartTestPressed() {
		// Iterating videos keeps store order and drops selected ids that no longer match any
		// video.
		final ArrayList<DownloadItem> selectedItems = new ArrayList<>();

		// collect the selected items
		for (DownloadItem item : videos) {
			if (selectedIds.contains(item.getId())) {
				selectedItems.add(item);
			}
		}

		// if none, show dialog
		if (selectedItems.isEmpty()) {
			createNothingSelectedDialog(getActivity()).show();
			return;
		}

		// check if user have seen the introduction
		if (!Boolean.valueOf(sharedPreferences.getString("user_saw_introduction", "false"))) {
			// if not, show dialog
			createStartTestDialog(selectedItems).show();
			// The flag is stored as a string; anything but "true" in any case counts as unseen,
			// and the dialog buttons take over from here.
			return;
		}

		// if introduction has been watched, start videos
		startVideos(selectedItems);
	}

	/**
	* creates the dialog shown when no video is selected
	*/
	public static AlertDialog createNothingSelectedDialog(final Context context) {
		// Static and needing only a Context, so it can be shown without this fragment.
		final AlertDialog dialog = new AlertDialog.Builder(context)
			.setTitle("Nothing selected!")
			.setMessage("Please select at least one video")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.create();

		// Tinting waits for the show event because the buttons do not exist before it.
		dialog.setOnShowListener(alertDialog -> tintPositiveButton(dialog, context, alertDialog));

		return dialog;
	}

	private void onShowIntroDialogClicked(DialogInterface dialog, int which) {
		showIntroduction();
		dialog.dismiss();
	}

	/**
	* notifies the host that a locked video was tapped
	*/
	protected void notifyListener() {
		// listener is null when the host does not implement VideoListCallback; locked taps then do
		// nothing.
		if (listener != null) listener.onLockedVideoTapped();
	}

	/**
	* opens the introduction
	*/
	protected void showIntroduction() {
		// set flag that user has seen introduction
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Must stay a string: onStartTestPressed reads it with getString.
		editor.putString("user_saw_introduction", "true");
		// apply writes in the background, but the new value is readable immediately.
		editor.apply();
		startActivity(PlayIntroductionActivity.createIntent(getActivity(), uriSupplier));

	}

	/**
	* starts the test with the given videos
	*
	* @param items - videos for the test
	*/
	protected void startVideos(ArrayList<DownloadItem> items) {
		if (items.isEmpty()) {
			createNothingSelectedDialog(getActivity()).show();
			return;
		}
		// clear the selection before starting the test
		selectedIds.clear();
		// The selection was cleared first, so returning to this screen shows nothing selected.
		startActivity(VideosTestActivity.createIntent(getActivity(), uriSupplier, items));
	}

	/**
	* clears the selection and rebuilds the list
	*/
	public void refresh() {
		// Cleared even before the first layout, so a later first build starts unselected. Before
		// the view is created there is no selection yet.
		if (selectedIds != null) selectedIds.clear();

		// if column count is zero this fragment has not been created yet
		// so, do nothing
		if (columnCount == 0) return;

		videos = videoStore.getDownloads();
		adapter = new VideoListAdapter(getActivity());
		videoList.setAdapter(adapter);
		videoList.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
		RecyclerItemClickSupport.addTo(videoList).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {
				toggleSelection(position, v);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments holding a "uri_supplier" parcelable.
		uriSupplier = getArguments().getParcelable("uri_supplier");
		videoStore = AppDataStore.getInstance(getActivity());
		FragmentActivity component = getActivity();
		if (component instanceof VideoListCallback) listener = (VideoListCallback) component;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sharedPreferences = getActivity().getSharedPreferences("app_settings", Context.MODE_PRIVATE);

		analyticsEnabled = sharedPreferences.getBoolean("analytics_enabled_current_value", true);
		if (analyticsEnabled) firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		View root = inflater.inflate(LayoutIds.fragmentVideoList, container, false);

		// Loaded before the first layout so the adapter built in onLayoutChange has data.
		videos = videoStore.getDownloads();
		if (savedInstanceState == null) {
			selectedIds = new ArrayList<>();
		} else {
			selectedIds = savedInstanceState.getIntegerArrayList("selected_videos");
		}

		videoList = root.findViewById(ViewIds.videoList);
		SimpleItemAnimator itemAnimator = (SimpleItemAnimator) videoList.getItemAnimator();
		// Rebinding a changed item then skips the crossfade; the cast holds for the default
		// DefaultItemAnimator.
		itemAnimator.setSupportsChangeAnimations(false);

		// wait for layout to be set and calculate column count
		root.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
		// Attached before any adapter exists; toggleSelection relies on the first layout having
		// set one.
		RecyclerItemClickSupport.addTo(videoList).setOnItemClickListener((recycler, position, v) -> onItemClicked(recycler, position, v));

		// setup introduction buttons
		root.findViewById(ViewIds.introButton).setOnClickListener(v -> onShowIntroClicked(v));
		root.findViewById(ViewIds.startTestButton).setOnClickListener(v -> onStartTestButtonClicked(v));

		// reset the flag
		sharedPreferences.edit().putBoolean("passed_test_in_current_session", false).apply();

		// The session flag is reset on every view creation, so the rate check in onResume sees
		// only passes since then.
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();

		// reload the videos and rebuild the list
		if (adapter != null) {
			videos = videoStore.getDownloads();
			adapter = new VideoListAdapter(getActivity());
			videoList.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
			videoList.setAdapter(adapter);
		}

		// set screen name for analytics
		if (analyticsEnabled) firebaseAnalytics.setCurrentScreen(getActivity(), "Video List", getClass().getSimpleName());

		AppUtils.logScreen(getActivity(), "Video List");

		// show rate dialog once at least 3 tests have been passed
		if (!sharedPreferences.getBoolean("rate_done", false) && sharedPreferences.getInt("passed_count", 0) >= 3) {
			// and a test was passed in this session
			if (sharedPreferences.getBoolean("passed_test_in_current_session", false)) {
				// show rate dialog and reset the counter
				DialogHelper.createRateDialog(getActivity(), uriSupplier).show();
				// passed_count returns to 0, so the dialog reappears after three more passes
				// unless rate_done is set.
				sharedPreferences.edit().putInt("passed_count", 0).apply();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Restored in onCreateView from the same "selected_videos" key.
		super.onSaveInstanceState(outState);
		// store selection in bundle
		outState.putIntegerArrayList("selected_videos", selectedIds);
	}

	/**
	* creates the dialog offering the introduction before the test
	*
	* @param items - videos for the test
	*/
	public AlertDialog createStartTestDialog(ArrayList<DownloadItem> items) {
		final Context context = getActivity();
		// Positive button shows the introduction; negative starts the test without it.
		final AlertDialog dialog = new AlertDialog.Builder(context)
			.setTitle("DVSA introduction")
			.setMessage(StringIds.introMessage)
			.setPositiveButton("Show Introduction", (dialog1, which) -> onShowIntroDialogClicked(dialog1, which))
			.setNegativeButton("Start Test", (dialog1, which) -> onStartTestDialogClicked(items, dialog1, which))
			.create();

		// buttons exist only once the dialog is shown, so tint them then
		dialog.setOnShowListener(alertDialog -> tintDialogButtons(dialog, context, alertDialog));

		return dialog;
	}

	//                                    //
	// A D A P T E R  C L A S S           //
	//                                    //

	public class VideoListAdapter extends RecyclerView.Adapter {

		private Context context;
		private LayoutInflater inflater;
		private List items;

		public VideoListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);

			// Reads the fragment's videos, so videos must be loaded before an adapter is created.
			buildItems();
		}

		/**
		* builds the rows: each header followed by its videos
		*/
		private void buildItems() {
			// Both headers are always added even with no matching videos; files starting with
			// neither prefix never appear.
			items = new ArrayList<>();
			items.add("DVSA CGI videos");
			for (DownloadItem item : videos) {
				if (item.getFileName().startsWith("cgi")) {
					items.add(item);
				}
			}
			items.add("DVSA non-CGI videos");
			for (DownloadItem item : videos) {
				if (item.getFileName().startsWith("clip")) {
					items.add(item);
				}
			}
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		/**
		* 0 for headers, 1 for videos
		*/
		@Override
		public int getItemViewType(int position) {
			// Only videos are type 1; onCreateViewHolder and onBindViewHolder rely on this 0/1
			// split.
			Object item = items.get(position);
			if (item instanceof DownloadItem) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (holder.getItemViewType()) {
				case 0:
					// set full row span
					((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
					// The span cast assumes a StaggeredGridLayoutManager, which every setup path
					// installs.
					String header = (String) items.get(position);
					((HeaderViewHolder) holder).title.setText(header);
					break;
				case 1:
					DownloadItem item = (DownloadItem) items.get(position);
					VideoViewHolder vh = (VideoViewHolder) holder;

					String filename = item.getThumbnailName();
					// getIdentifier returns 0 when no drawable has this name.
					int resourceId = context.getResources().getIdentifier(
						filename, "drawable", context.getPackageName()
					);
					vh.thumbnail.setImageResource(resourceId);

					// show the id as a number on a badge background
					vh.idText.setText(item.getId() + "");
					// The id was made a String above because setText(int) would treat it as a
					// string resource id.
					vh.idText.setBackgroundResource(DrawableIds.badgeBackground);

					// Stars fill up to the level, e.g. level 3 shows three; a level above 5 shows
					// four and 0 or below shows none.
					int videoLevel = item.getLevel();
					if (videoLevel >= 1) vh.star1.setVisibility(View.VISIBLE);
					else vh.star1.setVisibility(View.INVISIBLE);
					if (videoLevel >= 2) vh.star2.setVisibility(View.VISIBLE);
					else vh.star2.setVisibility(View.INVISIBLE);
					if (videoLevel >= 3) vh.star3.setVisibility(View.VISIBLE);
					else vh.star3.setVisibility(View.INVISIBLE);
					if (videoLevel >= 4) vh.star4.setVisibility(View.VISIBLE);
					else vh.star4.setVisibility(View.INVISIBLE);
					if (videoLevel == 5) vh.star5.setVisibility(View.VISIBLE);
					else vh.star5.setVisibility(View.INVISIBLE);

					// check if progress is available for current id
					boolean hasProgress = progressByVideo != null && progressByVideo.containsKey(item.getId());
					// -1 is only a placeholder; every use is guarded by hasProgress.
					final int progressPercent = hasProgress ? progressByVideo.get(item.getId()) : -1;

					// overlay for locked items
					if (item.isLocked()) {
						// Priority is locked, then selected, then unfinished progress; every
						// branch sets visibility because holders are recycled.
						vh.overlay.setBackgroundColor(Color.BLACK);
						vh.overlay.setVisibility(View.VISIBLE);
						// selected item
					} else if (selectedIds.contains(item.getId())) {
						// change color and show
						vh.overlay.setBackgroundColor(Color.WHITE);
						vh.overlay.setVisibility(View.VISIBLE);
						// unselected item with test progress not at 100%
					} else if (hasProgress && progressPercent < 100) {
						// change color and show
						vh.overlay.setBackgroundColor(Color.BLACK);
						vh.overlay.setVisibility(View.VISIBLE);
					} else {
						// not selected, hide overlay
						vh.overlay.setVisibility(View.INVISIBLE);
					}

					// show lock icon for locked items
					if (item.isLocked()) {
						vh.lockIcon.setVisibility(View.VISIBLE);
					} else {
						// GONE also frees the icon's space.
						vh.lockIcon.setVisibility(View.GONE);
					}

					// show progress bar
					if (hasProgress) {
						// hide if it's 100%
						if (progressPercent >= 100) {
							// Finished videos show no bar, matching the overlay rule above.
							vh.progressBar.setVisibility(View.GONE);
						} else {
							vh.progressBar.setVisibility(View.VISIBLE);
							vh.progressBar.setProgress(progressPercent);
						}
					} else {
						vh.progressBar.setVisibility(View.GONE);
					}
					break;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Stays null only for a view type other than 0 or 1.
			RecyclerView.ViewHolder holder = null;
			switch (viewType) {
				case 0:
					View header = inflater.inflate(LayoutIds.videoListHeader, parent, false);
					holder = new HeaderViewHolder(header);
					break;
				case 1:
					View view = inflater.inflate(LayoutIds.videoListItem, parent, false);
					holder = new VideoViewHolder(view);
					break;
			}
			return holder;
		}
	}
}
