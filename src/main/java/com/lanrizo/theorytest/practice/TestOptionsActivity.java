/*
 * Reads the chosen topic ids from its intent, shows how many there are, and on Start passes them
 * to QuestionsActivity with start index 0, NUM_OF_QUESTIONS and the test-mode switch's state.
 */
package com.lanrizo.theorytest.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.questions.QuestionsActivity;

/**
 * Options for a test on the chosen topics: test mode or practice, then Start opens the questions.
 * Opened from the tutorial, it leaves the marker that makes the practice screen run the
 * tutorial's second part on return.
 */
public class TestOptionsActivity extends AppCompatActivity {

    static final String EXTRA_TAG_IDS = "tag_ids";
    static final String EXTRA_FROM_TUTORIAL = "launched_from_tutorial";
    /**
     * Passed as the question count to QuestionsActivity, which asks for at most this many.
     */
    static final int NUM_OF_QUESTIONS = 20;

    public static Intent newIntent(Context context, long[] tagIds, boolean launchedFromTutorial) {
        return new Intent(context, TestOptionsActivity.class)
                .putExtra(EXTRA_TAG_IDS, tagIds)
                .putExtra(EXTRA_FROM_TUTORIAL, launchedFromTutorial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_options);
        long[] tagIds = getIntent().getLongArrayExtra(EXTRA_TAG_IDS);

        // savedInstanceState is null only on the first creation, so recreating the screen does not
        // write the marker again; commit writes synchronously, unlike apply.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_FROM_TUTORIAL, false)) {
            getSharedPreferences("app_settings", MODE_PRIVATE).edit()
                    .putString("tutorial_mode", "practice_tutorial_second_part").commit();
        }

        TextView summary = findViewById(R.id.test_options_summary);
        // Precondition: the intent must carry the tag ids, or tagIds is null here. The count both
        // picks the plural form and fills the text.
        summary.setText(getResources().getQuantityString(R.plurals.test_options_topics, tagIds.length, tagIds.length));
        CompoundButton testMode = findViewById(R.id.test_mode_switch);
        // The switch is read when Start is pressed, so its state at that moment decides the mode.
        findViewById(R.id.test_options_start).setOnClickListener(v -> startActivity(
                QuestionsActivity.newIntent(this, tagIds, 0, NUM_OF_QUESTIONS, testMode.isChecked())));
    }
}
