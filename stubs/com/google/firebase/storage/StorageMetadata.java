// Stand-in for Firebase Storage (not served by any registry): a file's metadata as
// androidx.lifecycle.Q_2 builds and copies it. Each field holds a value and whether the user set it.
package com.google.firebase.storage;

import R.i_2;

public class StorageMetadata {
    public i_2 a;

    public i_2 b;

    public i_2 c;

    public i_2 d;

    public i_2 e;

    public i_2 f;
}
