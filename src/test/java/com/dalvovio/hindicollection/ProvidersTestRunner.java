/*
 * Before each test, it nulls static singleton fields by reflection through the sandbox's class
 * loader. It then switches the sandbox's test environment to install content providers. Only after
 * both does it hand over to Robolectric's own per-test setup, so both changes are already in place
 * when that setup runs.
 */
package com.dalvovio.hindicollection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric 4.18.1 has AndroidTestEnvironment#setInstallContentProviders(boolean) (default false and never set by
 * RobolectricTestRunner). With it on, manifest <provider>s (androidx.startup.InitializationProvider ->
 * WorkManagerInitializer) are installed before Application#onCreate, like on a device.
 *
 * The sandbox class loader (and so every static field) is shared by all tests with the same config, so the
 * WorkManager / AppInitializer singletons of the previous test are cleared first; otherwise AppInitializer skips
 * WorkManagerInitializer and WorkManager.getInstance() returns the previous test's instance (old app, old database).
 */
public class ProvidersTestRunner extends RobolectricTestRunner {
    public ProvidersTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The classes must come from the sandbox's Robolectric class loader, because the same
        // names loaded by the runner's own loader are separate classes with their own statics, and
        // clearing those would leave the test's singletons untouched.
        ClassLoader cl = sandbox.getRobolectricClassLoader();
        clearStatic(cl, "androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance");
        clearStatic(cl, "androidx.startup.AppInitializer", "sInstance");
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        // The setter is looked up by name on the environment object's runtime class, so if
        // Robolectric renames or drops it, a NoSuchMethodException fails this setup before the
        // test body runs.
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        // Called last so that the cleared statics and the provider flag are both in effect during
        // Robolectric's own setup for this test.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * A class that can't be found is skipped quietly, but a field name missing from a found class
     * throws NoSuchFieldException and fails the test setup.
     */
    private static void clearStatic(ClassLoader cl, String className, String... fields) throws Exception {
        Class<?> c;
        try {
            c = Class.forName(className, false, cl);
        } catch (ClassNotFoundException e) {
            return;
        }
        for (String name : fields) {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            // The null receiver is what a static field needs, and setAccessible above lets the
            // write reach fields that aren't public.
            f.set(null, null);
        }
    }
}
