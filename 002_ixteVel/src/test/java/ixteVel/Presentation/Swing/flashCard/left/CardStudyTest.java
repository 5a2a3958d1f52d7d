/*
 * Drives the flash-card study features of the running program through the side panel, the Game
 * menu and synthesised mouse events. It checks what the card panel shows, what the session holds
 * and which sound files play. A sound-player observer installed once records each played file name
 * in heard, which the slide-show and tool-bar tests read. Before every test the deck is reset to
 * the whole shipped dictionary, with the discovery strategy and automatic sound off, and heard is
 * cleared. Controls are located by their text or combo item through two find overloads that search
 * the component tree depth-first.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import static ixteVel.StartedProgram.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.right.FlashCardControlPanel;
import ixteVel.Presentation.Swing.flashCard.right.FlashCardRightPanel;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;
import ixteVel.handWritingCharacter.model.RecognitionTask;
import ixteVel.handWritingCharacter.ui.HandWritingPad;

/**
 * Studying the flash cards through the started program: reveal (J7), slide show (J8), strategies (J9),
 * dictionary source (J11), word list (J12), hidden parts (J16), sound from the tool bar (J17), empty deck.
 */
public class CardStudyTest {
	private static MainWindow window;
	private static FlashCardController cards;
	/**
	 * The session whose slide-show speed is checked.
	 */
	private static FlashCardSettings session;
	/**
	 * The side panel where controls are looked up by text.
	 */
	private static FlashCardControlPanel side;
	private static CardDetailPanel card;
	/**
	 * File names in the order they were played; cleared before each test.
	 */
	private static final List<String> heard = new ArrayList<String>();

	@BeforeClass
	public static void start() throws Exception {
		window = StartedProgram.mainWindow();
		cards = window.getFlashCardPanel();
		session = cards.getSession();
		side = window.getRightController();
		card = window.leftPanel.getCardTextPanel();
		// The observer ignores its arguments and reads the player's current file name whenever it
		// is notified.
		window.getApplication().getSoundPlayer().addObserver((o, arg) -> heard.add(window.getApplication().getSoundPlayer().getFileName()));
	}

	@Before
	public void firstCardOfTheDictionary() throws Exception {
		onEdt(() -> {
			button(Messages.mainDictionaryTab).doClick(); // cards from the dictionary, not a list
			side.setLowerSerialNumber(1);
			// The serial range is reset to the full span, from 1 to the provider limit.
			side.setUpperSerialNumber(AppSettings.getProviderLimit());
			side.selectDictionary(0, false); // the whole dictionary
			button(Messages.DISCOVERY_STRATEGY).doClick();
			// setSelected changes the check box without the action event that doClick sends.
			button(Messages.AUTO_SOUND_CHECK).setSelected(false);
		});
		heard.clear();
	}

	@Test
	public void clickOrGameMenuRevealsTheHiddenMeaning() throws Exception {
		onEdt(() -> button(Messages.VISUAL_RECOGNITION_STRATEGY).doClick());
		// The visual-recognition strategy shows the meaning as "?".
		assertEquals("?", card.meaningArea.getText());
		// A single mouse press on the character field is enough to reveal the meaning.
		onEdt(() -> press(card.characterField));
		assertEquals(details().get("meaning"), card.meaningArea.getText());
		onEdt(() -> {
			// details() is read again after each step, so the expected meaning is always that of
			// the card now current.
			cards.applyCharacterSelection();
			gameMenuItem(Messages.SHOW_ANSWER_ACTION).doClick();
		});
		assertEquals(details().get("meaning"), card.meaningArea.getText());
	}

	@Test
	public void nextIsOfferedOnAHiddenCardWhenTheNextOneIsRevealed() throws Exception {
		onEdt(() -> {
			button(Messages.VISUAL_RECOGNITION_STRATEGY).doClick();
			// Going to the last card, revealing it, then moving back leaves the previous card
			// hidden while Next stays offered.
			gameMenuItem(Messages.LAST_CARD_ACTION).doClick(); // the last card, revealed
			gameMenuItem(Messages.SHOW_ANSWER_ACTION).doClick();
			gameMenuItem(I18NCommon.PREVIOUS).doClick();
		});
		assertEquals("?", card.meaningArea.getText());
		assertTrue(window.getAction(I18NCommon.NEXT).isEnabled());
		// The decorator must have cards on both sides of the current one.
		assertTrue(cards.getCardStore().getDecorator().hasNext() && cards.getCardStore().getDecorator().hasPrevious());
	}

