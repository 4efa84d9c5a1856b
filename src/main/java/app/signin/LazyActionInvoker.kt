package app.signin

import I0.D_2
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Z_2
import androidx.lifecycle.k0_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import app.rfq3.PostRfqFragment
import app.signup.SignupMobileFragment
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import java.io.File
import java.util.concurrent.Executor

/**
 * Zero-argument action chosen by caseIndex. target must already have the type each branch casts
 * to. Branches return Unit, or the object they build or look up.
 */
class LazyActionInvoker(val target: Any?, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val activity: SignInNewDesignActivity = target as SignInNewDesignActivity
                val legalInfoIntent = Intent(activity, LegalInformationActivity::class.java)
                legalInfoIntent.putExtra("tab", "privacy")
                activity.startActivity(legalInfoIntent)
                Unit
            }
            1 -> {
                (target as LazyActionInvoker).invoke()
                Unit
            }
            2 -> {
                val navController = target as D_2
                I0.E_2(navController.a, navController.u)
            }
            3 -> {
                I0.w_2(target as String, null, null)
            }
            4 -> {
                val navHostFragment: NavHostFragment = target as NavHostFragment
                // A controller can only be built for an attached fragment; before attach this
                // throws.
                val context = navHostFragment.i()
                        ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = D_2(context)
                // The lifecycle observer moves from any previous owner to this fragment, so only
                // one owner drives the controller.
                if (navHostFragment != navController.n) {
                    if (navController.n != null) {
                        val n1 = navController.n
                        val r = navController.r
                        if (n1 != null) {
                            val lifecycle = n1.lifecycle
                            if (lifecycle != null) {
                                lifecycle.b(r)
                            }
                        }
                    }
                    navController.n = navHostFragment
                    navHostFragment.X.a(navController.r)
                }
                val viewModelStore = navHostFragment.viewModelStore
                // The store may only change while the back stack is empty; the check throws
                // otherwise.
                if (navController.o != b5.e_2.d(viewModelStore)) {
                    check(navController.g.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    navController.o = b5.e_2.d(viewModelStore)
                }
                navController.u.a(K0.d_2(navHostFragment.P(), navHostFragment.childFragmentManager))
                val fragmentContext = navHostFragment.P()
                val childFragmentManager = navHostFragment.childFragmentManager
                val containerId = navHostFragment.E
                // 0 and -1 mean no container id was set, so the default container is used.
                val defaultContainerId = if (containerId != 0 && containerId != -1) containerId else R.id.nav_host_fragment_container
                navController.u.a(K0.l_2(fragmentContext, childFragmentManager, defaultContainerId))
                val naveState = navHostFragment.b0.b.a("android-support-nav:fragment:navControllerState")
                if (naveState != null) {
                    // The class loader is set before reading so the parcelable back-stack entries
                    // unpack with app classes.
                    naveState.classLoader = context.classLoader
                    navController.d = naveState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = naveState.getParcelableArray("android-support-nav:controller:backStack")
                    val map = navController.m_2
                    // Cleared first so restored states never mix with earlier ones.
                    map.clear()
                    val backStackDestIds = naveState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = naveState.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        // Ids pair by position: destination id i maps to backStackIds[i], so that
                        // list must be at least as long.
                        for (id in backStackDestIds) {
                            navController.l[id] = backStackIds[index++]
                        }
                    }
                    val backStackStates = naveState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null) {
                        for (id in backStackStates) {
                            val parcelableArray = naveState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (parcelableArray != null) {
                                val backStack = f8.e_2<NavBackStackEntryState>(parcelableArray.size)
                                for (parcelable in parcelableArray) {
                                    backStack.d(parcelable as NavBackStackEntryState)
                                }
                                map[id] = backStack
                            }
                        }
                    }
                    navController.f = naveState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Registered after the restore, so the next save writes the controller's current
                // state.
                navHostFragment.b0.b.c("android-support-nav:fragment:navControllerState", K0.m(navController, 0))
                val savedId = navHostFragment.b0.b.a("android-support-nav:fragment:graphId")
                // A saved graph id overrides the one set on the fragment.
                if (savedId != null) {
                    navHostFragment.i0 = savedId.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.b0.b.c("android-support-nav:fragment:graphId", K0.m(navHostFragment, 1))
                val graphId = navHostFragment.i0
                // 0 means no graph. The fallback reads the id and start arguments from the
                // fragment arguments, and a 0 there leaves the graph unset.
                if (graphId != 0) {
                    navController.o((navController.B.value as I0.E_2).b(graphId), null)
                } else {
                    val startDestinationArgs = navHostFragment.f
                    val startDestId = startDestinationArgs?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestArgs = startDestinationArgs?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (startDestId != 0) {
                        navController.o((navController.B.value as I0.E_2).b(startDestId), startDestArgs)
                    }
                }
                navController
            }
            5 -> {
                (target as androidx.lifecycle.i_2).m = null
                Unit
            }
            6 -> Z_2.g(target as k0_2)
            7 -> {
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
                (target as Executor).execute(H0.E_2(15))
                Unit
            }
            8 -> {
                val file = (target as i0.E_2).a.invoke() as File
                val absolutePath = file.absolutePath
                // Only one DataStore may be active per file
                synchronized(i0.E_2.r) {
                    val activePaths = i0.E_2.q
                    if (activePaths.contains(absolutePath)) {
                        throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                    }
                    // The path is added under the same lock as the check, so two concurrent
                    // callers cannot both pass it.
                    activePaths.add(absolutePath)
                }
                file
            }
            9 -> {
                val file = (target as I0.l_2).invoke() as File
                val name = file.name
                // Any file whose extension is not preferences_pb is rejected before it is used.
                if (y8.g_2.Z(name, "") != "preferences_pb") {
                    throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                file
            }
            10 -> {
                val fragment = target as SignupMobileFragment
                val legalInfoIntent = Intent(fragment.activity, LegalInformationActivity::class.java)
                legalInfoIntent.putExtra("tab", "terms")
                fragment.U(legalInfoIntent)
                Unit
            }
            11 -> {
                q7.n(target as i0.h_2)
            }
            12 -> {
                // Returns the target unchanged.
                target
            }
            else -> {
                val fragment = target as PostRfqFragment
                val legalInfoIntent = Intent(fragment.activity, LegalInformationActivity::class.java)
                legalInfoIntent.putExtra("tab", "terms")
                fragment.U(legalInfoIntent)
                Unit
            }
        }
    }
}
