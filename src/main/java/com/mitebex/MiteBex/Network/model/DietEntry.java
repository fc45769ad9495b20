/*
 * One titled diet entry whose JSON object diet is read into a map of string keys to string values.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class DietEntry implements java.io.Serializable{

    @SerializedName("diet")
    private HashMap<String, String> mDiet;

    @SerializedName("title")
    private String mTitle;

    /**
     * Returns the raw HashMap type, so callers lose the String generics.
     */
    public HashMap getDiet() {
        return mDiet;
    }

    public String getTitle() {
        return mTitle;
    }
}
