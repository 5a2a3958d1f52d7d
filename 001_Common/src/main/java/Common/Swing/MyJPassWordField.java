/*
 * Password field that keeps a snapshot of its text so edits can be undone. populate sets both the
 * shown text and the snapshot, setPreviousText copies the current password into the snapshot, and
 * rollBack restores it. clear empties only the visible text. The key listener given at
 * construction is attached, and disabling the field greys its background.
 */
package Common.Swing;

import Common.IConstant;

import java.awt.Color;

import javax.swing.JPasswordField;

public class MyJPassWordField extends JPasswordField
{
    private static final long serialVersionUID = 786321989921470723L;
    private String            previousText     = "";

    public MyJPassWordField(final AKeyAction _action)
    {
        // Parent class fields
        super();
        // Add the action to the textField
        this.addKeyListener(_action);
    }

    @Override
    public void setEnabled(boolean p_flag)
    {
        super.setEnabled(p_flag);
        if (p_flag)
        {
            setBackground(Color.white);
        }
        else
        {
            setBackground(IConstant.defaultGray);
            this.revalidate();
        }
    }

    public void populate(String p_passWord)
    {
        this.previousText = p_passWord;
        this.setText(p_passWord);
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
        this.previousText = new String(this.getPassword());
    }

    public String getPreviousText()
    {
        return this.previousText;
    }

}
