/*
 * Row panel that lays out a caller-supplied label and text field and an icon search button from
 * left to right with GridBagLayout. The caller owns the label and field, while the button is
 * created here and exposed through getSearchButton for wiring. Enabling, cursor changes and
 * clearing are redirected to the child widgets rather than applied to the panel itself.
 */
package ixteVel.Presentation.Swing.dico;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ixteVel.Presentation.MainActions;

public final class SearchPanel extends JPanel {
	/**
	 * Field initialisers run in order, so the icon exists before searchButton below is built from
	 * it; the leading slash resolves the path from the classpath root.
	 */
	public ImageIcon searchIcon = new ImageIcon(MainActions.class
			.getResource("/search.png"));
	private JLabel label;
	private JTextField textField;
	private JButton searchButton = new JButton(searchIcon);

	/**
	 * Constructor
	 * 
	 */
	SearchPanel(JLabel label, JTextField textField) {
		this.label = label;
		this.textField = textField;
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints constraints = new GridBagConstraints();
		this.setLayout(layout);
		// search button
		final Dimension searchButtonSize = new Dimension(30, 30);
		searchButton.setMinimumSize(searchButtonSize);
		searchButton.setPreferredSize(searchButtonSize);
		// search field
		this.textField.setBackground(Color.WHITE);
		this.textField.setOpaque(true);
		WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1,
				10, 1);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.EAST;
		layout.setConstraints(this.label, constraints);
		WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1,
				80, 1);
		// Two pixels separate the field from the label, and ten separate it from the button.
		constraints.insets = new Insets(0, 2, 0, 10);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		layout.setConstraints(this.textField, constraints);
		WidgetProperties.buildConstraints(constraints, 2, 0, 1, 1,
				10, 1);
		// The constraints object is reused, so the insets are reset to zero here; otherwise the
		// button would inherit the field's gaps.
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(searchButton, constraints);
		this.add(this.label);
		this.add(this.textField);
		this.add(searchButton);
	}

	/**
	 * Set the cursor to the search zone
	 * 
	 * @param cursor
	 */
	public final void setCursor(Cursor cursor) {
		// Only the text field gets the cursor; the panel's own cursor is left as it was.
		this.textField.setCursor(cursor);
	}

	/**
	 * @return the searchButton
	 */
	public final JButton getSearchButton() {
		return searchButton;
	}

	/**
	 * @return the textField
	 */
	public final JTextField getTextField() {
		return textField;
	}

	/**
	 * @return the inputText
	 */
	public final String getInputText() {
		return textField.getText();
	}

	public final void setEnabled(boolean enabled) {
		// super.setEnabled is not called, so the panel's own enabled state stays unchanged and
		// only the three children follow the flag.
		this.label.setEnabled(enabled);
		this.textField.setEnabled(enabled);
		this.searchButton.setEnabled(enabled);
	}

	/**
	 * clear the input field
	 */
	public final void clearInput() {
		// This also disables the search button, so a later setEnabled(true) or a direct call on
		// the button is needed to make it usable again.
		this.textField.setText("");
		this.searchButton.setEnabled(false);
	}
}