	@Test
	public void slideShowPlaysTheCardsWithTheirSoundUntilStopped() throws Exception {
		onEdt(() -> {
			// The combo is found by its "1/10 s" item; the session stores this speed as 100.
			combo("1/10 s").setSelectedItem("1/10 s");
			button(Messages.AUTO_SOUND_CHECK).setSelected(true);
		});
		assertEquals(100, session.getSpeed());
		onEdt(() -> gameMenuItem(Messages.PLAY_ACTION).doClick());
		// Waits up to 10 seconds for three sounds.
		for (int i = 0; i < 100 && heard.size() < 3; i++)
			Thread.sleep(100);
		onEdt(() -> gameMenuItem(I18NCommon.STOP).doClick());
		// The show plays each card's sound in order, starting with the first card.
		assertEquals(Arrays.asList("s1.wav", "s2.wav", "s3.wav"), heard.subList(0, 3));
		// After Stop, the show finishes its current card, and Play is enabled again; the wait
		// lasts up to 5 seconds.
		for (int i = 0; i < 50 && !window.getAction(Messages.PLAY_ACTION).isEnabled(); i++)
			Thread.sleep(100); // the show ends its current card
		// The current card is read again after half a second to prove that the show no longer
		// advances.
		String stopped = cards.getCardStore().getCurrentCharacterId();
		Thread.sleep(500);
		assertEquals(stopped, cards.getCardStore().getCurrentCharacterId());
	}

	@Test
	public void eachStrategyHidesItsParts() throws Exception {
		Map details = details();
		// The hearing strategy hides both the character and the meaning as "?".
		onEdt(() -> button(Messages.HEARING_STRATEGY).doClick());
		assertEquals("?", card.characterField.getText());
		assertEquals("?", card.meaningArea.getText());
		onEdt(() -> cards.applyCharacterSelection()); // a card with examples, still hidden
		// The first example of a card with examples must not appear in any text of the card panel.
		assertFalse(StartedProgram.texts(card).contains((String) example().get(0)));
		// Writing hides only the character and enables the pad; discovery shows everything and
		// disables the pad again.
		onEdt(() -> button(Messages.WRITING_STRATEGY).doClick());
		assertEquals("?", card.characterField.getText());
		assertEquals(details.get("meaning"), card.meaningArea.getText());
		assertTrue(side.getHandWritingPanel().isEnabled());
		onEdt(() -> button(Messages.DISCOVERY_STRATEGY).doClick());
		assertEquals(details.get("simplified"), card.characterField.getText());
		assertEquals(details.get("meaning"), card.meaningArea.getText());
		assertFalse(side.getHandWritingPanel().isEnabled());
	}

	@Test
	public void writingTheCardsCharacterLightsGreenAndRevealsIt() throws Exception {
		onEdt(() -> button(Messages.WRITING_STRATEGY).doClick());
		String character = (String) details().get("simplified");
		assertEquals("?", card.characterField.getText());
		write("\u53e3"); // another character
		// Gives recognition a second before the red light and the still hidden character are
		// checked.
		Thread.sleep(1000);
		assertEquals(FlashCardRightPanel.redIcon, statusLight().getIcon());
		assertEquals("?", card.characterField.getText());
		onEdt(() -> window.getAction(Messages.PAD_MIDDLE_ACTION).actionPerformed(null)); // clears the pad
		write(character);
		// Polls every 100 ms, for up to 5 seconds, until the field shows the character.
		for (int i = 0; i < 50 && !character.equals(card.characterField.getText()); i++)
			Thread.sleep(100);
		// A match lights the status label green and reveals the character.
		assertEquals(FlashCardRightPanel.greenIcon, statusLight().getIcon());
		assertEquals(character, card.characterField.getText());
	}

	@Test
	public void sourceSwitchesToThePersonalDictionaryAndBack() throws Exception {
		onEdt(() -> combo(Messages.MODE_LIST).setSelectedItem(Messages.MODE_DICTIONARY));
		// The personal dictionary is empty here, so no character is shown, yet a new card can be
		// added.
		assertEquals("", card.characterField.getText()); // no personal card yet
		assertTrue(window.getAction(Messages.NEW_CARD_ACTION).isEnabled());
		onEdt(() -> combo(Messages.MODE_LIST).setSelectedItem(Messages.MODE_LIST));
		assertEquals(details().get("simplified"), card.characterField.getText());
		// Back on the list source, the shipped card is shown again, and adding a personal card is
		// disabled.
		assertFalse(window.getAction(Messages.NEW_CARD_ACTION).isEnabled());
	}

