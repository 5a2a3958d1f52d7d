package Common.Swing;

import javax.swing.JButton;

/**
 * A button showing only the icon of its action; the action name is its tool
 * tip and enabling the action enables the button.
 */
public class JButtonNoText extends JButton {

	private static final long serialVersionUID = 6018497385729152047L;

	public JButtonNoText(AAction _action) {
		super(_action);
		setHideActionText(true);
	}
}
