/*
 * Compact panel showing the current card range as start and end values, a character count, a
 * free-form message line and a preference button. It owns one IndexRangeDialog, built from the
 * same settings and controller and reused on every button press. Each press re-enables the
 * dialog's Cancel button, reloads the dialog from the settings and shows it modally. The numbers
 * shown here are pushed in from outside through setFirstValue, setSecondValue and setCount. The
 * settings model itself is only passed on to the dialog.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import Common.Swing.ActionFactory;
import Common.Swing.OvalBorder;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class StatisticsPanel extends JPanel {
   
   private JLabel firstLabel;
   /**
    * Created disabled, so the start number appears greyed out until setEnabled(true) is called.
    */
   protected JLabel firstValue;
   private JLabel secondLabel;
   /**
    * Created disabled like firstValue and toggled together with it in setEnabled.
    */
   protected JLabel secondValue;
   protected JLabel countLabel;
   /**
    * Initialized at declaration, so it already exists when buildLayout sets its font and
    * constraints.
    */
   protected JLabel messageValue = new JLabel();
   private FlashCardController controller;
   private JButton preferenceButton = new JButton(
         ActionFactory.PREFERENCE_ICON_BIG);
   /**
    * Created once in the constructor and shown again on each preference-button press.
    */
   private IndexRangeDialog rangeDialog;
   
   public StatisticsPanel(final MainWindow mainWindow,
         final FlashCardSettings settingsModel,
         final FlashCardController controller) {
      this.controller = controller;
      rangeDialog = new IndexRangeDialog(mainWindow, settingsModel,
            this.controller);
      buildLayout();
      preferenceButton.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            // Cancel must be re-enabled on every press, because the dialog's closeDialog disables
            // it.
            rangeDialog.setCancelEnabled(true);
            // Reloading before showing makes the dialog reflect the settings as they are now, not
            // text left over from the previous visit.
            rangeDialog.loadValues();
            // The dialog is modal, so this call returns only once the dialog is hidden.
            rangeDialog.setVisible(true);
         }
      });
   }
   
   static {
      Logger.getLogger(StatisticsPanel.class.toString());
   }
   
   private void buildLayout() {
      GridBagLayout gbagLayout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      setLayout(gbagLayout);
      // Row one repeats the range dialog's first row, but with read-only labels in place of
      // editable fields.
      firstLabel = new JLabel(Messages.RANGE_START + " : ");
      Font startLabelFont = firstLabel.getFont().deriveFont(Font.PLAIN);
      firstLabel.setFont(startLabelFont);
      secondLabel = new JLabel("  " + Messages.RANGE_END + " : ");
      secondLabel.setFont(startLabelFont);
      firstValue = new JLabel();
      firstValue.setEnabled(false);
      secondValue = new JLabel();
      secondValue.setEnabled(false);
      countLabel = new JLabel("  " + Messages.CHARACTER_COUNT + " :");
      countLabel.setFont(startLabelFont);
      // The 35x35 minimum and preferred sizes keep the icon button square. Its fill of NONE below
      // stops the layout from stretching it.
      Dimension prefsize = new Dimension(35, 35);
      preferenceButton.setMinimumSize(prefsize);
      preferenceButton.setPreferredSize(prefsize);
      // Rows
      int rowHeightFactor = 0;
      // Positioning of the widgets
      WidgetProperties.buildConstraints(constraints, 0, rowHeightFactor, 1, 1,
            20, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;
      gbagLayout.setConstraints(firstLabel, constraints);
      WidgetProperties.buildConstraints(constraints, 1, rowHeightFactor, 1, 1,
            30, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      gbagLayout.setConstraints(firstValue, constraints);
      WidgetProperties.buildConstraints(constraints, 2, rowHeightFactor, 1, 1,
            20, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;
      gbagLayout.setConstraints(secondLabel, constraints);
      WidgetProperties.buildConstraints(constraints, 3, rowHeightFactor, 1, 1,
            30, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      gbagLayout.setConstraints(secondValue, constraints);
      // next row
      rowHeightFactor += 1;
      // The count label takes the first two cells of the second row, and the preference button
      // takes the third.
      WidgetProperties.buildConstraints(constraints, 0, rowHeightFactor, 2, 1,
            1, 1);
      constraints.insets = new Insets(5, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      gbagLayout.setConstraints(countLabel, constraints);
      WidgetProperties.buildConstraints(constraints, 2, rowHeightFactor, 1, 1,
            1, 1);
      constraints.insets = new Insets(5, 0, 0, 0);
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.CENTER;
      gbagLayout.setConstraints(preferenceButton, constraints);
      // next row: the size of the deck
      WidgetProperties.buildConstraints(constraints, 0, rowHeightFactor + 1, 2, 1,
            1, 1);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      gbagLayout.setConstraints(messageValue, constraints);
      // Uses the same plain font as the range labels.
      messageValue.setFont(startLabelFont);
      add(firstLabel);
      add(firstValue);
      add(secondLabel);
      add(secondValue);
      add(countLabel);
      add(preferenceButton);
      add(messageValue);
      // Border
      final Border oval = new OvalBorder(10, 10);
      setBorder(BorderFactory.createTitledBorder(oval, Messages.RANGE_TITLE,
            TitledBorder.LEFT, TitledBorder.TOP));
   }
   
   public void setMessage(final String hintCode) {
      // Shows the given text exactly as passed on the message row beneath the count.
      messageValue.setText(hintCode);
   }
   
   public void setPreferenceEnabled(final boolean isEnabled) {
      preferenceButton.setEnabled(isEnabled);
   }
   
   @Override
   public void setEnabled(final boolean isEnabled) {
      // Only the two value labels follow the panel's state. The preference button is toggled
      // separately through setPreferenceEnabled.
      super.setEnabled(isEnabled);
      firstValue.setEnabled(isEnabled);
      secondValue.setEnabled(isEnabled);
   }
   
   /**
    * @param background
    */
   public void setPanelColor(final Color background) {
      // A null color leaves everything unchanged. Otherwise the panel and its four text labels
      // take the color, while the value labels and the button keep their own.
      if (background != null) {
         setBackground(background);
         setBackground(background);
         firstLabel.setBackground(background);
         secondLabel.setBackground(background);
         countLabel.setBackground(background);
         messageValue.setBackground(background);
      }
   }
   
   public String getFirstValue() {
      // Returns the label text last written by setFirstValue, so callers must parse it to get a
      // number back.
      return firstValue.getText();
   }
   
   public String getSecondValue() {
      return secondValue.getText();
   }
   
   public void setFirstValue(final int number) {
      firstValue.setText(Integer.toString(number));
   }
   
   public void setSecondValue(final int number) {
      secondValue.setText(Integer.toString(number));
   }
   
   public void setCount(final int count) {
      // Uses the same format as the range dialog's count line; a count of 120 gives two spaces,
      // the label, "  : " and 120.
      countLabel.setText("  " + Messages.CHARACTER_COUNT + "  : " + count);
   }
   
}
