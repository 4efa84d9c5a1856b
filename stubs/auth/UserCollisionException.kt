// Stand-in for Firebase Authentication's "user collision" exception, under the name the code
// imports: the FirebaseAuth stand-in fails a(email) with it when the e-mail already has an account.
package auth

class UserCollisionException(message: String) : Exception(message)
