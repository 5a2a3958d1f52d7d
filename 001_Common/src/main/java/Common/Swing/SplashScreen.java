/*
 * Borderless window that shows a caller-supplied panel centred on the screen. showSplash sizes the
 * window from the panel's current width and height, so the panel must already have a size. exit
 * only hides the window.
 */
package Common.Swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JWindow;

public class SplashScreen extends JWindow
{

    private static final long serialVersionUID = -2015022938674899259L;
    private JPanel            panel;

    public SplashScreen(final JPanel _panel)
    {
        super();
        this.panel = _panel;
    }

    public void showSplash()
    {
        JPanel content = (JPanel) this.getContentPane();
        content.setBackground(Color.WHITE);

        // Set the window's bounds, centering the window
        int width = this.panel.getWidth();
        int height = this.panel.getHeight();
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centring example: a 1920-pixel-wide screen and a 400-pixel-wide panel give x = (1920 -
        // 400) / 2 = 760.
        int x = (screenDim.width - width) / 2;
        int y = (screenDim.height - height) / 2;
        setBounds(x, y, width, height);

        // Build the splash screen
        content.add(this.panel);
        setVisible(true);
    }

    public void exit()
    {
        this.setVisible(false);
    }
}
