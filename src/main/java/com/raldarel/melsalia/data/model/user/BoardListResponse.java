/*
 * Reply listing boards as IdNameSelected entries, both as one flat "boards" array and grouped per
 * state under "state_data". Each group is a StateBoards holding its own "boards" array.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.raldarel.melsalia.data.myprofile.IdNameSelected;

import java.util.ArrayList;

public final class BoardListResponse {

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }

    /**
     * Unlike the Integer status in the other reply classes here, this status is a String, so a
     * numeric JSON value is read as its text form.
     */
    @SerializedName("status")
    private String status;

    public final String getStatus() {
        return this.status;
    }

    @SerializedName("boards")
    private ArrayList<IdNameSelected> boards;

    public final ArrayList<IdNameSelected> getBoards() {
        return this.boards;
    }

    public final void setBoards(ArrayList<IdNameSelected> arrayList) {
        this.boards = arrayList;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    /** Per state, the boards of that state; the school edit form keeps the last state's boards. */
    @SerializedName("state_data")
    private ArrayList<StateBoards> stateDatum = new ArrayList<>();

    /**
     * The list starts empty, so a reply without "state_data" gives an empty list rather than null.
     * An explicit JSON null still replaces it with null.
     */
    public final ArrayList<StateBoards> getStateDatum() {
        return this.stateDatum;
    }

    /**
     * Has no setter, so its boards are set only by deserialization. It is null when a state entry
     * has no "boards" key.
     */
    public static final class StateBoards {
        @SerializedName("boards")
        private ArrayList<IdNameSelected> boards;

        public final ArrayList<IdNameSelected> getBoards() {
            return this.boards;
        }
    }
}
