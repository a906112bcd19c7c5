/*
 * Creates a Retrofit implementation of solneria.cognitioqueenimsevere_2 with Gson conversion and
 * the same base URL as AiArtClient. Its client has no interceptor.
 */
package com.alvaza.editor.maker.http

import com.bribeza.base.app.BaseConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FileClient {
    private var connectTimeout = 10L
    private var readTimeout = 30L
    private var writeTimeout = 30L
    /**
     * Must stay below the timeout fields and above service, because object properties initialise
     * in order and the client reads the timeouts when it is built.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .writeTimeout(writeTimeout, TimeUnit.SECONDS)
        .build()

    val service: solneria.cognitioqueenimsevere_2 =
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BaseConfig.istatotea())
            .client(okHttpClient)
            .build()
            .create(solneria.cognitioqueenimsevere_2::class.java)
}
