/*
 * Builds its views from a question it carries in its arguments. An answer tap first records the
 * result through EntitlementChecker and then asks the hosting QuestionsActivity, if any, whether
 * to only mark the choice or to reveal the correct answers. Flag taps write to the database before
 * flipping the in-memory question, and setFlagged keeps the question and the mark's alpha in step.
 * readAloud creates a TextToSpeech engine lazily and passes text through pendingSpeech until the
 * engine reports ready; onDestroy shuts the engine down.
 */
package questions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.questions.QuestionsActivity;

import java.util.List;
import java.util.Locale;

import database.EntitlementChecker;
import model.Answer;
import model.Question;

/**
 * One question with its answers. Tapping an answer stores whether it was right and shows it, marking
 * the correct ones; in a test the questions screen only takes the choice. The flag mark shows whether
 * the question is flagged, and tapping it while practising flags or unflags it; readAloud speaks the
 * question and its answers with the chosen accent and rate.
 */
public class QuestionFragment extends Fragment {

    /**
     * Key that newInstance stores the question under and onCreate reads it back from.
     */
    private static final String ARG_QUESTION = "question";

    /**
     * Read from the arguments in onCreate; setFlagged changes its flagged state in place.
     */
    private Question question;
    /**
     * Null until onCreateView runs, which is why setFlagged checks it before touching the view.
     */
    private View flagMark;
    private TextToSpeech textToSpeech;
    /**
     * Set only in the engine's init callback, and only when initialisation succeeded.
     */
    private boolean speechReady;
    /**
     * Holds the newest text only: a second readAloud before the engine is ready replaces the first
     * text, so only the latest is ever spoken; it is cleared once spoken.
     */
    private String pendingSpeech;

    public static QuestionFragment newInstance(Question question) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_QUESTION, question);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without newInstance, so the question
        // is never left null here.
        question = (Question) requireArguments().getSerializable(ARG_QUESTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ((TextView) view.findViewById(R.id.question_text)).setText(question.getText());
        flagMark = view.findViewById(R.id.question_flag);
        // Applies the stored flag before any tap, so the mark starts dimmed or full.
        setFlagged(question.isFlagged());
        // Flag tapping is wired only under QuestionsActivity; under any other host the mark only
        // displays the state.
        if (getActivity() instanceof QuestionsActivity) {
            flagMark.setOnClickListener(v -> {
                // The database write comes first and reads the old flag, so both lines compute the
                // same toggled value; swapping them would write the old state back.
                EntitlementChecker.getInstance(requireContext()).setQuestionFlagged(question.getId(), !question.isFlagged(), true);
                setFlagged(!question.isFlagged());
            });
        }

        LinearLayout answersView = view.findViewById(R.id.question_answers);
        for (Answer answer : question.getAnswers()) {
            TextView answerView = (TextView) inflater.inflate(R.layout.item_answer, answersView, false);
            answerView.setText(answer.getText());
            answerView.setOnClickListener(v -> {
                // The result is stored on every tap, in test mode too, before the activity is
                // asked anything.
                EntitlementChecker.getInstance(requireContext()).setAnswerCorrect(question.getId(), answer.isCorrect());
                // When onAnswered returns true, only the chosen answer is highlighted; for
                // example, tapping the second of three answers colours it as chosen and the other
                // two plain, so changing the choice repaints correctly.
                if (getActivity() instanceof QuestionsActivity
                        && ((QuestionsActivity) getActivity()).onAnswered(question.getId(), answer.isCorrect())) {
                    // Every child is repainted, which clears the highlight of an earlier choice.
                    for (int i = 0; i < answersView.getChildCount(); i++) {
                        answersView.getChildAt(i).setBackgroundColor(ContextCompat.getColor(requireContext(),
                                answersView.getChildAt(i) == answerView ? R.color.answer_chosen : R.color.answer_plain));
                    }
                } else {
                    // Also reached whenever the host is not a QuestionsActivity, so practice
                    // outside that screen always reveals the answers.
                    showAnswers(answersView, answerView);
                }
            });
            answersView.addView(answerView);
        }
        return view;
    }

    private void showAnswers(LinearLayout answersView, View chosen) {
        // Index i of the list matches child i of the layout because onCreateView adds the answer
        // views in list order.
        List<Answer> answers = question.getAnswers();
        for (int i = 0; i < answers.size(); i++) {
            View answerView = answersView.getChildAt(i);
            // Correct answers are always coloured, and a wrong answer only if it was the one
            // tapped; for answers A wrong, B correct, C wrong, tapping A colours A wrong and B
            // correct and leaves C unchanged.
            if (answers.get(i).isCorrect()) {
                answerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.answer_correct));
            } else if (answerView == chosen) {
                answerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.answer_wrong));
            }
        }
    }

    /**
     * Public so that a host can change the flag; it updates the model even before the view exists.
     */
    public void setFlagged(boolean flagged) {
        question.setFlagged(flagged);
        // Dimmed rather than hidden while unflagged, so that it can still be tapped.
        if (flagMark != null) flagMark.setAlpha(flagged ? 1F : 0.25F);
    }

    /** Speaks the question and its answers; the first call starts the engine and speaks once it is ready. */
    public void readAloud() {
        // For a question "Q?" with answers "Left" and "Right", this builds "Q?\nAnswer
        // 1.Left.Answer 2.Right.".
        StringBuilder builder = new StringBuilder(question.getText()).append('\n');
        List<Answer> answers = question.getAnswers();
        for (int i = 0; i < answers.size(); i++) {
            builder.append("Answer ").append(i + 1).append('.').append(answers.get(i).getText()).append('.');
        }
        pendingSpeech = builder.toString();

        // Only the first call creates the engine; initialisation finishes later in the callback,
        // which speaks the text stored just above.
        if (textToSpeech == null) {
            SharedPreferences prefs = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
            textToSpeech = new TextToSpeech(requireContext(), status -> {
                // A callback that arrives after onDestroy has nulled the field does nothing.
                if (status != TextToSpeech.SUCCESS || textToSpeech == null) return;
                // The rate defaults to 1.0 and the accent to GB, which gives the locale en_GB when
                // nothing was chosen.
                textToSpeech.setSpeechRate(prefs.getFloat("chosen_speech_rate", 1.0F));
                textToSpeech.setLanguage(new Locale("en", prefs.getString("chosen_accent", "GB")));
                speechReady = true;
                speakPending();
            });
        } else {
            // Once the engine exists, the text is spoken now if the engine is ready; otherwise it
            // waits in pendingSpeech for the init callback.
            speakPending();
        }
    }

    private void speakPending() {
        if (speechReady && pendingSpeech != null) {
            // QUEUE_FLUSH drops whatever is still being spoken, so a repeated call restarts the
            // reading rather than queuing it.
            textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null, null);
            pendingSpeech = null;
        }
    }

    @Override
    public void onDestroy() {
        if (textToSpeech != null) {
            // Nulling after shutdown makes a late init callback return early at its null check.
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }
}
