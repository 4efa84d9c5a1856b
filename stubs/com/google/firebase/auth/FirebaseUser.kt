// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served here): the
// signed-in account of the FirebaseAuth stand-in, with the uid and e-mail that the callers read.
package com.google.firebase.auth

class FirebaseUser(val uid: String, val email: String?)
