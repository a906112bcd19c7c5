/*
 * Supplies CreationExtras as a function object: a producer given by the caller wins, then the
 * default extras of the lazily resolved owner, then the empty set.
 */
package com.alvaza.editor.maker.module.aiart

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * 为 AiArtResultFragment 的 viewModels 提供 CreationExtras:
 * 优先使用 extrasProducer 的结果,否则取 owner 的默认 extras,都没有时返回 Empty.
 */
class AiArtResultExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The elvis branch runs only when extrasProducer is null, so the owner Lazy is resolved
        // only on that fallback path.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}
