package com.raldarel.melsalia.ui.main.activities.inquiry

import app.network.AppPreferences
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.raldarel.melsalia.data.model.user.UserAccount
import data.DataHolder
import org.robolectric.RuntimeEnvironment

// What the enquiry and RFQ job tests share: the stand-in's state (package-private in backend) and the app's
// signed-in state.

internal fun store(): Any = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)

@Suppress("UNCHECKED_CAST")
internal fun records(name: String): List<JsonObject> =
    store().javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store()) as List<JsonObject>

/** The seeded buyer, signed in as the app's sign-in leaves it: token under AccEss_tOkeN, user under user_dATa. */
internal fun signIn(): UserAccount {
    val app = RuntimeEnvironment.getApplication()
    val user = records("users").first { it.get("mob_email").asString == "asha@school.example" }
    val token = store().javaClass.getDeclaredMethod("issueToken", JsonObject::class.java)
        .apply { isAccessible = true }.invoke(store(), user) as String
    AppPreferences.setAccessToken(app, token)
    AppPreferences.saveUser(app, user.toString())
    DataHolder.user = Gson().fromJson(user, UserAccount::class.java)
    return DataHolder.user!!
}

/** A draft RFQ of [userId], added as the stand-in keeps one saved without accepting the terms. */
internal fun addDraftRfq(userId: String, productName: String) = synchronized(store()) {
    Class.forName("backend.BuyerRoutes").getDeclaredMethod("addRfq", String::class.java, Map::class.java, List::class.java, String::class.java)
        .apply { isAccessible = true }.invoke(null, userId, mapOf("product_name" to productName, "quantity" to "10", "units" to "1"), ArrayList<Any>(), "0")
}
