/*
 * Builds and fills a modal Swing dialog that shows counts and shares of dictionary entries in five
 * titled groups: all characters, radical versus non-radical, the two classical/simplified bars,
 * seven categories, and stroke counts 1 to 27. The constructor creates one ScoreRow per figure,
 * then buildLayout nests the group panels in a GridBagLayout grid above an OK button.
 * showStatistics asks a DictionaryService for the row count, builds one provider or filter object
 * per figure over that range, and passes each getSize() result to its ScoreRow with its fraction
 * of the total. In the category and stroke groups it also highlights the rows with the largest and
 * smallest counts. setPanelColor recolours every panel and bar, and needs the fields that the
 * constructor and buildLayout set up.
 */
package ixteVel.Presentation.Swing;

import Common.I18NCommon;
import Common.Swing.OvalBorder;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

import ixteVel.Application.DictionaryService;
import ixteVel.Application.dataProvider.BlankClauseProvider;
import ixteVel.Application.dataProvider.ClassicalSimplifiedFilter;
import ixteVel.Application.dataProvider.ClassicalSimplifiedProvider;
import ixteVel.Application.dataProvider.MmeTypeProvider;
import ixteVel.Application.dataProvider.PictographProvider;
import ixteVel.Application.dataProvider.RadicalOneProvider;
import ixteVel.Application.dataProvider.RadicalZeroProvider;
import ixteVel.Application.dataProvider.RecognitionTypeFilter;
import ixteVel.Application.dataProvider.SemanticTypeFilter;
import ixteVel.Application.dataProvider.SloTypeFilter;
import ixteVel.Application.dataProvider.StrokeCount14Provider;
import ixteVel.Application.dataProvider.StrokeCount1Provider;
import ixteVel.Application.dataProvider.StrokeCount20Provider;
import ixteVel.Application.dataProvider.StrokeCount21Provider;
import ixteVel.Application.dataProvider.StrokeCount25Provider;
import ixteVel.Application.dataProvider.StrokeCount26Provider;
import ixteVel.Application.dataProvider.StrokeCount2Provider;
import ixteVel.Application.dataProvider.StrokeCount4Provider;
import ixteVel.Application.dataProvider.StrokeCount5Provider;
import ixteVel.Application.dataProvider.StrokeCount6Provider;
import ixteVel.Application.dataProvider.StrokeCount7Provider;
import ixteVel.Application.dataProvider.Stroke10Filter;
import ixteVel.Application.dataProvider.Stroke11Filter;
import ixteVel.Application.dataProvider.Stroke12Filter;
import ixteVel.Application.dataProvider.Stroke13Filter;
import ixteVel.Application.dataProvider.Stroke15Filter;
import ixteVel.Application.dataProvider.Stroke16Filter;
import ixteVel.Application.dataProvider.Stroke17Filter;
import ixteVel.Application.dataProvider.Stroke18Filter;
import ixteVel.Application.dataProvider.Stroke19Filter;
import ixteVel.Application.dataProvider.Stroke22Filter;
import ixteVel.Application.dataProvider.Stroke23Filter;
import ixteVel.Application.dataProvider.Stroke24Filter;
import ixteVel.Application.dataProvider.Stroke27Filter;
import ixteVel.Application.dataProvider.Stroke3Filter;
import ixteVel.Application.dataProvider.Stroke8Filter;
import ixteVel.Application.dataProvider.Stroke9Filter;
import ixteVel.Application.dataProvider.SymbolTypeFilter;
import ixteVel.Application.dataProvider.UnknownTypeFilter;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class StatisticsDialog extends JDialog {

	private static final Logger logger = Logger.getLogger(StatisticsDialog.class.toString());
	
	/**
	 * Label widths passed to each ScoreRow as its third argument: 65 for the stroke rows, 110 for
	 * the all-characters and radical rows, 160 for the classical and category rows, all 20 pixels
	 * high. They are instance fields, so they exist before the constructor body runs and can be
	 * used there.
	 */
	private final Dimension smallSize = new Dimension(65, 20);
	private final Dimension mediumSize = new Dimension(110, 20);
	private final Dimension largeSize = new Dimension(160, 20);
	
	
	/**
	 * Outer panels of the dialog, set by buildLayout and recoloured by setPanelColor; they stay
	 * null until buildLayout has run.
	 */
	private javax.swing.JPanel contentPanel;
	private javax.swing.JPanel buttonPanel;
	/**
	 * One ScoreRow per displayed figure, 39 in all: 5 summary rows, 7 category rows and 27 stroke
	 * rows. The constructor creates each one. Each is added to exactly one group panel, gets its
	 * numbers from showStatistics, and is recoloured by setPanelColor, so adding a figure means
	 * touching all four places.
	 */
	private ixteVel.Presentation.Swing.ScoreRow allCharactersBar = null;
	private ixteVel.Presentation.Swing.ScoreRow radicalBar = null;
	private ixteVel.Presentation.Swing.ScoreRow nonRadicalBar = null;
	private ixteVel.Presentation.Swing.ScoreRow sameFormBar = null;
	private ixteVel.Presentation.Swing.ScoreRow differentFormBar = null;
	private ixteVel.Presentation.Swing.ScoreRow pictogramBar = null;
	private ixteVel.Presentation.Swing.ScoreRow symbolBar = null;
	private ixteVel.Presentation.Swing.ScoreRow phoneticLoanBar = null;
	private ixteVel.Presentation.Swing.ScoreRow pictoPhonogramBar = null;
	private ixteVel.Presentation.Swing.ScoreRow reclarifiedBar = null;
	private ixteVel.Presentation.Swing.ScoreRow unknownBar = null;
	private ixteVel.Presentation.Swing.ScoreRow ideogramBar = null;
	/**
	 * The stroke bars, numbered 1 to 27 by name. They are laid out three per row and are mirrored
	 * in the strokeRows array inside showStatistics, where index i holds stroke(i+1)Bar.
	 */
	private ixteVel.Presentation.Swing.ScoreRow stroke1Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke2Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke3Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke4Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke5Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke6Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke7Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke8Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke9Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke10Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke11Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke12Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke13Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke14Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke15Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke16Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke17Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke18Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke19Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke20Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke21Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke22Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke23Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke24Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke25Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke26Bar = null;
	private ixteVel.Presentation.Swing.ScoreRow stroke27Bar = null;
	/**
	 * Group panels returned by the create*Panel builders. They are kept as fields only so
	 * setPanelColor can reach them after layout.
	 */
	private javax.swing.JPanel allCharactersPanel = null;
	private javax.swing.JPanel radicalPanel = null;
	private javax.swing.JPanel classicalSimplifiedPanel = null;
	private javax.swing.JPanel categoryPanel = null;
	private javax.swing.JPanel strokeCountPanel = null;
	
	/**
	 * Reference point for setLocationRelativeTo in buildLayout; it must be assigned before
	 * buildLayout is called.
	 */
	private MainWindow ownerWindow;
	private javax.swing.JButton okButton;
	
	/**
	 * Package-private, so only code in this package opens the dialog. The constructor creates all
	 * rows and the OK button first, then lays them out, then wires the button.
	 */
	StatisticsDialog(final MainWindow owner) {
		// The third argument makes the dialog modal. setVisible(true) then blocks its caller until
		// OK hides the dialog, so a caller that wants filled rows on screen has to call
		// showStatistics before showing it.
		super(owner, Messages.STATISTICS_DIALOG_TITLE, true);
		
		// All bars must exist before buildLayout, because the create*Panel methods read these
		// fields and would pass null to setConstraints and add otherwise.
		this.allCharactersBar = new ScoreRow(this, Messages.statisticsAllCharacters, mediumSize);
		this.radicalBar = new ScoreRow(this, Messages.statisticsRadical, mediumSize);
		this.nonRadicalBar = new ScoreRow(this, Messages.statisticsNonRadical, mediumSize);
		this.sameFormBar = new ScoreRow(this, Messages.statisticsClassicalSame, largeSize);
		this.differentFormBar = new ScoreRow(this, Messages.statisticsClassicalDifferent, largeSize);
		this.pictogramBar = new ScoreRow(this, Messages.statisticsPictograms, largeSize);
		this.symbolBar = new ScoreRow(this, Messages.statisticsSymbols, largeSize);
		this.phoneticLoanBar = new ScoreRow(this, Messages.statisticsPhoneticLoans, largeSize);
		this.pictoPhonogramBar = new ScoreRow(this, Messages.statisticsPictoPhonograms, largeSize);
		this.reclarifiedBar = new ScoreRow(this, Messages.statisticsReclarified, largeSize);
		this.unknownBar = new ScoreRow(this, Messages.statisticsUnknown, largeSize);
		this.ideogramBar = new ScoreRow(this, Messages.statisticsIdeograms, largeSize);
		// The stroke rows get the narrow label size. stroke1Bar's preferred size is overwritten
		// later in createStrokeCountPanel.
		this.stroke1Bar = new ScoreRow(this, Messages.statisticsStrokes1, smallSize);
		this.stroke2Bar = new ScoreRow(this, Messages.statisticsStrokes2, smallSize);
		this.stroke3Bar = new ScoreRow(this, Messages.statisticsStrokes3, smallSize);
		this.stroke4Bar = new ScoreRow(this, Messages.statisticsStrokes4, smallSize);
		this.stroke5Bar = new ScoreRow(this, Messages.statisticsStrokes5, smallSize);
		this.stroke6Bar = new ScoreRow(this, Messages.statisticsStrokes6, smallSize);
		this.stroke7Bar = new ScoreRow(this, Messages.statisticsStrokes7,  smallSize);
		this.stroke8Bar = new ScoreRow(this, Messages.statisticsStrokes8, smallSize);
		this.stroke9Bar = new ScoreRow(this, Messages.statisticsStrokes9, smallSize);
		this.stroke10Bar = new ScoreRow(this, Messages.statisticsStrokes10, smallSize);
		this.stroke11Bar = new ScoreRow(this, Messages.statisticsStrokes11, smallSize);
		this.stroke12Bar = new ScoreRow(this, Messages.statisticsStrokes12, smallSize);
		this.stroke13Bar = new ScoreRow(this, Messages.statisticsStrokes13, smallSize);
		this.stroke14Bar = new ScoreRow(this, Messages.statisticsStrokes14, smallSize);
		this.stroke15Bar = new ScoreRow(this, Messages.statisticsStrokes15, smallSize);
		this.stroke16Bar = new ScoreRow(this, Messages.statisticsStrokes16, smallSize);
		this.stroke17Bar = new ScoreRow(this, Messages.statisticsStrokes17, smallSize);
		this.stroke18Bar = new ScoreRow(this, Messages.statisticsStrokes18, smallSize);
		this.stroke19Bar = new ScoreRow(this, Messages.statisticsStrokes19, smallSize);
		this.stroke20Bar = new ScoreRow(this, Messages.statisticsStrokes20, smallSize);
		this.stroke21Bar = new ScoreRow(this, Messages.statisticsStrokes21, smallSize);
		this.stroke22Bar = new ScoreRow(this, Messages.statisticsStrokes22, smallSize);
		this.stroke23Bar = new ScoreRow(this, Messages.statisticsStrokes23, smallSize);
		this.stroke24Bar = new ScoreRow(this, Messages.statisticsStrokes24, smallSize);
		this.stroke25Bar = new ScoreRow(this, Messages.statisticsStrokes25, smallSize);
		this.stroke26Bar = new ScoreRow(this, Messages.statisticsStrokes26, smallSize);
		this.stroke27Bar = new ScoreRow(this, Messages.statisticsStrokes27, smallSize);
		// Created before buildLayout because createButtonPanel places this field in its grid.
		this.okButton = new javax.swing.JButton(I18NCommon.OK);//OK

		// Assigned before buildLayout, where setLocationRelativeTo uses it to centre the dialog
		// over the owner.
		this.ownerWindow = owner;		
		buildLayout();
		this.okButton.setEnabled(true);
		// OK only hides the dialog and does not dispose it. The same instance, with its panels and
		// bars, can be shown again later.
		this.okButton.addActionListener(new java.awt.event.ActionListener() {
	    	public final void actionPerformed(java.awt.event.ActionEvent evt) {
	    		setVisible(false);
	    	}
	    });  		
	}


	/**
	 * Puts the content grid in the centre and the button row at the bottom of a BorderLayout
	 * content pane, then fixes the window size. It is public and adds new panels on each call; the
	 * constructor already calls it once.
	 */
	public final void buildLayout() {
		java.awt.Container rootPane = getContentPane();
		
		this.contentPanel = createContentPanel();
		this.buttonPanel = createButtonPanel();
		
		rootPane.add(this.contentPanel, java.awt.BorderLayout.CENTER);
		rootPane.add(this.buttonPanel, java.awt.BorderLayout.SOUTH);
		// The fixed 600 by 530 size leaves room for the 550-pixel stroke panel plus its 10-pixel
		// side insets. Resizing is switched off so the fixed panel sizes keep fitting.
		setSize(600, 530);
		// Called after setSize so that the centring uses the final width and height.
		setLocationRelativeTo(this.ownerWindow);
		setResizable(false);
	}

	
	/**
	 * Arranges the five group panels in one GridBagLayout. Three stacked panels fill the left
	 * column, the category panel fills the right, and the stroke panel sits below both. Each
	 * panel's constraints are set before it is added, and the panel gets the settings display
	 * colour.
	 */
	public final javax.swing.JPanel createContentPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		panel.setLayout(gridbag);
		this.allCharactersPanel = createAllCharactersPanel();
		// One GridBagConstraints object is reused for every panel. This works because
		// GridBagLayout.setConstraints stores a copy, but it also means insets, fill and anchor
		// must be set again for each component, or the previous component's values carry over.
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(20, 10, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		// Anchors differ per left-column cell: north-west for the top panel, west for the middle
		// one and south-west for the bottom one, so the three panels spread over the height taken
		// by the category panel beside them.
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(this.allCharactersPanel, gbc);
		
		this.radicalPanel = createRadicalPanel();
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 10, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.radicalPanel, gbc);
		
		this.classicalSimplifiedPanel = createClassicalSimplifiedPanel();
		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 10, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		gridbag.setConstraints(this.classicalSimplifiedPanel, gbc);

		this.categoryPanel = createCategoryPanel();
		// The category panel is placed in the second column and given a height of three in the
		// builder call, so it sits beside all three left-column panels. Fill BOTH lets it stretch
		// over that span.
		WidgetProperties.buildConstraints(gbc, 1, 0, 1, 3, 1, 1);
		gbc.insets = new java.awt.Insets(20, 0, 0, 10);
		gbc.fill = java.awt.GridBagConstraints.BOTH;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(this.categoryPanel, gbc);

		this.strokeCountPanel = createStrokeCountPanel();
		// The stroke panel starts the fourth grid row and is given a width of two, so it runs
		// under both columns. HORIZONTAL fill widens it only up to its own fixed maximum size.
		WidgetProperties.buildConstraints(gbc, 0, 3, 2, 1, 1, 1);
		gbc.insets = new java.awt.Insets(10, 10, 20, 10);
		gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.strokeCountPanel, gbc);

		// add without constraints picks up the copies stored by setConstraints above, so the order
		// of these calls does not affect where each panel lands.
		panel.add(this.allCharactersPanel);
		panel.add(this.radicalPanel);
		panel.add(this.classicalSimplifiedPanel);
		panel.add(this.categoryPanel);
		panel.add(this.strokeCountPanel);
		
		// The background comes from the shared AppSettings instance at build time. Later colour
		// changes go through setPanelColor.
		AppSettings settings = AppSettings.getInstance();

		panel.setBackground(settings.getDisplayColor());
    	
		return panel;	
	}
	

	/**
	 * Single-cell grid holding the OK button. CENTER anchoring with weight keeps the button in the
	 * middle of the bottom strip.
	 */
	private javax.swing.JPanel createButtonPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		panel.setLayout(gridbag);

		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.VERTICAL;
		gbc.anchor = java.awt.GridBagConstraints.CENTER;
		gridbag.setConstraints(this.okButton, gbc);
		
		panel.add(this.okButton);
		// Empty border adding 5 pixels at the left, bottom and right edges and none at the top, so
		// the button sits slightly in from the dialog edges.
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
	
		return panel;
	}
	
	
	/**
	 * Wraps allCharactersBar in a fixed 270 by 60 panel with a titled oval border. Setting both
	 * preferred and minimum size stops GridBagLayout from shrinking it when space is tight.
	 */
	public final javax.swing.JPanel createAllCharactersPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(270, 60);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		javax.swing.border.Border border = new OvalBorder(10, 10);
		// The title text is drawn on top of the OvalBorder at its top-left, justified LEFT and
		// positioned at TOP.
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, Messages.statisticsAllCharacters, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.allCharactersBar, gbc);	
		panel.add(this.allCharactersBar);
		
		return panel;
	}
	
	
	
	/**
	 * Stacks radicalBar above nonRadicalBar in a 270 by 70 panel. The border title is built from
	 * both row labels instead of coming from a single message.
	 */
	public final javax.swing.JPanel createRadicalPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(270, 70);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		javax.swing.border.Border border = new OvalBorder(10, 10);
		// capitalize the first letter of the title
		String title = Messages.statisticsRadical.substring(0, 1).toUpperCase();
		// For example, messages "abc" and "xyz" give the title "Abc, xyz". substring(0, 1) needs
		// the first message to have at least one character.
		title += Messages.statisticsRadical.substring(1, Messages.statisticsRadical.length());
		title += ", " + Messages.statisticsNonRadical;
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, title, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		// The first call places radicalBar in the first grid row and the next places nonRadicalBar
		// in the second, both anchored west so the labels line up at the left.
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.radicalBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.nonRadicalBar, gbc);	
		
		panel.add(this.radicalBar);
		panel.add(this.nonRadicalBar);
		
		return panel;
	}
	

	/**
	 * Same 270 by 70 frame as the radical panel. differentFormBar goes in the first row and
	 * sameFormBar in the second, which is the reverse of their creation order in the constructor.
	 */
	public final javax.swing.JPanel createClassicalSimplifiedPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(270, 70);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		
		javax.swing.border.Border border = new OvalBorder(10,10);
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, Messages.classicalBorderTitle, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.differentFormBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.sameFormBar, gbc);	
		panel.add(this.differentFormBar);
		panel.add(this.sameFormBar);
		return panel;
	}

	
	/**
	 * Lists the seven category rows top to bottom in a 260 by 170 panel: pictogram, symbol,
	 * phonetic loan, picto-phonogram, ideogram, unknown, reclarified. This is the same order as
	 * the categoryRows array in showStatistics, not the order of the field declarations.
	 */
	public final javax.swing.JPanel createCategoryPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(260, 170);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		javax.swing.border.Border border = new OvalBorder(10, 10);
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, Messages.categoriesBorderTitle, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		// Each row repeats the same west-anchored, non-filling constraints and only moves one grid
		// row down. Insets are never set here, so they stay at whatever the shared gbc holds after
		// buildConstraints.
		gridbag.setConstraints(this.pictogramBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.symbolBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.phoneticLoanBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 3, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.pictoPhonogramBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 4, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.ideogramBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 5, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.unknownBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 6, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.reclarifiedBar, gbc);	

		panel.add(this.pictogramBar);
		panel.add(this.symbolBar);
		panel.add(this.phoneticLoanBar);
		panel.add(this.pictoPhonogramBar);
		panel.add(this.ideogramBar);
		panel.add(this.unknownBar);
		panel.add(this.reclarifiedBar);
		return panel;
	}

	
	/**
	 * Lays out the 27 stroke bars in a grid of nine rows by three columns in a fixed 550 by 210
	 * panel. Bar n goes to column (n-1) % 3 and row (n-1) / 3. For example, stroke14Bar gives 13 %
	 * 3 = 1 and 13 / 3 = 4, so it is placed at column 1, row 4.
	 */
	public final javax.swing.JPanel createStrokeCountPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(550, 210);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		// The maximum size matches the preferred size, so the HORIZONTAL fill in
		// createContentPanel cannot stretch this panel beyond 550 pixels.
		panel.setMaximumSize(d);

		javax.swing.border.Border border = new OvalBorder(10, 10);
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, Messages.strokeCountBorderTitle, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		

		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		// The left column uses zero insets and the other two columns use a 60-pixel left inset.
		// This spacing is set again for every bar because the shared gbc keeps the last inset.
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke1Bar, gbc);
		// Only stroke1Bar gets an explicit 40 by 20 preferred size, replacing whatever its
		// constructor set from smallSize. The other 26 bars keep their own sizes.
		this.stroke1Bar.setPreferredSize(new java.awt.Dimension(40, 20));
		WidgetProperties.buildConstraints(gbc, 1, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke2Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke3Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke4Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke5Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke6Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke7Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke8Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke9Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 3, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke10Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 3, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke11Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 3, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke12Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 4, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke13Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 4, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke14Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 4, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke15Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 5, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke16Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 5, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke17Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 5, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke18Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 6, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke19Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 6, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke20Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 6, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke21Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 7, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke22Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 7, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke23Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 7, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke24Bar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 8, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke25Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 8, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke26Bar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 8, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.stroke27Bar, gbc);	

		// Bars are added in numeric order three at a time to match the grid rows. Their positions
		// come from the stored constraints, not from this order.
		panel.add(this.stroke1Bar);
		panel.add(this.stroke2Bar);
		panel.add(this.stroke3Bar);

		panel.add(this.stroke4Bar);
		panel.add(this.stroke5Bar);
		panel.add(this.stroke6Bar);

		panel.add(this.stroke7Bar);
		panel.add(this.stroke8Bar);
		panel.add(this.stroke9Bar);
		
		panel.add(this.stroke10Bar);
		panel.add(this.stroke11Bar);
		panel.add(this.stroke12Bar);

		panel.add(this.stroke13Bar);
		panel.add(this.stroke14Bar);
		panel.add(this.stroke15Bar);
		
		panel.add(this.stroke16Bar);
		panel.add(this.stroke17Bar);
		panel.add(this.stroke18Bar);
		
		panel.add(this.stroke19Bar);
		panel.add(this.stroke20Bar);
		panel.add(this.stroke21Bar);
		
		panel.add(this.stroke22Bar);
		panel.add(this.stroke23Bar);
		panel.add(this.stroke24Bar);
		
		panel.add(this.stroke25Bar);
		panel.add(this.stroke26Bar);
		panel.add(this.stroke27Bar);
		
		return panel;
	}

		
	/**
	 * Fills every ScoreRow from the given service. Rows run summaries first, then the seven
	 * categories, then the 27 stroke counts, and the largest and smallest entries in each of the
	 * last two groups are highlighted. All work runs on the calling thread, one provider object
	 * after another.
	 */
	public final void showStatistics(final DictionaryService service) {
		// entryCount sets the upper end of the range passed to every provider below. The lower end
		// is always 1.
		int entryCount = service.countRows();
	
		// Unlike entryCount, rows is the size reported by BlankClauseProvider. It serves as the
		// denominator for every fraction in this method.
		BlankClauseProvider blanks = new BlankClauseProvider(service, 1, entryCount);
		int rows = blanks.getSize();
		// The all-characters row is its own total, so its fraction is passed as exactly 1.
		this.allCharactersBar.setScore(rows, 1);
	
		RadicalOneProvider radicals = new RadicalOneProvider(service, 1, entryCount);
		int radicalCount = radicals.getSize();
		// The cast makes the division floating-point. For example, 214 radicals out of 2000 rows
		// gives 0.107 and not the integer 0. If rows is 0, a count of 0 yields NaN and a positive
		// count yields Infinity; no exception is thrown.
		this.radicalBar.setScore(radicalCount, (float)radicalCount/rows);

		RadicalZeroProvider zeroRadicals = new RadicalZeroProvider(service, 1, entryCount);
		int nonRadicalCount = zeroRadicals.getSize();
		this.nonRadicalBar.setScore(nonRadicalCount, (float)nonRadicalCount/rows);
			
		// sameFormBar takes its count from ClassicalSimplifiedProvider and differentFormBar from
		// the differently named ClassicalSimplifiedFilter. Keep the pairing exactly as written
		// when editing.
		ClassicalSimplifiedProvider sameFormProvider = new ClassicalSimplifiedProvider(service, 1, entryCount);
		int sameFormCount = sameFormProvider.getSize();
		this.sameFormBar.setScore(sameFormCount, (float)sameFormCount/rows);
		
		ClassicalSimplifiedFilter classicalSimplifiedFilter = new ClassicalSimplifiedFilter(service, 1, entryCount);
		int differentFormCount = classicalSimplifiedFilter.getSize();
		this.differentFormBar.setScore(differentFormCount, (float)differentFormCount/rows);
			
		// Parallel arrays: categoryCounts[i] holds the count shown by categoryRows[i], so the
		// index of the highest or lowest count can be mapped back to its ScoreRow.
		int[] categoryCounts; 
		ScoreRow[] categoryRows;
		categoryCounts = new int[7];
		categoryRows = new ScoreRow[7];
		
		categoryRows[0] = this.pictogramBar;
		categoryRows[1] = this.symbolBar;
		categoryRows[2] = this.phoneticLoanBar;
		categoryRows[3] = this.pictoPhonogramBar;
		categoryRows[4] = this.ideogramBar;
		categoryRows[5] = this.unknownBar;
		categoryRows[6] = this.reclarifiedBar;
		
		// clauseIndex starts at 0 and is incremented before each later category. Each provider
		// must therefore keep the same position as its bar in categoryRows, or the wrong row would
		// be highlighted.
		PictographProvider pictograph = new PictographProvider(service, 1, entryCount);
		int clausesCount = pictograph.getSize();
		int clauseIndex = 0;
		categoryCounts[clauseIndex] = clausesCount;
		this.pictogramBar.setScore(clausesCount, (float)clausesCount/rows);
		
		// The same four steps repeat for every category: build the filter over 1..entryCount, read
		// its size, store the count at the next index, and pass the count and its share of rows to
		// the matching bar.
		SymbolTypeFilter symbolTypeFilter = new SymbolTypeFilter(service, 1, entryCount);
		clausesCount = symbolTypeFilter.getSize();
		clauseIndex++;
		categoryCounts[clauseIndex] = clausesCount;
		this.symbolBar.setScore(clausesCount, (float)clausesCount/rows);
	
		SloTypeFilter sloTypeFilter = new SloTypeFilter(service, 1, entryCount);
		clausesCount = sloTypeFilter.getSize();
		clauseIndex++;
		categoryCounts[clauseIndex] = clausesCount;
		this.phoneticLoanBar.setScore(clausesCount, (float)clausesCount/rows);
		
		SemanticTypeFilter semanticTypeFilter = new SemanticTypeFilter(service, 1, entryCount);
		clausesCount = semanticTypeFilter.getSize();
		clauseIndex++;
		categoryCounts[clauseIndex] = clausesCount;
		this.pictoPhonogramBar.setScore(clausesCount, (float)clausesCount/rows);
		
		MmeTypeProvider mmeTypeProvider = new MmeTypeProvider(service, 1, entryCount);
		clausesCount = mmeTypeProvider.getSize();
		clauseIndex++;
		categoryCounts[clauseIndex] = clausesCount;
		this.ideogramBar.setScore(clausesCount, (float)clausesCount/rows);
		
		UnknownTypeFilter unknownTypeFilter = new UnknownTypeFilter(service, 1, entryCount);
		clausesCount = unknownTypeFilter.getSize();
		clauseIndex++;
		categoryCounts[clauseIndex] = clausesCount;
		this.unknownBar.setScore(clausesCount, (float)clausesCount/rows);
		
		RecognitionTypeFilter recognitionTypeFilter = new RecognitionTypeFilter(service, 1, entryCount);
		clausesCount = recognitionTypeFilter.getSize();
		clauseIndex++;
		categoryCounts[clauseIndex] = clausesCount;
		this.reclarifiedBar.setScore(clausesCount, (float)clausesCount/rows);
				
		
		// highlight the rows with the largest and the smallest count
		clauseIndex = indexOfMax(categoryCounts);
		// Both calls can land on the same row. If all seven counts are equal, indexOfMax and
		// indexOfMin both return 0, and the pictogram row is highlighted twice while no other row
		// is.
		categoryRows[clauseIndex].highlight();
		
		clauseIndex = indexOfMin(categoryCounts);
		categoryRows[clauseIndex].highlight();
		
		// Same parallel-array scheme for the strokes: strokeCounts[i] belongs to strokeRows[i],
		// which is stroke(i+1)Bar.
		int[] strokeCounts; 
		ScoreRow[] strokeRows;
		strokeCounts = new int[27];
		strokeRows = new ScoreRow[27];
		
		strokeRows[0] = this.stroke1Bar;
		strokeRows[1] = this.stroke2Bar;
		strokeRows[2] = this.stroke3Bar;
		strokeRows[3] = this.stroke4Bar;
		strokeRows[4] = this.stroke5Bar;
		strokeRows[5] = this.stroke6Bar;
		strokeRows[6] = this.stroke7Bar;
		strokeRows[7] = this.stroke8Bar;
		strokeRows[8] = this.stroke9Bar;
		strokeRows[9] = this.stroke10Bar;
		strokeRows[10] = this.stroke11Bar;
		strokeRows[11] = this.stroke12Bar;
		strokeRows[12] = this.stroke13Bar;
		strokeRows[13] = this.stroke14Bar;
		strokeRows[14] = this.stroke15Bar;
		strokeRows[15] = this.stroke16Bar;
		strokeRows[16] = this.stroke17Bar;
		strokeRows[17] = this.stroke18Bar;
		strokeRows[18] = this.stroke19Bar;
		strokeRows[19] = this.stroke20Bar;
		strokeRows[20] = this.stroke21Bar;
		strokeRows[21] = this.stroke22Bar;
		strokeRows[22] = this.stroke23Bar;
		strokeRows[23] = this.stroke24Bar;
		strokeRows[24] = this.stroke25Bar;
		strokeRows[25] = this.stroke26Bar;
		strokeRows[26] = this.stroke27Bar;

		// The stroke providers and filters take an extra leading true argument that the category
		// providers do not. Apart from that, each stroke step repeats the category pattern.
		StrokeCount1Provider strok1Provider = new StrokeCount1Provider(true, service, 1, entryCount);
		clausesCount = strok1Provider.getSize();
		// Reset to 0 because clauseIndex still holds the index of the category minimum from the
		// highlighting above.
		clauseIndex = 0;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke1Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount2Provider strok2Provider = new StrokeCount2Provider(true, service, 1, entryCount);
		clausesCount = strok2Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke2Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke3Filter strok3Filter = new Stroke3Filter(true, service, 1, entryCount);
		clausesCount = strok3Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke3Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount4Provider strok4Provider = new StrokeCount4Provider(true, service, 1, entryCount);
		clausesCount = strok4Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke4Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount5Provider strok5Provider = new StrokeCount5Provider(true, service, 1, entryCount);
		clausesCount = strok5Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke5Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount6Provider strok6Provider = new StrokeCount6Provider(true, service, 1, entryCount);
		clausesCount = strok6Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke6Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount7Provider strok7Provider = new StrokeCount7Provider(true, service, 1, entryCount);
		clausesCount = strok7Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke7Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke8Filter strok8Filter = new Stroke8Filter(true, service, 1, entryCount);
		clausesCount = strok8Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke8Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke9Filter strok9Filter = new Stroke9Filter(true, service, 1, entryCount);
		clausesCount = strok9Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke9Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke10Filter strok10Filter = new Stroke10Filter(true, service, 1, entryCount);
		clausesCount = strok10Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke10Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke11Filter strok11Filter = new Stroke11Filter(true, service, 1, entryCount);
		clausesCount = strok11Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke11Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke12Filter strok12Filter = new Stroke12Filter(true, service, 1, entryCount);
		clausesCount = strok12Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke12Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke13Filter strok13Filter = new Stroke13Filter(true, service, 1, entryCount);
		clausesCount = strok13Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke13Bar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount14Provider strok14Provider = new StrokeCount14Provider(true, service, 1, entryCount);
		clausesCount = strok14Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke14Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke15Filter strok15Filter = new Stroke15Filter(true, service, 1, entryCount);
		clausesCount = strok15Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke15Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke16Filter strok16Filter = new Stroke16Filter(true, service, 1, entryCount);
		clausesCount = strok16Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke16Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke17Filter strok17Filter = new Stroke17Filter(true, service, 1, entryCount);
		clausesCount = strok17Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke17Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke18Filter strok18Filter = new Stroke18Filter(true, service, 1, entryCount);
		clausesCount = strok18Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke18Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke19Filter strok19Filter = new Stroke19Filter(true, service, 1, entryCount);
		clausesCount = strok19Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke19Bar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount20Provider strok20Provider = new StrokeCount20Provider(true, service, 1, entryCount);
		clausesCount = strok20Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke20Bar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount21Provider strok21Provider = new StrokeCount21Provider(true, service, 1, entryCount);
		clausesCount = strok21Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke21Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke22Filter strok22Filter = new Stroke22Filter(true, service, 1, entryCount);
		clausesCount = strok22Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke22Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke23Filter strok23Filter = new Stroke23Filter(true, service, 1, entryCount);
		clausesCount = strok23Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke23Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke24Filter strok24Filter = new Stroke24Filter(true, service, 1, entryCount);
		clausesCount = strok24Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke24Bar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount25Provider strok25Provider = new StrokeCount25Provider(true, service, 1, entryCount);
		clausesCount = strok25Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke25Bar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount26Provider strok26Provider = new StrokeCount26Provider(true, service, 1, entryCount);
		clausesCount = strok26Provider.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke26Bar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke27Filter strok27Filter = new Stroke27Filter(true, service, 1, entryCount);
		clausesCount = strok27Filter.getSize();
		clauseIndex++;
		strokeCounts[clauseIndex] = clausesCount;
		this.stroke27Bar.setScore(clausesCount, (float)clausesCount/rows);
		
		// Highlights the busiest and the emptiest stroke counts among the 27. Ties go to the lower
		// stroke count because of how indexOfMax and indexOfMin compare.
		clauseIndex = indexOfMax(strokeCounts);
		strokeRows[clauseIndex].highlight();
		
		clauseIndex = indexOfMin(strokeCounts);
		strokeRows[clauseIndex].highlight();
		

	}
	
	/**
	 * Returns the index of the first largest value. A later element replaces the candidate only
	 * when it is strictly greater, so for {5, 9, 9, 2} the result is 1, not 2.
	 */
	private static int indexOfMax(final int[] counts) {
		int index = 0;
		// A one-element array returns 0 without looping. An empty array falls through the loop and
		// also returns 0. The callers here always pass 7 or 27 elements.
		if (counts.length == 1) return index;
		for (int i = 1; i < counts.length; i++) {
			if (counts[i] > counts[index]) {
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Mirror of indexOfMax: keeps the first smallest value, replacing the candidate only when a
	 * later element is strictly less. For {5, 9, 9, 2} it returns 3, and for {4, 1, 1} it returns
	 * 1.
	 */
	private static int indexOfMin(final int[] counts) {
		int index = 0;
		if (counts.length == 1) return index;
		for (int i = 1; i < counts.length; i++) {
			if (counts[i] < counts[index]) {
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Applies one background colour to the dialog, all five group panels, every bar and both outer
	 * panels. A null colour is ignored and changes nothing. It reads the panel fields, so it must
	 * run after buildLayout, which the constructor guarantees.
	 */
	public final void setPanelColor(final Color color) {
		if (color != null) {
			// The dialog itself is recoloured along with its panels. Because contentPanel and
			// buttonPanel cover the content pane, those two calls at the end decide most of what
			// is actually seen.
			this.setBackground(color);
			this.allCharactersPanel.setBackground(color);
			this.radicalPanel.setBackground(color);
			this.classicalSimplifiedPanel.setBackground(color);
			this.categoryPanel.setBackground(color);
			this.strokeCountPanel.setBackground(color);

			// Each ScoreRow is recoloured separately instead of through its parent panel, so every
			// new bar field needs its own line here.
			this.allCharactersBar.setBackground(color);
			this.radicalBar.setBackground(color);
			this.nonRadicalBar.setBackground(color);
			this.sameFormBar.setBackground(color);
			this.differentFormBar.setBackground(color);
			this.pictogramBar.setBackground(color);
			this.symbolBar.setBackground(color);
			this.phoneticLoanBar.setBackground(color);
			this.pictoPhonogramBar.setBackground(color);
			this.reclarifiedBar.setBackground(color);
			this.unknownBar.setBackground(color);
			this.ideogramBar.setBackground(color);
			this.stroke1Bar.setBackground(color);
			this.stroke2Bar.setBackground(color);
			this.stroke3Bar.setBackground(color);
			this.stroke4Bar.setBackground(color);
			this.stroke5Bar.setBackground(color);
			this.stroke6Bar.setBackground(color);
			this.stroke7Bar.setBackground(color);
			this.stroke8Bar.setBackground(color);
			this.stroke9Bar.setBackground(color);
			this.stroke10Bar.setBackground(color);
			this.stroke11Bar.setBackground(color);
			this.stroke12Bar.setBackground(color);
			this.stroke13Bar.setBackground(color);
			this.stroke14Bar.setBackground(color);
			this.stroke15Bar.setBackground(color);
			this.stroke16Bar.setBackground(color);
			this.stroke17Bar.setBackground(color);
			this.stroke18Bar.setBackground(color);
			this.stroke19Bar.setBackground(color);
			this.stroke20Bar.setBackground(color);
			this.stroke21Bar.setBackground(color);
			this.stroke22Bar.setBackground(color);
			this.stroke23Bar.setBackground(color);
			this.stroke24Bar.setBackground(color);
			this.stroke25Bar.setBackground(color);
			this.stroke26Bar.setBackground(color);
			this.stroke27Bar.setBackground(color);

			// The outer panels are done last. Their colour replaces the AppSettings display colour
			// set in createContentPanel.
			this.buttonPanel.setBackground(color);
			this.contentPanel.setBackground(color);
		
		}
	}

}
