/*
 * Swing action labelled with the add-list message and icon; firing it asks the list controller to
 * open the new-list dialog.
 */
package ixteVel.Presentation.Swing.list;

import Common.Swing.AAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ixteVel.Service.Messages;

final class AddListAction extends AAction {

	ListController controller;

	AddListAction(ListActions aListActions, ListController aListController,
			ImageIcon icon) {
		super(Messages.addList, icon);
		controller = aListController;
	}

	public final void actionPerformed(ActionEvent e) {
		controller.showDialog();
	}
}
