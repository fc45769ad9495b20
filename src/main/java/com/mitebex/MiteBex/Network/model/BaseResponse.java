/*
 * Result fields shared by the login and register responses; they are package-private so the
 * subclasses' toString can read them.
 */
package com.mitebex.MiteBex.Network.model;

public class BaseResponse {

     int code;

     String error;


     public String getError() {
          return error;
     }

}
