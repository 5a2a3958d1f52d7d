package Common.Swing;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A dialog shown at the centre of its owner.
 */
public class JCenterDialog extends JDialog {

	private static final long serialVersionUID = 2508394271156378450L;

	public JCenterDialog(JFrame _owner, String _title, boolean _modal) {
		super(_owner, _title, _modal);
	}

	/**
	 * Gives the dialog the size _width x _height and centres it on its owner
	 * (on the screen when it has none).
	 */
	public void pack(int _width, int _height) {
		setSize(_width, _height);
		setLocationRelativeTo(getOwner());
	}
}
