/*
 * Probes ObjectBox's native library once, when the runner class is initialized, and every test
 * uses that answer: runChild either hands the method to Robolectric or reports it as a failed
 * assumption without running it. Before Robolectric builds a sandbox for a method, it asks
 * createClassLoaderConfig. That method excludes every class of the ObjectBox jars, so the sandbox
 * takes them from the runner's own class loader, the one the probe loaded the library through.
 * After each test, afterTest reaches into that sandbox's copies of three androidx classes and
 * empties their static fields.
 */
package cn.com.syrorix.edu.parent.testing;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.junit.AssumptionViolatedException;
import org.junit.internal.runners.model.EachTestNotifier;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that keeps ObjectBox's core classes out of the sandbox, so that its native library is loaded
 * once per JVM by one class loader (io.objectbox.android stays inside: it extends androidx LiveData). After each
 * test it drops androidx's per-process singletons that hold the test's Application (the LocalBroadcastManager, the
 * AndroidViewModel factory and FileProvider's roots), since the next test starts a new Application as a new process would.
 * Where ObjectBox's JVM library can't be loaded (it is served for x86-64 only), each test is reported as skipped:
 * the application opens its store as it starts.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /** Why ObjectBox's JVM library can't be loaded on this machine, or null where it loads; checked once per JVM. */
    private static final String OBJECTBOX_UNAVAILABLE = objectBoxUnavailable();

    /**
     * Runs from the static initializer, so on the runner's class loader. UnsatisfiedLinkError and
     * NoClassDefFoundError are both LinkageErrors and become a reason string; any other exception
     * escapes and fails the class's initialization.
     */
    private static String objectBoxUnavailable() {
        try {
            io.objectbox.internal.NativeLibraryLoader.ensureLoaded();
            return null;
        } catch (LinkageError e) {
            return "ObjectBox's JVM library is served for x86-64 only and can't be loaded on "
                    + System.getProperty("os.arch") + ": the application opens its store as it starts";
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        // Null means the library loaded, and every test runs normally in its sandbox.
        if (OBJECTBOX_UNAVAILABLE == null) {
            super.runChild(method, notifier);
            return;
        }
        // Started, failed assumption, finished: JUnit listeners count the test as skipped with the
        // reason, and nothing of the method or its @Before runs.
        EachTestNotifier test = new EachTestNotifier(notifier, describeChild(method));
        test.fireTestStarted();
        test.addFailedAssumption(new AssumptionViolatedException(OBJECTBOX_UNAVAILABLE));
        test.fireTestFinished();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's own configuration for the method, so its exclusions stay and
        // these are added to them.
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (Class<?> anchor : new Class<?>[]{io.objectbox.BoxStore.class, io.objectbox.annotation.Entity.class}) {
            // Each anchor class locates its jar from its code source. If the class came from a
            // directory instead of a jar, JarFile fails and the run stops with
            // IllegalStateException.
            try (JarFile jar = new JarFile(new File(anchor.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
                // Entry names become binary class names: io/objectbox/Box$1.class loses its
                // six-character .class suffix and its slashes, giving io.objectbox.Box$1. Entries
                // under io/objectbox/android/ are skipped, so they stay inside the sandbox.
                jar.stream().map(JarEntry::getName)
                        .filter(n -> n.startsWith("io/objectbox/") && !n.startsWith("io/objectbox/android/") && n.endsWith(".class"))
                        .forEach(n -> builder.doNotAcquireClass(n.substring(0, n.length() - 6).replace('/', '.')));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return builder.build();
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        // The test method's declaring class was loaded by the sandbox, so its loader yields the
        // sandbox's copies of the androidx classes, whose statics point at this test's
        // Application. The runner's own loader would reach other copies.
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        // Pairs of binary class name ($ for a nested class) and static field name.
        String[][] singletons = {
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"},
                {"androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance"},
                {"androidx.core.content.FileProvider", "sCache"}};
        for (String[] singleton : singletons) {
            try {
                Field instance = loader.loadClass(singleton[0]).getDeclaredField(singleton[1]);
                instance.setAccessible(true);
                // A Map field, FileProvider's cache here, is emptied in place; any other is set to
                // null, which also covers one that is already null. A missing class or field
                // throws and fails the run.
                if (instance.get(null) instanceof Map) {
                    ((Map<?, ?>) instance.get(null)).clear();
                } else {
                    instance.set(null, null);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
