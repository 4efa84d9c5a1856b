package response

// The create-connect-as-call reply is app.connect.model.MessageResponse.
typealias MessageResponse = app.connect.model.MessageResponse
