/*
 * One question string with a selection flag, read from JSON by Gson and toggled through
 * setSelected.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

public final class QuestionItem {

    @SerializedName("question")
    private String question;

    /**
     * A primitive boolean, so a missing "selected" key reads as false.
     */
    @SerializedName("selected")
    private boolean selected;

    public final String getQuestion() {
        return this.question;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setQuestion(String str) {
        this.question = str;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
