/*
 * Gson model for one diet plan: flags for its coming-soon and locked state, text fields, and a
 * plan split into weeks.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Diet implements java.io.Serializable {

    /**
     * Boolean rather than boolean, so a missing key leaves null, and callers must check it before
     * unboxing.
     */
    @SerializedName("comingsoon")
    private Boolean mComingSoon;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("image")
    private String mImage;
    @SerializedName("locked")
    private Boolean mLocked;
    @SerializedName("name")
    private String mName;

    public List<List<DietEntry>>  getWeeks() {
        return mWeeks;
    }

    /**
     * The outer list holds the weeks and each inner list holds that week's DietEntry items, so
     * getWeeks().get(0).get(1) is the second entry of week one.
     */
    @SerializedName("weeks")
    private List<List<DietEntry>>  mWeeks;

    public Boolean getComingSoon() {

        return mComingSoon;
    }

    public String getDescription() {

        return mDescription;
    }

    public String getImage() {

        return mImage;
    }

    public Boolean getLocked() {

        return mLocked;
    }

    public String getName() {

        return mName;
    }

}
