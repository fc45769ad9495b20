/*
 * Gson model for the user profile that getProfile returns. It holds the email, full name, package
 * id and two logged-in values, all kept as strings.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

public class Profile implements java.io.Serializable {

    @SerializedName("email")
    private String mEmail;
    @SerializedName("fullname")
    private String mFullname;
    /**
     * The two separate JSON keys, loggedIN and loggedINN, fill separate fields; getLoggedInAlt
     * returns the second one.
     */
    @SerializedName("loggedIN")
    private String mLoggedIN;
    @SerializedName("loggedINN")
    private String mLoggedINN;
    @SerializedName("packageID")
    private String mPackageID;

    public String getEmail() {

        return mEmail;
    }

    public String getFullname() {

        return mFullname;
    }

    public String getLoggedInAlt() {
        return mLoggedINN;
    }

    public String getPackageId() {
        return mPackageID;
    }

    @Override
    public String toString() {

        return "Profile{" +
                "mEmail='" + mEmail + '\'' +
                ", mFullname='" + mFullname + '\'' +
                ", mLoggedIN='" + mLoggedIN + '\'' +
                ", mLoggedINN='" + mLoggedINN + '\'' +
                ", mPackageID='" + mPackageID + '\'' +
                '}';
    }

}
