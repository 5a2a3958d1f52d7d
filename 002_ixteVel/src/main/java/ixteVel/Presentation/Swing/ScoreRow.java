/*
 * Lays out one statistics row: a fixed-width name label followed by a count and a percentage,
 * placed with GridBag constraints. The constructor builds the labels once, setScore fills in the
 * numbers, and highlight turns the count and percentage bold and blue.
 */
package ixteVel.Presentation.Swing;

import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row in the score panel.
 */

final class ScoreRow
        extends JPanel {
    /** plain font */
    private final Font plainFont = new Font("arial", Font.PLAIN, 12);

    /** bold font */
    private final Font boldFont = new Font("arial", Font.BOLD, 12);

    /** value font */
    private final Font valueFont = new Font("arial", Font.PLAIN, 12);

    /** preferred size of the row */
    private final Dimension rowSize = new Dimension(240, 30);

    /** name label */
    private JLabel nameLabel = new JLabel();

    /** value label */
    private JLabel valueLabel = new JLabel();

    /** percentage label */
    private JLabel percentLabel = new JLabel();


    /**
     * Constructor for 'ScoreRow'.
     */
    ScoreRow(
            StatisticsDialog statisticsDialog,
            String name,
            Dimension nameLabelSize) {
        super();
        this.setOpaque(true);

        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        this.setLayout(gridBagLayout);
        this.setPreferredSize(rowSize);
        this.setMinimumSize(rowSize);

        // Preferred, minimum and maximum sizes are all set to the one size given, so rows built
        // with the same Dimension get a name column of equal width.
        nameLabel.setPreferredSize(nameLabelSize);
        nameLabel.setMinimumSize(nameLabelSize);
        nameLabel.setMaximumSize(nameLabelSize);
        nameLabel.setFont(nameLabel.getFont().deriveFont(Font.PLAIN));
        WidgetProperties.buildConstraints(
                constraints, 0, 0, 1, 1, 0, 1);
        constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagLayout.setConstraints(nameLabel, constraints);

        WidgetProperties.buildConstraints(
                constraints, 1, 0, 1, 1, 1, 1);
        // Five pixels of space between the name and the count.
        constraints.insets = new Insets(0, 5, 0, 0);
        constraints.fill = java.awt.GridBagConstraints.NONE;
        constraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagLayout.setConstraints(valueLabel, constraints);

        WidgetProperties.buildConstraints(
                constraints, 2, 0, 1, 1, 1, 1);
        // The percentage is anchored to the right of its cell, ten pixels in from the edge.
        constraints.insets = new Insets(0, 0, 0, 10);
        constraints.fill = java.awt.GridBagConstraints.NONE;
        constraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagLayout.setConstraints(percentLabel, constraints);

        this.add(nameLabel);
        this.add(valueLabel);
        this.add(percentLabel);
        // The colon is added here, so names passed in should not carry one.
        nameLabel.setText(name + " :");
        nameLabel.setOpaque(false);
        valueLabel.setOpaque(false);
        valueLabel.setFont(valueFont);
        percentLabel.setOpaque(false);
        percentLabel.setFont(plainFont);
    }

    /**
     * Sets the score
     */
    final void setScore(
            int score,
            float percent) {
        valueLabel.setText(score + "");
        // percent is a fraction: multiplying by 1000, rounding and dividing by 10 gives a
        // percentage with one decimal. Example: 0.4567f becomes 456.7, rounds to 457, then gives
        // 45.7 and "45.7%"; 0.5f gives "50.0%".
        int cardsPercentRounded = Math.round(percent * 1000f);
        float cardsPercentFloat = cardsPercentRounded / 10f;
        percentLabel.setText(cardsPercentFloat  + "%");
    }

    /**
     * Highlights the row
     */
    final void highlight() {
        // Only the count and percentage change; the name keeps its plain font and color, and
        // nothing here resets the highlight.
        percentLabel.setFont(boldFont);
        percentLabel.setForeground(Color.BLUE);
        valueLabel.setFont(boldFont);
        valueLabel.setForeground(Color.BLUE);
    }
}
