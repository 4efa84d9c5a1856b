/*
 * Declares the buyer app's HTTP contract for Retrofit. Each method maps to one server path, and
 * Retrofit builds the implementation from these annotations at runtime. Every method ends with a
 * Continuation and returns Object, which is how a Kotlin suspend function looks from Java.
 * Retrofit runs the call and resumes the caller with the reply parsed into the Continuation's type
 * argument. Most methods take the Authorization value as their first argument, and the interface
 * keeps no state of its own. Several paths are declared by more than one method with different
 * body or reply types, so one server contract can reach several methods.
 */
package api;

import model.GlobalVerifyOtpResponse;
import com.raldarel.melsalia.data.model.newsignup.OnBoardingResponse;
import model.RequestBody2;
import app.auth.model.SignupStepsResponse;
import app.message.MessageSummaryDto;
import app.connect.model.CompanyRequest;
import app.connect.model.ConnectionListResponse;
import app.connect.model.MessageResponse;
import app.model.ApiResponse;
import app.model.AppVersionResponse;
import app.model.CallDetailsRequest;
import app.model.CategoryGroupRequest;
import app.model.ProductQuery;
import app.model.CompanyFiltersResponse;
import app.model.CompanyListRequest;
import app.model.CompanyProfileRes;
import app.model.ConnectionListRequest;
import app.model.ConnectsByCompanyResponse;
import app.model.ConnectsTypeResponse;
import app.model.DeviceInfo;
import app.model.FeedRepository;
import app.model.FeedbackForm;
import app.model.FeedbackResponse;
import app.model.ImageUrlResponse;
import app.model.ProductListResponse;
import app.model.ProductRef;
import app.model.ProductSearchRequest;
import app.model.ProductSearchRequest2;
import app.model.ProductsResponse;
import app.model.SellerSearchRequest;
import app.model.SingleDataResponse;
import app.model.StatusMessage;
import app.model.StatusResponse;
import app.model.StoryActionRequest;
import app.model.StoryFullViewRes;
import app.model.StoryListResponse;
import app.model.StoryReadResponse;
import app.model.SubmitIssueRes;
import app.model.SummaryRequest;
import app.model.UploadResult;
import app.notification.NotificationListResponse;
import app.home.model.HomeResponse;
import app.product.model.RankingDetailsResponse;
import app.product.model.RankingProductDataResponse;
import app.product.model.RankingProductListResponse;
import search.model.SearchHistoryResponse;
import app.company2.CompanyResponse;
import app.models.CompanyListResponse;
import app.models.GroupListResponse;

import com.raldarel.melsalia.data.model.home.BannerResponse;
import com.raldarel.melsalia.data.model.home.ClassesResponse;
import com.raldarel.melsalia.data.model.home.CompanyProductResponse;
import com.raldarel.melsalia.data.model.home.EventResponse;
import com.raldarel.melsalia.data.model.home.HomeCategoryResponse;
import com.raldarel.melsalia.data.model.home.HomeProductResponse;
import com.raldarel.melsalia.data.model.home.MainCategoryResponse;
import com.raldarel.melsalia.data.model.home.MainClassResponse;
import com.raldarel.melsalia.data.model.home.RoomListResponse;
import com.raldarel.melsalia.data.model.home.RoomResponse;
import com.raldarel.melsalia.data.model.home.RoomSelection;
import com.raldarel.melsalia.data.model.home.RoomsResponse;
import com.raldarel.melsalia.data.model.home.SchoolListResponse;
import com.raldarel.melsalia.data.model.home.SchoolSelection;
import com.raldarel.melsalia.data.model.home.StateListResponse;
import com.raldarel.melsalia.data.model.home.SubCategoryResponse;
import com.raldarel.melsalia.data.model.home.SupplierResponse;
import com.raldarel.melsalia.data.model.newdesign.CategoryDetailsResponse;
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse;
import com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest;
import com.raldarel.melsalia.data.model.newdesign.CompaniesListNewResponse;
import com.raldarel.melsalia.data.model.newdesign.CompanyDetailsResponse;
import com.raldarel.melsalia.data.model.newdesign.CompanyInfoResponse;
import com.raldarel.melsalia.data.model.newdesign.FilteredProductListResponse;
import com.raldarel.melsalia.data.model.newdesign.HotCategoriesResponse;
import com.raldarel.melsalia.data.model.newdesign.ProductListJustResponse;
import com.raldarel.melsalia.data.model.newdesign.ProductListRequest;
import com.raldarel.melsalia.data.model.newdesign.ProductSectionResponse;
import com.raldarel.melsalia.data.model.newdesign.ProductViewRequest;
import com.raldarel.melsalia.data.model.productdetails.ProductDetailsResponse;
import com.raldarel.melsalia.data.model.user.AuthResponse;
import com.raldarel.melsalia.data.model.user.BlogCategoriesResponse;
import com.raldarel.melsalia.data.model.user.BlogListResponse;
import com.raldarel.melsalia.data.model.user.BlogResponse;
import com.raldarel.melsalia.data.model.user.BoardListResponse;
import com.raldarel.melsalia.data.model.user.UserListResponse;
import com.raldarel.melsalia.data.model.user.CommonResponse;
import com.raldarel.melsalia.data.model.user.DeleteReq;
import com.raldarel.melsalia.data.model.user.DeleteResponse;
import com.raldarel.melsalia.data.model.user.ForgotPasswordReq;
import com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse;
import com.raldarel.melsalia.data.model.user.LoginRequest;
import com.raldarel.melsalia.data.model.user.LoginResponse;
import com.raldarel.melsalia.data.model.user.PasswordChangeRequest;
import com.raldarel.melsalia.data.model.user.PincodeRes;
import com.raldarel.melsalia.data.model.user.PushNotificationReq;
import com.raldarel.melsalia.data.model.user.SignupConfigResponse;
import com.raldarel.melsalia.data.model.user.UpdateTokenReq;
import com.raldarel.melsalia.data.model.user.UserEmail;
import com.raldarel.melsalia.data.model.user.UserResponse;
import com.raldarel.melsalia.data.model.user.WishListResponse;
import com.raldarel.melsalia.data.myprofile.MyProfileDropDownsRes;
import com.raldarel.melsalia.data.myprofile.MyProfileModelRes;
import com.raldarel.melsalia.data.myprofile.SourcingDetailsReq;
import com.melsalia.seller.ui.data.model.user_profile.PincodeReq;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.inquiry.model.BaseResponse;
import app.inquiry.model.CategoryRequest;
import app.inquiry.model.AttachmentIdModel;
import app.inquiry.model.EnquiryDetailsResponse;
import app.inquiry.model.EnquiryIdModel;
import app.inquiry.model.EnquiryIdRequest;
import app.inquiry.model.EnquiryIdsResponse;
import app.inquiry.model.EnquiryListResponse;
import app.inquiry.model.FavouriteUpdateRequest;
import app.inquiry.model.ListQueryModel;
import app.inquiry.model.ProductResponse;
import app.inquiry.model.QuoteIdModel;
import app.inquiry.model.QuoteStatusModel;
import app.inquiry.model.RecommendationResponse;
import app.inquiry.model.RfqDetailsResponse;
import app.inquiry.model.RfqIdModel;
import app.inquiry.model.RfqListResponse;
import app.inquiry.model.RfqListResponse2;
import app.inquiry.model.RfqQuotesResponse;
import app.inquiry.model.RfqUpdateModel;
import app.inquiry.model.SimilarEnqueryProductResponseModel;
import app.inquiry.model.StatusDataModel;
import app.inquiry.model.StatusMessageModel;

