package app.auth.parcel

/** The consent types whose settings MultiKindCallback kind 13 keeps, in the order they are written. */
enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}
