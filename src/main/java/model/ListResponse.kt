package model

// The sign-up steps handler reads the fetch-signup-steps reply as ListResponse.
typealias ListResponse = app.auth.model.SignupStepsResponse
