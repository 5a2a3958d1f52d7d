package ixteVel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import ixteVel.Application.CardController;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Presentation.Swing.MainWindow;

/**
 * Starts the program once for the tests as Launcher does, on TestRunTime's folders,
 * behind the licence check as the "evaluation" edition; and acts on its windows as a user does.
 */
public final class StartedProgram {

    /**
     * Built once; later calls get the first window, whatever edition they name.
     */
    private static MainWindow view;

    private StartedProgram() {
    }

    /** The main window once the dictionary is loaded and the window shows. */
    public static synchronized MainWindow mainWindow() throws Exception {
        return mainWindow("evaluation");
    }

    /** The main window of the given edition (evaluation, standard or plus), set behind the licence check. */
    public static synchronized MainWindow mainWindow(String edition) throws Exception {
        if (view == null) {
            // Before any class reads the settings.
            TestRunTime.root();
            CardController model = new CardController();
            MainPresenter presenter = new MainPresenter(model);
            presenter.setProductVersion(edition);
            view = new MainWindow(presenter.getOptionsDialog(), presenter, presenter.getFlashCardData(), model,
                    presenter.getFlashCardSession());
            model.addObserver(view);
            presenter.setMainFrame(view);
            // Up to 600 × 100 ms = 60 s; the window is returned even when it never shows.
            for (int i = 0; i < 600 && !view.isVisible(); i++) {
                Thread.sleep(100);
            }
        }
        return view;
    }

    /** Runs action on the event thread and waits for it. */
    public static void onEdt(Runnable action) throws Exception {
        // invokeAndWait throws when called on the event thread and wraps the action's exceptions.
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * Starts action on the event thread and returns the modal dialog it opens, still showing:
     * the test answers it (press, dispose). Null when none shows within 10 s.
     */
    public static Dialog awaitDialog(Runnable action) throws Exception {
        // invokeLater, because a modal dialog opened by action would block invokeAndWait.
        SwingUtilities.invokeLater(action);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            // Returns the first showing modal dialog, even one already open before the action.
            for (Window window : Window.getWindows()) {
                if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) {
                    return (Dialog) window;
                }
            }
        }
        return null;
    }

    /** All the texts a component and its children show. */
    public static String texts(Component c) {
        // Only text components, labels and buttons add text; children are joined with spaces.
        String s = c instanceof JTextComponent ? ((JTextComponent) c).getText()
                : c instanceof JLabel ? ((JLabel) c).getText()
                : c instanceof AbstractButton ? ((AbstractButton) c).getText() : "";
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                s += " " + texts(child);
            }
        }
        return s;
    }

    /** Clicks, later on the event thread, the first button inside c that shows text; false when none does. */
    public static boolean press(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
            // Queued, so callers wait with onEdt before checking the result.
            SwingUtilities.invokeLater(((AbstractButton) c)::doClick);
            return true;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                if (press(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The components of that type inside c, in the order of the tree. */
    public static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        // c itself comes first, then its children in pre-order.
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    /** Sends c a mouse event of that id at x, y, button 1 down, as the user's mouse does. */
    public static void mouse(Component c, int id, int x, int y) {
        // Button-1 press state, one click, no pop-up trigger.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1));
    }
}
