package cumergoexposuit

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import java.io.File
import java.util.Locale
import java.util.UUID

/** The device fields every request carries. */
object DeviceUtil {

    /** ANDROID_ID, or else a random id made once and kept. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) {
            return androidId
        }
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("device_id", it).apply()
        }
    }

    private fun simOperator(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator.orEmpty()

    /** The SIM's mobile country code, empty without a SIM. */
    @JvmStatic
    fun getMcc(context: Context): String = simOperator(context).take(3)

    @JvmStatic
    fun getMnc(context: Context): String = simOperator(context).drop(3)

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    /** The advertising id needs Play services, which this build has not: it stays empty. */
    @JvmStatic
    fun getGaid(context: Context): String = ""

    /** Seconds since the epoch. */
    @JvmStatic
    fun timestamp(): Long = System.currentTimeMillis() / 1000

    @JvmStatic
    fun isRooted(context: Context): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su").any { File(it).exists() }
}

object istatotea_2 {
    @JvmStatic
    fun cymelio(context: Context) = DeviceUtil.getDeviceId(context)

    @JvmStatic
    fun deregionesde(context: Context) = DeviceUtil.getGaid(context)

    @JvmStatic
    fun constitutacomiteturcausam(context: Context) = DeviceUtil.getMcc(context)

    @JvmStatic
    fun disserendietiamsia(context: Context) = DeviceUtil.getMnc(context)

    @JvmStatic
    fun fluminecomiteturpudori(context: Context) = DeviceUtil.getLanguage()

    @JvmStatic
    fun esttesteregiones() = DeviceUtil.timestamp()

    @JvmStatic
    fun concurrentanteinquit(context: Context) = DeviceUtil.isRooted(context)
}

/** The feedback chat's conversation id: one per device. */
object ConversationIdGenerator {
    fun cymelio(context: Context): String = DeviceUtil.getDeviceId(context)
}

/** The phone's brand, model and Android release. */
object constitutacomiteturcausam_2 {
    @JvmStatic
    fun dalvalia(): String = android.os.Build.BRAND

    @JvmStatic
    fun cognitioqueenimsevere(): String = android.os.Build.MODEL

    @JvmStatic
    fun quasicognitioquedefinitio(): String = android.os.Build.VERSION.RELEASE
}
