/*
 * Routes each call to c to one of five behaviours chosen by kind, with target and argument holding
 * what that behaviour needs. The typed constructors fix the kind. CompanyDetails with
 * HandlerCallback gives 0, AccountRepository gives 2, and a y_2 gives 4 with its cached info as
 * argument. Kinds 1 and 3 come only from the generic constructor.
 */
package app.lifecycle

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.e_2
import androidx.lifecycle.g_2
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2
import androidx.lifecycle.x_2
import androidx.lifecycle.y_2
import androidx.lifecycle.z_2
import app.account.AccountRepository
import app.account.HandlerFactory
import app.auth.parcel.PageSourceHolder
import app.click.ClickListener
import app.otp.HintRunnable

/**
 * Lifecycle observer whose behaviour on each event is selected by [kind].
 */
class LifecycleObserverWrapper : x_2 {
    /**
     * What target and argument hold depends on kind, and each constructor sets them as a matching
     * pair.
     */
    val target: Any?
    val argument: Any?
    val kind: Int

    /**
     * The only constructor that can produce kinds 1 and 3, or any kind that falls to the last
     * branch of c without the info that branch expects.
     */
    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    constructor(argument: CompanyDetails, target: HandlerCallback) {
        this.kind = 0
        this.argument = argument
        this.target = target
    }

    constructor(target: y_2) {
        this.kind = 4
        this.target = target
        this.argument = reflectiveInfo(target)
    }

    constructor(defaultLifecycleObserver: AccountRepository, argument: x_2?) {
        this.kind = 2
        this.target = defaultLifecycleObserver
        this.argument = argument
    }

    companion object {
        // Cached callback info for the observer's class, created when missing
        private fun reflectiveInfo(observer: y_2): Any? {
            val cache = g_2.c
            val cls: Class<*> = observer.javaClass
            val info = cache.a[cls] as e_2?
            return info ?: cache.a(cls, null)
        }
    }

    override fun c(source: z_2, event: q_2) {
        val obj: Any? = this.argument
        when (kind) {
            // The event is ignored here. Once manager.isSaved() returns false, b is called on the
            // lifecycle with this wrapper, and the callback is attached only if its container is
            // attached to a window.
            0 -> {
                val companyDetails: CompanyDetails = obj as CompanyDetails
                if (companyDetails.manager.isSaved()) {
                    return
                }
                source.lifecycle.b(this)
                val handlerCallback: HandlerCallback = target as HandlerCallback
                if (!(handlerCallback.container as FrameLayout).isAttachedToWindow) {
                    return
                }
                companyDetails.attach(handlerCallback)
            }
            // Acts only on ON_DESTROY: it removes the pending HintRunnable from the handler, then
            // calls b on the lifecycle.
            1 -> {
                if (event !== q_2.ON_DESTROY) {
                    return
                }
                (target as Handler).removeCallbacks(obj as HintRunnable)
                source.lifecycle.b(this)
            }
            2 -> {
                val account_RepositoryResult = target as AccountRepository
                // Ordinal 2 posts PageSourceHolder(1) to the main looper after 500 ms, using
                // HandlerFactory.create on SDK 28 or later, then calls b on the repository's
                // lifecycle with the repository. Ordinal 6 throws. Every other event, and ordinal
                // 2 as well, is then forwarded to argument when it is set.
                when (event.ordinal) {
                    2 -> {
                        (if (Build.VERSION.SDK_INT >= 28) HandlerFactory.create(Looper.getMainLooper())
                        else Handler(Looper.getMainLooper()))
                            .postDelayed(PageSourceHolder(1), 500L)
                        account_RepositoryResult.lifecycle.b(account_RepositoryResult)
                    }
                    6 -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                val observer = obj as x_2?
                if (observer != null) {
                    observer.c(source, event)
                }
            }
            // Acts only on ON_START, calling b on target with this wrapper before calling d on the
            // click listener.
            3 -> {
                if (event !== q_2.ON_START) {
                    return
                }
                (target as s_2).b(this)
                (obj as ClickListener).d()
            }
            else -> {
                // Reached by kind 4 and by any unlisted kind, and the cast needs the e_2 that only
                // the y_2 constructor stores. e_2.a receives the list stored for this event first,
                // then the list stored for ON_ANY.
                val info: e_2 = obj as e_2
                val handlers: HashMap<*, *> = info.a
                val list = handlers[event] as List<*>?
                val observer: y_2 = target as y_2
                e_2.a(list, source, event, observer)
                e_2.a(handlers[q_2.ON_ANY] as List<*>?, source, event, observer)
            }
        }
    }
}
