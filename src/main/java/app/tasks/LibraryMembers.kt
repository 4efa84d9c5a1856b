package app.tasks

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.login.DeviceAuthDialog
import androidx.constraintlayout.widget.ConstraintLayout

/*
 * Members of served library classes that TaskRunnable's copies of those libraries' own runnables
 * reach. The libraries keep them private or protected, so they are reached here by their real
 * names through reflection.
 */

private fun Any.libraryField(owner: Class<*>, name: String) =
    owner.getDeclaredField(name).also { it.isAccessible = true }

/** ProcessLifecycleOwner's started-activity count. */
val ProcessLifecycleOwner.startedCounter: Int
    get() = libraryField(ProcessLifecycleOwner::class.java, "startedCounter").getInt(this)

/** ProcessLifecycleOwner's resumed-activity count. */
val ProcessLifecycleOwner.resumedCounter: Int
    get() = libraryField(ProcessLifecycleOwner::class.java, "resumedCounter").getInt(this)

/** Whether ProcessLifecycleOwner has sent ON_PAUSE. */
var ProcessLifecycleOwner.pauseSent: Boolean
    get() = libraryField(ProcessLifecycleOwner::class.java, "pauseSent").getBoolean(this)
    set(value) = libraryField(ProcessLifecycleOwner::class.java, "pauseSent").setBoolean(this, value)

/** Whether ProcessLifecycleOwner has sent ON_STOP. */
var ProcessLifecycleOwner.stopSent: Boolean
    get() = libraryField(ProcessLifecycleOwner::class.java, "stopSent").getBoolean(this)
    set(value) = libraryField(ProcessLifecycleOwner::class.java, "stopSent").setBoolean(this, value)

/** ProcessLifecycleOwner's lifecycle registry. */
val ProcessLifecycleOwner.registry: LifecycleRegistry
    get() = libraryField(ProcessLifecycleOwner::class.java, "registry").get(this) as LifecycleRegistry

/**
 * Material's timepicker RadialViewGroup (a ConstraintLayout the library keeps package-private):
 * its updateLayoutParams (protected), which its delayed layout update runs.
 */
fun ConstraintLayout.updateLayoutParams() {
    Class.forName("com.google.android.material.timepicker.RadialViewGroup")
        .getDeclaredMethod("updateLayoutParams").also { it.isAccessible = true }.invoke(this)
}

/** DeviceAuthDialog's poll (private), which its scheduled poll runs. */
fun DeviceAuthDialog.poll() {
    DeviceAuthDialog::class.java.getDeclaredMethod("poll").also { it.isAccessible = true }.invoke(this)
}
