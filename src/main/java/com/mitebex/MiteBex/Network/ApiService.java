/*
 * Retrofit builds the implementation of this interface, turning each method into an HTTP call
 * whose form fields or query come from the annotated parameters. The Authorization and
 * content-type headers are added by ApiClient's interceptor rather than per method. Gson parses
 * each response into the model classes.
 */
package com.mitebex.MiteBex.Network;

import com.mitebex.MiteBex.Network.model.BaseResponse;
import com.mitebex.MiteBex.Network.model.Category;
import com.mitebex.MiteBex.Network.model.Diet;
import com.mitebex.MiteBex.Network.model.LoginResponse;
import com.mitebex.MiteBex.Network.model.Profile;
import com.mitebex.MiteBex.Network.model.RegisterResponse;
import com.mitebex.MiteBex.Network.model.Workout;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the backend. Each call returns a Single from the RxJava 2 package, built
 * by the call adapter that ApiClient registers. Paths start with "/", so they resolve against the
 * host root and not against any path in the base URL.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/api/v1/register")
    Single<RegisterResponse> register(@Field("fullname") String fullname,
                                 @Field("email") String email,
                                 @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/v1/login")
    Single<LoginResponse> login(@Field("username") String username,
                           @Field("password") String password);

    /**
     * Sends email, new password and code as form fields; its name differs from resetPassword below
     * only in letter case.
     */
    @FormUrlEncoded
    @POST("/api/v1/resetPassword")
    Single<BaseResponse> resetPAssword(@Field("email") String email,
                                  @Field("newPassword") String newPassword,
                                  @Field("code") String code);

    /**
     * Posts to the same path as askReset, but under the field name username rather than email.
     */
    @FormUrlEncoded
    @POST("/api/v1/askreset")
    Single<BaseResponse> resetPassword(@Field("username") String username);


    @FormUrlEncoded
    @POST("/api/v1/updatePassword")
    Single<BaseResponse> updatePassword(@Field("currentpassword") String currentPassword,
                                   @Field("password") String newPassword);

    @GET("/api/v1/profile")
    Single<Profile> getProfile();

    /**
     * Same path as getProfile but sent as a POST, carrying only the new full name.
     */
    @FormUrlEncoded
    @POST("/api/v1/profile")
    Single<BaseResponse> changeProfileName(@Field("fullname") String fullname);

    @GET("/api/v1/categories")
    Single<List<Category>> getCategories();

    @GET("/api/v1/diets")
    Single<List<Diet>> getDiets();

    @GET("/api/v1/workout")
    Single<List<Workout>> getWorkout();

    /**
     * The argument, named product, is sent under the form field receipt.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/subscribe/google")
    Single<BaseResponse> notifyServer(@Field("receipt") String product);


    /**
     * Resolved against the base URL's host root, with the id sent as the video_id query parameter.
     */
    @GET("/get_video_info")
    Single<String> getDash(@Query("video_id") String id);

    @FormUrlEncoded
    @POST("/api/v1/askreset")
    Single<BaseResponse> askReset(@Field("email") String email);

}
