/*
 * Login result that adds a name and a token to the inherited code and error, all filled by Gson
 * from one JSON object.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    @SerializedName("name")
    private String mName;
    @SerializedName("token")
    private String mToken;

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        // Reads error and code directly, which works because BaseResponse leaves them
        // package-private in this same package.
        return "LoginResponse{" +
                "mName='" + mName + '\'' +
                ", mToken='" + mToken + '\'' +
                ", error='" + error + '\'' +
                ", code=" + code +
                '}';
    }
}
