// Stand-in for the Firebase Realtime Database SDK (not served by any registry): a location in the
// in-memory tree, as a list of child names.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Path {
    private final List<String> segments;

    public Path(String path) {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) list.add(s);
        }
        segments = Collections.unmodifiableList(list);
    }

    private Path(List<String> segments) {
        this.segments = Collections.unmodifiableList(segments);
    }

    public List<String> getSegments() {
        return segments;
    }

    public Path child(String childPath) {
        List<String> list = new ArrayList<>(segments);
        list.addAll(new Path(childPath).segments);
        return new Path(list);
    }

    /** Null at the root. */
    public Path getParent() {
        return segments.isEmpty() ? null : new Path(new ArrayList<>(segments.subList(0, segments.size() - 1)));
    }

    /** The last child name, or null at the root. */
    public String getBack() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /** True when this path is other or one of its ancestors. */
    public boolean contains(Path other) {
        return other.segments.size() >= segments.size()
                && other.segments.subList(0, segments.size()).equals(segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && ((Path) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return segments.isEmpty() ? "/" : "/" + String.join("/", segments);
    }
}
