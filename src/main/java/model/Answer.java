/*
 * Holds one answer option's text and whether it is the correct choice, serializable along with its
 * question.
 */
package model;

import java.io.Serializable;

public class Answer implements Serializable {
    private final String text;
    private final boolean correct;

    public Answer(String text, boolean correct) {
        this.text = text;
        this.correct = correct;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
