package app.inquiry.model

// The quotation's attribute list is shown by ContentAdapter under this name.
typealias InquiryItem = QuoteAttribute
