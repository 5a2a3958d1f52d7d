package ixteVel.Presentation.Swing.flashCard;

import Common.I18NCommon;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;

import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.AppSettings;
import ixteVel.Service.CategoryCodes;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Modal dialog with the fields of a flash card.
 */
public class FlashCardDialog extends JDialog {

  private JLabel wordLabel = new JLabel(Messages.WORD_LABEL + " :");
  private JLabel extraLabel = new JLabel(Messages.EXTRA_LABEL + " :");
  private JLabel frontLabel = new JLabel(Messages.FRONT_LABEL + " :");
  private JLabel backLabel = new JLabel(Messages.BACK_LABEL + " :");
  private JLabel noteLabel = new JLabel(Messages.NOTE_LABEL + " :");
  private JLabel typeLabel = new JLabel(Messages.TYPE_LABEL + " :");
  /**
   * Has no " :" suffix, unlike the other labels.
   */
  private JLabel radicalLabel = new JLabel(Messages.RADICAL_LABEL);
  private JLabel levelLabel = new JLabel(Messages.LEVEL_LABEL + " :");
  private JLabel exampleLabel = new JLabel(Messages.EXAMPLE_LABEL + " :");
  private JLabel orderLabel = new JLabel(Messages.ORDER_LABEL + " :");
  private JTextField wordField = new JTextField();
  private JRadioButton radicalBox = new JRadioButton();
  private JComboBox typeCombo = new JComboBox();
  private JTextField extraField = new JTextField();
  /**
   * One column, so the preferred width is that of a single character at the 60-point font set in
   * buildFrontPanel.
   */
  private JTextField frontField = new JTextField(1);
  private JTextField backField = new JTextField(1);

  /**
   * Protected so that subclasses can disable it.
   */
  protected JTextField orderField = new JTextField(4);
  private JTextArea noteArea = new JTextArea();
  private JTextArea exampleArea = new JTextArea();
  private JSpinner levelSpinner;
  
  private JScrollPane noteScroll, exampleScroll;
  
  private JPanel buttonPanel, frontPanel, backPanel, topPanel, formPanel, mainPanel, levelPanel, radicalPanel;
  /**
   * Protected so that subclasses can attach the save listener and lay out the buttons.
   */
  protected JButton okButton = new JButton(I18NCommon.OK);
  protected JButton cancelButton = new JButton(I18NCommon.CANCEL);
  
  protected FlashCardController controller;
  protected MainWindow mainFrame;
  public static Logger logger = Logger.getLogger(FlashCardDialog.class.toString());
  /**
   * Constructs a new {@code FlashCardDialog} instance.
   */
  public FlashCardDialog(String title, AppSettings settings, MainWindow main, FlashCardController controller) {
  	// Modal: while the dialog is visible it blocks input to the main window.
  	super(main, title, true);
    mainFrame = main;
    this.controller = controller;
   	
    okButton.setEnabled(true);
    cancelButton.setEnabled(true);
    cancelButton.addActionListener(new ActionListener() {
      public final void actionPerformed(final ActionEvent e) {
        closeForm();
      }
    });
    // Calls the overridable buildButtonPanel, so a subclass override runs before the subclass
    // constructor body.
    buildLayout();
  }
	
	 /**
   * Initializes design and places panels.
   */
  private void buildLayout() {
    final Container container = getContentPane();
    // Every panel field is assigned here. setBackgroundColor depends on all of them being
    // non-null, which holds only once construction has finished.
    mainPanel = buildMainPanel();
    buttonPanel = buildButtonPanel();
    // border layout
    container.add(mainPanel, BorderLayout.CENTER);
    container.add(buttonPanel, BorderLayout.SOUTH);
    // set size, then place on screen
    setSize(530, 450);
    // Must follow setSize, because the position is computed from the dialog's current size.
    setLocationRelativeTo(mainFrame);
    setResizable(false);
    // Closing the window closes the form.
    super.addWindowListener(new WindowAdapter() {
      public final void windowClosing(final WindowEvent e) {
        logger.info("Closing the flash cards settings");
        closeForm();
      }
    });
  }
	
