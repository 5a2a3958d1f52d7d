package Common.Swing;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * Action class help to arrange better the application code. Each action can have a logo,
 * a caption name and actions to be applied on user interaction.
 */
public abstract class AAction extends AbstractAction {

	/**
	 * Backing store for every action value. getValue and putValue below both use this map instead
	 * of AbstractAction's own table.
	 */
	HashMap<String, Object> properties = new HashMap<String, Object>();

	/**
	 * State attribute for the AAction.
	 */
	public static final String SELECTED = "selected";

	/**
	 * State attribute for the AAction.
	 */
	public static final String ENABLED = "enabled";

	public AAction() {
		super();
	}

	public AAction(String _caption) {
		this();
		// The caption serves as the default value, the name and the tooltip.
		properties.put(Action.DEFAULT, _caption);
		properties.put(Action.NAME, _caption);
		properties.put(Action.SHORT_DESCRIPTION, _caption);
	}

	public AAction(String _caption, Icon _img) {
		this(_caption);
		properties.put(Action.SMALL_ICON, _img);
	}

	public AAction(Icon _img) {
		this();
		properties.put(Action.SMALL_ICON, _img);
	}

	public void putValue(String key, Object value) {
		// Fires with the previous value, which is null for a new key, so components bound to this
		// action update. No event goes out when the old and new values are equal and non-null.
		Object oldValue = properties.put(key, value);
		firePropertyChange(key, oldValue, value);
	}

	public String getName() {
		return (String) getValue(Action.NAME);
	}

	public Icon getIcon() {
		return (Icon) getValue(Action.SMALL_ICON);
	}

	public void setIcon(Icon _icon) {
		putValue(Action.SMALL_ICON, _icon);
	}

	public Object getValue(String key) {
		return properties.get(key);
	}

	public abstract void actionPerformed(ActionEvent e);

}
