package start;

import android.app.Activity;
import android.app.Application;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The start command (README): `mvn -B test -Dtest=StartProgram -Dstart=true`.
 * Starts the stand-in API server, lets Robolectric create the Application from the manifest,
 * opens the launcher as a device does, follows the screens it opens, and prints the screen that
 * shows with its visible texts; a picture of it goes to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Assume.assumeTrue("run with -Dstart=true", Boolean.getBoolean("start"));
        // The JVM's base URL (set by the build) names this server's port, for the Application of the run.
        server = StubServer.shared().install();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println();
        System.out.println("== Application: " + app.getClass().getName() + " (API server " + server.baseUrl() + ")");
        StartDriver driver = new StartDriver(app);
        Activity top = null;
        Throwable failure = null;
        try {
            driver.launch();
            // Until the screen stays the same for a while: splash timers, account prepare, then the next screen.
            top = settle(driver, Long.getLong("start.seconds", 20) * 1000);
        } catch (Throwable t) {
            failure = t;
            top = driver.top();
        }
        for (String step : driver.trail) System.out.println("-> " + step);
        if (top != null) {
            System.out.println("== Screen: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
            System.out.println("== Visible texts:");
            for (String t : StartDriver.visibleTexts(top)) System.out.println("   " + t);
            File png = new File("target/start-screen.png");
            try {
                StartDriver.snapshot(top, png);
                System.out.println("== Picture: " + png.getPath());
            } catch (Throwable e) {
                System.out.println("== No picture: " + e);
            }
        }
        System.out.println("== API server requests:");
        for (String r : server.requests()) System.out.println("   " + r);
        if (failure != null) {
            System.out.println("== Start failed:");
            failure.printStackTrace(System.out);
        }
        System.out.println();
    }

    /** Follows the flow until the top screen has stayed the same for two seconds. */
    private static Activity settle(StartDriver driver, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        Activity last = null;
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            Activity top = driver.follow(200, a -> false);
            if (top != last) {
                last = top;
                since = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - since > 2000) {
                break;
            }
        }
        return last;
    }
}
