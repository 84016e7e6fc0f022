/*
 * Holds one question's id, text and answers, plus a flag that is the only field able to change
 * after construction. The answer list given to the constructor is kept and returned as the same
 * reference, so any change to it is seen by every holder of the question.
 */
package model;

import java.io.Serializable;
import java.util.List;

/** A question with its answers; Serializable so it can travel in a fragment's arguments. */
public class Question implements Serializable {
    private final long id;
    private final String text;
    private boolean flagged;
    private final List<Answer> answers;

    public Question(long id, String text, boolean flagged, List<Answer> answers) {
        this.id = id;
        this.text = text;
        this.flagged = flagged;
        this.answers = answers;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
