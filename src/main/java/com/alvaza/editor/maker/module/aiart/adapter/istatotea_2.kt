/*
 * Shows one cover image per page for the inspiration preview. enimiustuset copies the given
 * inspirations into the adapter's own list and redraws all pages. Later changes to the caller's
 * list are therefore not seen until it is called again.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.bumptech.glide.Glide
import elnerel.idemconstitutaenim_2

/**
 * The pages of the inspiration preview: one cover image each, from the list handed to enimiustuset.
 */
class istatotea_2 : RecyclerView.Adapter<istatotea_2.PageHolder>() {

    private val items = ArrayList<AiArtInspiration>()

    fun enimiustuset(list: List<AiArtInspiration>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(idemconstitutaenim_2.deregionesde(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Glide cancels any earlier load into this ImageView, so a recycled page ends up with this
        // inspiration's convertImage and not a late earlier one.
        Glide.with(holder.binding.cognitioqueenimsevere).load(items[position].convertImage)
            .into(holder.binding.cognitioqueenimsevere)
    }

    class PageHolder(val binding: idemconstitutaenim_2) : RecyclerView.ViewHolder(binding.root)
}
