// Stand-in for the Firebase Realtime Database SDK (not served by any registry): the data at a
// location when an event fired. getValue() gives HashMap / List / Long / Double / String /
// Boolean; getValue(Class) fills a model object through its setters, as the real SDK does. t()
// and v(Class) are the minified getValue names the app calls through A0.b.
package com.google.firebase.database;

import app.chat.node.IndexedNode;

import com.google.firebase.database.core.CustomClassMapper;
import com.google.firebase.database.core.Nodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    public final IndexedNode node;
    private final DatabaseReference query;

    public DataSnapshot(DatabaseReference ref, IndexedNode node) {
        this.query = ref;
        this.node = node;
    }

    public DatabaseReference getRef() {
        return query;
    }

    public String getKey() {
        return query.getKey();
    }

    public boolean exists() {
        return node.node != null;
    }

    public Object getValue() {
        return Nodes.toPlain(node.node);
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(getValue(), valueType);
    }

    public DataSnapshot child(String path) {
        DatabaseReference ref = query.child(path);
        return new DataSnapshot(ref, new IndexedNode(Nodes.nodeAt(node.node, new com.google.firebase.database.core.Path(path))));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node.node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node.node).entrySet()) {
                children.add(new DataSnapshot(query.child((String) e.getKey()), new IndexedNode(e.getValue())));
            }
        }
        return children;
    }

    public Object t() {
        return getValue();
    }

    public <T> T v(Class<T> valueType) {
        return getValue(valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
