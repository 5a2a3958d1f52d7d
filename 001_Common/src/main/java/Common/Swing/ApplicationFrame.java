package Common.Swing;

import Common.I18NCommon;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import org.apache.log4j.Logger;

/**
 * Main window of an application: it holds the actions by name, a tool bar, a
 * status bar and one action per installed look and feel. The tool bar and the
 * status bar lie around the pane returned by getContentPane().
 */
public class ApplicationFrame extends JFrame {

	private static final long serialVersionUID = -6624181340512239731L;
	private static final String LOOK_AND_FEEL_KEY = "LookAndFeel";

	protected Preferences _prefs = Preferences.userNodeForPackage(getClass());

	private Map<String, AAction> actions = new HashMap<String, AAction>();
	private JPanel framePanel = new JPanel(new BorderLayout());
	private JPanel clientPanel = new JPanel();
	private UIStateBar statusBar = new UIStateBar();

	public static Logger logger = Logger.getLogger(ApplicationFrame.class.toString());

	private class LookAndFeelAction extends AAction {
		private static final long serialVersionUID = 4309317286105539870L;
		private String className;

		LookAndFeelAction(LookAndFeelInfo _info) {
			super(_info.getName());
			className = _info.getClassName();
		}

		public void actionPerformed(ActionEvent e) {
			try {
				UIManager.setLookAndFeel(className);
				SwingUtilities.updateComponentTreeUI(ApplicationFrame.this);
			} catch (Exception ex) {
				logger.error(I18NCommon.LOOK_AND_FEEL_ERROR + ex);
			}
		}
	}

	/**
	 * @param _title         the window title
	 * @param _showStatusBar whether the status bar is shown
	 */
	public ApplicationFrame(String _title, boolean _showStatusBar) {
		super(_title);
		framePanel.add(clientPanel, BorderLayout.CENTER);
		framePanel.add(statusBar, BorderLayout.SOUTH);
		statusBar.setVisible(_showStatusBar);
		setContentPane(framePanel);
		for (LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			setAction(info.getName(), new LookAndFeelAction(info));
		}
		new ActionFactory(this);
	}

	/**
	 * @return the client area, without the tool bar and the status bar
	 */
	@Override
	public Container getContentPane() {
		return clientPanel;
	}

	/**
	 * Registers _action under _key, replacing the action already there.
	 */
	public void setAction(String _key, AAction _action) {
		actions.put(_key, _action);
	}

	/**
	 * @return the action registered under _key, or null
	 */
	public AAction getAction(String _key) {
		return actions.get(_key);
	}

	/**
	 * Enables or disables the action registered under _key; a key without
	 * action is ignored.
	 */
	public void enableAction(String _key, boolean _enabled) {
		AAction action = actions.get(_key);
		if (action != null) {
			action.setEnabled(_enabled);
		}
	}

	public void setToolBar(JPanel _toolBar) {
		framePanel.add(_toolBar, BorderLayout.NORTH);
	}

	public UIStateBar getStatusBar() {
		return statusBar;
	}

	public void setStateBarSize(Dimension _dimension) {
		statusBar.setSizeBar(_dimension);
	}

	/**
	 * Adds to _menu one item per installed look and feel.
	 */
	public JMenu setupLFMenu(JMenu _menu) {
		for (LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			_menu.add(getAction(info.getName()));
		}
		return _menu;
	}

	public void savePreferredLookAndFeel() {
		_prefs.put(LOOK_AND_FEEL_KEY, UIManager.getLookAndFeel().getName());
	}

	/**
	 * Shows the help page docPath/help.html.
	 */
	public void showHelp() {
		String path = System.getProperty("docPath") + "help.html";
		try {
			HtmlJDialog dialog = new HtmlJDialog(this, I18NCommon.HELP, null);
			dialog.setHtmlText(new String(Files.readAllBytes(Paths.get(path))));
			dialog.layout(700, 550);
			dialog.setVisible(true);
		} catch (IOException e) {
			logger.error("Cannot read the help page " + path + ": " + e);
		}
	}
}
