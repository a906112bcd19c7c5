/*
 * Builds the starting list: one unbound, logged-out entry each for Google and Facebook.
 */
@file:JvmName("AccountLoginInfoKt")

package com.alvaza.editor.maker.module.login.bean.response

fun getAccountLoginList():List<AccountLoginInfo>{
    return arrayListOf(
        AccountLoginInfo("Google"),
        AccountLoginInfo("Facebook")
    )
}
