/*
 * Retrofit service with two form-encoded POSTs: login sends fields iphone, password and mac
 * (LoginActivity fills mac with ANDROID_ID), and loginVerification sends iphone alone.
 */
package com.lordano.zizaihua.base;

import com.lordano.zizaihua.bean.LoginBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {
    @FormUrlEncoded
    @POST("frontend.php/EmployeeLogin/login")
    Call<LoginBean> login(@Field("iphone") String iphone, @Field("password") String password,@Field("mac") String mac);
    @FormUrlEncoded
    @POST("frontend.php/EmployeeLogin/loginVerification")
    Call<LoginBean> loginVerification(@Field("iphone") String iphone);
}
