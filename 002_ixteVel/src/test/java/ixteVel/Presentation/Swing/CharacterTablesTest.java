/*
 * Checks two character tables of the started main window: the radical tables on tab 2 and the
 * easily confused characters on tab 3. Each cell tooltip must carry the dictionary meaning, and a
 * click on a cell must open the character pop-up. tab selects a tab on the event thread, and
 * cellOf finds a cell's rectangle by its text. tooltip asks the table for the tip at a synthetic
 * mouse point. clickOpensPopUp sends a move and a click, waits for the pop-up, reads its texts and
 * closes it with OK.
 */
package ixteVel.Presentation.Swing;

import static ixteVel.StartedProgram.all;
import static ixteVel.StartedProgram.mouse;
import static ixteVel.StartedProgram.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Presentation.Swing.flashCard.FlashCardViewDialog;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * The radical tables (main tab 2) and the table of easily confused characters (main tab 3)
 * of the started program: their tooltips, and a click that opens the character pop-up.
 */
public class CharacterTablesTest {
	private static MainWindow window;
	private static JTabbedPane tabs;

	@BeforeClass
	public static void start() throws Exception {
		window = StartedProgram.mainWindow();
		// The main tabbed pane is reached as the parent of the dictionary panel.
		tabs = (JTabbedPane) window.getDicoPanel().getParent();
	}

	@Test
	public void radicalTablesShowTooltipsAndOpenThePopUp() throws Exception {
		Container radicals = tab(2);
		JTable horizontal = all(radicals, JTable.class).get(0);
		// The expected meaning comes from the dictionary provider by serial, so the check follows
		// the data rather than a fixed string.
		assertTrue(tooltip(horizontal, "\u6728").contains(meaning("5")));
		assertTrue(clickOpensPopUp(horizontal, "\u6728").contains("\u6728"));
		String cells = ""; // each heading names the stroke count of the radicals after it
		// Walks the cells row by row: index i maps to row i / columns and column i % columns. For
		// example, with 10 columns, i = 23 gives row 2, column 3.
		for (int i = 0; i < horizontal.getRowCount() * horizontal.getColumnCount(); i++)
			cells += " " + horizontal.getValueAt(i / horizontal.getColumnCount(), i % horizontal.getColumnCount());
		// The expected run checks that the headings and radicals follow in order, including
		// headings with no radicals between them.
		assertTrue(cells, cells.contains(" 8 \u9C7C \u9F7F 9 10 11 12 \u9ED1 "));
		onEdt(() -> StartedProgram.press(radicals, Messages.switchToVerticalText));
		onEdt(() -> { }); // the press is clicked later on the event thread
		JTable vertical = all(radicals, JTable.class).get(0);
		// Switching to vertical builds a new table, so the first JTable found is no longer the
		// horizontal one.
		assertTrue(vertical != horizontal);
		// A one-element array lets the event-thread lambda hand its result back to the test
		// thread.
		String[] header = new String[1];
		onEdt(() -> {
			Rectangle flute = cellOf(vertical, "\u9FA0");
			// Moving over the header above the cell's column makes the header tooltip the one for
			// that column.
			mouse(vertical.getTableHeader(), MouseEvent.MOUSE_MOVED, flute.x + 5, 5);
			// columnAtPoint uses the cell's top-left corner, so the name read is that of the
			// column holding the character.
			header[0] = vertical.getColumnName(vertical.columnAtPoint(flute.getLocation())) + " "
					+ vertical.getTableHeader().getToolTipText();
		});
		assertEquals("17 " + Messages.radicalHeaderTooltip17, header[0]);
	}

	@Test
	public void closeCharactersShowTooltipsAndOpenThePopUp() throws Exception {
		JTable close = all(tab(3), JTable.class).get(0);
		// first line of closeCharacters.txt: 1 10 33
		assertEquals("\u4E00 \u4E0A \u4E0B", close.getValueAt(0, 0) + " " + close.getValueAt(0, 1) + " " + close.getValueAt(0, 2));
		assertTrue(tooltip(close, "\u4E0A").contains(meaning("10")));
		assertTrue(clickOpensPopUp(close, "\u4E0A").contains("\u4E0A"));
	}

	/** Selects the main tab at index and returns it. */
	private static Container tab(int index) throws Exception {
		onEdt(() -> tabs.setSelectedIndex(index));
		return (Container) tabs.getComponentAt(index);
	}

	/**
	 * queryDetails returns a map keyed by field name; only its meaning entry is used.
	 */
	private static String meaning(String serial) {
		return (String) AppSettings.getDicoProvider().queryDetails(serial).get("meaning");
	}

	private static String tooltip(JTable table, String character) throws Exception {
		String[] tip = new String[1];
		onEdt(() -> {
			Rectangle cell = cellOf(table, character);
			// The event points 5 pixels inside the cell's top-left corner, so it lands in that
			// cell whenever the cell is larger than 5 pixels.
			tip[0] = table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED,
					System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 0, false));
		});
		return tip[0];
	}

	/** Moves onto the character and clicks it; the texts of the pop-up that opens, then closed with OK. */
	private static String clickOpensPopUp(JTable table, String character) throws Exception {
		// The pop-up is obtained from the window before the click, so the test can poll its
		// isShowing state.
		FlashCardViewDialog popUp = window.getFlashCardDialog();
		// Posted with invokeLater, so the test thread is free to poll and close the pop-up even if
		// showing it blocks the event handler.
		SwingUtilities.invokeLater(() -> {
			Rectangle cell = cellOf(table, character);
			// Sends a move first, then the click at the same point, as a real mouse would.
			mouse(table, MouseEvent.MOUSE_MOVED, cell.x + 5, cell.y + 5);
			mouse(table, MouseEvent.MOUSE_CLICKED, cell.x + 5, cell.y + 5);
		});
		// Waits up to ten seconds for the pop-up to appear.
		for (int i = 0; i < 100 && !popUp.isShowing(); i++)
			Thread.sleep(100);
		assertTrue(popUp.isShowing());
		String[] shown = { "" };
		onEdt(() -> shown[0] = StartedProgram.texts(popUp.getContentPane()));
		assertTrue(StartedProgram.press(popUp, I18NCommon.OK));
		// Waits for the pop-up to close, so the next click starts from a hidden pop-up.
		for (int i = 0; i < 100 && popUp.isShowing(); i++)
			Thread.sleep(100);
		return shown[0];
	}

	/**
	 * Scans in row-major order and returns the rectangle of the first cell equal to text. It
	 * returns null if no cell matches, and callers then throw on cell.x.
	 */
	private static Rectangle cellOf(JTable table, String text) {
		for (int row = 0; row < table.getRowCount(); row++)
			for (int col = 0; col < table.getColumnCount(); col++)
				if (text.equals(table.getValueAt(row, col)))
					return table.getCellRect(row, col, false);
		return null;
	}
}
