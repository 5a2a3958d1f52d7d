/*
 * Drives the start-up licence check of MainPresenter against a licence file the test writes, and
 * answers the registration dialog from the test thread. Each test gets a fresh presenter. The
 * check runs on its own thread, showingDialog polls for the dialog, and reflection reaches the
 * dialog's private fields to set its mode and key and press OK. chooseEvaluation ends a pending
 * check by choosing evaluation and then waits for the check thread to finish.
 */
package ixteVel.Presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import ixteVel.TestRunTime;
import ixteVel.Application.CardController;
import ixteVel.Presentation.Swing.IndexRangeDialog;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/** The licence check at start-up and the registration dialog, answered from the test. */
public class LicenceTest {

    /**
     * Static, but replaced before every test by createPresenter, so the only state carried between
     * tests is the licence file on disk.
     */
    private static MainPresenter presenter;
    private static File licence;

    @Before
    public void createPresenter() throws Exception {
        TestRunTime.root();
        presenter = new MainPresenter(new CardController());
        // The licence file lives in the settings root path. Each test deletes or rewrites it to
        // pick its case.
        licence = new File(AppSettings.rootPath, "MCFC.license");
    }

    /**
     * Writes the file as Java properties with the keys product and serialNumber; the first test
     * reads the same keys back after the check.
     */
    private static void store(String product, String serialNumber) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("product", product);
        properties.setProperty("serialNumber", serialNumber);
        FileOutputStream out = new FileOutputStream(licence);
        properties.store(out, null);
        out.close();
    }

    /** runs the check on its own thread, since the modal dialog blocks it */
    private static Thread checkLicence() {
        // checkLicence may block inside a modal dialog, so it runs off the test thread. The
        // returned thread is joined later to learn whether the check ended.
        Thread thread = new Thread(() -> presenter.checkLicence());
        thread.start();
        return thread;
    }

    private static IndexRangeDialog showingDialog() throws Exception {
        // Polls up to 100 times at 100 ms. It returns null if no dialog shows, and the next field
        // call on that null then throws.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof IndexRangeDialog && window.isShowing()) {
                    return (IndexRangeDialog) window;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static Object field(IndexRangeDialog dialog, String name) throws Exception {
        // Reads a private field by its name; a renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        Field field = IndexRangeDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(dialog);
    }

    private static void chooseEvaluation(IndexRangeDialog dialog, Thread check) throws Exception {
        // The components are changed on the event thread. A reflection failure is wrapped in
        // RuntimeException so it can escape the Runnable.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JComboBox) field(dialog, "modeBox")).setSelectedItem("evaluation");
                ((JButton) field(dialog, "okButton")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Waits at most ten seconds for the check to return after OK; assertFalse then proves the
        // dialog let the check finish.
        check.join(10000);
        assertFalse(check.isAlive());
    }

    @Test
    public void noLicenceFileOpensTheDialogSetToEvaluation() throws Exception {
        // With no licence file the dialog opens, preset to evaluation.
        licence.delete();
        Thread check = checkLicence();
        IndexRangeDialog dialog = showingDialog();
        assertEquals("evaluation", ((JComboBox) field(dialog, "modeBox")).getSelectedItem());
        chooseEvaluation(dialog, check);
        Properties properties = new Properties();
        // After OK, the check has written a licence whose product is evaluation.
        properties.load(new FileInputStream(licence));
        assertEquals("evaluation", properties.getProperty("product"));
        assertEquals("IxteVel 3.0.1  (evaluation version)", presenter.getTitle());
    }

    @Test
    public void evaluationLicenceStartsWithoutTheDialog() throws Exception {
        store("evaluation", "");
        Thread check = checkLicence();
        // An evaluation licence needs no dialog, so the thread ends on its own.
        check.join(10000);
        assertFalse(check.isAlive());
        assertEquals("IxteVel 3.0.1  (evaluation version)", presenter.getTitle());
    }

    @Test
    public void storedStandardKeyIsRefused() throws Exception {
        store("standard", "IXV301-0000-standard-MCFC");
        Thread check = checkLicence();
        IndexRangeDialog dialog = showingDialog();
        assertEquals("standard", ((JComboBox) field(dialog, "modeBox")).getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JTextField) field(dialog, "inputField")).setText("IXV301-0000-standard-MCFC");
                ((JButton) field(dialog, "okButton")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // A refused key keeps the dialog open and shows INVALID_RANGE in its status label, while
        // the check thread stays blocked.
        assertTrue(dialog.isShowing());
        assertEquals(Messages.INVALID_RANGE, ((JLabel) field(dialog, "statusLabel")).getText());
        // Switching to evaluation lets the blocked check finish, so its thread does not outlive
        // the test.
        chooseEvaluation(dialog, check);
    }
}
