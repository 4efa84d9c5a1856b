package database

import android.util.Log
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * The app's one access point to the chat's realtime database. MvkApplication.onCreate calls
 * initialize() once at start-up, which opens the database; the chat screens then take references
 * from getInstance().getReference().
 */
class FirebaseDatabaseProvider private constructor() {

    private var database: FirebaseDatabase? = null

    /** True once initialize() has run in this process. */
    val initialized: Boolean
        get() = database != null

    @Synchronized
    fun initialize() {
        if (database != null) return
        database = FirebaseDatabase.getInstance()
        Log.d("FirebaseDbProvider_Mvk\$123", "initialize()")
    }

    /** The root of the database; opens it first when start-up has not. */
    fun getReference(): DatabaseReference {
        initialize()
        return database!!.getReference()
    }

    companion object {
        private val instance = FirebaseDatabaseProvider()

        @JvmStatic
        fun getInstance(): FirebaseDatabaseProvider = instance
    }
}
