/*
 * Extends a horizontal LinearLayoutManager so that child views are rescaled after every layout
 * pass and every horizontal scroll. The superclass positions the children first, and
 * scaleChildrenByDistance then sets scaleX and scaleY from each child's offset to the middle of
 * the layout. With the constants in that method, the computed scale comes out as 1 for every
 * child.
 */
package com.raldarel.melsalia.randd

import android.content.Context
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State

import androidx.recyclerview.widget.LinearLayoutManager

class CarouselLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {


        override fun onLayoutChildren(recycler: Recycler?,
                        state: State?) {
            // The super call must run first so that the children exist and have their final edges
            // before they are measured.
            super.onLayoutChildren(recycler, state)
            scaleChildrenByDistance()
        }

        override fun scrollHorizontallyBy(dx: Int, recycler: Recycler?,
                        state: State?): Int {
            // Scaling uses the post-scroll positions, and the distance actually scrolled is
            // returned unchanged to RecyclerView.
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildrenByDistance()
            return scrolled
        }

        // Scales every child by its distance from the centre of the layout
        fun scaleChildrenByDistance() {
            val parentCenter = width / 2.0f
            val distanceBase = 0f
            // Because distanceBase is 0, the else branch applies and this is 1.0.
            val directDistanceToScale = if (distanceBase != 0f) 1.0f * distanceBase / distanceBase else 1.0f
            val fullScale = 1f
            val childScaleDistanceStart = fullScale - 0.0f
            // 1 - 1 makes the range 0.
            val childScaleAmountRange = fullScale - directDistanceToScale

            for (i in 0 until childCount) {
                // Indices below childCount always return an attached child, which is why !! is
                // used.
                val child = getChildAt(i)!!
                val decoratedEdge = getDecoratedRight(child)

                val childCenter = (getDecoratedLeft(child) + decoratedEdge) / 2.0f
                // Distance is taken relative to width: with width 1000 and a child centred at 300, |500
                // - 300| / 1000 = 0.2.
                val fromParentCenterCorrected = kotlin.math.abs(parentCenter - childCenter) / width
                // Capping at 1 keeps scaleAmountDone at 0 or above.
                val distanceToCenter = kotlin.math.min(directDistanceToScale, fromParentCenterCorrected)

                val scaleAmountDone = fullScale - distanceToCenter
                // With a range of 0 and a start of 1, a distance of 0.2 gives 0.8 * 0 + 1 = 1.
                val scale = scaleAmountDone * childScaleAmountRange + childScaleDistanceStart

                child.scaleX = scale
                child.scaleY = scale

            }
        }

    }
