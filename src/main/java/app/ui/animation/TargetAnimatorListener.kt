package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.ActionBarOverlayLayout

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior

import checkbox.CheckBoxEntry
import dialog.DialogOwner
import dismiss.Dismissible
import drawable.ColorHost
import app.supplier.list.HomeFragment
import app.logging.ErrorLogger
import panel.ListPanel
import app.search.SearchHomeFragment
import slide.SlideHolder
import tint.TintUtils

import java.lang.ref.Reference

/**
 * One listener class serves many target kinds. `type` decides what `target` is cast to, so a
 * `type` that doesn't match the target's class throws ClassCastException in the callback.
 */
class TargetAnimatorListener(
    val target: Any,
    val type: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> { // CompanyHomeClickListener
                val listener = target as CompanyHomeClickListener
                listener.controller.update(0, false)
                // Stays 2 while running; `onAnimationEnd` sets it back to 0.
                listener.animationState = 2
                listener.currentAnimator = animation
            }
            6 -> {
                val host = target as ColorHost
                // Iterates over a copy, so changes to `host.entries` during the loop don't affect
                // it.
                val entries = ArrayList(host.entries)
                for (entry in entries) {
                    val checkView = (entry as CheckBoxEntry).checkBox
                    val tintList = checkView.w
                    if (tintList != null) {
                        val newColor = tintList.getColorForState(
                            checkView.A,
                            tintList.defaultColor
                        )
                        TintUtils.applyColor(host, newColor)
                    }
                }
            }
            8 -> { // HomeFragment
                (target as HomeFragment).hintAnimating = true
            }
            9 -> { // SearchHomeFragment
                (target as SearchHomeFragment).hasMoreItems = true
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> { // CompanyHomeClickListener
                val listener = target as CompanyHomeClickListener
                listener.apply {
                    animationState = 0
                    currentAnimator = null
                }
            }
            1 -> {
                val dialog = target as DialogOwner
                // The field is cleared only if it still holds this animator, so a newer animator
                // stored there after this one started is kept.
                if ((dialog.pendingAnimator as ValueAnimator?) === animation) {
                    dialog.pendingAnimator = null
                }
            }
            2 -> {
                val holder = target as SlideHolder
                holder.view.translationY = 0f
                holder.setOffset(0f)
            }
            3 -> {
                val sheet = target as SideSheetBehavior<*>
                sheet.setStateInternal(5)
                val viewRef = sheet.p
                // The view is held through a Reference that may already be cleared, so it is
                // checked before requesting layout.
                if (viewRef != null && (viewRef as Reference<*>).get() != null) {
                    (sheet.p.get() as View).requestLayout()
                }
            }
            4 -> {
                val panel = target as ListPanel
                panel.reset()
                panel.slideAnimator.start()
            }
            5 -> {
                val container = target as Dismissible
                container.dismiss()
                // Detaches itself so later runs of the same animator don't dismiss the container
                // again.
                animation.removeListener(this)
            }
            6 -> {
                val host = target as ColorHost
                // Iterates over a copy, so changes to `host.entries` during the loop don't affect
                // it.
                val entries = ArrayList(host.entries)
                for (entry in entries) {
                    val checkView = (entry as CheckBoxEntry).checkBox
                    val tintList = checkView.w
                    if (tintList != null) {
                        TintUtils.applyTint(host, tintList)
                    }
                }
            }
            7 -> { // ExpandableTransformationBehavior
                (target as ExpandableTransformationBehavior).b_2 = null
            }
            8 -> { // HomeFragment
                val homeFragment = target as HomeFragment
                try {
                    // An index outside `searchHints` throws here. The catch logs it, and `finally`
                    // always clears the flag so later hint animations can start.
                    val hintText = homeFragment.searchHints[homeFragment.scrollPosition]
                    (homeFragment.binding.tabs as TextView).text = "\"$hintText\""
                    (homeFragment.binding.tabs as TextView).translationY = 0f
                } catch (e: Exception) {
                    ErrorLogger.log(null, "NewHome_Mvk\$123", "animatorSlideUp.addListener")
                } finally {
                    homeFragment.hintAnimating = false
                }
            }
            9 -> { // SearchHomeFragment
                val searchFragment = target as SearchHomeFragment
                try {
                    // The hint is replaced only while the search field is empty.
                    if ((searchFragment.binding.searchInput as EditText).text.isEmpty()) {
                        val hintText = searchFragment.searchHints[searchFragment.itemCount]
                        searchFragment.binding.hintText.text = "\"$hintText\""
                        searchFragment.binding.hintText.translationY = 0f
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "SearchHomeFragment_Mvk\$123", "animatorSlideUp.addListener")
                } finally {
                    // Runs even when the lookup throws, so the flag never stays set after an
                    // animation ends.
                    searchFragment.hasMoreItems = false
                }
            }
            10 -> { // ActionBarOverlayLayout
                val overlayLayout = target as ActionBarOverlayLayout
                overlayLayout.apply {
                    E = null
                    r = false
                }
            }
            else -> { // HideBottomViewOnScrollBehavior
                val behavior = target as HideBottomViewOnScrollBehavior<*>
                behavior.h = null
            }
        }
    }

    /**
     * Android calls `onAnimationEnd` after `onAnimationCancel`, so after a cancel the end branches
     * also run.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            8 -> { // HomeFragment
                (target as HomeFragment).hintAnimating = false
            }
            9 -> { // SearchHomeFragment
                (target as SearchHomeFragment).hasMoreItems = false
            }
            10 -> { // ActionBarOverlayLayout
                val overlayLayout = target as ActionBarOverlayLayout
                overlayLayout.apply {
                    E = null
                    r = false
                }
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }
}
