/*
 * Holds one wheel section as delivered by the get_wheel_data endpoint, with Gson mapping each
 * snake_case JSON key onto a string field through @SerializedName, while @Expose keeps each field
 * included when the Gson instance only handles exposed fields.
 */
package com.ixrimex.wheel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WheelModel {

    /**
     * All four values stay strings even where they hold ids or colours, so any parsing into
     * numbers or colours happens in the code that reads them.
     */
    @SerializedName("section_id")
    @Expose
    private String sectionId;
    @SerializedName("section_value")
    @Expose
    private String sectionValue;
    @SerializedName("section_color")
    @Expose
    private String sectionColor;
    @SerializedName("section_icon")
    @Expose
    private String sectionIcon;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionValue() {
        return sectionValue;
    }

    public void setSectionValue(String sectionValue) {
        this.sectionValue = sectionValue;
    }

    public String getSectionColor() {
        return sectionColor;
    }

    public void setSectionColor(String sectionColor) {
        this.sectionColor = sectionColor;
    }

    public String getSectionIcon() {
        return sectionIcon;
    }

    public void setSectionIcon(String sectionIcon) {
        this.sectionIcon = sectionIcon;
    }

}
