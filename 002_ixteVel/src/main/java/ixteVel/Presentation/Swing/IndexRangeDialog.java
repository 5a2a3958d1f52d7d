/*
 * Shows a modal dialog with no owner, where the user picks a mode among evaluation, standard and
 * plus. For standard and plus, the user also types an index range that FlashCardService checks
 * against a file whose path joins the constructor's prefix and infix, the mode and the suffix.
 * Changing the combo box runs applyMode, which swaps the center area between the range panel and
 * an empty panel, enables or disables the range field and refreshes the path preview. OK saves
 * mode and range, hands the version to the presenter and disposes the dialog; Cancel or closing
 * the window ends the program through System.exit.
 */
package ixteVel.Presentation.Swing;

import Common.I18NCommon;
import Common.Swing.WidgetProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ixteVel.Presentation.MainPresenter;
import ixteVel.Service.FlashCardService;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

public class IndexRangeDialog
    extends JDialog {

  /**
   * Static, so one gray is shared by every instance and every panel built here.
   */
  private static Color panelBackground = new Color(230, 230, 230);

  private JTextField previewField = new JTextField(15);
  private JTextField inputField = new JTextField(30);

  private JComboBox modeBox;

  private JLabel modeLabel;
  private JLabel previewLabel;
  private JLabel inputLabel;
  private JLabel statusLabel;

  private JEditorPane helpPane = new JEditorPane();

  private JButton okButton = new JButton(I18NCommon.OK);
  private JButton cancelButton = new JButton(I18NCommon.CANCEL);

  private JPanel standardPanel;
  private JPanel evaluationPanel;
  private JPanel contentPanel;

  private MainPresenter presenter;

  /**
   * Static: each instance reads the values from the most recent constructor call, and buildPath
   * and applyMode both join them around the mode name.
   */
  private static String prefix;
  private static String infix;
  private static String suffix;

  /** logger */
  public static Logger logger = Logger.getLogger(IndexRangeDialog.class.toString());

  /**
   * Creates the modal dialog; the path is built from prefix, infix,
   * selected version and suffix.
   */
  public IndexRangeDialog(
      MainPresenter presenter,
      String tabPrefix,
      String tabInfix,
      String tabSuffix,
      String version) {
    // Modal with a null owner, so a caller of setVisible(true) blocks until the dialog is hidden
    // by OK or the program exits.
    super((Frame) null, Messages.INDEX_RANGE_TITLE, true);
    this.modeLabel = new JLabel(Messages.MODE_LABEL + " :");
    this.previewLabel = new JLabel(Messages.PATH_LABEL + " :");
    this.inputLabel = new JLabel(Messages.RANGE_LABEL + " :");
    this.statusLabel = new JLabel("");
    prefix = tabPrefix;
    this.presenter = presenter;
    infix = tabInfix;
    suffix = tabSuffix;
    // buildContentPanel creates modeBox and the panels, which addListeners and applyMode need, so
    // it must run first.
    this.add(buildContentPanel(version));
    this.setSize(650, 370);
    this.setResizable(false);
    this.addListeners();
    // Brings the panel, range field and preview in line with the starting version.
    this.applyMode(version);
  }

  private void addListeners() {

    cancelButton.addActionListener(
        new ActionListener() {
          public final void actionPerformed(ActionEvent e) {
            // Cancel does not just close the dialog; it terminates the JVM.
            closeAndExit();
          }
        });

    okButton.addActionListener(
        new ActionListener() {
          public final void actionPerformed(ActionEvent e) {
            String selectedVersion = (String) modeBox.getSelectedItem();
            // Evaluation needs no range: it is saved with an empty range, and the input field is
            // not read.
            if ("evaluation".equals(selectedVersion)) {

              FlashCardService.saveVersion(
                  "evaluation",
                  "");
              presenter.setProductVersion("evaluation");
              setVisible(false);
              dispose();
              return;
            }

            String rangeStr = inputField.getText();
            // Only null or an exactly empty string is caught here; text of spaces alone goes on to
            // isValidRange, and the range is trimmed only when saved.
            if (rangeStr == null || "".equals(rangeStr)) {
              statusLabel.setText(Messages.INVALID_RANGE);
              statusLabel.setForeground(Color.RED);
              return;
            }
            boolean ok = false;
            String path = buildPath();
            // FlashCardService judges the range against the file at buildPath(); for example,
            // prefix "data/", infix "dico_", mode "plus" and suffix ".tab" give
            // "data/dico_plus.tab".
            ok = FlashCardService.isValidRange(path, rangeStr);
            if (ok) {
              statusLabel.setText("");

              // Read again from the combo box; it holds the same mode as at the start of this
              // handler.
              selectedVersion = (String) modeBox.getSelectedItem();
              FlashCardService.saveVersion(
                  selectedVersion,
                  rangeStr.trim());
              presenter.setProductVersion(selectedVersion);
              setVisible(false);
              dispose();
              return;
            }

            // The red text tells the user the range was rejected, and the dialog stays open for
            // another try.
            statusLabel.setText(Messages.INVALID_RANGE);
            statusLabel.setForeground(Color.RED);
            return;
          }
        });

    modeBox.addActionListener(
        new ActionListener() {
          public final void actionPerformed(ActionEvent e) {
            String selectedVersion = (String) modeBox.getSelectedItem();
            // Each selection switches the center panel and path preview at once, before OK is
            // pressed.
            applyMode(selectedVersion);
          }
        });

    this.addWindowListener(
        new WindowAdapter() {
          public final void windowClosing(WindowEvent e) {
            // Closing by the window frame exits the program without saving a version, as Cancel
            // does.
            System.exit(0);
          }
        });
  }

  private JPanel buildContentPanel(String version) {

    // Chooses which panel the center gets first; applyMode, run at the end of the constructor,
    // places the panel for any of the three known modes anyway.
    String versionUpperCase = version.toUpperCase();

    contentPanel = new JPanel();

    contentPanel.setLayout(new BorderLayout());

    JPanel modePanel = buildModePanel();
    standardPanel = buildRangePanel();
    evaluationPanel = new JPanel();

    JPanel buttonPanel = buildButtonPanel();

    // BorderLayout string constraints put the mode selector on top, the mode-specific panel in the
    // center and the buttons at the bottom.
    contentPanel.add("North", modePanel);

    if (versionUpperCase.equals("standard") ||
        versionUpperCase.equals("plus")) {
      contentPanel.add("Center", standardPanel);
    }

    if (versionUpperCase.equals("evaluation")) {
      contentPanel.add("Center", evaluationPanel);
    }

    contentPanel.add("South", buttonPanel);

    modePanel.setBackground(panelBackground);
    contentPanel.setBackground(panelBackground);
    evaluationPanel.setBackground(panelBackground);
    buttonPanel.setBackground(panelBackground);

    contentPanel.setOpaque(true);

    return contentPanel;
  }

  private JPanel buildModePanel() {
    JPanel modePanel = new JPanel();

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    modePanel.setLayout(gridBagLayout);

    // These lower-case strings are the names compared in applyMode and the OK handler, and the
    // selected one becomes part of the file path.
    Vector modes = new Vector();
    modes.add("evaluation");
    modes.add("standard");
    modes.add("plus");

    modeBox = new JComboBox(modes);

    WidgetProperties.buildConstraints(
        constraints, 0, 0, 1, 1, 10, 1);
    constraints.insets = new Insets(20, 20, 0, 0);
    constraints.fill = java.awt.GridBagConstraints.NONE;
    constraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagLayout.setConstraints(modeLabel, constraints);

    WidgetProperties.buildConstraints(
        constraints, 1, 0, 1, 1, 90, 1);
    constraints.insets = new Insets(20, 20, 0, 20);
    constraints.fill = java.awt.GridBagConstraints.NONE;
    constraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagLayout.setConstraints(modeBox, constraints);

    modePanel.add(modeLabel);
    modePanel.add(modeBox);

    return modePanel;
  }

  private JPanel buildRangePanel() {
    JPanel rangePanel = new JPanel();

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    rangePanel.setLayout(gridBagLayout);

    // Four message parts are joined into one HTML text, shown by the read-only help pane.
    String helpText = Messages.RANGE_HELP_PART1 + Messages.RANGE_HELP_PART2
        + Messages.RANGE_HELP_PART3 + Messages.RANGE_HELP_PART4;

    helpPane.setContentType("text/html");
    helpPane.setText(helpText);
    helpPane.setEditable(false);
    // The preview only displays the path that will be checked; the user types into the range field
    // instead.
    previewField.setEditable(false);

    WidgetProperties.buildConstraints(
        constraints, 0, 0, 1, 1, 10, 1);
    constraints.insets = new Insets(20, 0, 15, 0);
    constraints.fill = java.awt.GridBagConstraints.NONE;
    constraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagLayout.setConstraints(previewLabel, constraints);

    WidgetProperties.buildConstraints(
        constraints, 1, 0, 1, 1, 90, 1);
    constraints.insets = new Insets(20, 20, 15, 20);
    constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    constraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagLayout.setConstraints(previewField, constraints);

    WidgetProperties.buildConstraints(
        constraints, 0, 1, 2, 1, 1, 1);
    constraints.insets = new Insets(00, 10, 0, 0);
    constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    constraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagLayout.setConstraints(helpPane, constraints);

    WidgetProperties.buildConstraints(
        constraints, 0, 2, 1, 1, 10, 1);
    constraints.insets = new Insets(10, 0, 0, 0);
    constraints.fill = java.awt.GridBagConstraints.NONE;
    constraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagLayout.setConstraints(inputLabel, constraints);

    WidgetProperties.buildConstraints(
        constraints, 1, 2, 1, 1, 90, 1);
    constraints.insets = new Insets(10, 20, 0, 20);
    constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    constraints.anchor = java.awt.GridBagConstraints.CENTER;
    gridBagLayout.setConstraints(inputField, constraints);

    WidgetProperties.buildConstraints(
        constraints, 0, 3, 2, 1, 1, 1);
    constraints.insets = new Insets(20, 20, 0, 0);
    constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    constraints.anchor = java.awt.GridBagConstraints.CENTER;
    gridBagLayout.setConstraints(statusLabel, constraints);

    rangePanel.add(previewLabel);
    rangePanel.add(previewField);
    rangePanel.add(helpPane);
    rangePanel.add(inputLabel);
    rangePanel.add(inputField);
    rangePanel.add(statusLabel);

    rangePanel.setBackground(panelBackground);
    helpPane.setBackground(panelBackground);

    rangePanel.setOpaque(true);

    return rangePanel;
  }

  private JPanel buildButtonPanel() {
    JPanel buttonPanel = new JPanel();

    GridBagLayout gridBagLayout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    buttonPanel.setLayout(gridBagLayout);

    WidgetProperties.buildConstraints(
        constraints, 0, 4, 2, 1, 1, 1);
    constraints.insets = new Insets(10, 0, 20, 0);
    constraints.fill = java.awt.GridBagConstraints.VERTICAL;
    constraints.anchor = java.awt.GridBagConstraints.CENTER;
    gridBagLayout.setConstraints(cancelButton, constraints);

    WidgetProperties.buildConstraints(
        constraints, 2, 4, 2, 1, 1, 1);
    constraints.insets = new Insets(10, 0, 20, 0);
    constraints.fill = java.awt.GridBagConstraints.VERTICAL;
    constraints.anchor = java.awt.GridBagConstraints.CENTER;
    gridBagLayout.setConstraints(okButton, constraints);

    buttonPanel.add(cancelButton);
    buttonPanel.add(okButton);

    buttonPanel.setOpaque(true);

    return buttonPanel;
  }

  public final void showStandardPanel() {
    // Removing the other panel first keeps a single component in the center; revalidate and
    // repaint redo the layout because the dialog may already be showing.
    this.contentPanel.remove(evaluationPanel);
    this.contentPanel.add("Center", standardPanel);
    this.contentPanel.revalidate();
    this.contentPanel.repaint();
  }

  public final void showEvaluationPanel() {
    // Mirror of showStandardPanel: the empty panel replaces the range panel, which hides the range
    // input.
    this.contentPanel.remove(standardPanel);
    this.contentPanel.add("Center", evaluationPanel);
    this.contentPanel.revalidate();
    this.contentPanel.repaint();
  }

  public final String buildPath() {
    String mode = (String) this.modeBox.getSelectedItem();
    // Uses the combo box's current item, so the path follows the latest selection; for example,
    // "standard" sits between prefix plus infix and suffix.
    return prefix + infix + mode + suffix;
  }

  private void applyMode(String version) {
    // Comparisons and the preview path use the lower-case name, while the combo box is given
    // version as passed; a version matching none of the three names leaves fields and panels
    // unchanged.
    String lowerVersion = version.toLowerCase();
    modeBox.setSelectedItem(version);
    String path = prefix + infix + lowerVersion + suffix;
    if ("evaluation".equals(lowerVersion)) {

      // The range field is disabled and the preview emptied because evaluation checks no range
      // file.
      inputField.setEnabled(false);
      inputField.setEditable(false);
      previewField.setText("");
      showEvaluationPanel();
    }
    else if ("standard".equals(lowerVersion)) {
      inputField.setEnabled(true);
      inputField.setEditable(true);
      previewField.setText(path);
      showStandardPanel();      
    }
    else if ("plus".equals(lowerVersion)) {
      inputField.setEnabled(true);
      inputField.setEditable(true);
      previewField.setText(path);
      showStandardPanel();
    }
  }

  public final void closeAndExit() {
    logger.info("closing IndexRangePanel");
    // The button is disabled and the dialog hidden before System.exit, which does not return.
    this.cancelButton.setEnabled(false);
    this.setVisible(false);
    System.exit(0);
  }
}
