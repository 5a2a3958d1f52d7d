/*
 * Drives the dictionary tab of the running program the way a user would, by clicking buttons,
 * typing in search fields and sending mouse events, then reads back which entries the grid shows.
 * Setup selects tab 1 of the tabbed pane holding the entries panel. All tests share that panel and
 * the side pane, so each test sets the filter or mode it depends on. Results come from shown(),
 * which collects the serial numbers in the grid's cell model. Controls are located with find, by
 * their text, and with beside, by their row in the side pane's GridBagLayout form.
 */
package ixteVel.Presentation.Swing.dico;

import static ixteVel.StartedProgram.all;
import static ixteVel.StartedProgram.mouse;
import static ixteVel.StartedProgram.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import ixteVel.StartedProgram;
import ixteVel.Application.model.CellTableModel;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;
import ixteVel.handWritingCharacter.ui.HandWritingCanvas;
import ixteVel.handWritingCharacter.ui.HandWritingPad;

/**
 * The dictionary tab (main tab 1 and its side pane) of the started program, used as the user does.
 */
public class DictionaryTabTest {
	private static MainWindow window;
	/**
	 * The panel whose grid model shown() reads.
	 */
	private static DictionaryPanel entries;
	/**
	 * The side pane that holds the mode toggle, category combo, search fields, character picker
	 * and drawing canvas.
	 */
	private static DictionaryControlPanel pane;

	@BeforeClass
	public static void start() throws Exception {
		window = StartedProgram.mainWindow();
		entries = window.getDicoPanel();
		pane = window.getDicoManager();
		// The parent is cast to JTabbedPane, so the entries panel must sit directly in the tabbed
		// pane.
		onEdt(() -> ((JTabbedPane) entries.getParent()).setSelectedIndex(1));
	}

	@Test
	public void entriesShowAsGridOrAsTableSortedByAHeaderClick() throws Exception {
		// Category index 0 lists all 50 entries, as asserted next.
		category(0);
		assertEquals(50, shown().size());
		// In table mode the DicoScrollPane grid is gone and a single JTable holds all 50 rows.
		toggle(Messages.twoDimensionLabel);
		JTable table = all(entries, JTable.class).get(0);
		assertTrue(all(entries, DicoScrollPane.class).isEmpty());
		assertEquals(50, table.getRowCount());
		// The index is in view order, and getValueAt below also takes view columns, so both refer
		// to the same column.
		int pinyin = table.getColumnModel().getColumnIndex(Messages.measureWordColumn); // headed "Pinyin"
		List<String> column = new ArrayList<>();
		onEdt(() -> {
			// A click 5 pixels inside the header cell sorts by that column; the values are read in
			// the same event-thread task, after the sort.
			mouse(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, table.getTableHeader().getHeaderRect(pinyin).x + 5, 5);
			for (int row = 0; row < table.getRowCount(); row++)
				column.add((String) table.getValueAt(row, pinyin));
		});
		// Sorting a copy and comparing it checks that the column is already in ascending String
		// order.
		List<String> sorted = new ArrayList<>(column);
		Collections.sort(sorted);
		assertEquals(sorted, column);
		assertTrue(column.contains("r\u00EC"));
		// Switching back restores exactly one grid scroll pane.
		toggle(Messages.oneDimensionLabel);
		assertEquals(1, all(entries, DicoScrollPane.class).size());
	}

	@Test
	public void columnOrderAndWidthsAreKeptForTheNextStart() throws Exception {
		toggle(Messages.twoDimensionLabel);
		JTable table = all(entries, JTable.class).get(0);
		onEdt(() -> {
			// moveColumn works in view indices: the Hanzi column is moved to index 4, and the
			// width is then set on the column now at 4.
			table.getColumnModel().moveColumn(entries.getHanziColumnIndex(), 4);
			table.getColumnModel().getColumn(4).setPreferredWidth(77);
		});
		search(Messages.pinyinSearchLabel, "ma"); // the new rows keep the columns as the user left them
		onEdt(entries::savePreferences); // as the exit does
		// the next start builds the panel from the preferences, then loads the entries
		DictionaryPanel next = new DictionaryPanel(window.getPresenter(), window.getApplication(), window);
		onEdt(() -> {
			// initialize must come before loadFilteredData, because it reads the column order and
			// widths saved just above.
			next.initialize(AppSettings.getInstance().defaultChineseFont, AppSettings.getInstance().getPreferences());
			next.loadFilteredData(0);
		});
		toggle(Messages.oneDimensionLabel);
		// The new panel must report the moved position and keep the 77-pixel width.
		assertEquals(4, next.getHanziColumnIndex());
		TableColumn hanzi = all(next, JTable.class).get(0).getColumnModel().getColumn(4);
		assertEquals(77, hanzi.getPreferredWidth());
	}

