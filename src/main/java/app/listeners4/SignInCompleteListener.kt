/*
 * Handles the result of a Firebase sign-in task for a FirebaseTokenRegistrar. On success it logs
 * the user's UID and asks the registrar to fetch a messaging token. On failure it chooses an
 * e-mail (the passed argument, else the stored user's) and hands it to the auth object's a call,
 * whose task result goes to a TokenCompleteListener with action 2. Any problem is reported as an
 * error message on the registrar's view model.
 */
package app.listeners4

import android.text.TextUtils
import android.util.Log
import app.auth.FirebaseTokenRegistrar
import app.auth.TokenCompleteListener
import app.regex.StringUtils
import app.util2.AppUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import data.DataHolder

/**
 * argument is an optional e-mail used only when sign-in fails.
 */
class SignInCompleteListener(val action: Int, val target: Any, val argument: Any?) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // Action 0 was a library callback merged into this class by the build (a messaging
        // service's intent processing); the library keeps its own.
        when (action) {
            else -> {
                val registrar = target as FirebaseTokenRegistrar
                if (task.isSuccessful) {
                    val current_user = registrar.auth!!.currentUser
                    Log.d(
                        "FirebaseReg_Mvk\$123",
                        "signIn :" + "Firebase UID:" + current_user?.uid
                    )
                    registrar.fetchMessageToken()
                } else {
                    Log.d("FirebaseReg_Mvk\$123", "signIn:Authentication failed")
                    val viewModel = registrar.viewModel
                    try {
                        Log.d("FirebaseReg_Mvk\$123", "registerWithFirebase")
                        var email = argument as String?
                        // Fall back to the stored user's e-mail when none usable was passed
                        if (email == null || TextUtils.isEmpty(StringUtils.trim(email).toString())
                            || TextUtils.equals(StringUtils.trim(email).toString(), "null")
                        ) {
                            // For example, an argument of "  null " trims to "null" and is
                            // replaced here. A null DataHolder.user throws at this line and is
                            // handled by the catch below.
                            email = DataHolder.user!!.mobEmail ?: ""
                        }
                        registrar.emailStr = email
                        // The check is repeated because the stored e-mail may itself be empty or
                        // the text "null", which leads to the "Email is empty" error.
                        if (!TextUtils.isEmpty(StringUtils.trim(email).toString())
                            && !TextUtils.equals(StringUtils.trim(email).toString(), "null")
                        ) {
                            Log.d("FirebaseReg_Mvk\$123", "ytqwyiflio==signIn 2== " + registrar.emailStr)
                            val auth = registrar.auth
                            if (auth != null) {
                                auth.a(registrar.emailStr).addOnCompleteListener(
                                    TokenCompleteListener(registrar, 2)
                                )
                                // Returning here keeps the null-auth error below from being
                                // reported after a successful hand-off.
                                return
                            }
                            Log.d("FirebaseReg_Mvk\$123", "firebase auth is null")
                            viewModel?.errorMessage?.setValue("firebase auth is null")
                            return
                        }
                        viewModel?.errorMessage?.setValue("Email is empty")
                        Log.d("FirebaseReg_Mvk\$123", "Email is Empty")
                    } catch (e: Exception) {
                        viewModel?.errorMessage?.setValue("Exception " + e.message)
                        AppUtils.logException(e, StringBuilder("Exception-144:"), "FirebaseReg_Mvk\$123", null)
                    }
                }
            }
        }
    }
}
