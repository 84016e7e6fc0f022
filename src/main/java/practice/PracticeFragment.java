/*
 * Shows the practice screen: populateList fills a RecyclerView through PracticeAdapter with a
 * flagged-questions row and topic groups from the local database. The start button opens test
 * options for the selected tag ids, or offers a quick test when none are selected. onStart starts
 * a Firestore load whose callback rebuilds the list. Two ShowcaseView tutorials sit on top: part
 * one comes from the newInstance flag, part two from a preference key or saved state. The flags
 * tutorialStarted, secondPartRunning, tutorialSkipped and layoutTutorialShown coordinate both
 * parts, and two of them are kept across recreation in the saved state.
 */
package practice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import database.EntitlementChecker;

import app.billing.AppTracker;
import app.billing.FirestoreLoader;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.auxiliary.RecyclerItemClickSupport;
import com.lanrizo.theorytest.auxiliary.fancyshowcase.OnItemListener;
import com.lanrizo.theorytest.auxiliary.fancyshowcase.OnStepListener;
import com.lanrizo.theorytest.auxiliary.fancyshowcase.ShowcaseSequence;
import com.lanrizo.theorytest.auxiliary.fancyshowcase.ShowcaseShape;
import com.lanrizo.theorytest.auxiliary.fancyshowcase.ShowcaseView;
import com.lanrizo.theorytest.practice.PracticeAdapter;
import com.lanrizo.theorytest.practice.PracticeSettingsActivity;
import com.lanrizo.theorytest.practice.TestOptionsActivity;
import com.lanrizo.theorytest.questions.QuestionsActivity;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.FlaggedGroupItem;
import model.TopicItem;

import navigation.NavigationCallbacks;

