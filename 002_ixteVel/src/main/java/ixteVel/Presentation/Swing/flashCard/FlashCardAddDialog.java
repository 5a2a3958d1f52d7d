package ixteVel.Presentation.Swing.flashCard;

import Common.Swing.WidgetProperties;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

/**
 * Form used for adding a FlashCard. The controller saves the new card.
 * Extends the FlashCardDialog class to get the layout.
 * 
 */
public final class FlashCardAddDialog extends FlashCardDialog {
	/**
	 * Constructor that sets up the design of the window.
	 * 
	 * @param settings
	 *            Application settings.
	 * @param parent
	 *            MCFC reference.
	 * @param controller
	 *            Controller that saves the new card.
	 */
	public FlashCardAddDialog(AppSettings settings, MainWindow parent,
			FlashCardController controller) {
		super(Messages.ADD_CARD_TITLE, settings, parent, controller);
		// The base class attaches no OK listener, so saving a new card happens only here. The
		// dialog does not close itself after saving.
		okButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				controller.saveNewCard();
			}
		});
	}
	
	/**
	 * {@inheritDoc}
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

}
