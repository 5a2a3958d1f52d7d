/*
 * Swing action labelled with the move-up message; firing it calls the list controller's
 * moveCharacterUp, which moves the row under the pointer one place up.
 */
package ixteVel.Presentation.Swing.list;

import Common.Swing.AAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ixteVel.Service.Messages;

final class UpAction extends AAction {

	ListController controller;

	UpAction(ListActions aListActions, ListController aListController,
			ImageIcon icon) {
		super(Messages.moveCharacterUp, icon);
		controller = aListController;
	}

	public final void actionPerformed(ActionEvent e) {
		controller.moveCharacterUp();
	}
}
