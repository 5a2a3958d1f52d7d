/*
 * Binds the flash card commands to the main window's action map. Each anonymous AAction carries a
 * translated name and an icon, and its actionPerformed forwards to one method of the flash card
 * controller or, for the two pad actions, of the handwriting controller. Every action is keyed by
 * the same text it displays, read from I18NCommon or Messages when this constructor runs, so those
 * texts must be loaded first and other code must look the actions up with the same keys. Building
 * the object is its whole effect: it keeps no field pointing to the actions.
 */
package ixteVel.Presentation.Swing.flashCard;

import Common.I18NCommon;
import Common.Swing.AAction;
import Common.Swing.ActionFactory;
import Common.Swing.DefaultActionContainer;

import java.awt.event.ActionEvent;

import ixteVel.Presentation.MainActions;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Presentation.Swing.flashCard.right.HandwritingController;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Registers the flash card actions (game menu, side panel, card popup and
 * handwriting pad buttons) with the main window.
 */
public final class FlashCardActions extends DefaultActionContainer {

	public static Logger logger = Logger.getLogger(FlashCardActions.class.toString());

	/**
	 * The controllers and the frame are captured by the anonymous actions, so both controllers
	 * must be non-null by the time any action fires.
	 */
	public FlashCardActions(final FlashCardController controller,
			final HandwritingController handwriting, final MainWindow frame) {

		// NEXT, PREVIOUS and STOP use shared I18NCommon keys, and setAction overwrites, so these
		// replace any action the frame already holds under those texts.
		frame.setAction(I18NCommon.NEXT, new AAction(I18NCommon.NEXT, ActionFactory.RIGHT_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				// Next runs applyCharacterSelection rather than a separate step method, while
				// Previous below runs goBack.
				controller.applyCharacterSelection();
			}
		});

		frame.setAction(I18NCommon.PREVIOUS, new AAction(I18NCommon.PREVIOUS, ActionFactory.LEFT_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.goBack();
			}
		});

		frame.setAction(Messages.FIRST_CARD_ACTION, new AAction(Messages.FIRST_CARD_ACTION, ActionFactory.FIRST_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.goToFirstCard();
			}
		});

		frame.setAction(Messages.LAST_CARD_ACTION, new AAction(Messages.LAST_CARD_ACTION, ActionFactory.LAST_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.goToLastCard();
			}
		});

		frame.setAction(Messages.PLAY_ACTION, new AAction(Messages.PLAY_ACTION, ActionFactory.PLAY_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				// Play and Stop only call startStudy and stopStudy; which of them is enabled at a
				// given time is left to other code through the frame's enableAction.
				controller.startStudy();
			}
		});

		frame.setAction(I18NCommon.STOP, new AAction(I18NCommon.STOP, ActionFactory.STOP_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.stopStudy();
			}
		});

		frame.setAction(Messages.SHOW_ANSWER_ACTION, new AAction(Messages.SHOW_ANSWER_ACTION, ActionFactory.OK_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.viewHiddenInformation();
			}
		});

		frame.setAction(Messages.VIEW_MEANING_ACTION, new AAction(Messages.VIEW_MEANING_ACTION, ActionFactory.REDO_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.viewMeaning();
			}
		});

		frame.setAction(Messages.NEW_CARD_ACTION, new AAction(Messages.NEW_CARD_ACTION, ActionFactory.NEW_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.openAddForm();
			}
		});

		frame.setAction(Messages.EDIT_CARD_ACTION, new AAction(Messages.EDIT_CARD_ACTION, ActionFactory.PROPERTIES_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.openUpdateForm();
			}
		});

		frame.setAction(Messages.DELETE_CARD_ACTION, new AAction(Messages.DELETE_CARD_ACTION, ActionFactory.DELETE_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				controller.deleteCurrentCard();
			}
		});

		// The list popup icon is read from MainActions.addIcon once, here, so the action keeps
		// whatever icon that static field held at construction.
		frame.setAction(Messages.POPUP_TOP_ACTION, new AAction(Messages.POPUP_TOP_ACTION, MainActions.addIcon) {
			public final void actionPerformed(ActionEvent event) {
				controller.showCurrentCardInList();
			}
		});

		// Both pad actions act on the handwriting controller: the top one calls refreshCanvas, the
		// middle one resetPanel.
		frame.setAction(Messages.PAD_TOP_ACTION, new AAction(Messages.PAD_TOP_ACTION, ActionFactory.RESET_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				handwriting.refreshCanvas();
			}
		});

		frame.setAction(Messages.PAD_MIDDLE_ACTION, new AAction(Messages.PAD_MIDDLE_ACTION, ActionFactory.CANCEL_ICON_BIG) {
			public final void actionPerformed(ActionEvent event) {
				handwriting.resetPanel();
			}
		});
	}
}
