package app.enquiry

// The quotation screen's back and respond buttons, under the name the screen gives them.
typealias QuotationClickListener = InquiryChatClickListener
