/*
 * Modal dialog for choosing the lower and upper card serial numbers. The owner calls loadValues to
 * copy the current range and the maximum serial number from FlashCardSettings into the widgets,
 * then shows the dialog. OK, or Enter in either number field, runs submitRange: it parses both
 * numbers and lets the settings validate and store them. Only if the settings accept the range is
 * it passed to the controller and the dialog hidden. Bad input beeps and shows an error box while
 * the dialog stays open. Cancel hides the dialog and disables the Cancel button itself.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import Common.I18NCommon;
import Common.Swing.OvalBorder;
import Common.Swing.WidgetProperties;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import ixteVel.Application.flashCard.FlashCardSettings;
import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.NumberField;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Dialog used to choose the range of card serial numbers.
 */
public final class IndexRangeDialog extends JDialog {
   
   private JLabel startLabel;
   protected NumberField startField = new NumberField();
   private JLabel endLabel;
   protected NumberField endField = new NumberField();
   /**
    * Displays the maximum character serial number from the settings, not the size of the chosen
    * range.
    */
   protected JLabel countLabel;
   private FlashCardSettings model;
   private FlashCardController controller;
   private MainWindow parent;
   private JButton okButton;
   private JButton cancelButton;
   
   public static Logger logger = Logger
         .getLogger(StatisticsPanel.class.toString());
   
   public IndexRangeDialog(final MainWindow parent,
         final FlashCardSettings model, final FlashCardController controller) {
      // The true flag makes the dialog modal, so setVisible(true) blocks its caller until the
      // dialog is hidden again.
      super(parent, Messages.RANGE_TITLE, true);
      JLabel infoText = new JLabel();
      okButton = new JButton(I18NCommon.OK);
      cancelButton = new JButton(I18NCommon.CANCEL);
      setLocationRelativeTo(parent);
      this.parent = parent;
      this.model = model;
      this.controller = controller;
      add(buildPanel());
      setSize(250, 200);
      setResizable(false);
      bindListeners();
   }
   
