/*
 * Drives the Options menu of the started main window. It covers the preferences dialog (character
 * set, Chinese font, language), the highlight colour chooser, the look-and-feel submenu and the
 * reset of preferences. Each change is checked where it shows: in the panels, in the dialogs and
 * in the stored preferences. Dialogs are opened through awaitDialog and closed by ok, which
 * presses a button and waits for the event thread to finish the work. Some tests save settings as
 * File > Exit would and rebuild state as the next start would; the mode, language and
 * look-and-feel tests put back what they change.
 */
package ixteVel.Presentation.Swing;

import static ixteVel.StartedProgram.all;
import static ixteVel.StartedProgram.awaitDialog;
import static ixteVel.StartedProgram.onEdt;
import static ixteVel.StartedProgram.press;
import static ixteVel.StartedProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Application.CardController;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/** The Options menu (J41-J47) of the started program: preferences, colour, look and feel, reset. */
public class OptionsMenuTest {
	private static MainWindow window;
	/**
	 * The card controller behind the window, used for database lookups and for saving the language
	 * and mode.
	 */
	private static CardController application;
	/**
	 * The preference node the program writes to; the tests read and write it directly.
	 */
	private static Preferences prefs;

	@BeforeClass
	public static void start() throws Exception {
		window = StartedProgram.mainWindow();
		application = window.getApplication();
		prefs = AppSettings.getInstance().getPreferences();
	}

	/** Options > Preferences, the dialog still showing. */
	private static Dialog preferences() throws Exception {
		// awaitDialog returns while the dialog is still showing.
		return awaitDialog(() -> window.getAction(Messages.PREFERENCES).actionPerformed(null));
	}

	/** Presses OK and waits until the dialog is closed and its work done. */
	private static void ok(Dialog dialog, String ok) throws Exception {
		// press returns false when no button has that text, so the assertion catches a wrong
		// label.
		assertTrue(press(dialog, ok));
		// Waits up to ten seconds for the dialog to close. An empty event-thread task then makes
		// sure the work queued by the OK handler has run before the checks.
		for (int i = 0; i < 100 && dialog.isShowing(); i++)
			Thread.sleep(100);
		onEdt(() -> { });
		assertFalse(dialog.isShowing());
	}

	/** The big character of the flash card. */
	private static JTextComponent cardCharacter() {
		for (JTextComponent field : all(window.leftPanel.getCardTextPanel(), JTextComponent.class))
			if (field.getFont().getSize() == 190)
				return field;
		return null;
	}

	/** All the cells of the tables inside c. */
	private static String cells(Component c) {
		// Concatenates every cell of every table inside c, row by row, each followed by a space.
		String s = "";
		for (JTable table : all(c, JTable.class))
			for (int row = 0; row < table.getRowCount(); row++)
				for (int column = 0; column < table.getColumnCount(); column++)
					s += table.getValueAt(row, column) + " ";
		return s;
	}

	private static JMenuItem lookAndFeelItem(String name) {
		// The look-and-feel submenu is the first item of the fourth menu (index 3).
		JMenu lookAndFeels = (JMenu) window.getJMenuBar().getMenu(3).getItem(0);
		for (int i = 0; i < lookAndFeels.getItemCount(); i++)
			if (name.equals(lookAndFeels.getItem(i).getText()))
				return lookAndFeels.getItem(i);
		// Returns null when no item has that name, and the caller's doClick then throws.
		return null;
	}

