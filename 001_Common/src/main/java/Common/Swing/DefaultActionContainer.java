package Common.Swing;

/**
 * Base class of the classes that create the actions of a window and register
 * them in it.
 */
public class DefaultActionContainer {

	public DefaultActionContainer() {
	}
}
