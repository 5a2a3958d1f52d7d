/*
 * Exercises the personal dictionary through the running program's menus and dialogs: adding,
 * editing and deleting cards, the ten-card limit, and exporting and importing XML files. Each test
 * first resets the dictionary with userDictionaryWith, which also selects it as the card source.
 * It then clicks a menu item and answers the dialogs that follow, using helpers that press
 * buttons, fill file choosers and poll for the next modal dialog. Finally it checks the stored
 * rows through the UserDicoDatabase and the dealt deck. After every test, any modal dialog still
 * open is disposed so that a failure cannot block the next test.
 */
package ixteVel.Presentation.Swing.flashCard;

import static ixteVel.StartedProgram.awaitDialog;
import static ixteVel.StartedProgram.onEdt;
import static ixteVel.StartedProgram.press;
import static ixteVel.StartedProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.TestRunTime;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;
import ixteVel.Service.UserDicoDatabase;

/**
 * The personal dictionary through the started program ("evaluation"): the card form,
 * edit and delete of the current card (Game menu), import and export (File menu).
 */
public class UserDictionaryTest {
	/**
	 * The look and feel's OK text for option panes, used to answer message dialogs; I18NCommon.OK
	 * is used for the application's own form buttons.
	 */
	private static final String OK = UIManager.getString("OptionPane.okButtonText");
	private static MainWindow window;
	private static FlashCardController cards;
	private static UserDicoDatabase dico;

	@BeforeClass
	public static void start() throws Exception {
		window = StartedProgram.mainWindow();
		cards = window.getFlashCardPanel();
		dico = AppSettings.getUserDicoProvider();
	}

