/*
 * Application subclass whose onCreate runs AppSetup.configure, FirebaseApp.initializeApp and the
 * database provider's initialize, in that order. initFirebase2, which onCreate does not call and
 * which needs Firebase already initialized, reads the current FirebaseAuth user. If a user is
 * signed in, it stores the uid in firebaseId and passes FirebaseMessaging.c().e() a
 * CompletionListener tagged 0. Otherwise it calls c on FirebaseAuth with the stored user's email
 * and a listener tagged 1.
 */
package com.raldarel.melsalia.application

import database.FirebaseDatabaseProvider
import listeners.CompletionListener
import android.app.Application
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import data.DataHolder
import setup.AppSetup

class MvkApplication : Application() {

    @JvmField
    var mFirebaseAuth: FirebaseAuth? = null
    @JvmField
    var mFirebaseUser: FirebaseUser? = null
    /**
     * Set only by initFirebase2, and only when a user is signed in.
     */
    @JvmField
    var firebaseId:String = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun initFirebase2() {
        Log.d("MYApp_Mvk$123", "initFirebase()")

        mFirebaseAuth = FirebaseAuth.getInstance()
        mFirebaseUser = mFirebaseAuth!!.currentUser

        // Gson writes a null uid as the text null, so this line also runs when no user is signed
        // in.
        Log.d("MYApp_Mvk$123", "token: "+Gson().toJson(mFirebaseUser?.uid))


        if(mFirebaseUser != null) {

            Log.d("MYApp_Mvk$123", "initFirebase: "+mFirebaseUser?.uid)
            firebaseId = mFirebaseUser?.uid.toString()
            FirebaseMessaging.c().e().addOnCompleteListener(CompletionListener(this,0))
        }
        else {
            Log.d("MYApp_Mvk$123", "signin()")
            // Throws NullPointerException when DataHolder.user or its email is null, since both go
            // through !!.
            val email :String? = DataHolder.user!!.getMobEmail()
            DataHolder.user!!.getMobUserPhone()
            FirebaseAuth.getInstance().c(email!!).addOnCompleteListener(CompletionListener(this,1))
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("MYApp_Mvk$123", "onCreate()")

        // Steps run in order; if one throws, the later ones are skipped, and the exception is
        // logged with its message so startup continues.
        try {

            AppSetup.configure()

            FirebaseApp.initializeApp(this)

            val k = FirebaseDatabaseProvider.getInstance()
            k.initialize()

        }
        catch (e : Exception) {
            Log.e("MYApp_Mvk$123", "onCreate failed: " + e.message, e)
        }

        Log.d("MYApp_Mvk$123", "onCreate() end")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.d("MYApp_Mvk$123", "onLowMemory()")
    }

    override fun onTerminate() {
        super.onTerminate()
        Log.d("MYApp_Mvk$123", "onTerminate()")
    }

}
