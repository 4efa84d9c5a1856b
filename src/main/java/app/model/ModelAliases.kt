package app.model

// The connects-by-type list holds the same company connection records.
typealias CompanyConnection = Company
