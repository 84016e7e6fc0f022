package com.lanrizo.theorytest.startscreen.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.settings.AccentListener;
import database.EntitlementChecker;
import model.Answer;
import model.Question;
import questions.QuestionFragment;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.auxiliary.CustomViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Pages through the questions matched by the where and order clauses passed in createIntent, with
 * flagging, a progress counter and optional read-aloud.
 */
public class ReviseSearchResultsActivity extends androidx.appcompat.app.AppCompatActivity implements AccentListener, TextToSpeech.OnInitListener {
	private List questions;
	private QuestionPagerAdapter pagerAdapter;
	private CustomViewPager viewPager;
	private SharedPreferences prefs;
	private EntitlementChecker entitlementChecker;
	private TextView counterText;
	private ProgressBar progressBar;
	private TextToSpeech textToSpeech;
	private ImageButton flagButton;
	private boolean voiceOverEnabled;
	/**
	 * Stays false until onInit has set a supported language. speak() is silent until then.
	 */
	private boolean ttsReady = false;
	private long startTime;
	private boolean analyticsEnabled;
	private FirebaseAnalytics analytics;

	/**
	 * Supplies a QuestionFragment for each matched question.
	 */
	private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        // Fragments currently created by the adapter, keyed by their position
        private HashMap fragmentsByPosition = new HashMap();

		/////////////////////////////////
		//
		// Constructor
		//
		/////////////////////////////////

