/*
 * Shows up to three key/value meaning rows for a card inside a vertically scrolling viewport with
 * a title border. The constructor builds a white content panel with a header label column and a
 * value label column; the labels of each row are kept at the same index in two parallel lists.
 * setMeanings clears every row, then either fills rows from a list of pairs or, when no pair has a
 * real key, hides them through show. show(false) swaps the viewport to a blank theme-coloured
 * panel, and show(true) puts the original border and content panel back.
 */
package ixteVel.Presentation.Swing.flashCard.left;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import ixteVel.Application.flashCard.FlashCardPresenter;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

class MeaningScrollPane extends JScrollPane
{
  static
  {
    Logger.getLogger(MeaningScrollPane.class.toString());
  }

  private MainWindow frame;

  /**
   * This font is used only for the title drawn in the hidden state.
   */
  private final Font chineseFont = AppSettings.defaultFont.deriveFont(
      Font.PLAIN, 18);

  private final Border emptyBorder = BorderFactory.createEmptyBorder(3, 10, 3,
      10);
  private JPanel contentPanel;

  private TitledBorder titledBorder;

  private JLabel headerLabel1;
  private JLabel headerLabel2;
  private JLabel headerLabel3;

  /**
   * Each value label sets its plain 16 point Arial font when the label is created.
   */
  private JLabel valueLabel1 = new JLabel() {
    private Font font = new Font("arial", Font.PLAIN, 16);
    {
      this.setFont(font);
    }
  };

  private JLabel valueLabel2 = new JLabel() {
    private Font font = new Font("arial", Font.PLAIN, 16);
    {
      this.setFont(font);
    }
  };

  private JLabel valueLabel3 = new JLabel() {
    private Font font = new Font("arial", Font.PLAIN, 16);
    {
      this.setFont(font);
    }
  };

  /**
   * Index i in both lists holds the header and value label of row i, which setMeanings and
   * clearMeanings rely on.
   */
  private List headerLabels = new ArrayList();
  private List valueLabels = new ArrayList();

