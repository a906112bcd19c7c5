/*
 * Creates a Retrofit implementation of solneria.dalvalia_2 once, when the object is first used. It
 * uses Gson for conversion and takes its base URL from BaseConfig.istatotea(). Every call goes
 * through AiArtInterceptor and retries on connection failure.
 */
package com.alvaza.editor.maker.http

import com.alvaza.editor.maker.http.interceptor.AiArtInterceptor
import com.bribeza.base.app.BaseConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AiArtClient {
    private var connectTimeout = 10L
    private var readTimeout = 30L
    private var writeTimeout = 30L

    /**
     * Reads the timeout fields only here, and this runs once while service is initialised, so
     * changing the fields afterwards does not affect the built service. Example: 10 s to connect,
     * 30 s each for read and write.
     */
    private fun okHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(AiArtInterceptor())
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .build()
    }

    val service: solneria.dalvalia_2 =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BaseConfig.istatotea())
            .client(okHttpClient())
            .build()
            .create(solneria.dalvalia_2::class.java)
}
