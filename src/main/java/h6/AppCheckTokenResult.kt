package h6

/** An App Check token result: a is the token, b the error met getting it (null if none). */
class AppCheckTokenResult(@JvmField val a: String, @JvmField val b: Exception?)
