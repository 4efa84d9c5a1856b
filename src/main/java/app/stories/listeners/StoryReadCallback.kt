/*
 * Logs the outcome of a story-read response, as a one-argument function that receives a Resource.
 * Only a SUCCESS result is examined. A body with status 200 logs its message and storyRead value
 * as a success, and anything else, including a null body, logs them as a failure. Other statuses
 * and a null argument do nothing, and no state is kept.
 */
package app.stories.listeners

import app.model.StoryReadResponse
import app.network.Resource
import app.network.Status
import android.util.Log
import kotlin.jvm.internal.Lambda

internal class StoryReadCallback(arity: Int) : Lambda<Unit>(arity), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val res = p1 as Resource<*>?
        if (res != null) {
            Log.d("StoryDetails_Mvk$123", "makeStoryReadApi Res:===> " + res)
            when (res.status) {
                Status.SUCCESS -> {
                    val resMessageObj = res.data as StoryReadResponse?
                    if (resMessageObj != null && resMessageObj.getStatus() == 200) {
                        val storyReadObj = resMessageObj.getData()?.getStoryRead()
                        Log.d(
                            "StoryDetails_Mvk$123",
                            "makeStoryReadApi SUCCESS: resMessage ===>${resMessageObj.getMessage()}" +
                                    "  storyRead  ===> $storyReadObj"
                        )
                    } else {
                        Log.d(
                            "StoryDetails_Mvk$123",
                            "makeStoryReadApi FAILURE: resMessage ===>${resMessageObj?.getMessage()}" +
                                    "  storyRead  ===> ${resMessageObj?.getData()?.getStoryRead()}"
                        )
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = StoryReadCallback(1)
    }
}
