/*
 * Builds the radicals page: a clickable help link, an intro text, a toggle button, and one of two
 * radical tables placed in the same grid slot. The two tables are a horizontal RadicalScrollPane
 * and a vertical RadicalHeaderScrollPane. Both panes are created in the constructor and kept for
 * the panel's life, but only one is added at a time. The toggle button's label is the only record
 * of which pane is shown: the toggle action and savePreferences both read it, and a label offering
 * to switch to vertical means the horizontal pane is visible. buildUi must run before toggling or
 * saving, and the initialized flag tracks that.
 */
package ixteVel.Presentation.Swing.radical;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ixteVel.Application.CardController;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Widget to display the radicals of chinese language
 * 
 * 
 */
@SuppressWarnings("serial")
public class RadicalPanel extends JPanel {

	static {
		new HashMap<>();
	}

	public static Logger logger = Logger.getLogger(RadicalPanel.class.toString());

	/**
	 * Becomes true only at the end of buildUi; savePreferences checks it because the toggle button
	 * does not exist before then.
	 */
	private boolean initialized = false;

	private AppSettings config;

	private CardController selector;

	private MainPresenter helpOpener;

	private MainWindow view;

	private JButton toggleButton;

	private RadicalHeaderScrollPane verticalPane;

	private RadicalScrollPane horizontalPane;

	private GridBagConstraints constraints;

	private GridBagLayout layout;

	public RadicalPanel(MainPresenter helpOpener, MainWindow view) {

		this.view = view;
		this.config = AppSettings.getInstance();
		this.helpOpener = helpOpener;

		this.selector = view.getApplication();
		// Both panes are built up front, so toggling only moves existing components and each pane
		// keeps the data already loaded into it.
		this.verticalPane = new RadicalHeaderScrollPane(view);
		this.horizontalPane = new RadicalScrollPane(view);
	}

	/**
	 * BUild the GUI
	 */
	public final void buildUi() {

		// ==== Refresh the fonts
		this.verticalPane.refreshFont();
		this.horizontalPane.refreshFont();

		// =========================== creator ========
		this.layout = new GridBagLayout();
		this.constraints = new GridBagConstraints();
		setLayout(this.layout);

		// =========================== fix a intro text ========================

		String text = "<html> <a href=http://www.vendor.example//writing/radicals.php>"
				+ Messages.radicalsLinkText + "</a></html>";
		final JLabel link = new JLabel(text);
		Color highlight = this.selector.getHighlightColor();
		link.setBackground(highlight);
		link.setForeground(Color.BLUE);
		link.setFont(link.getFont().deriveFont(Font.PLAIN, 12));
		link.setPreferredSize(new Dimension(400, 20));
		link.setMinimumSize(new Dimension(400, 20));

		link.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// On mouse press, opens the radicals help page in the external browser through the
				// presenter.
				RadicalPanel.this.helpOpener
						.openBrowser("http://www.vendor.example//writing/radicals.php");
			}