	@Test
	public void preferencesShowCharacterSetFontAndLanguage() throws Exception {
		JTabbedPane tabs = (JTabbedPane) window.getDicoPanel().getParent();
		// Switches to tab 1 and back to tab 0, so the check below covers Preferences after a tab
		// change.
		onEdt(() -> {
			tabs.setSelectedIndex(1);
			tabs.setSelectedIndex(0);
		});
		assertTrue(window.getAction(Messages.PREFERENCES).isEnabled());
		Dialog dialog = preferences();
		String shown = texts(dialog);
		// The first combo box holds the fonts and the second the languages; the assertions below
		// rely on this order.
		List<JComboBox> boxes = all(dialog, JComboBox.class);
		ok(dialog, I18NCommon.OK);
		// The title is read after the dialog has closed; shown was captured before closing.
		assertEquals(Messages.optionsTitle, dialog.getTitle());
		assertTrue(shown, shown.contains(Messages.simplifiedMode) && shown.contains(Messages.traditionalMode) && shown.contains("\u4ece"));
		assertEquals(AppSettings.getInstance().getChineseFontName(), boxes.get(0).getSelectedItem());
		assertEquals("EN", boxes.get(1).getSelectedItem());
	}

	@Test
	public void traditionalCharactersAreShownAndKept() throws Exception {
		FlashCardPresenter cards = window.getFlashCardPanel().getCardStore();
		Map[] card = new Map[1];
		onEdt(() -> {
			// Steps through at most 60 cards until one whose classical form differs from its
			// simplified form, so the checks can tell the two sets apart. The null test lets the
			// loop enter its first pass.
			for (int i = 0; i < 60 && (card[0] == null || card[0].get("classical").equals(card[0].get("simplified"))); i++) {
				window.getAction(I18NCommon.NEXT).actionPerformed(null);
				card[0] = application.getDatabase().queryDetails(cards.getCurrentCharacterId());
			}
		});
		Dialog dialog = preferences();
		press(dialog, Messages.traditionalMode);
		ok(dialog, I18NCommon.OK);
		// Mirrors what exit does, so the chosen character set is saved before the panels are
		// checked.
		application.saveLanguage(); // as File > Exit does
		String dictionary = cells(window.getDicoPanel());
		assertTrue(dictionary, dictionary.contains((String) card[0].get("classical")));
		assertFalse(dictionary, dictionary.contains((String) card[0].get("simplified")));
		String shown = texts(window.leftPanel);
		// The stroke count shown for traditional mode is classic_stroke, followed by the plural
		// unit.
		assertTrue(shown, shown.contains(card[0].get("classic_stroke") + " " + Messages.strokeCountPlural));
		assertEquals(card[0].get("classical"), cardCharacter().getText());
		assertFalse(AppSettings.getInstance().isSimpClassic());
		// Restores simplified mode so later tests see the default character set.
		onEdt(() -> application.toggleSimplified(true));
	}

	@Test
	public void chineseFontRedrawsTheCardAndThePreview() throws Exception {
		Dialog dialog = preferences();
		JComboBox fonts = all(dialog, JComboBox.class).get(0);
		// Picks an item other than the selected one, index 1 if index 0 is selected and index 0
		// otherwise, so the choice is always a real change when the list holds two or more fonts.
		String font = (String) fonts.getItemAt(fonts.getSelectedIndex() == 0 ? 1 : 0);
		onEdt(() -> fonts.setSelectedItem(font));
		JTextComponent preview = all(dialog, JTextComponent.class).get(0);
		ok(dialog, I18NCommon.OK);
		assertEquals(font, cardCharacter().getFont().getName());
		assertEquals(font, preview.getFont().getName());
		// The preview is drawn at 55 points whatever the font.
		assertEquals(55, preview.getFont().getSize());
	}