		public QuestionPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The position is forgotten here, so getFragmentAt returns null for it until the
            // fragment is created again. Callers must check for null.
            fragmentsByPosition.remove(position);
            super.destroyItem(container, position, object);
        }

        /////////////////////////////////
		//
		// Interface implementation
		//
		/////////////////////////////////

		@Override
		public int getCount() {
			// The page count is the size of the query result. An empty result gives zero pages.
			return questions.size();
		}

        @Override
        public Fragment getItem(int position) {
            QuestionFragment fragment = QuestionFragment.newInstance((Question) questions.get(position));

            // Create an association between the fragment instance and its position (index)
            fragmentsByPosition.put(position, fragment);

            return fragment;
        }

        /**
         * This is a helper method for getting an adapter's inner reference to a particular fragment.
         *
         * @param position The fragment position in the pager's content.
         * @return The fragment reference.
         */
        public Fragment getFragmentAt(int position) {
            return (Fragment) fragmentsByPosition.get(position);
        }
	}

	/**
	 * Used for executing behaviour when clicking the 'Go Back' button.
	 * 
	 * @param view A button.
	 */
	private void onBackButtonClicked(View view) {
		super.onBackPressed();
	}

	/**
	 * Used for executing behaviour when clicking the 'Previous Question' button.
	 * 
	 * @param view A button.
	 */
	private void onPreviousClicked(View view) {
		viewPager.showPreviousPage();
	}

	/**
	 * Used for executing behaviour when clicking the 'Next Question' button.
	 * 
	 * @param view A button.
	 */
	private void onNextClicked(View view) {
		int currentPosition = viewPager.getCurrentItem();
		int newPosition = currentPosition + 1;

		// On the last question the pager stays put and only a toast is shown.
		if (newPosition < questions.size()) {
			viewPager.showNextPage();
		} else {
			Toast.makeText(ReviseSearchResultsActivity.this, "No more questions", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Used for executing behaviour when clicking the button having a flag drawable on it.
	 * 
	 * @param view A button.
	 */
	private void onFlagClicked(View view) {
		// A search that matched nothing has no question to flag.
		if (questions.isEmpty()) return;
		int currentPosition = viewPager.getCurrentItem();

		// Update the question in storage and in memory
		Question question = (Question) questions.get(currentPosition);

		long questionId = question.getId();
		boolean flagStatus = !question.isFlagged();
		entitlementChecker.setQuestionFlagged(questionId, flagStatus, true);

		// The in-memory copy must change before updateFlagIcon, which reads isFlagged() to pick
		// the tint.
		question.setFlagged(flagStatus);

		// Update flag status on the UI too
		updateFlagIcon(currentPosition);
		updateCurrentFragmentFlag(flagStatus);
	}

	/**
	 * Used for executing behaviour when clicking the button having a speaker icon on it.
	 * 
	 * @param view A button.
	 */
	private void onReadAloudClicked(View view) {
		int currentPosition = viewPager.getCurrentItem();

        QuestionFragment fragment = (QuestionFragment) pagerAdapter.getFragmentAt(currentPosition);

        if (fragment != null) {
            fragment.readAloud();
        }
    }

	/**
	 * For creating intent to launch this activity.
	 * 
	 * @param context The current application context.
	 * @param whereClause Optional SQL WHERE clause that selects the questions.
	 * @param orderClause Sort phrase for the result set.
	 * @param startPosition Indicates where to place the view pager cursor.
	 * @return Intent for this activity.
	 */
	public static Intent createIntent(Context context, String whereClause, String orderClause, int startPosition) {
		Intent intent = new Intent(context, ReviseSearchResultsActivity.class);
		intent.putExtra("questions_where_clause", whereClause);
		intent.putExtra("questions_order_by_clause", orderClause);
		intent.putExtra("view_pager_start_position", startPosition);

		return intent;
	}

	private void enableSpeech() {
		ttsReady = true;

		// Reads the page already on screen once the engine is ready, since no page change may
		// follow.
		buildQuestionSpeech(viewPager.getCurrentItem());
	}

	private void buildQuestionSpeech(int pagePosition) {
		if (questions.isEmpty()) return;
		StringBuilder builder = new StringBuilder();

		Question question = (Question) questions.get(pagePosition);
		builder.append(question.getText());
		builder.append('\n');

		List answers = question.getAnswers();

		// Counts correct answers to say how many to choose. One gives "Choose 1 answer."; zero or
		// several give "Choose N answers.".
		int answersCount = 0;

		for (Answer answer : (List<Answer>) answers) {
			if (answer.isCorrect()) {
				answersCount++;
			}
		}

		if (answersCount == 1) {
			builder.append("Choose 1 answer.\n");
		} else {
			builder.append("Choose ");
			builder.append(answersCount);
			builder.append(" answers.\n");
		}

		// Numbering uses the list index even when empty answers are skipped. For example, texts
		// "A", "" and "C" are read as "Answer 1.A.Answer 3.C.".
		for (int i = 0; i < answers.size(); i++) {
			Answer answer = (Answer) answers.get(i);
			String answerContent = answer.getText();

			if (TextUtils.isEmpty(answerContent)) {
				continue;
			}

			builder.append("Answer ");
			builder.append(i + 1);
			builder.append('.');
			builder.append(answerContent);
			builder.append('.');
		}

		speak(builder.toString());
	}

	/**
	 * For initiating reading data aloud.
	 * 
	 * @param source The data to read.
	 */
	private void speak(String source) {
		if (ttsReady) {
			// QUEUE_FLUSH drops whatever is still being spoken, so each page replaces the previous
			// reading.
			textToSpeech.speak(source, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	/**
	 * Tints the flag icon depending on whether the question at the given position is flagged.
	 * 
	 * @param pagerPosition Position in the view pager.
	 */
	private void updateFlagIcon(int pagerPosition) {
		if (questions.isEmpty()) return;
		Question question = (Question) questions.get(pagerPosition);

		if (question.isFlagged()) {
			flagButton.setColorFilter(AppUtils.getAttrColor(this, R.attr.colorPrimaryDark));
		} else {
			flagButton.setColorFilter(AppUtils.getAttrColor(this, R.attr.colorTopSkyBlue));
		}
	}

    /**
     * Passes the flag status on to the fragment of the current page.
     *
     * @param isFlagged Whether the current question is flagged.
     */
	private void updateCurrentFragmentFlag(boolean isFlagged) {
        int currentPosition = viewPager.getCurrentItem();

        QuestionFragment fragment = (QuestionFragment) pagerAdapter.getFragmentAt(currentPosition);

        if (fragment != null) {
            fragment.setFlagged(isFlagged);
        }
    }

	private void updateProgress(int currentQuestionNumber) {
		int totalQuestionsNumber = pagerAdapter.getCount();
		String label = getString(R.string.label_question_counter);
		// The counter label takes the 1-based current number and the total, in that order.
		String text = String.format(label, currentQuestionNumber, totalQuestionsNumber);
		counterText.setText(text);

		float progressValue = 100.f * currentQuestionNumber / totalQuestionsNumber;
		progressBar.setProgress((int) progressValue);
	}

	/////////////////////////////////
	//
	// Activity lifecycle
	//
	/////////////////////////////////

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is set before setContentView, so the layout inflates with it.
		if (AppUtils.useFixedTheme(this)) {
			setTheme(R.style.Theme_Custom_Base);
		} else {
			setTheme(AppUtils.getThemeId(this));
		}

		setContentView(R.layout.revise_search_results_activity);

		prefs = getSharedPreferences("app_settings", MODE_PRIVATE);

		analyticsEnabled = prefs.getBoolean("analytics_enabled_current_value", true);
		// analytics is created only when enabled. onResume checks the same flag before using it.
		if (analyticsEnabled) {
			analytics = FirebaseAnalytics.getInstance(this);
		}

		entitlementChecker = EntitlementChecker.getInstance(this);

		Bundle extras = getIntent().getExtras();
		String whereClause = extras.getString("questions_where_clause");
		String orderByClause = extras.getString("questions_order_by_clause");

		// The questions are loaded before the adapter is attached, because the adapter's count and
		// pages read this list.
		questions = entitlementChecker.getQuestions(whereClause, null, orderByClause, null);

		viewPager = findViewById(R.id.pages_view_pager);
		pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// A missing extra gives 0, the first question.
		int startPosition = extras.getInt("view_pager_start_position");
		viewPager.setCurrentItem(startPosition);

		Button backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this::onBackButtonClicked);

		counterText = findViewById(R.id.counter_text);

		progressBar = findViewById(R.id.test_progress_bar);
		progressBar.setProgressTintList(ColorStateList.valueOf(AppUtils.getAttrColor(this, R.attr.colorAccent)));

		// The displayed counter is 1-based, while pager positions start at 0.
		updateProgress(startPosition + 1);

		Button previousButton = findViewById(R.id.previous_button);

		// Tint every non-null compound drawable of the button
		for (Drawable drawable : previousButton.getCompoundDrawables()) {
			if (drawable != null) {
				drawable.setColorFilter(AppUtils.getAttrColor(this, R.attr.colorTopSkyBlue), PorterDuff.Mode.SRC_ATOP);
			}
		}

		previousButton.setOnClickListener(this::onPreviousClicked);

		Button nextButton = findViewById(R.id.next_button);

		for (Drawable drawable : nextButton.getCompoundDrawables()) {
			if (drawable != null) {
				drawable.setColorFilter(AppUtils.getAttrColor(this, R.attr.colorTopSkyBlue), PorterDuff.Mode.SRC_ATOP);
			}
		}

		nextButton.setOnClickListener(this::onNextClicked);

		flagButton = findViewById(R.id.flag_button);
		// This must follow the flagButton lookup. It shows the flag state for the start page.
		updateFlagIcon(startPosition);
		flagButton.setOnClickListener(this::onFlagClicked);

		Button readAloudButton = findViewById(R.id.read_aloud_button);
		readAloudButton.setOnClickListener(this::onReadAloudClicked);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int pagePosition) {
				updateProgress(pagePosition + 1);
				updateFlagIcon(pagePosition);

				// Read-aloud follows the selected page only when voice-over is on. speak() still
				// waits for ttsReady.
				if (voiceOverEnabled) {
					buildQuestionSpeech(pagePosition);
				}
			}
		});

		voiceOverEnabled = prefs.getBoolean("voice_over_enabled", false);

		if (voiceOverEnabled) {
			// The engine starts asynchronously and reports back through onInit on this activity.
			textToSpeech = new TextToSpeech(this, this);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// The engine exists only when voice-over was enabled in onCreate.
		if (textToSpeech != null) {
			// Stop the speech and release the TTS resources
			textToSpeech.stop();
			textToSpeech.shutdown();
		}

		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// Whole seconds are added, and the remainder is dropped: 2500 ms adds 2. startTime is set
		// in onResume.
		long timePassed = System.currentTimeMillis() - startTime;
		long seconds = timePassed / 1000;
		long totalSeconds = prefs.getLong("overall_time_in_app", 0);

		prefs.edit().putLong("overall_time_in_app", totalSeconds + seconds).apply();

		if (voiceOverEnabled) {
			// Speaking an empty string with QUEUE_FLUSH silences any reading in progress.
			speak("");
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		startTime = System.currentTimeMillis();

		if (analyticsEnabled) {
			analytics.setCurrentScreen(
					this,
					"Test (Search)",
					this.getClass().getSimpleName());
		}

		AppUtils.logScreen(this, "Test (Search)");
	}

	/////////////////////////////////
	//
	// End of activity lifecycle
	//
	/////////////////////////////////

	/////////////////////////////////
	//
	// Interface implementation
	//
	/////////////////////////////////

	// app.settings.AccentListener

	@Override
	public void selectAccent(String accent) {
		// No implementation needed
	}

	// TextToSpeech.OnInitListener

	/*
	 * (non-Javadoc)
	 *
	 * @see android.speech.tts.TextToSpeech.OnInitListener#onInit(int)
	 */
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// The defaults are normal speed and the "GB" accent, which gives the locale en_GB.
			float chosenRate = prefs.getFloat("chosen_speech_rate", 1.0F);
			textToSpeech.setSpeechRate(chosenRate);

			String accent = prefs.getString("chosen_accent", "GB");
			int ttsLanguage = textToSpeech.setLanguage(new Locale("en", accent));

			// When the language is unavailable, ttsReady stays false, so read-aloud stays silent
			// for this screen.
			if ((ttsLanguage == TextToSpeech.LANG_MISSING_DATA) || (ttsLanguage == TextToSpeech.LANG_NOT_SUPPORTED)) {
				Toast.makeText(this, "Voice Over: dialect problems", Toast.LENGTH_SHORT).show();
			} else {
				enableSpeech();
			}
		} else {
			Toast.makeText(this, "Voice Over: could not initialize", Toast.LENGTH_SHORT).show();
		}
	}

	/////////////////////////////////
	//
	// End of interface implementation
	//
	/////////////////////////////////
}
