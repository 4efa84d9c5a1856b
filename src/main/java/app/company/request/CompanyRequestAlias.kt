package app.company.request

// The connect request body is app.connect.model.CompanyRequest.
typealias CompanyRequest = app.connect.model.CompanyRequest
