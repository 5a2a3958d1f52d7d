/*
 * Runs the started program and checks rules that span its parts: card order, limits on the serial
 * range, the filter reaching the data provider, and list editing through the list controller. A
 * global AWT listener disposes each modal dialog as it opens so that no test blocks. Before each
 * test the session is reset to the whole deck in ascending order. walkDeck records the serials
 * shown while stepping with next, and serials reads the current deck as integers.
 */
package ixteVel.Presentation.Swing;

import static ixteVel.StartedProgram.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Application.WordListManager;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.NavigationOrder;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Presentation.Swing.flashCard.right.FlashCardControlPanel;
import ixteVel.Presentation.Swing.flashCard.right.IndexRangeDialog;
import ixteVel.Presentation.Swing.list.ListController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * Through the started program ("evaluation", on a copy of the shipped data),
 * checks the rules that rest on the joins between its parts.
 */
public class ProgramPartsTest {
	private static MainWindow window;
	private static FlashCardController cards;
	private static FlashCardSettings session;

	@BeforeClass
	public static void startProgram() throws Exception {
		// answer every modal dialog (tips, messages) by closing it
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			// Matches only modal Dialogs on WINDOW_OPENED, so the main frame and non-modal dialogs
			// stay open.
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof Dialog && ((Dialog) e.getSource()).isModal())
				((Dialog) e.getSource()).dispose();
		}, AWTEvent.WINDOW_EVENT_MASK);
		// The listener is registered before start-up, so dialogs opened during start-up are closed
		// as well.
		window = StartedProgram.mainWindow();
		cards = window.getFlashCardPanel();
		session = cards.getSession();
	}

	@Before
	public void wholeDeck() throws Exception {
		onEdt(() -> {
			// Filter 0 and serials 1 up to the provider limit select the whole deck. Ascending
			// order is applied last, so it acts on that deck.
			session.setFilterIndex(0);
			session.setSavedLowerSerialNumber(1);
			session.setSavedUpperSerialNumber(AppSettings.getProviderLimit());
			cards.applyAscendingOrder();
		});
	}

	@Test
	public void cardOrderIsAscendingDescendingOrRandom() throws Exception {
		List<Integer> ascending = walkDeck();
		List<Integer> expected = new ArrayList<>(ascending);
		Collections.sort(expected);
		// The deck must hold more than one card for the order comparisons to mean anything.
		assertTrue(ascending.size() > 1);
		assertEquals(expected, ascending);
		assertEquals(NavigationOrder.ASCENDING_ORDER, session.getSkipMethod());
		onEdt(cards::applyDescendingOrder);
		// Descending must show exactly the ascending walk reversed.
		Collections.reverse(expected);
		assertEquals(expected, walkDeck());
		assertEquals(NavigationOrder.DESCENDING_ORDER, session.getSkipMethod());
		onEdt(cards::applyRandomOrder);
		List<Integer> random = walkDeck();
		Collections.sort(random);
		// Random order must show each card once: sorted, it equals the ascending walk.
		assertEquals(ascending, random);
		assertEquals(NavigationOrder.RANDOM_ORDER, session.getSkipMethod());
	}

	@Test
	public void serialRangeIsAcceptedOrRefused() throws Exception {
		FlashCardControlPanel side = window.getRightController();
		onEdt(() -> {
			side.selectDictionary(0, true);
			// Range 2 to 9; goToNextCard applies it to the deck.
			side.setLowerSerialNumber(2);
			side.setUpperSerialNumber(9);
			cards.goToNextCard();
		});
		List<Integer> accepted = serials();
		assertFalse(accepted.isEmpty());
		for (int serial : accepted)
			assertTrue(serial >= 2 && serial <= 9);
		// The side panel shows the deck size as count, unit and a plural s, for example 8 followed
		// by the unit and s.
		assertTrue(StartedProgram.texts(side).contains(accepted.size() + " " + Messages.CARD_UNIT + "s"));
		// A range dialog built directly on the same session and controller, so its refusal acts on
		// the same state.
		IndexRangeDialog range = new IndexRangeDialog(window, session, cards); // the range dialog refuses too
		int upper = session.getUpperSerialNumber();
		onEdt(() -> {
			range.loadValues();
			// The second NumberField is the upper bound, set to one above the provider limit,
			// which must be refused.
			StartedProgram.all(range, NumberField.class).get(1).setText(Integer.toString(AppSettings.getProviderLimit() + 1));
		});
		assertTrue(StartedProgram.press(range, I18NCommon.OK));
		// Lets the OK handler finish before the session is read.
		onEdt(() -> { });
		// The refused value leaves the upper bound unchanged.
		assertEquals(upper, session.getUpperSerialNumber());
		onEdt(() -> {
			side.setLowerSerialNumber(2);
			// The side panel also refuses an upper bound above the limit, so the deck stays as it
			// was accepted.
			side.setUpperSerialNumber(AppSettings.getProviderLimit() + 1);
			cards.goToNextCard();
		});
		assertEquals(accepted, serials());
		// The session still remembers 9, the last accepted upper bound, as the previous one.
		assertEquals(9, session.getPreviousUpperSerialNumber());
	}

	@Test
	public void filterIndexReachesTheDataProvider() throws Exception {
		onEdt(() -> {
			session.setFilterIndex(6); // pictograms
			// resetCardSession rebuilds the deck under the new filter.
			cards.resetCardSession();
		});
		List<Integer> pictograms = serials();
		assertFalse(pictograms.isEmpty());
		for (int serial : pictograms)
			assertEquals("PIC", AppSettings.getDicoProvider().queryDetails(Integer.toString(serial)).get("type"));
	}

	@Test
	public void listSideAddsAndRemovesThroughListController() throws Exception {
		ListController lists = window.getListController();
		List<Object> removed = new ArrayList<>();
		// The observer receives a List whose first element is the change kind and whose second is
		// its subject; only REMOVE_LIST events are collected.
		session.addObserver((o, arg) -> {
			if (SettingsChange.REMOVE_LIST.equals(((List) arg).get(0)))
				removed.add(((List) arg).get(1));
		});
		File file = new File(AppSettings.listPath, "joined.lst");
		// Creates the list directory so the list file can be written.
		file.getParentFile().mkdirs();
		onEdt(() -> {
			lists.addList("joined");
			// Adds serial 3 to the list just added, which addList is expected to make current.
			lists.addCharacter("3");
		});
		assertEquals(Arrays.asList("3"), WordListManager.loadList("joined").getList());
		// removeList acts on the current list: the file is deleted and one REMOVE_LIST carrying
		// its name is sent.
		onEdt(lists::removeList);
		assertFalse(file.exists());
		assertEquals(Arrays.asList("joined"), removed);
	}

	private static List<Integer> serials() {
		List<Integer> serials = new ArrayList<>();
		for (Object serial : cards.getCardNumbers())
			serials.add(Integer.valueOf((String) serial));
		return serials;
	}

	/** The serial numbers of the deck in the order the "next" steps show them. */
	private static List<Integer> walkDeck() throws Exception {
		List<Integer> shown = new ArrayList<>();
		onEdt(() -> {
			// The deck size is read first. The current card is recorded before any step, then size
			// - 1 steps follow, so each card should appear once.
			int size = cards.getCardStore().getFilterSize();
			shown.add(Integer.valueOf(cards.getCardStore().getCurrentCharacterId()));
			for (int i = 1; i < size; i++) {
				cards.nextCard();
				shown.add(Integer.valueOf(cards.getCardStore().getCurrentCharacterId()));
			}
		});
		return shown;
	}
}