	@Test
	public void aCategoryShowsItsEntriesAndTheirCount() throws Exception {
		search(Messages.pinyinSearchLabel, "R\u00EC"); // its count goes with its result
		category(6); // pictograms
		// A category filter leaves the message label empty; only a search fills it, as the next
		// test shows.
		assertEquals("", entries.messageLabel.getText());
		List<Integer> serials = shown();
		assertFalse(serials.isEmpty());
		for (int serial : serials)
			assertEquals("PIC", AppSettings.getDicoProvider().queryDetails("" + serial).get("type"));
		// The status text is the count, a space, then the entry unit with an "s" added.
		assertEquals(serials.size() + " " + Messages.entryLabel + "s", pane.statusLabel.getText());
	}

	@Test
	public void eachSearchFieldFindsItsEntries() throws Exception {
		// the rows search the pinyin (here capitalised, with a tone mark), the English meaning, the commentary and the tip
		assertEquals(Arrays.asList(6), search(Messages.pinyinSearchLabel, "R\u00EC"));
		assertEquals(Arrays.asList(9), search(Messages.meaningLabel, "horse"));
		// The commentary search for "horse" finds four entries, while the meaning search finds
		// only one.
		assertEquals(Arrays.asList(9, 15, 40, 41), search(Messages.commentarySearchLabel, "horse"));
		assertEquals(Arrays.asList(34, 35), search(Messages.tipLabel, "trees make"));
		assertTrue(entries.messageLabel.isShowing());
		// The tip search above found two entries, shown as "(2 ... s )".
		assertEquals("(2 " + Messages.resultUnit + "s )", entries.messageLabel.getText());
	}

	@Test
	public void pinyinWithoutToneMarksFindsEveryToneOfItsToneVowel() throws Exception {
		// Without tone marks, "ma" finds the same four entries as the commentary search for
		// "horse".
		assertEquals(Arrays.asList(9, 15, 40, 41), search(Messages.pinyinSearchLabel, "ma"));
		assertEquals(Arrays.asList(6), search(Messages.pinyinSearchLabel, "ri"));
		assertEquals(Arrays.asList(33), search(Messages.pinyinSearchLabel, "xia"));
		assertEquals(Arrays.asList(38), search(Messages.pinyinSearchLabel, "shuo"));
	}

	@Test
	public void aClickInTheCharacterPickerListsTheEntriesWithThatCharacter() throws Exception {
		AbstractButton show = (AbstractButton) find(pane, Messages.showLabel);
		onEdt(() -> {
			// The radio button on the Show row selects the picker as the search mode; the click on
			// the button itself opens the picker dialog.
			beside(show, JRadioButton.class).doClick();
			mouse(show, MouseEvent.MOUSE_CLICKED, 5, 5);
		});
		DictionaryDialog picker = null;
		// The picker is looked up among all windows as a showing DictionaryDialog; if several are
		// showing, the last one listed is used.
		for (Window w : Window.getWindows())
			if (w instanceof DictionaryDialog && w.isShowing())
				picker = (DictionaryDialog) w;
		JTable grid = all(picker, JTable.class).get(0);
		onEdt(() -> {
			// cellOf puts the column in x and the row in y, so getCellRect takes (y, x).
			Point tree = cellOf(grid, "\u6728");
			Rectangle cell = grid.getCellRect(tree.y, tree.x, false);
			// The pointer is moved first, at the same point as the click, as a real pointer would.
			mouse(grid, MouseEvent.MOUSE_MOVED, cell.x + 5, cell.y + 5);
			mouse(grid, MouseEvent.MOUSE_CLICKED, cell.x + 5, cell.y + 5);
		});
		// Picking a character closes the picker and writes it into the field on the Show row.
		assertFalse(picker.isShowing());
		assertEquals("\u6728", beside(show, JTextComponent.class).getText());
		assertEquals(Arrays.asList(11, 13, 19, 34, 35), shown());
	}