	@Test
	public void aWordListBecomesTheDeck() throws Exception {
		// mkdirs does nothing when the directory already exists.
		new File(AppSettings.listPath).mkdirs();
		// the personal dictionary is the source, but a list's cards are those of the shipped dictionary
		assertEquals("", AppSettings.getUserDicoProvider().insertRow(101, "日", "日", "ri", 0, "PIC", 4, "Sun", "", ""));
		onEdt(() -> {
			combo(Messages.MODE_DICTIONARY).setSelectedItem(Messages.MODE_DICTIONARY);
			// The list "study" holds serials 5 then 3, and the deck keeps that order rather than
			// sorting it.
			window.getListController().addList("study");
			window.getListController().addCharacter("5");
			window.getListController().addCharacter("3");
			combo("study").setSelectedItem("study");
			button(Messages.LIST_MENU).doClick();
		});
		assertEquals(Arrays.asList("5", "3"), cards.getCardNumbers());
		// The character shown comes from the shipped dictionary's card 5.
		assertEquals(AppSettings.getInstance().getMcfcDicoProvider().queryDetails("5").get("simplified"), card.characterField.getText());
		onEdt(() -> {
			// Source index 0 and the dictionary tab restore the whole dictionary, so the deck
			// again holds as many cards as the provider limit.
			combo(Messages.MODE_DICTIONARY).setSelectedIndex(0);
			button(Messages.mainDictionaryTab).doClick();
		});
		assertEquals(AppSettings.getProviderLimit(), cards.getCardNumbers().size());
	}

	@Test
	public void hiddenPartsAreBlankedAndShownAgain() throws Exception {
		onEdt(() -> {
			button(Messages.EXAMPLES_SECTION).doClick(); // examples hidden on the first card
			cards.applyCharacterSelection(); // a card with examples
			button(Messages.EXAMPLES_SECTION).doClick();
		});
		Map details = details();
		// The example text is added to details so the loop below treats it like the other parts.
		details.put("example", example().get(0));
		assertTrue(StartedProgram.texts(card).contains((String) details.get("example")));
		// parts[i] is the text hidden by the box labelled boxes[i]; the two arrays must stay in
		// the same order.
		String[] parts = { "meaning", "commentary", "tip", "example" };
		String[] boxes = { Messages.MEANING_SECTION, Messages.COMMENTARY_SECTION, Messages.TIP_SECTION, Messages.EXAMPLES_SECTION };
		for (int i = 0; i < parts.length; i++) {
			// Copied into effectively final locals so the lambdas can capture them.
			String box = boxes[i], part = (String) details.get(parts[i]);
			// Each box is clicked off then on; its text must disappear, then come back.
			onEdt(() -> button(box).doClick());
			assertFalse(box, StartedProgram.texts(card).contains(part));
			onEdt(() -> button(box).doClick());
			assertTrue(box, StartedProgram.texts(card).contains(part));
		}
		// The tip's scroll pane is found by its text, and its viewport border title must be the
		// section name followed by " :".
		JScrollPane tipPane = (JScrollPane) find(card, (Predicate<Component>) c -> c instanceof JScrollPane
				&& StartedProgram.texts(c).contains((String) details.get("tip")));
		assertEquals(Messages.TIP_SECTION + " :", ((TitledBorder) tipPane.getViewportBorder()).getTitle());
	}

	@Test
	public void toolBarSoundPlaysTheCurrentCard() throws Exception {
		onEdt(() -> cards.applyCharacterSelection());
		// The tool-bar button is found by its action identity, not by its text.
		onEdt(() -> ((AbstractButton) find(window, (Predicate<Component>) c -> c instanceof AbstractButton
				&& ((AbstractButton) c).getAction() == window.getAction(Messages.SOUND))).doClick());
		for (int i = 0; i < 50 && heard.isEmpty(); i++)
			Thread.sleep(100);
		// Exactly one sound plays, that of the card made current just above.
		assertEquals(Arrays.asList("s2.wav"), heard);
	}

