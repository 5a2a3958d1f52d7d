/*
 * Builds a non-modal dialog with an HTML pane, an optional image on its left and an OK button that
 * hides it; callers set the text, then size and centre it through layout.
 */
package Common.Swing;

import Common.I18NCommon;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A dialog showing an HTML text, with an optional image on its left.
 */
public class HtmlJDialog extends JCenterDialog {

	private static final long serialVersionUID = -3625802418465829179L;

	private JEditorPane text = new JEditorPane();

	public HtmlJDialog(JFrame _frame, String _title, String _imagePath) {
		super(_frame, _title, false);
		JPanel pane = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel();
		JButton ok = new JButton(I18NCommon.OK);

		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hides rather than disposes, so the same dialog can be shown again.
				setVisible(false);
			}
		});
		buttonPanel.add(ok);

		text.setEditable(false);
		// The content type is set before any setText so the text is parsed as HTML.
		text.setContentType("text/html");
		if (_imagePath != null) {
			pane.add("West", new JLabel(new ImageIcon(_imagePath)));
		}
		pane.add("Center", new JScrollPane(text));
		pane.add("South", buttonPanel);

		setContentPane(pane);
		layout(500, 400);
	}

	public void setHtmlText(String _html) {
		text.setText(_html);
		// Moving the caret to the start scrolls the pane back to the top.
		text.setCaretPosition(0);
	}

	public void layout(int _width, int _height) {
		pack(_width, _height);
	}
}
