/*
 * Opens a modeless dialog over the main window with a header, a short text, a blue link label and
 * a Close button stacked in one column. Hovering the link label turns the cursor into a hand,
 * clicking it asks the main window's presenter to open a browser on the link address, and Close
 * disposes the dialog. The constructor builds the layout before adding listeners, because
 * addListeners attaches to the label created in buildLayout.
 */
package ixteVel.Presentation.Swing;

import Common.I18NCommon;
import Common.Swing.WidgetProperties;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import ixteVel.Presentation.MainPresenter;
import ixteVel.Service.Messages;

/**
 * A modeless dialog which shows a clickable link.
 */

public final class LinkDialog
        extends JDialog {
	
    /** parent window */
    private MainWindow owner;

    /** link label */
    private JLabel hintLabel;

    /** close button */
    private JButton closeButton =
        new JButton(I18NCommon.CLOSE);

    /**
     * Constructor for "LinkDialog".
     */
    public LinkDialog(
            MainWindow parent) {
        // The modal flag is false, so the main window stays usable while this dialog is shown.
        super(
                parent,
                Messages.LINK_DIALOG_TITLE,
                false);
        this.owner = parent;
        // Only the 360 by 210 size lasts: setLocationRelativeTo below moves the dialog relative to
        // the owner.
        this.setBounds(180, 50, 360, 210);
        this.buildLayout();
        this.setResizable(false);
        this.setLocationRelativeTo(owner);
        this.addListeners();
    }

    /**
     * Builds dialog layout.
     */
    private void buildLayout() {
        
        JLabel label1, label2;
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConst = new GridBagConstraints();

        this.setLayout(gridBagLayout);

        label1 = new JLabel(Messages.LINK_DIALOG_HEADER);
        label2 = new JLabel(Messages.LINK_DIALOG_TEXT);
        // Shows the same message constant that the click handler opens, so the displayed text and
        // the opened address match.
        hintLabel = new JLabel(Messages.LINK_URL);

        hintLabel.setForeground(Color.BLUE);

        WidgetProperties.buildConstraints(
                gridBagConst, 0, 0, 1, 1, 1, 1);
        gridBagConst.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConst.anchor = java.awt.GridBagConstraints.CENTER;
        gridBagConst.insets = new Insets(15, 10, 00, 10);
        gridBagLayout.setConstraints(label1, gridBagConst);

        WidgetProperties.buildConstraints(
                gridBagConst, 0, 1, 1, 1, 1, 1);
        gridBagConst.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConst.anchor = java.awt.GridBagConstraints.CENTER;
        gridBagConst.insets = new Insets(15, 10, 00, 10);
        gridBagLayout.setConstraints(label2, gridBagConst);

        WidgetProperties.buildConstraints(
                gridBagConst, 0, 2, 1, 1, 1, 1);
        gridBagConst.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConst.anchor = java.awt.GridBagConstraints.CENTER;
        // A larger bottom inset separates the link from the button.
        gridBagConst.insets = new Insets(15, 10, 20, 10);
        gridBagLayout.setConstraints(hintLabel, gridBagConst);

        WidgetProperties.buildConstraints(
                gridBagConst, 0, 3, 1, 1, 1, 1);
        // NONE keeps the button at its own size, centered, while the three labels above fill their
        // cells.
        gridBagConst.fill = java.awt.GridBagConstraints.NONE;
        gridBagConst.anchor = java.awt.GridBagConstraints.CENTER;
        gridBagConst.insets = new Insets(15, 10, 20,10);
        gridBagLayout.setConstraints(closeButton, gridBagConst);

        this.add(label1);
        this.add(label2);
        this.add(hintLabel);
        this.add(closeButton);
    }

    /**
     * Adds label & button listeners
     */
    private void addListeners() {
        hintLabel.addMouseListener(
                new MouseAdapter() {
                    public final void mouseEntered(
                            MouseEvent e) {
                        // setCursor resolves to the dialog's own method, since MouseAdapter has
                        // none; mouseExited restores the default.
                        setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }

                    public final void mouseExited(
                            MouseEvent e) {
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }

                    public final void mouseClicked(
                            MouseEvent e) {
                        // The presenter is fetched from the owner on each click rather than
                        // stored.
                        MainPresenter mainPresenter =
                            owner.getPresenter();
                        mainPresenter.openBrowser(Messages.LINK_URL);
                    }
                });

        // action on close
        closeButton.addActionListener(
                new ActionListener() {
                    public final void actionPerformed(
                            ActionEvent e) {
                        // dispose releases the window; the owner is unaffected because the dialog
                        // is modeless.
                        dispose();
                    }
                });
    }
}
