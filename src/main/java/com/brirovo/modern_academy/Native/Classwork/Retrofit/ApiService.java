/*
 * Declares a Retrofit call that posts one classwork file as the raw request body to
 * post_classwork/{uid}/{student_nid}, with the login and cwa_nid sent as query parameters and the
 * reply read as ResponseStatus.
 */
package com.brirovo.modern_academy.Native.Classwork.Retrofit;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @POST("post_classwork/{uid}/{student_nid}")
    Call<ResponseStatus> uploadMultiFile(
            @Path("uid") String uid,
            @Path("student_nid") String student_nid,
            @Query("username") String username,
            @Query("password") String password,
            @Query("cwa_nid") String cwa_nid,
            @Body RequestBody file
    );
}
