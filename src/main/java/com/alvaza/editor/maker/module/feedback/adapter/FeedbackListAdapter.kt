/*
 * Shows feedback messages in a ListAdapter that diffs by messageId. It picks one of four row
 * layouts from the sender and from whether an image is present. One Holder class wraps whichever
 * binding was inflated, and onBindViewHolder dispatches on that binding's class. The type chosen
 * in getItemViewType, the layout inflated and the bind branch must therefore stay in step. Image
 * and resend taps go to callbacks set beforehand; taps before they are set do nothing.
 */
package com.alvaza.editor.maker.module.feedback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.feedback.bean.FeedbackMessage
import com.bumptech.glide.Glide
import elnerel.ItemFeedbackServerMessageBinding
import elnerel.ItemFeedbackServerPhotoBinding
import elnerel.ItemFeedbackUserMessageBinding
import elnerel.ItemFeedbackUserPhotoBinding

/**
 * The feedback chat: the assistant's messages on one side, the user's on the other, each as text
 * or picture. A user message shows a spinner while sending (state 0) and a resend button when
 * sending failed (state 2).
 */
class FeedbackListAdapter : ListAdapter<FeedbackMessage, RecyclerView.ViewHolder>(DIFF) {
    private var onImageClick: ((String) -> Unit)? = null
    private var onMessageClick: ((FeedbackMessage) -> Unit)? = null

    fun setOnImageClick(listener: (String) -> Unit) {
        onImageClick = listener
    }

    /** Told when the resend button of a failed message is tapped. */
    fun setOnMessageClick(listener: (FeedbackMessage) -> Unit) {
        onMessageClick = listener
    }

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        // A whitespace-only image counts as no picture. Only messageType "assistant" is the server
        // side, and any other value is the user. An assistant message with an image is
        // SERVER_PHOTO (1), while a message of any other type with a blank image is USER_TEXT (2).
        val photo = message.image.isNotBlank()
        return if (message.messageType == "assistant") {
            if (photo) SERVER_PHOTO else SERVER_TEXT
        } else {
            if (photo) USER_PHOTO else USER_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Must match getItemViewType: the else branch takes USER_TEXT and any unknown type.
        val binding = when (viewType) {
            SERVER_TEXT -> ItemFeedbackServerMessageBinding.inflate(inflater, parent, false)
            SERVER_PHOTO -> ItemFeedbackServerPhotoBinding.inflate(inflater, parent, false)
            USER_PHOTO -> ItemFeedbackUserPhotoBinding.inflate(inflater, parent, false)
            else -> ItemFeedbackUserMessageBinding.inflate(inflater, parent, false)
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        // The cast holds because onCreateViewHolder only creates Holder.
        when (val binding = (holder as Holder).binding) {
            is ItemFeedbackServerMessageBinding -> binding.tvMessage.text = message.text
            is ItemFeedbackServerPhotoBinding -> bindPhoto(binding.ivPhoto, message.image)
            is ItemFeedbackUserMessageBinding -> {
                binding.tvMessage.text = message.text
                bindState(binding.loadingBar, binding.resendButton, message)
            }
            is ItemFeedbackUserPhotoBinding -> {
                bindPhoto(binding.ivPhoto, message.image)
                bindState(binding.loadingBar, binding.resendButton, message)
            }
        }
    }

    private fun bindPhoto(view: android.widget.ImageView, image: String) {
        Glide.with(view).load(image).into(view)
        // Reports the image string, not the message.
        view.setOnClickListener { onImageClick?.invoke(image) }
    }

    private fun bindState(loading: View, resend: View, message: FeedbackMessage) {
        // A state other than 0 or 2, such as 1, hides both the spinner and the resend button.
        loading.visibility = if (message.state == 0) View.VISIBLE else View.GONE
        resend.visibility = if (message.state == 2) View.VISIBLE else View.GONE
        // Set on every bind, visible or not, so the listener always refers to the message now
        // bound to this row.
        resend.setOnClickListener { onMessageClick?.invoke(message) }
    }

    private class Holder(val binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val SERVER_TEXT = 0
        private const val SERVER_PHOTO = 1
        private const val USER_TEXT = 2
        private const val USER_PHOTO = 3

        private val DIFF = object : DiffUtil.ItemCallback<FeedbackMessage>() {
            override fun areItemsTheSame(oldItem: FeedbackMessage, newItem: FeedbackMessage) =
                oldItem.messageId == newItem.messageId

            // Equality over the whole message means that a state change under the same messageId,
            // such as 0 to 2, redraws that row in place.
            override fun areContentsTheSame(oldItem: FeedbackMessage, newItem: FeedbackMessage) =
                oldItem == newItem
        }
    }
}
