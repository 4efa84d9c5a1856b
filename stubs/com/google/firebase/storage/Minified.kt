// Stand-in for the Firebase Storage SDK (not served by any registry): the minified name under
// which part of the app calls StorageReference (c() is getDownloadUrl).
package com.google.firebase.storage

typealias f_2 = StorageReference
