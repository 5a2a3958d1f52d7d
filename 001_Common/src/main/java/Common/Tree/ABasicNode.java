package Common.Tree;

import javax.swing.Icon;

/**
 * An object shown as a node of a tree: toString() is its name.
 */
public abstract class ABasicNode {

	public abstract Icon getIcon();
}
