package Common.Swing;

import java.awt.Color;

import javax.swing.JButton;

/**
 * Light-gray button that registers the given AAction as its action listener.
 */
public class UIButton extends JButton
{
    private static final long serialVersionUID = 7108964834578733195L;
    // Fields
    private AAction           action;

    public UIButton(String _name, AAction _action)
    {
        // Parent fields
        super(_name);
        // Action filed
        this.action = _action;
        // Button display parameters
        setBackground(Color.lightGray);
        // Add action
        this.addActionListener(this.action);
    }
}
