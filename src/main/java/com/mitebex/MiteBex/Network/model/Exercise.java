/*
 * Gson model for one exercise with its image, lock state, message, tips, video link and list of
 * sets. It appears both in Category and in WorkoutDay lists. Like the other models it is
 * Serializable, and so are its sets.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Exercise implements java.io.Serializable {

    /**
     * Both ids are boxed Long values and stay null when their key is absent.
     */
    @SerializedName("catid")
    private Long mCatid;
    @SerializedName("id")
    private Long mId;
    @SerializedName("image")
    private String mImage;
    @SerializedName("locked")
    private Boolean mLocked;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("name")
    private String mName;
    @SerializedName("sets")
    private List<ExerciseSet> mSets;
    @SerializedName("tips")
    private String mTips;
    /**
     * The JSON key here is camel case, videoLink, unlike the lowercase keys of the other fields.
     */
    @SerializedName("videoLink")
    private String mVideoLink;

    public String getImage() {

        return mImage;
    }

    public Boolean getLocked() {

        return mLocked;
    }

    public String getMessage() {

        return mMessage;
    }

    public String getName() {

        return mName;
    }

    public List<ExerciseSet> getSets() {

        return mSets;
    }

    public String getTips() {

        return mTips;
    }

    public String getVideoLink() {

        return mVideoLink;
    }

    @Override
    public String toString() {

        // Prints every field, including both ids, and prints the sets list element by element
        // through each ExerciseSet's toString.
        return "Exercise{" +
                "mCatid=" + mCatid +
                ", mId=" + mId +
                ", mImage='" + mImage + '\'' +
                ", mLocked=" + mLocked +
                ", mMessage='" + mMessage + '\'' +
                ", mName='" + mName + '\'' +
                ", mSets=" + mSets +
                ", mTips='" + mTips + '\'' +
                ", mVideoLink='" + mVideoLink + '\'' +
                '}';
    }

}
