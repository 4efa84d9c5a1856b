/*
 * One callback object serves many roles, and the kind fixed at construction decides how each
 * switching method casts target and what it drives. Retrofit results reach either a
 * CompletableFuture (kind 0) or a coroutine continuation (other kinds). List events reach
 * fragments: bottom-reached triggers load the next page, and item taps open company, product or
 * category screens. Kind 25 holds a copy of a push message Bundle. Every getter for flags,
 * numbers, JSON, lights, vibration, event time and localized text reads through getRawValue.
 * Callers must pair each method with the kind whose target it expects, because the casts are
 * unchecked.
 */
package app.push.payload

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.auth.BuyerBaseActivity as BaseActivity
import category.SubCategoryDialog
import click.ItemClickListener
import com.raldarel.melsalia.data.model.home.Banner
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsCompaniesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.logging.ErrorLogger as DebugLog
import dialogs.DialogHolder
import app.supplier.list.BannerFragment
import app.supplier.list.RoomModuleFragment
import home.SheetCallback
import app.supplier.list.SupplierListFragment
import app.supplier.list.SupplierListFragment2
import kotlinx.coroutines.CancellableContinuation
import app.ranking.adapter.CategorySelectionListener
import adapters.OnBottomReachedListener as PaginationListener
import app.logging.LogHelper
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import app.productdetails.callbacks2.RecommendedProductsFragment
import app.suppliers.ProductListFragment
import app.ranking.ClassProductsFragment
import app.ranking.TopRankCatFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import app.network.NetworkUtils
import app.wishlist.ui.MyWishListFragment
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

