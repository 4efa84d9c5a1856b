package app.util3;

/**
 * Marks the shared default instances of this package (DefaultInstance); it has no members of its
 * own, as nothing calls any through it.
 */
public interface Hook {
}
