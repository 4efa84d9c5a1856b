/*
 * Provider whose get() does one of two jobs picked by kind, building the result fresh on each
 * call. With kind 0 it treats source as a FirebaseApp and context as an Android Context and
 * returns a DataCollectionConfig; with any other kind it treats source as a ComponentRuntime and
 * context as a Component, sorts the component's dependencies into five sets and hands them with
 * the runtime to the component's factory. A wrong pairing of kind and arguments fails with
 * ClassCastException inside get().
 */
package app.startup;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import compat.ColorResources;
import components.Component;
import components.ComponentFactory;
import components.ComponentRegistry;
import components.ComponentRuntime;
import components.Dependency;
import config.DataCollectionConfig;
import events.Publisher;
import inject.Provider;

public final class ComponentProvider implements Provider {
    public final int kind;
    public final Object source;
    public final Object context;

    public ComponentProvider(int kind, Object source, Object context) {
        this.kind = kind;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        // Data collection counts as enabled unless a stored preference or the manifest says
        // otherwise; a stored preference wins over the manifest.
        boolean z = true;
        Object obj = this.context;
        switch (i) {
            case 0:
                FirebaseApp firebaseApp = (FirebaseApp) this.source;
                String persistenceKey = firebaseApp.getPersistenceKey();
                Publisher publisher = (Publisher) firebaseApp.componentRuntime.get(Publisher.class);
                Context context = (Context) obj;
                DataCollectionConfig config = new DataCollectionConfig();
                Context storageContext = ColorResources.createDeviceProtectedStorageContext(context);
                // Each app gets its own preferences file, named by the prefix plus its persistence
                // key, so a key "abc" reads "com.google.firebase.common.prefs:abc".
                SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
                if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                    z = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                        PackageManager packageManager = storageContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, needed for metaData to be
                            // filled.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle bundle = applicationInfo.metaData;
                                if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                                    z = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                }
                config.dataCollectionEnabled = z;
                return config;
            default:
                ComponentRuntime componentRuntime = (ComponentRuntime) this.source;
                componentRuntime.getClass();
                Component component = (Component) obj;
                ComponentFactory componentFactory = component.factory;
                com.google.firebase.storage.e_2 container = new com.google.firebase.storage.e_2();
                HashSet hashSet = new HashSet();
                HashSet hashSet2 = new HashSet();
                HashSet hashSet3 = new HashSet();
                HashSet hashSet4 = new HashSet();
                HashSet hashSet5 = new HashSet();
                // Sort dependencies by injection kind (0 direct, 2 deferred) and by set type (2)
                for (Dependency dependency : (Set<Dependency>) component.dependencies) {
                    // Injection 0 with type 2 goes to the fourth set and injection 0 otherwise to
                    // the first; injection 2 always goes to the third whatever its type; any other
                    // injection goes to the fifth when type is 2, else to the second. Sets drop
                    // repeated targets.
                    boolean z2 = dependency.injection == 0;
                    int i2 = dependency.type;
                    ComponentRegistry componentRegistry = dependency.target;
                    if (z2) {
                        if (i2 == 2) {
                            hashSet4.add(componentRegistry);
                        } else {
                            hashSet.add(componentRegistry);
                        }
                    } else if (dependency.injection == 2) {
                        hashSet3.add(componentRegistry);
                    } else if (i2 == 2) {
                        hashSet5.add(componentRegistry);
                    } else {
                        hashSet2.add(componentRegistry);
                    }
                }
                // A component that publishes events also gets Publisher in the first set, even
                // when it did not declare it.
                if (!component.publishedEvents.isEmpty()) {
                    hashSet.add(ComponentRegistry.of(Publisher.class));
                }
                // The five sets go to fields a through e in order and the runtime to f; wrapping
                // makes the sets read-only for the factory.
                container.a = Collections.unmodifiableSet(hashSet);
                container.b = Collections.unmodifiableSet(hashSet2);
                container.c = Collections.unmodifiableSet(hashSet3);
                container.d = Collections.unmodifiableSet(hashSet4);
                container.e = Collections.unmodifiableSet(hashSet5);
                container.f = componentRuntime;
                return componentFactory.create(container);
        }
    }
}
