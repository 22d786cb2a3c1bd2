package jp.pritedor.tour;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import backend.BackendServer;

/**
 * Starts the backend stand-in in this test JVM on a free loopback port before any test runs, and points the
 * app's address setting ("tour.server", read by AppConstants) at it. Registered in the pom (surefire listener).
 */
public class BackendListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("tour.server") == null) {
            BackendServer server = BackendServer.start(0, new File("stubs/server/data"));
            System.setProperty("tour.server", server.address());
        }
    }
}
