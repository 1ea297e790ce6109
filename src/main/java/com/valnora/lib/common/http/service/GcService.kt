/*
 * Declares the HTTP calls as a Retrofit interface whose methods each return an unexecuted Call.
 * Relative paths such as hello and set resolve under the base URL, while paths that start with a
 * slash replace the base URL's path. Path arguments fill the braced segments, and upload's type
 * argument becomes a query parameter.
 */
package com.valnora.lib.common.http.service

import com.valnora.lib.common.http.entity.VersionLog
import com.valnora.lib.common.http.entity.VersionsResp

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GcService {
    @GET("hello")
    fun hello(): Call<ResponseBody>

    @POST("set")
    fun getConfig(@Body body: RequestBody): Call<ResponseBody>

    @GET("/download/thingoo/{path}/{logVersion}")
    fun logVersions(@Path("path") url: String,
                    @Path("logVersion") logVersion: String): Call<VersionLog>

    @GET("/download/thingoo/{path}/versions")
    fun versions(@Path("path") url: String): Call<VersionsResp>

    @POST("/upload")
    fun upload(@Query("type") param: String,
               @Body body: RequestBody): Call<ResponseBody>
}
