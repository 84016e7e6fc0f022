/*
 * Loads the questions once in onCreate, shows them in a pager built in code, and gathers test
 * answers through onAnswered, which the pages call. Answers are keyed by question id, so comparing
 * the number of distinct answered ids with the number of questions tells when a test is complete.
 * The result is stored at that moment only, and the score dialog's button finishes the screen.
 */
package com.lanrizo.theorytest.questions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.CustomViewPager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import database.EntitlementChecker;
import model.Question;
import questions.QuestionFragment;

/**
 * The questions of the given topics (tag ids), from the start index, at most the given number,
 * one page each. Tag ids that name no topic select nothing. In test mode the latest choice per
 * question counts, and once every question has one the score is shown and stored. The choices,
 * and with them a shown score, are kept when the screen is recreated.
 */
public class QuestionsActivity extends AppCompatActivity {

    static final String EXTRA_TAG_IDS = "tag_ids";
    static final String EXTRA_START = "start_index";
    static final String EXTRA_COUNT = "num_of_questions";
    static final String EXTRA_TEST_MODE = "test_mode";
    private static final String STATE_TEST_ANSWERS = "test_answers";

    private List<Question> questions;
    private boolean testMode;
    /**
     * Question id to whether its latest answer was correct; a HashMap so it can go into the Bundle
     * as a Serializable.
     */
    private HashMap<Long, Boolean> testAnswers = new HashMap<>();

    public static Intent newIntent(Context context, long[] tagIds, int startIndex, int numOfQuestions, boolean testMode) {
        return new Intent(context, QuestionsActivity.class)
                .putExtra(EXTRA_TAG_IDS, tagIds)
                .putExtra(EXTRA_START, startIndex)
                .putExtra(EXTRA_COUNT, numOfQuestions)
                .putExtra(EXTRA_TEST_MODE, testMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        long[] tagIds = intent.getLongArrayExtra(EXTRA_TAG_IDS);
        testMode = intent.getBooleanExtra(EXTRA_TEST_MODE, false);
        setTitle(testMode ? R.string.questions_test_title : R.string.questions_practice_title);
        // Written on every creation, including recreation.
        getSharedPreferences("app_settings", MODE_PRIVATE).edit().putBoolean("test_was_opened", true).apply();

        // One "?" per tag id, with the ids bound as strings: ids {4, 9} give "topic_id IN (?,?)"
        // with args ["4", "9"], and start 0 with count 20 gives the limit string "0,20".
        String[] args = new String[tagIds.length];
        for (int i = 0; i < tagIds.length; i++) args[i] = String.valueOf(tagIds[i]);
        String limit = intent.getIntExtra(EXTRA_START, 0) + "," + intent.getIntExtra(EXTRA_COUNT, 0);
        questions = EntitlementChecker.getInstance(this)
                .getQuestions("topic_id IN (" + TextUtils.join(",", Collections.nCopies(args.length, "?")) + ")", args, "_id", limit);

        CustomViewPager pager = new CustomViewPager(this);
        // Pages are added into the pager by its id, and a fixed id lets restored pages find their
        // container after recreation.
        pager.setId(R.id.questions_pager);
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return questions.size();
            }

            @Override
            public Fragment getItem(int position) {
                return QuestionFragment.newInstance(questions.get(position));
            }
        });
        if (savedInstanceState != null) {
            testAnswers = (HashMap<Long, Boolean>) savedInstanceState.getSerializable(STATE_TEST_ANSWERS);
            // The dialog does not survive recreation, so it is shown again when every question was
            // answered; the result is not stored again, as addTestResult runs only in onAnswered.
            // The isEmpty check keeps an empty question list from showing a score.
            if (!testAnswers.isEmpty() && testAnswers.size() == questions.size()) showScore();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_TEST_ANSWERS, testAnswers);
    }

    /** Takes an answer given on a page; true in test mode, where the page does not mark it. */
    public boolean onAnswered(long questionId, boolean correct) {
        // In practice mode the page marks the answer itself.
        if (!testMode) return false;
        // Checked before the put: with 20 questions, the 20th distinct answer makes the size 20,
        // so the result is stored and the score shown; a later changed answer keeps the size at
        // 20, so nothing is stored or shown again.
        boolean alreadyScored = testAnswers.size() == questions.size();
        testAnswers.put(questionId, correct);
        if (!alreadyScored && testAnswers.size() == questions.size()) {
            // Counts the true values, for example 15 correct out of 20.
            EntitlementChecker.getInstance(this).addTestResult(Collections.frequency(testAnswers.values(), true), questions.size());
            showScore();
        }
        return true;
    }

    private void showScore() {
        int score = Collections.frequency(testAnswers.values(), true);
        // Not cancelable, so the only way out is OK, which finishes the screen.
        new AlertDialog.Builder(this)
                .setTitle(R.string.questions_test_title)
                .setMessage(getString(R.string.questions_test_score, score, questions.size()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }
}
