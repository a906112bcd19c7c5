/*
 * Pages two instances of MineArtImageFragment: position 0 creates one with false and position 1
 * creates one with true.
 */
package com.alvaza.editor.maker.module.mine

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MineArtPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        MineArtImageFragment.newInstance(position == 1)

}