import unnamed.SchoolProfileModelRes;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL. That base URL
 * must end in a slash, and a leading slash here would discard any path segments the base URL
 * carries.
 */
public interface BuyerApi {

    /**
     * The Authorization value goes out exactly as the caller passes it, so any scheme prefix must
     * already be in the string. Retrofit leaves the header out entirely when the value is null.
     */
    @POST("api/v2/submit-feedback")
    Object submitFeedback(@Header("Authorization") String authorization,@Body FeedbackForm body, Continuation<? super FeedbackResponse> continuation);

    /**
     * Reuses FeedbackResponse from submitFeedback, so a change to that class changes how both
     * replies are parsed.
     */
    @GET("api/v2/get-list-of-sample-issues")
    Object getSampleIssues(@Header("Authorization") String authorization, Continuation<? super FeedbackResponse> continuation);

    @POST("api/v2/create-ticket")
    Object createTicket(@Header("Authorization") String authorization, @Body SummaryRequest body, Continuation<? super SubmitIssueRes> continuation);

    /**
     * Retrofit sends the path literally, including its camel case, unlike the hyphenated paths
     * around it.
     */
    @GET("api/getGroupingRooms")
    Object getGroupingRooms(@Header("Authorization") String authorization, Continuation<? super RoomListResponse> continuation);

    /**
     * searchCompany1 posts to this same path with the same body type but reads the reply as
     * CompaniesListNewResponse. The two differ only in the class the reply is parsed into.
     */
    @POST("api/search-filter-product-list")
    Object searchFilterProductList(@Header("Authorization") String authorization,@Body ProductSearchRequest2 request, Continuation<? super FilteredProductListResponse> continuation);

    /**
     * A HashMap body is handed to the configured converter as a flat object of string keys to
     * string values. Keys must match what the server reads, and numeric values travel as strings.
     */
    @POST("api/v2/delete-buyer-notification-history")
    Object deleteBuyerNotificationHistory(@Header("Authorization") String authorization,@Body HashMap<String, String> request, Continuation<? super CommonResponse> continuation);
    /**
     * Nothing in this signature checks which keys the map holds, so a missing or misspelled key
     * only shows up in the server's reply.
     */
    @POST("api/v2/update-notification-read-status")
    Object updateNotificationReadStatus(@Header("Authorization") String authorization, @Body HashMap<String, String> request, Continuation<? super CommonResponse> continuation);
    /**
     * A read sent as POST so that its filter map can go in the body. It parses into
     * NotificationListResponse rather than the CommonResponse used by the two calls above.
     */
    @POST("api/v2/get-buyer-notification-history")
    Object getBuyerNotificationHistory(@Header("Authorization") String authorization, @Body HashMap<String, String> request, Continuation<? super NotificationListResponse> continuation);

    /**
     * The class, state and school lookups here take no body or query, so the only thing that
     * varies the request is the Authorization value.
     */
    @GET("api/get-recommended-classes")
    Object getRecommendedClasses( @Header("Authorization") String authorization, Continuation<? super ClassesResponse> continuation);

    @GET("api/get-recommended-states")
    Object getRecommendedStates( @Header("Authorization") String authorization, Continuation<? super StateListResponse> continuation);

    @GET("api/get-recommended-schools")
    Object getRecommendedSchools( @Header("Authorization") String authorization, Continuation<? super SchoolListResponse> continuation);

    /**
     * Has no Authorization parameter, so this declaration sends no such header.
     */
    @GET("api/spl-events")
    Object getSplEvents(Continuation<? super EventResponse> continuation);

    /**
     * Takes any Map implementation, not only HashMap, and Retrofit passes it to the converter
     * unchanged.
     */
    @POST("api/get-recommended-just-for-you")
    Object getRecommendedJustForYou(
            @Header("Authorization") String token,
            @Body Map<String, String> requestBody,
            Continuation<? super HomeProductResponse> continuation
    );