			public void mouseEntered(MouseEvent e) {
				// The hand cursor marks the label as a link; once set, it stays on the label.
				link.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		});

		JLabel label = new JLabel(Messages.radicalsIntroText);
		label.setBackground(highlight);
		label.setFont(label.getFont().deriveFont(Font.PLAIN, 12));
		this.layout = new GridBagLayout();
		this.constraints = new GridBagConstraints();
		setLayout(this.layout);

		// One constraints object is reused for every component; GridBagLayout.setConstraints
		// stores a copy, so later edits to it do not affect components already placed.
		WidgetProperties.buildConstraints(this.constraints, 0, 0, 1, 1, 1, 1);
		this.constraints.insets = new Insets(10, 15, 0, 0);
		this.constraints.fill = GridBagConstraints.NONE;
		this.constraints.anchor = GridBagConstraints.WEST;
		this.layout.setConstraints(link, this.constraints);
		add(link);
		WidgetProperties.buildConstraints(this.constraints, 0, 1, 2, 1, 1, 1);
		this.constraints.insets = new Insets(0, 15, 0, 0);
		this.constraints.fill = GridBagConstraints.NONE;
		this.constraints.anchor = GridBagConstraints.WEST;
		this.layout.setConstraints(label, this.constraints);
		add(label);
		this.toggleButton = new JButton();
		// The button goes in row 3, below the display pane in row 2.
		WidgetProperties.buildConstraints(this.constraints, 0, 3, 1, 1, 1, 1);
		this.constraints.insets = new Insets(0, 40, 10, 10);
		this.constraints.fill = GridBagConstraints.VERTICAL;
		this.constraints.anchor = GridBagConstraints.EAST;
		this.layout.setConstraints(this.toggleButton, this.constraints);
		add(this.toggleButton);

		// Row 2 is the slot for whichever radical pane is shown; the toggle action rebuilds these
		// exact constraints so the swapped pane takes the same place and size.
		WidgetProperties.buildConstraints(this.constraints, 0, 2, 5, 1, 1, 96);
		this.constraints.insets = new Insets(10, 8, 10, 7);
		this.constraints.fill = GridBagConstraints.BOTH;

		Preferences prefs = this.config.getPreferences();

		// The saved style picks the pane shown at startup and defaults to horizontal when no
		// preference exists; the button is then labelled with the other style.
		String displayStyle = prefs.get("radicalDisplayKey", "Horizontal");

		if ("Horizontal".equals(displayStyle)) {
			this.layout.setConstraints(this.horizontalPane, this.constraints);
			add(this.horizontalPane);
			this.toggleButton.setText(Messages.switchToVerticalText);
		} else if ("Vertical".equals(displayStyle)) {
			this.layout.setConstraints(this.verticalPane, this.constraints);
			add(this.verticalPane);
			this.toggleButton.setText(Messages.switchToHorizontalText);
		}

		addToggleAction();
		setBackground(view.getThemeColor());
		// ==== set as initialized
		this.initialized = true;
	}

	/**
	 * Build the toggle action
	 */
	public final void addToggleAction() {
		// Each call registers another listener, so a second call would make one click switch twice
		// and end on the same pane; buildUi calls this once.
		this.toggleButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent ae) {

				// The current label decides the direction: a label offering vertical means the
				// horizontal pane is on screen, so that pane is removed and the vertical one is
				// added in its place.
				String currentLabel = RadicalPanel.this.toggleButton.getText();

				if (Messages.switchToVerticalText.equals(currentLabel)) {

					logger.info("switching to vertical display");
					// ================= removing the old
					// ======================================
					RadicalPanel.this.remove(RadicalPanel.this.horizontalPane);

					// ================= displaying the new
					// ======================================
					WidgetProperties.buildConstraints(RadicalPanel.this.constraints, 0, 2, 5, 1, 1,
							96);
					RadicalPanel.this.constraints.insets = new Insets(10, 8, 10, 7);
					RadicalPanel.this.constraints.fill = GridBagConstraints.BOTH;
					RadicalPanel.this.layout.setConstraints(RadicalPanel.this.verticalPane,
							RadicalPanel.this.constraints);
					RadicalPanel.this.add(RadicalPanel.this.verticalPane);
					RadicalPanel.this.toggleButton.setText(Messages.switchToHorizontalText);
				} else if (Messages.switchToHorizontalText.equals(currentLabel)) {

					logger.info("switching to horizontal display");
					// ================= removing the old
					// ======================================
					RadicalPanel.this.remove(RadicalPanel.this.verticalPane);

					// ================= displaying the new
					// ======================================
					WidgetProperties.buildConstraints(RadicalPanel.this.constraints, 0, 2, 5, 1, 1,
							96);
					RadicalPanel.this.constraints.insets = new Insets(10, 8, 10, 7);
					RadicalPanel.this.constraints.fill = GridBagConstraints.BOTH;
					RadicalPanel.this.layout.setConstraints(RadicalPanel.this.horizontalPane,
							RadicalPanel.this.constraints);
					RadicalPanel.this.add(RadicalPanel.this.horizontalPane);
					RadicalPanel.this.toggleButton.setText(Messages.switchToVerticalText);

				}
				// Adding or removing children does not trigger a relayout; revalidate recomputes
				// the grid and repaint clears the old pane's pixels.
				RadicalPanel.this.revalidate();
				RadicalPanel.this.repaint();
			}
		});

	}

	/**
	 * Saves the chosen radical display in the user preferences.
	 */
	public final void savePreferences() {
		if (this.initialized) {
			logger.info("Saving Radical user preferences.");
			// ==== Check the kind od display chosen
			String label = this.toggleButton.getText();
			// ==== Horizontal display shown
			if (Messages.switchToVerticalText.equals(label)) {
				// The label offers the opposite of what is shown, so a label offering vertical
				// means horizontal is on screen and that is saved; any other label saves vertical.
				this.config.saveRadicalDisplay("Horizontal");
			} else {
				// ==== Vertical display shown
				this.config.saveRadicalDisplay("Vertical");
			}
		}
	}

	/**
	 * @return the initialized
	 */
	public final boolean isInitialized() {
		return this.initialized;
	}

	/**
	 * Loads the radicals into the vertical display.
	 * 
	 * @param content
	 * @param names
	 */
	public final void loadVerticalRadicals(String[][] content, String[][] names) {

		// Each pane keeps its own model, so the two views are loaded separately, and a pane that
		// was never loaded shows its empty initial model.
		this.verticalPane.loadRadicals(content, names);
	}

	/**
	 * Loads the radicals into the horizontal display.
	 * 
	 * @param content
	 * @param names
	 */
	public final void loadHorizontalRadicals(String[][] content, String[][] names) {

		this.horizontalPane.loadRadicals(content, names);
	}
	
	/** 
	 * Applies the user selected Chinese font to both radical displays.
	 */
	public final void applyFont(Font selectedFont) {
        // Both panes get the font, including the hidden one, so a later toggle shows the same
        // font.
        this.verticalPane.applyFont(selectedFont);
        this.horizontalPane.applyFont(selectedFont);
    }
}
