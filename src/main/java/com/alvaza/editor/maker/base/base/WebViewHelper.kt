/*
 * Turns on JavaScript and DOM storage in the WebView's settings, then attaches both given clients.
 * Each assignment replaces any client that was set on that view earlier.
 */
package com.alvaza.editor.maker.base.base

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/** Prepares the in-app browser: scripts and page storage on, the screen's clients attached. */
object WebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    fun setup(webView: WebView, client: WebViewClient, chromeClient: WebChromeClient) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = client
        webView.webChromeClient = chromeClient
    }
}
