/*
 * Serves the admin panel's pages from two parallel lists, and addFragment appends a fragment and
 * its title together. As long as only addFragment changes the lists, index i of fragments and
 * index i of titles belong to the same page. getItem and d() index these lists and throw
 * IndexOutOfBoundsException for any position at or past the count that c() returns.
 */
package app.pager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0_2

import java.util.ArrayList

class AdminPanelPagerAdapter(
    fragmentManager: FragmentManager
) : d0_2(fragmentManager) {

    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        this.fragments.add(fragment)
        this.titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun c(): Int {
        return fragments.size
    }

    override fun d(position: Int): CharSequence? {
        return titles[position]
    }

}
