/*
 * Checks that `requireData` returns the data for codes 0, 7 and 8 and throws
 * `ResponseErrorException` carrying the code and message for any other code.
 */
package com.alvaza.editor.maker.http

import com.alvaza.editor.maker.http.exception.ResponseErrorException
import com.alvaza.editor.maker.util.requireData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class HttpResultTest {
    @Test
    fun errorsZeroSevenAndEightAreSuccessAnyOtherRaisesResponseErrorException() {
        for (code in listOf(0, 7, 8)) {
            assertEquals("data", HttpResult("data", "", code).requireData())
        }
        // 20014 is just one code outside the three; `state()` and `error()` must return the code
        // and message passed in.
        val error = assertThrows(ResponseErrorException::class.java) { HttpResult("data", "token expired", 20014).requireData() }
        assertEquals(20014, error.state())
        assertEquals("token expired", error.error())
    }
}