	@Test
	public void languageIsStoredAndUsedAtTheNextStart() throws Exception {
		Dialog dialog = preferences();
		JComboBox languages = all(dialog, JComboBox.class).get(1);
		onEdt(() -> languages.setSelectedItem("FR"));
		ok(dialog, I18NCommon.OK);
		application.saveLanguage(); // as File > Exit does
		// The private constructor, called by reflection, rebuilds the settings as a new start
		// would, reading the stored language.
		Constructor<AppSettings> nextStart = AppSettings.class.getDeclaredConstructor();
		nextStart.setAccessible(true);
		try {
			nextStart.newInstance();
			// The rebuild reloaded the static message strings and the file name for the chosen
			// language.
			assertEquals("Pr\u00e9f\u00e9rences", Messages.optionsTitle);
			assertEquals("R\u00e9initialiser les pr\u00e9f\u00e9rences", I18NCommon.RESET_PREFERENCES);
			assertEquals("charNotVisible_FR.txt", AppSettings.charNotVisibleFile);
		} finally {
			// The finally block sets English back, saves it and rebuilds again, so later tests see
			// English texts even after a failed check.
			onEdt(() -> languages.setSelectedItem("EN"));
			application.saveLanguage();
			nextStart.newInstance();
		}
	}

	@Test
	public void chosenColourRepaintsThePanels() throws Exception {
		Color chosen = new Color(255, 200, 120);
		Dialog dialog = awaitDialog(() -> window.getAction(I18NCommon.COLOR).actionPerformed(null));
		assertEquals(Messages.COLOR_DIALOG_TITLE, dialog.getTitle());
		onEdt(() -> all(dialog, JColorChooser.class).get(0).setColor(chosen));
		// The chooser dialog's OK label comes from the look and feel, so it is read from
		// UIManager.
		ok(dialog, UIManager.getString("ColorChooser.okText"));
		assertEquals(chosen, application.getHighlightColor());
		assertEquals(chosen, window.leftPanel.getBackground());
		// The options dialog kept by the window is recoloured too, as its first radio button
		// shows.
		assertEquals(chosen, all(window.optionsDialog, JRadioButton.class).get(0).getBackground());
	}

	@Test
	public void lookAndFeelChosenInTheMenuIsKept() throws Exception {
		try {
			// doClick on the event thread switches the look and feel at once.
			onEdt(() -> lookAndFeelItem("Nimbus").doClick());
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			// Nimbus is built on Synth, so the menu bar's UI class proves the component tree was
			// updated, not only the manager.
			assertTrue(window.getJMenuBar().getUI().getClass().getName().contains("Synth"));
			// Saves the chosen look and feel as exit does. The switch to Metal on the next line is
			// not saved.
			window.getFlashCardPanel().getSession().saveSettings(); // as File > Exit does
			onEdt(() -> lookAndFeelItem("Metal").doClick());
			// applyLookAndFeel reads the stored preference, so Nimbus comes back.
			onEdt(() -> window.getPresenter().applyLookAndFeel()); // as the next start does
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		} finally {
			onEdt(() -> lookAndFeelItem("Metal").doClick());
		}
	}

	@Test
	public void lookAndFeelNotInstalledHereLeavesTheCurrentOne() throws Exception {
		// A stored name that this JVM cannot install is expected to leave the current Metal in
		// place.
		prefs.put("LookAndFeel", "Windows");
		onEdt(() -> window.getPresenter().applyLookAndFeel());
		assertEquals("Metal", UIManager.getLookAndFeel().getName());
	}

	@Test
	public void resetClearsThePreferencesAndRestoresTheDefaults() throws Exception {
		FlashCardSettings session = window.getFlashCardPanel().getSession();
		onEdt(() -> {
			// Non-default values are saved first so the reset has something to clear.
			session.setPlayTime("5 s");
			session.setFilterIndex(3);
			session.saveSettings();
		});
		Dialog dialog = awaitDialog(() -> window.getAction(I18NCommon.RESET_PREFERENCES).actionPerformed(null));
		String shown = texts(dialog);
		ok(dialog, UIManager.getString("OptionPane.okButtonText"));
		assertTrue(shown, shown.contains(I18NCommon.RESET_PREFERENCES_MESSAGE));
		// After the reset the preference node holds no keys.
		assertEquals(0, prefs.keys().length);
		// The defaults are back: a 2 s play time and filter 0.
		assertEquals("2 s", session.getPlayTime());
		assertEquals(0, session.getFilterIndex());
	}
}