  /**
   * Constructs the panel with the front and back panels and the form.
   *
   * @return a {@code JPanel} containing the fields panel.
   */
  private JPanel buildMainPanel() {
    final JPanel panel = new JPanel();
    final GridBagLayout layout = new GridBagLayout();
    final GridBagConstraints constraints = new GridBagConstraints();
    panel.setLayout(layout);

    topPanel = buildTopPanel();
  	formPanel = buildFormPanel();
    WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 2);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.SOUTHWEST;
    layout.setConstraints(topPanel, constraints);
    WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 8);
    // setConstraints stores a copy, so the same constraints object can be reused. Fields set by
    // hand, such as insets, carry over to the next component unless they are set again.
    constraints.insets = new Insets(20, 0, 0, 0);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(formPanel, constraints);
      
    panel.add(topPanel);
    panel.add(formPanel);
    return panel;
  }

  /**
   * Constructs the panel with the FlashCard fields.
   *
   * @return a {@code JPanel} containing the fields panel.
   */
  private JPanel buildFormPanel() {
    final JPanel panel = new JPanel();
    final GridBagLayout layout = new GridBagLayout();
    final GridBagConstraints constraints = new GridBagConstraints();
    panel.setLayout(layout);
	         
    // initialize the note and example areas and their scroll panes
  	noteArea.setLineWrap(true);
   	exampleArea.setLineWrap(true);   	
 	noteScroll = new JScrollPane(noteArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
 	noteScroll.setPreferredSize(new Dimension(490, 120));
    exampleScroll = new JScrollPane(exampleArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    exampleScroll.setPreferredSize(new Dimension(490, 120));   	

    // Must be created before buildLevelPanel, which sizes this spinner. The 0–40 bounds apply to
    // the arrows and the editor. setValue in setLevel does not clamp, so setLevel(50) stores 50.
    levelSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 40, 1));
    levelPanel = buildLevelPanel();
    radicalPanel = buildRadicalPanel();
              
    // Items appear in the order getCategories returns them. getTypeCode maps the selected item
    // back through categoryToCode.
    for (Object str : CategoryCodes.getCategories()) {
      typeCombo.addItem(str);
    }

    // COMPONENT LINE 1, 2
    WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1,  1, 1);
    constraints.insets = new Insets(0, 20, 0, 20);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(typeLabel, constraints);      
   	typeCombo.setMinimumSize(new Dimension(100, 20));
    // finish line 1
    WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1,  1, 1);
    constraints.insets = new Insets(0, 0, 0, 20);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(typeCombo, constraints);
    // finish line 2
   	WidgetProperties.buildConstraints(constraints, 2, 0, 2, 1,  1, 1);
    constraints.insets = new Insets(0, 0, 0, 20);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.EAST;
    layout.setConstraints(levelPanel, constraints);

    // COMPONENT LINE 3, 4
    WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1,  1, 1);
    constraints.insets = new Insets(0, 20, 0, 20);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(wordLabel, constraints);
   	wordField.setMinimumSize(new Dimension(80, 20));
    // finish line 3
    WidgetProperties.buildConstraints(constraints, 1, 1, 1, 1,  1, 1);
    constraints.insets = new Insets(0, 0, 0, 20);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(wordField, constraints);
    // finish line 4
    WidgetProperties.buildConstraints(constraints, 2, 1, 2, 1,  1, 1);
    constraints.insets = new Insets(0, 0, 0, 20);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(radicalPanel, constraints);

    // COMPONENT LINE 5, 6
    WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1,  1, 1);
    constraints.insets = new Insets(0, 20, 0, 20);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(orderLabel, constraints);
 	orderField.setMinimumSize(new Dimension(80, 20));
    // finish line 5
  	WidgetProperties.buildConstraints(constraints, 1, 2, 1, 1,  1, 1);
    constraints.insets = new Insets(0, 0, 0, 20);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(orderField, constraints);
    // finish line 6 (empty)

    // COMPONENT LINE 7, 8, 9
    WidgetProperties.buildConstraints(constraints, 0, 3, 1, 1,  1, 1);
    constraints.insets = new Insets(0, 20, 0, 0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(extraLabel, constraints);
    // finish line 7
    WidgetProperties.buildConstraints(constraints, 1, 3, 3, 1,  9, 1);
    constraints.insets = new Insets(0, 0, 0, 20);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(extraField, constraints);
    // finish line 8, 9 (both empty)

    // COMPONENT LINE 10, 11, 12
    WidgetProperties.buildConstraints(constraints, 0, 4, 1, 1,  1, 4);
    constraints.insets = new Insets(0, 20, 0, 0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(noteLabel, constraints);
    // finish line 10
    WidgetProperties.buildConstraints(constraints, 1, 4, 3, 1,  9, 4);
    constraints.insets = new Insets(10, 0, 10, 20);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(noteScroll, constraints);
    // finish lines 11, 12 (both empty)

    // COMPONENT LINE 13, 14, 15
    WidgetProperties.buildConstraints(constraints, 0, 5, 1, 1,  1, 4);
    constraints.insets = new Insets(0, 20, 0, 0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(exampleLabel, constraints);
    // finish line 13
    WidgetProperties.buildConstraints(constraints, 1, 5, 3, 1,  9, 4);
    constraints.insets = new Insets(10, 0, 10, 20);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.WEST;
    layout.setConstraints(exampleScroll, constraints);
    // finish lines 14, 15 (both empty)
      
    // add components
    panel.add(typeLabel);
    panel.add(typeCombo);
    panel.add(levelPanel);
    panel.add(wordLabel);
    panel.add(wordField);
    panel.add(radicalPanel);
    panel.add(orderLabel);
    panel.add(orderField);
    panel.add(extraLabel);
    panel.add(extraField);
    panel.add(noteLabel);
    panel.add(noteScroll);
    panel.add(exampleLabel);
    panel.add(exampleScroll);
    return panel;
  }

  /**
   * Constructs the top panel with the front and back panels.
   *
   * @return a {@code JPanel} containing the fields panel.
   */
  private JPanel buildTopPanel() {
    final JPanel panel = new JPanel();
    final GridBagLayout layout = new GridBagLayout();
    final GridBagConstraints constraints = new GridBagConstraints();
    panel.setLayout(layout);
    
    frontPanel = buildFrontPanel();
    backPanel = buildBackPanel();
    WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 2, 1);
    constraints.insets = new Insets(0, 0, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(frontPanel, constraints);
    WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 2, 1);
    constraints.insets = new Insets(0, 0, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(backPanel, constraints);
              
    panel.add(frontPanel);
    panel.add(backPanel);

    return panel;
  }
  
  /**
   * Constructs the Front panel with the front field.
   *
   * @return a {@code JPanel} containing the fields panel.
   */
  private JPanel buildFrontPanel() {
    // Front
    final JPanel panel = new JPanel();
    final GridBagLayout layout = new GridBagLayout();
    final GridBagConstraints constraints = new GridBagConstraints();
    panel.setLayout(layout);

    // Plain style at size 60, derived from the application font. The back field uses the same
    // derivation.
    Font font = mainFrame.getApplicationFont().deriveFont(Font.PLAIN, 60);
    frontField.setFont(font);
    WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 2, 1);
    constraints.insets = new Insets(0, 20, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(frontLabel, constraints);
    WidgetProperties.buildConstraints(constraints, 0, 1, 1, 5, 2, 1);
    constraints.insets = new Insets(0, 20, 0, 30);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(frontField, constraints);
              
    panel.add(frontLabel);
    panel.add(frontField);

    return panel;
  }
    
  /**
   * Constructs the BackPanel with the back field.
   *
   * @return a {@code JPanel} containing the fields panel.
   */
  private JPanel buildBackPanel() {
    final JPanel panel = new JPanel();
    final GridBagLayout layout = new GridBagLayout();
    final GridBagConstraints constraints = new GridBagConstraints();
    panel.setLayout(layout);
         
    Font font = mainFrame.getApplicationFont().deriveFont(Font.PLAIN, 60);
    backField.setFont(font);
    WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 2, 1);
    constraints.insets = new Insets(0, 20, 0, 0);
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(backLabel, constraints);
    WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 2, 1);
    constraints.insets = new Insets(0, 20, 0, 40);
    constraints.fill = GridBagConstraints.BOTH;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(backField, constraints);
              
    panel.add(backLabel);
    panel.add(backField);

    return panel;
  }
  
  private JPanel buildLevelPanel(){
      final JPanel panel = new JPanel();
      final GridBagLayout layout = new GridBagLayout();
      final GridBagConstraints constraints = new GridBagConstraints();
      panel.setLayout(layout);
      // Fixes the spinner at 20 by 20 pixels regardless of the digit count.
      levelSpinner.setPreferredSize(new Dimension(20, 20));
      levelSpinner.setMaximumSize(new Dimension(20, 20));
      // COMPONENT LINE 1
      WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
      constraints.insets = new Insets(0, 0, 10, 0);
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints(levelLabel, constraints);
      
      // finish line 1
      WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 9, 1);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints(levelSpinner, constraints);
      panel.add(levelLabel);
      panel.add(levelSpinner);
      return panel;        
  }

  private JPanel buildRadicalPanel(){
      final JPanel panel = new JPanel();
      final GridBagLayout layout = new GridBagLayout();
      final GridBagConstraints constraints = new GridBagConstraints();
      panel.setLayout(layout);
      // COMPONENT LINE 1
      WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints(radicalLabel, constraints);
      
      // finish line 1
      WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 9, 1);
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.WEST;
      layout.setConstraints(radicalBox, constraints); 
      panel.add(radicalBox);
      panel.add(radicalLabel);
      return panel;        
  }

  /**
   * Readies the panel with the ok and cancel buttons.
   * 
   * @return A JPanel object.   
   */
  public JPanel buildButtonPanel() {
    final JPanel panel = new JPanel();
    final GridBagLayout layout = new GridBagLayout();
    final GridBagConstraints constraints = new GridBagConstraints();
    panel.setLayout(layout);
    WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
    constraints.fill = GridBagConstraints.VERTICAL;
    constraints.anchor = GridBagConstraints.CENTER;
    layout.setConstraints(cancelButton, constraints);
    WidgetProperties.buildConstraints(constraints, 1, 0, 1, 1, 1, 1);
    constraints.fill = GridBagConstraints.VERTICAL;
    constraints.anchor = GridBagConstraints.CENTER;
    layout.setConstraints(okButton, constraints);
    panel.add(cancelButton);
    panel.add(okButton);
    panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
    return panel;
  }
  
  // ACCESSORS + MUTATORS
  
  /**
   * Retrieves the text in the front field.
   * 
   * @return A string.
   */
  public final String getFront() {
    return frontField.getText();
  }
  
  /**
   * Sets the text in the front field.
   * 
   * @param front String to set.
   */
  public final void setFront(String front) {
  	this.frontField.setText(front);
  }
  
  /**
   * Retrieves the text in the back field.
   * 
   * @return A string.
   */
  public final String getBack() {
    return backField.getText();
  }

  /**
   * Sets the text in the back field.
   * 
   * @param back String to set.
   */
  public final void setBack(String back) {
  	this.backField.setText(back);
  }
  
  /**
   * Retrieves the text in the word field.
   * 
   * @return A string.
   */
  public final String getWord() {
    return wordField.getText();
  }

  /**
   * Sets the text in the word field.
   * 
   * @param word String to set.
   */
  public final void setWord(String word) {
  	this.wordField.setText(word);
  }

  /**
   * Returns the code that corresponds to the category selected in the type
   * combo box.
   * 
   * @return A string.
   */
  public final String getTypeCode() {
  	// Combo items are cast to String, so a non-String category would throw ClassCastException. The
  	// result is whatever categoryToCode holds for the selected display string.
  	String category = (String) typeCombo.getSelectedItem();
  	category = (String) CategoryCodes.categoryToCode.get(category);
    return category; 
  }
  
  /**
   * Selects the given category in the type combo box.
   * 
   * @param className The category given as string.
   */
  public final void setType(String className) {
  	// Takes a display string, not a code. For this non-editable combo, a value not in the list
  	// leaves the current selection unchanged.
  	typeCombo.setSelectedItem(className);
  }
  
  /**
   * The level is returned as a string. The level is in the range 0-40 in steps of 1.
   * 
   * @return A string.
   */
  public final String getLevel() {
    // The cast holds because the model was built with Integer values and setLevel boxes an int.
    Integer val = (Integer)levelSpinner.getValue();
    return val.toString(); 
  }
  
  /**
   * Sets the value of the level spinner.
   * 
   * @param level An integer.
   */
  public final void setLevel(int level) {
    levelSpinner.setValue(level);
  }

  /**
   * Returns "1" when the radio button is selected, otherwise "0".
   */
  public final String getRadical(){
	  if (radicalBox.isSelected()) {
	    	return "1";
	  }
	  return "0";
  }
  
  public final void setRadical(String isRadical) {
	boolean select = false;
    // Only the exact string "Radical" selects the button. Null, "1" and any other value clear it,
    // so a value returned by getRadical does not select it.
    if ("Radical".equals(isRadical)){
	  select = true;        
    }
    radicalBox.setSelected(select);
  }
  
  /**
   * Retrieves the text in the extra field.
   * 
   * @return A string.
   */
  public final String getExtra() {
    return extraField.getText();
  }

  /**
   * Sets the text in the extra field.
   * 
   * @param extra String to set.
   */
  public final void setExtra(String extra) {
  	this.extraField.setText(extra);
  }
  
  /**
   * Retrieves the text in the order field.
   * 
   * @return A string.
   */
  public final String getOrder() {
    return orderField.getText();
  }

  /**
   * Sets the text in the order field.
   * 
   * @param order String to set.
   */
  public final void setOrder(String order) {
  	this.orderField.setText(order);
  }
  
  /**
   * Retrieves the text in the note area.
   * 
   * @return A string.
   */
  public final String getNote() {
    return noteArea.getText();
  }

  /**
   * Sets the text in the note area.
   * 
   * @param note String to set.
   */
  public final void setNote(String note) {
  	noteArea.setText(note);
  }
  
  /**
   * Retrieves the text in the example area.
   * 
   * @return A string.
   */
  public final String getExample() {
    return exampleArea.getText();
  }

  /**
   * Sets the text in the example area.
   * 
   * @param example String to set.
   */
  public final void setExample(String example) {
  	exampleArea.setText(example);
  }
  
  
  /**
   * Hides and then disposes the dialog. Cancel stays disabled afterwards, even if the dialog were
   * shown again.
   */
  public final void closeForm(){
      logger.info("closing FlashCard Form");
	  cancelButton.setEnabled(false);
      this.setVisible(false);
	  this.dispose();
	  
  }
  
  public final void setCancelEnabled(boolean isCancelEnabled){
	  cancelButton.setEnabled(isCancelEnabled);
  }
  
  public final void setOkEnabled(boolean isOkenabled){
	  okButton.setEnabled(isOkenabled);
  }
  
  /**
   * Sets the dialog's panels and the radical button to the given colour;
   * does nothing for null.
   * @param colour The given colour as Color.
   */
  public final void setBackgroundColor(Color colour){
    // Only panels and the radio button are recoloured; text fields, areas and labels keep their
    // own backgrounds.
    if (colour != null) {
      buttonPanel.setBackground(colour);
      mainPanel.setBackground(colour);
      topPanel.setBackground(colour);
      formPanel.setBackground(colour);          
      levelPanel.setBackground(colour);
      radicalPanel.setBackground(colour);
      radicalBox.setBackground(colour);
      frontPanel.setBackground(colour);
      backPanel.setBackground(colour);
    }
  }
}
