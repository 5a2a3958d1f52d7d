/*
 * Swing action labelled with the remove-list message; firing it calls the list controller's
 * removeList, which deletes the current list's file and shows the first remaining list.
 */
package ixteVel.Presentation.Swing.list;

import Common.Swing.AAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ixteVel.Service.Messages;

final class RemoveListAction extends AAction {

	ListController controller;

	RemoveListAction(ListActions aListActions, ListController aListController,
			ImageIcon icon) {
		super(Messages.removeList, icon);
		controller = aListController;
	}

	public final void actionPerformed(ActionEvent e) {
		controller.removeList();
	}
}