   private void bindListeners() {
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            // closeDialog disables Cancel, so the button stays inactive until
            // setCancelEnabled(true) runs again, as StatisticsPanel does before every show.
            closeDialog();
         }
      });
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            submitRange();
         }
      });
      // Enter in either number field submits exactly as the OK button does.
      endField.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(final KeyEvent e) {
            if (KeyEvent.VK_ENTER == e.getKeyCode()) {
               submitRange();
            }
         }
      });
      startField.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(final KeyEvent e) {
            if (KeyEvent.VK_ENTER == e.getKeyCode()) {
               submitRange();
            }
         }
      });
   }
   
   /**
    * Empty text, non-digit text or a value outside the int range throws NumberFormatException and
    * ends in the error box without touching the model. For example, "5" and "abc" fails here,
    * while "5" and "20" reaches trySetSerialRange(5, 20).
    */
   private void submitRange() {
      final String startStr = startField.getText();
      final String endStr = endField.getText();
      final int startVal;
      final int endVal;
      try {
         startVal = Integer.parseInt(startStr);
         endVal = Integer.parseInt(endStr);
      } catch (NumberFormatException e) {
         showError();
         return;
      }
      // try to set the serial range to the model, which reports whether it
      // is valid
      boolean validRange = model.trySetSerialRange(startVal, endVal);
      // The dialog does no ordering or bounds check of its own. A pair such as 20 and 5 is
      // accepted or rejected exactly as the settings decide.
      if (!validRange) {
         showError();
         return;
      }
      // The controller is updated only after the model has accepted the range, which keeps the two
      // in step.
      controller.setCardRange(startVal, endVal);
      // Hiding the dialog releases the modal setVisible(true) call that opened it.
      setVisible(false);
   }
   
   private void showError() {
      // Plays an audible beep through the parent window's toolkit, then shows a modal message box
      // owned by the parent.
      parent.getToolkit().beep();
      JOptionPane.showMessageDialog(parent, Messages.RANGE_ERROR_MESSAGE,
            Messages.RANGE_ERROR_TITLE, JOptionPane.PLAIN_MESSAGE);
   }
   
   /**
    * Load the initial values from the model
    */
   public void loadValues() {
      // Overwrites any text typed during an earlier visit with the model's current values.
      final int start = model.getLowerSerialNumber();
      final int end = model.getUpperSerialNumber();
      final int count = model.getMaxCharacterSerialNumber();
      setStart(Integer.toString(start));
      setEnd(Integer.toString(end));
      setCount(count);
   }
   
   public void setCancelEnabled(final boolean isEnabled) {
      cancelButton.setEnabled(isEnabled);
   }
   
   /**
    * @return JPanel : a Panel containing the widgets of the Dialog.
    */
   private JPanel buildPanel() {
      // Builds three rows: start label and field with end label and field, then the count label,
      // then Cancel and OK. The row variable is incremented for each new row.
      JPanel panelimpl = new JPanel();
      GridBagLayout gbagLayout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      panelimpl.setLayout(gbagLayout);
      // Creation of the labels and buttons
      startLabel = new JLabel(Messages.RANGE_START + " : ");
      Font startLabelFont = startLabel.getFont().deriveFont(Font.PLAIN);
      startLabel.setFont(startLabelFont);
      endLabel = new JLabel("  " + Messages.RANGE_END + " : ");
      endLabel.setFont(startLabelFont);
      Integer startint = new Integer(1);
      Integer endint = new Integer(1);
      countLabel = new JLabel("  " + Messages.CHARACTER_COUNT + " :");
      countLabel.setFont(startLabelFont);
      //Rows
      int rowHeightFactor = 0;
      // Positioning of the widgets
      WidgetProperties.buildConstraints(constraints, 0, rowHeightFactor, 1, 1,
            20, 1);
      // Insets, fill and anchor are reassigned after every buildConstraints call, so the values
      // set here are the ones the layout uses.
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;
      gbagLayout.setConstraints(startLabel, constraints);
      WidgetProperties.buildConstraints(constraints, 1, rowHeightFactor, 1, 1,
            30, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      gbagLayout.setConstraints(startField, constraints);
      WidgetProperties.buildConstraints(constraints, 2, rowHeightFactor, 1, 1,
            20, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.CENTER;
      gbagLayout.setConstraints(endLabel, constraints);
      WidgetProperties.buildConstraints(constraints, 3, rowHeightFactor, 1, 1,
            30, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      gbagLayout.setConstraints(endField, constraints);
      // next row
      rowHeightFactor += 1;
      WidgetProperties.buildConstraints(constraints, 0, rowHeightFactor, 4, 1,
            1, 1);
      // The 5-pixel top inset separates the count row from the number fields above it.
      constraints.insets = new Insets(5, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      gbagLayout.setConstraints(countLabel, constraints);
      // next row
      rowHeightFactor += 1;
      WidgetProperties.buildConstraints(constraints, 0, rowHeightFactor, 2, 1,
            1, 1);
      constraints.insets = new Insets(5, 0, 0, 0);
      // NONE keeps each button at its preferred size inside its two-column cell instead of
      // stretching it.
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.CENTER;
      gbagLayout.setConstraints(cancelButton, constraints);
      WidgetProperties.buildConstraints(constraints, 2, rowHeightFactor, 2, 1,
            1, 1);
      constraints.insets = new Insets(5, 0, 0, 0);
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.CENTER;
      gbagLayout.setConstraints(okButton, constraints);
      // Constraints are registered with setConstraints before the components are added, so
      // GridBagLayout already has a placement for each one.
      panelimpl.add(startLabel);
      panelimpl.add(startField);
      panelimpl.add(endLabel);
      panelimpl.add(endField);
      panelimpl.add(countLabel);
      panelimpl.add(cancelButton);
      panelimpl.add(okButton);
      // Border
      final Border oval = new OvalBorder(10, 10);
      // The rounded border is wrapped in a titled border that shows the dialog title at the top
      // left.
      panelimpl.setBorder(BorderFactory.createTitledBorder(oval,
            Messages.RANGE_TITLE, TitledBorder.LEFT, TitledBorder.TOP));
      return panelimpl;
   }
   
   /*
    * Close the dialog window.
    */
   public void closeDialog() {
      logger.info("closing IndexRangePanel");
      // Disabling Cancel before hiding means the next show needs setCancelEnabled(true) for the
      // button to work.
      cancelButton.setEnabled(false);
      setVisible(false);
   }
   
   @Override
   public void setEnabled(final boolean isEnabled) {
      // Both number fields are toggled explicitly, because enabling or disabling the window does
      // not change its children's own enabled flags.
      super.setEnabled(isEnabled);
      startField.setEnabled(isEnabled);
      endField.setEnabled(isEnabled);
   }
   
   private void setStart(final String start) {
      startField.setText(start);
   }
   
   private void setEnd(final String end) {
      endField.setText(end);
   }
   
   private void setCount(final int count) {
      // Replaces the initial text from buildPanel, which has no number. A count of 3000 gives two
      // spaces, the label, "  : " and 3000.
      countLabel.setText("  " + Messages.CHARACTER_COUNT + "  : " + count);
   }
   
}
