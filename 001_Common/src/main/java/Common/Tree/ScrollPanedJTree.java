/*
 * Wraps a JTree in a scroll pane and exposes the tree's model, selection and location lookups,
 * mostly by forwarding to the inner tree and casting path ends to MyTreeNode. Enabling and
 * disabling swap between the two renderers and between white and gray backgrounds. A
 * BasicTreeModel must be installed through setModel before getModel or removeNode is used, because
 * the tree starts with Swing's own model.
 */
package Common.Tree;

import Common.IConstant;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ScrollPanedJTree 
  extends JScrollPane {
  
  private static final long  serialVersionUID = -4790165740898826922L;
  
  /**
   * Built from an empty vector, so the tree starts with a plain Swing model and nothing to show.
   */
  private JTree jTree = new JTree( new Vector());
  
  public static Logger logger = 
    Logger.getLogger(ScrollPanedJTree.class.toString());   
  
  public ScrollPanedJTree() {

    jTree.setCellRenderer( new MyRendererEnabled());

    // Client property read by the Metal look and feel to draw angled connecting lines.
    jTree.putClientProperty( "JTree.lineStyle", "Angled");

    jTree.setShowsRootHandles( true);
    // A non-opaque tree lets the viewport's background show behind the rows, which is why
    // setEnabled colors the viewport as well.
    jTree.setOpaque( false);
    getViewport().add(jTree, null);
    getViewport().setBackground( Color.white);
    this.setBackground( Color.white);  
  }

  /* (non-Javadoc)
   * @see javax.swing.JComponent#setEnabled(boolean)
   */
  @Override
  public void setEnabled(boolean _flag) {
    super.setEnabled(_flag); 
    // The inner tree is disabled too, because disabling the scroll pane alone would leave it
    // clickable.
    jTree.setEnabled( _flag);
    if (_flag) {
      // A new renderer is made on each switch: the enabled one draws node icons and hidden fonts,
      // and the disabled one draws a fixed icon on gray.
      jTree.setCellRenderer( new MyRendererEnabled());
      jTree.setBackground(IConstant.white);
      getViewport().setBackground(IConstant.white);
    }
    else {
      jTree.setCellRenderer( new MyRendererDisabled());
      jTree.setBackground(IConstant.defaultGray);
      getViewport().setBackground(IConstant.defaultGray);
    }
  }

  /**
   * returns the userobject referenced by the actual location.
   * @param _x 
   * @param _y 
   * @return
   */
  public Object getObject(int _x, int _y) {
    Object o = null;
    // _x and _y are in the inner tree's coordinates, as delivered to listeners added through
    // addMouseListener; the result is null where no row lies.
    MyTreeNode treeNode = getTreeNode( _x, _y);
    if (treeNode != null) {
      o = treeNode.getUserObject();
    }
    return o;
  }

  public MyTreeNode getTreeNode(int _x, int _y) {
    MyTreeNode  treeNode  = null;
    TreePath selPath = jTree.getPathForLocation(_x, _y);
    if (selPath != null) {
      // The last path component is the node under the point, and the cast needs every node to be a
      // MyTreeNode.
      Object  o = selPath.getPathComponent( selPath.getPathCount() - 1);
      treeNode = (MyTreeNode) o;
    }
    return treeNode;
  }

  /**
   * tree node at the end of the given path
   * @return MyTreeNode
   */
  public MyTreeNode getSelectedTreeNode(TreePath _treePath) {
    // _treePath must not be null, unlike the overload without arguments, which returns null when
    // nothing is selected.
    Object  o = _treePath.getPathComponent( _treePath.getPathCount() - 1);
    MyTreeNode  treeNode = (MyTreeNode) o;
    return treeNode;
  }

  /**
   * actually selected tree node
   * @return MyTreeNode
   */
  public MyTreeNode getSelectedTreeNode() {
    MyTreeNode  treeNode  = null;
    TreePath treepath = this.getSelectionPath();
    if (treepath != null) {
      Object  o = treepath.getPathComponent( treepath.getPathCount() - 1);
      treeNode = (MyTreeNode) o;
    }
    return treeNode;
  }
  
  public BasicTreeModel getModel() {
    // Throws ClassCastException until a BasicTreeModel has been set, because the tree starts with
    // its default model.
    return (BasicTreeModel) jTree.getModel();
  }
  
  @Override
  public void addMouseListener(MouseListener _listener) {
    // Forwarded so that events come from the tree itself, with the coordinates that getObject and
    // getTreeNode expect.
    jTree.addMouseListener( _listener);
  }
  
  public TreePath getSelectionPath() {
    // Returns the first selected path, or null when nothing is selected.
    return jTree.getSelectionPath();
  }

  public int getRowForLocation(int _x, int _y) {
    return jTree.getRowForLocation( _x, _y);
  }

  public TreePath getPathForLocation(int _x, int _y) {
    return jTree.getPathForLocation( _x, _y);  
  }
  
  public TreePath getPathForRow(int _row) {
    return jTree.getPathForRow( _row);
  }
  
  public int[] getSelectionRows() {
    return jTree.getSelectionRows();
  }
  
  public void setModel(BasicTreeModel  _model) {
    jTree.setModel( _model);
  }
  
  public JTree getJTree() {
    return jTree;
  }
  
  /**
   * remove a node
   * @param _nodeName
   * @return
   */
  public boolean removeNode(String _nodeName) {
    // Goes through the model, so the root can't be removed and a name that isn't found gives
    // false.
    return this.getModel().removeNode( _nodeName);
  }
}
