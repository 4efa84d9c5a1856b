package app.inquiry.model

// The enquiry handlers name these replies; each is an existing model.
typealias SimilarProductResponseModel = SimilarEnqueryProductResponseModel
typealias StatusResponse2 = StatusResponse
