/*
 * Runs the main window's update check against a version page served by a separate Java process,
 * which the JVM reaches through the http.proxyHost and http.proxyPort system properties. Setup
 * starts that process with a temporary file path, reads the port it prints as its first output
 * line, and points the proxy there. Each test rewrites the file and counts the feature dialogs the
 * check opens. Teardown clears both properties, stops the process and deletes the file.
 */
package ixteVel.Presentation.Swing;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import Common.Swing.TipJDialog;
import ixteVel.StartedProgram;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** J4: the version page comes from stubs/VersionPageServer, reached as the HTTP proxy. */
public class UpdateCheckTest {

    /**
     * Serves the page for the whole class and is stopped in stopServer.
     */
    private static Process server;
    private static File page;
    private static MainWindow view;

    @BeforeClass
    public static void startServer() throws Exception {
        view = StartedProgram.mainWindow();
        page = File.createTempFile("version", ".html");
        // The stub is run in source-file mode by the current JVM, and its relative path is
        // resolved against the working directory of the test run.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/VersionPageServer.java",
                "0", page.getPath()).start();
        // readLine blocks until the server writes its first line, so the proxy is configured only
        // after the server has reported its port.
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.destroy();
        page.delete();
    }

    /** The feature dialogs that the update check opened; they are closed. */
    private static List<TipJDialog> checkWithVersion(String version) throws Exception {
        // The page is rewritten before every check, so each test sees only its own version.
        Files.writeString(page.toPath(), "<update><version>" + version + "</version><features><html><body>New in "
                + version + "</body></html></features></update>");
        // Windows that were already open are recorded first, so only dialogs opened by this check
        // are counted.
        final List<Window> before = new ArrayList<Window>(List.of(Window.getWindows()));
        final List<TipJDialog> opened = new ArrayList<TipJDialog>();
        // invokeAndWait returns only after run has finished on the event thread, so a dialog is
        // counted only if it is showing when checkForUpdates returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view.checkForUpdates();
                for (Window w : Window.getWindows()) {
                    if (w instanceof TipJDialog && w.isShowing() && !before.contains(w)) {
                        opened.add((TipJDialog) w);
                        // Disposed at once so no dialog is left over for the next test.
                        w.dispose();
                    }
                }
            }
        });
        return opened;
    }

    @Test
    public void aNewerVersionShowsItsFeatures() throws Exception {
        assertEquals(1, checkWithVersion("3.0.2").size());
    }

    @Test
    public void theSameVersionShowsNothing() throws Exception {
        assertEquals(0, checkWithVersion("3.0.1").size());
    }

    @Test
    public void aMalformedPageShowsNothing() throws Exception {
        // The version text closes the root element early, so the page is not well-formed XML.
        assertEquals(0, checkWithVersion("3.0.2</update>").size());
    }
}
