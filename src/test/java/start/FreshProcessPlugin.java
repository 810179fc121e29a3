package start;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * On a device each start of the app is a new process; here every test creates its Application in the same JVM.
 * Before each Application is set up, the JVM's default uncaught-exception handler goes back to the one the run
 * began with, so the app's CrashHandler (which passes a crash on to the handler it found at install) wraps that
 * one and not the previous test's CrashHandler.
 */
public final class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {

    private static final Thread.UncaughtExceptionHandler FIRST = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler(FIRST);
    }
}
