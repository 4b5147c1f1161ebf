/*
 * Gson data class for one box, holding its index and value as ints, with plain getters and
 * setters.
 */
package com.ixrimex.boxes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Box {

    @SerializedName("index")
    @Expose
    private int index;

    @SerializedName("value")
    @Expose
    private int value;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