// One instance forwards to one wrapped object; the kind selects which callback behaviour applies.
public open class NotificationParams : Callback<Any?>, PaginationListener, CategorySelectionListener,
    ItemClickListener, app.ranking.adapter.ComponentCallback {

    /**
     * Fixed at construction. Each switching method branches on it to choose the cast for target,
     * so a kind paired with the wrong target type fails with ClassCastException.
     */
    @JvmField
    val kind : Int
    /**
     * The object the callbacks act on: a fragment, future, continuation, Bundle, image view,
     * inflated layout or map, depending on kind.
     */
    @JvmField
    var target : Any? = null

    public constructor(target: Any?, kind: Int) {
        // Stores the caller's object as is; the caller must pass the type that this kind's
        // branches cast to.
        this.kind = kind
        this.target = target
    }

    public constructor(kind: Int) {
        this.kind = kind
        // Every kind except 16 starts with an empty ConcurrentHashMap as target; kind 16 leaves
        // target null.
        if (kind != 16) {
            this.target = ConcurrentHashMap<Any, Any>()
        }
    }

    // A constructor taking a properties builder (kind 9) was Firebase component code; nothing in the app builds it.

    // A constructor building a dialog Uri (kind 4) was Facebook SDK code; nothing in the app builds it.

    public constructor(root: RelativeLayout, video: ImageView) {
        // Only the image is kept; root is not stored, so backImage is the one view reachable
        // later.
        this.kind = 28
        this.target = video
    }

    public constructor(bundle: Bundle?) {
        this.kind = 25
        // A null bundle is rejected at once, so getRawValue can always cast target to a non-null
        // Bundle.
        if (bundle == null) {
            throw NullPointerException("data")
        }
        // A separate Bundle is built, so keys added to or removed from the caller's bundle
        // afterwards do not change what this instance reads.
        this.target = Bundle(bundle)
    }

    public open fun showFolderOptions(folderId: String, data: FavCompanyListData?, permission: String) {
        // Requires a MyWishListFragment target hosted by MyWishListActivity. The dialog gets a
        // kind 6 SheetCallback bound to that fragment and is shown as a bottom sheet.
        val fragment: Fragment = this.target as MyWishListFragment
        val activity = fragment.activity as MyWishListActivity
        val callback = SheetCallback(fragment, 6)
        (DialogHolder(activity, folderId, data, permission, callback).dialog as BottomSheetDialog).show()
    }

    // Keeps only the analytics keys ("google.c.a.*") and "from".
    public open fun getAnalyticsBundle(): Bundle {
        val source = this.target as Bundle
        val bundle = Bundle(source)
        // Keys are walked on the source while removals hit the copy, so the loop never changes the
        // set it iterates. For example, {google.c.a.c_id, from, title} keeps google.c.a.c_id and
        // from.
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    public override fun onBottomReached(position: Int) {
        // Position is the row just reached. Each kind compares it with a trigger index derived
        // from its page, sets a guard flag, and only then starts the next load.
        when (this.kind) {
            14 -> {
                val view = this.target as SupplierListFragment2;
                // Only top-ranking and state-wise company hosts paginate. Under HomeActivity the
                // event is only logged, and any other host is ignored.
                if (view.activity !is TopRankingsCompaniesActivity && view.activity !is StateWiseCompaniesActivity) {
                    if (view.activity is HomeActivity) {
                        LogHelper.logWithPrefix(position, "onBottomReached,HA:", "message", "SupList_frag_Mvk\$123")
                    }
                } else {
                    LogHelper.logWithPrefix(position, "onBottomReached,LCA:", "message", "SupList_frag_Mvk\$123")
                    if (!view.isLastPage) {
                        // Pages hold 10 rows, so with page 3 the trigger is position 29, the last
                        // row of the third page, and skip becomes 30.
                        val lastIndex = view.page * 10;

                        Log.d("SupList_frag_Mvk\$123", "skip posi:$lastIndex")
                        if (position == (lastIndex - 1)) {
                            if (NetworkUtils.isNetworkAvailable(view.activity as BaseActivity)) {
                                // Set before the request to stop repeated bottom events from firing
                                // again.
                                view.isLastPage = true
                                view.skip = lastIndex
                                // The States type uses the state request. Every other type first
                                // passes the shared request through updateRequest and then fetches
                                // companies with the same skip.
                                if (view.type == "States") {
                                    view.callGetProductsManufactures(view.stateRequest, view.skip)
                                } else {
                                    val request = view.request
                                    view.updateRequest(request)
                                    view.fetchCompanyList(request, view.skip)
                                }
                            } else {
                                // Offline, isLastPage stays false, so another bottom event at the
                                // same position tries again. The footer shows a retry option.
                                view.adapter!!.showRetryFooter("Network Error", true)
                            }
                        }
                    }
                }
            }

            15 -> {
                val view = this.target as ProductListFragment;
                // v0 is the last product index, and loading starts columnCount positions before
                // it. With 20 products and 2 columns, v0 is 19 and the trigger is position 17.
                val v0 = view.products.size - 1;
                DebugLog.logValue(position, "PLPF_Mvk\$123", "onBottomReached:PLPF ------------:")

                if (!view.isLastPage && position > 0 && position == v0 - view.columnCount) {
                    DebugLog.logValue(position, "PLPF_Mvk\$123", "onBottomReached:PLPF --:")
                    // page is overwritten with the last product index, and that value is what
                    // callProductsListApi receives.
                    view.page = v0;
                    view.callProductsListApi(view.page, null);
                }
            }
            17 -> {
                val view = this.target as MyWishListFragment;
                // Kind 17 ignores position and only switches selection mode on once.
                if (!view.isSelectionActive) {
                    view.isSelectionActive = true
                }
            }
            19 -> {
                val view = this.target as RecommendedProductsFragment;
                // Pages hold 15 items and loading starts 10 before the end. On page 2 the trigger
                // is position 20, and skip becomes 30. hasMore is set true before the load starts
                // and so blocks repeat triggers.
                if (!view.hasMore && position == (view.page * 15) - 10) {
                    view.hasMore = true;
                    if (NetworkUtils.isNetworkAvailable(view.mActivity)) {
                        view.skip = view.page * 15
                        view.fetchRecommendedProducts(view.skip);
                    } else {
                        val adapter = view.adapter
                        if (adapter != null) {
                            try {
                                // Offline, updateItem receives the current item count; any
                                // exception it throws is printed and swallowed.
                                adapter.updateItem(adapter.items.size)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            20 -> {
                val view = this.target as ClassProductsFragment;
                // Same rule of 15 per page, 10 ahead: page 1 triggers at position 5, page 2 at
                // position 20.
                val v0 = view.page * 15 - 10;
                val message = "Load At: " + v0 + ", Position: " + position
                Log.d(ClassProductsFragment.TAG, message);
                if (!view.endReached && position == v0) {
                    view.endReached = true;
                    // The load runs only inside ClassesMainActivity, using the static loadCounter
                    // together with this fragment's class and category ids.
                    if (view.activity is ClassesMainActivity) {
                        view.loadProducts(ClassProductsFragment.loadCounter, view.classId, view.categoryId);
                    }
                }
            }
            else -> {
                LogHelper.logWithPrefix(position, "on Bottom Reached:", "message", "TopRankCatFrag_Mvk\$123")
                // Every kind not listed above is handled as a TopRankCatFragment target.
                val view = this.target as TopRankCatFragment;
                if (!view.isEndReached && position == (view.page * 15) - 10) {
                    view.isEndReached = true;
                    if (NetworkUtils.isNetworkAvailable(view.mActivity)) {
                        // pageIndex is static, so it is shared by all instances. With page 2 it
                        // becomes 30 and is sent along with the category id as text and the string
                        // form of mainFilter.
                        TopRankCatFragment.pageIndex = view.page * 15;
                        view.fetchProducts(
                            TopRankCatFragment.pageIndex,
                            "${view.catId}",
                            view.mainFilter.toString()
                        );
                    } else {
                        val adapter = view.adapter!!
                        try {
                            adapter.updateItem(adapter.items.size)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    // onCloseMenu/onOpenSubMenu (appcompat menu callback), c (Play services connection), logEvent and
    // onRequestError (measurement upload), onPageRequested (ViewPager2 accessibility) were library code
    // those libraries call; nothing in the app calls them.

    public override fun onItemClick(itemView: Int?, limit: Int?, view: Int?) {

        // Argument names do not match their use. Kind 11 and the default read the third argument
        // as a position, while kind 12 reads the first as a company id.
        when (this.kind) {
            11 -> {
                if (view != null) {
                    val fragment = this.target as BannerFragment
                    // The tracker is updated before the banner lookup, so the recorded position
                    // follows every tap, including taps whose link type opens nothing.
                    fragment.positionTracker?.update(view)

                    // Kind 11 is built for the solid-banner adapter, so the index points into solidBannerList.
                    val b = fragment.solidBannerList[view]

                    // link_type is compared ignoring case. Company, Product and Category each open
                    // their own screen with link_id as the extra, and any other type does nothing.
                    if (b.link_type.equals("Company", true)) {
                        val intent = Intent(
                            fragment.activity,
                            CompanyDetailsActivity::class.java
                        )
                        intent.putExtra("company_id", b.link_id)
                        val context: Context? = fragment.activity
                        context?.startActivity(intent)

                    } else if (b.link_type.equals("Product", true)) {
                        // The Product and Category branches cast the host to HomeActivity, so they
                        // work only when the banner sits on that screen.
                        val intent = Intent(
                            fragment.activity as HomeActivity,
                            ProductDetailsNewActivity::class.java
                        )
                        intent.putExtra("product_id", b.link_id)
                        (fragment.activity as HomeActivity).startActivity(intent)
                    } else if (b.link_type.equals("Category", true)) {

                        val intent = Intent(
                            fragment.activity as HomeActivity,
                            AllCategoriesActivity::class.java
                        )
                        intent.putExtra("selected_category_id", b.link_id)
                        (fragment.activity as HomeActivity).startActivity(intent)

                    }

                }
            }
            12 -> {
                val fragment = this.target as SupplierListFragment
                val intent = Intent(fragment.activity, CompanyDetailsActivity::class.java)
                // Kotlin's toString on a null Int? returns the text "null", which then becomes the
                // extra.
                intent.putExtra("company_id", itemView.toString())
                val context: Context? = fragment.activity
                context?.startActivity(intent)
            }
            else -> {
                Log.d("RoomModule_Mvk\$123", "Pos2:$view")
                if (view != null) {
                    // The default kind passes the tapped position twice, once as a string and once
                    // as an Int, with false as the last flag.
                    val position = view.toInt()
                    val fragment = this.target as RoomModuleFragment
                    fragment.positionTracker?.update(view)
                    fragment.loadSubRooms(position.toString(), view, false);
                }
            }
        }

    }

    public override fun onUnselected(itemView: CategoryItem?) {

        // Only logs the item as JSON; unselecting changes no state.
        val v3 = "onUnSelected:" + Gson().toJson(itemView);
        Log.d("SubCatDilgAdp_Mvk\$123", v3);

    }

    // toJson (Firebase JSON encoder) was library code; nothing in the app calls it.

    // No kind reacts to this event.
    override fun onItemClick(id: String?) {
    }

    public override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Kind 0 fails the CompletableFuture. Any other kind resumes the continuation with a
        // failed Result, so the suspended coroutine rethrows t where it awaited.
        when (this.kind) {
            0 -> {
                val view = this.target as CompletableFuture<Any?>
                view.completeExceptionally(t)
            }
            else -> {
                val value: Result<Any?> = Result.failure(t)
                val view1 = this.target as CancellableContinuation<Any?>
                view1.resumeWith(value)
            }
        }
    }

    public open fun getBoolean(key: String): Boolean {
        val v0 = this.getRawValue(key);
        // "1" or a case-insensitive "true" gives true. Null, empty or any other text gives false,
        // since parseBoolean returns false for null.
        return "1".equals(v0) || java.lang.Boolean.parseBoolean(v0);
    }

    public open fun getInteger(key: String): Int? {
        val rawValue = this.getRawValue(key)

        // Missing and empty values both give null before any parse is tried.
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }

        try {
            val value = Integer.parseInt(rawValue);
            return value;
        } catch (err: NumberFormatException) {
            // A value such as "abc" is logged under its short key and gives null instead of
            // throwing.
            Log.w(
                "NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key)
                        + "(" + rawValue + ") into an int"
            );
        }

        return null;
    }

    public open fun getJsonArray(key: String): JSONArray? {
        val rawValue = this.getRawValue(key)
        var jsonArray: JSONArray? = null

        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }

        try {
            jsonArray = JSONArray(rawValue);
        } catch (e: JSONException) {
            // Malformed JSON is logged and treated the same as a missing key.
            Log.w(
                "NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key)
                        + ": " + rawValue + ", falling back to default"
            );
            return null;
        }
        return jsonArray;
    }

    public open fun getLightSettings(): IntArray? {
        // Expects a colour string followed by two integers. For ["#FF0000", 100, 200] the result
        // is {0xFFFF0000, 100, 200}.
        val safeJsonArray = this.getJsonArray("gcm.n.light_settings") ?: return null
        val colorsArray = kotlin.IntArray(3);

        try {
            if (safeJsonArray.length() != 3) {
                // A wrong length is raised as JSONException, so it follows the same logging path
                // as other parse failures.
                throw JSONException("lightSettings don't have all three fields");
            } else {
                val lightColor = Color.parseColor(safeJsonArray.optString(0));

                // A colour equal to Color.BLACK is rejected. An IllegalArgumentException from
                // parseColor for an unreadable colour string is caught by the same handler.
                if (lightColor == Color.BLACK) {
                    throw IllegalArgumentException("Transparent color is invalid");
                } else {
                    colorsArray[0] = lightColor;
                    // optInt gives 0 for entries that are not numeric instead of failing.
                    colorsArray[1] = safeJsonArray.optInt(1);
                    colorsArray[2] = safeJsonArray.optInt(2);
                }
                return colorsArray;
            }
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams", "LightSettings is invalid: " + safeJsonArray
                        + ". Skipping setting LightSettings"
            );
        } catch (err: IllegalArgumentException) {
            Log.w(
                "NotificationParams", "LightSettings is invalid: " +
                        safeJsonArray + ". " + err.message + ". Skipping setting LightSettings"
            );
        }
        return null;
    }

    public override fun showErrorFooter() {
        // Only kind 15 reacts. It hands the product adapter a model whose type is "error" so that
        // the error footer shows; other kinds return with no effect.
        when (this.kind) {
            14 -> {
                return;
            }
            15 -> {
                val listAdapter = (this.target as ProductListFragment).productsAdapter;

                Log.d("PListAdap_Mvk\$123", "addErrorFooter");
                val errFooter = ProductListNewModel()
                errFooter.type = "error";
                listAdapter.showError(errFooter);
                return;
            }
            else -> {
                return;
            }
        }
    }

    public open fun getLocalizationArgs(localizationKey: String): Array<String>? {
        // Reads the JSON array under key + "_loc_args". optString turns each entry into text, so
        // ["a", 3] becomes {"a", "3"}.
        val jsonArray = this.getJsonArray(localizationKey + "_loc_args") ?: return null
        val size = jsonArray.length()
        val values = Array<String>(size) { "" };

        for (i in 0 until size) {
            values[i] = jsonArray.optString(i);
        }
        return values;
    }

    public open fun getLocalizationKey(key: String): String? {
        // "gcm.n.title" reads "gcm.n.title_loc_key", which falls back to
        // "gcm.notification.title_loc_key" through getRawValue.
        return this.getRawValue(key + "_loc_key")
    }

    public open fun getEventTime(): Long? {
        val rawEventTime = this.getRawValue("gcm.n.event_time")

        if (TextUtils.isEmpty(rawEventTime)) {
            return null;
        }

        try {
            // isEmpty was false, so the value is non-null here. Text such as "12x" fails toLong
            // and is logged.
            val value = rawEventTime!!.toLong()
            return value;
        } catch (err: NumberFormatException) {
            Log.w(
                "NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(
                    "gcm.n.event_time"
                ) + "(" + rawEventTime + ") into a long"
            );
        }
        return null;
    }

    public open fun getLocalizedString(
        res: Resources,
        pkgName: String,
        locKey: String
    ): String? {
        // A literal value under locKey wins. Only when it is empty is the string resource named by
        // locKey + "_loc_key" looked up in pkgName and formatted with the _loc_args array if one
        // exists.
        val rawValue = this.getRawValue(locKey)
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue;
        }

        val keyValue = this.getLocalizationKey(locKey)
        var localized: String? = null
        if (!TextUtils.isEmpty(keyValue)) {
            val identifier = res.getIdentifier(keyValue, "string", pkgName)
            // getIdentifier returns 0 when no resource has that name; the result then stays null.
            if (identifier == 0) {
                Log.w(
                    "NotificationParams",
                    stripNotificationPrefix(locKey + "_loc_key")
                            + " resource not found: " + locKey + " Default value will be used."
                );
            } else {
                val locArgs = this.getLocalizationArgs(locKey)
                if (locArgs == null) {
                    localized = res.getString(identifier);
                } else {
                    try {
                        localized = res.getString(identifier, *locArgs);
                    } catch (err: MissingFormatArgumentException) {
                        val nLocArgs = Arrays.toString(locArgs)
                        val message = ("Missing format argument for " + stripNotificationPrefix(locKey) + ": " + nLocArgs
                                + " Default value will be used.")
                        Log.w("NotificationParams", message, err)
                    }
                }
            }
        }
        // Null when there is no literal value, no key, no matching resource, or formatting failed.
        return localized
    }

    public open fun getRawValue(key: String): String? {
        // Target must be the Bundle from the kind 25 constructor; any other kind fails this cast.
        val v0 = this.target as Bundle;
        var val1 = key;
        // The key is looked up as given. Only when it is absent and uses the short prefix is the
        // long spelling tried, so gcm.n.title falls back to gcm.notification.title. If neither key
        // exists, getString returns null.
        if (!v0.containsKey(val1) && val1.startsWith("gcm.n.")) {
            val val2 = if (!val1.startsWith("gcm.n.")) val1 else val1.replace(
                "gcm.n.",
                "gcm.notification."
            )

            if (v0.containsKey(val2)) {
                val1 = val2;
            }
        }
        return v0.getString(val1);
    }

    public open fun getVibrateTimings(): LongArray? {
        val safeJsonArray = this.getJsonArray("gcm.n.vibrate_timings") ?: return null
        try {
            // At least two entries are needed. [0, 300, 200, 300] comes back as that array, while
            // [] or [500] is logged and gives null.
            if (safeJsonArray.length() > 1) {
                val length = safeJsonArray.length()
                val vibrateTimings = LongArray(length);
                for (i in 0 until length) {
                    vibrateTimings[i] = safeJsonArray.optLong(i);
                }
                return vibrateTimings;
            } else {
                throw JSONException("vibrateTimings have invalid length");
            }
        } catch (ignored: JSONException) {
            Log.w(
                "NotificationParams",
                ("User defined vibrateTimings is invalid: " + safeJsonArray + ". Skipping setting vibrateTimings.")
            )
        } catch (ignored: NumberFormatException) {
            Log.w(
                "NotificationParams",
                ("User defined vibrateTimings is invalid: " + safeJsonArray + ". Skipping setting vibrateTimings.")
            )
        }

        return null;

    }

    public override fun onSelected(itemView: CategoryItem) {

        val v3 = "onSelected:" + Gson().toJson(itemView);
        Log.d("SubCatDilgAdp_Mvk\$123", v3);
        // Target is a DialogHolder whose owner must be a SubCategoryDialog, and the selected item
        // goes to that dialog's listener.
        val holder = this.target as DialogHolder;
        (holder.owner as SubCategoryDialog).selectionListener.onSubCategorySelected(itemView)
    }

    public override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Mirrors onFailure. For kind 0 a non-2xx status becomes HttpException, and a successful
        // null body completes the future with null.
        when (this.kind) {
            0 -> {
                val v0 = this.target as CompletableFuture<Any?>
                if (response.isSuccessful()) {
                    v0.complete(response.body())
                } else {
                    v0.completeExceptionally(HttpException(response))
                }
            }
            else -> {
                val view = this.target as CancellableContinuation<Any?>
                if (response.isSuccessful()) {
                    val body = response.body()
                    // On the continuation path a successful null body is not accepted. The
                    // Retrofit Invocation tag on the OkHttp request names the service method, and
                    // a KotlinNullPointerException carrying that name resumes the coroutine.
                    if (body != null) {
                        val value: Result<Any?> = Result.success(body)
                        view.resumeWith(value)
                    } else {
                        val v1: Request = call.request()
                        val invocation = v1.tag(Invocation::class.java)
                            ?: throw KotlinNullPointerException()
                        val method: Method = invocation.method()
                        val v5 = method.declaringClass
                        val errorMessage = ("Response from " + v5.name + '.' + method.name +
                                " was null but response body type was declared as non-null")
                        val exception = KotlinNullPointerException(errorMessage)
                        val value3: Result<Any?> = Result.failure(exception)
                        view.resumeWith(value3)
                    }
                } else {
                    view.resumeWith(Result.failure(HttpException(response)))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        public fun hasNotificationFlag(notificationFlag: Bundle): Boolean {
            // True only when gcm.n.e or its long form gcm.notification.e is exactly "1"; a missing
            // key reads as null and gives false.
            return ("1".equals(notificationFlag.getString("gcm.n.e"))
                    || "1".equals(notificationFlag.getString("gcm.notification.e")));
        }

        @JvmStatic
        public fun stripNotificationPrefix(key: String): String {
            // Only the short prefix is cut: gcm.n.title becomes title, while
            // gcm.notification.title is returned unchanged.
            return if (key.startsWith("gcm.n.")) {
                key.substring(
                    "gcm.n.".length
                )
            } else {
                key;
            }
        }

        @JvmStatic
        public fun inflateBinding(inflater : LayoutInflater, parent : ViewGroup?) : NotificationParams {
            // Inflates without attaching to parent. The root must be a ConstraintLayout and is
            // wrapped as kind 29 through the (target, kind) constructor.
            val binding = inflater.inflate(2131558748, parent, false) ?: throw NullPointerException("rootView")

            return NotificationParams(binding as ConstraintLayout, 29)

        }
    }

    /** The toolbar back image kept by the (root, image) constructor, kind 28. */
    val backImage: android.widget.ImageView
        get() = target as android.widget.ImageView

    /** A tap in a HomeComponentAdapter section: the same call as onItemClick. */
    override fun onComponentAction(section: Int, action: Int, position: Int) =
        onItemClick(section, action, position)

    /** The screen this callback serves (target), as the product enquiry tap reads it. */
    val owner: Any? get() = target
    /** The product list adapter (MultiTypeListAdapter mode 1) reports each bound row here, as onBottomReached. */
    fun onPositionBound(position: Int) {
        // Every bound row goes through the same kind switch, so the page triggers in
        // onBottomReached decide whether a load starts.
        onBottomReached(position)
    }
}
