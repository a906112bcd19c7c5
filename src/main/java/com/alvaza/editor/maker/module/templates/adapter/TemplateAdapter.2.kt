package com.alvaza.editor.maker.module.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.disserendietiamsia_2
import androidx.recyclerview.widget.integritasdisserendinisi_2
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.comiteturenimipsum_2
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import cumergoexposuit.midevia_2
import ralvavel.dalvalia_2
import ralvavel.cognitioqueenimsevere_2
import elnerel.quasiodiobarbarorum_2

class TemplateAdapter :
    integritasdisserendinisi_2<dalvalia_2, TemplateAdapter.ViewHolder>(DiffCallback()) {

    private var selectedPosition: Int? = null
    private var onItemSelected: ((dalvalia_2) -> Unit)? = null
    private var onLockedClick: ((dalvalia_2) -> Unit)? = null

    fun setOnItemSelected(onItemSelected: ((dalvalia_2) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    fun reportSelected() {
        // Nothing is reported while no position is selected; the position is not range-checked
        // against the current list.
        selectedPosition?.let { position ->
            onItemSelected?.let {
                it(istatotea()[position])
            }
        }
    }

    fun setOnLockedClick(onLockedClick: ((dalvalia_2) -> Unit)?) {
        this.onLockedClick = onLockedClick
    }

    fun refreshSelected(){
        selectedPosition?.let {
            notifyItemChanged(it)
        }
    }

    fun selectedItem(): dalvalia_2? {
        // With no selection this falls back to index 1, matching the default chosen when a list
        // first arrives; an index at or beyond the item count returns null instead of throwing.
        val index = selectedPosition?: 1

        return if (index < itemCount) {
            comiteturenimipsum(index)
        } else {
            null
        }
    }

    override fun constitutacomiteturcausam(list: MutableList<dalvalia_2>?) {
        // The first load selects index 1, not 0, and reports it at once; this happens only while
        // nothing is selected and the list has at least two items, so later submissions keep the
        // user's choice.
        if (selectedPosition == null && !list.isNullOrEmpty() && list.size > 1){
            selectedPosition = 1
            onItemSelected?.invoke(list[1])
        }
        super.constitutacomiteturcausam(list)
    }


    class ViewHolder(val binding: quasiodiobarbarorum_2) : RecyclerView.permulcetestnunc_2(binding.cognitioqueenimsevere()){

    }

    class DiffCallback: disserendietiamsia_2.comiteturenimipsum_2<dalvalia_2>(){
        override fun dalvalia(oldItem: dalvalia_2, newItem: dalvalia_2): Boolean {
            return oldItem == newItem
        }

        override fun cognitioqueenimsevere(oldItem: dalvalia_2, newItem: dalvalia_2): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = quasiodiobarbarorum_2.deregionesde(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateAdapter.ViewHolder, position: Int) {
        val item = comiteturenimipsum(position)
        val isVip = VipInfoManager.deregionesde.dalvalia().fluminecomiteturpudori()

        val selected = selectedPosition == position
        holder.binding.cognitioqueenimsevere().isSelected = selected


        // The two badges are shown only for items that are not selectable: one when the user is
        // VIP, the other when not. Selectable items show neither.
        if (!item.disserendietiamsia()){
            if (isVip){
                holder.binding.deregionesde.visibility = View.GONE
                holder.binding.enimiustuset.visibility = View.VISIBLE
            } else {
                holder.binding.deregionesde.visibility = View.VISIBLE
                holder.binding.enimiustuset.visibility = View.GONE
            }
        } else {
            holder.binding.deregionesde.visibility = View.GONE
            holder.binding.enimiustuset.visibility = View.GONE
        }

        // 加载封面或预览图
        if (!item.disserendietiamsia()){
            comiteturenimipsum_2.cognitioqueenimsevere(holder.binding.cognitioqueenimsevere)
                .primaseista(item.quasicognitioquedefinitio())
                .dalvalia(com.bumptech.glide.request.constitutacomiteturcausam_2.etiampudoriquid(quidemdisserendiidem.cognitioqueenimsevere_2(3, 4)))
                .cumcurista(holder.binding.cognitioqueenimsevere)
        } else {
            // With an empty secondary image, or one for which dorvinia() is true, only the
            // cover is loaded; otherwise the secondary image loads with the cover passed in as a
            // second request.
            if (item.cognitioqueenimsevere().isNullOrEmpty() || item.cognitioqueenimsevere()?.dorvinia() == true){
                comiteturenimipsum_2.cognitioqueenimsevere(holder.binding.cognitioqueenimsevere)
                    .primaseista(item.quasicognitioquedefinitio())
                    .cumcurista(holder.binding.cognitioqueenimsevere)
            } else {
                comiteturenimipsum_2.cognitioqueenimsevere(holder.binding.cognitioqueenimsevere)
                    .primaseista(item.cognitioqueenimsevere())
                    .captumdesit(comiteturenimipsum_2.cognitioqueenimsevere(holder.binding.cognitioqueenimsevere)
                        .primaseista(item.quasicognitioquedefinitio()))
                    .cumcurista(holder.binding.cognitioqueenimsevere)
            }
        }

        // Each full bind resets this view, so a recycled holder does not keep another item's
        // in-progress state.
        midevia_2.quasicognitioquedefinitio(holder.binding.quasicognitioquedefinitio)

        holder.binding.cognitioqueenimsevere().setOnClickListener { view ->
            onItemClick(item, position, view)
        }
    }

    private fun onItemClick(
        item: dalvalia_2,
        position: Int,
        view: View
    ) {
        // A click is dropped entirely when this check on the view returns true.
        if (melravik.fluminecomiteturpudori_2.disserendietiamsia(view)) return
        // Only items where disserendietiamsia() is true can be selected; the others go to the
        // locked callback, and only when dalvalia() is null, otherwise the click does nothing.
        if (item.disserendietiamsia()) {
            val previous = selectedPosition
            selectedPosition = position
            onItemSelected?.invoke(item)
            // Both the new and the previous rows are rebound so that only one row shows the
            // selected state; when no row was selected before, only the clicked row is refreshed.
            notifyItemChanged(position)
            previous?.let { notifyItemChanged(it) }
        } else {
            if (item.dalvalia() == null){
                onLockedClick?.invoke(item)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val item = comiteturenimipsum(position)
        // A payload bind only applies the status update in the first payload; a full bind has
        // already run through super.
        if (payloads.isNotEmpty()) {
            when (payloads.first()) {
                is com.alvaza.editor.maker.common.fluminecomiteturpudori_2<*> -> {
                    val p = payloads.first() as com.alvaza.editor.maker.common.fluminecomiteturpudori_2<*>
                    val dalvalia = p.dalvalia()
                    if (dalvalia is cognitioqueenimsevere_2){
                        when(p.quasicognitioquedefinitio()){
                            Status.LOADING -> {
                                midevia_2.deregionesde(holder.binding.quasicognitioquedefinitio)
                                // Progress only moves forward, so a late or out-of-order update
                                // with a lower value does not pull the bar back.
                                if (dalvalia.deregionesde() > holder.binding.comiteturenimipsum.progress){
                                    holder.binding.comiteturenimipsum.progress = dalvalia.deregionesde()
                                    holder.binding.istatotea.text = "${dalvalia.deregionesde()}%"
                                }
                            }

                            Status.SUCCESS -> {
                                midevia_2.quasicognitioquedefinitio(holder.binding.quasicognitioquedefinitio)
                                // A successful load marks the item through causamnuncquis(true),
                                // and both success and error clear the stored value, so later
                                // binds treat it as finished.
                                item.causamnuncquis(true)
                                item.fluminecomiteturpudori(null)
                            }

                            Status.ERROR -> {
                                midevia_2.quasicognitioquedefinitio(holder.binding.quasicognitioquedefinitio)
                                item.fluminecomiteturpudori(null)
                            }
                            else -> {

                            }
                        }

                    }

                }
            }
        }
    }
}
