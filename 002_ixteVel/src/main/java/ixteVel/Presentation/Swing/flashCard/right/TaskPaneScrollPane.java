/*
 * Vertical-only scroll pane that stacks five collapsible SwingX task panes, each wrapping one
 * panel passed to the constructor. The constructor stores the panels and builds the panes at once.
 * The strategy view is cast to JPanel when it is added, so the object passed must be a JPanel, as
 * StrategyPanel is. The second, third and fourth panes start collapsed, so only the first and the
 * strategy pane are open at first. setPanelColor recolors the scroll pane, the pane container and
 * each pane's content area.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ixteVel.Service.Messages;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

public final class TaskPaneScrollPane extends JScrollPane {
   
   private StrategyView strategyView;
   private JPanel firstPanel;
   private JPanel secondPanel;
   private JPanel thirdPanel;
   private JPanel fourthPanel;
   private JXTaskPane firstPane;
   private JXTaskPane secondPane;
   private JXTaskPane strategyPane;
   private JXTaskPane thirdPane;
   private JXTaskPane fourthPane;
   private JXTaskPaneContainer paneContainer;
   
   public TaskPaneScrollPane(final FlashCardControlPanel controlPanel,
         final StrategyView strategyPanel, final JPanel recognitionPanel,
         final JPanel recallPanel, final JPanel handwritingPanel,
         final JPanel statisticsPanel) {
      // The vertical scrollbar appears only when the stacked panes are taller than the view, and a
      // horizontal scrollbar never appears.
      super(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_NEVER);
      this.strategyView = strategyPanel;
      this.firstPanel = recognitionPanel;
      this.secondPanel = recallPanel;
      this.thirdPanel = handwritingPanel;
      this.fourthPanel = statisticsPanel;
      buildPanes();
   }
   
   private void buildPanes() {
      paneContainer = new JXTaskPaneContainer();
      firstPane = new JXTaskPane();
      secondPane = new JXTaskPane();
      strategyPane = new JXTaskPane();
      thirdPane = new JXTaskPane();
      fourthPane = new JXTaskPane();
      firstPane.setOpaque(false);
      firstPane.setTitle(Messages.RECOGNITION_TITLE);
      firstPane.setSpecial(true);
      secondPane.setTitle(Messages.CARD_SOURCE_TITLE);
      secondPane.setSpecial(true);
      // strategy
      strategyPane.setTitle(Messages.STRATEGY_TITLE);
      strategyPane.setSpecial(true);
      // handwriting pane
      thirdPane.setTitle(Messages.DISPLAY_TIME_AND_SOUND_TITLE);
      thirdPane.setSpecial(true);
      // status
      fourthPane.setTitle(Messages.HIDE_TITLE);
      fourthPane.setSpecial(true);
      firstPane.add(firstPanel);
      secondPane.add(secondPanel);
      // This cast throws ClassCastException if the view passed to the constructor is not a JPanel.
      strategyPane.add((JPanel) strategyView);
      thirdPane.add(thirdPanel);
      fourthPane.add(fourthPanel);
      paneContainer.add(firstPane);
      paneContainer.add(secondPane);
      paneContainer.add(strategyPane);
      paneContainer.add(thirdPane);
      paneContainer.add(fourthPane);
      // These three panes start collapsed, so only the first and strategy panes show their content
      // at start-up.
      secondPane.setExpanded(false);
      thirdPane.setExpanded(false);
      fourthPane.setExpanded(false);
      
      // Adding the container to the viewport makes it the scrolled view, so all five panes scroll
      // together.
      getViewport().add(paneContainer);
      
   }
   
   /**
    * @param background
    */
   public void setPanelColor(final Color background) {
      // A null color leaves everything unchanged; otherwise every pane's content area and the
      // container take the same background.
      if (background != null) {
         setBackground(background);
         fourthPane.getContentPane().setBackground(background);
         firstPane.getContentPane().setBackground(background);
         thirdPane.getContentPane().setBackground(background);
         strategyPane.getContentPane().setBackground(background);
         secondPane.getContentPane().setBackground(background);
         paneContainer.setBackground(background);
      }
   }
}
