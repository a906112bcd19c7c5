/*
 * comiteturenimipsum_2 describes each Settings row, and istatotea_2, a RecyclerView adapter, binds
 * a list of them. A full bind sets every view from the row and hides the unread badge. A bind with
 * payloads changes only the switch or the badge, so an update sent with
 * notifyItemChanged(position, payload) leaves the rest of the row alone. Taps on a row go to the
 * listener given to causamnuncquis, together with the row's position at tap time.
 */
package com.alvaza.editor.maker.module.mine.setting

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.feedback.bean.FeedbackUnreadResponse
import elnerel.ItemSettingBinding

/**
 * One row of Settings: a title and icon, an optional badge icon of the given size, the remove
 * watermark switch, a text on the right and an arrow.
 */
class comiteturenimipsum_2(
    val title: Int,
    val icon: Int,
    val subIcon: Int = 0,
    val subIconSize: Size? = null,
    val isShowSwitch: Boolean = false,
    val rightText: String? = null,
    val isShowRightArrow: Boolean = false,
) {
    /** The title's string resource, by which Settings routes a click. */
    fun quasicognitioquedefinitio(): Int = title
}

/**
 * The rows of Settings. A Boolean payload sets the switch, a FeedbackUnreadResponse payload the
 * unread badge.
 */
class istatotea_2(private val items: List<comiteturenimipsum_2>) :
    RecyclerView.Adapter<istatotea_2.Holder>() {

    /** Told which row was tapped. */
    fun interface cognitioqueenimsevere_2 {
        /**
         * index is the holder's binding adapter position when the tap happens. It can be
         * RecyclerView.NO_POSITION (-1) while the row is being removed or the list is being laid
         * out again.
         */
        fun dalvalia(itemBean: comiteturenimipsum_2, index: Int)
    }

    /**
     * Null until causamnuncquis is called; taps before that do nothing.
     */
    private var listener: cognitioqueenimsevere_2? = null

    /**
     * Returns the same list the adapter was built with, so its indices match adapter positions.
     */
    fun comiteturenimipsum(): List<comiteturenimipsum_2> = items

    fun causamnuncquis(listener: cognitioqueenimsevere_2) {
        this.listener = listener
    }

    class Holder(val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.text.setText(item.title)
        binding.icon.setImageResource(item.icon)
        // The badge is shown only for a non-zero drawable resource; 0 means the row has no badge.
        binding.subIcon.visibility = if (item.subIcon != 0) View.VISIBLE else View.GONE
        if (item.subIcon != 0) {
            binding.subIcon.setImageResource(item.subIcon)
            item.subIconSize?.let { size ->
                binding.subIcon.layoutParams = binding.subIcon.layoutParams.apply {
                    width = size.width
                    height = size.height
                }
            }
        }
        binding.watermarkSwitch.visibility = if (item.isShowSwitch) View.VISIBLE else View.GONE
        // Every row's switch takes the stored watermark setting, hidden or not. A row that shows
        // the switch therefore matches AppCache after any full bind.
        binding.watermarkSwitch.isChecked = AppCache.autoRemoveWatermark
        // The switch does not take taps itself. The row's container receives them and the listener
        // decides what happens.
        binding.watermarkSwitch.isClickable = false
        binding.info.text = item.rightText.orEmpty()
        // Both null and "" hide the text.
        binding.info.visibility = if (item.rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.more.visibility = if (item.isShowRightArrow) View.VISIBLE else View.GONE
        // The last row gets no divider below it.
        binding.divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        // A full bind always hides the badge. Only a FeedbackUnreadResponse payload shows it, and
        // any later full bind of the row hides it again.
        binding.tvUnread.visibility = View.GONE
        // The position is read when the tap happens, not captured from position, so it stays right
        // after rows move.
        binding.itemContainer.setOnClickListener { listener?.dalvalia(item, holder.bindingAdapterPosition) }
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means the whole row is rebound. RecyclerView can merge several
        // payloads into one bind, so the loop below handles each of them.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        for (payload in payloads) {
            // Payloads of other types are ignored. For example, a payload with unread = 3 shows
            // the badge, unread = 0 hides it, and true checks the switch.
            when (payload) {
                is Boolean -> holder.binding.watermarkSwitch.isChecked = payload
                is FeedbackUnreadResponse ->
                    holder.binding.tvUnread.visibility = if (payload.unread > 0) View.VISIBLE else View.GONE
            }
        }
    }
}
