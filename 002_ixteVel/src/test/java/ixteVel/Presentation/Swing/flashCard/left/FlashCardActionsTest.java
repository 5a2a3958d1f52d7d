/*
 * Exercises three user paths in the one started main window: the Game menu's first item moving the
 * flash card on, a press on a dictionary table row opening the card dialog for that entry, and a
 * right-button press on the card's character field adding the current card to a newly made word
 * list. The window and its card presenter are fetched once and kept in static fields, so each test
 * sees whatever state earlier tests left. Work on components runs through onEdt, and the dialog
 * that opens later is awaited by polling.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import static ixteVel.StartedProgram.onEdt;
import static ixteVel.StartedProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Application.WordListManager;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.dico.DictionaryPanel;
import ixteVel.Presentation.Swing.flashCard.FlashCardViewDialog;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * The flash-card actions and the character pop-up, through the started program.
 */
public class FlashCardActionsTest {
	/**
	 * Shared by every test; StartedProgram.mainWindow builds the window only on its first call and
	 * then hands back the same one.
	 */
	private static MainWindow window;
	private static FlashCardPresenter cards;

	/**
	 * Runs once before the tests; the presenter comes from the flash-card panel, so the ids read
	 * from it are those of the card the panel shows.
	 */
	@BeforeClass
	public static void start() throws Exception {
		window = StartedProgram.mainWindow();
		cards = window.getFlashCardPanel().getCardStore();
	}

	@Test
	public void gameMenuNextMovesTheCard() throws Exception {
		String before = cards.getCurrentCharacterId();
		// getMenu(1) is the bar's second menu and getItem(0) its first item; the next assertion
		// ties that item to the NEXT action, so a reordered menu fails there instead of clicking
		// something else.
		JMenu game = window.getJMenuBar().getMenu(1);
		JMenuItem next = game.getItem(0);
		assertEquals(window.getAction(I18NCommon.NEXT), next.getAction());
		// invokeAndWait returns only after doClick has run, so the id read next already reflects
		// the move.
		onEdt(() -> next.doClick());
		assertNotEquals(before, cards.getCurrentCharacterId());
	}

	@Test
	public void popUpShowsTheEntryItWasOpenedFor() throws Exception {
		Map details = window.getApplication().getDatabase().queryDetails("9"); // simplified 马, traditional 馬
		String simplified = (String) details.get("simplified");
		FlashCardViewDialog dialog = window.getFlashCardDialog();
		DictionaryPanel entries = window.getDicoPanel();
		onEdt(() -> ((JTabbedPane) entries.getParent()).setSelectedIndex(1));
		assertTrue(StartedProgram.press(window.getDicoManager(), Messages.twoDimensionLabel)); // the table
		// An empty task on the event thread waits for the click that press posted with
		// invokeLater, so the table exists before it is searched.
		onEdt(() -> { });
		JTable table = StartedProgram.all(entries, JTable.class).get(0);
		// Posted without waiting, which leaves the test thread free to poll for the dialog; the
		// loop finds the row holding serial "9", and the press lands 5 pixels inside the top of
		// that row's first cell.
		SwingUtilities.invokeLater(() -> {
			int row = 0;
			while (!"9".equals(entries.getSerialNumberAt(row)))
				row++;
			StartedProgram.mouse(table, MouseEvent.MOUSE_PRESSED, 5, table.getCellRect(row, 0, false).y + 5);
		});
		// Up to 100 polls of 100 ms, about 10 s; on a timeout the text assertions below fail.
		for (int i = 0; i < 100 && !dialog.isShowing(); i++)
			Thread.sleep(100);
		// A one-element array lets the event-thread lambda hand the collected texts back to the
		// test thread.
		String[] shown = new String[1];
		onEdt(() -> shown[0] = texts(dialog.getContentPane()));
		assertTrue(shown[0], shown[0].contains(simplified) && shown[0].contains((String) details.get("pinyin")));
		// glyph, strokes and code of the form the program shows: simplified
		assertTrue(shown[0], shown[0].contains(details.get("simplified_stroke") + " " + Messages.strokeCountPlural));
		// The hexadecimal code of the simplified form's first character, as AppSettings.toHex
		// formats it.
		assertTrue(shown[0], shown[0].contains(AppSettings.toHex(simplified.charAt(0))));
		// The content pane's second child is taken as a container whose first component is the
		// closing button; once it is clicked the dialog must no longer show.
		onEdt(() -> ((AbstractButton) ((Container) dialog.getContentPane().getComponent(1)).getComponent(0)).doClick());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cardPopUpAddsTheCardToTheCurrentList() throws Exception {
		// The list folder may not yet exist in the run folder; mkdirs does nothing when it already
		// does.
		new File(AppSettings.listPath).mkdirs();
		onEdt(() -> window.getListPanelView().addList("Fresh"));
		String serial = cards.getCurrentCharacterId();
		JTextComponent character = window.leftPanel.getCardTextPanel().characterField;
		// A right-button press with the pop-up trigger flag set, 5 pixels into the character
		// field.
		onEdt(() -> character.dispatchEvent(new MouseEvent(character, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		// The open pop-up is the first element of the menu selection path; after its first item is
		// clicked, the card's serial must be in the saved "Fresh" list.
		JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		onEdt(() -> ((JMenuItem) popup.getComponent(0)).doClick());
		assertTrue(WordListManager.loadList("Fresh").getList().contains(serial));
	}
}
