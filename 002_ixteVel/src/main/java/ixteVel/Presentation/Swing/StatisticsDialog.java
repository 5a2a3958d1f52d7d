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
	
	private final Dimension smallSize = new Dimension(65, 20);
	private final Dimension mediumSize = new Dimension(110, 20);
	private final Dimension largeSize = new Dimension(160, 20);
	
	
	private javax.swing.JPanel contentPanel;
	private javax.swing.JPanel buttonPanel;
	private ixteVel.Presentation.Swing.ScoreRow scoreBar = null;
	private ixteVel.Presentation.Swing.ScoreRow pinyinBar = null;
	private ixteVel.Presentation.Swing.ScoreRow toneBar = null;
	private ixteVel.Presentation.Swing.ScoreRow meaningBar = null;
	private ixteVel.Presentation.Swing.ScoreRow hanziBar = null;
	private ixteVel.Presentation.Swing.ScoreRow strokeBar = null;
	private ixteVel.Presentation.Swing.ScoreRow radicalBar = null;
	private ixteVel.Presentation.Swing.ScoreRow componentBar = null;
	private ixteVel.Presentation.Swing.ScoreRow wordBar = null;
	private ixteVel.Presentation.Swing.ScoreRow sentenceBar = null;
	private ixteVel.Presentation.Swing.ScoreRow phraseBar = null;
	private ixteVel.Presentation.Swing.ScoreRow readingBar = null;
	private ixteVel.Presentation.Swing.ScoreRow vocabularyBar = null;
	private ixteVel.Presentation.Swing.ScoreRow synonymBar = null;
	private ixteVel.Presentation.Swing.ScoreRow antonymBar = null;
	private ixteVel.Presentation.Swing.ScoreRow classifierBar = null;
	private ixteVel.Presentation.Swing.ScoreRow idiomBar = null;
	private ixteVel.Presentation.Swing.ScoreRow proverbBar = null;
	private ixteVel.Presentation.Swing.ScoreRow exampleBar = null;
	private ixteVel.Presentation.Swing.ScoreRow dialogueBar = null;
	private ixteVel.Presentation.Swing.ScoreRow quizBar = null;
	private ixteVel.Presentation.Swing.ScoreRow exerciseBar = null;
	private ixteVel.Presentation.Swing.ScoreRow drillBar = null;
	private ixteVel.Presentation.Swing.ScoreRow grammarBar = null;
	private ixteVel.Presentation.Swing.ScoreRow topicBar = null;
	private ixteVel.Presentation.Swing.ScoreRow unitBar = null;
	private ixteVel.Presentation.Swing.ScoreRow lessonBar = null;
	private ixteVel.Presentation.Swing.ScoreRow deckBar = null;
	private ixteVel.Presentation.Swing.ScoreRow flashcardBar = null;
	private ixteVel.Presentation.Swing.ScoreRow glossBar = null;
	private ixteVel.Presentation.Swing.ScoreRow hskBar = null;
	private ixteVel.Presentation.Swing.ScoreRow usageBar = null;
	private ixteVel.Presentation.Swing.ScoreRow compoundBar = null;
	private ixteVel.Presentation.Swing.ScoreRow classifierTwoBar = null;
	private ixteVel.Presentation.Swing.ScoreRow wordlistBar = null;
	private ixteVel.Presentation.Swing.ScoreRow bookBar = null;
	private ixteVel.Presentation.Swing.ScoreRow collocationBar = null;
	private ixteVel.Presentation.Swing.ScoreRow keywordBar = null;
	private ixteVel.Presentation.Swing.ScoreRow translationBar = null;
	private javax.swing.JPanel scorePanel = null;
	private javax.swing.JPanel pinyinPanel = null;
	private javax.swing.JPanel meaningPanel = null;
	private javax.swing.JPanel detailPanel = null;
	private javax.swing.JPanel gridPanel = null;
	
	private MainWindow ownerWindow;
	private javax.swing.JButton okButton;
	
	StatisticsDialog(final MainWindow owner) {
		super(owner, Messages.STATISTICS_DIALOG_TITLE, true);
		JLabel l;// dummy 
		l = new javax.swing.JLabel();
		
		this.scoreBar = new ScoreRow(this, Messages.statisticsAllCharacters, mediumSize);
		this.pinyinBar = new ScoreRow(this, Messages.statisticsRadical, mediumSize);
		this.toneBar = new ScoreRow(this, Messages.statisticsNonRadical, mediumSize);
		this.meaningBar = new ScoreRow(this, Messages.statisticsClassicalSame, largeSize);
		this.hanziBar = new ScoreRow(this, Messages.statisticsClassicalDifferent, largeSize);
		this.strokeBar = new ScoreRow(this, Messages.statisticsPictograms, largeSize);
		this.radicalBar = new ScoreRow(this, Messages.statisticsSymbols, largeSize);
		this.componentBar = new ScoreRow(this, Messages.statisticsPhoneticLoans, largeSize);
		this.wordBar = new ScoreRow(this, Messages.statisticsPictoPhonograms, largeSize);
		this.sentenceBar = new ScoreRow(this, Messages.statisticsReclarified, largeSize);
		this.phraseBar = new ScoreRow(this, Messages.statisticsUnknown, largeSize);
		this.readingBar = new ScoreRow(this, Messages.statisticsIdeograms, largeSize);
		this.vocabularyBar = new ScoreRow(this, Messages.statisticsStrokes1, smallSize);
		this.synonymBar = new ScoreRow(this, Messages.statisticsStrokes2, smallSize);
		this.antonymBar = new ScoreRow(this, Messages.statisticsStrokes3, smallSize);
		this.classifierBar = new ScoreRow(this, Messages.statisticsStrokes4, smallSize);
		this.idiomBar = new ScoreRow(this, Messages.statisticsStrokes5, smallSize);
		this.proverbBar = new ScoreRow(this, Messages.statisticsStrokes6, smallSize);
		this.exampleBar = new ScoreRow(this, Messages.statisticsStrokes7,  smallSize);
		this.dialogueBar = new ScoreRow(this, Messages.statisticsStrokes8, smallSize);
		this.quizBar = new ScoreRow(this, Messages.statisticsStrokes9, smallSize);
		this.exerciseBar = new ScoreRow(this, Messages.statisticsStrokes10, smallSize);
		this.drillBar = new ScoreRow(this, Messages.statisticsStrokes11, smallSize);
		this.grammarBar = new ScoreRow(this, Messages.statisticsStrokes12, smallSize);
		this.topicBar = new ScoreRow(this, Messages.statisticsStrokes13, smallSize);
		this.unitBar = new ScoreRow(this, Messages.statisticsStrokes14, smallSize);
		this.lessonBar = new ScoreRow(this, Messages.statisticsStrokes15, smallSize);
		this.deckBar = new ScoreRow(this, Messages.statisticsStrokes16, smallSize);
		this.flashcardBar = new ScoreRow(this, Messages.statisticsStrokes17, smallSize);
		this.glossBar = new ScoreRow(this, Messages.statisticsStrokes18, smallSize);
		this.hskBar = new ScoreRow(this, Messages.statisticsStrokes19, smallSize);
		this.usageBar = new ScoreRow(this, Messages.statisticsStrokes20, smallSize);
		this.compoundBar = new ScoreRow(this, Messages.statisticsStrokes21, smallSize);
		this.classifierTwoBar = new ScoreRow(this, Messages.statisticsStrokes22, smallSize);
		this.wordlistBar = new ScoreRow(this, Messages.statisticsStrokes23, smallSize);
		this.bookBar = new ScoreRow(this, Messages.statisticsStrokes24, smallSize);
		this.collocationBar = new ScoreRow(this, Messages.statisticsStrokes25, smallSize);
		this.keywordBar = new ScoreRow(this, Messages.statisticsStrokes26, smallSize);
		this.translationBar = new ScoreRow(this, Messages.statisticsStrokes27, smallSize);
		this.okButton = new javax.swing.JButton(I18NCommon.OK);//OK

		this.ownerWindow = owner;		
		buildLayout();
		this.okButton.setEnabled(true);
		this.okButton.addActionListener(new java.awt.event.ActionListener() {
	    	public final void actionPerformed(java.awt.event.ActionEvent evt) {
	    		setVisible(false);
	    	}
	    });  		
	}


	public final void buildLayout() {
		java.awt.Container rootPane = getContentPane();
		
		this.contentPanel = createContentPanel();
		this.buttonPanel = createButtonPanel();
		
		rootPane.add(this.contentPanel, java.awt.BorderLayout.CENTER);
		rootPane.add(this.buttonPanel, java.awt.BorderLayout.SOUTH);
		setSize(600, 530);
		setLocationRelativeTo(this.ownerWindow);
		setResizable(false);
	}

	
	public final javax.swing.JPanel createContentPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
		panel.setLayout(gridbag);
		this.scorePanel = createScorePanel();
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(20, 10, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(this.scorePanel, gbc);
		
		this.pinyinPanel = createPinyinPanel();
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 10, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.pinyinPanel, gbc);
		
		this.meaningPanel = createMeaningPanel();
		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 10, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		gridbag.setConstraints(this.meaningPanel, gbc);

		this.detailPanel = createDetailPanel();
		WidgetProperties.buildConstraints(gbc, 1, 0, 1, 3, 1, 1);
		gbc.insets = new java.awt.Insets(20, 0, 0, 10);
		gbc.fill = java.awt.GridBagConstraints.BOTH;
		gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(this.detailPanel, gbc);

		this.gridPanel = createGridPanel();
		WidgetProperties.buildConstraints(gbc, 0, 3, 2, 1, 1, 1);
		gbc.insets = new java.awt.Insets(10, 10, 20, 10);
		gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.gridPanel, gbc);

		panel.add(this.scorePanel);
		panel.add(this.pinyinPanel);
		panel.add(this.meaningPanel);
		panel.add(this.detailPanel);
		panel.add(this.gridPanel);
		
		AppSettings settings = AppSettings.getInstance();

		panel.setBackground(settings.getDisplayColor());
    	
		return panel;	
	}
	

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
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
	
		return panel;
	}
	
	
	public final javax.swing.JPanel createScorePanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(270, 60);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		javax.swing.border.Border border = new OvalBorder(10, 10);
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, Messages.statisticsAllCharacters, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.scoreBar, gbc);	
		panel.add(this.scoreBar);
		
		return panel;
	}
	
	
	
	public final javax.swing.JPanel createPinyinPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(270, 70);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		javax.swing.border.Border border = new OvalBorder(10, 10);
		// capitalize the first letter of the title
		String pinyinStr = Messages.statisticsRadical.substring(0, 1).toUpperCase();
		pinyinStr += Messages.statisticsRadical.substring(1, Messages.statisticsRadical.length());
		pinyinStr += ", " + Messages.statisticsNonRadical;
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, pinyinStr, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.pinyinBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.toneBar, gbc);	
		
		panel.add(this.pinyinBar);
		panel.add(this.toneBar);
		
		return panel;
	}
	

	public final javax.swing.JPanel createMeaningPanel() {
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
		gridbag.setConstraints(this.hanziBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.meaningBar, gbc);	
		panel.add(this.hanziBar);
		panel.add(this.meaningBar);
		return panel;
	}

	
	public final javax.swing.JPanel createDetailPanel() {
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
		gridbag.setConstraints(this.strokeBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.radicalBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.componentBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 3, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.wordBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 4, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.readingBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 5, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.phraseBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 0, 6, 1, 1, 1, 1);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.sentenceBar, gbc);	

		panel.add(this.strokeBar);
		panel.add(this.radicalBar);
		panel.add(this.componentBar);
		panel.add(this.wordBar);
		panel.add(this.readingBar);
		panel.add(this.phraseBar);
		panel.add(this.sentenceBar);
		return panel;
	}

	
	public final javax.swing.JPanel createGridPanel() {
		javax.swing.JPanel panel = new javax.swing.JPanel();
		java.awt.GridBagLayout gridbag = new java.awt.GridBagLayout();
		java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

		panel.setLayout(gridbag);
		java.awt.Dimension d = new java.awt.Dimension(550, 210);
		panel.setPreferredSize(d);
		panel.setMinimumSize(d);
		panel.setMaximumSize(d);

		javax.swing.border.Border border = new OvalBorder(10, 10);
		panel.setBorder(javax.swing.BorderFactory.createTitledBorder(border, Messages.strokeCountBorderTitle, javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
		

		WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.vocabularyBar, gbc);
		this.vocabularyBar.setPreferredSize(new java.awt.Dimension(40, 20));
		WidgetProperties.buildConstraints(gbc, 1, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.synonymBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 0, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.antonymBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.classifierBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.idiomBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 1, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.proverbBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.exampleBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.dialogueBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 2, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.quizBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 3, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.exerciseBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 3, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.drillBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 3, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.grammarBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 4, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.topicBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 4, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.unitBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 4, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.lessonBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 5, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.deckBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 5, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.flashcardBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 5, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.glossBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 6, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.hskBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 6, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.usageBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 6, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.compoundBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 7, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.classifierTwoBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 7, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.wordlistBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 7, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.bookBar, gbc);	

		WidgetProperties.buildConstraints(gbc, 0, 8, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.collocationBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 1, 8, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.keywordBar, gbc);	
		WidgetProperties.buildConstraints(gbc, 2, 8, 1, 1, 1, 1);
		gbc.insets = new java.awt.Insets(0, 60, 0, 0);
		gbc.fill = java.awt.GridBagConstraints.NONE;
		gbc.anchor = java.awt.GridBagConstraints.WEST;
		gridbag.setConstraints(this.translationBar, gbc);	

		panel.add(this.vocabularyBar);
		panel.add(this.synonymBar);
		panel.add(this.antonymBar);

		panel.add(this.classifierBar);
		panel.add(this.idiomBar);
		panel.add(this.proverbBar);

		panel.add(this.exampleBar);
		panel.add(this.dialogueBar);
		panel.add(this.quizBar);
		
		panel.add(this.exerciseBar);
		panel.add(this.drillBar);
		panel.add(this.grammarBar);

		panel.add(this.topicBar);
		panel.add(this.unitBar);
		panel.add(this.lessonBar);
		
		panel.add(this.deckBar);
		panel.add(this.flashcardBar);
		panel.add(this.glossBar);
		
		panel.add(this.hskBar);
		panel.add(this.usageBar);
		panel.add(this.compoundBar);
		
		panel.add(this.classifierTwoBar);
		panel.add(this.wordlistBar);
		panel.add(this.bookBar);
		
		panel.add(this.collocationBar);
		panel.add(this.keywordBar);
		panel.add(this.translationBar);
		
		return panel;
	}

		
	public final void showStatistics(final DictionaryService service) {
		int count2 = service.count2();
	
		BlankClauseProvider blanks = new BlankClauseProvider(service, 1, count2);
		int rows = blanks.getSize();
		this.scoreBar.setScore(rows, 1);
	
		RadicalOneProvider radicals = new RadicalOneProvider(service, 1, count2);
		int pinyins = radicals.getSize();
		this.pinyinBar.setScore(pinyins, (float)pinyins/rows);

		RadicalZeroProvider zeroRadicals = new RadicalZeroProvider(service, 1, count2);
		int blankTones = zeroRadicals.getSize();
		this.toneBar.setScore(blankTones, (float)blankTones/rows);
			
		ClassicalSimplifiedProvider meaningProvider = new ClassicalSimplifiedProvider(service, 1, count2);
		int meanings = meaningProvider.getSize();
		this.meaningBar.setScore(meanings, (float)meanings/rows);
		
		ClassicalSimplifiedFilter classicalSimplifiedFilter = new ClassicalSimplifiedFilter(service, 1, count2);
		int hanziCount = classicalSimplifiedFilter.getSize();
		this.hanziBar.setScore(hanziCount, (float)hanziCount/rows);
			
		int[] counts3; 
		ScoreRow[] rowArray3;
		counts3 = new int[7];
		rowArray3 = new ScoreRow[7];
		
		rowArray3[0] = this.strokeBar;
		rowArray3[1] = this.radicalBar;
		rowArray3[2] = this.componentBar;
		rowArray3[3] = this.wordBar;
		rowArray3[4] = this.readingBar;
		rowArray3[5] = this.phraseBar;
		rowArray3[6] = this.sentenceBar;
		
		PictographProvider pictograph = new PictographProvider(service, 1, count2);
		int clausesCount = pictograph.getSize();
		int clauseIndex = 0;
		counts3[clauseIndex] = clausesCount;
		this.strokeBar.setScore(clausesCount, (float)clausesCount/rows);
		
		SymbolTypeFilter symbolTypeFilter = new SymbolTypeFilter(service, 1, count2);
		clausesCount = symbolTypeFilter.getSize();
		clauseIndex++;
		counts3[clauseIndex] = clausesCount;
		this.radicalBar.setScore(clausesCount, (float)clausesCount/rows);
	
		SloTypeFilter sloTypeFilter = new SloTypeFilter(service, 1, count2);
		clausesCount = sloTypeFilter.getSize();
		clauseIndex++;
		counts3[clauseIndex] = clausesCount;
		this.componentBar.setScore(clausesCount, (float)clausesCount/rows);
		
		SemanticTypeFilter semanticTypeFilter = new SemanticTypeFilter(service, 1, count2);
		clausesCount = semanticTypeFilter.getSize();
		clauseIndex++;
		counts3[clauseIndex] = clausesCount;
		this.wordBar.setScore(clausesCount, (float)clausesCount/rows);
		
		MmeTypeProvider mmeTypeProvider = new MmeTypeProvider(service, 1, count2);
		clausesCount = mmeTypeProvider.getSize();
		clauseIndex++;
		counts3[clauseIndex] = clausesCount;
		this.readingBar.setScore(clausesCount, (float)clausesCount/rows);
		
		UnknownTypeFilter unknownTypeFilter = new UnknownTypeFilter(service, 1, count2);
		clausesCount = unknownTypeFilter.getSize();
		clauseIndex++;
		counts3[clauseIndex] = clausesCount;
		this.phraseBar.setScore(clausesCount, (float)clausesCount/rows);
		
		RecognitionTypeFilter recognitionTypeFilter = new RecognitionTypeFilter(service, 1, count2);
		clausesCount = recognitionTypeFilter.getSize();
		clauseIndex++;
		counts3[clauseIndex] = clausesCount;
		this.sentenceBar.setScore(clausesCount, (float)clausesCount/rows);
				
		
		// highlight the rows with the largest and the smallest count
		clauseIndex = indexOfMax(counts3);
		rowArray3[clauseIndex].highlight();
		
		clauseIndex = indexOfMin(counts3);
		rowArray3[clauseIndex].highlight();
		
		int[] counts4; 
		ScoreRow[] rowArray4;
		counts4 = new int[27];
		rowArray4 = new ScoreRow[27];
		
		rowArray4[0] = this.vocabularyBar;
		rowArray4[1] = this.synonymBar;
		rowArray4[2] = this.antonymBar;
		rowArray4[3] = this.classifierBar;
		rowArray4[4] = this.idiomBar;
		rowArray4[5] = this.proverbBar;
		rowArray4[6] = this.exampleBar;
		rowArray4[7] = this.dialogueBar;
		rowArray4[8] = this.quizBar;
		rowArray4[9] = this.exerciseBar;
		rowArray4[10] = this.drillBar;
		rowArray4[11] = this.grammarBar;
		rowArray4[12] = this.topicBar;
		rowArray4[13] = this.unitBar;
		rowArray4[14] = this.lessonBar;
		rowArray4[15] = this.deckBar;
		rowArray4[16] = this.flashcardBar;
		rowArray4[17] = this.glossBar;
		rowArray4[18] = this.hskBar;
		rowArray4[19] = this.usageBar;
		rowArray4[20] = this.compoundBar;
		rowArray4[21] = this.classifierTwoBar;
		rowArray4[22] = this.wordlistBar;
		rowArray4[23] = this.bookBar;
		rowArray4[24] = this.collocationBar;
		rowArray4[25] = this.keywordBar;
		rowArray4[26] = this.translationBar;

		StrokeCount1Provider strok1Provider = new StrokeCount1Provider(true, service, 1, count2);
		clausesCount = strok1Provider.getSize();
		clauseIndex = 0;
		counts4[clauseIndex] = clausesCount;
		this.vocabularyBar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount2Provider strok2Provider = new StrokeCount2Provider(true, service, 1, count2);
		clausesCount = strok2Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.synonymBar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke3Filter strok3Filter = new Stroke3Filter(true, service, 1, count2);
		clausesCount = strok3Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.antonymBar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount4Provider strok4Provider = new StrokeCount4Provider(true, service, 1, count2);
		clausesCount = strok4Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.classifierBar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount5Provider strok5Provider = new StrokeCount5Provider(true, service, 1, count2);
		clausesCount = strok5Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.idiomBar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount6Provider strok6Provider = new StrokeCount6Provider(true, service, 1, count2);
		clausesCount = strok6Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.proverbBar.setScore(clausesCount, (float)clausesCount/rows);
		
		StrokeCount7Provider strok7Provider = new StrokeCount7Provider(true, service, 1, count2);
		clausesCount = strok7Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.exampleBar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke8Filter strok8Filter = new Stroke8Filter(true, service, 1, count2);
		clausesCount = strok8Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.dialogueBar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke9Filter strok9Filter = new Stroke9Filter(true, service, 1, count2);
		clausesCount = strok9Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.quizBar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke10Filter strok10Filter = new Stroke10Filter(true, service, 1, count2);
		clausesCount = strok10Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.exerciseBar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke11Filter strok11Filter = new Stroke11Filter(true, service, 1, count2);
		clausesCount = strok11Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.drillBar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke12Filter strok12Filter = new Stroke12Filter(true, service, 1, count2);
		clausesCount = strok12Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.grammarBar.setScore(clausesCount, (float)clausesCount/rows);
		
		Stroke13Filter strok13Filter = new Stroke13Filter(true, service, 1, count2);
		clausesCount = strok13Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.topicBar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount14Provider strok14Provider = new StrokeCount14Provider(true, service, 1, count2);
		clausesCount = strok14Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.unitBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke15Filter strok15Filter = new Stroke15Filter(true, service, 1, count2);
		clausesCount = strok15Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.lessonBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke16Filter strok16Filter = new Stroke16Filter(true, service, 1, count2);
		clausesCount = strok16Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.deckBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke17Filter strok17Filter = new Stroke17Filter(true, service, 1, count2);
		clausesCount = strok17Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.flashcardBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke18Filter strok18Filter = new Stroke18Filter(true, service, 1, count2);
		clausesCount = strok18Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.glossBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke19Filter strok19Filter = new Stroke19Filter(true, service, 1, count2);
		clausesCount = strok19Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.hskBar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount20Provider strok20Provider = new StrokeCount20Provider(true, service, 1, count2);
		clausesCount = strok20Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.usageBar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount21Provider strok21Provider = new StrokeCount21Provider(true, service, 1, count2);
		clausesCount = strok21Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.compoundBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke22Filter strok22Filter = new Stroke22Filter(true, service, 1, count2);
		clausesCount = strok22Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.classifierTwoBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke23Filter strok23Filter = new Stroke23Filter(true, service, 1, count2);
		clausesCount = strok23Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.wordlistBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke24Filter strok24Filter = new Stroke24Filter(true, service, 1, count2);
		clausesCount = strok24Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.bookBar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount25Provider strok25Provider = new StrokeCount25Provider(true, service, 1, count2);
		clausesCount = strok25Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.collocationBar.setScore(clausesCount, (float)clausesCount/rows);

		StrokeCount26Provider strok26Provider = new StrokeCount26Provider(true, service, 1, count2);
		clausesCount = strok26Provider.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.keywordBar.setScore(clausesCount, (float)clausesCount/rows);

		Stroke27Filter strok27Filter = new Stroke27Filter(true, service, 1, count2);
		clausesCount = strok27Filter.getSize();
		clauseIndex++;
		counts4[clauseIndex] = clausesCount;
		this.translationBar.setScore(clausesCount, (float)clausesCount/rows);
		
		clauseIndex = indexOfMax(counts4);
		rowArray4[clauseIndex].highlight();
		
		clauseIndex = indexOfMin(counts4);
		rowArray4[clauseIndex].highlight();
		

	}
	
	private static int indexOfMax(final int[] counts) {
		int index = 0;
		if (counts.length == 1) return index;
		for (int i = 1; i < counts.length; i++) {
			if (counts[i] > counts[index]) {
				index = i;
			}
		}
		return index;
	}
	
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
	
	public final void setPanelColor(final Color color) {
		if (color != null) {
			this.setBackground(color);
			this.scorePanel.setBackground(color);
			this.pinyinPanel.setBackground(color);
			this.meaningPanel.setBackground(color);
			this.detailPanel.setBackground(color);
			this.gridPanel.setBackground(color);

			this.scoreBar.setBackground(color);
			this.pinyinBar.setBackground(color);
			this.toneBar.setBackground(color);
			this.meaningBar.setBackground(color);
			this.hanziBar.setBackground(color);
			this.strokeBar.setBackground(color);
			this.radicalBar.setBackground(color);
			this.componentBar.setBackground(color);
			this.wordBar.setBackground(color);
			this.sentenceBar.setBackground(color);
			this.phraseBar.setBackground(color);
			this.readingBar.setBackground(color);
			this.vocabularyBar.setBackground(color);
			this.synonymBar.setBackground(color);
			this.antonymBar.setBackground(color);
			this.classifierBar.setBackground(color);
			this.idiomBar.setBackground(color);
			this.proverbBar.setBackground(color);
			this.exampleBar.setBackground(color);
			this.dialogueBar.setBackground(color);
			this.quizBar.setBackground(color);
			this.exerciseBar.setBackground(color);
			this.drillBar.setBackground(color);
			this.grammarBar.setBackground(color);
			this.topicBar.setBackground(color);
			this.unitBar.setBackground(color);
			this.lessonBar.setBackground(color);
			this.deckBar.setBackground(color);
			this.flashcardBar.setBackground(color);
			this.glossBar.setBackground(color);
			this.hskBar.setBackground(color);
			this.usageBar.setBackground(color);
			this.compoundBar.setBackground(color);
			this.classifierTwoBar.setBackground(color);
			this.wordlistBar.setBackground(color);
			this.bookBar.setBackground(color);
			this.collocationBar.setBackground(color);
			this.keywordBar.setBackground(color);
			this.translationBar.setBackground(color);

			this.buttonPanel.setBackground(color);
			this.contentPanel.setBackground(color);
		
		}
	}

}
