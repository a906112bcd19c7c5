/*
 * Supplies three guide pages to a ViewPager2 owned by the given activity, and builds a new
 * fragment each time a position is requested: 1 is the advanced guide, 2 the FAQ, and 0 or any
 * other index the primary guide.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvaza.editor.maker.module.aiart.AiArtGuideAdvancedFragment
import com.alvaza.editor.maker.module.aiart.AiArtGuideFAQFragment
import com.alvaza.editor.maker.module.aiart.AiArtGuidePrimaryFragment

class AiArtGuidePagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    /**
     * Matches the pages createFragment tells apart; a larger count would repeat the primary page
     * through the else branch.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            1 -> AiArtGuideAdvancedFragment.newInstance()
            2 -> AiArtGuideFAQFragment.newInstance()
            else -> {
                AiArtGuidePrimaryFragment.newInstance()
            }
        }
    }
}
