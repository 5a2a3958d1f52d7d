/*
 * Checks that each link and the Home action start an external browser with the expected address,
 * and that the address is shown in a message when no browser is present. All tests share one
 * started main window. browsed copies a stub program to the fixed browser path and runs the click
 * on the event thread. It then waits for the stub to append to a log file and returns only the
 * text that was appended. click builds the mouse event, and label searches the component tree for
 * the label to click.
 */
package ixteVel.Presentation;

import static ixteVel.StartedProgram.onEdt;
import static ixteVel.StartedProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Presentation.Swing.LinkDialog;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

/**
 * J5, J21, J32, J50: the links open the browser, which on Linux is /usr/bin/mozilla-firefox; the test
 * installs stubs/mozilla-firefox there for each click and reads the address it logged.
 */
public class BrowserTest {

    /**
     * The program looks for the browser at this fixed path. The stub sits here only for the length
     * of one browsed call, so tests that run without it find no browser.
     */
    private static final Path BROWSER = Paths.get("/usr/bin/mozilla-firefox");
    /**
     * The log file the stub appends to; the BROWSER_LOG environment variable overrides the default
     * path.
     */
    private static final File LOG = new File(System.getenv().getOrDefault("BROWSER_LOG", "/tmp/ixteVel-browser.log"));
    private static MainWindow window;

    @BeforeClass
    public static void start() throws Exception {
        window = StartedProgram.mainWindow();
    }

    /** The address the browser was started with by action. */
    private static String browsed(Runnable action) throws Exception {
        Files.copy(Paths.get("../stubs/mozilla-firefox"), BROWSER, StandardCopyOption.REPLACE_EXISTING);
        BROWSER.toFile().setExecutable(true, false);
        // The log length before the click serves two purposes: it shows when new output arrives,
        // and it is the start offset of the returned text.
        long before = LOG.length();
        try {
            onEdt(action);
            // Polls up to 100 times at 100 ms, about ten seconds, and stops as soon as the log
            // grows. If the log never grows, the returned text is empty and the caller's assertion
            // fails.
            for (int i = 0; i < 100 && LOG.length() == before; i++) {
                Thread.sleep(100);
            }
        } finally {
            // The stub is deleted in finally, so withoutBrowserTheAddressIsShown still finds no
            // browser even when an earlier test fails.
            Files.delete(BROWSER);
        }
        // Only the text appended since before is returned, trimmed of its line end, so entries
        // left in the log by earlier runs do not matter.
        return Files.readString(LOG.toPath()).substring((int) before).trim();
    }

    /** Clicks (event id) the label inside root whose text holds part. */
    private static Runnable click(Component root, String part, int id) {
        return () -> {
            JLabel label = label(root, part);
            // The event has click count 1 at point (1,1). The id decides whether a MOUSE_CLICKED
            // or a MOUSE_PRESSED listener reacts, so each test passes the kind its label listens
            // for.
            label.dispatchEvent(new MouseEvent(label, id, 0, 0, 1, 1, 1, false));
        };
    }

    private static JLabel label(Component c, String part) {
        // String.valueOf turns a null label text into "null" instead of throwing.
        if (c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains(part)) {
            return (JLabel) c;
        }
        JLabel found = null;
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                // The search is depth-first and keeps the first match; the conditional skips the
                // search of later siblings once one is found. It returns null when no label
                // matches.
                found = found != null ? found : label(child, part);
            }
        }
        return found;
    }

    @Test
    public void evaluationReminderLinkOpensTheHomePage() throws Exception {
        LinkDialog reminder = null;
        // Takes the last showing reminder in the window list; if none is showing, reminder stays
        // null.
        for (Window w : Window.getWindows()) {
            if (w instanceof LinkDialog && w.isShowing()) {
                reminder = (LinkDialog) w;
            }
        }
        JLabel text = label(reminder, Messages.LINK_DIALOG_TEXT);
        // The preferred width must fit within the laid-out width, otherwise the sentence would be
        // clipped.
        assertTrue(text.getPreferredSize().width <= text.getWidth()); // the sentence fits, not cut off
        assertEquals(Messages.LINK_URL, browsed(click(reminder, Messages.LINK_URL, MouseEvent.MOUSE_CLICKED)));
    }

    @Test
    public void cardClassificationOpensTheClassificationPage() throws Exception {
        assertEquals("http://www.vendor.example/writing/classification.php", browsed(
                click(window.leftPanel.getCardTextPanel(), "classification.php", MouseEvent.MOUSE_PRESSED)));
    }

    @Test
    public void dictionaryLinkOpensTheOnlineDictionary() throws Exception {
        assertEquals("http://www.chinese-cards.example/dictionary.php",
                browsed(click(window.getDicoPanel(), "dictionary.php", MouseEvent.MOUSE_PRESSED)));
    }

    @Test
    public void homeOpensTheHomePage() throws Exception {
        assertEquals("http://www.home.example/index.php",
                browsed(() -> window.getAction(I18NCommon.HOME).actionPerformed(null)));
    }

    @Test
    public void withoutBrowserTheAddressIsShown() throws Exception {
        // No stub is installed here, so Home falls back to a message dialog. awaitDialog returns
        // that dialog while it is still open.
        Dialog message = StartedProgram.awaitDialog(() -> window.getAction(I18NCommon.HOME).actionPerformed(null));
        String shown = texts(message);
        // Pressing OK closes the modal message so later tests are not blocked.
        StartedProgram.press(message, "OK");
        assertTrue(shown, shown.contains(Messages.BROWSER_NOT_FOUND) && shown.contains("http://www.home.example/index.php"));
    }
}
