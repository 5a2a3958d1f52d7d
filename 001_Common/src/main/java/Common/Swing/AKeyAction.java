package Common.Swing;

import java.awt.event.KeyListener;

/**
 * An action that also listens to the keys typed in a text field.
 */
public abstract class AKeyAction extends AAction implements KeyListener {

	/**
	 * Fixed so serialized instances stay readable across compatible changes.
	 */
	private static final long serialVersionUID = -5297715634262466573L;
}
