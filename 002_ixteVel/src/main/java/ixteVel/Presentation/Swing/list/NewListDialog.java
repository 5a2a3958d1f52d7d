/*
 * Shows a modal dialog that asks for a new list name and adds it through a ListController. OK
 * stays disabled until a key release leaves the name field non-empty. Both the OK button and the
 * Enter key go through submit, which checks the name against the controller. A taken name shows a
 * warning and keeps the dialog open; otherwise the list is added and the dialog closes. Cancel
 * closes the dialog without calling the controller.
 */
package ixteVel.Presentation.Swing.list;

import Common.I18NCommon;
import Common.Swing.WidgetProperties;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ixteVel.Presentation.Swing.MainWindow;
import ixteVel.Service.Messages;

public final class NewListDialog
    extends JDialog
{

    private MainWindow owner;

    private JLabel promptLabel;
    private JTextField listNameField;

    private JButton okButton;
    private JButton cancelButton;

    /** 
     * Controller checking and adding the list names.
     */
    private ListController controller;

    /**
     * Constructs a new list naming dialog.
     * 
     * @param controller
     *            controller of the lists
     * @param owner
     *            owner window
     */
    public NewListDialog(ListController controller, MainWindow owner)
    {
        // The true flag makes the dialog modal, so showing it blocks the caller until dispose()
        // runs.
        super(owner, Messages.NEW_LIST_TITLE, true);

        this.owner = owner;
        promptLabel = new JLabel(Messages.LIST_NAME_PROMPT);
        listNameField = new JTextField();
        okButton = new JButton(I18NCommon.OK);
        cancelButton = new JButton(I18NCommon.CANCEL);
        this.controller = controller;

        setBounds(MainWindow.screenWidth / 2, MainWindow.screenHeight / 2, 500, 300);
        // Disabled at start because the name field starts empty; the key-release listener enables
        // it later.
        okButton.setEnabled(false);
        registerListeners();
        layoutComponents();
        pack();
        setResizable(false);
        setLocationRelativeTo(owner);
    }

    private void layoutComponents()
    {
        // Fixed preferred and minimum width for the field, so pack() sizes the dialog around a
        // 300-pixel field.
        listNameField.setPreferredSize(new Dimension(300, 30));
        listNameField.setMinimumSize(new Dimension(300, 30));

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);

        // The prompt goes on top, the field spans both columns below it, and OK and Cancel sit
        // side by side in the bottom row.
        WidgetProperties.buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
        gbc.insets = new Insets(20, 20, 0, 0);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbl.setConstraints(promptLabel, gbc);

        WidgetProperties.buildConstraints(gbc, 0, 1, 2, 1, 1, 1);
        gbc.insets = new Insets(0, 20, 0, 20);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(listNameField, gbc);

        WidgetProperties.buildConstraints(gbc, 0, 2, 1, 1, 1, 1);
        gbc.insets = new Insets(20, 20, 20, 20);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(okButton, gbc);

        WidgetProperties.buildConstraints(gbc, 1, 2, 1, 1, 1, 1);
        gbc.insets = new Insets(20, 20, 20, 20);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(cancelButton, gbc);

        add(promptLabel);
        add(listNameField);
        add(okButton);
        add(cancelButton);
    }

    /**
     * Registers to all of the components in this dialog.
     */
    private void registerListeners()
    {
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                submit();
            }
        });

        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Closes the dialog without calling the controller, so no list is added.
                cancelButton.setEnabled(false);
                NewListDialog.this.dispose(); // close the dialog
            }
        });

        // Runs on key release, after the typed character is in the field, so the check sees the
        // new text. Whitespace counts as text, so typing a single space enables OK.
        listNameField.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                if ("".equals(listNameField.getText()))
                {
                    okButton.setEnabled(false);
                }
                else
                {
                    okButton.setEnabled(true);
                }
            }
        });

        // Enter submits even while OK is disabled; submit handles the empty case itself. For
        // example, Enter on an empty field disables OK, skips the controller and closes the
        // dialog.
        listNameField.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if (KeyEvent.VK_ENTER == e.getKeyCode())
                {
                    submit();
                }
            }
        });
    }

    /**
     * Disables the ok button, adds the list unless its name is already
     * taken, and disposes the list naming dialog.
     */
    private void submit()
    {
        // OK is disabled before the checks. When the name is taken, the method returns without
        // enabling it again and without closing, so OK stays off until the next key release in a
        // non-empty field turns it back on.
        okButton.setEnabled(false);
        String text = listNameField.getText();
        if (!"".equals(text))
        {
            boolean isTaken = controller.isListNameTaken(text);
            if (isTaken)
            {
                // A warning with no parent and no title; the dialog stays open so the user can
                // change the name.
                JOptionPane.showMessageDialog(null, Messages.LIST_NAME_TAKEN, null,
                    JOptionPane.WARNING_MESSAGE);
                return;
            }
            
            
            controller.addList(text);
        }
        // Reached both after a successful add and when the text is empty; only the taken-name path
        // skips it.
        dispose();
    }
}
