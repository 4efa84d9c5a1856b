package app.core;

/**
 * Which copy of a module to load: the local and remote versions found and the selection made
 * from them (-1 local, 1 remote, 0 none).
 */
public final class ModuleLoadResult {
    public int localVersion;

    public int remoteVersion;

    public int selection;
}
