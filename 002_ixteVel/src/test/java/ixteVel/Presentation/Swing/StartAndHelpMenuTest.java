/*
 * Checks the start-up state and the Help menu of the started main window: the first card and
 * title, a start-up tip that can be turned off, the help, about and licence dialogs, and Exit
 * saving the dictionary mode and the display strategy. JUnit runs the methods in name order, so
 * the z-prefixed exit test comes after all the others. opened runs an action on the event thread,
 * collects the title and texts of each new dialog of a given class, and disposes of those dialogs.
 */
package ixteVel.Presentation.Swing;

import static ixteVel.StartedProgram.onEdt;
import static ixteVel.StartedProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Common.I18NCommon;
import Common.Swing.TipJDialog;
import ixteVel.StartedProgram;
import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/** J1 start, J3 start-up tip, J49 help, J51 about, J53 licence and J52 exit (last: it closes the database). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAndHelpMenuTest {

    private static MainWindow window;

    @BeforeClass
    public static void start() throws Exception {
        window = StartedProgram.mainWindow();
    }

    /** The texts of the dialogs of the given class that action opened; they are closed. */
    private static String opened(Class<? extends JDialog> type, Runnable action) throws Exception {
        // Windows already open before the action are excluded, so only dialogs opened by the
        // action are reported.
        List<Window> before = List.of(Window.getWindows());
        List<String> shown = new ArrayList<String>();
        onEdt(() -> {
            // Dialogs are looked for right after the action, in the same event-thread task; one
            // shown later would not be found.
            action.run();
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && !before.contains(w)) {
                    shown.add(((JDialog) w).getTitle() + " " + texts(w));
                    w.dispose();
                }
            }
        });
        // The title and texts of each dialog are joined with "|"; the result is the empty string
        // when nothing opened.
        return String.join("|", shown);
    }

    @Test
    public void j01StartShowsTheEvaluationWindowOnTheFirstCard() throws Exception {
        FlashCardPresenter cards = window.getFlashCardPanel().getCardStore();
        assertTrue(window.isShowing());
        assertEquals("IxteVel 3.0.1  (evaluation version)", window.getTitle());
        // At start the main tab and the side tab are both 0, and card 1 is current.
        assertEquals(0, MainWindow.getSelectedTabIndex());
        assertEquals(0, window.getSideTabIndex());
        assertEquals("1", cards.getCurrentCharacterId());
        assertTrue(texts(window.leftPanel.getCardTextPanel()).contains(cards.getDisplayCharacter()));
    }

    @Test
    public void j03TipShownAtStartIsNotShownAgainOnceTicked() throws Exception {
        TipJDialog tip = null;
        // Takes the last showing tip dialog in the window list.
        for (Window w : Window.getWindows()) {
            if (w instanceof TipJDialog && w.isShowing()) {
                tip = (TipJDialog) w;
            }
        }
        assertTrue(texts(tip).contains("Chinese characters not visible?"));
        TipJDialog shown = tip;
        // The box is ticked before the dialog is disposed, so the choice is recorded first.
        onEdt(() -> shown.getDontShowAnyMore().doClick());
        onEdt(() -> shown.dispose());
        // Calling showStartupTip again must open no tip, so opened returns the empty string.
        assertEquals("", opened(TipJDialog.class, window::showStartupTip));
    }

    @Test
    public void j49HelpShowsTheHelpPage() throws Exception {
        String help = opened(JDialog.class, () -> window.getAction(I18NCommon.HELP).actionPerformed(null));
        assertTrue(help, help.contains("IxteVel 3.0.1 - Help"));
    }

    @Test
    public void j51AboutShowsVersionAndAuthor() throws Exception {
        String about = opened(JDialog.class, () -> window.getAction(I18NCommon.ABOUT).actionPerformed(null));
        assertTrue(about, about.startsWith(Messages.ABOUT_TITLE) && about.contains("3.0.1"));
        // The about text must also name the author.
        assertTrue(about, about.contains("WANG Li-Ming"));
    }

    @Test
    public void j53LicenceShowsTheLicenceText() throws Exception {
        String licence = opened(JDialog.class, () -> window.getAction(I18NCommon.LICENCE).actionPerformed(null));
        assertTrue(licence, licence.startsWith(Messages.LICENCE_TITLE) && licence.contains("Licence agreement"));
    }

    /**
     * J52, named to run last. Exit ends with System.exit: a security manager (allowed, with a warning,
     * on Java 17) stops it there, after the settings are saved.
     */
    @Test
    @SuppressWarnings("removal")
    public void z52ExitKeepsTheDictionaryMode() throws Exception {
        Preferences prefs = AppSettings.getInstance().getPreferences();
        // Pressing the two-dimension option does not store the mode yet: the key still reads 2,
        // whether stored or as the default.
        assertTrue(StartedProgram.press(window.getDicoManager(), Messages.twoDimensionLabel));
        onEdt(() -> { });
        assertEquals(2, prefs.getInt("dicoDimensionKey", 2));
        // Sets the hearing strategy, which exit must save as the show mode.
        onEdt(() -> window.getFlashCardPanel().applyHearingStrategy());
        boolean[] exited = new boolean[1];
        // checkPermission allows everything so the test can go on, while checkExit throws. This
        // stops System.exit after the settings have been saved.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            onEdt(() -> {
                try {
                    window.getAction(I18NCommon.EXIT).actionPerformed(null);
                } catch (SecurityException e) {
                    exited[0] = true;
                }
            });
        } finally {
            // The finally block removes the manager, so later exits in the JVM behave normally
            // again.
            System.setSecurityManager(null);
        }
        assertTrue(exited[0]);
        // Exit has stored the mode chosen above, which now reads back as 1.
        assertEquals(1, prefs.getInt("dicoDimensionKey", 2));
        assertEquals(Strategy.HEARING_STRATEGY, AppSettings.getInstance().getShowMode());
    }
}
