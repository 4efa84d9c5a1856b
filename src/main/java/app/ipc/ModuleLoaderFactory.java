package app.ipc;

import android.content.Context;

import core.ModuleLoader;

public interface ModuleLoaderFactory {
    /**
     * Takes a ModuleVersionSource alongside the context and module id.
     */
    ModuleLoader loadModule(Context context, String moduleId, ModuleVersionSource versionSource);
}
