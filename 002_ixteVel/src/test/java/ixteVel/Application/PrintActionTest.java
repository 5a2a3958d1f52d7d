package ixteVel.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.AppSettings;

import org.junit.Test;

/**
 * J20: needs the stand-in printer of the README (cups with the cups-pdf queue as default printer),
 * which writes each job as a PDF into ~/PDF.
 */
public class PrintActionTest {

    private static final File PDF_FOLDER = new File(System.getProperty("user.home"), "PDF");

    /** Landscape pages of the PDFs in ~/PDF, except those listed in old. */
    private static int pages(List<String> old) throws Exception {
        int pages = 0;
        File[] files = PDF_FOLDER.listFiles();
        // listFiles returns null when the folder is missing, which gives 0 pages.
        for (int i = 0; files != null && i < files.length; i++) {
            if (!old.contains(files[i].getName())) {
                // ISO-8859-1 maps every byte to one char, so binary streams decode without errors.
                String pdf = new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.ISO_8859_1);
                Matcher m = Pattern.compile("/Count (\\d+)").matcher(pdf);
                // the card is wider than high: a landscape page reaches the portrait sheet turned, its image higher than wide
                Matcher image = Pattern.compile("/Width (\\d+)\\s*/Height (\\d+)").matcher(pdf);
                boolean turned = image.find() && Integer.parseInt(image.group(1)) < Integer.parseInt(image.group(2));
                // This reads as (found and turned) ? count : 0.
                pages += m.find() && turned ? Integer.parseInt(m.group(1)) : 0;
            }
        }
        return pages;
    }

    /** Presses the default button (Print) of the print dialog once it shows. */
    private static void answerPrintDialog() {
        // This polls up to 300 × 100 ms = 30 s for the dialog, on its own thread, and clicks
        // through invokeLater so the click runs on the event thread.
        new Thread() {
            public void run() {
                for (int i = 0; i < 300; i++) {
                    for (Window w : Window.getWindows()) {
                        if (w.isShowing() && w.getClass().getName().equals("sun.print.ServiceDialog")) {
                            final JButton print = ((JDialog) w).getRootPane().getDefaultButton();
                            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    print.doClick();
                                }
                            });
                            return;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }.start();
    }

    /** Prints the cards first to last through the print dialog; the pages that reach the printer. */
    private static int printedPages(MainWindow view, String first, String last) throws Exception {
        String[] names = PDF_FOLDER.list();
        // Files already present are snapshotted so that earlier jobs are not counted.
        List<String> old = List.of(names == null ? new String[0] : names);
        answerPrintDialog();
        ((PrintAction) view.getAction(I18NCommon.PRINT)).printRange(first, last);
        // This waits up to 600 × 100 ms = 60 s for 2 pages. The extra 2 s after it lets any
        // further page arrive, so an overcount fails the assert.
        for (int i = 0; i < 600 && pages(old) < 2; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(2000);
        return pages(old);
    }

    @Test
    public void aRangeEndingOnACardOutsideTheDeckPrintsToTheDecksEnd() throws Exception {
        MainWindow view = StartedProgram.mainWindow();
        StartedProgram.onEdt(() -> {
            view.getFlashCardPanel().getSession().setFilterIndex(6); // pictograms: ..., 26, 29, 30
            view.getFlashCardPanel().resetCardSession();
        });
        // Card 31 is not in the deck, so the range holds 29 and 30, which gives 2 pages.
        assertEquals(2, printedPages(view, "29", "31"));
    }

    @Test
    public void aTwoCardRangeGivesTwoPages() throws Exception {
        MainWindow view = StartedProgram.mainWindow();
        List cards = view.getFlashCardPanel().getCardNumbers();
        assertEquals(2, printedPages(view, (String) cards.get(0), (String) cards.get(1)));
        // the card last printed shows its own code, not the one of the deck's current card
        String last = (String) view.getApplication().getDatabase().queryDetails((String) cards.get(1)).get("simplified");
        assertTrue(StartedProgram.texts(view.leftPanel.getCardTextPanel()).contains(AppSettings.toHex(last.charAt(0))));
    }
}
