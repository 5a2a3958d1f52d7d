/*
 * Lets callers show a chosen strategy, set the background color and reset a strategy selector
 * view.
 */
package ixteVel.Presentation.Swing.flashCard.right;

import java.awt.Color;

import ixteVel.Application.dataProvider.Strategy;

public interface StrategyView {
   public abstract void selectStrategy(Strategy strategy);
   
   public abstract void setPanelColor(Color color);
   
   public abstract void reset();

}
