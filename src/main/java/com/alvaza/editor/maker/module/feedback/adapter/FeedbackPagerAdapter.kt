/*
 * Serves a fixed list of fragments to a ViewPager2, with the page count equal to the list size.
 * The secondary constructor takes the activity's fragment manager and lifecycle and copies the
 * list into a mutable one.
 */
package com.alvaza.editor.maker.module.feedback.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FeedbackPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments:MutableList<Fragment>):
    FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(activity: FragmentActivity, fragments: List<Fragment>):
            this(activity.supportFragmentManager,activity.lifecycle, fragments.toMutableList())

    override fun createFragment(position: Int): Fragment {
            // Returns the stored instance rather than creating a new fragment, and position must
            // be within 0 until fragments.size.
            return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