	@Test
	public void aCharacterDrawnOnTheCanvasListsItsEntries() throws Exception {
		HandWritingCanvas canvas = all(pane, HandWritingCanvas.class).get(0);
		HandWritingPad pad = all(canvas, HandWritingPad.class).get(0);
		onEdt(() -> beside(canvas, JRadioButton.class).doClick());
		String strokes = null;
		// The line for the character is kept (the last one, if several match), and substring(5)
		// drops its first five characters, leaving only the strokes.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				getClass().getResourceAsStream("/ixteVel/handWritingCharacter/strokes.txt"), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine())
				if (line.startsWith("\u65E5 "))
					strokes = line.substring(5);
		}
		// Strokes are separated by ";" and their points by spaces, each point written as "x,y".
		for (String stroke : strokes.split(";")) {
			String[] points = stroke.split(" ");
			// Each stroke is sent in one event-thread task: a press at its first point, drags at
			// the rest, and a release at its last point.
			onEdt(() -> {
				for (int i = 0; i < points.length; i++) {
					String[] xy = points[i].split(",");
					// Points are percentages of the pad size, rounded down by integer division;
					// for example, 50,20 on a 200 by 100 pad lands at 100,20.
					int x = Integer.parseInt(xy[0]) * pad.getWidth() / 100, y = Integer.parseInt(xy[1]) * pad.getHeight() / 100;
					// A stroke with a single point gets a press and then a release at the same
					// place.
					mouse(pad, i == 0 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_DRAGGED, x, y);
					if (i == points.length - 1)
						mouse(pad, MouseEvent.MOUSE_RELEASED, x, y);
				}
			});
		}
		AbstractButton candidate = null;
		// Recognition runs in the background, so the test polls every 100 ms, for up to 10
		// seconds, for a candidate button showing the character; if none appears, candidate stays
		// null.
		for (int i = 0; i < 100 && candidate == null; i++) {
			Thread.sleep(100);
			candidate = (AbstractButton) find(canvas, "\u65E5");
		}
		// Copied into an effectively final variable so the method reference can capture it.
		AbstractButton pick = candidate;
		onEdt(pick::doClick);
		assertEquals(Arrays.asList(6), shown());
	}

	/** Presses the button that switches between the grid and the table; it shows the mode in use. */
	private static void toggle(String mode) throws Exception {
		// The button is found by its text being exactly mode.
		onEdt(() -> ((AbstractButton) find(pane, mode)).doClick());
	}

	/** Types text in the search field labelled label and presses Enter; the serials then shown. */
	private static List<Integer> search(String label, String text) throws Exception {
		// A field matches when its component 0, taken as its label, reads label + " :". If no
		// field matches, nothing is typed and shown() reports the current grid.
		for (SearchPanel field : all(pane, SearchPanel.class))
			if ((label + " :").equals(((JLabel) field.getComponent(0)).getText()))
				onEdt(() -> {
					beside(field, JRadioButton.class).doClick();
					field.getTextField().setText(text);
					// Only a KEY_RELEASED event for VK_ENTER with '\n' is sent, dispatched
					// straight to the text field on the event thread.
					field.getTextField().dispatchEvent(new KeyEvent(field.getTextField(), KeyEvent.KEY_RELEASED,
							System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
				});
		return shown();
	}

	/** The serial numbers of the characters the grid shows, in ascending order. */
	private static List<Integer> shown() throws Exception {
		List<Integer> serials = new ArrayList<>();
		onEdt(() -> {
			// The model of the table inside the grid scroll pane is read, not what is painted;
			// null or empty cells are skipped.
			CellTableModel grid = (CellTableModel) ((JTable) entries.getGridPanel().getViewport().getView()).getModel();
			for (int row = 0; row < grid.getRowCount(); row++)
				for (int col = 0; col < grid.getColumnCount(); col++) {
					String serial = grid.getCell(row, col);
					if (serial != null && !serial.isEmpty())
						serials.add(Integer.valueOf(serial));
				}
		});
		// Sorting makes the result independent of how the grid lays the cells out.
		Collections.sort(serials);
		return serials;
	}

	/** Chooses "filter by level" and the category at index in its list. */
	private static void category(int index) throws Exception {
		JComboBox<?> combo = all(pane, JComboBox.class).get(0);
		onEdt(() -> {
			// The radio button on the combo's row selects the level filter before the index
			// changes.
			beside(combo, JRadioButton.class).doClick();
			combo.setSelectedIndex(index);
		});
	}

	/** The column (x) and row (y) of the cell showing text. */
	private static Point cellOf(JTable table, String text) {
		// Scans row by row and returns the first match, or null when no cell equals text.
		for (int row = 0; row < table.getRowCount(); row++)
			for (int col = 0; col < table.getColumnCount(); col++)
				if (text.equals(table.getValueAt(row, col)))
					return new Point(col, row);
		return null;
	}

	/** The component of that type on the same row of the form as c. */
	private static <T extends Component> T beside(Component c, Class<T> type) {
		// The parent of c must use GridBagLayout; the first component of the type, in component
		// order, whose gridy equals c's is returned.
		GridBagLayout form = (GridBagLayout) c.getParent().getLayout();
		for (Component other : c.getParent().getComponents())
			if (type.isInstance(other) && form.getConstraints(other).gridy == form.getConstraints(c).gridy)
				return type.cast(other);
		return null;
	}

	/** The first button or label inside c that shows text. */
	private static Component find(Component c, String text) {
		// A pre-order, depth-first search, so the first matching button in component order wins.
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				Component found = find(child, text);
				if (found != null)
					return found;
			}
		return null;
	}
}
