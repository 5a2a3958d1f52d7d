package Common.Swing;

import Common.IConstant;

import java.awt.Color;

import javax.swing.JTextField;

public class MyJTextField extends JTextField
{
    private static final long serialVersionUID = -3961503991010718567L;
    private String            previousText     = "";
    AAction2                  action;

    public MyJTextField(final AAction2 _action)
    {
        // Parent class fields
        super();
        // Action field
        this.action = _action;
        // Add the action to the textField
        this.addKeyListener(this.action);
    }

    public void populate(String _schemaName)
    {
        this.previousText = _schemaName;
        this.setText(_schemaName);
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
