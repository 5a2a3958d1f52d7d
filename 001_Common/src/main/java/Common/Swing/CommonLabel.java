package Common.Swing;

import javax.swing.JLabel;

/**
 * A label showing a fixed title followed by a changing text.
 */
public class CommonLabel extends JLabel {

	private static final long serialVersionUID = -1350642950816573201L;
	private String titleText = "";
	private String labelText = "";

	public CommonLabel() {
		super();
	}

	public void setTitleText(String _title) {
		titleText = _title;
		setText(titleText + labelText);
	}

	public void setLabelText(String _text) {
		labelText = _text;
		setText(titleText + labelText);
	}
}
