/*
 * Builds a horizontal LinearLayoutManager whose layout pass first lets the superclass place the
 * children. It then applies the same distance-based scale formula as the carousel manager, but
 * only during layout and not on scroll. Finally it relays the children at the first and last
 * adapter positions, shrinking them vertically around their middle. With these constants, the
 * scale stays at 1.
 */
package com.raldarel.melsalia.randd

import android.content.Context
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State

import androidx.recyclerview.widget.LinearLayoutManager

class CarozoleLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {


    override fun onLayoutChildren(recycler: Recycler?, state: State?) {
        // The children must already be placed by the superclass before their edges are read.
        super.onLayoutChildren(recycler, state)
        // Float division keeps the half for an odd width, so 1001 gives 500.5.
        val parentCenter = width / 2.0f
        val distanceBase = 0f
        // distanceBase is 0, so this takes the 1.0 branch, and childScaleAmountRange below becomes
        // 0.
        val directDistanceToScale = if (distanceBase != 0f) 1.0f * distanceBase / distanceBase else 1.0f
        val fullScale = 1f
        val childScaleDistanceStart = fullScale - 0.0f
        val childScaleAmountRange = fullScale - directDistanceToScale
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val decoratedEdge = getDecoratedRight(child)
            // This is the midpoint of the two decorated edges, so edges at 100 and 300 give 200.
            val childCenter = (getDecoratedLeft(child) + decoratedEdge) / 2.0f
            val fromParentCenterCorrected = kotlin.math.abs(parentCenter - childCenter) / width
            val distanceToCenter = kotlin.math.min(directDistanceToScale, fromParentCenterCorrected)
            val scaleAmountDone = fullScale - distanceToCenter
            // Range 0 plus a start of 1 makes the scale 1 whatever the distance.
            val scale = scaleAmountDone * childScaleAmountRange + childScaleDistanceStart
            child.scaleX = scale
            child.scaleY = scale
            // The adapter position is used instead of the index, because child index 0 is just the
            // leftmost attached view.
            val position = getPosition(child)
            // The first and last items are laid out at half their height
            if (position == 0 || position == itemCount - 1) {
                // Integer halves: a height of 200 gives 100, then an offset of 50 at the top and
                // the bottom, leaving 100. A height of 201 leaves 101.
                val halfHeight = child.height / 2
                layoutDecorated(
                    child, child.left, child.top + halfHeight / 2,
                    child.right, child.bottom - halfHeight / 2
                )
            }
        }

    }


}
