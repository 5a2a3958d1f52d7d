/*
 * Shows one dictionary entry in a modal dialog holding its own CardPanel, sized 700 by 600 and
 * centred on the main window. loadCards turns a detail map into a CharacterData, chooses which
 * written form is shown and fills the panel. The OK button only hides the dialog, so one instance
 * can be reloaded and shown again.
 */
package ixteVel.Presentation.Swing.flashCard;

import Common.I18NCommon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import ixteVel.Application.CharacterCard;
import ixteVel.Application.CharacterData;
import ixteVel.Application.WordEntry;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.CardPanel;
import ixteVel.Service.AppSettings;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Modal dialog that shows one dictionary entry as a flash card.
 */
public class FlashCardViewDialog extends JDialog {

  private CardPanel cardPanel;
  private JPanel buttonPanel = new JPanel();
  protected JButton okButton = new JButton(I18NCommon.OK);

  public static Logger logger = Logger.getLogger(FlashCardViewDialog.class.toString());

  /**
   * Constructs a new {@code FlashCardViewDialog} instance.
   */
  public FlashCardViewDialog(MainWindow main, AppSettings settings) {
    super(main, Messages.mainFlashCardsTab, true);
    // The panel gets the default Chinese font of the settings, the operating system and the main
    // window's flash card panel, then is laid out in the application font.
    cardPanel = new CardPanel(main, settings.defaultChineseFont, AppSettings.getOs(), main.getFlashCardPanel());
    cardPanel.initLayout(main.getApplicationFont());
    okButton.addActionListener(new ActionListener() {
      public final void actionPerformed(final ActionEvent e) {
        logger.info("Closing the flash card window");
        setVisible(false);
      }
    });
    buttonPanel.add(okButton);
    final Container container = getContentPane();
    container.add(cardPanel, BorderLayout.CENTER);
    container.add(buttonPanel, BorderLayout.SOUTH);
    setSize(700, 600);
    setLocationRelativeTo(main);
  }

  public final void setOkEnabled(boolean isOkEnabled) {
    okButton.setEnabled(isOkEnabled);
  }

  /**
   * Fills the card with the given entry, the way the main card is filled.
   */
  public final void loadCards(Map details, List<String> extra, List<String> extraConverted, boolean simplified, boolean active) {
    // The map is read as a CharacterCard unless simplified is set, in which case the same map is
    // read as a WordEntry instead.
    CharacterData data = new CharacterCard(details);
    if (simplified) {
      data = new WordEntry(details);
    }
    String number = data.getSerialNumber();
    if (!active) {
      // An inactive card shows its number with a leading '#', so number 42 becomes "#42".
      number = "#" + number;
    }
    String symbol = data.getSimplified();
    String trad = data.getClassical();
    String shown = simplified ? symbol : trad;
    // The form shown must be non-empty, because its first char is what gets converted by
    // AppSettings.toHex.
    String hex = AppSettings.toHex(Character.valueOf(shown.charAt(0)));
    // The form shown goes first and the other form second, so the simplified flag swaps the two.
    cardPanel.setCardData(shown, simplified ? trad : symbol, number, data.getType(), data.getPinyin(), data.getRadical(), false,
        data.getCommentary(), false, data.getTip(), data.getMeaning(), data.getStrokeCount(), false,
        data.getExamples(), hex);
    cardPanel.showCells(extra, extraConverted);
  }

  public final void setColorScheme(Color color) {
    cardPanel.setThemeColor(color);
    // The colour goes to the card, the button row and the content pane, so no strip keeps the old
    // background.
    buttonPanel.setBackground(color);
    getContentPane().setBackground(color);
  }

  public final void setCardFont(Font font) {
    cardPanel.applyFont(font);
  }
}
