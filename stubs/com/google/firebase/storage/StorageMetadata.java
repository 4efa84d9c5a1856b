// Stand-in for Firebase Storage (not served by any registry): a file's metadata as
// androidx.lifecycle.MultiKindCallback builds and copies it. Each field holds a value and whether the user set it.
package com.google.firebase.storage;

import R.MetadataValue;

public class StorageMetadata {
    public MetadataValue a;

    public MetadataValue b;

    public MetadataValue c;

    public MetadataValue d;

    public MetadataValue e;

    public MetadataValue f;
}
