/*
 * Toolbar screen that shows one page in a WebView, taking the title, URL and back-navigation
 * switch from extras written by open. onCreate installs the clients through WebViewHelper.setup
 * and then loads the URL. The WebViewClient keeps web pages inside the WebView and hands store
 * links and other schemes to outside apps.
 */
package com.alvaza.editor.maker.base.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import estdeomnia.ActivityBrowserToolbarBinding

class BrowserToolbarActivity : ToolbarActivity() {

    companion object {
        fun open(activity: Activity, title: String, url: String, canGoBack: Boolean = false) {
            // Any failure to start the activity, such as ActivityNotFoundException, is only
            // printed, so callers never see an error.
            runCatching {
                activity.startActivity(Intent(activity, BrowserToolbarActivity::class.java).apply {
                    putExtra("browser_title", title)
                    putExtra("browser_url", url)
                    putExtra("web_view_can_back", canGoBack)
                })
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private lateinit var binding: ActivityBrowserToolbarBinding
    /**
     * Extras are read on first access. A missing title or URL becomes an empty string, and a
     * missing switch becomes false.
     */
    private val websiteTitle: String by lazy { intent.getStringExtra("browser_title").orEmpty() }
    private val websiteUrl: String by lazy { intent.getStringExtra("browser_url").orEmpty() }

    private val webViewCanGoBack: Boolean by lazy { intent.getBooleanExtra("web_view_can_back", false) }

    private fun loadUrl() {
        // An empty URL leaves the WebView blank.
        if (websiteUrl.isEmpty()) {
            return
        }
        binding.webView.loadUrl(websiteUrl)
    }

    private fun setupWebView() {
        setTitle(websiteTitle)
        WebViewHelper.setup(binding.webView, object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request!!.url.toString()
                try {
                    if (url.startsWith("market:") ||
                        url.startsWith("https://play.google.com/store/") ||
                        url.startsWith("http://play.google.com/store/")
                    ) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    } else if (url.startsWith("http://") ||
                        url.startsWith("https://")
                    ) {
                    } else {
                        // The URL is set as the intent's data before it is resolved. Any exception
                        // thrown in this block also consumes the URL.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        // Other schemes are launched only when the resolved activity is exported;
                        // otherwise they are dropped. True is returned in both cases, so the
                        // WebView never tries to load them.
                        if (intent.resolveActivityInfo(packageManager, 0)?.exported == true) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        return true
                    }
                } catch (ignored: Throwable) {
                    return true
                }
                // Only http and https URLs outside the store prefixes reach this line, and the
                // default lets the WebView load them itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }, ProgressChromeClient())
    }


    override fun onBackPressed() {
        // Back moves through page history only when the opener passed canGoBack as true; otherwise
        // back closes the screen even when there is history.
        if (webViewCanGoBack && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The clients are installed before the first load so that its navigation and progress go
        // through them.
        setupWebView()
        loadUrl()
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // At 100 the bar is hidden rather than filled; a value of 40, for example, sets the
            // progress to 40.
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.progress = newProgress
            }
        }

    }
}
