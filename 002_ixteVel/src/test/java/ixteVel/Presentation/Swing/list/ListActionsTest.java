/*
 * Drives word lists as a user does, through the one shared main window: Tools menu items by
 * position (0 new list, 1 delete the current list, 2 add word, 4 and 5 move a character up and
 * down), the list combo and table on the list side tab, and the naming dialog. Each test checks
 * both what the panel shows and the .lst file written, read line by line as serial numbers. Tests
 * that create lists delete them again before ending, because the window and list folder persist
 * across tests and the evaluation test expects New list to be disabled once a third list exists.
 */
package ixteVel.Presentation.Swing.list;

import static ixteVel.StartedProgram.all;
import static ixteVel.StartedProgram.awaitDialog;
import static ixteVel.StartedProgram.onEdt;
import static ixteVel.StartedProgram.press;
import static ixteVel.StartedProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Application.model.CellTableModel;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * The word lists as the user works them: the Tools menu, the List side tab and the new-list dialog,
 * in the started program ("evaluation", on a copy of the shipped app/ and its List/Radicals.lst).
 */
public class ListActionsTest {
	private static MainWindow window;
	private static ListPanel panel;
	private static JComboBox combo;
	private static WordTable table;
	private static JMenu tools;

	@BeforeClass
	public static void start() throws Exception {
		window = StartedProgram.mainWindow();
		panel = window.getListController().getListPanel();
		// The first combo and first WordTable met in the list panel's component tree, in the order
		// StartedProgram.all walks it.
		combo = all(panel, JComboBox.class).get(0);
		table = all(panel, WordTable.class).get(0);
		tools = window.getToolsMenu();
	}

	@Test
	public void listComboShowsTheChosenList() throws Exception {
		createList("Empty");
		// A freshly created list shows no rows.
		assertEquals(0, table.getRowCount());
		// Side tab 0 must leave the Tools menu disabled; show() below selects the list panel
		// again, which re-enables it.
		onEdt(() -> window.getSideTabs().setSelectedIndex(0));
		assertFalse(tools.isEnabled()); // the List menu follows the side tab
		show("Radicals");
		assertTrue(tools.isEnabled());
		// Both the table's row count and the character-count label must match the number of lines
		// in Radicals.lst.
		int size = serials("Radicals").size();
		assertEquals(size, table.getRowCount());
		assertTrue(texts(panel).contains(Messages.CHARACTER_COUNT + " : " + size));
		// deleteCurrentList removes whatever list the combo shows, so Empty is selected again
		// first.
		onEdt(() -> combo.setSelectedItem("Empty"));
		deleteCurrentList();
	}

	@Test
	public void newListIsSavedEmptyAndSelected() throws Exception {
		createList("Verbs");
		assertTrue(file("Verbs").exists());
		// A new list is written as a file of zero bytes.
		assertEquals(0, file("Verbs").length());
		assertEquals("Verbs", combo.getSelectedItem());
		deleteCurrentList();
	}

	@Test
	public void takenListNameIsRefused() throws Exception {
		List<String> radicals = serials("Radicals");
		int lists = combo.getItemCount();
		// After the taken name is refused the naming dialog stays open, so the test cancels it
		// itself.
		Dialog naming = awaitDialog(tools.getItem(0)::doClick);
		type(naming, "Radicals");
		// message() matches on text, so it finds the warning even while the naming dialog is also
		// modal and showing.
		Dialog warning = message(Messages.LIST_NAME_TAKEN);
		assertNotNull(warning);
		press(warning, "OK");
		// Waits until the OK click posted by press has run before checking the naming dialog.
		onEdt(() -> { });
		assertTrue(naming.isShowing());
		press(naming, I18NCommon.CANCEL);
		onEdt(() -> { });
		assertFalse(naming.isShowing());
		// Neither the Radicals file nor the number of combo entries may change.
		assertEquals(radicals, serials("Radicals"));
		assertEquals(lists, combo.getItemCount());
	}

	@Test
	public void toolsMenuDeletesTheCurrentList() throws Exception {
		createList("Old");
		// deleteCurrentList returns the texts of the answered dialog, which must hold the
		// list-removed message.
		assertTrue(deleteCurrentList().contains(Messages.listRemoved));
		assertFalse(file("Old").exists());
		// The deleted name must also be gone from every combo entry.
		for (int i = 0; i < combo.getItemCount(); i++)
			assertFalse("Old".equals(combo.getItemAt(i)));
	}

	@Test
	public void evaluationStopsAtThreeLists() throws Exception {
		createList("Second");
		// New list stays enabled after the second list and is disabled after the third; deleting
		// one enables it again.
		assertTrue(tools.getItem(0).isEnabled());
		createList("Third");
		assertFalse(tools.getItem(0).isEnabled());
		deleteCurrentList();
		assertTrue(tools.getItem(0).isEnabled());
		// Third was deleted first, so Second is selected for the final delete.
		onEdt(() -> combo.setSelectedItem("Second"));
		deleteCurrentList();
	}

