/*
 * Gson reply holding the list of boxes and the number of boxes left today, both read through
 * getters.
 */
package com.ixrimex.boxes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxesModel {

    @SerializedName("boxes")
    @Expose
    private List<Box> boxes;

    @SerializedName("boxes_rem_today")
    @Expose
    private Integer boxesRemToday;

    public List<Box> getBoxes() {
        return boxes;
    }

    public Integer getBoxesRemToday() {
        return boxesRemToday;
    }
}
