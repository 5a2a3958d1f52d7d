/*
 * Holds a Swing tree model whose nodes are MyTreeNode objects, each with an integer id and a
 * parent id. A flat list can be turned into a tree: its first entry becomes the root, and each
 * other entry is placed under the node whose id equals its parent id, recursively. Nodes can later
 * be found depth first by id or by display text, added under a parent, or removed by text. Each of
 * these changes calls reload so that views redraw from the root.
 */
package Common.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class BasicTreeModel 
  extends DefaultTreeModel {
  
  private static final long  serialVersionUID = -2868873525906245595L;
  
  public static Logger logger = 
    Logger.getLogger(BasicTreeModel.class.toString());

  /**
   * Starts with a placeholder root that has no user object, so its text is null and its id keeps
   * the field default of zero.
   */
  public BasicTreeModel() {
    super(new MyTreeNode(null));
  }

  public BasicTreeModel(MyTreeNode _root) {
    super(_root);
  }
  
  public BasicTreeModel( List<MyTreeNode> _list) {
    this();
    if (_list != null 
        && ! _list.isEmpty()) {
      // Replaces the placeholder root with the list's first node before any child is inserted, so
      // buildTree attaches the children under that same node.
      root = _list.get( 0);
    }
    buildTree( _list);
  }
  
  /**
   * Removes each top-level child with its subtree, one removal event at a time, then reloads; the
   * root itself stays.
   */
  public void clear() {
    MyTreeNode root = getTreeRoot();
    // always remove the first child, the remaining ones shift down
    while (root.getChildCount() > 0) {
      MyTreeNode child = (MyTreeNode) getChild( root, 0);
      removeNodeFromParent( child);
    }
    reload();
  } 
  
  /**
   * vraci jestli je tree prazdny
   * @return 
   */
  public boolean isEmpty() {
    // Reports false when there is no root at all, and true only when a root exists without
    // children, so a tree holding just the root counts as empty.
    boolean isEmpty = false;
    if (getRoot() != null) {
      Enumeration<?> children = ( (TreeNode) getRoot()).children();
      if ( ! children.hasMoreElements()) {
        isEmpty = true;
      }
    }
    return isEmpty;
  }
  
  /**
   * Checks the root first, because the recursive helper only looks at descendants; returns null
   * when no node has the id.
   */
  public MyTreeNode getTreeNode(int _id) {
    MyTreeNode treeNode = null;
    if ( getTreeRoot().getId() == _id) {
      treeNode = getTreeRoot();
    }
    else {
      treeNode = getTreeNode(getTreeRoot(), _id);
    }
    return treeNode;
  }

  public void addNodeTo(MyTreeNode _parentNode, MyTreeNode _node) {
    int parentNodeId = _parentNode.getId();
    // Keeps the node's parent id in step with the node it now hangs under.
    _node.setParentId( parentNodeId);
    // Appends the node as the last child; insertNodeInto fires the insertion event, and reload
    // then refreshes the whole tree from the root.
    insertNodeInto(_node, _parentNode, _parentNode.getChildCount()); 
    reload();
  }
  
  /**
   * remove a node
   * @param _nodeName
   * @return
   */
  public boolean removeNode(String _nodeName) {
    MyTreeNode node = getTreeNode( _nodeName);
    // The root has no parent, so it can't be removed this way and yields false, as does a name
    // that isn't found.
    if (node != null && node.getParent() != null) {
      removeNodeFromParent(node);
      reload();
      return true;
    }
    return false;
  }
  
  /**
   * Searches depth first in pre-order: each child is compared, then its whole subtree is searched
   * before the next sibling, so if ids repeat the first match in that order wins.
   */
  private MyTreeNode getTreeNode(MyTreeNode _node, int _searchedId) {
    MyTreeNode treeNode = null;
    Enumeration<?> children = _node.children();
    while (children.hasMoreElements()) {
      MyTreeNode child = (MyTreeNode) children.nextElement();
      if (child.getId() == _searchedId) {
        treeNode = child;
        break;
      }
      else {
        treeNode = getTreeNode(child, _searchedId);
        if (treeNode != null) {
          break;
        }
      }
    }
    return treeNode;
  }

  /**
   *  Adds the given nodes that are not yet in the tree under _node.
   * @param _node
   * @param _nodes 
   */
  public void updateNode( 
      MyTreeNode _node,
      Collection<?> _nodes) {
    
    Iterator<?> itNodes = _nodes.iterator();
    while (itNodes.hasNext()) {
      // Every element must be an ABasicNode; its toString text is the key used to decide whether
      // it is already present.
      ABasicNode node = (ABasicNode) itNodes.next();
      logger.info(
        "node.toString(): "
        + node.toString());
      // The search covers the whole tree, not only the subtree of _node, so an item whose text
      // already appears anywhere is skipped.
      MyTreeNode treeNode = getTreeNode( node.toString());
      if (treeNode == null) { // not in the tree
        // The new node gets the next generated id, and addNodeTo sets its parent id to the id of
        // _node.
        MyTreeNode treeNode2 = new MyTreeNode( node.getIcon(), node);
        addNodeTo( _node, treeNode2);
      }
    }
  }
  
  public MyTreeNode getTreeNode(String _name) {
    MyTreeNode treeNode = null;
    // An empty name never matches and returns null without searching.
    if ( ! "".equals( _name)) {
      String rootName = getTreeRoot().toString();
      if ( _name.equals( rootName)) {
        treeNode = getTreeRoot();
      }
      else {
        treeNode = getTreeNode( getTreeRoot(), _name);
      }
    }
    return treeNode;
  }
  
  /**
   * Uses the same depth-first order as the id search, comparing each node's toString text; returns
   * null when nothing matches.
   */
  private MyTreeNode getTreeNode(MyTreeNode _node, String _searchedName) {
    MyTreeNode treeNode = null;
    Enumeration<?> children = _node.children();
    while (children.hasMoreElements()) {
      MyTreeNode child = (MyTreeNode) children.nextElement();
      String childName = child.toString();
      if ( _searchedName.equals( childName)) {
        return child;
      }
      else {
        treeNode = this.getTreeNode(child, _searchedName);
        if (treeNode != null) {
          return treeNode;
        }
      }
    }
    return null;
  }
  
  private void buildTree(List<MyTreeNode> _nodes) {
      // Works on a copy of the caller's list; a null list counts as empty, which leaves only the
      // root.
      List<MyTreeNode> listCopy = _nodes == null ? new ArrayList<MyTreeNode>() : new ArrayList<MyTreeNode>(_nodes);
      if ( ! listCopy.isEmpty()) {
        MyTreeNode root = listCopy.get( 0);
        // The first entry is taken as the root, which the constructor has already installed, and
        // the rest are attached by matching parent ids.
        addChildren(root, listCopy);
      }
      reload();
  }
  
  private void addChildren(
    MyTreeNode _parentNode, 
    List<MyTreeNode> _nodes) {
    
    // For a list [A id 1, B id 2 parent 1, C id 3 parent 1, D id 4 parent 2], A gets B at index 0
    // and C at index 1, then B gets D; an entry whose parent id matches no placed node is never
    // inserted.
    List<MyTreeNode> children = getChildren(_parentNode, _nodes);
    for (int i = 0; i < children.size(); i++) {
      MyTreeNode childNode = children.get(i);
      insertNodeInto(childNode, _parentNode, i); 
      addChildren(childNode, _nodes);
    }
  }
  
  /**
   * returns the nodes of the list whose parent is the given node
   * @return
   */
  private List<MyTreeNode> getChildren(MyTreeNode _parentNode, List<MyTreeNode> _list) {
    List<MyTreeNode> l = new LinkedList<MyTreeNode>(); 
    if (_list != null) {
      // Children keep the order they have in the list, which becomes their index under the parent.
      long parentId = _parentNode.getId();
      Iterator<?> iter = _list.iterator();
      while (iter.hasNext()) {
        MyTreeNode node = (MyTreeNode) iter.next();
        if (node.getParentId() == parentId) {
          l.add(  node);
        }
      }         
      return l;
    }
    return l;
  }
  
  /**
   * returns the tree's root
   * @return
   */
  public MyTreeNode getTreeRoot() {
    return (MyTreeNode) getRoot();
  }
}
