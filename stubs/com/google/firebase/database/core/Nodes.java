// Stand-in for the Firebase Realtime Database SDK (not served by any registry): how values are
// kept in the in-memory tree. A node is a String, Long, Double, Boolean or a sorted map of child
// nodes; null and empty maps mean "no data", as in the real database.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Nodes {
    private Nodes() {
    }

    /** Integer-like keys first, in numeric order, then the other keys in string order. */
    public static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Integer intKey(String key) {
        try {
            if (key.length() > 1 && (key.startsWith("0") || key.startsWith("-0"))) return null;
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static TreeMap<String, Object> newChildren() {
        return new TreeMap<>(KEY_ORDER);
    }

    public static Object nodeAt(Object root, Path path) {
        Object node = root;
        for (String key : path.getSegments()) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * Returns a new root with value at path; the maps along the path are copied so that nodes
     * handed out earlier (snapshots) never change.
     */
    public static Object withNode(Object root, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> copy = newChildren();
        if (root instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) root).entrySet()) copy.put((String) e.getKey(), e.getValue());
        }
        String key = path.get(index);
        Object child = withNode(copy.get(key), path, index + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    /**
     * Turns a plain value (what CustomClassMapper gives: maps, lists, strings, numbers, booleans)
     * into a node. Server values ({".sv": ...}) are resolved against the node already stored.
     */
    public static Object toNode(Object value, Object existing, long now) {
        if (value == null) return null;
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && map.containsKey(".sv")) return serverValue(map.get(".sv"), existing, now);
            TreeMap<String, Object> children = newChildren();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = String.valueOf(e.getKey());
                Object old = existing instanceof Map ? ((Map<?, ?>) existing).get(key) : null;
                Object child = toNode(e.getValue(), old, now);
                if (child != null) children.put(key, child);
            }
            return children.isEmpty() ? null : children;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
            return toNode(map, existing, now);
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0E15) return (long) d;
            return d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String || value instanceof Boolean) return value;
        throw new com.google.firebase.database.DatabaseException(
                "Invalid value of type " + value.getClass().getName());
    }

    private static Object serverValue(Object op, Object existing, long now) {
        if ("timestamp".equals(op)) return now;
        if (op instanceof Map && ((Map<?, ?>) op).containsKey("increment")) {
            Number delta = (Number) ((Map<?, ?>) op).get("increment");
            if (existing instanceof Long && (delta instanceof Long || delta instanceof Integer)) {
                return (Long) existing + delta.longValue();
            }
            if (existing instanceof Number) return toNode(((Number) existing).doubleValue() + delta.doubleValue(), null, now);
            return toNode(delta, null, now);
        }
        throw new com.google.firebase.database.DatabaseException("Invalid server value " + op);
    }

    /**
     * A node as the SDK hands it to the app: HashMap for children (a List when the keys are
     * mostly the indexes 0..n), Long, Double, String or Boolean.
     */
    public static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> children = (Map<?, ?>) node;
        boolean allIndexes = true;
        int max = -1;
        for (Object k : children.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) {
                allIndexes = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (allIndexes && max < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(children.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : children.entrySet()) map.put((String) e.getKey(), toPlain(e.getValue()));
        return map;
    }
}
