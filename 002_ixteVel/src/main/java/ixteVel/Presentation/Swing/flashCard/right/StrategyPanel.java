/*
 * Radio-button panel for choosing among four learning strategies: discovery, visual recognition,
 * hearing and writing. All four buttons share one ButtonGroup, so at most one is selected at a
 * time. Clicking a button calls the matching apply method on FlashCardController and then selects
 * that button again. selectStrategy is the reverse path: it sets the shown choice from a Strategy
 * value without calling the controller, because setSelected fires no ActionEvent. The panel serves
 * as the StrategyView that TaskPaneScrollPane places in its strategy pane.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ixteVel.Application.dataProvider.Strategy;
import ixteVel.Presentation.Swing.flashCard.left.FlashCardController;
import ixteVel.Service.Messages;

import org.apache.log4j.Logger;

/**
 * Panel of radio buttons used to choose the learning strategy.
 */
public final class StrategyPanel extends JPanel implements StrategyView {
   
   private JRadioButton discoveryButton = new JRadioButton(
         Messages.DISCOVERY_STRATEGY);
   private JRadioButton visualButton = new JRadioButton(
         Messages.VISUAL_RECOGNITION_STRATEGY);
   private JRadioButton writingButton = new JRadioButton(
         Messages.WRITING_STRATEGY);
   private JRadioButton hearingButton = new JRadioButton(
         Messages.HEARING_STRATEGY);
   /**
    * Receives every strategy change made by the user; it is never called from selectStrategy.
    */
   private FlashCardController controller;
   
   static {
      Logger.getLogger(StrategyPanel.class.toString());
   }
   
   protected StrategyPanel(final FlashCardController controller) {
      this.controller = controller;
      // The plain variant of the default font keeps the four labels from rendering in bold.
      Font buttonFont = visualButton.getFont().deriveFont(Font.PLAIN);
      visualButton.setFont(buttonFont);
      hearingButton.setFont(buttonFont);
      writingButton.setFont(buttonFont);
      discoveryButton.setFont(buttonFont);
      visualButton.setMnemonic(KeyEvent.VK_B);
      visualButton.setActionCommand(Messages.VISUAL_RECOGNITION_STRATEGY);
      writingButton.setMnemonic(KeyEvent.VK_B);
      writingButton.setActionCommand(Messages.WRITING_STRATEGY);
      discoveryButton.setMnemonic(KeyEvent.VK_B);
      discoveryButton.setActionCommand(Messages.DISCOVERY_STRATEGY);
      
      // The group makes selection exclusive: selecting one button clears the others, and user
      // clicks alone cannot return the group to having none selected.
      ButtonGroup grp = new ButtonGroup();
      grp.add(visualButton);
      grp.add(writingButton);
      grp.add(discoveryButton);
      grp.add(hearingButton);
      buildButtons();
      bindListeners();
   }
   
   /**
    * 
    * @return the buttons panel
    */
   private JPanel buildButtons() {
      // The GridBagLayout is installed on this panel itself, and the four buttons are added to it
      // directly in the order discovery, visual, hearing, writing.
      JPanel panelimpl = new JPanel();
      GridBagLayout gbagLayout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      setLayout(gbagLayout);
      Font buttonFont = visualButton.getFont().deriveFont(Font.PLAIN);
      
      // set up the buttons
      visualButton.setFont(buttonFont);
      visualButton.setMnemonic(KeyEvent.VK_B);
      visualButton.setActionCommand(Messages.VISUAL_RECOGNITION_STRATEGY);
      
      writingButton.setFont(buttonFont);
      writingButton.setMnemonic(KeyEvent.VK_B);
      writingButton.setActionCommand(Messages.WRITING_STRATEGY);
      
      discoveryButton.setFont(buttonFont);
      discoveryButton.setMnemonic(KeyEvent.VK_B);
      discoveryButton.setActionCommand(Messages.DISCOVERY_STRATEGY);
      
      // position the buttons
      WidgetProperties.buildConstraints(constraints, 0, 0, 1, 1, 1, 1);
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.WEST;
      // The 10-pixel left and right insets indent each button from the panel's edges.
      constraints.insets = new Insets(0, 10, 0, 10);
      gbagLayout.setConstraints(discoveryButton, constraints);
      WidgetProperties.buildConstraints(constraints, 0, 1, 1, 1, 1, 1);
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(0, 10, 0, 10);
      gbagLayout.setConstraints(visualButton, constraints);
      WidgetProperties.buildConstraints(constraints, 0, 2, 1, 1, 1, 1);
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = new Insets(0, 10, 0, 10);
      gbagLayout.setConstraints(hearingButton, constraints);
      WidgetProperties.buildConstraints(constraints, 0, 3, 2, 1, 1, 1);
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.anchor = GridBagConstraints.WEST;
      // This second insets assignment replaces the one two lines up, giving only the writing
      // button a 5-pixel top gap.
      constraints.insets = new Insets(5, 10, 0, 10);
      gbagLayout.setConstraints(writingButton, constraints);
      add(discoveryButton);
      add(visualButton);
      add(hearingButton);
      add(writingButton);
      return panelimpl;
   }
   
   private void bindListeners() {
      // Each handler selects its button again after the controller call, so the radio state shows
      // this strategy once the handler returns.
      visualButton.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            controller.applyVisualRecognitionStrategy();
            visualButton.setSelected(true);
         }
      });
      discoveryButton.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            controller.applyDiscoveryStrategy();
            discoveryButton.setSelected(true);
         }
      });
      writingButton.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            controller.applyWritingStrategy();
            writingButton.setSelected(true);
         }
      });
      hearingButton.addActionListener(new ActionListener() {
         public void actionPerformed(final ActionEvent e) {
            controller.applyHearingStrategy();
            hearingButton.setSelected(true);
         }
      });
      
   }
   
   /**
    * @param strategyType
    */
   public void selectStrategy(final Strategy strategyType) {
      // Comparing by equals on the constant handles a null argument. Null, like any value not
      // matched by the three checks, selects the discovery button.
      if (Strategy.DISCOVERY_STRATEGY.equals(strategyType)) {
         discoveryButton.setSelected(true);
         
      } else if (Strategy.VISUAL_RECOGNITION_STRATEGY.equals(strategyType)) {
         visualButton.setSelected(true);
      } else if (Strategy.WRITING_STRATEGY.equals(strategyType)) {
         writingButton.setSelected(true);
      } else
         discoveryButton.setSelected(true);
   }
   
   /**
    * @param background
    */
   public void setPanelColor(final Color background) {
      // A null color leaves everything unchanged; otherwise the panel and all four buttons take
      // the color.
      if (background != null) {
         setBackground(background);
         visualButton.setBackground(background);
         writingButton.setBackground(background);
         discoveryButton.setBackground(background);
         hearingButton.setBackground(background);
      }
   }
   
   /**
    * Performs no action, so the current selection is kept.
    */
   public void reset() {
   }
   
}
