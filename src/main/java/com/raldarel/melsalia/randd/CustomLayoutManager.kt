/*
 * Subclasses a horizontal LinearLayoutManager and overrides D0 and g0. D0 builds a t_2 through y_2
 * from the RecyclerView's context and the constant 1, stores the target position in its a field,
 * and passes it to E0. g0 runs the superclass first. For each non-null view from u, it then sets
 * equal layout-param width and height from the distance between that view's midpoint and n / 2.
 */
package com.raldarel.melsalia.randd

import util.interpolate

import P0.t_2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.y_2

import kotlin.math.abs

class CustomLayoutManager protected constructor() : LinearLayoutManager(HORIZONTAL) {

    override fun D0(
        recyclerView: RecyclerView?,
        position: Int
    ) {
        // If recyclerView or its context is null, smoothScroller stays null and null is passed to
        // E0.
        val smoothScroller: t_2? = recyclerView?.context?.let { y_2(it, 1) }
        smoothScroller?.a = position
        E0(smoothScroller)
    }

    override fun g0(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.g0(recycler, state)
        // Integer halving: an odd n of 1001 gives 500.
        val center: Int = n / 2
        val minSize = 0f
        val maxSize = 1f
        for (i in 0 until v()) {
            u(i)?.let { currentView ->
                val decoratedEdge = RecyclerView.LayoutManager.C(currentView)
                // Integer midpoint of z and C, so 100 and 301 give 200.
                val currentViewCenter = (RecyclerView.LayoutManager.z(currentView) + decoratedEdge) / 2
                val size = abs(center - currentViewCenter).toFloat()
                // A centre of 500 and a view midpoint of 300 give a size of 200 and a ratio of
                // 0.6.
                val ratio: Float = (1f - size / center)
                // minSize is 0, so the fourth argument is always 0, and toInt drops any fraction
                // of the result.
                val scale = interpolate(maxSize, ratio, minSize, minSize * ratio).toInt()
                // The cast throws if the params are not RecyclerView.LayoutParams.
                currentView.layoutParams = ((currentView.layoutParams) as RecyclerView.LayoutParams).apply {
                    width = scale
                    height = scale
                }
            }
        }
    }
}
