/*
 * Builds one shared OkHttp client and the Retrofit `FileServices` API on top of it, and reports
 * which package installed the app. `fileServices` is created eagerly when the object first loads,
 * so the lazy `client` is built at that moment too. The timeouts are given in seconds. Full
 * request and response bodies are logged only when the app's debuggable flag is set. `installer()`
 * does not depend on the network setup.
 */
package com.alvaza.editor.maker.http

import android.content.pm.ApplicationInfo
import android.os.Build
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.app.BaseConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import solneria.FileServices

object FileServiceProvider {

    /**
     * These are read only once, when `client` is built, so assigning them after the object has
     * loaded changes nothing.
     */
    private var connectTimeout = 10L
    private var readTimeout = 30L
    private var writeTimeout = 30L

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    if (BaseApplication.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                        HttpLoggingInterceptor.Level.BODY
                    else
                        HttpLoggingInterceptor.Level.NONE
                )
            )
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .build()
    }

    val fileServices: FileServices =
        Retrofit.Builder()
            .baseUrl(BaseConfig.istatotea())
            .addConverterFactory(BaseConfig.converterFactory())
            .client(client)
            .build()
            .create(FileServices::class.java)

    private var cachedInstaller: String = ""

    /**
     * Returns `cachedInstaller` when it is non-blank. Otherwise it looks up the installer package
     * of this app and returns an empty string if there is none or if any lookup throws.
     */
    fun installer(): String {
        if (cachedInstaller.isNotBlank()) return cachedInstaller
        return runCatching {
            val context = BaseApplication.appContext
            val packageName = context.packageName
            val packageManager = context.packageManager
            @Suppress("DEPRECATION")
            var installerPkg = packageManager.getInstallerPackageName(packageName)
            // On Android 11+ the install source info replaces the legacy installer lookup
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // This overwrites the legacy result even when `installingPackageName` is null, so
                // on these versions a null here gives an empty string.
                installerPkg = packageManager.getInstallSourceInfo(packageName).installingPackageName
            }
            if (installerPkg.isNullOrBlank()) "" else installerPkg
        }.getOrElse { "" }
    }

}
