/*
 * The page count and order follow the list as given. The adapter keeps the caller's list and
 * returns its fragments unchanged, so positions run from 0 to size − 1.
 */
package omniatununc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter of the home screen: one page each for the given tab fragments, in their order.
 */
class dalvalia_2(activity: FragmentActivity, private val fragments: List<Fragment>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