  MeaningScrollPane(MainWindow frame, Font font, TitledBorder titledBorder,
      FlashCardController controller)
  {
    // The view can only scroll vertically; no horizontal scrollbar is ever shown.
    super(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    this.frame = frame;
    this.titledBorder = titledBorder;
    this.contentPanel = createPanel(font, controller.getCardStore());
    this.setViewportView(this.contentPanel);
    this.setViewportBorder(this.titledBorder);

  }

  public final JPanel createPanel(Font font, FlashCardPresenter model)
  {
    this.headerLabel1 = new JLabel() {
      {
        // Headers derive a bold 18 point font from the font passed in. They paint their own white
        // background because setOpaque(true) is what makes a JLabel fill it.
        Font f = font.deriveFont(Font.BOLD, 18);
        this.setLabelFont(f);
        this.setBackground(Color.WHITE);
        this.setOpaque(true);
      }

      private void setLabelFont(Font f)
      {
        this.setFont(f);
      }

    };

    this.headerLabel2 = new JLabel() {
      {
        Font f = font.deriveFont(Font.BOLD, 18);
        this.setLabelFont(f);
        this.setBackground(Color.WHITE);
        this.setOpaque(true);
      }

      private void setLabelFont(Font f)
      {
        this.setFont(f);
      }

    };

    this.headerLabel3 = new JLabel() {
      {
        Font f = font.deriveFont(Font.BOLD, 18);
        this.setLabelFont(f);
        this.setBackground(Color.WHITE);
        this.setOpaque(true);
      }

      private void setLabelFont(Font f)
      {
        this.setFont(f);
      }

    };

    this.headerLabels.add(headerLabel1);
    this.headerLabels.add(headerLabel2);
    this.headerLabels.add(headerLabel3);

    this.valueLabels.add(this.valueLabel1);
    this.valueLabels.add(this.valueLabel2);
    this.valueLabels.add(this.valueLabel3);

    JPanel panel = buildPanel();
    panel.setBackground(Color.WHITE);
    return panel;
  }

  private JPanel buildPanel()
  {
    JPanel panel = new JPanel();

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    panel.setLayout(gbl);

    // Here this is the scroll pane, not the panel being built.
    this.setOpaque(true);

    Dimension d = new Dimension(40, 30);

    this.headerLabel1.setMaximumSize(d);
    WidgetProperties.buildConstraints(c, 0, 0, 1, 1, 1, 1);
    c.insets = new Insets(0, 30, 0, 0);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    gbl.setConstraints(this.headerLabel1, c);

    this.headerLabel2.setMaximumSize(d);
    WidgetProperties.buildConstraints(c, 0, 1, 1, 1, 1, 1);
    c.insets = new Insets(0, 30, 0, 0);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    gbl.setConstraints(this.headerLabel2, c);

    this.headerLabel3.setMaximumSize(d);
    WidgetProperties.buildConstraints(c, 0, 2, 1, 1, 1, 1);
    c.insets = new Insets(0, 30, 0, 0);
    c.fill = GridBagConstraints.NONE;
    c.anchor = GridBagConstraints.WEST;
    gbl.setConstraints(this.headerLabel3, c);

    // The value column has weight 97 against the headers' 1, so it takes almost all spare width.
    // For example, 100 extra pixels split about 1 to the headers and 99 to the values.
    WidgetProperties.buildConstraints(c, 1, 0, 1, 1, 97, 1);
    c.insets = new Insets(0, 15, 0, 15);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    gbl.setConstraints(this.valueLabel1, c);

    WidgetProperties.buildConstraints(c, 1, 1, 1, 1, 97, 1);
    c.insets = new Insets(0, 15, 0, 15);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    gbl.setConstraints(this.valueLabel2, c);

    WidgetProperties.buildConstraints(c, 1, 2, 1, 1, 97, 1);
    c.insets = new Insets(0, 15, 0, 15);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    gbl.setConstraints(this.valueLabel3, c);

    panel.add(this.headerLabel1);
    panel.add(this.headerLabel2);
    panel.add(this.headerLabel3);
    panel.add(this.valueLabel1);
    panel.add(this.valueLabel2);
    panel.add(this.valueLabel3);

    return panel;
  }

  /**
   * Each element must be a List whose element 0 is the key and element 1 the value. The list holds
   * at most three pairs, since a pair's index picks its label row.
   */
  public final void setMeanings(List aMeanings)
  {
    this.clearMeanings();
    // An empty list, or one whose keys are all "0" such as [["0","x"],["0","y"]], hides the rows.
    if (isAllZero(aMeanings))
    {
      this.show(false);
      return;
    }
    this.show(true);
    for (int i = 0; i < aMeanings.size(); i++)
    {
      List lPairItem = (List) aMeanings.get(i);
      String key = (String) lPairItem.get(0);
      key = key.trim();
      // All spaces are removed from the key, so " n  v " becomes "nv". The value is only trimmed
      // and is shown after ": ".
      key = key.replaceAll(" ", "");
      String value = (String) lPairItem.get(1);
      value = value.trim();

      // A "0" key leaves its row blank while later pairs keep their own index. For example, keys
      // "a","0","b" fill rows 0 and 2.
      if ("0".equals(key))
        continue;

      JLabel keyLabel = (JLabel) this.headerLabels.get(i);
      JLabel valueLabel = (JLabel) this.valueLabels.get(i);
      keyLabel.setText(key);
      valueLabel.setText(": " + value);
    }
  }

  private static boolean isAllZero(List aMeanings)
  {
    Iterator lIterator = aMeanings.iterator();
    while (lIterator.hasNext())
    {
      List lPairItem = (List) lIterator.next();
      // Keys are compared untrimmed here, while setMeanings trims before its own "0" test.
      if (!"0".equals((String) (lPairItem).get(0)))
        return false;
    }
    return true;
  }

  public final void clearMeanings()
  {
    // The bound 3 matches the three labels held in each list.
    for (int i = 0; i < 3; i++)
    {
      JLabel keyLabel = (JLabel) this.headerLabels.get(i);
      keyLabel.setText("");
      JLabel valueLabel = (JLabel) this.valueLabels.get(i);
      valueLabel.setText("");
    }

  }

  /**
   * Rather than changing the pane's own visibility, this swaps the viewport contents. The hidden
   * state shows a blank theme-coloured panel under a title built from Messages.meaningsTitle; the
   * visible state restores the original border and content panel.
   */
  @Override
  public void show(boolean visible)
  {
    Color color = frame.getThemeColor();
    TitledBorder lTitledBorder = new TitledBorder(emptyBorder,
        Messages.meaningsTitle + " :", TitledBorder.LEFT,
        TitledBorder.ABOVE_TOP, chineseFont, color);

    if (visible)
    {
      this.setViewportBorder(this.titledBorder);
      this.setViewportView(this.contentPanel);
      this.contentPanel.setBackground(Color.WHITE);
    } else
    {
      this.setViewportBorder(lTitledBorder);
      JPanel panel = new JPanel();
      panel.setBackground(color);
      this.setViewportView(panel);
    }
    repaint();
  }

  /**
   * Tooltips go to the content panel, so they appear only while it is the viewport view, not over
   * the blank panel shown in the hidden state.
   */
  @Override
  public void setToolTipText(String aMessage)
  {
    contentPanel.setToolTipText(aMessage);
  }

}
