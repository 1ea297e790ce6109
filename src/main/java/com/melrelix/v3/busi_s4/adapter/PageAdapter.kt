package com.melrelix.v3.busi_s4.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of a ViewPager2, one per fragment in the given order.
 */
class PageAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    /**
     * Position runs from 0 until the list size, as getItemCount reports, and the list's own
     * instance is returned as the page.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
