// Stand-in for the Firebase Realtime Database SDK (not served by any registry): a location in
// the in-memory database, to read, write and listen to. Besides the SDK's names it carries the
// minified ones the app calls: c (child), d (getKey), f (push), g (setValue) and
// h (updateChildren).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.core.CustomClassMapper;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

import java.security.SecureRandom;
import java.util.Map;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    public DatabaseReference(Repo repo, Path path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, path.child(pathString));
    }

    /** A child with a new key: time-ordered, so children pushed later sort after earlier ones. */
    public DatabaseReference push() {
        return child(nextPushId(System.currentTimeMillis()));
    }

    /** Null at the root. */
    public String getKey() {
        return path.getBack();
    }

    public String key() {
        return getKey();
    }

    public Task<Void> setValue(Object value) {
        return repo.setValue(path, CustomClassMapper.convertToPlainJavaTypes(value));
    }

    @SuppressWarnings("unchecked")
    public Task<Void> updateChildren(Map<String, Object> update) {
        return repo.updateChildren(path, (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(update));
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(repo, path);
    }

    public DatabaseReference c(String pathString) {
        return child(pathString);
    }

    public String d() {
        return getKey();
    }

    public DatabaseReference f() {
        return push();
    }

    public Task<Void> g(Object value) {
        return setValue(value);
    }

    public Task<Void> h(Map<String, Object> update) {
        return updateChildren(update);
    }

    private static synchronized String nextPushId(long now) {
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder id = new StringBuilder(20).append(timeChars);
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) lastRandChars[i] = RANDOM.nextInt(64);
        } else {
            // Same millisecond: increment the random part so the ids still sort in push order.
            int i = 11;
            for (; i >= 0 && lastRandChars[i] == 63; i--) lastRandChars[i] = 0;
            if (i >= 0) lastRandChars[i]++;
        }
        for (int i = 0; i < 12; i++) id.append(PUSH_CHARS.charAt(lastRandChars[i]));
        return id.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).repo == repo
                && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
