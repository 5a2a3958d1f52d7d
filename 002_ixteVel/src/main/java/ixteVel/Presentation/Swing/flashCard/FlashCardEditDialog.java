package ixteVel.Presentation.Swing.flashCard;

import Common.Swing.WidgetProperties;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ixteVel.Application.flashCard.FlashCard;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * Form used for editing one FlashCard. Extends the FlashCardDialog class to get
 * the layout.
 * 
 */
public final class FlashCardEditDialog extends FlashCardDialog {
	/** The card being edited. */
	private FlashCard card;

	/**
	 * Constructor that sets up the design of the window.
	 * 
	 * @param card
	 *            Used to read the data from the initial FlashCard attributes.
	 * @param settings
	 *            Application settings.
	 * @param main
	 *            Parent frame.
	 * @param controller
	 *            Controller that saves the updated card.
	 */
	public FlashCardEditDialog(FlashCard card, AppSettings settings,
			MainWindow main, FlashCardController controller) {
		// The buildButtonPanel override runs during this super call, before card is assigned.
		super(Messages.EDIT_CARD_TITLE, settings, main, controller);
		this.card = card;
		// Runs after the base layout exists, so every field is already created when it is filled.
		loadCard(card);
		// The serial number is shown but cannot be edited.
		orderField.setEnabled(false);
		// Changing the text after the panel was built updates the button label in place.
		okButton.setText(Messages.EDIT_CARD_BUTTON);
		okButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				controller.saveUpdatedCard();
			}
		});
	}

	/**
	 * Constructs the panel with the buttons ok and cancel.
	 */
	@Override
	public final JPanel buildButtonPanel() {
		final JPanel panel = new JPanel();
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints constraints = new GridBagConstraints();
		panel.setLayout(layout);
		WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(cancelButton, constraints);
		WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
		constraints.fill = GridBagConstraints.VERTICAL;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(okButton, constraints);
		panel.add(cancelButton);
		panel.add(okButton);
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		return panel;
	}

	private void loadCard(FlashCard card) {
		// Field mapping: front is the classical character, back the simplified one, word the
		// pinyin, type the commentary, level the stroke count, extra the characters, note the tip
		// and example the translation.
		String order = card.getSerialNumber();
		String front = card.getClassicalCharacter();
		String back = card.getSimplifiedCharacter();
		String word = card.getPinyin();
		String isRadical = card.getRadical();
		String type = card.getCommentary();
		String sLevel = card.getStrokeCount();
		String extra = card.getCharacters();
		String note = card.getTip();
		String example = card.getTranslation();

		// Parsed before any field is set. A null, empty or non-numeric stroke count throws
		// NumberFormatException, and the constructor fails. Values above 40 are stored without
		// clamping.
		int level = Integer.parseInt(sLevel);

		setOrder(order);
		setFront(front);
		setBack(back);
		setWord(word);
		setRadical(isRadical);
		// The commentary must equal a combo display string. Otherwise the first category, selected
		// when the items were added, stays selected.
		setType(type);
		setLevel(level);
		setExtra(extra);
		setNote(note);
		setExample(example);
	}
}
