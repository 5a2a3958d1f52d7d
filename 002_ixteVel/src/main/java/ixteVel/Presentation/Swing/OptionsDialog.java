/*
 * Modal options dialog that stacks three titled panels (hanzi mode radios, a font chooser with a
 * preview, and a language chooser) above an OK button that only hides it. Listeners forward each
 * choice at once: font and mode go to the presenter, and language goes to the CardController. As
 * an Observer, the dialog redraws itself when the CardController reports a font, mode or language
 * change. Order matters: the shared static preview field is created first, then the panels, and
 * only then the listeners, which read the combos the panels build.
 */
package ixteVel.Presentation.Swing;

import Common.I18NCommon;
import Common.IConstant;
import Common.Swing.OvalBorder;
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
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import ixteVel.Application.CardController;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.MainPresenter;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class OptionsDialog extends JDialog implements Observer {

	@SuppressWarnings("unused")
	private static final Logger LOGGER = Logger.getLogger(OptionsDialog.class.toString());

	/**
	 * Aperçu du caractère dans la police choisie.
	 */
	private static JTextComponent displayField;

	/**
	 * The simplified and traditional radios share one ButtonGroup in buildRadioPanel, so selecting
	 * one clears the other.
	 */
	private JRadioButton simplifiedRadio = new JRadioButton(Messages.simplifiedMode);

	private JRadioButton traditionalRadio = new JRadioButton(Messages.traditionalMode);

	/**
	 * Part du bouton pour le mode MCFC.
	 */
	private JRadioButton mcfcRadio = new JRadioButton("MCFC");

	/**
	 * Bouton pour l'autre mode.
	 */
	private JRadioButton otherRadio = new JRadioButton(Messages.otherMode);

	private JLabel statusLabel = new JLabel(Messages.languageRestartNotice);

	private JPanel fontPanel;

	/**
	 * Panneaux du contenu.
	 */
	private JPanel contentPanel;

	/**
	 * Boutons de panell.
	 */
	private JPanel buttonPanel;

	private JPanel languagePanel;

	/**
	 * Built in buildFontPanel and read by addListeners and refreshFont, so it is null until
	 * setupContent has run.
	 */
	private JComboBox fontCombo;

	/**
	 * Liste déroulante des langues.
	 */
	private JComboBox languageCombo;

	/**
	 * Chinois puis les boutons de pinyin.
	 */
	private JPanel radioPanel;

	/**
	 * La police SimSun.
	 */
	private Font simsunFont;

	/**
	 * Police actuellement sélectionnée à partir du combobox.
	 */
	private Font currentFont = AppSettings.defaultFont;

	/**
	 * Police de repli.
	 */
	private Font baseFont;

	private MainWindow owner;

	private CardController appModel;

	private JButton okButton = new JButton(I18NCommon.OK);

	private MainPresenter presenter;

	public OptionsDialog(final MainPresenter presenter, final CardController model, final Font defaultFont,
			final String osName, final Font simsunFont, final Vector languages) {
		// Modal, so setVisible(true) blocks the caller until the OK listener hides the dialog;
		// presenter must not be null, since getMainFrame is called on it.
		super(presenter.getMainFrame(), Messages.optionsTitle, true);
		this.presenter = presenter;
		this.appModel = model;
		this.baseFont = defaultFont;
		this.simsunFont = simsunFont;

		// Must run before setupContent, because buildFontPanel sizes and styles the static preview
		// field.
		OptionsDialog.createDisplayField(osName);

		this.setupContent(languages);

		this.okButton.setEnabled(true);
		// The only listener hides the dialog; choices were already forwarded as they were made, so
		// OK has nothing to apply.
		this.okButton.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(final ActionEvent e) {
				OptionsDialog.this.setVisible(false);
			}
		});
	}

	/**
	 * Puts the centre panel and the button panel into the content pane's BorderLayout, then fixes
	 * the size at 530 by 450 pixels and disables resizing.
	 */
	public final void setupContent(final Vector languages) {
		Container cpane = super.getContentPane();

		this.contentPanel = this.buildCenterPanel(languages);
		this.buttonPanel = this.buildButtonPanel();
		cpane.add(this.contentPanel, BorderLayout.CENTER);
		cpane.add(this.buttonPanel, BorderLayout.SOUTH);

		super.setSize(530, 450);
		super.setLocationRelativeTo(this.owner);
		super.setResizable(false);
	}

	/**
	 * Places the three sub-panels in one GridBag column at rows 0, 1 and 2, each with 10 px left,
	 * right and bottom insets; the radio panel stretches only across, while the font and language
	 * panels stretch both ways. One GridBagConstraints is reused because setConstraints stores a
	 * copy, which is why insets, fill and anchor are set again for each row.
	 */
	private JPanel buildCenterPanel(final Vector languages) {
		JPanel panel = new JPanel();
		GridBagLayout gbs = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbs);
		this.radioPanel = this.buildRadioPanel();
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.insets = new Insets(0, 10, 10, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbs.setConstraints(this.radioPanel, gbc);

		this.fontPanel = this.buildFontPanel();
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.insets = new Insets(0, 10, 10, 10);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbs.setConstraints(this.fontPanel, gbc);

		this.languagePanel = this.buildLanguagePanel(languages);
		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.insets = new Insets(0, 10, 10, 10);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbs.setConstraints(this.languagePanel, gbc);

		panel.add(this.radioPanel);
		panel.add(this.fontPanel);
		panel.add(this.languagePanel);

		// Listeners are attached only after buildFontPanel and buildLanguagePanel have created
		// fontCombo and languageCombo, which the listeners dereference.
		this.addListeners();
		this.appModel.setActive(true);
		return panel;
	}

	/**
	 * One OK button centred in a GridBag cell, with a 5 px empty border on the left, bottom and
	 * right.
	 */
	private JPanel buildButtonPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gbs = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbs);

		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.CENTER;
		gbs.setConstraints(this.okButton, gbc);
		panel.add(this.okButton);
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		return panel;
	}

	/**
	 * Choisir le type de composant pour le système.
	 * Utiliser un compoant spécifiques.
	 */
	private static void createDisplayField(final String osName) {
		// Only an exact match of the checked OS name gives a JTextPane; any other name, null
		// included, gives a JTextField. The field is static, so this replaces the preview of any
		// earlier dialog.
		if ("Mac OS X".equals(osName)) {
			displayField = new JTextPane();
		} else {
			displayField = new JTextField();
		}
	}

	private JPanel buildRadioPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gbs = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbs);

		this.simplifiedRadio.setMnemonic(KeyEvent.VK_B);
		this.simplifiedRadio.setActionCommand(Messages.simplifiedMode);
		// One plain variant of the simplified radio's font is derived and given to both radios, so
		// they look alike.
		Font font = this.simplifiedRadio.getFont().deriveFont(Font.PLAIN);
		this.simplifiedRadio.setFont(font);
		this.traditionalRadio.setMnemonic(KeyEvent.VK_B);
		this.traditionalRadio.setActionCommand(Messages.traditionalCommand);
		this.traditionalRadio.setFont(font);

		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbs.setConstraints(this.simplifiedRadio, gbc);

		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.WEST;
		gbs.setConstraints(this.traditionalRadio, gbc);

		ButtonGroup bg = new ButtonGroup();
		bg.add(this.simplifiedRadio);
		bg.add(this.traditionalRadio);

		panel.add(this.simplifiedRadio);
		panel.add(this.traditionalRadio);
		Border titledBorder = BorderFactory.createTitledBorder(new OvalBorder(10, 10), Messages.modeBorderTitle,
				TitledBorder.LEFT, TitledBorder.TOP);
		panel.setBorder(titledBorder);
		return panel;
	}

	/**
	 * Ajoute les écouteurs.
	 */
	private void addListeners() {
		// Only forwards the chosen name; the preview is not touched here and is redrawn by
		// refreshFont.
		this.fontCombo.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				String name = (String) OptionsDialog.this.fontCombo.getSelectedItem();
				OptionsDialog.this.presenter.changeChineseFont(name);
			}
		});
		// Both selections are set explicitly before the presenter is told; true means simplified
		// and false means traditional.
		this.simplifiedRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent ae) {
				OptionsDialog.this.simplifiedRadio.setSelected(true);
				OptionsDialog.this.traditionalRadio.setSelected(false);
				OptionsDialog.this.presenter.toggleHanziMode(true);
			}
		});
		this.traditionalRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent ae) {
				OptionsDialog.this.simplifiedRadio.setSelected(false);
				OptionsDialog.this.traditionalRadio.setSelected(true);
				OptionsDialog.this.presenter.toggleHanziMode(false);
			}
		});
		// The presenter gets true from the MCFC radio and false from the other one; these two
		// radios share no ButtonGroup.
		this.mcfcRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent ae) {
				OptionsDialog.this.presenter.setMode(true);
			}
		});
		this.otherRadio.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent ae) {
				OptionsDialog.this.presenter.setMode(false);
			}
		});
		// The language goes straight to the model rather than through the presenter.
		this.languageCombo.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				String name = (String) OptionsDialog.this.languageCombo.getSelectedItem();
				OptionsDialog.this.appModel.setLanguage(name);
			}
		});
	}

	/**
	 * Sélectionne le bouton du mode MCFC.
	 */
	public final void setMcfcSelected(final boolean bool) {
		// No ButtonGroup links this radio to otherRadio, so selecting one does not clear the
		// other.
		this.mcfcRadio.setSelected(bool);
	}

	/**
	 * Sélectionne le bouton de l'autre mode.
	 */
	public final void setOtherSelected(final boolean bool) {
		this.otherRadio.setSelected(bool);
	}

	private JPanel buildFontPanel() {
		JPanel panel = new JPanel();
		GridBagLayout gbs = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbs);

		AppSettings appSettings = this.appModel.getServiceSettings();
		// Items come from the font name list of the model's settings; the combo is fixed at 160 by
		// 30 pixels for both minimum and preferred size.
		this.fontCombo = new JComboBox<>(appSettings.getFontNameList());
		Font font = this.fontCombo.getFont().deriveFont(Font.PLAIN);
		this.fontCombo.setFont(font);
		Dimension dimension = new Dimension(160, 30);
		this.fontCombo.setMinimumSize(dimension);
		this.fontCombo.setPreferredSize(dimension);

		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbs.setConstraints(this.fontCombo, gbc);

		// The preview starts in currentFont at 55 points, 70 by 70 pixels, read-only on white.
		OptionsDialog.displayField.setFont(this.currentFont.deriveFont(Font.PLAIN, 55.0F));
		OptionsDialog.displayField.setPreferredSize(new Dimension(70, 70));
		OptionsDialog.displayField.setMinimumSize(new Dimension(70, 70));
		OptionsDialog.displayField.setEditable(false);
		OptionsDialog.displayField.setBackground(IConstant.white);

		WidgetProperties.buildConstraints(gbc, 1, 0, 1, 1, 1, 1);
		// The 10 px left inset spaces the preview from the combo, and the 200 px right inset
		// reserves empty space after it.
		gbc.insets = new Insets(0, 10, 0, 200);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbs.setConstraints(OptionsDialog.displayField, gbc);

		panel.add(this.fontCombo);
		panel.add(OptionsDialog.displayField);

		Border titledBorder = BorderFactory.createTitledBorder(new OvalBorder(10, 10), Messages.fontBorderTitle,
				TitledBorder.LEFT, TitledBorder.TOP);
		panel.setBorder(titledBorder);
		return panel;
	}

	private JPanel buildLanguagePanel(final Vector languages) {
		JPanel panel = new JPanel();
		GridBagLayout gbs = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbs);

		// Combobox des langues.
		this.languageCombo = new JComboBox<Object>(languages);
		Font font = this.languageCombo.getFont().deriveFont(Font.PLAIN);
		this.languageCombo.setFont(font);
		Dimension dimension = new Dimension(160, 30);
		this.languageCombo.setMinimumSize(dimension);
		this.languageCombo.setPreferredSize(dimension);

		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbs.setConstraints(this.languageCombo, gbc);

		WidgetProperties.buildConstraints(gbc, 1, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbs.setConstraints(this.statusLabel, gbc);

		panel.add(this.languageCombo);
		panel.add(this.statusLabel);

		Border titledBorder = BorderFactory.createTitledBorder(new OvalBorder(10, 10), Messages.languageBorderTitle,
				TitledBorder.LEFT, TitledBorder.TOP);
		panel.setBorder(titledBorder);
		return panel;
	}

	public final void setBackgroundColor(final Color bckColor) {
		// A null colour is ignored; the content and button panels are not recoloured.
		if (bckColor != null) {
			this.fontPanel.setBackground(bckColor);
			this.radioPanel.setBackground(bckColor);
			this.simplifiedRadio.setBackground(bckColor);
			this.traditionalRadio.setBackground(bckColor);
			this.languagePanel.setBackground(bckColor);
			this.mcfcRadio.setBackground(bckColor);
			this.otherRadio.setBackground(bckColor);
		}
	}

	/**
	 * Syncs both radios to the flag and writes the same flag to the model with setSimplified.
	 */
	public final void setSimplifiedMode(final boolean simplified) {
		if (simplified) {
			this.simplifiedRadio.setSelected(true);
			this.traditionalRadio.setSelected(false);
			this.appModel.setSimplified(true);
		} else {
			this.simplifiedRadio.setSelected(false);
			this.traditionalRadio.setSelected(true);
			this.appModel.setSimplified(false);
		}
	}

	/**
	 * Met à jour la boîte de dialogue selon le réglage modifié.
	 */
	public void update(final Observable o, final Object obj) {
		// Handles only notifications from a CardController, and only the three setting changes
		// below; any other argument is ignored.
		if (o instanceof CardController) {
			if (SettingsChange.CHINESE_FONT_CHANGED.equals(obj)) {
				this.refreshFont();
			} else if (SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED.equals(obj)) {
				this.refreshMode();
			} else if (SettingsChange.LANGUAGE_CHANGED.equals(obj)) {
				this.refreshLanguage();
			}
		}
	}

	public final void refreshFont() {
		// Reads the font name from the AppSettings singleton, not from the model's
		// getServiceSettings used in buildFontPanel.
		AppSettings appSettings = AppSettings.getInstance();
		String fontName = appSettings.getChineseFontName();
		this.applyFont(fontName);
		// setSelectedItem fires the combo's action listener, so the presenter receives the same
		// font name again.
		this.fontCombo.setSelectedItem(fontName);
	}

	/**
	 * Picks the preview font in three steps: a 12 pt font of the given name; for exactly "SIMSUN",
	 * the font passed to the constructor; and if that is null, a 12 pt font named like baseFont.
	 * For example, "SIMSUN" with a null simsunFont ends as baseFont's name at 12 pt, then 55 pt
	 * after derivation. A plain name never yields null, so the fallback is reached only through
	 * the SimSun case.
	 */
	private void applyFont(final String fontName) {
		this.currentFont = new Font(fontName, Font.PLAIN, 12);
		if ("SIMSUN".equals(fontName)) {
			this.currentFont = this.simsunFont;
		}
		if (this.currentFont == null) {
			this.currentFont = new Font(this.baseFont.getName(), Font.PLAIN, 12);
		}
		OptionsDialog.displayField.setFont(this.currentFont.deriveFont(Font.PLAIN, 55.0F));
		// Shows one fixed character so the chosen font can be judged.
		OptionsDialog.displayField.setText("\u4ece");
	}

	public final void refreshMode() {
		// Reads the model's flag and, through setSimplifiedMode, writes the same value back to the
		// model.
		this.setSimplifiedMode(this.appModel.isSimplified());
	}

	public final void refreshLanguage() {
		String language = this.appModel.getLanguage();
		// Selecting the item fires the language combo's listener, which passes the same language
		// back to appModel.setLanguage.
		this.languageCombo.setSelectedItem(language);
	}

}
