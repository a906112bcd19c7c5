/*
 * Shows AiArtInspiration templates in a RecyclerView as cards that all share one width, each with
 * two badges and a click handler. setItems replaces the list and redraws every row, and getItems
 * hands out a copy. onCreateViewHolder sizes each card once. onBindViewHolder loads
 * item.convertImage, sets the badges and wires the click. The click first calls dalvalia_2 with
 * the item and then onInspirationClick.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.adphysicismaria
import com.bumptech.glide.request.constitutacomiteturcausam_2
import com.alvaza.editor.maker.common.comiteturenimipsum_2
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.report.dalvalia_2
import com.alvaza.editor.maker.util.esttesteregiones_2
import com.alvaza.editor.maker.view.enimiustuset_2

import melravik.fluminecomiteturpudori_2

import elnerel.etsiodio_2

class AiArtTemplateAdapter : RecyclerView.Adapter<AiArtTemplateAdapter.TemplateViewHolder>() {

    /**
     * Receives the bound position and the adapter's own items list, not a copy, so the list it
     * holds changes whenever setItems is called.
     */
    private var onInspirationClick: ((Int, List<AiArtInspiration>) -> Unit)? = null

    private val items = ArrayList<AiArtInspiration>()

    /**
     * Item width is (the width from adphysicismaria minus dalvalia(35)) / 2.5. For example,
     * 1080 − 105 = 975, and 975 / 2.5 = 390.
     */
    private val itemWidth = ((adphysicismaria.quasicognitioquedefinitio() - esttesteregiones_2.dalvalia(35)) / 2.5f).toInt()

    private val requestOptions =
        constitutacomiteturcausam_2()
            .copiosioremetexposuit(0.25f)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(inspiration: List<AiArtInspiration>) {
        items.clear()
        items.addAll(inspiration)
        notifyDataSetChanged()
    }

    /**
     * Returns a snapshot via toList, so the caller cannot alter the adapter's list through it.
     */
    fun getItems() = items.toList()

    fun setOnInspirationClickListener(inspirationClickListener: (Int, List<AiArtInspiration>) -> Unit) {
        this.onInspirationClick = inspirationClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val binding = etsiodio_2.deregionesde(LayoutInflater.from(parent.context), parent, false)
        // Width and the dalvalia(8) value are applied once when the holder is created. Every
        // holder shares the same itemWidth.
        return TemplateViewHolder(binding).apply {
            fluminecomiteturpudori_2.midevia(binding.root, esttesteregiones_2.dalvalia(8))
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = itemWidth
            }
        }
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val item = items[position]
        // Builds two requests for the same convertImage. The inner one, configured with
        // requestOptions, goes to captumdesit. The outer one carries the itemWidth-by-itemWidth
        // value built from deregionesde and is sent into deregionesde.
        comiteturenimipsum_2.cognitioqueenimsevere(holder.binding.root)
            .primaseista(item.convertImage)
            .solessinehabeo(enimiustuset_2.dalvalia(holder.binding.deregionesde, itemWidth, itemWidth))
            .captumdesit(
                comiteturenimipsum_2.cognitioqueenimsevere(holder.binding.deregionesde)
                    .primaseista(item.convertImage)
                    .dalvalia(
                        requestOptions
                    )
            )
            .cumcurista(holder.binding.deregionesde)
        holder.binding.deregionesde.apply {
            setOnClickListener {
                // Runs before onInspirationClick, and runs even when no listener is set.
                dalvalia_2.dalvalia.comiteturenimipsum(item, dalvalia_2.dalvalia.deregionesde())
                // Passes the position captured at this bind along with the full items list, rather
                // than only the clicked item.
                onInspirationClick?.invoke(position, items)
            }
        }
        holder.binding.apply {
            // Only the value 1 shows a badge and other values hide it. Both states are set because
            // holders are reused.
            cognitioqueenimsevere.visibility = if (item.isNsfw()==1) View.VISIBLE else View.GONE
            quasicognitioquedefinitio.visibility = if (item.isVipTpl()==1) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    class TemplateViewHolder(val binding: etsiodio_2) :
        RecyclerView.permulcetestnunc_2(binding.root)
}