	@Test
	public void addWordAddsTheCharacterSelectedInTheDictionary() throws Exception {
		createList("Mine");
		JTable dictionary = all(window.getDicoPanel(), JTable.class).get(0);
		// The tab selection, the hover and the Add word click share one event-thread task;
		// dispatchEvent is handled at once, so the hover is seen before the click.
		onEdt(() -> {
			((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, window.getDicoPanel()))
					.setSelectedComponent(window.getDicoPanel());
			// y is one row height plus 5 pixels, which points into row 1.
			dictionary.dispatchEvent(new MouseEvent(dictionary, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(),
					0, 5, dictionary.getRowHeight() + 5, 0, false));
			tools.getItem(2).doClick();
		});
		// The new list must hold only the hovered row's cell at column 0 of the dictionary model.
		assertEquals(Arrays.asList(((CellTableModel) dictionary.getModel()).getCell(1, 0)), serials("Mine"));
		assertEquals(1, table.getRowCount());
		deleteCurrentList();
	}

	@Test
	public void removeButtonRemovesTheHoveredCharacter() throws Exception {
		show("Radicals");
		// The expected content is the file with index 1 dropped, the row hover(1) points at.
		List<String> expected = new ArrayList<>(serials("Radicals"));
		expected.remove(1);
		hover(1);
		// button() finds the list-panel button bound to the removeCharacter action, compared by
		// identity.
		onEdt(() -> button(panel, window.getAction(Messages.removeCharacter)).doClick());
		assertEquals(expected, serials("Radicals"));
		assertEquals(expected.size(), table.getRowCount());
	}

	@Test
	public void toolsMenuMovesTheHoveredCharacterDownAndUp() throws Exception {
		show("Radicals");
		List<String> before = serials("Radicals");
		List<String> moved = new ArrayList<>(before);
		// Swaps entries 1 and 2: with a b c d, remove(1) takes b and add(2, b) gives a c b d. Item
		// 5 on row 1 must produce that; item 4 on row 2 must restore the original order.
		moved.add(2, moved.remove(1));
		hover(1);
		onEdt(() -> tools.getItem(5).doClick());
		assertEquals(moved, serials("Radicals"));
		hover(2);
		onEdt(() -> tools.getItem(4).doClick());
		assertEquals(before, serials("Radicals"));
	}

	/** Tools menu "New list", the name typed in the dialog and Enter. */
	private static void createList(String name) throws Exception {
		// awaitDialog posts the click and returns the first modal dialog that shows, or null after
		// about 10 s.
		Dialog naming = awaitDialog(tools.getItem(0)::doClick);
		assertNotNull(naming);
		type(naming, name);
		// Waits for the Enter press that type() posted; the dialog must then be closed and the new
		// name selected.
		onEdt(() -> { });
		assertFalse(naming.isShowing());
		assertEquals(name, combo.getSelectedItem());
	}

	/** Tools menu "Delete list", answered; returns the message shown. */
	private static String deleteCurrentList() throws Exception {
		// The delete answer comes as a modal dialog whose texts are collected before OK closes it.
		Dialog info = awaitDialog(tools.getItem(1)::doClick);
		assertNotNull(info);
		String shown = texts(info);
		press(info, "OK");
		onEdt(() -> { });
		return shown;
	}

	/**
	 * Posted with invokeLater and not waited for: when Enter opens a modal warning, the task does
	 * not return until that warning closes, and waiting would stall the test that must answer it.
	 */
	private static void type(Dialog dialog, String name) {
		JTextField field = all(dialog, JTextField.class).get(0);
		SwingUtilities.invokeLater(() -> {
			field.setText(name);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
	}

	/** The side tab "list" with the list chosen in its combo. */
	private static void show(String list) throws Exception {
		onEdt(() -> {
			window.getSideTabs().setSelectedComponent(panel);
			combo.setSelectedItem(list);
		});
	}

	/** The mouse moved over a row of the list table. */
	private static void hover(int row) throws Exception {
		// y = row height times row plus 5 lands 5 pixels into the row when rows share one height;
		// row 2 at height 16 gives 37.
		onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
				5, table.getRowHeight() * row + 5, 0, false)));
	}

	/** The modal dialog that shows text, once it shows. */
	private static Dialog message(String text) throws Exception {
		// The same 10 s polling as awaitDialog, but matching on the shown text as well; null when
		// no such dialog appears.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && texts(w).contains(text))
					return (Dialog) w;
		}
		return null;
	}

	private static List<String> serials(String list) throws Exception {
		// Each line of the list file is one serial number; an empty file gives an empty list.
		return Files.readAllLines(file(list).toPath());
	}

	private static File file(String list) {
		return new File(AppSettings.listPath, list + ".lst");
	}

	/** The list-panel button of an action. */
	private static AbstractButton button(Component c, Object action) {
		// Depth-first through the tree, returning the first button whose action is the very same
		// object; null when none matches.
		if (c instanceof AbstractButton && ((AbstractButton) c).getAction() == action)
			return (AbstractButton) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				AbstractButton found = button(child, action);
				if (found != null)
					return found;
			}
		return null;
	}
}
