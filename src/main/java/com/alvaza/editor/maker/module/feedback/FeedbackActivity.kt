/*
 * Runs a chat-style feedback screen where the user sends text, picks images or taps a suggested
 * topic, and each action is passed to FeedbackViewModel. The ViewModel's message and topic streams
 * are collected only while the screen is started; every new message list is shown and the list
 * scrolls to its last item. An optional "source" extra from the launching intent drives
 * StatisticsReporter calls, with -1 sent when the screen is created and the topic's position sent
 * when a topic is tapped.
 */
package com.alvaza.editor.maker.module.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alvaza.editor.maker.ArtApplication
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.module.feedback.adapter.FeedbackListAdapter
import com.alvaza.editor.maker.module.feedback.adapter.FeedbackTopicAdapter
import com.alvaza.editor.maker.module.feedback.viewmodel.FeedbackViewModel
import com.alvaza.editor.maker.util.UriPathResolver
import com.alvaza.editor.maker.util.dpToPx
import com.alvaza.editor.maker.view.SpaceItemDecoration
import com.alvaza.editor.maker.view.dialog.PhotoDialog
import dortara.StatisticsReporter
import kotlinx.coroutines.launch
import melravik.setClickFeedback
import elnerel.ActivityFeedbackBinding

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {
    /**
     * Short aliases for binding views, used by the UI setup below.
     */
    private val ActivityFeedbackBinding.back get() = backButton
    private val ActivityFeedbackBinding.input get() = messageInput
    private val ActivityFeedbackBinding.sendBtn get() = sendButton
    private val ActivityFeedbackBinding.pickBtn get() = pictureButton

    companion object {
        /**
         * With the default empty source, neither statistics call in this class fires, because both
         * need a non-blank source.
         */
        fun startActivity(context: Context, source: String = "") {
            val intent = Intent(context, FeedbackActivity::class.java).apply {
                putExtra("source", source)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Null when the activity was started without the "source" extra.
     */
    private val source by lazy {
        intent.getStringExtra("source")
    }

    private val viewModel: FeedbackViewModel by viewModels()

    private val adapter by lazy { FeedbackListAdapter() }
    private val topicAdapter by lazy { FeedbackTopicAdapter() }

    private val pickImageLauncher = registerForActivityResult(PickImageContract()) { uri ->
        if (uri == null) {
            return@registerForActivityResult
        }
        lifecycleScope.launch {
            val path = UriPathResolver.getPath(this@FeedbackActivity, uri)
            // If the Uri cannot be resolved to a path, the picked image is dropped without any
            // message.
            if (!path.isNullOrBlank()) {
                viewModel.postImageMessage(path)
            }
        }
    }

    override fun inflateBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts from a fresh
            // collect when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages.collect { messages ->
                    adapter.submitList(messages) {
                        // Runs after the list diff is committed, so itemCount already includes the
                        // new messages.
                        binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.topics.collect { topics ->
                    topicAdapter.setTopics(topics)
                }
            }
        }

        // Called after both collectors are launched, so the fetched data is shown by them.
        viewModel.fetchFeedbackMessages()
    }

    override fun initUI() {
        binding.back.setClickFeedback(true)

        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(0, 14.dpToPx())
        )
        binding.recyclerView.adapter = adapter

        binding.topicRecyclerView.addItemDecoration(
            SpaceItemDecoration(10.dpToPx(), 0)
        )
        binding.topicRecyclerView.adapter = topicAdapter

        binding.sendBtn.setOnClickListener {
            val text = binding.input.text?.toString()
            if (!text.isNullOrBlank()) {
                lifecycleScope.launch {
                    // The text was already captured, so clearing the field first does not lose it.
                    binding.input.setText("")
                    viewModel.postTextMessage(text)
                    // Uses the adapter's current count; the collector in initData scrolls again
                    // once the updated list is submitted.
                    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
        binding.pickBtn.setOnClickListener {
            pickImageLauncher.launch(Unit)
        }
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        adapter.setOnImageClick { path ->
            PhotoDialog.newInstance(path).show(supportFragmentManager, null)
        }

        // Tapping a message asks the ViewModel to send that message again.
        adapter.setOnMessageClick { msg ->
            viewModel.resendMessage(msg)
        }

        topicAdapter.setOnItemClickListener { pos, topic ->
            lifecycleScope.launch {
                if (!source.isNullOrBlank()) {
                    // orEmpty is needed because the lazily delegated source cannot be smart-cast
                    // to non-null.
                    StatisticsReporter.report(pos, source.orEmpty())
                }
                viewModel.postTextMessage(topic.title)
                binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!source.isNullOrBlank()) {
            StatisticsReporter.report(-1, source.orEmpty())
        }
    }

    /**
     * Takes no input and yields the Uri of the content the user picked, or null.
     */
    inner class PickImageContract : ActivityResultContract<Unit, Uri?>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            // Called each time the picker intent is built, before the picker opens.
            ArtApplication.setEnabled(false)
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): Uri? {
            return intent?.data
        }
    }
}
