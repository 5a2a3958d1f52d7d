/*
 * Opens a read-only text window and sends System.out and System.err into it: each write is decoded
 * to a String and appended to the text area on the Swing event thread.
 */
package Common;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window showing what is written on System.out and System.err (debug mode).
 */
public class StdErrOutWindows extends JFrame {

	private static final long serialVersionUID = 3871264957209846651L;
	private JTextArea text = new JTextArea();

	public StdErrOutWindows() {
		super("System.out / System.err");
		text.setEditable(false);
		getContentPane().add(new JScrollPane(text));
		setSize(700, 400);
		PrintStream stream = new PrintStream(new OutputStream() {
			public void write(int _b) {
				write(new byte[] { (byte) _b }, 0, 1);
			}

			public void write(byte[] _b, int _off, int _len) {
				final String s = new String(_b, _off, _len);
				// Deferring the append to the event thread lets any thread print without touching
				// Swing directly.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						text.append(s);
					}
				});
			}
		}, true);
		// Both streams share one auto-flushing PrintStream, so their output interleaves in writing
		// order.
		System.setOut(stream);
		System.setErr(stream);
		setVisible(true);
	}
}
