/*
 * Register result that adds a token and a result string to the inherited code and error fields.
 */
package com.mitebex.MiteBex.Network.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends BaseResponse {

     @SerializedName("token")
     String token;

     @SerializedName("result")
     String result;

     public String getToken () {
         return token;
     }

     public String getResult() {
         return result;
     }
}
