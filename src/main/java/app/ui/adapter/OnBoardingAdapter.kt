/*
 * Draws a position indicator in one of two looks chosen by mode: with mode 0 each item is a dot
 * that is active only at selectedPosition, and with any other mode each item is a segment that
 * shows a progress bar, an image or nothing. In segment mode the selected item starts a
 * five-second ResendCountDownTimer that fills its bar, and the timer is stored on the holder so
 * the next bind of that holder cancels it. onCreateViewHolder and onBindViewHolder test mode the
 * same way, so each holder cast matches the holder created.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import android.view.ViewGroup
import app.auth.BuyerBaseActivity
import app.logging.ErrorLogger
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.others.OnBoardingActivity

/**
 * The item count comes from the constructor value, so a different count needs a new adapter; in
 * segment mode host must be an OnBoardingActivity, as onCreateViewHolder casts it.
 */
class OnBoardingAdapter(
    val host: BuyerBaseActivity,
    private val itemCount: Int,
    val mode: Int
) : Adapter<ViewHolder>() {
    /**
     * Index of the highlighted item; every bind compares its position with this value, and segment
     * mode also compares it with itemCount minus one to pick the visible window.
     */
    var selectedPosition: Int = 0
    /**
     * Both branches return the constructor's itemCount, so mode never changes the count.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> {
                itemCount
            }

            else -> itemCount
        }
    }

    /**
     * Segment mode shows or hides each item's three views from its distance to selectedPosition,
     * and dot mode only swaps the drawable; both read the shared selectedPosition rather than any
     * per-item data.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when {
            mode != 0 -> {

                // The cast holds because onCreateViewHolder builds a ProgressViewHolder under the
                // same mode test; a mismatch would throw ClassCastException here, before either
                // try block.
                val holder = holder as ProgressViewHolder
                try {
                    // A recycled holder may still carry the timer from its previous bind;
                    // cancelling it stops that timer from writing progress into a bar now shown
                    // for another position.
                    if (holder.timer != null) holder.timer!!.cancel()
                } catch (exception: Exception) {
                    ErrorLogger.logException(exception, "ProdVScrAdpt_Mvk$123", "onBindViewHolder")
                    // On failure the bind stops here, leaving the holder's views as they were.
                    return
                }
                // Used as the item total: up to four shows every item, more shows only a window
                // around selectedPosition.
                val totalImage = itemCount
                // These are the three views every segment branch toggles; after a completed bind
                // at most one of them is visible per item.
                val progress = holder.progressBar
                val image1 = holder.secondaryImage
                val image = holder.primaryImage
                try {
                    // All items fit: the selected one shows primaryImage and starts a timer, every
                    // other one shows secondaryImage, and the bar stays hidden in both cases
                    // although the timer still writes its progress. For example, with 3 items and
                    // selectedPosition 1, item 1 shows primaryImage while items 0 and 2 show
                    // secondaryImage.
                    if (totalImage <= 4) {
                        if (selectedPosition == position) {
                            progress.visibility = View.GONE
                            image.visibility = View.VISIBLE
                            image1.visibility = View.GONE
                            // This is the five-second, 5 ms-step timer built for a
                            // ProgressViewHolder, which fills progressBar from 0 toward 100.
                            val timer = ResendCountDownTimer(holder)
                            timer.start()
                            // Stored so the cancel at the top of the next bind can reach it; there
                            // is no return here, so the try simply ends.
                            holder.timer = timer
                        } else {
                            image.visibility = View.GONE
                            image1.visibility = View.VISIBLE
                            progress.visibility = View.GONE
                        }
                    } else if (selectedPosition == 0) {

                        // More than four items with the first selected: only positions 0 to 3 are
                        // drawn. For example, with 8 items position 0 shows the bar, 1 and 2 show
                        // primaryImage, 3 shows secondaryImage, and 4 to 7 show nothing.
                        if (position == selectedPosition || position == selectedPosition + 1 || position == selectedPosition + 2 || position == selectedPosition + 3) {
                            // Only the selected item shows the bar; both images are hidden so the
                            // bar stands alone in that slot.
                            if (selectedPosition == position) {
                                progress.visibility = View.VISIBLE
                                image.visibility = View.GONE
                                image1.visibility = View.GONE
                                val timer = ResendCountDownTimer(holder)
                                timer.start()
                                holder.timer = timer
                                // Returning skips the shared reset below, which would otherwise
                                // hide the bar just shown and zero its progress.
                                return
                            } else if (selectedPosition == 0 || selectedPosition == 1) {
                                if (position == selectedPosition + 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition == totalImage - 1) {
                                if (position == selectedPosition - 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition >= 2) {
                                if (position == selectedPosition - 2 || position == selectedPosition + 1) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            }

                            // Non-selected drawn items drop any fill left on this recycled holder
                            // by an earlier timer.
                            progress.visibility = View.GONE
                            progress.progress = 0
                        } else {
                            // Outside the window every view is hidden, leaving the item empty.
                            image.visibility = View.GONE
                            image1.visibility = View.GONE
                            progress.visibility = View.GONE
                        }
                    } else if (selectedPosition == 1) {

                        // Second item selected: the window is positions 0 to 4, one behind and
                        // three ahead, so this case draws five items.
                        if (position != selectedPosition && position != selectedPosition - 1 && position != selectedPosition + 1 && position != selectedPosition + 2 && position != selectedPosition + 3) {

                            image.visibility = View.GONE
                            image1.visibility = View.GONE
                            progress.visibility = View.GONE

                        } else {

                            if (selectedPosition == position) {
                                progress.visibility = View.VISIBLE
                                image.visibility = View.GONE
                                image1.visibility = View.GONE
                                val timer = ResendCountDownTimer(holder)
                                timer.start()
                                holder.timer = timer
                                return
                            } else if (selectedPosition == 0 || selectedPosition == 1) {
                                if (position == selectedPosition + 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition == totalImage - 1) {
                                if (position == selectedPosition - 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition >= 2) {
                                if (position == selectedPosition - 2 || position == selectedPosition + 1) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            }

                            // Same reset as in the first-item branch: every drawn item that is not
                            // selected has its bar hidden and zeroed.
                            progress.visibility = View.GONE
                            progress.progress = 0
                        }
                    } else if (selectedPosition == 2) {

                        // Third item selected: the window is positions 0 to 3, two behind and one
                        // ahead.
                        if (position != selectedPosition && position != selectedPosition - 1 && position != selectedPosition - 2 && position != selectedPosition + 1) {

                            image.visibility = View.GONE
                            image1.visibility = View.GONE
                            progress.visibility = View.GONE

                        } else {
                            if (selectedPosition == position) {
                                progress.visibility = View.VISIBLE
                                image.visibility = View.GONE
                                image1.visibility = View.GONE
                                val timer = ResendCountDownTimer(holder)
                                timer.start()
                                holder.timer = timer
                                return
                            } else if (selectedPosition == 0 || selectedPosition == 1) {
                                if (position == selectedPosition + 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition == totalImage - 1) {
                                if (position == selectedPosition - 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition >= 2) {
                                // Here itemCount is above four, so itemCount minus one is at least
                                // 4 and only this last test matches: positions 0 and 3 show
                                // secondaryImage and position 1 shows primaryImage.
                                if (position == selectedPosition - 2 || position == selectedPosition + 1) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            }

                            progress.visibility = View.GONE
                            progress.progress = 0
                        }
                    } else if (selectedPosition == totalImage - 1) {

                        // Last item selected. This is checked before the general case, so the
                        // window runs three items back instead of two behind and one ahead; for
                        // example, with 8 items positions 4 to 7 are drawn.
                        if (position != selectedPosition && position != selectedPosition - 1 && position != selectedPosition - 2 && position != selectedPosition - 3) {

                            image.visibility = View.GONE
                            image1.visibility = View.GONE
                            progress.visibility = View.GONE

                        } else {
                            if (selectedPosition == position) {
                                progress.visibility = View.VISIBLE
                                image.visibility = View.GONE
                                image1.visibility = View.GONE
                                val timer = ResendCountDownTimer(holder)
                                timer.start()
                                holder.timer = timer
                                return
                            } else if (selectedPosition == 0 || selectedPosition == 1) {
                                if (position == selectedPosition + 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition == totalImage - 1) {
                                // This test matches here, so the farthest item, selectedPosition
                                // minus 3, shows secondaryImage and the two items between show
                                // primaryImage.
                                if (position == selectedPosition - 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition >= 2) {
                                if (position == selectedPosition - 2 || position == selectedPosition + 1) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            }

                            progress.visibility = View.GONE
                            progress.progress = 0
                        }
                    } else if (selectedPosition >= 3) {

                        // Any other selected item from 3 on gets two behind and one ahead. For
                        // example, with 8 items and selectedPosition 5, positions 3 to 6 are drawn
                        // while 0 to 2 and 7 are hidden.
                        if (position != selectedPosition && position != selectedPosition - 1 && position != selectedPosition - 2 && position != selectedPosition + 1) {

                            image.visibility = View.GONE
                            image1.visibility = View.GONE
                            progress.visibility = View.GONE

                        } else {

                            if (selectedPosition == position) {
                                progress.visibility = View.VISIBLE
                                image.visibility = View.GONE
                                image1.visibility = View.GONE
                                val timer = ResendCountDownTimer(holder)
                                timer.start()
                                holder.timer = timer
                                return
                            } else if (selectedPosition == 0 || selectedPosition == 1) {
                                if (position == selectedPosition + 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition == totalImage - 1) {
                                if (position == selectedPosition - 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition >= 2) {
                                // This test matches in this branch: the two window ends, 3 and 6
                                // in that example, show secondaryImage and the item just behind
                                // the selected one shows primaryImage.
                                if (position == selectedPosition - 2 || position == selectedPosition + 1) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            }

                            progress.visibility = View.GONE
                            progress.progress = 0
                        }
                    } else {

                        // Only a negative selectedPosition reaches this branch; it applies the
                        // same two-behind, one-ahead window.
                        if (position != selectedPosition && position != selectedPosition - 1 && position != selectedPosition - 2 && position != selectedPosition + 1) {

                            image.visibility = View.GONE
                            image1.visibility = View.GONE
                            progress.visibility = View.GONE

                        } else {

                            if (selectedPosition == position) {
                                progress.visibility = View.VISIBLE
                                image.visibility = View.GONE
                                image1.visibility = View.GONE
                                val timer = ResendCountDownTimer(holder)
                                timer.start()
                                holder.timer = timer
                                return
                            } else if (selectedPosition == 0 || selectedPosition == 1) {
                                if (position == selectedPosition + 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition == totalImage - 1) {
                                if (position == selectedPosition - 3) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            } else if (selectedPosition >= 2) {
                                if (position == selectedPosition - 2 || position == selectedPosition + 1) {
                                    image.visibility = View.GONE
                                    image1.visibility = View.VISIBLE
                                } else {
                                    image.visibility = View.VISIBLE
                                    image1.visibility = View.GONE
                                }
                            }

                            progress.visibility = View.GONE
                            progress.progress = 0
                        }
                    }
                } catch (exception: Exception) {
                    // An exception anywhere above is logged, and the bind ends with the views as
                    // set so far.
                    ErrorLogger.logException(exception, "ProdVScrAdpt_Mvk$123", "onBindViewHolder")
                }


            }

            else -> {

                        // Dot mode: onCreateViewHolder built an ImageViewHolder for mode 0, so
                        // this cast holds.
                        val holder = holder as ImageViewHolder

                        val image = holder.imageView

                        // Visibility is set on both paths so every dot is shown; only the drawable
                        // marks the selected item.
                        if (selectedPosition == position) {
                            image.visibility = View.VISIBLE
                            image.setImageResource(R.drawable.active_dot)
                        } else {
                            image.visibility = View.VISIBLE
                            image.setImageResource(R.drawable.inactive_dot)
                        }


            }
        }
    }

    /**
     * Chooses the layout by mode alone; viewType is not consulted, so every item in one adapter
     * gets the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when {
            mode != 0 -> {
                // Segment mode requires host to be an OnBoardingActivity, or this cast throws
                // ClassCastException; inflating with attachToRoot false lets RecyclerView add the
                // view itself.
                val view = (host as OnBoardingActivity).layoutInflater.inflate(
                    R.layout.layout_vendor_category, parent, false
                )
                ProgressViewHolder(view)
            }

            else -> {
                // Dot mode inflates through the BuyerBaseActivity host directly, with no cast.
                val view = host.layoutInflater.inflate(
                    R.layout.item_layout_onboarding_indicator, parent, false
                )
                ImageViewHolder(view)

            }
        }
    }

    // The onboarding page listener calls this after moving selectedPosition, so every dot redraws.
    fun refresh() {
        notifyDataSetChanged()
    }
}
