/*
 * A Swing action whose actionPerformed opens a flash card settings dialog. applySelection closes
 * that dialog and hands a start and end card number to the flash card panel for printing.
 * printRange finds both numbers in the panel's card list and shows the system print dialog. If the
 * user confirms, it shows each card in the range in turn and prints the card text panel once per
 * card, in landscape with one copy.
 */
package ixteVel.Application;

import Common.I18NCommon;
import Common.Swing.AAction;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import ixteVel.Presentation.Swing.FlashCardSettingsDialog;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Presentation.Swing.flashCard.left.CardPanel;

public class PrintAction extends AAction {

    /**
     * Fixed here; no shown code changes the copy count or the orientation.
     */
    private int copies = 1;
    private int orientation = PageFormat.LANDSCAPE;
    private FlashCardSettingsDialog dialog;
    private MainWindow view;
    private CardPanel printable;
    public static Logger logger = Logger.getLogger(PrintAction.class.toString());


	public PrintAction(MainWindow mainview, ImageIcon icon)
    {
        super(I18NCommon.PRINT, icon);
        view = mainview;
    }	
	@Override
	public void actionPerformed(ActionEvent actionevent)
	{
		// A new dialog is made on each action and kept in the field; applySelection disposes it,
		// so applySelection only works after actionPerformed has run.
		dialog = new FlashCardSettingsDialog(view, this);
        dialog.setVisible(true);
	}
	public final void applySelection(String start, String end) {
		dialog.dispose();
		FlashCardController fcPanel = view.getFlashCardPanel();
		fcPanel.printCards(start, end);
	}
    public final void printRange(String first, String last)
    {
		FlashCardController mainPanel = view.getFlashCardPanel();
		List cardNumbers = mainPanel.getCardNumbers();
		// first locate the start and end of the range
		int iterated = 0;
		// Linear search; if first is absent, firstIndex becomes the list size and the print loop
		// runs zero times.
		while (iterated < cardNumbers.size() && !first.equals(cardNumbers.get(iterated)))
			iterated++;
		int firstIndex = iterated;
		iterated = 0;
		// If last is absent, lastIndex becomes the size and printing runs to the end of the list.
		// With cards ["3","5","9"], first "5" and last "9" give positions 1 to 2.
		while (iterated < cardNumbers.size() && !last.equals(cardNumbers.get(iterated)))
			iterated++;
		int lastIndex = iterated;
        printable = view.leftPanel.getCardTextPanel();
        PrinterJob printerjob = PrinterJob.getPrinterJob();
        // Cancelling the print dialog returns before any card is shown or printed.
        if(printerjob.printDialog() == false)
        {
            return;
        } else
        {
            PageFormat pageformat = printerjob.defaultPage();
            pageformat.setOrientation(orientation);
            printerjob.setPrintable(printable, pageformat);
            printerjob.setCopies(copies);
            // Each card is put on screen first and then printed as a separate print call on the
            // same job; if last comes before first, nothing is printed.
            for(int i = firstIndex; i <= lastIndex && i < cardNumbers.size(); i++) {
				mainPanel.showCard((String) cardNumbers.get(i));
				printJob(printerjob);
			}
        }
    }


    private static void printJob(PrinterJob printerjob)
    {
        try
        {
            printerjob.print();
        }
        catch(PrinterException printerexception)
        {
            // A failed card is only logged, and the loop goes on with the next card.
            printerexception.printStackTrace();
            logger.info("Printing error: " + printerexception.toString());
        }
    }

}
