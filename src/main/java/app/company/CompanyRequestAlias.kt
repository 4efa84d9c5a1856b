package app.company

// The connect request body is app.connect.model.CompanyRequest.
typealias CompanyRequest = app.connect.model.CompanyRequest
