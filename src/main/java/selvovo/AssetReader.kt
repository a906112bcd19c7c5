/*
 * Reads a text asset line by line into one string. readLine drops line endings, so lines are
 * joined with nothing between them. Any error is printed and the result is an empty string. Both
 * streams are closed in finally on either path.
 */
package selvovo

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Reads an asset file into a string without line breaks; returns an empty string on failure.
 */
fun readAsset(
    context: Context,
    jsonFile: String,
): String {
    var inputStream: InputStream? = null
    var bufferedReader: BufferedReader? = null
    try {
        val stringBuilder = StringBuilder()
        inputStream = context.assets.open(jsonFile)
        bufferedReader = BufferedReader(InputStreamReader(inputStream))
        var str: String?
        while (bufferedReader.readLine().also { str = it } != null) {
            stringBuilder.append(str)
        }
        return stringBuilder.toString()
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
    } finally {
        try {
            inputStream?.close()
            bufferedReader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // Reached only after an exception, since the try block returns on success.
    return ""
}
