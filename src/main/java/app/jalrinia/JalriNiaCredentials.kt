/*
 * Immutable value holding the dataset ID, endpoint URL and access key that
 * JalriNiaManager.configure stores.
 */
package app.jalrinia

data class JalriNiaCredentials(val datasetID: String, val jalriNiaURL: String, val accessKey: String)