    @GET("api/get-recommended-rooms")
    Object getRecommendedRooms(
            @Header("Authorization") String token,
            Continuation<? super RoomsResponse> continuation
    );

    /**
     * Needs no token from the caller, and the reply is read as SignupConfigResponse.
     */
    @GET("api/mobile-app-settings")
    Object getMobileAppSettings(Continuation<? super SignupConfigResponse> continuation);



    /**
     * The prime and elite supplier calls both parse into SupplierResponse, so renaming a field in
     * that class affects both lists.
     */
    @GET("api/fetch-prime-suppliers-v2")
    Object fetchPrimeSuppliers(@Header("Authorization") String authorization, Continuation<? super SupplierResponse> continuation);

    @GET("api/fetch-elite-suppliers")
    Object fetchEliteSuppliers(@Header("Authorization") String authorization,Continuation<? super SupplierResponse> continuation);

    @POST("api/update-firebase-token")
    Object updateFirebaseToken(@Header("Authorization") String authorization, @Body UpdateTokenReq body, Continuation<? super CommonResponse> continuation);

    /**
     * The -v3 suffix is part of the literal path, so switching versions means editing this string.
     */
    @POST("api/get-product-company-spotlights-v3")
    Object getProductCompanySpotlights(@Header("Authorization") String authorization, @Body Map<String, String> body, Continuation<? super CompanyProductResponse> continuation);

    /**
     * The school, room and class product lookups all post a string map and parse into
     * HomeResponse. Only their paths differ.
     */
    @POST("api/get-recommended-school-products")
    Object getRecommendedSchoolProducts(@Header("Authorization") String authorization, @Body Map<String, String> body, Continuation<? super HomeResponse> continuation);

    @POST("api/get-recommended-room-products")
    Object getRecommendedRoomProducts(@Header("Authorization") String authorization, @Body Map<String, String> body, Continuation<? super HomeResponse> continuation);
    @POST("api/get-recommended-class-products")
    Object getRecommendedClassProducts(@Header("Authorization") String authorization,@Body Map<String, String> body, Continuation<? super HomeResponse> continuation);

    /**
     * Same kind of map body as the product lookups above, but the reply is read as
     * MainClassResponse.
     */
    @POST("api/get-recommended-class-categories")
    Object getRecommendedClassCategories( @Header("Authorization") String authorization,
            @Body Map<String, String> requestBody,
            Continuation<? super MainClassResponse> continuation
    );

    /**
     * Uses the same RoomSelection body class as getCategoryGrouping, so a field added to that
     * class is sent by both calls.
     */
    @POST("api/get-recommended-sub-rooms")
    Object getRecommendedSubRooms(@Header("Authorization") String authorization,@Body RoomSelection roomSelection, Continuation<? super RoomResponse> continuation);

    /**
     * CategoryRequest is also the body of getProductEnquiryDropdowns, so both calls serialise the
     * same fields.
     */
    @POST("api/v2/similar-enquery-product")
    Object getSimilarEnquiryProducts(@Header("Authorization") String authorization, @Body CategoryRequest body, Continuation<? super SimilarEnqueryProductResponseModel> continuation);

    /**
     * The read, like/unlike and bookmark actions all send StoryActionRequest. Read and bookmark
     * parse into StoryReadResponse, while like/unlike parses into StoryListResponse.
     */
    @POST("api/v2/update-story-read")
    Object updateStoryRead(@Header("Authorization") String authorization, @Body StoryActionRequest body, Continuation<? super StoryReadResponse> continuation);

    @POST("api/v2/update-story-like-unlike")
    Object updateStoryLikeUnlike(@Header("Authorization") String authorization, @Body StoryActionRequest body, Continuation<? super StoryListResponse> continuation);

    /**
     * Story details and the stories list both send a loose string map; the keys each one needs are
     * not fixed by the signature.
     */
    @POST("api/get-story-details")
    Object getStoryDetails(@Header("Authorization") String authorization,@Body HashMap<String, String> body, Continuation<? super StoryFullViewRes> continuation);

    @POST("api/get-stories-list")
    Object getStoriesList(@Header("Authorization") String authorization,@Body HashMap<String, String> body, Continuation<? super StoryListResponse> continuation);

    @POST("api/v2/update-story-bookmark-unbookmark")
    Object updateStoryBookmarkUnbookmark(@Header("Authorization") String authorization,@Body StoryActionRequest body, Continuation<? super StoryReadResponse> continuation);

    /**
     * CompaniesListNewResponse is also the reply type of fetchCompanyList and searchCompany1, so
     * all three depend on that class's shape.
     */
    @POST("api/fetch-ranking-company-data")
    Object fetchCompanyRankingData(@Header("Authorization") String authorization,@Body Map<String, String> body, Continuation<? super CompaniesListNewResponse> continuation);

    @POST("api/get-blogs-list")
    Object getBlogsList(@Header("Authorization") String authorization,@Body HashMap<String, String> body, Continuation<? super UserListResponse> continuation);

    /**
     * Takes a QuoteIdModel and reads the reply as RfqQuotesResponse, a class from the inquiry
     * model package.
     */
    @POST("api/v2/fetch-quotation-details")
    Object fetchQuotationDetails(@Header("Authorization") String authorization, @Body QuoteIdModel body, Continuation<? super RfqQuotesResponse> continuation);