	@Test
	public void aFilterWithNoCardSaysTheDeckIsEmpty() throws Exception {
		// A range of serial 1 alone, filtered to pictograms, leaves no card; awaitDialog returns
		// the dialog this opens.
		Dialog dialog = StartedProgram.awaitDialog(() -> {
			side.setLowerSerialNumber(1);
			side.setUpperSerialNumber(1);
			side.selectDictionary(6, false); // pictograms, and card 1 is a symbol
		});
		assertNotNull(dialog);
		String shown = StartedProgram.texts(dialog);
		// The text is read and the dialog disposed before asserting, so a failed assertion leaves
		// no dialog open.
		dialog.dispose();
		assertTrue(shown, shown.contains(Messages.EMPTY_DECK_MESSAGE));
	}

	/** Draws the reference strokes of character on the pad with the mouse, twice their size. */
	private static void write(String character) throws Exception {
		HandWritingPad pad = side.getHandWritingPanel();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				RecognitionTask.class.getResourceAsStream("/ixteVel/handWritingCharacter/strokes.txt"), StandardCharsets.UTF_8));
		String line;
		// The character must be in the file, since readLine returns null at the end of it.
		while (!(line = in.readLine()).startsWith(character + " "))
			;
		in.close();
		// split(" ", 3)[2] skips the first two space-separated fields; the rest holds strokes
		// separated by ";" and points separated by spaces.
		for (String stroke : line.split(" ", 3)[2].split(";")) {
			String[] points = stroke.split(" ");
			for (int i = 0; i < points.length; i++) {
				String[] xy = points[i].split(",");
				int id = i == 0 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_DRAGGED;
				// Coordinates are doubled and shifted by 10; for example, point 30,40 becomes
				// 70,90. BUTTON1_DOWN_MASK marks the left button as held.
				MouseEvent e = new MouseEvent(pad, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						2 * Integer.parseInt(xy[0]) + 10, 2 * Integer.parseInt(xy[1]) + 10, 1, false, MouseEvent.BUTTON1);
				// Each event is dispatched in its own event-thread task.
				onEdt(() -> pad.dispatchEvent(e));
			}
			// One release, with no modifiers, ends each stroke.
			onEdt(() -> pad.dispatchEvent(new MouseEvent(pad, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					0, 0, 1, false, MouseEvent.BUTTON1)));
		}
	}

	/**
	 * The status light is the label showing either the red or the green icon, compared by
	 * identity.
	 */
	private static JLabel statusLight() {
		return (JLabel) find(side, (Predicate<Component>) c -> c instanceof JLabel
				&& (((JLabel) c).getIcon() == FlashCardRightPanel.redIcon || ((JLabel) c).getIcon() == FlashCardRightPanel.greenIcon));
	}

	/** The first example of the current card. */
	private static List example() {
		// The first related row of the current card, used as a List whose element 0 is the example
		// text.
		return (List) AppSettings.getDicoProvider().queryRelated(cards.getCardStore().getCurrentCharacterId()).get(0);
	}

	private static Map details() {
		return AppSettings.getDicoProvider().queryDetails(cards.getCardStore().getCurrentCharacterId());
	}

	/**
	 * A single MOUSE_PRESSED at 5,5 with no modifiers, dispatched straight to c.
	 */
	private static void press(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false,
				MouseEvent.BUTTON1));
	}

	private static JMenuItem gameMenuItem(String key) {
		// The Game menu is taken to be menu 1 of the bar; the item is matched by action identity.
		JMenu game = window.getJMenuBar().getMenu(1);
		for (Component item : game.getMenuComponents())
			if (item instanceof JMenuItem && ((JMenuItem) item).getAction() == window.getAction(key))
				return (JMenuItem) item;
		throw new AssertionError(key);
	}

	private static AbstractButton button(String text) {
		return (AbstractButton) find(side, text);
	}

	private static JComboBox combo(String item) {
		return (JComboBox) find(side, item);
	}

	/** The button showing text, or the combo box holding the item text, inside c. */
	private static Component find(Container c, String text) {
		// Matches a button by its exact text, or a combo box whose model contains the item; the
		// cast requires a DefaultComboBoxModel.
		return find(c, (Predicate<Component>) child -> child instanceof AbstractButton
				&& text.equals(((AbstractButton) child).getText())
				|| child instanceof JComboBox && ((DefaultComboBoxModel) ((JComboBox) child).getModel()).getIndexOf(text) >= 0);
	}

	/**
	 * Depth-first over the children; unlike the predicate search in UserDictionaryTest, c itself
	 * is never tested.
	 */
	private static Component find(Container c, Predicate<Component> wanted) {
		for (Component child : c.getComponents()) {
			if (wanted.test(child))
				return child;
			Component found = child instanceof Container ? find((Container) child, wanted) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
