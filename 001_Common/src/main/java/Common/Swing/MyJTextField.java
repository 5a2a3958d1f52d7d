/*
 * Single-line text field with an undo snapshot: populate sets the shown text and the snapshot
 * together, setPreviousText records whatever was typed, and rollBack puts the snapshot back. The
 * key action given at construction is kept in a field and registered as a key listener.
 */
package Common.Swing;

import Common.IConstant;

import java.awt.Color;

import javax.swing.JTextField;

public class MyJTextField extends JTextField
{
    private static final long serialVersionUID = -3961503991010718567L;
    private String            previousText     = "";
    /**
     * Package-visible reference to the same listener that the constructor registers on the field.
     */
    AKeyAction                action;

    public MyJTextField(final AKeyAction _action)
    {
        // Parent class fields
        super();
        // Action field
        this.action = _action;
        // Add the action to the textField
        this.addKeyListener(this.action);
    }

    public void populate(String _text)
    {
        this.previousText = _text;
        this.setText(_text);
    }

    @Override
    public void setEnabled(boolean _flag)
    {
        super.setEnabled(_flag);
        if (_flag)
        {
            setBackground(Color.white);
        }
        else
        {
            setBackground(IConstant.defaultGray);
            this.revalidate();
        }
    }

    public void clear()
    {
        this.setText("");
    }

    public void rollBack()
    {
        this.setText(this.previousText);
    }

    public void setPreviousText()
    {
        // Update the fields
        this.previousText = this.getText();
    }

    public String getPreviousText()
    {
        return this.previousText;
    }
}
