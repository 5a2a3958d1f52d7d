/*
 * Renders each row of an enabled tree with the icon stored in its MyTreeNode. Hidden nodes are
 * shown in italic and others in plain text, both at size 12.
 */
package Common.Tree;

import java.awt.Component;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MyRendererEnabled extends DefaultTreeCellRenderer {
  
  private static final long  serialVersionUID = 6894952775346013248L;
  
  ImageIcon  infoIcon  ;
  ImageIcon  agregatorIcon ;
  ImageIcon  folderIcon;
  
  public static Logger logger = 
    Logger.getLogger(MyRendererEnabled.class.toString());

  Font fontHidden = new Font("", Font.ITALIC, 12);
  Font normalFont = new Font("", Font.PLAIN, 12);

  /* (non-Javadoc)
   * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
   */
  @Override
  public Component getTreeCellRendererComponent(
    JTree    _tree,
    Object   _node, 
    boolean  _sel, 
    boolean  _expanded, 
    boolean  _leaf, 
    int      _row, 
    boolean  _hasFocus) {
    
    // Every node in the tree must be a MyTreeNode, or this cast throws.
    MyTreeNode treeNode =  (MyTreeNode) _node; 
    super.getTreeCellRendererComponent(
      _tree, 
      _node, 
      _sel, 
      _expanded, 
      _leaf, 
      _row, 
      _hasFocus);
    
    if (treeNode != null) {
      
      // Replaces the default leaf or folder icon that the superclass just set; a node without an
      // icon is drawn without one.
      setIcon( treeNode.getIcon());
            
      if (treeNode.isHidden()) {
        logger.finer( "isHidden");
        setFont( fontHidden);

      }
      else {
        // The same component draws every row, so the plain font must be set again after a hidden
        // row has left it italic.
        setFont( normalFont);
      }
    }
    return this;
  }
}
