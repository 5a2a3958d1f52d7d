/*
 * Draws the left-hand flash card view, with a card detail panel above a progress strip, and keeps
 * both in step with the presenter. The constructor registers the panel as an Observer of the
 * FlashCardPresenter and builds the ProgressPanel and CardDetailPanel. It then lays them out
 * through applyFont, using the dictionary's display font. Setter methods forward card text and
 * visibility flags to the CardDetailPanel, reading hide settings from FlashCardSettings and the
 * current card map from the presenter's StrategyHidingCursor. update maps each SettingsChange
 * notification to a recolour, a redraw of the current card or a visibility toggle, and
 * updateProgress pushes the cursor's state into the strip.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import Common.Swing.WidgetProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ixteVel.Application.CardController;
import ixteVel.Application.dataProvider.StrategyHidingCursor;
import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Application.flashCard.SettingsChange;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.FlashCardActions;
import ixteVel.Presentation.Swing.flashCard.right.HandwritingController;
import ixteVel.Service.AppSettings;

import org.apache.log4j.Logger;

public class FlashCardPanel extends JPanel implements Observer
{
  private FlashCardPresenter model;
  private CardController dictionary;
  private FlashCardSettings settings;
  private FlashCardController cardView;
  private MainWindow frame;

  private ProgressPanel progressPanel;

  private CardDetailPanel cardTextPanel;

  private JPanel bottomPanel;

  public static Logger logger = Logger.getLogger(FlashCardPanel.class
      .toString());

  public FlashCardPanel(FlashCardSettings aFlashCardSettings,
      CardController aCharacterDictionary, FlashCardController cardView,
      FlashCardPresenter model, MainWindow aMainWindow)
  {
    this.settings = aFlashCardSettings;
    this.cardView = cardView;
    this.model = model;
    this.frame = aMainWindow;
    this.dictionary = aCharacterDictionary;

    // osName is only handed on to CardDetailPanel, together with the default Chinese font from
    // AppSettings.
    String osName = AppSettings.getOs();

    HandwritingController handwriting = this.frame.getRightPanel();

    // frame is assigned before this line because the ProgressPanel constructor reads the theme
    // colour from it. progressPanel must exist before applyFont runs, because buildProgressPanel
    // wraps it.
    this.progressPanel = new ProgressPanel(this.frame);

    // Once registered, every notifyObservers call on the presenter reaches update below, and the
    // argument decides which branch runs.
    this.model.addObserver(this);
    // This panel keeps no reference to the FlashCardActions object it creates.
    new FlashCardActions(this.cardView, handwriting, this.frame);

    AppSettings settings = AppSettings.getInstance();
    Font menuFont = settings.defaultChineseFont;
    this.cardTextPanel = new CardDetailPanel(this.frame, this.cardView,
        osName, menuFont);

    Font displayFont = this.dictionary.getDisplayFont();
    this.applyFont(displayFont);

  }

  public final void applyFont(Font displayFont)
  {
    // The card text panel is laid out with the new font first. A fresh bottom panel is then built
    // around the same shared progressPanel each time this runs.
    this.cardTextPanel.initLayout(displayFont);
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    this.setLayout(gbl);

    this.bottomPanel = buildProgressPanel();
    this.setOpaque(false);

    WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
    c.insets = new Insets(0, 0, 0, 0);
    c.fill = GridBagConstraints.BOTH;
    c.anchor = 0;
    gbl.setConstraints(this.cardTextPanel, c);

    WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
    c.insets = new Insets(0, 0, 10, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = 0;
    gbl.setConstraints(this.bottomPanel, c);

    this.add(cardTextPanel);
    this.add(bottomPanel);

    // The BorderLayout installed here is the one that governs the final arrangement. Card text
    // fills the centre and the progress strip takes its preferred height at the bottom; the
    // GridBag constraints above no longer apply once the layout is replaced.
    setLayout(new BorderLayout());
    add(this.cardTextPanel, BorderLayout.CENTER);
    add(bottomPanel, BorderLayout.SOUTH);

    this.setVisible(true);

  }

  private JPanel buildProgressPanel()
  {
    JPanel panel = new JPanel();
    panel.setOpaque(false);
    // The 70 pixel height matches ProgressPanel's fixed drawing height, and the minimum size keeps
    // that room when the window shrinks.
    Dimension lDimension = new Dimension(350, 70);
    panel.setPreferredSize(lDimension);
    panel.setMinimumSize(lDimension);

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    panel.setLayout(gbl);
    
    progressPanel.setVisible(true);

    WidgetProperties.buildConstraints(c, 0, 0, 2, 1, 9, 1);
    c.insets = new Insets(0, 0, 0, 0);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.CENTER;
    gbl.setConstraints(this.progressPanel, c);

    panel.add(progressPanel);

    return panel;
  }

  public final FlashCardController getCardView()
  {
    return this.cardView;
  }

  public final CardDetailPanel getCardTextPanel()
  {
    return this.cardTextPanel;
  }

  public final void setColorful(boolean isColorful)
  {
    this.progressPanel.setColorMode(isColorful);
  }

  public final void setMeaningVisible(boolean aVisibility)
  {
    // Both the requested visibility and the stored hidden flag are passed through, and the meaning
    // is re-read from the presenter on each call, so the text matches the card under the cursor.
    boolean hiddenMeaning = this.settings.isMeaningHidden();
    String definition = this.model.getMeaning();
    this.cardTextPanel.setDefinition(definition, aVisibility, hiddenMeaning);
  }

  public final void setCommentVisible(boolean aVisibility)
  {
    StrategyHidingCursor lStrategy = this.model.getDecorator();
    // current() gives the map for the card under the cursor. The "commentary" entry is cast to
    // String and handed to setDefinitionText, so a missing entry arrives there as null.
    Map positions = lStrategy.current();
    String value = (String) positions.get("commentary");
    this.cardTextPanel.setDefinitionText(value, aVisibility);
  }

  public final void setTipVisible(boolean aVisibility)
  {
    StrategyHidingCursor lStrategy = this.model.getDecorator();
    // The "tip" entry of the current card map goes to setPinyinText; a missing key yields null.
    Map positions = lStrategy.current();
    String value = (String) positions.get("tip");
    this.cardTextPanel.setPinyinText(value, aVisibility);
  }

  public final void setExampleVisible(boolean aVisibility)
  {
    this.cardTextPanel.setExamplesVisible(aVisibility);
  }

  public final void repaintProgress()
  {
    this.progressPanel.repaint();

  }

  public final void setGlyph(String glyph)
  {
    this.cardTextPanel.setGlyph(glyph);
  }

  public final void setCharacter(String character)
  {
    this.cardTextPanel.setCharacter(character);
  }

  public final void setDefinition(String definition)
  {
    // The hide flag is read at call time, so a card set after the setting changes already honours
    // it.
    boolean hiddenMeaning = this.settings.isMeaningHidden();
    this.cardTextPanel.setMeaning(definition, hiddenMeaning);
  }

  public final void setSentences(List sentences)
  {
    this.cardTextPanel.setExamples(false, sentences);
  }

  public final void refresh()
  {
    this.updateProgress();

  }

  public final void setTabsEnabled(boolean enabled)
  {
    // MainWindow.setTabsEnabled is static, so this acts on the window's tabs rather than on
    // anything this panel holds.
    MainWindow.setTabsEnabled(enabled);

  }

  public final void updateProgress()
  {
    // The strip copies the cursor's size, position, end labels and revealed map, then repaints; a
    // null cursor is ignored there.
    StrategyHidingCursor cardModel = this.model.getDecorator();
    this.progressPanel.setCardData(cardModel);
  }

  public final String translate(String text)
  {
    return this.dictionary.buildHtmlForWord(text);
  }

  public final void setMeaningFont(Font lFont)
  {
    this.cardTextPanel.applyFont(lFont);

  }

  /**
   * Notifications are told apart by the SettingsChange constant passed as arg. Each recognised one
   * is handled and then returns; other args or observables are ignored.
   */
  public void update(Observable anObservable, Object arg)
  {
    if (anObservable instanceof FlashCardPresenter)
    {

      if (SettingsChange.COLOR_CHANGED.equals(arg))
      {
        logger.info("COLOR_CHANGED ");
        this.frame.applyColor();
        return;
      }

      if (SettingsChange.DATA_PROVIDER_CHANGED.equals(arg))
      {
        logger.info("DATA_PROVIDER_CHANGED ");
        this.cardView.showCurrentCard();
        return;
      }

      if (SettingsChange.MEANING_HIDDEN_CHANGED.equals(arg))
      {
        // The hidden flag is passed as both the visibility and the hidden argument. This differs
        // from setMeaningVisible, which takes visibility from its caller.
        boolean lMeaningHiddenAndTip = this.settings.isMeaningHidden();
        logger.info("MEANING_HIDDEN_CHANGED ");
        String definition = this.model.getMeaning();
        this.cardTextPanel.setDefinition(definition, lMeaningHiddenAndTip,
            lMeaningHiddenAndTip);
        return;
      }

      if (SettingsChange.COMMENT_HIDDEN_CHANGED.equals(arg))
      {
        boolean lCommentHidden = this.settings.isCommentHidden();
        this.setCommentVisible(!lCommentHidden);
        return;
      }

      if (SettingsChange.TIP_HIDDEN_CHANGED.equals(arg))
      {
        boolean tipHiddenAndHint = this.settings.isTipHidden();
        logger.info("TIP_HIDDEN_CHANGED ");
        this.setTipVisible(!tipHiddenAndHint);

        return;
      }

      if (SettingsChange.EXAMPLE_HIDDEN_CHANGED.equals(arg))
      {
        boolean lIsExampleHidden = this.settings.isExampleHidden();
        logger.info("EXAMPLE_HIDDEN_CHANGED ");
        this.setExampleVisible(!lIsExampleHidden);

        return;
      }

      if (SettingsChange.SIMPLIFIED_CLASSICAL_CHANGED.equals(arg))
      {
        // Script and Chinese font changes are handled only by redrawing the current card.
        logger.info("SIMPLIFIED_CLASSICAL_CHANGED ");
        this.cardView.showCurrentCard();

        return;
      }

      if (SettingsChange.CHINESE_FONT_CHANGED.equals(arg))
      {
        logger.info("CHINESE_FONT_CHANGED ");
        this.cardView.showCurrentCard();

        return;
      }

    } else if (anObservable instanceof CardController
        && SettingsChange.DICO_CHANGED.equals(arg))
    {
      // The session is reset before the current card is shown, so the card displayed comes from
      // the reset session.
      logger.info("Dico changed ");

      this.cardView.resetCardSession();
      this.cardView.showCurrentCard();
    }

  }

  public final void setTheme(Color aColor)
  {
    // The background comes from the frame's theme colour, not from aColor. UIManager.put changes a
    // look-and-feel default used by every tabbed pane updated afterwards, and
    // updateComponentTreeUI re-applies the UI delegates under this panel so that default is picked
    // up.
    this.setBackground(frame.getThemeColor());
    UIManager.put("TabbedPane.selected", aColor);
    SwingUtilities.updateComponentTreeUI(this);
    this.cardTextPanel.setThemeColor(aColor);
  }

}
