/*
 * Reads android.os.Build constants, which are fixed for the device build;
 * quasicognitioquedefinitio returns the release string, such as "14", not the SDK level.
 */
package cumergoexposuit;

import android.os.Build;

/**
 * The phone's brand, model and Android version.
 */
public class constitutacomiteturcausam_2 {
    public static String dalvalia() {
        return Build.BRAND;
    }

    public static String cognitioqueenimsevere() {
        return Build.MODEL;
    }

    public static String quasicognitioquedefinitio() {
        return Build.VERSION.RELEASE;
    }
}
