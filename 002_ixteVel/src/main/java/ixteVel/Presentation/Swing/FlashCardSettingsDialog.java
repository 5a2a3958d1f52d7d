/*
 * Modal dialog that asks for a numeric range of flash cards and passes it to a PrintAction. The
 * constructor reads the allowed bounds from the main window's flash card panel, builds the input
 * grid and the buttons, then sizes and centres the dialog. When OK is pressed, isValidRange
 * reparses both fields and both bounds as integers. The selection reaches
 * printAction.applySelection only if every check passes; otherwise a warning is shown. Cancel
 * disposes the dialog.
 */
package ixteVel.Presentation.Swing;

import Common.Swing.WidgetProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import ixteVel.Application.PrintAction;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Dialog to select the flash cards settings
 */
public class FlashCardSettingsDialog extends JDialog {
	/**
	 * Main window
	 */
	private MainWindow owner;
	/**
	 * Label of the lower range field
	 */
	private JLabel startLabel;
	/**
	 * Label of the upper range field
	 */
	private JLabel endLabel = new JLabel(Messages.TO_LABEL);
	/**
	 * Lower limit of the range
	 */
	protected NumberField lowerInput;
	/**
	 * Label between the two range fields
	 */
	private JLabel midLabel;
	/**
	 * Upper limit of the range
	 */
	protected NumberField upperInput;
	/**
	 * OK button
	 */
	private JButton okButton = new JButton("Ok");
	/**
	 * CANCEL button
	 */
	private JButton cancelButton = new JButton("Cancel");
	/**
	 * Center panel
	 */
	private JPanel centerPanel;
	/**
	 * Button panel
	 */
	private JPanel buttonPanel;
	/**
	 * Label showing the maximum value
	 */
	private JLabel maxLabel = new JLabel();
	/**
	 * Label showing the minimum value
	 */
	private JLabel minLabel = new JLabel(Messages.MIN_LABEL);
	/**
	 * Settings handler
	 */
	private PrintAction printAction;

	/**
	 * Min value of the range
	 */
	private String minValue;

	/**
	 * Max value of the range
	 */
	private String maxValue;
	/**
	 * Logger for this class
	 */
	public static Logger logger = Logger
			.getLogger(FlashCardSettingsDialog.class.toString());



	/**
	 * Constructor
	 * 
	 * @param owner
	 */
	public FlashCardSettingsDialog(MainWindow owner, PrintAction printAction) {
		// The third argument makes the dialog modal, so a caller of setVisible(true) is blocked
		// until the dialog is hidden or disposed.
		super(owner, Messages.PRINT_DIALOG_TITLE, true);
		this.owner = owner;
		this.printAction = printAction;
		// Listeners are attached before the layout exists, which works because they only read the
		// number fields when a button is clicked, and initLayout has created the fields by then.
		addListeners();
		// initialize the layout
		FlashCardController flashCardPanel = this.owner.getFlashCardPanel();
		// The bounds are kept as the strings the panel returns and are parsed only during
		// validation, so a bound that is not an integer makes every range invalid.
		this.minValue = flashCardPanel.getMinimumNumber();
		this.maxValue = flashCardPanel.getMaximumNumber();
		initLayout(minValue, maxValue);
		// This runs after initLayout, so 500 by 230 replaces the 530 by 450 set there and is the
		// size actually shown.
		setSize(500, 230);
		setLocationRelativeTo(this.owner);
		setResizable(false);
	}