	/** No dialog of a failed test stays behind. */
	@After
	public void closeDialogs() throws Exception {
		// Only modal dialogs are disposed, so the main window stays; this runs on the event
		// thread.
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && ((Dialog) w).isModal())
					w.dispose();
		});
	}

	@Test
	public void newCardIsStoredAndDealt() throws Exception {
		// Starts from an empty dictionary, so the new card must be the only one dealt.
		userDictionaryWith();
		Dialog form = click(Messages.NEW_CARD_ACTION);
		// fill sets Swing fields, so it runs on the event thread.
		onEdt(() -> fill((FlashCardDialog) form, "7", "日"));
		// answer presses OK on the form and returns the message dialog that appears next.
		Dialog answer = answer(form, I18NCommon.OK);
		assertTrue(texts(answer), texts(answer).contains(Messages.ADD_SUCCESS));
		close(answer, OK);
		// A successful add closes the form.
		assertFalse(form.isShowing());
		assertEquals("Sun", dico.queryDetails("7").get("meaning"));
		assertEquals(Arrays.asList("7"), cards.getCardNumbers());
	}

	@Test
	public void currentCardIsEdited() throws Exception {
		userDictionaryWith();
		// With no card in the deck, the edit action is disabled.
		assertFalse(window.getAction(Messages.EDIT_CARD_ACTION).isEnabled()); // no card to edit
		userDictionaryWith(3);
		Dialog form = click(Messages.EDIT_CARD_ACTION);
		onEdt(() -> {
			((FlashCardDialog) form).setWord("ri4");
			((FlashCardDialog) form).setFront("");
		});
		// An empty front is refused with classicalEmptyMessage, and the form stays open with the
		// other edits kept.
		Dialog refused = answer(form, Messages.EDIT_CARD_BUTTON);
		assertTrue(texts(refused), texts(refused).contains(Messages.classicalEmptyMessage));
		close(refused, OK);
		assertTrue(form.isShowing()); // with the edits made
		onEdt(() -> ((FlashCardDialog) form).setFront("日"));
		Dialog answer = answer(form, Messages.EDIT_CARD_BUTTON);
		assertTrue(texts(answer), texts(answer).contains(Messages.UPDATE_SUCCESS));
		close(answer, OK);
		Map row = dico.queryDetails("3");
		assertEquals("ri4", row.get("pinyin"));
		// Fields that were not edited keep the values userDictionaryWith inserted.
		assertEquals(Arrays.asList("Sun", "a note", "a tip", "PIC"),
				Arrays.asList(row.get("meaning"), row.get("commentary"), row.get("tip"), row.get("type")));
	}

	@Test
	public void currentCardIsDeletedOnlyOnceConfirmed() throws Exception {
		userDictionaryWith(3, 4);
		// The current card's id is taken before deleting, so the check does not depend on which of
		// the two cards is shown.
		String shown = cards.getCardStore().getCurrentCharacterId();
		// Answering No must leave both rows in place.
		close(click(Messages.DELETE_CARD_ACTION), UIManager.getString("OptionPane.noButtonText"));
		assertEquals(2, dico.countRows());
		close(click(Messages.DELETE_CARD_ACTION), UIManager.getString("OptionPane.yesButtonText"));
		assertTrue(dico.queryDetails(shown).isEmpty());
		assertEquals(1, cards.getCardNumbers().size());
	}

	@Test
	public void evaluationAllowsTenCards() throws Exception {
		// Nine cards, plus one through the form, reach the ten allowed; after that the new-card
		// action is disabled.
		userDictionaryWith(1, 2, 3, 4, 5, 6, 7, 8, 9);
		Dialog form = click(Messages.NEW_CARD_ACTION);
		onEdt(() -> fill((FlashCardDialog) form, "10", "月"));
		close(answer(form, I18NCommon.OK), OK);
		assertEquals(10, dico.countRows());
		assertFalse(window.getAction(Messages.NEW_CARD_ACTION).isEnabled());
	}

	@Test
	public void invalidOrTakenSerialIsRefused() throws Exception {
		userDictionaryWith(3);
		Dialog form = click(Messages.NEW_CARD_ACTION);
		// "x" is not an integer and is refused; "3" then collides with the stored card. Both
		// refusals leave the form open and store nothing.
		onEdt(() -> fill((FlashCardDialog) form, "x", "日"));
		Dialog answer = answer(form, I18NCommon.OK);
		assertTrue(texts(answer), texts(answer).contains(Messages.serialNotIntegerMessage));
		close(answer, OK);
		onEdt(() -> ((FlashCardDialog) form).setOrder("3"));
		answer = answer(form, I18NCommon.OK);
		assertTrue(texts(answer), texts(answer).contains(Messages.CARD_EXISTS));
		close(answer, OK);
		assertTrue(form.isShowing());
		// Cancel closes the form without storing anything, so only card 3 remains.
		close(form, I18NCommon.CANCEL);
		assertEquals(1, dico.countRows());
	}

	@Test
	public void exportWritesEveryCard() throws Exception {
		userDictionaryWith(3, 4);
		// insertRow returns "" on success. The meaning and the commentary contain "&" and "<", so
		// the round trip below checks that these survive export and import unchanged.
		assertEquals("", dico.insertRow(5, "\u65E5", "\u65E5", "ri", 0, "PIC", 4, "Sun & moon", "as <3>", "a tip"));
		Map card = dico.queryDetails("5");
		File file = new File(TestRunTime.root(), "exported.xml");
		// Export first shows a message, answered with OK, then a file chooser; choose returns the
		// confirmation that follows.
		Dialog done = choose(answer(click(Messages.EXPORT), OK), file);
		assertTrue(texts(done), texts(done).contains(Messages.USER_DICO_SAVED));
		close(done, OK);
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// Serials 3 and 4 must each be written as a row.
		assertTrue(xml, xml.contains("<row><sn>3</sn><cl>日</cl>"));
		assertTrue(xml, xml.contains("<sn>4</sn>"));
		// imported again (with the run-time copy's grammar), it gives back the same cards
		file = xml(xml.substring(xml.indexOf("<row>"), xml.lastIndexOf("</userDico>")));
		close(choose(answer(click(Messages.IMPORT), OK), file), OK);
		// Import replaces the cards with the three in the file, and card 5 comes back equal to the
		// stored one.
		assertEquals(3, dico.countRows());
		assertEquals(card, dico.queryDetails("5"));
	}

	@Test
	public void exportOfEmptyDictionaryGivesHint() throws Exception {
		userDictionaryWith();
		// With no cards, the message after the export item is the hint rather than a file chooser.
		Dialog hint = answer(click(Messages.EXPORT), OK);
		assertTrue(texts(hint), texts(hint).contains(Messages.EMPTY_USER_DICO_HINT));
		close(hint, OK);
	}

	@Test
	public void importReplacesTheCards() throws Exception {
		userDictionaryWith(3);
		File file = xml("<row><sn>12</sn><cl>月</cl><si>月</si><me>moon</me><cm></cm><ti></ti><pi>yue4</pi>"
				+ "<ra>1</ra><ty>PIC</ty><st>4</st></row>"); // above the range of the cards it replaces
		Dialog done = choose(answer(click(Messages.IMPORT), OK), file);
		assertTrue(texts(done), texts(done).contains(Messages.USER_DICO_LOADED));
		close(done, OK);
		assertEquals(1, dico.countRows());
		assertEquals("yue4", dico.queryDetails("12").get("pinyin"));
		// The deck follows the imported cards.
		assertEquals(Arrays.asList("12"), cards.getCardNumbers());
	}

	@Test
	public void badXmlFileIsRefusedWithReasons() throws Exception {
		userDictionaryWith(3);
		// A row missing most of its elements is refused as a parsing error.
		File file = xml("<row><sn>12</sn><cl>月</cl></row>");
		Dialog refused = choose(answer(click(Messages.IMPORT), OK), file);
		assertTrue(texts(refused), texts(refused).contains(Messages.parsingError));
		close(refused, OK);
		// A complete row whose serial is not a number is refused with nonNumericSerialMessage.
		file = xml("<row><sn>twelve</sn><cl>月</cl><si>月</si><me></me><cm></cm><ti></ti><pi></pi>"
				+ "<ra>0</ra><ty></ty><st>4</st></row>");
		refused = choose(answer(click(Messages.IMPORT), OK), file);
		assertTrue(texts(refused), texts(refused).contains(Messages.nonNumericSerialMessage));
		close(refused, OK);
		refused = choose(answer(click(Messages.IMPORT), OK), new File(AppSettings.listPath, "Radicals.lst")); // no XML
		assertTrue(texts(refused), texts(refused).contains(Messages.parsingError));
		close(refused, OK);
		// After three refused imports, the original card 3 is still the only row.
		assertEquals(1, dico.countRows());
	}

	/** The personal dictionary holding cards "日" with these serials, chosen as the card source. */
	private static void userDictionaryWith(int... serials) throws Exception {
		// Clears every row, then inserts one identical card per serial; insertRow must return ""
		// for each.
		dico.deleteAllRows();
		for (int serial : serials)
			assertEquals("", dico.insertRow(serial, "日", "日", "ri", 0, "PIC", 4, "Sun", "a note", "a tip"));
		// The source combo is the one whose item at index 1 is MODE_DICTIONARY; selecting that
		// item makes the personal dictionary the card source.
		JComboBox source = (JComboBox) find(window.getRightController(),
				c -> c instanceof JComboBox && Messages.MODE_DICTIONARY.equals(((JComboBox) c).getItemAt(1)));
		onEdt(() -> source.setSelectedItem(Messages.MODE_DICTIONARY));
	}

	/**
	 * Depth-first, and c itself is tested first.
	 */
	private static Component find(Component c, Predicate<Component> wanted) {
		if (wanted.test(c))
			return c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				Component found = find(child, wanted);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void fill(FlashCardDialog form, String serial, String character) {
		form.setOrder(serial);
		form.setFront(character);
		form.setBack(character);
		form.setExtra("sun");
		form.setLevel(4);
	}

	/** Clicks the menu item of the action key and returns the dialog it opens, null when none does. */
	private static Dialog click(String key) throws Exception {
		// Every menu of the bar is searched. JMenu.getItem returns null for separators, hence the
		// null check; items are matched by action identity.
		for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = window.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				JMenuItem item = menu.getItem(i);
				if (item != null && item.getAction() == window.getAction(key))
					return awaitDialog(item::doClick);
			}
		}
		// No menu item uses the action, so the test fails with the key in the message.
		throw new AssertionError("no menu item for " + key);
	}

	/** Presses the button of the dialog and returns the other modal dialog that shows next. */
	private static Dialog answer(Dialog dialog, String button) throws Exception {
		// press reports whether a button with that text was found; the dialog's text becomes the
		// failure message.
		assertTrue(texts(dialog), press(dialog, button));
		return next(dialog);
	}

	/** Presses the button of the dialog and waits until it is gone. */
	private static void close(Dialog dialog, String button) throws Exception {
		assertTrue(texts(dialog), press(dialog, button));
		// Polls every 100 ms for up to 10 seconds, with no failure if the dialog is still showing
		// after that.
		for (int i = 0; i < 100 && dialog.isShowing(); i++)
			Thread.sleep(100);
	}

	/** Answers the file chooser of the dialog with the file; returns the dialog that follows. */
	private static Dialog choose(Dialog dialog, File file) throws Exception {
		// Selecting the file and calling approveSelection stands for the user confirming the
		// chooser.
		JFileChooser chooser = (JFileChooser) find(dialog, c -> c instanceof JFileChooser);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		return next(dialog);
	}

	/**
	 * Polls every 100 ms for up to 10 seconds and returns the first showing modal dialog, other
	 * than previous, in Window.getWindows order. Any other open modal dialog would also match, so
	 * the caller must have closed earlier ones.
	 */
	private static Dialog next(Dialog previous) throws Exception {
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w != previous && w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing())
					return (Dialog) w;
		}
		throw new AssertionError("no dialog after " + texts(previous));
	}

	/** A user dictionary file whose grammar is the run-time copy's data.dtd. */
	private static File xml(String rows) throws Exception {
		// The file is created in the run-time root, and its DOCTYPE points to data.dtd by file URI
		// so the parser can load the grammar.
		File file = File.createTempFile("userDico", ".xml", TestRunTime.root());
		String dtd = new File(TestRunTime.root(), "Resources/data.dtd").toURI().toString();
		// Written as UTF-8 bytes to match the encoding in the XML declaration.
		Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><!DOCTYPE userDico SYSTEM \"" + dtd
				+ "\"><userDico>" + rows + "</userDico>").getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
