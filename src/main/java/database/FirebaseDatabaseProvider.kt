package database

import android.util.Log
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * The app's one access point to the chat's realtime database. MvkApplication.onCreate calls
 * initialize() once at start-up; the chat screens then take references from getInstance().
 */
class FirebaseDatabaseProvider private constructor() {

    /** True once initialize() has run in this process. */
    @Volatile
    var initialized = false
        private set

    fun initialize() {
        if (initialized) return
        initialized = true
        Log.d("FirebaseDbProvider_Mvk\$123", "initialize()")
    }

    /** The root of the database; the chat takes its ChatModuleLive location from here. */
    fun getReference(): DatabaseReference = FirebaseDatabase.getInstance().getReference()

    companion object {
        private val instance = FirebaseDatabaseProvider()

        @JvmStatic
        fun getInstance(): FirebaseDatabaseProvider = instance
    }
}