	/**
	 * Private helper method to configure the listeners
	 */
	private void addListeners() {
		okButton.setEnabled(true);
		cancelButton.setEnabled(true);
		// Cancel disposes the dialog without passing any range on.
		cancelButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				dispose();
			}
		});
		okButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				// The raw texts are taken once here and forwarded as strings; isValidRange reads
				// the same fields again for its own checks.
				String min = getLowerValue();
				String max = getUpperValue();
				if (!isValidRange()) {
					// With a null parent the warning is not tied to this dialog; the same message
					// serves as both title and body.
					JOptionPane.showMessageDialog(null,
							Messages.INVALID_RANGE_MESSAGE,
							Messages.INVALID_RANGE_MESSAGE,
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				// Nothing here hides the dialog, so it stays open after the range is applied.
				printAction.applySelection(min, max);
			}
		});
	}

	/**
	 * Returns true only when both fields and both bounds parse as integers, both fields pass
	 * Common.Math.between against the bounds, and the start does not exceed the end. For example,
	 * with bounds 1 and 50, the fields 10 and 5 are rejected by the start > end check even if both
	 * pass the bound checks, and an empty field already fails at parsing.
	 */
	private boolean isValidRange() {
		int start;
		int end;
		int min;
		int max;
		// check if the values are valid
		String startRange = getLowerValue();
		String endRange = getUpperValue();
		// Any NumberFormatException, whether from an empty field, non-numeric text or a
		// non-numeric bound, ends the check with false.
		try {
			start = Integer.parseInt(startRange);
			end = Integer.parseInt(endRange);
			min = Integer.parseInt(minValue);
			max = Integer.parseInt(maxValue);
		} catch (NumberFormatException e) {
			return false;
		}
		if (Common.Math.between(min, start, max) == false)
			return false;
		if (Common.Math.between(min, end, max) == false)
			return false;
		if (start > end)
			return false;
		return true;
	}

	/**
	 * Method to create the layout
	 */
	private void initLayout(String minValue, String maxValue) {
		// The min and max labels get their final text here, before createCenterPanel adds them to
		// the grid.
		Container container = getContentPane();
		minLabel.setText(Messages.MIN_LABEL + " : " + minValue);
		maxLabel.setText(Messages.MAX_LABEL + " : " + maxValue);
		centerPanel = createCenterPanel();
		buttonPanel = createButtonPanel();
		container.add(centerPanel, BorderLayout.CENTER);
		container.add(buttonPanel, BorderLayout.SOUTH);
		setSize(530, 450);
		setLocationRelativeTo(owner);
		setResizable(false);
		// Closing the window only logs a message; JDialog's default close operation then hides the
		// dialog.
		super.addWindowListener(new WindowAdapter() {
			public final void windowClosing(WindowEvent event) {
				logger.info("Closing the flash cards settings");
			}
		});
	}

	/**
	 * Helper method to build the main panel
	 * 
	 * @return
	 */
	private JPanel createCenterPanel() {
		// The three labels, the two number fields and the min and max labels are placed by the
		// coordinates passed to WidgetProperties.buildConstraints. One constraints object is
		// reused and registered for each component before all of them are added.
		final JPanel p = new JPanel();
		p.setMinimumSize(new Dimension(300, 130));
		p.setMaximumSize(new Dimension(300, 130));
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		p.setLayout(gbl);
		this.startLabel = new JLabel(Messages.RANGE_LABEL + " : ");
		// This replaces the endLabel created at field initialisation, so the upper field is
		// labelled with the range text rather than the 'to' text.
		endLabel = new JLabel(Messages.RANGE_LABEL + " : ");
		midLabel = new JLabel("  " + Messages.TO_LABEL + " : ");
		// All labels share a plain version of the default label font.
		Font labelFont = startLabel.getFont().deriveFont(Font.PLAIN);
		startLabel.setFont(labelFont);
		endLabel.setFont(labelFont);
		midLabel.setFont(labelFont);
		minLabel.setFont(labelFont);
		// New NumberField instances are created here; getLowerValue and getUpperValue read these
		// instances.
		this.lowerInput = new NumberField();
		new Integer(1);
		lowerInput.setPreferredSize(new Dimension(35, 20));
		this.upperInput = new NumberField();
		upperInput.setPreferredSize(new Dimension(35, 20));
		new Integer(1);
		maxLabel.setFont(labelFont);
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 20, 20);
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(startLabel, gbc);
		WidgetProperties.buildConstraints(gbc, 1, 1, 1, 3, 20, 20);
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		gbl.setConstraints(midLabel, gbc);
		WidgetProperties.buildConstraints(gbc, 2, 1, 1, 1, 20, 20);
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(endLabel, gbc);
		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(lowerInput, gbc);
		WidgetProperties.buildConstraints(gbc, 2, 2, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(upperInput, gbc);
		WidgetProperties.buildConstraints(gbc, 0, 3, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(minLabel, gbc);
		WidgetProperties.buildConstraints(gbc, 2, 3, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(maxLabel, gbc);
		p.add(startLabel);
		p.add(midLabel);
		p.add(endLabel);
		p.add(lowerInput);
		p.add(upperInput);
		p.add(minLabel);
		p.add(maxLabel);
		TitledBorder titleBorder;
		// The resulting border is, from outside in, 10 pixels of padding, an etched border titled
		// at its top left, and another 10 pixels of padding.
		Border border = BorderFactory.createEtchedBorder();
		titleBorder = BorderFactory.createTitledBorder(border,
				Messages.SERIAL_NUMBERS_BORDER_TITLE + ":", TitledBorder.LEFT,
				TitledBorder.TOP, new Font(null), Color.black);
		Border paddingBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		CompoundBorder compoundBorder = BorderFactory.createCompoundBorder(
				titleBorder, paddingBorder);
		compoundBorder = BorderFactory.createCompoundBorder(paddingBorder,
				compoundBorder);
		p.setBorder(compoundBorder);
		return p;
	}

	/**
	 * Helper method for the button panel
	 * 
	 * @return
	 */
	private JPanel createButtonPanel() {
		// Cancel is placed left of OK, each with its own constraints registered before it is
		// added.
		final JPanel p = new JPanel();
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		p.setLayout(gbl);
		WidgetProperties
				.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(cancelButton, gbc);
		WidgetProperties
				.buildConstraints(gbc, 1, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(okButton, gbc);
		p.add(cancelButton);
		p.add(okButton);
		p.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));
		return p;
	}

	/**
	 * @return the lowerValue
	 */
	public final String getLowerValue() {
		// Returns the text as typed, with no trimming or parsing, so validation sees exactly this
		// string.
		return this.lowerInput.getText();
	}

	/**
	 * @return the upperValue
	 */
	public final String getUpperValue() {
		return this.upperInput.getText();
	}

	/**
	 * Alternate show method
	 * 
	 * @param show
	 */
	public void setVisible(boolean show) {
		// Delegates unchanged to JDialog, so showing and hiding behave as for any modal JDialog.
		super.setVisible(show);
	}

}
