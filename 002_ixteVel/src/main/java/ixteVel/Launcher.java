package ixteVel;

import ixteVel.Application.CardController;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.OptionsDialog;
import ixteVel.Service.AppSettings;

/**
 * This is the Launcher, a sort of patchy Mvc Main
 * @see ixteVel.Presentation.Swing.MainWindow
 * @see ixteVel.Application.CardController
 */
public class Launcher {
	public static void main(String[] args) {

		// do the MVP wiring here...
		CardController mainModel = new CardController();
		MainPresenter mainPresenter = new MainPresenter(mainModel);

		// The licence check runs before any window is built.
		mainPresenter.checkLicence();

		OptionsDialog optionsDialog = mainPresenter.getOptionsDialog();
		FlashCardSettings flashCardData = mainPresenter.getFlashCardData();
		FlashCardPresenter flashCardSession = mainPresenter.getFlashCardSession();
		// called for its side-effects only
		AppSettings.getVersionName();
		// The window needs the dialog, settings and session from the presenter, so they are
		// fetched first. Changes the model reports before addObserver do not reach it.
		MainWindow view = new MainWindow(optionsDialog, mainPresenter,
										 flashCardData, mainModel, flashCardSession);
		// register the view as an Observer of the model
		mainModel.addObserver(view);
		mainPresenter.setMainFrame(view);

	}

}
