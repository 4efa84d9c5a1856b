package com.raldarel.melsalia.randd

import androidx.recyclerview.widget.RecyclerView.LayoutManager as I_2
import androidx.recyclerview.widget.RecyclerView.Recycler as O
import androidx.recyclerview.widget.RecyclerView.State as T_2

import androidx.recyclerview.widget.LinearLayoutManager

class CarouselLayoutManager protected constructor() : LinearLayoutManager(HORIZONTAL) {


        override fun g0(recycler: O?,
                        state: T_2?) {
            // super runs first so the children are in place before they are rescaled.
            super.g0(recycler, state)
            scaleChildrenByDistance()
        }

        override fun s0(dx: Int, recycler: O?,
                        state: T_2?): Int {
            // Rescaling after every scroll keeps sizes in step with positions, and super's
            // scrolled amount is returned unchanged.
            val scrolled = super.s0(dx, recycler, state)
            scaleChildrenByDistance()
            return scrolled
        }

        // Scales every child by its distance from the centre of the layout
        fun scaleChildrenByDistance() {
            val parentCenter = n / 2.0f
            val distanceBase = 0f
            val directDistanceToScale = 1.0f * distanceBase / distanceBase
            val fullScale = 1f
            val childScaleDistanceStart = fullScale - 0.0f
            val childScaleAmountRange = fullScale - directDistanceToScale

            for (i in 0 until v()) {
                val child = u(i)!!
                val decoratedEdge = I_2.C(child)

                val childCenter = (I_2.z(child) + decoratedEdge) / 2.0f
                // Distance is taken relative to n: with n = 1000 and a child centred at 300, |500
                // - 300| / 1000 = 0.2.
                val fromParentCenterCorrected = kotlin.math.abs(parentCenter - childCenter) / n
                val distanceToCenter = kotlin.math.min(directDistanceToScale, fromParentCenterCorrected)

                val scaleAmountDone = fullScale - distanceToCenter
                val scale = scaleAmountDone * childScaleAmountRange + childScaleDistanceStart

                child.scaleX = scale
                child.scaleY = scale

            }
        }

    }
