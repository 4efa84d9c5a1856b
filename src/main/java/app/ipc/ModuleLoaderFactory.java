/*
 * Loads a module by its id, consulting a version source, returning a result.
 */
package app.ipc;

import android.content.Context;

import app.core.ModuleLoadResult;

public interface ModuleLoaderFactory {
    ModuleLoadResult loadModule(Context context, String moduleId, ModuleVersionSource versionSource);
}
