package data

import app.inquiry.model.BaseResponse
import com.raldarel.melsalia.data.model.newdesign.CategoryDetailsData
import com.raldarel.melsalia.data.model.home.MainCategory
import com.raldarel.melsalia.data.model.home.RoomItem
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse
import com.raldarel.melsalia.data.model.user.UserAccount

/**
 * Process-wide values the screens hand to each other: replies fetched once and reused (the
 * dropdowns of enquiries and RFQs, the main categories, the rooms), the signed-in user, and a
 * few choices the next screen reads. Nothing here survives the process.
 */
object AppData {
    /** The signed-in user, set after a password or social sign-in. */
    @JvmField var userResponse: UserAccount? = null

    /** get-product-enquery-dropdowns-api replies, under the names each screen reads them by. */
    @JvmField var enquiryDropDowns: BaseResponse? = null
    @JvmField var formResponse: BaseResponse? = null
    @JvmField var optionsResponse: BaseResponse? = null
    @JvmField var baseResponse: BaseResponse? = null
    @JvmField var rfqOptionsResponse: BaseResponse? = null
    @JvmField var productEnquiryDropDownsResponseModel: BaseResponse? = null

    /** main-categories replies. */
    @JvmField var mainCategories: CategoryListResponse? = null
    @JvmField var categoryListResponse: CategoryListResponse? = null

    /** What the splash caches for home: the categories of the first room and the rooms. */
    @JvmField var catModelsList: ArrayList<MainCategory>? = null
    @JvmField var catRoomsList: ArrayList<RoomItem>? = null
    @JvmField var mainRooms: ArrayList<CategoryDetailsData>? = null
    @JvmField var subRooms: ArrayList<*>? = null

    /** The company a screen opened, and its category groups. */
    @JvmField var selectedCompany: Any? = null
    @JvmField var groupCategories: Any? = null

    @JvmField var selectedProductFilters: Any? = null

    /** Which screen started the next one ("PostRfqActivity", "PostRfqActivityList"). */
    @JvmField var launchSource: String? = null
    @JvmField var productSearchText: String? = null

    /** The RFQ being edited, if any. */
    @JvmField val sessionHelper = Session()

    class Session {
        /** The id of the RFQ the RFQ list's edit action keeps in DataHolder.sessionHelper. */
        var rfqId: String?
            get() = DataHolder.sessionHelper.rfqId
            set(value) {
                DataHolder.sessionHelper.rfqId = value
            }
    }
}