    @POST("api/ask-chat-gpt")
    Object askChatGpt(@Header("Authorization") String authorization,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    /**
     * The reply type is written with its full package because another CategoryListResponse is
     * imported for the main-category calls. Importing both simple names would clash.
     */
    @POST("api/fetch-ranking-product-data")
    Object fetchProductRankingData(@Header("Authorization") String authorization,@Body Map<String, String> body, Continuation<? super app.home.model.CategoryListResponse> continuation);

    /**
     * Three methods post to this same path with different body and response types. Each parses the
     * reply into its own declared type, so a change to this endpoint's contract affects all three.
     * This one sends a ProductQuery: a company's products page (CompanyProductsFragment).
     */
    @POST("api/v2/category-group-based-select")
    Object selectCategoryGroupOptions(@Header("Authorization") String authorization,@Body ProductQuery body, Continuation<? super CompanyFiltersResponse> continuation);


    /**
     * Reads the same CompanyFiltersResponse as selectCategoryGroupOptions but sends a
     * ProductSearchRequest2. The two therefore differ in the JSON keys sent, not in how the reply
     * is read.
     */
    @POST("api/v2/category-group-based-select")
    Object selectCategoryGroupListing(@Header("Authorization") String authorization,@Body ProductSearchRequest2 body, Continuation<? super CompanyFiltersResponse> continuation);

    /**
     * BaseResponse here is the inquiry package's class, resolved through the import list.
     */
    @POST("api/v2/get-product-enquery-dropdowns-api")
    Object getProductEnquiryDropdowns(@Header("Authorization") String authorization, @Body CategoryRequest body, Continuation<? super BaseResponse> continuation);

    /**
     * ProductSearchRequest2 is the body for company home, company profile, group products, saved
     * products, category-group selects and both search-filter calls. A field added to it is sent
     * to every one of them.
     */
    @POST("api/v2/get-company-home-api")
    Object getCompanyHome(@Header("Authorization") String authorization,@Body ProductSearchRequest2 body, Continuation<? super CompanyFiltersResponse> continuation);

    /**
     * Same body as getCompanyHome, but the reply is parsed as CompanyProfileRes.
     */
    @POST("api/v2/get-company-profile-api")
    Object getCompanyProfile(@Header("Authorization") String authorization,@Body ProductSearchRequest2 body, Continuation<? super CompanyProfileRes> continuation);

    /**
     * Has the same body type as selectCategoryGroupListing, so only the declared reply type,
     * SingleDataResponse, tells the two methods apart.
     */
    @POST("api/v2/category-group-based-select")
    Object selectCategoryGroupSummary(@Header("Authorization") String authorization,@Body ProductSearchRequest2 body, Continuation<? super SingleDataResponse> continuation);

    /**
     * Takes no header and no body; category_id is the only input. Retrofit drops the query
     * parameter altogether when categoryId is null.
     */
    @GET("api/getHotCategories")
    Object getHotCategories(@Query("category_id") String categoryId, Continuation<? super HotCategoriesResponse> continuation);

    /**
     * getMyCategories and getLeafCategories both parse into CategoryDetailsResponse, one by GET
     * and one by POST with a CategoryProductRequest.
     */
    @GET("api/v2/getMyCategories")
    Object getMyCategories(@Header("Authorization") String authorization,Continuation<? super CategoryDetailsResponse> continuation);

    @POST("api/get-leaf-categories")
    Object getLeafCategories(@Header("Authorization") String authorization,@Body CategoryProductRequest body, Continuation<? super CategoryDetailsResponse> continuation);

    /**
     * Same body type as the saved-products call, but each parses into its own list class.
     */
    @POST("api/v2/get-group-products")
    Object getGroupProducts(@Header("Authorization") String authorization,@Body ProductSearchRequest2 body, Continuation<? super ProductsResponse> continuation);

    @POST("api/v2/get-my-saved-products")
    Object getMySavedProducts(@Header("Authorization") String authorization,@Body ProductSearchRequest2 body, Continuation<? super ProductListResponse> continuation);

    /**
     * Deletes by the keys in the string map, and the reply is only a CommonResponse.
     */
    @POST("api/v2/delete-search-history")
    Object deleteSearchHistory(@Header("Authorization") String authorization,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);
    /**
     * A GET with no query or body, so the Authorization value alone selects the history returned.
     */
    @GET("api/v2/search-history")
    Object getSearchHistory(@Header("Authorization") String authorization,Continuation<? super SearchHistoryResponse> continuation);

    /**
     * The reply is read as ImageUrlResponse, the same class that
     * updateCustomerSupportChatListBuyer uses.
     */
    @POST("api/v2/update-chat-list")
    Object updateChatList(@Header("Authorization") String authorization,@Body MessageSummaryDto body, Continuation<? super ImageUrlResponse> continuation);

    /**
     * Declared without an Authorization parameter, and the reply is parsed into FeedRepository.
     */
    @GET("api/db-defined-dropdowns")  // endpoint path
    Object getDbDefinedDropdowns(
            Continuation<? super FeedRepository> continuation
    );

    /**
     * Profile and user fetches take only the token; their replies use MyProfileModelRes and
     * UserResponse respectively.
     */
    @GET("api/v2/get-profile")
    Object getProfile(@Header("Authorization") String token,Continuation<? super MyProfileModelRes> continuation);

    @GET("api/v2/user")
    Object getUser(@Header("Authorization") String token,Continuation<? super UserResponse> continuation);

    /**
     * CallDetailsRequest is used only by this call in this interface.
     */
    @POST("api/v2/get-connect-details-by-company")
    Object getConnectDetailsByCompany(@Header("Authorization") String token, @Body CallDetailsRequest body, Continuation<? super ConnectsByCompanyResponse> continuation);

    /**
     * ConnectionListRequest is sent as the body, and the reply is read as ConnectionListResponse.
     */
    @POST("api/v2/company-connection-list")
    Object getCompanyConnectionList(@Header("Authorization") String token, @Body ConnectionListRequest body, Continuation<? super ConnectionListResponse> continuation);

    /**
     * Declares no Authorization header. The reply type is fully qualified because
     * app.model.StatusResponse is imported and a third StatusResponse exists in the inquiry
     * package.
     */
    @POST("api/v2/reset-password")
    Object resetPassword(@Body PasswordChangeRequest body, Continuation<? super com.raldarel.melsalia.data.model.user.StatusResponse> continuation);

    /**
     * OTP send and verify both take a token plus a string map, so the phone or code fields ride in
     * map keys.
     */
    @POST("api/global-send-buyer-otp")
    Object globalSendBuyerOtp(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super GlobalSendOtpResponse> continuation);

    /**
     * globalVerifyBuyerOtp and verifyBuyerOtp share path, parameters and reply type, so both build
     * exactly the same request.
     */
    @POST("api/global-verify-buyer-otp")
    Object globalVerifyBuyerOtp(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super GlobalVerifyOtpResponse> continuation);

    @POST("api/global-verify-buyer-otp")
    Object verifyBuyerOtp(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super GlobalVerifyOtpResponse> continuation);

    /**
     * Parses into GlobalVerifyOtpResponse, the same class as the OTP verify calls.
     */
    @POST("api/global-update-buyer-user")
    Object globalUpdateBuyerUser(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super GlobalVerifyOtpResponse> continuation);

    /**
     * Replies with the same UserResponse class as getUser.
     */
    @POST("api/v2/update-user-details")
    Object updateUserDetails(@Header("Authorization") String token,@Body UserEmail body, Continuation<? super UserResponse> continuation);

    /**
     * CompanyRequest is also the body of createConnectAsCall, so changes to it reach both calls.
     */
    @POST("api/v2/get-connects-based-on-connect-type")
    Object getConnectsBasedOnConnectType(@Header("Authorization") String token,@Body CompanyRequest body, Continuation<? super ConnectsTypeResponse> continuation);

    @GET("api/get-blog-categories")
    Object getBlogCategories(@Header("Authorization") String authorization,Continuation<? super BlogListResponse> continuation);

    /**
     * The slug replaces {blogSlagUrl} after URL encoding, so a slash inside it becomes %2F rather
     * than a new segment. A null slug makes Retrofit throw IllegalArgumentException, and no
     * Authorization header is declared.
     */
    @GET("api/get-blog-details/{blogSlagUrl}")
    Object getBlogDetails(@Path("blogSlagUrl") String blogSlagUrl,Continuation<? super BlogResponse> continuation);

    /**
     * Sent as GET with no body or query, so the request carries only the Authorization value.
     */
    @GET("api/v2/update-user-opt-in")
    Object updateUserOptIn(@Header("Authorization") String token,Continuation<? super CommonResponse> continuation);

    /**
     * Profile edits travel as a loose string map, so the server's field names must be used as map
     * keys.
     */
    @POST("api/v2/edit-profile")
    Object editProfile(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    /**
     * The wishlist calls from here through fetchWishlistProductByFolder all post a string map.
     * They differ only in path and reply type.
     */
    @POST("api/v2/move-wishlist-supplier-to-folder")
    Object moveWishlistSupplierToFolder(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/move-wishlist-product-to-folder")
    Object moveWishlistProductToFolder(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/add-wishlist-folder")
    Object addWishlistFolder(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/delete-wishlist-folder")
    Object deleteWishlistFolder(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/add-comment-quantity-wishlist-supplier")
    Object addCommentQuantityWishlistSupplier(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/add-comment-quantity-wishlist-product")
    Object addCommentQuantityWishlistProduct(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/add-remove-product-or-supplier-wishlist")
    Object addRemoveProductOrSupplierWishlist(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    /**
     * Accepting a shared folder and reading one by its shared token both parse into
     * WishListResponse.
     */
    @POST("api/v2/store-wishlist-shared-folder-accept")
    Object storeWishlistSharedFolderAccept(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super WishListResponse> continuation);

    @POST("api/v2/get-wishlist-by-shared-token")
    Object getWishlistBySharedToken(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super WishListResponse> continuation);

    /**
     * Folder data, suppliers and products come back as three different classes from the app.models
     * package.
     */
    @POST("api/v2/fetch-wishlist-data")
    Object fetchWishlistData(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super GroupListResponse> continuation);

    @POST("api/v2/fetch-wishlist-supplier-by-folder")
    Object fetchWishlistSupplierByFolder(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CompanyListResponse> continuation);

    /**
     * The reply type is fully qualified because app.model.ProductListResponse is already imported
     * under the same simple name.
     */
    @POST("api/v2/fetch-wishlist-product-by-folder")
    Object fetchWishlistProductByFolder(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super app.models.ProductListResponse> continuation);

    @Multipart
    @POST("api/v2/update-user-pic")
    Object uploadUserPics(
            @Header("Authorization") String token,@Part MultipartBody.Part image,
            Continuation<? super UploadResult> continuation
    );

    /**
     * Posts a ProductListRequest, the same body class as getSupplierSimilarDiscoverHotProducts,
     * and reads CompanyInfoResponse.
     */
    @POST("api/you-may-also-like")
    Object getYouMayAlsoLike(@Header("Authorization") String token,@Body ProductListRequest request, Continuation<? super CompanyInfoResponse> continuation);

    /**
     * The three main-category calls share one signature and reply type and differ only in path.
     * Retrofit omits the state parameter when it is null.
     */
    @GET("api/main-categories")
    Object getMainCategories(@Header("Authorization") String token,@Query("state") String state, Continuation<? super CategoryListResponse> continuation);

    @GET("api/v2/main-categories")
    Object getMainCategoriesV2(@Header("Authorization") String token,@Query("state") String state, Continuation<? super CategoryListResponse> continuation);

    @GET("api/all-main-categories")
    Object getAllMainCategories(@Header("Authorization") String token,@Query("state") String state, Continuation<? super CategoryListResponse> continuation);

    /**
     * Uses the same category_id query name as getHotCategories, but sends a token and reads
     * CompanyDetailsResponse.
     */
    @GET("api/getSubCategories")
    Object getSubCategories(
            @Header("Authorization") String token,
            @Query("category_id") String categoryId,
            Continuation<? super CompanyDetailsResponse> continuation
    );

    /**
     * Takes ProductSearchRequest, not the ProductSearchRequest2 used by most search calls, and
     * reads ApiResponse.
     */
    @POST("api/v2/category-filters")
    Object categoryFilters(@Header("Authorization") String token,@Body ProductSearchRequest search, Continuation<? super ApiResponse> continuation);

    /**
     * Cancelling and sending a delete request both use DeleteReq and DeleteResponse, so the body
     * alone does not say which action is taken.
     */
    @POST("api/v2/buyer-account-cancel-delete-request")
    Object buyerAccountCancelDeleteRequest(@Header("Authorization") String token,@Body DeleteReq body, Continuation<? super DeleteResponse> continuation);

    @POST("api/v2/send-buyer-delete-account-request")
    Object sendBuyerDeleteAccountRequest(@Header("Authorization") String token,@Body DeleteReq body, Continuation<? super DeleteResponse> continuation);

    /**
     * A raw okhttp RequestBody bypasses the converter and is sent as built, with its own content
     * type. The caller must therefore form the whole payload, for example a multipart body.
     */
    @POST("api/v2/submit-enquery-files")
    Object submitEnqueryFiles( @Header("Authorization") String token,@Body RequestBody map, Continuation<? super StatusDataModel> continuation);

    /**
     * Declares no Authorization header. Its reply class, LoginResponse, is shared with
     * globalVerifyBuyerPassword.
     */
    @POST("api/v2/social-login-v2")
    Object socialLoginV2( @Body LoginRequest request, Continuation<? super LoginResponse> continuation);

    /**
     * The reply class comes from the unnamed package imported above.
     */
    @GET("api/v2/get-school-profile")
    Object getSchoolProfile( @Header("Authorization") String token, Continuation<? super SchoolProfileModelRes> continuation);

    /**
     * Two overloads post to this path, and Java picks one from the static type of the body. A
     * HashMap selects this one, and a SourcingDetailsReq selects the next.
     */
    @POST("api/v2/edit-school-profile-app")
    Object editSchoolProfileApp( @Header("Authorization") String token,@Body HashMap<String, String> request, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/edit-school-profile-app")
    Object editSchoolProfileApp( @Header("Authorization") String token,@Body SourcingDetailsReq request, Continuation<? super CommonResponse> continuation);

    /**
     * Returns LoginResponse, the same class as socialLoginV2.
     */
    @POST("api/global-verify-buyer-password")
    Object globalVerifyBuyerPassword( @Header("Authorization") String token,@Body HashMap<String,String> body, Continuation<? super LoginResponse> continuation);

    /**
     * RequestBody2 is a model class that the converter serialises like any other body, unlike the
     * okhttp RequestBody of the file-carrying calls. No Authorization header is declared.
     */
    @POST("api/update-buyer-user-details-v2")
    Object updateBuyerUserDetailsV2(@Body RequestBody2 userDetails, Continuation<? super AuthResponse> continuation);

    /**
     * Sends a PushNotificationReq and reads only a CommonResponse.
     */
    @POST("api/push-notification")
    Object pushNotification( @Header("Authorization") String token,@Body PushNotificationReq body, Continuation<? super CommonResponse> continuation);

    /**
     * Shares the ProductListRequest body with getYouMayAlsoLike but parses into
     * ProductSectionResponse.
     */
    @POST("api/supplier-similar-discover-hot-products")
    Object getSupplierSimilarDiscoverHotProducts(@Header("Authorization") String token, @Body ProductListRequest body, Continuation<? super ProductSectionResponse> continuation);

    /**
     * BannerResponse here is the imported home-model class, not the fully qualified app.home.model
     * one used by fetchCompanyRankingDetails.
     */
    @GET("api/get-recommended-banners-v2")
    Object getRecommendedBanners(@Header("Authorization") String token, Continuation<? super BannerResponse> continuation);

    /**
     * The ranking list, company details and product details calls all post a string map. The first
     * two name their reply classes by full package to avoid clashing simple names.
     */
    @POST("api/fetch-ranking-product-list")
    Object fetchProductRanking(@Header("Authorization") String token,@Body Map<String, String> body, Continuation<? super app.home.model.ProductListResponse> continuation);

    @POST("api/fetch-ranking-company-details")
    Object fetchCompanyRankingDetails(@Header("Authorization") String token,@Body Map<String, String> body, Continuation<? super app.home.model.BannerResponse> continuation);

    @POST("api/fetch-ranking-product-details")
    Object fetchProductRankingDetails(@Header("Authorization") String token,@Body Map<String, String> body, Continuation<? super RankingDetailsResponse> continuation);

    /**
     * CompanyListRequest is used only here, while its reply class is shared with the ranking and
     * search company calls.
     */
    @POST("api/fetch-company-list")
    Object fetchCompanyList(@Header("Authorization") String token,@Body CompanyListRequest body, Continuation<? super CompaniesListNewResponse> continuation);

    /**
     * No Authorization parameter, so the signup steps can be fetched with no token from the
     * caller.
     */
    @GET("api/fetch-signup-steps")
    Object getSignupSteps(Continuation<? super SignupStepsResponse> continuation);

    @POST("api/get-products-manufactures")
    Object getProductsManufactures(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super SubCategoryResponse> continuation);

    /**
     * ProductViewRequest is the body, and the reply uses the product-details model.
     */
    @POST("api/fetch-product-details-v3")
    Object fetchProductDetails(@Header("Authorization") String token,@Body ProductViewRequest body, Continuation<? super ProductDetailsResponse> continuation);

    /**
     * Takes RoomSelection like getRecommendedSubRooms but reads MainCategoryResponse.
     */
    @POST("api/getCategoryGrouping")
    Object getCategoryGrouping(@Header("Authorization") String token,@Body RoomSelection selection, Continuation<? super MainCategoryResponse> continuation);

    /**
     * SchoolSelection is used only by this call.
     */
    @POST("api/get-recommended-school-categories")
    Object getRecommendedSchoolCategories( @Header("Authorization") String token,@Body SchoolSelection selection, Continuation<? super HomeCategoryResponse> continuation);

    /**
     * RfqIdModel is sent as the body, and the reply is read as RfqDetailsResponse.
     */
    @POST("api/v2/fetch-rfq-details")
    Object fetchRfqDetails( @Header("Authorization") String authorizationToken,@Body RfqIdModel body, Continuation<? super RfqDetailsResponse> continuation);

    /**
     * CategoryProductRequest is shared with getLeafCategories.
     */
    @POST("api/just-for-you")
    Object getJustForYou( @Header("Authorization") String token,@Body CategoryProductRequest body, Continuation<? super ProductListJustResponse> continuation);

    /**
     * No Authorization header is declared. PincodeReq, from the seller package, is also the body
     * of getStateSchoolBoards and the school pincode lookup.
     */
    @POST("api/v2/fetch-locationby-pincode-v2")
    Object fetchLocationByPincode(@Body PincodeReq body, Continuation<? super PincodeRes> continuation);

    /**
     * The reply is a third class named CategoryListResponse, from app.model, so it is written with
     * its package.
     */
    @POST("api/v2/search-product-keyword")
    Object getSearchProductKeyword(@Header("Authorization") String token,@Body SellerSearchRequest body, Continuation<? super app.model.CategoryListResponse> continuation);

    /**
     * The enquiry list, RFQ list and draft RFQ list all take ListQueryModel for paging or
     * filtering.
     */
    @POST("api/v2/fetch-enquery")
    Object fetchEnquiry( @Header("Authorization") String token,@Body ListQueryModel body, Continuation<? super EnquiryListResponse> continuation);

    /**
     * EnquiryIdModel is the body, and the reply is read as EnquiryDetailsResponse.
     */
    @POST("api/v2/fetch-enquery_details")
    Object fetchEnquiryDetails( @Header("Authorization") String authorizationToken,@Body EnquiryIdModel body, Continuation<? super EnquiryDetailsResponse> continuation);

    /**
     * Replies with the inquiry package's StatusResponse, as do updateQuoteStatus and updateRfq.
     */
    @POST("api/v2/update-enquery-details")
    Object updateEnquiryDetails( @Header("Authorization") String authorizationToken,@Body FavouriteUpdateRequest body, Continuation<? super app.inquiry.model.StatusResponse> continuation);

    /**
     * Contacting a supplier and submitting a product enquiry both take a raw RequestBody and
     * return EnquiryIdsResponse.
     */
    @POST("api/v2/contact-supplier")
    Object contactSupplier( @Header("Authorization") String authorizationToken,@Body RequestBody map, Continuation<? super EnquiryIdsResponse> continuation);

    /**
     * productEnquiryDynamic posts to this same path with a converted string map instead of a
     * prebuilt RequestBody.
     */
    @POST("api/v2/product-enquery-submit-v4")
    Object productEnquirySubmit( @Header("Authorization") String authorizationToken,@Body RequestBody map, Continuation<? super EnquiryIdsResponse> continuation);

    /**
     * AttachmentIdModel is the body, and the reply is read as StatusMessageModel.
     */
    @POST("api/v2/delete-rfq-attach")
    Object deleteRfqAttach( @Header("Authorization") String authorizationToken,@Body AttachmentIdModel body, Continuation<? super StatusMessageModel> continuation);

    /**
     * The live and draft RFQ lists share body and reply types and differ only in path.
     */
    @POST("api/v2/fetch-rfq-list-v2")
    Object fetchRfqListV2( @Header("Authorization") String authorizationToken,@Body ListQueryModel body, Continuation<? super RfqListResponse> continuation);

    @POST("api/v2/fetch-draft-rfq-list")
    Object fetchDraftRfqList( @Header("Authorization") String authorizationToken,@Body ListQueryModel body, Continuation<? super RfqListResponse> continuation);

    @POST("api/v2/update-quote-status")
    Object updateQuoteStatus( @Header("Authorization") String authorizationToken,@Body QuoteStatusModel body, Continuation<? super app.inquiry.model.StatusResponse> continuation);

    /**
     * Takes an EnquiryIdRequest and reads the inquiry package's ProductResponse.
     */
    @POST("api/v2/enquery-post-as-rfq")
    Object enqueryPostAsRfq( @Header("Authorization") String authorizationToken,@Body EnquiryIdRequest body, Continuation<? super ProductResponse> continuation);

    /**
     * This StatusResponse is the imported app.model class, not the inquiry or user one used
     * elsewhere.
     */
    @POST("api/v2/save-product")
    Object saveProduct( @Header("Authorization") String authorizationToken,@Body ProductRef body, Continuation<? super StatusResponse> continuation);

    @POST("api/v2/update-rfq")
    Object updateRfq( @Header("Authorization") String authorizationToken,@Body RfqUpdateModel body, Continuation<? super app.inquiry.model.StatusResponse> continuation);

    /**
     * Updating RFQ details and submitting an RFQ both send a prebuilt RequestBody and read
     * RfqListResponse2.
     */
    @POST("api/v2/update-rfq-details")
    Object updateRfqDetails( @Header("Authorization") String authorizationToken, @Body RequestBody map, Continuation<? super RfqListResponse2> continuation);

    @POST("api/v2/rfq-submit-v3")
    Object rfqSubmitV3( @Header("Authorization") String authorizationToken,@Body RequestBody map, Continuation<? super RfqListResponse2> continuation);

    /**
     * Sends a string map and reads RecommendationResponse.
     */
    @POST("api/v2/rfq-count-browsed-recommendation-products")
    Object rfqCountBrowsedRecommendationProducts( @Header("Authorization") String authorizationToken,@Body HashMap<String, String> body, Continuation<? super RecommendationResponse> continuation);

    /**
     * Both shared-wishlist removals take a string map named folderRequest and reply with
     * CommonResponse.
     */
    @POST("api/v2/user-delete-shared-wishlist")
    Object userDeleteSharedWishlist(@Header("Authorization") String token,@Body HashMap<String, String> folderRequest, Continuation<? super CommonResponse> continuation);

    @POST("api/v2/admin-remove-wishlist-shared-user")
    Object adminRemoveWishlistSharedUser(@Header("Authorization") String token,@Body HashMap<String, String> folderRequest, Continuation<? super CommonResponse> continuation);

    /**
     * Declares no Authorization header, so it needs no token from the caller.
     */
    @GET("api/v2/app-version-details")
    Object getAppVersionDetails(Continuation<? super AppVersionResponse> continuation);

    /**
     * A DELETE with no body; the reply reuses UploadResult from the photo upload.
     */
    @DELETE("api/v2/delete-profile-photo")
    Object deleteProfilePhoto(@Header("Authorization") String token,Continuation<? super UploadResult> continuation);

    /**
     * Reads OnBoardingResponse using only the token.
     */
    @GET("api/onboarding")
    Object getBuyerOnboarding(@Header("Authorization") String token,Continuation<? super OnBoardingResponse> continuation);

    /**
     * The body is a prebuilt RequestBody, passed through without conversion, and the reply uses
     * the same ImageUrlResponse as updateChatList.
     */
    @POST("api/v2/update-customer-support-chat-list")
    Object updateCustomerSupportChatListBuyer(@Header("Authorization") String token,@Body RequestBody map, Continuation<? super ImageUrlResponse> continuation);

    /**
     * A string map carries the call details, and the reply is only a CommonResponse.
     */
    @POST("api/v2/tata-click-to-call")
    Object tataClickToCallBuyer(@Header("Authorization") String token,@Body Map<String, String> body, Continuation<? super CommonResponse> continuation);

    /**
     * Declares no Authorization header and sends the DeviceInfo model as the body.
     */
    @POST("api/app-downloads")
    Object appDownloads(@Body DeviceInfo body, Continuation<? super CommonResponse> continuation);

    /**
     * Same path as productEnquirySubmit, but this string map goes through the converter instead of
     * being sent raw.
     */
    @POST("api/v2/product-enquery-submit-v4")
    Object productEnquiryDynamic(@Header("Authorization") String token,@Body HashMap<String, String> request, Continuation<? super EnquiryIdsResponse> continuation);

    /**
     * CompanyRequest is the body, and the reply is read as MessageResponse.
     */
    @POST("api/v2/create-connect-as-call")
    Object createConnectAsCall(@Header("Authorization") String token,@Body CompanyRequest contactData, Continuation<? super MessageResponse> continuation);

    /**
     * Both password updates send ForgotPasswordReq without an Authorization header and differ only
     * by the -v2 path.
     */
    @POST("api/v2/update-buyer-password")
    Object updateBuyerPassword(@Body ForgotPasswordReq updateTokenReq, Continuation<? super StatusMessage> continuation);

    @POST("api/v2/update-buyer-password-v2")
    Object updateBuyerPasswordV2(@Body ForgotPasswordReq updateTokenReq, Continuation<? super StatusMessage> continuation);

    /**
     * Reads MyProfileDropDownsRes using only the token.
     */
    @GET("api/v2/my-profile-dropdowns")
    Object getMyProfileDropdowns(@Header("Authorization") String token,Continuation<? super MyProfileDropDownsRes> continuation);

    /**
     * Sends the same PincodeReq as the pincode lookups but reads BoardListResponse.
     */
    @POST("api/v2/get-state-school-boards")
    Object getStateSchoolBoards(@Header("Authorization") String token,@Body PincodeReq body, Continuation<? super BoardListResponse> continuation);

    /**
     * Logout posts the token plus a string map and reads only a CommonResponse.
     */
    @POST("api/v2/auth/logout")
    Object logout(@Header("Authorization") String token,@Body HashMap<String, String> body, Continuation<? super CommonResponse> continuation);

    /**
     * Same path and body as searchFilterProductList, read here as CompaniesListNewResponse.
     */
    @POST("api/search-filter-product-list")
    Object searchCompany1(@Header("Authorization") String token,@Body ProductSearchRequest2 body, Continuation<? super CompaniesListNewResponse> continuation);

    /**
     * Retrofit drops seller_user_id from the URL when sellerUserId is null.
     */
    @GET("api/v2/fetch-seller-account-details")
    Object fetchSellerAccountDetails(@Header("Authorization") String token,@Query("seller_user_id") String sellerUserId, Continuation<? super CompanyResponse> continuation);

    /**
     * The school form's pincode lookup: SchoolDetailEditFragment reads status "1"/"0" with city_data
     * and state_data, while the -v2 lookup above answers sign-up with status 200 and the place as text.
     */
    @POST("api/v2/fetch-locationby-pincode")
    Object fetchSchoolLocationByPincode(@Body PincodeReq body, Continuation<? super PincodeRes> continuation);
}
