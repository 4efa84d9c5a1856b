package app.util.collections;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Read-only sets of fixed elements, kept in the order given.
 */
public final class CollectionUtils3 {
    private CollectionUtils3() {
    }

    public static Set setOf(Object[] elements) {
        return java.util.Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(elements)));
    }
}
