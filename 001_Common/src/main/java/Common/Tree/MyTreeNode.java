package Common.Tree;

import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node with an int id and parentId, used to rebuild a hierarchy from a flat list. Name lookups in
 * BasicTreeModel use toString, which comes from the user object.
 */
public class MyTreeNode 
  extends DefaultMutableTreeNode {
  
  private static final long  serialVersionUID = -2211908023066095130L;
  
  private int  id;
  private int  parentId;
  protected Object  object;
  
  public static Logger logger = 
    Logger.getLogger(MyTreeNode.class.toString());

  protected String label;
  
  protected int nodeTypeId;
  
  private Icon icon;

  /**
   * Only changes the font in MyRendererEnabled; the node stays in the tree.
   */
  protected boolean isHidden = false;

  /**
   * Shared counter for generated ids, starting at 1. Explicit ids are not checked against it and
   * may equal generated ones.
   */
  private static int generalIndex = 1;
  
  /**
   * No user object is set, and id and parentId stay 0.
   */
  public MyTreeNode(Icon _icon) {
    icon = _icon;
  }
  
  /**
   * constructor
   */
  public MyTreeNode(
    Icon _icon, 
    Object _object, int _parentId) {

    super( _object);
    icon = _icon;
    
    object = _object;
    id = generalIndex++;
    parentId = _parentId;
  }


  /**
   * constructor with a generated id
   */
  public MyTreeNode(Icon _icon, Object _object) {

    // parentId stays 0 until setParentId, which addNodeTo calls.
    super( _object);
    icon = _icon;
    
    object = _object;
    
    id = generalIndex++;
  }
  

  /**
   * constructor for a node
   */
  public MyTreeNode(
    Icon _icon,
    Object _object,
    int _id,
    int _parentId) {
    
    super( _object);
    icon = _icon;

    object = _object;

    // Explicit ids do not advance generalIndex.
    id = _id;
    parentId = _parentId;
  }

  
  /**
   * returns the node's id
   * @return
   */
  public int getId() {
    return id;
  }
  
  /**
   * returns the id of the node's parent
   * @return
   */
  public int getParentId() {
    return parentId;
  }
  
  /* (non-Javadoc)
   * @see javax.swing.tree.DefaultMutableTreeNode#getParent()
   */
  @Override
  public MyTreeNode getParent() {
    return (MyTreeNode) super.getParent();
  }
  
  /**
   * @param _parentId The parent id to set.
   */
  public void setParentId(int _parentId) {
    this.parentId = _parentId;
  }
  
  /**
   * @return Returns the icon.
   */
  public Icon getIcon() {
    return icon;
  }
  
  public boolean isHidden() {
    return isHidden;
  }
  
  public void show() {
    isHidden = false;
  }
  
  public void hide() {
    isHidden = true;
    logger.finer( "hidden is true");
  }
  
  /* (non-Javadoc)
   * @see javax.swing.tree.DefaultMutableTreeNode#getUserObject()
   */
  @Override
  public Object getUserObject() {
    return super.getUserObject();
  }
  
  /* (non-Javadoc)
   * @see javax.swing.tree.DefaultMutableTreeNode#toString()
   */
  @Override
  public String toString() {
    return super.toString();
  }
  
  /**
   * report toString.
   */
  public void report() {
    System.out.println( "MyTreeNode report :");
    System.out.println( 
        "   Id :"       + id + 
        "   parentId :" + parentId);
    System.out.println( "");
  }

  /**
   * returns the node type id
   * @return int nodeTypeId
   */
  public int getNodeTypeId() {
    return nodeTypeId;
  }
}
