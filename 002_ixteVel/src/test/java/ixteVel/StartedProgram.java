package ixteVel;

import ixteVel.Application.CardController;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Presentation.Swing.MainWindow;

/**
 * Starts the program once for the tests as Launcher does, on TestRunTime's folders,
 * behind the licence check as the "evaluation" edition.
 */
public final class StartedProgram {

    private static MainWindow view;

    private StartedProgram() {
    }

    /** The main window once the dictionary is loaded and the window shows. */
    public static synchronized MainWindow mainWindow() throws Exception {
        if (view == null) {
            TestRunTime.root();
            CardController model = new CardController();
            MainPresenter presenter = new MainPresenter(model);
            presenter.setProductVersion("evaluation");
            view = new MainWindow(presenter.getMainWindow(), presenter, presenter.getFlashCardData(), model,
                    presenter.getFlashCardSession());
            model.addObserver(view);
            presenter.setMainFrame(view);
            for (int i = 0; i < 600 && !view.isVisible(); i++) {
                Thread.sleep(100);
            }
        }
        return view;
    }
}
