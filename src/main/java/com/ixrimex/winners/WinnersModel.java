/*
 * Carries one winner row that Gson fills from the JSON keys winner_name and user_id, read back
 * through two getters.
 */
package com.ixrimex.winners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WinnersModel {

    @SerializedName("winner_name")
    @Expose
    private String winnerName;

    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getWinnerName() {
        return winnerName;
    }

    public String getUserId() {
        return userId;
    }
}