/**
 * Practice Screen. This fragment handles the question groups and lets you select questions from those groups.
 *
 * {@link Activity} must implement {@link NavigationCallbacks} and {@link NavigationHost}
 * Use the {@link PracticeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PracticeFragment extends Fragment {

	/**
	 * Passed to FirestoreLoader.loadData in fetchRemoteData; when the loader calls it, reloadItems
	 * rebuilds the list from the local database.
	 */
	public FirestoreLoader.LoadCallback reloadCallback = this::reloadItems;

	private PracticeAdapter adapter;
	/**
	 * Tag ids restored from saved state in onCreateView; populateList applies them to every new
	 * adapter it builds. Stays null on a fresh start.
	 */
	private long[] selectedGroupHeaders;
	/**
	 * Set in onAttach and cleared in onDetach; most methods here call it without a null check, so
	 * they rely on the fragment being attached.
	 */
	private NavigationCallbacks host;
	/**
	 * Local question source, obtained in onCreateView, used for flagged counts, topic groups and
	 * quick-test tags.
	 */
	private EntitlementChecker questionDatabase;
	private RecyclerView recyclerView;
	/**
	 * Only created when analyticsEnabled is true, which is why onResume checks that flag before
	 * using it.
	 */
	private FirebaseAnalytics analytics;
	private NavigationHost navigationHost;
	private boolean analyticsEnabled;
	private SharedPreferences prefs;
	/**
	 * Read from preferences with a default of true and passed to getGroups to choose which groups
	 * are listed.
	 */
	private boolean primaryCategoriesChosen;
	private AppTracker appTracker;
    /**
     * Guards the layout listeners in onCreateView: they stay registered, so this flag stops later
     * layout passes from starting a tutorial again.
     */
    private boolean layoutTutorialShown;
    /**
     * Set when part one begins; cleared when part one's Next tap launches test options, and by
     * resetTutorial. Feeds isTutorialActive.
     */
    private boolean tutorialStarted = false;
    /**
     * True while part two is pending or showing; saved in the instance state so a recreated
     * fragment can resume part two.
     */
    private boolean secondPartRunning = false;
    /**
     * Set by the skip and finish paths and by resetTutorial. Once true, including when restored
     * from saved state, onCreateView installs no tutorial listeners.
     */
    private boolean tutorialSkipped = false;
    /**
     * Each ShowcaseView built for either part is appended here, so resetTutorial can close them
     * together.
     */
    private List tutorialViews = new ArrayList();

    /**
	 * This fragment needs a reference to the host Activity to handle navigation
	 */
	public interface NavigationHost {
		/**
		 * Used by the drawer step of part two to reach the drawer's menu items.
		 */
		NavigationView getNavigationView();
		/**
		 * Called from the list click listener when a locked topic is tapped.
		 */
		void showUnlockPrompt();
	}

	/**
	 * Builds the dialog that onActivityResult shows; its positive button opens
	 * PracticeSettingsActivity and its negative button only dismisses.
	 */
	private AlertDialog createPracticeSettingsDialog() {

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.practice_settings_dialog_title)
				.setMessage(R.string.practice_settings_dialog_message)
				.setNegativeButton("Cancel", (dialogInterface, id) -> onCancelClick(dialogInterface, id))
				.setPositiveButton("Practice Settings", (dialogInterface, id) -> onPracticeSettingsClick(dialogInterface, id)).create();

		// The button colours are set in the show listener because an AlertDialog's buttons are
		// only available once the dialog has been shown.
		dialog.setOnShowListener(dialogInterface -> {

			Button dialogButtonNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			dialogButtonNegative.setTextColor(AppUtils.getDialogButtonColor(getActivity()));

			Button dialogButtonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			dialogButtonPositive.setTextColor(AppUtils.getDialogButtonColor(getActivity()));
		});

		return dialog;
	}

	/**
	 * Shown by the start button when no topic is selected; the positive button runs
	 * onQuickTestClick.
	 */
	private AlertDialog createQuickTestDialog() {

        return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.quick_test_dialog_title)
				.setMessage(R.string.quick_test_dialog_message)
				.setNegativeButton("Cancel", (dialogInterface, id) -> onQuickTestCancel(dialogInterface, id))
				.setPositiveButton("Quick test", (dialogInterface, id) -> onQuickTestClick(dialogInterface, id)).create();
	}

	private static void onCancelClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

	private void onPracticeSettingsClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		Intent intent = PracticeSettingsActivity.newIntent(getActivity());
		startActivity(intent);
	}

	/**
	 * Starts a 20-question run over the quick-test tags. Example: tags [3, 7] give tag_ids {3, 7,
	 * -1}; an empty tag list gives just {-1}.
	 */
	private void onQuickTestClick(DialogInterface dialog, int id) {

		dialog.dismiss();

		List quickTestTags = questionDatabase.getQuickTestTagIds();
		long[] tag_ids = new long[quickTestTags.size() + 1];

		for (int i = 0; i < quickTestTags.size(); i++) {
			// The cast unboxes each element, so the list must hold Long values; an element of any
			// other type throws ClassCastException.
			tag_ids[i] = (long) quickTestTags.get(i);
		}

		// The quick-test array is one slot longer than the tag list, and its last slot always
		// holds -1.
		tag_ids[tag_ids.length-1] = -1;

		final int NUM_OF_QUESTIONS = 20;
        boolean testMode = false;
		Intent intent = QuestionsActivity.newIntent(getActivity(), tag_ids, 0, NUM_OF_QUESTIONS, testMode);
		startActivity(intent);
	}

	private static void onQuickTestCancel(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

	/**
	 * Target of reloadCallback; it builds a new adapter instead of refreshing the existing one.
	 */
	private void reloadItems() {

		populateList();
	}

	public PracticeFragment() {
		// Required empty public constructor
	}

	/**
	 * These package-level static accessors and setters let other classes in this package read and
	 * change this fragment's private state, including the tutorial flags and the tutorial view
	 * list.
	 */
	static PracticeAdapter getAdapter(PracticeFragment practiceFragment) {
		return practiceFragment.adapter;
	}

	static RecyclerView getRecyclerView(PracticeFragment practiceFragment) {
		return practiceFragment.recyclerView;
	}

	static PracticeFragment.NavigationHost getNavigationHost(PracticeFragment practiceFragment) {
		return practiceFragment.navigationHost;
	}

	static NavigationCallbacks getHost(PracticeFragment practiceFragment) {
		return practiceFragment.host;
	}

	static void setLayoutTutorialShown(PracticeFragment practiceFragment, boolean layoutTutorialShown) {
		practiceFragment.layoutTutorialShown = layoutTutorialShown;
	}

	static void setTutorialStarted(PracticeFragment practiceFragment, boolean tutorialStarted) {
		practiceFragment.tutorialStarted = tutorialStarted;
	}

	static void setSecondPartRunning(PracticeFragment practiceFragment, boolean secondPartRunning) {
		practiceFragment.secondPartRunning = secondPartRunning;
	}

	static void setTutorialSkipped(PracticeFragment practiceFragment, boolean tutorialSkipped) {
		practiceFragment.tutorialSkipped = tutorialSkipped;
	}

	/**
	 * Returns a newly built quick-test dialog without showing it; the caller must call show().
	 */
	static AlertDialog showQuickTestDialog(PracticeFragment practiceFragment) {
		return practiceFragment.createQuickTestDialog();
	}

    /**
     * The tutorial_mode argument is read in onCreateView, which calls getArguments() without a
     * null check, so instances need to come from here.
     */
    public static PracticeFragment newInstance(boolean tutorialMode) {
		Bundle args = new Bundle();
		args.putBoolean("tutorial_mode", tutorialMode);

		PracticeFragment fragment = new PracticeFragment();
		fragment.setArguments(args);

		return fragment;
	}

    static boolean isLayoutTutorialShown(PracticeFragment practiceFragment) {
        return practiceFragment.layoutTutorialShown;
    }

    static List getTutorialViews(PracticeFragment practiceFragment) {
        return practiceFragment.tutorialViews;
    }

	/**
	 * Ends any running tutorial: tutorialSkipped becomes true, so isTutorialActive returns false.
	 * For each tracked view, the dismiss listener is cleared before the view is closed.
	 */
	public void resetTutorial() {

		this.tutorialStarted = false;
		this.secondPartRunning = false;
		this.tutorialSkipped = true;

		if (this.tutorialViews != null && !this.tutorialViews.isEmpty()) {

			ShowcaseView tutorialView;
			Iterator viewIterator = this.tutorialViews.iterator();

			while (viewIterator.hasNext()) {

				tutorialView = (ShowcaseView) viewIterator.next();

				tutorialView.setDismissListener(null);
				tutorialView.close();
			}
		}
	}

	/**
	 * Builds a FirestoreLoader for the current context and starts its load; when the load
	 * completes, the loader calls reloadCallback, which repopulates the list. onStart calls this
	 * on every start.
	 */
	public void fetchRemoteData() {

		FirebaseFirestore db = FirebaseFirestore.getInstance();
		FirestoreLoader firestoreManager = new FirestoreLoader(getContext(), db);
		firestoreManager.loadData(reloadCallback);
	}

	// Checks whether the tutorial is currently active
	public boolean isTutorialActive() {

		// The tutorial counts as active while either part is running, until it is skipped or
		// finished: every way of ending it sets tutorialSkipped.
		return !tutorialSkipped && (tutorialStarted || secondPartRunning);
	}

	/**
	 * Starts part two: clears tutorialSkipped, tells the host, then posts startTutorial 300 ms
	 * later on the activity's content view. getActivity() must be non-null when this runs.
	 */
	public void startSecondPart() {

		this.tutorialSkipped = false;
		host.onTutorialStarted();

		View root = getActivity().getWindow().findViewById(android.R.id.content);
		root.postDelayed(() -> startTutorial(), 300);
	}

	/**
	 * Fills the progress-tip layout for part two's topic step. Its button ends the whole tutorial:
	 * it clears the view's dismiss listener, marks the tutorial skipped, cancels the sequence and
	 * tells the host.
	 */
	private void showProgressTip(ShowcaseSequence sequence, ShowcaseView showcaseView, View view) {

		TextView titleTextView = view.findViewById(R.id.showcase_tip_title);
		titleTextView.setText("The diagram reaches 100% when you answer each question in a given topic correctly");

		Button button = view.findViewById(R.id.showcase_tip_button);

		// Only the top padding changes, to R.dimen.showcase_button_padding_top; the other three
		// sides keep their current values.
		button.setPadding(button.getPaddingLeft(), (int) getResources().getDimension(R.dimen.showcase_button_padding_top),
				button.getPaddingRight(), button.getPaddingBottom());

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showcaseView.setDismissListener(null);

				tutorialSkipped = true;
				sequence.cancel();
				host.onTutorialFinished();
			}
		});
	}


	/**
	 * Text for the search-icon step; its button ends the tutorial the same way as the one in
	 * showProgressTip.
	 */
	private void showSearchTip(ShowcaseSequence sequence, ShowcaseView showcaseView, View view) {

		TextView titleTextView = view.findViewById(R.id.showcase_tip_title);
		titleTextView.setText("Search lets you find any question in the DVSA revision database");

		Button button = view.findViewById(R.id.showcase_tip_button);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showcaseView.setDismissListener(null);

				tutorialSkipped = true;
				sequence.cancel();
				host.onTutorialFinished();
			}
		});
	}

	/**
	 * Shared ending used by the nav-button step's button; it runs the same steps as the inline OK
	 * handlers elsewhere in part two.
	 */
	private void finishTipSequence(ShowcaseView showcaseView, ShowcaseSequence sequence, View view) {

		showcaseView.setDismissListener(null);

		tutorialSkipped = true;
		sequence.cancel();
		host.onTutorialFinished();
	}

	/**
	 * Nav-button step. Apart from this button, a tap on the nav button itself is handled by
	 * onNavButtonTouch, which carries on to the drawer tips.
	 */
	private void showMenuTip(ShowcaseSequence sequence, ShowcaseView showcaseView, View view) {

		TextView titleTextView = view.findViewById(R.id.showcase_tip_title);
		titleTextView.setText("Tap this button to open a menu");

		Button button = view.findViewById(R.id.showcase_tip_button);
		button.setOnClickListener(v -> finishTipSequence(showcaseView, sequence, v));
	}

	/**
	 * This is the callback for all touch events that happen over showcaseView
	 */
	private boolean onNavButtonTouch(int left, int right, int bottom, int top,
									 ShowcaseView showcaseView, ImageButton nav, Handler handler, View v, MotionEvent event) {

		// Only ACTION_UP counts, and only inside the inclusive screen bounds computed in
		// startTutorial. With left 0, top 63, right 147 and bottom 210, a release at (100, 150)
		// opens the drawer and one at (200, 150) does nothing. Every event returns true, so
		// touches never reach the views below.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			float rawX = event.getRawX();
			float rawY = event.getRawY();

			if (rawX >= left && rawX <= right && rawY <= bottom && rawY >= top) {

				// Ensure user touches are no longer intercepted / fire the appropriate event
				showcaseView.setOnTouchListener(null);
				// The nav step is hidden before the drawer opens; the drawer tips form a new
				// sequence, posted 700 ms later.
				showcaseView.hide();
				nav.performClick(); // open nav drawer

				// Drawer rows are looked up only after this delay. A row with no view holder at
				// that point gets its tip without a focus target.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// Display the last bit of info regarding the sections listed in nav drawer
						ShowcaseSequence sequence = new ShowcaseSequence();

						NavigationView navigationView = getNavigationHost(PracticeFragment.this).getNavigationView();
						NavigationMenuView menuView = null;
						NavigationMenuPresenter menuPresenter = null;

						try {

							// NavigationView keeps its presenter in a private field. The name
							// "presenter" is tried first, then "mPresenter"; if both fail,
							// menuPresenter stays null.
							Field field = navigationView.getClass().getDeclaredField("presenter");
							field.setAccessible(true);
							menuPresenter = (NavigationMenuPresenter) field.get(navigationView);
						} catch(Exception e) {
							e.printStackTrace();

							try {

								Field field = navigationView.getClass().getDeclaredField("mPresenter");
								field.setAccessible(true);
								menuPresenter = (NavigationMenuPresenter) field.get(navigationView);
							} catch (Exception e2) {
								e.printStackTrace();
							}
						}

						try {
							// The same two-name lookup reads the presenter's RecyclerView of menu
							// items.
							Field field = menuPresenter.getClass().getDeclaredField("menuView");
							field.setAccessible(true);
							menuView = (NavigationMenuView) field.get(menuPresenter);
						} catch(Exception e) {
							e.printStackTrace();

							try {

								Field field = menuPresenter.getClass().getDeclaredField("mMenuView");
								field.setAccessible(true);
								menuView = (NavigationMenuView) field.get(menuPresenter);
							} catch (Exception e2) {
								e.printStackTrace();
							}
						}

						View itemView = null;
						RecyclerView.ViewHolder personalTrainerItemHolder = null;
						RecyclerView.ViewHolder mockTestItemHolder = null;
						RecyclerView.ViewHolder highwayCodeItemHolder = null;
						RecyclerView.ViewHolder fullVersionItemHolder = null;

						String textViewText = "";
						String personalTrainerTitle = getResources().getString(R.string.drawer_personal_trainer);
						String mockTestTitle = getResources().getString(R.string.drawer_mock_test);
						String highwayCodeTitle = getResources().getString(R.string.drawer_highway_code);
						String fullVersionTitle = getResources().getString(R.string.drawer_full_version);

						RecyclerView.ViewHolder itemHolder = null;
						int position = 0;

						// Walk through the drawer items until no more view holders are found
						do {

							// Positions are tried from 0 upward, and each row's itemTitle text is
							// compared with the four drawer-section string resources. If positions
							// 0 to 5 have holders, the loop checks 0 through 6 and exits after 6
							// returns null.
							itemHolder = menuView.findViewHolderForAdapterPosition(position);

							if (itemHolder != null && itemHolder.itemView != null) {

								itemView = itemHolder.itemView;
								View viewTitle = itemView.findViewById(R.id.itemTitle);

								if (viewTitle != null) {
									textViewText = ((TextView) viewTitle).getText().toString();

									if (TextUtils.equals(textViewText, personalTrainerTitle)) {
										personalTrainerItemHolder = itemHolder;
									} else if (TextUtils.equals(textViewText, mockTestTitle)) {
										mockTestItemHolder = itemHolder;
									} else if (TextUtils.equals(textViewText, highwayCodeTitle)) {
										highwayCodeItemHolder = itemHolder;
									} else if (TextUtils.equals(textViewText, fullVersionTitle)) {
										fullVersionItemHolder = itemHolder;
									}
								}
							}

							position++;

						} while (itemHolder != null);

						// All three section tips are built the same way. focusOn is called only
						// when the matching row was found, and each OK button ends the whole
						// tutorial.
						ShowcaseView.ShowcaseBuilder personalTrainerBuilder = new ShowcaseView.ShowcaseBuilder(getActivity())
								.customView(R.layout.showcase_tip, new OnStepListener() {
									@Override
									public void showStep(ShowcaseView tipView, View view) {

										TextView definitionTextView = view.findViewById(R.id.showcase_tip_title);
										definitionTextView.setText("Personal Trainer is almost identical to Practice mode. The only difference is that you don't need to select topics - our intelligent algorithm does all the work for you " + new String(Character.toChars(0x1F609)));

										Button okButton = view.findViewById(R.id.showcase_tip_button);

										okButton.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												tipView.setDismissListener(null);
												tutorialSkipped = true;
												sequence.cancel();
												host.onTutorialFinished();
											}
										});
									}
								}).gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
								.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).autoPosition().fullScreen(true);

						if (personalTrainerItemHolder != null) {
							personalTrainerBuilder.focusOn(personalTrainerItemHolder.itemView);
						}

						// Views are added in order, so the sequence runs personal trainer, mock
						// test, highway code, then the final step.
						ShowcaseView personalTrainerView = personalTrainerBuilder.build();
						sequence.add(personalTrainerView);
						tutorialViews.add(personalTrainerView);

						ShowcaseView.ShowcaseBuilder mockTestBuilder = new ShowcaseView.ShowcaseBuilder(getActivity())
								.customView(R.layout.showcase_tip, new OnStepListener() {
									@Override
									public void showStep(ShowcaseView tipView, View view) {

										TextView definitionTextView = view.findViewById(R.id.showcase_tip_title);
										definitionTextView.setText("Mock Test mimicks the actual DVSA exam and lets you evaluate your readiness for the test. It contains the same amount of questions and the same time limit as the actual test");

										Button okButton = view.findViewById(R.id.showcase_tip_button);

										okButton.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												tipView.setDismissListener(null);
												tutorialSkipped = true;
												sequence.cancel();
												host.onTutorialFinished();
											}
										});
									}
								}).gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
								.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).autoPosition().fullScreen(true);

						if (mockTestItemHolder != null) {
							mockTestBuilder.focusOn(mockTestItemHolder.itemView);
						}

						ShowcaseView sectionDescriptionView = mockTestBuilder.build();
						sequence.add(sectionDescriptionView);
						tutorialViews.add(sectionDescriptionView);

						ShowcaseView.ShowcaseBuilder highwayCodeBuilder = new ShowcaseView.ShowcaseBuilder(getActivity())
								.customView(R.layout.showcase_tip, new OnStepListener() {
									@Override
									public void showStep(ShowcaseView tipView, View view) {

										TextView definitionTextView = view.findViewById(R.id.showcase_tip_title);
										definitionTextView.setText("Highway Code is bundled as a stand-alone free app. It contains many great features and we highly recommend you downloading it!");

										Button okButton = view.findViewById(R.id.showcase_tip_button);

										okButton.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {

												tipView.setDismissListener(null);
												tutorialSkipped = true;
												sequence.cancel();
												host.onTutorialFinished();
											}
										});
									}
								}).gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
								.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).autoPosition().fullScreen(true);

						if (highwayCodeItemHolder != null) {
							highwayCodeBuilder.focusOn(highwayCodeItemHolder.itemView);
						}

						sectionDescriptionView = highwayCodeBuilder.build();
						sequence.add(sectionDescriptionView);
						tutorialViews.add(sectionDescriptionView);

						// The final step's item listener also ends the tutorial, and unlike the
						// OK-button handlers it also clears secondPartRunning.
						ShowcaseView.ShowcaseBuilder finalStepBuilder = new ShowcaseView.ShowcaseBuilder(getActivity())
								.gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
								.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).autoPosition().fullScreen(true).itemListener(new OnItemListener() {
									@Override
									public void onItemSelected(String id) {
										secondPartRunning = false;
										tutorialSkipped = true;
										host.onTutorialFinished();
									}

									@Override
									public void onItemDeselected(String id) {
									}
								});

						// If the full-version row was found, the final tip focuses on it and
						// mentions the full version. Otherwise it has no focus target and asks for
						// a review.
						if (fullVersionItemHolder != null) {

							finalStepBuilder.focusOn(fullVersionItemHolder.itemView);

							finalStepBuilder.customView(R.layout.showcase_tip, (tipView, view) -> {

                                TextView definitionTextView = view.findViewById(R.id.showcase_tip_title);

								String congratsText = "That's it! You are now good to go " + new String(Character.toChars(0x1F44F))
										+ "\n\nDon't forget to check what our Full Version has to offer!\n\nGood luck on your test "
										+ new String(Character.toChars(0x1F44D));

								definitionTextView.setText(congratsText);

								Button okButton = view.findViewById(R.id.showcase_tip_button);

								okButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										tipView.setDismissListener(null);
										tutorialSkipped = true;
										sequence.cancel();
										host.onTutorialFinished();
									}
								});
							});

						} else {
							finalStepBuilder.customView(R.layout.showcase_tip, (tipView, view) -> {

                                TextView definitionTextView = view.findViewById(R.id.showcase_tip_title);
								String congratsText = "That's it! You are now good to go " + new String(Character.toChars(0x1F44F))
										+ "\n\nIf you enjoy our App please don't forget to leave us a review on Google Play "
										+ new String(Character.toChars(0x1F609));
								definitionTextView.setText(congratsText);

								Button okButton = view.findViewById(R.id.showcase_tip_button);

								okButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										tipView.setDismissListener(null);
										tutorialSkipped = true;
										sequence.cancel();
										host.onTutorialFinished();
									}
								});
							});
						}

						sectionDescriptionView = finalStepBuilder.build();
						sequence.add(sectionDescriptionView);
						tutorialViews.add(sectionDescriptionView);

						sequence.start();
					}
				}, 700);
			}
		}
		return true;
	}

	/**
	 * Builds and starts part two's four-step sequence over the list and the toolbar. It reads the
	 * current adapter and the laid-out view holders, so the list must already be populated and on
	 * screen; toolbar internals are reached by reflection.
	 */
	private void startTutorial() {

		ShowcaseSequence sequence = new ShowcaseSequence();
		ShowcaseView showcaseView;

		Handler handler = new Handler(Looper.getMainLooper());

		// Find the first flagged questions header
		int position = 0;
		// The scan stops at the first row of view type 0. With no such row, the loop ends at
		// getItemCount() and position is then set to -1.
		for (position = 0; position < adapter.getItemCount(); position++) {
			int itemType = adapter.getItemViewType(position);
			if (itemType == 0) {
				break;
			}
		}

		if (position == adapter.getItemCount()) {
			position = -1;
		}

		// Only rows that are currently laid out have a holder, and itemHolder.itemView is used
		// below without a null check.
		RecyclerView.ViewHolder itemHolder = recyclerView.findViewHolderForAdapterPosition(position);

		showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
				.focusOn(itemHolder.itemView)
				.customView(R.layout.showcase_tip, new OnStepListener() {
					@Override
					public void showStep(ShowcaseView tipView, View view) {

						TextView titleTextView = view.findViewById(R.id.showcase_tip_title);
						titleTextView.setText("Questions you flag are stored in this section. You can revise them at any time (e.g. 30 minutes before your actual exam)!");

						Button button = view.findViewById(R.id.showcase_tip_button);

						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								tipView.setDismissListener(null);

								tutorialSkipped = true;
								sequence.cancel();
								host.onTutorialFinished();
							}
						});
					}
				}).autoPosition()
				.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).fullScreen(true).build();

		sequence.add(showcaseView);

		tutorialViews.add(showcaseView);

		/*****************************************************
		 * STEP TWO - Topics
		 *****************************************************/

		position = -1;
		// Topic rows are view type 1 or 2; the first row of either type is focused, on its
		// item_menu_main child.
		for (position = 0; position < adapter.getItemCount(); position++) {
			int itemType = adapter.getItemViewType(position);
			if (itemType == 2 || itemType == 1) {
				break;
			}
		}

		if (position == adapter.getItemCount()) {
			position = -1;
		}

		itemHolder = recyclerView.findViewHolderForAdapterPosition(position);

		View topicItem = itemHolder.itemView;
		View topicRelativeLayout = topicItem.findViewById(R.id.item_menu_main);

		showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
				.focusOn(topicRelativeLayout)
				.customView(R.layout.showcase_tip_progress, (tipView, view) -> showProgressTip(sequence, tipView, view)).gravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).autoPosition()
				.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).fullScreen(true).build();

		sequence.add(showcaseView);

		tutorialViews.add(showcaseView);


		/*****************************************************
		 * STEP THREE - search icon
		 *****************************************************/
		View menuView = null;

		try {
			// Reads the toolbar's private mMenuView, the view holding its action items. If the
			// read fails, menuView stays null and the step is built with that null target.
			Field field = host.getToolbar().getClass().getDeclaredField("mMenuView");
			field.setAccessible(true);
			menuView = (View) field.get(host.getToolbar());
		} catch(Exception e) {
			e.printStackTrace();
		}

		showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
				.focusOn(menuView)
				.customView(R.layout.showcase_tip, (tipView, view) -> showSearchTip(sequence, tipView, view)).autoPosition()
				.focusShape(ShowcaseShape.CIRCLE).fullScreen(true).build();

		sequence.add(showcaseView);
		tutorialViews.add(showcaseView);

		/*****************************************************
		 * STEP FOUR - nav button
		 *****************************************************/

		ImageButton nav = null;

		try {
			// mNavButtonView is the toolbar's navigation ImageButton. Its screen bounds below feed
			// onNavButtonTouch, and nav is used without a null check.
			Field field = host.getToolbar().getClass().getDeclaredField("mNavButtonView");
			field.setAccessible(true);
			nav = (ImageButton) field.get(host.getToolbar());
		} catch(Exception e) {
			e.printStackTrace();
		}

		ShowcaseView navShowcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
				.focusOn(nav)
				.customView(R.layout.showcase_tip, (tipView, view) -> showMenuTip(sequence, tipView, view))
				.focusShape(ShowcaseShape.CIRCLE).fullScreen(true).build();

		sequence.add(navShowcaseView);
		tutorialViews.add(navShowcaseView);

		final int LEFT;
		final int RIGHT;
		final int TOP;
		final int BOTTOM;

		// Bounds in screen pixels.
		int[] location = new int[2];
		// getLocationOnScreen gives the top-left corner, and right and bottom add the width and
		// height. Example: a corner at (0, 63) and a size of 147 by 147 give left 0, top 63, right
		// 147, bottom 210.
		nav.getLocationOnScreen(location);
		LEFT   = location[0];
		TOP    = location[1];
		RIGHT  = LEFT + nav.getWidth();
		BOTTOM = TOP + nav.getHeight();

		final ImageButton finalNav = nav;
		// Touches on the nav step go to onNavButtonTouch, which checks them against the bounds
		// above.
		navShowcaseView.setOnTouchListener((v, event) -> onNavButtonTouch(LEFT, RIGHT, BOTTOM, TOP, navShowcaseView, finalNav, handler, v, event));

		sequence.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only requestCode 12 together with resultCode 108 shows the practice settings dialog; any
		// other result is ignored.
		if (requestCode == 12 && resultCode == 108) {
			AlertDialog practiceSettingsDialog = createPracticeSettingsDialog();
			practiceSettingsDialog.show();
		}
	}

	/**
	 * Both host interfaces come from the attached Activity; an activity that implements only one
	 * of them makes a cast throw ClassCastException. A context that is not an Activity leaves both
	 * null.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		appTracker = new AppTracker(context.getApplicationContext());

		if (context instanceof Activity){
			host = (NavigationCallbacks) context;
			navigationHost = (NavigationHost) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onPrepareOptionsMenu is called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_practice, container, false);

		// Both settings read here default to true when absent.
		prefs = getActivity().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
		analyticsEnabled = prefs.getBoolean("analytics_enabled_current_value", true);

		if (analyticsEnabled) {
			analytics = FirebaseAnalytics.getInstance(getActivity());
		}

		primaryCategoriesChosen = prefs.getBoolean("are_primary_categories_chosen", true);

		questionDatabase = EntitlementChecker.getInstance(requireContext());

		boolean tutorialMode = getArguments().getBoolean("tutorial_mode");

		recyclerView = view.findViewById(R.id.recycler_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);

		// The restored selection is only applied later, in populateList.
		if (savedInstanceState != null) {
			selectedGroupHeaders = savedInstanceState.getLongArray("selected_group_headers");
		}

		final FrameLayout startButton = view.findViewById(R.id.start_practice_button);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// adapter is assigned in populateList, which both branches of onStart call, so it
				// exists once the screen has started.
				List selectedTags = adapter.getSelectedTags();

				if (selectedTags != null && !selectedTags.isEmpty()) {
					long[] tag_ids = new long[selectedTags.size()];

					for (int i = 0; i < selectedTags.size(); i++) {
						tag_ids[i] = (long) selectedTags.get(i);
					}

					final boolean launchedFromTutorial = false;
					Intent intent = TestOptionsActivity.newIntent(getActivity(), tag_ids, launchedFromTutorial);
					startActivity(intent);

				} else {
					createQuickTestDialog().show();
				}
			}
		});

		// The tutorial flags are restored from saved state before deciding whether to set up a
		// tutorial.
		if (savedInstanceState != null) {
			this.tutorialSkipped = savedInstanceState.getBoolean("tutorial_skipped_or_completed");
			this.secondPartRunning = savedInstanceState.getBoolean("tutorial_second_part_is_running");
		}

		// When the tutorial was skipped or finished, the view is returned before any tutorial
		// listener is installed.
		if (this.tutorialSkipped) {
			return view;
		}

		String sharedPreferencesTutorialMode = prefs.getString("tutorial_mode", null);

		// Part two takes priority over part one. It runs when restored state says it was running,
		// or when the preference key asks for it.
		if (secondPartRunning || TextUtils.equals(sharedPreferencesTutorialMode, "practice_tutorial_second_part")) {
			// Tutorial part 2

			this.secondPartRunning = true;

			// commit removes the key synchronously, so the onStart check that follows this
			// onCreateView no longer sees it.
			prefs.edit().remove("tutorial_mode").commit();

			// Waits for a layout pass of the list so that the rows startTutorial targets exist;
			// layoutTutorialShown makes the listener act only once.
			recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom,
										   int oldLeft, int oldTop, int oldRight, int oldBottom) {

					if (layoutTutorialShown) return;

					layoutTutorialShown = true;
					startSecondPart();
				}
			});

		} else if (tutorialMode) {

			// Tutorial part 1

			recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // The first layout of the list starts part one: a welcome step, then a
                    // Practice-mode step whose item listener builds the topic and Next-button
                    // steps when it fires.
                    if (layoutTutorialShown) return;
					layoutTutorialShown = true;
					PracticeFragment.this.tutorialStarted = true;

					host.onTutorialStarted();
					final ShowcaseSequence sequence = new ShowcaseSequence();

					ShowcaseView showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
							.focusOn(host.getToolbar())
							.customView(R.layout.showcase_tip, (tipView, tip) -> {

                                TextView titleTextView = tip.findViewById(R.id.showcase_tip_title);
								titleTextView.setText("Welcome! We'd like to quickly guide you through our app " + new String(Character.toChars(0x1F609)));

								Button button = tip.findViewById(R.id.showcase_tip_button);
								// The welcome step's button ends the whole tutorial instead of
								// moving to the next step.
								button.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										tutorialSkipped = true;
										sequence.cancel();
										host.onTutorialFinished();
									}
								});
							}).autoPosition()
							.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).fullScreen(true).build();

					sequence.add(showcaseView);
					tutorialViews.add(showcaseView);

					showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
							.focusOn(host.getToolbar())
							.customView(R.layout.showcase_tip, new OnStepListener() {
								@Override
								public void showStep(ShowcaseView tipView, View view) {

									TextView titleTextView = view.findViewById(R.id.showcase_tip_title);
									titleTextView.setText("In Practice mode you can target specific topics. We'll show you how to do it");

									Button button = view.findViewById(R.id.showcase_tip_button);
									button.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											tipView.setDismissListener(null);
											tutorialSkipped = true;
											sequence.cancel();
											host.onTutorialFinished();
										}
									});
								}
							}).autoPosition()
							.focusShape(ShowcaseShape.ROUNDED_RECTANGLE).fullScreen(true)
							.itemListener(new OnItemListener() {
								// Runs when the Practice-mode step reports an item selected. It
								// builds the topic step outside the sequence and shows it
								// directly.
								@Override
								public void onItemSelected(String id) {

									// Find the first topic row
									int position = -1;
									// Same first-topic search as in startTutorial: the first row
									// of view type 1 or 2, otherwise -1.
									for (position = 0; position < adapter.getItemCount(); position++) {
										int itemType = adapter.getItemViewType(position);
										if (itemType == 2 || itemType == 1) {
											break;
										}
									}

									if (position == adapter.getItemCount()) {
										position = -1;
									}

									final RecyclerView.ViewHolder itemHolder = recyclerView.findViewHolderForAdapterPosition(position);
									// The row at that position is cast to TopicItem; its id is the
									// fallback tag when no selection exists at the Next step.
									final TopicItem topicItem = (TopicItem) adapter.getItem(position);

									final ShowcaseView showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
											.focusOn(itemHolder.itemView)
											.customView(R.layout.showcase_tip, new OnStepListener() {
												@Override
												public void showStep(ShowcaseView tipView, View view) {

													TextView titleTextView = view.findViewById(R.id.showcase_tip_title);
													titleTextView.setText("Tap this topic to select it");

													Button button = view.findViewById(R.id.showcase_tip_button);
													button.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															tutorialSkipped = true;
															tipView.hide();
															host.onTutorialFinished();
														}
													});
												}
											}).focusShape(ShowcaseShape.ROUNDED_RECTANGLE).fullScreen(true).closeOnTouch(false).build();

									tutorialViews.add(showcaseView);

									// Inclusive screen bounds of the topic row, used by the touch
									// listener below in the same way as the nav-button bounds.
									int[] location = new int[2];
									itemHolder.itemView.getLocationOnScreen(location);
									final int LEFT   = location[0];
									final int TOP    = location[1];
									final int RIGHT  = LEFT + itemHolder.itemView.getWidth();
									final int BOTTOM = TOP + itemHolder.itemView.getHeight();

									showcaseView.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View v, MotionEvent event) {

											// A release inside the row selects the topic. The
											// listener returns true for every event, so taps
											// elsewhere do nothing.
											if (event.getAction() == MotionEvent.ACTION_UP) {

												float rawX = event.getRawX();
												float rawY = event.getRawY();

												if (rawX >= LEFT && rawX <= RIGHT && rawY <= BOTTOM && rawY >= TOP) {

													// Ensure user touches are no longer intercepted
													showcaseView.setOnTouchListener(null);

													List selectedTags = adapter.getSelectedTags();

													// If getSelectedTags returns a non-empty list, that
													// list is cleared and only this topic's id is added,
													// so [4, 9] becomes [topic id]. Otherwise the row is
													// clicked, so the list's own click handler selects
													// it.
													if (selectedTags != null && !selectedTags.isEmpty()) {
														selectedTags.clear();
														selectedTags.add(topicItem.getId());

													} else {
														itemHolder.itemView.performClick();
													}

													Handler handler = new Handler(Looper.getMainLooper());
													// The tip hides 1000 ms after the tap, and the
													// Next-button step appears 700 ms after that. The
													// second step is skipped if the screen has been
													// left or is finishing by then.
													handler.postDelayed(new Runnable() {
														@Override
														public void run() {
															showcaseView.hide();

															Handler handler = new Handler(Looper.getMainLooper());
															handler.postDelayed(new Runnable() {
																@Override
																public void run() {

																	if (getActivity() == null || getActivity().isFinishing()) {
																		return;
																	}

																	// The Next-button step focuses on the start button;
																	// it is built and shown here, not added to a
																	// sequence.
																	final ShowcaseView showcaseView = new ShowcaseView.ShowcaseBuilder(getActivity())
																			.focusOn(startButton)
																			.customView(R.layout.showcase_tip_progress, new OnStepListener() {
																				@Override
																				public void showStep(ShowcaseView tipView, View view) {

                                                                                    TextView titleTextView = view.findViewById(R.id.showcase_tip_title);
																					titleTextView.setText("Now tap the Next button");

																					Button button = view.findViewById(R.id.showcase_tip_button);
																					button.setPadding(button.getPaddingLeft(), (int) getResources().getDimension(R.dimen.showcase_button_padding_top),
																							button.getPaddingRight(), button.getPaddingBottom());
																					button.setOnClickListener(new View.OnClickListener() {
																						@Override
																						public void onClick(View v) {
																							tutorialSkipped = true;
																							tipView.hide();
																							host.onTutorialFinished();
																						}
																					});


																				}
																			})
																			.focusShape(ShowcaseShape.ROUNDED_RECTANGLE)
																			.fullScreen(true)
																			.build();


																	tutorialViews.add(showcaseView);

																	int[] location = new int[2];
																	// Inclusive screen bounds of the start button,
																	// computed the same way as those of the topic row.
																	startButton.getLocationOnScreen(location);
																	final int LEFT   = location[0];
																	final int TOP    = location[1];
																	final int RIGHT  = LEFT + startButton.getWidth();
																	final int BOTTOM = TOP + startButton.getHeight();

																	showcaseView.setOnTouchListener(new View.OnTouchListener() {
																		@Override
																		public boolean onTouch(View v, MotionEvent event) {

																			if (event.getAction() == MotionEvent.ACTION_UP) {

																				float rawX = event.getRawX();
																				float rawY = event.getRawY();

																				// A release inside the start button ends part one
																				// and opens TestOptionsActivity with
																				// launchedFromTutorial set to true.
																				if (rawX >= LEFT && rawX <= RIGHT && rawY <= BOTTOM && rawY >= TOP) {

																					// Ensure user touches are no longer intercepted
																					showcaseView.setOnTouchListener(null);
																					showcaseView.hide();

																					tutorialStarted = false;
																					tutorialSkipped = true;
																					host.onTutorialFinished();

																					final boolean launchedFromTutorial = true;
																					long[] tag_ids;
																					List selectedTags = adapter.getSelectedTags();

																					// Uses the current selection, falling back to the
																					// single focused topic id; an empty selection gives
																					// {topic id}.
																					if (selectedTags != null && !selectedTags.isEmpty()) {
																						tag_ids = new long[selectedTags.size()];

																						for (int i = 0; i < selectedTags.size(); i++) {
																							tag_ids[i] = (long) selectedTags.get(i);
																						}

																					} else {

																						tag_ids = new long[1];
																						tag_ids[0] = topicItem.getId();
																					}

																					Intent intent = TestOptionsActivity.newIntent(getActivity(), tag_ids, launchedFromTutorial);
																					startActivity(intent);
																				}
																			}
																			return true;
																		}
																	});

																	showcaseView.show();
																}
															}, 700);
														}
													}, 1000);
												}
											}
											return true;
										}
									});

									showcaseView.show();
								}

								@Override
								public void onItemDeselected(String id) {
								}
							}).build();

							// Only the welcome and Practice-mode steps belong to this sequence;
							// the topic and Next-button steps are shown on their own.
							sequence.add(showcaseView);

							tutorialViews.add(showcaseView);

							sequence.start();
						}
					});
				}

				return view;
			}

	@Override
	public void onDetach() {
		super.onDetach();

		// Both host references are dropped so the fragment keeps no reference to the detached
		// activity.
		host = null;
		navigationHost = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Adds no handling of its own; every item goes to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Only the go-pro item stays visible; search, delete-flagged and remove-ads are hidden,
		// and the host is told to hide its options menu.
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_go_pro).setVisible(true);
		menu.findItem(R.id.action_delete_flagged).setVisible(false);
		menu.findItem(R.id.action_remove_ads).setVisible(false);
		host.setOptionsMenuVisible(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The title is set on every resume, so it is restored when returning from another screen.
		host.setToolbarTitle("Practice", false);

		// analytics is only non-null when analyticsEnabled was true in onCreateView, so the flag
		// guards this call.
		if (analyticsEnabled) {
			analytics.setCurrentScreen(getActivity(), "Practice Start", PracticeFragment.class.getSimpleName());
		}

		AppUtils.logScreen(getActivity(), "Practice Start");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Selected tags are saved only when there are some; the two tutorial flags are always
		// saved and read back in onCreateView.
		if (adapter != null) {

			List selectedTags = adapter.getSelectedTags();

			if (selectedTags != null && !selectedTags.isEmpty()) {

				long[] tag_ids = new long[selectedTags.size()];

				for (int i = 0; i < selectedTags.size(); i++) {
					tag_ids[i] = (long) selectedTags.get(i);
				}

				outState.putLongArray("selected_group_headers", tag_ids);
			}
		}

		outState.putBoolean("tutorial_skipped_or_completed", this.tutorialSkipped);
		outState.putBoolean("tutorial_second_part_is_running", this.secondPartRunning);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Every start triggers a remote load, whose completion calls populateList again through
		// reloadCallback.
		fetchRemoteData();

		String sharedPreferencesTutorialMode = prefs.getString("tutorial_mode", null);

		// If the key is still present, the list is populated, the key removed, and part two
		// started unless it is already running. Otherwise the host's onTutorialFinished is called
		// and the list populated.
		if (TextUtils.equals(sharedPreferencesTutorialMode, "practice_tutorial_second_part")) {
			populateList();
			prefs.edit().remove("tutorial_mode").commit();

			if (secondPartRunning) {
				return;
			}

			this.secondPartRunning = true;
			startSecondPart();

		} else {
			host.onTutorialFinished();
			populateList();
		}
	}

	/**
	 * Builds a new PracticeAdapter from the local database on every call. The new adapter receives
	 * only the selection restored from saved state; the old adapter's selection is not read here.
	 */
	public void populateList() {

		final FlaggedGroupItem flags = new FlaggedGroupItem("Flagged questions", "ic_flag_official");
        final int flaggedCount = questionDatabase.getFlaggedQuestionsCount();

		// The flagged count read here is captured by the click listener below, so it decides
		// whether later taps on the flagged row do anything.
		flags.setCount(flaggedCount);

		final List groups = questionDatabase.getGroups(primaryCategoriesChosen);

		// Example: 6 launches, an opened test and no answered request give true only if
		// canShowRequest also agrees; 4 launches always give false.
		int launchesCount = prefs.getInt("launches_count", 0);
		boolean requestWasAnswered = prefs.getBoolean("request_was_answered", false);
		boolean testWasOpened = prefs.getBoolean("test_was_opened", false);
		// The prompt needs at least 5 launches, an opened test, an unanswered request and AppUtils
		// approval.
		boolean fullVersionPromptRequired = !requestWasAnswered && launchesCount >= 5 && testWasOpened && AppUtils.canShowRequest(questionDatabase);

		adapter = new PracticeAdapter((AppCompatActivity) getActivity(), flags, groups, fullVersionPromptRequired);

        // Restore selected group headers
		if (selectedGroupHeaders != null && selectedGroupHeaders.length > 0) {
			// Boxes each saved id into a Long before passing the list to setSelectedTags.
			List groupHeaders = new ArrayList(selectedGroupHeaders.length);

			for (int i = 0; i < selectedGroupHeaders.length; i++) {
				groupHeaders.add(selectedGroupHeaders[i]);
			}

			adapter.setSelectedTags(groupHeaders);
		}
		recyclerView.setAdapter(adapter);

		RecyclerItemClickSupport.addTo(recyclerView).setOnItemClickListener(new RecyclerItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {

				// Negative positions are ignored, so no item is looked up for them.
				if (position < 0) return;

				Object item = adapter.getItem(position);

				// Taps on the flagged row are handled only when flaggedCount, captured at populate
				// time, is above zero.
				if (item instanceof FlaggedGroupItem) {

					if (flaggedCount > 0) {
						// User has flagged at least one question
						adapter.handleItemClick(v, position);
					}

				} else if (item instanceof TopicItem) {

					TopicItem topicItem = (TopicItem) item;
					// A locked topic opens the unlock prompt instead of being passed to the
					// adapter's click handling.
					if (topicItem.isLocked()) {
						getNavigationHost(PracticeFragment.this).showUnlockPrompt();
					} else {
						adapter.handleItemClick(v, position);
					}
				}
			}
		});
	}
}
