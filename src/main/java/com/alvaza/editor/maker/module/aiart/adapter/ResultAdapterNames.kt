/*
 * Gives the result screen's picture and inspiration adapters the names it calls, each a direct
 * forward. setList and setItems on AiArtPictureAdapter both call submitPictures.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import com.alvaza.editor.maker.module.aiart.bean.AiArtPicture
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

/* The result screen's lists under the names it uses: its pictures and the more-style inspirations. */

typealias AiArtResultAdapter = AiArtPictureAdapter
typealias ResultAdapter = AiArtPictureAdapter
typealias MoreInspirationAdapter = AiArtInspirationAdapter

fun AiArtPictureAdapter.setOnItemSelectedListener(listener: (AiArtPicture) -> Unit) = setOnPictureSelected(listener)

fun AiArtPictureAdapter.setOnRegenerateClickListener(listener: () -> Unit) = setOnFooterClick(listener)

fun AiArtPictureAdapter.setList(pictures: List<AiArtPicture>) = submitPictures(pictures)

fun AiArtInspirationAdapter.setList(inspirations: List<AiArtInspiration>) = setItems(inspirations)

/** A click on an inspiration, told with its position and the whole list. */
fun AiArtInspirationAdapter.setOnItemClickListener(listener: (Int, List<AiArtInspiration>) -> Unit) {
    setOnItemClickListener { inspiration: AiArtInspiration ->
        val all = (0 until itemCount).map { getItem(it) }
        // The index is that of the first item equal to the tapped one, so duplicates report the
        // earliest position, and it is -1 if the item is no longer listed. Tapping the third of
        // five gives (2, all five).
        listener(all.indexOf(inspiration), all)
    }
}

fun AiArtPictureAdapter.setItems(pictures: List<AiArtPicture>) = submitPictures(pictures)
