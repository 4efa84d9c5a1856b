package app.enquiry.send2

// The enquiry sheet's handlers under the names the product page and the sheet call them by; each
// is the handler of the same sheet written in this package.
typealias EnquiryFormClickListener = EnquiryClickListener
typealias EnquiryClickListenerNew = EnquiryClickListener
typealias EnquiryFormObserver = EnquiryObserver
typealias EnquiryMenuItemClickListener = FilterMenuListener
typealias EnquiryTextWatcherLegacy = EnquiryTextWatcher
