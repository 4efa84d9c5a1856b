package app.model

// The create-connect-as-call reply is app.connect.model.MessageResponse.
typealias MessageResponse = app.connect.model.MessageResponse

// The connect request body too.
typealias CompanyRequest = app.connect.model.CompanyRequest
