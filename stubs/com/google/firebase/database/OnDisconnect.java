// Stand-in for the Firebase Realtime Database SDK (not served by any registry): writes the
// database makes when this client's connection goes away (FirebaseDatabase.goOffline() here).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.core.CustomClassMapper;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class OnDisconnect {
    private final Repo repo;
    private final Path path;

    OnDisconnect(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public Task<Void> setValue(Object value) {
        repo.onDisconnectSetValue(path, CustomClassMapper.convertToPlainJavaTypes(value));
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
