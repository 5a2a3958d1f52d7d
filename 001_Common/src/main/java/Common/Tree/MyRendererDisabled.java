/*
 * Renders every row of a disabled tree with the same gray background, whether selected or not, and
 * with one fixed icon that is loaded from an image file when the renderer is created.
 */
package Common.Tree;

import Common.IConstant;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * override a tree cell renderer in order to have Icons from images
 */
public class MyRendererDisabled 
  extends DefaultTreeCellRenderer {
  
  private static final long  serialVersionUID = -7797869725408274345L;
  
  ImageIcon  nothingIcon = new ImageIcon("D:/Java/src/an/nothing.gif");
  ImageIcon  nothingAgregatorIcon ;

  @Override
  public Component getTreeCellRendererComponent(
    JTree    _tree, 
    Object   _node, 
    boolean  _sel, 
    boolean  _expanded, 
    boolean  _leaf, 
    int      _row,
    boolean  _hasFocus) {
    
    // Both colors are the same gray, so a selected row looks like any other.
    this.setBackgroundNonSelectionColor( IConstant.gray);
    this.setBackgroundSelectionColor( IConstant.gray);
    super.getTreeCellRendererComponent( 
      _tree, 
      _node, 
      _sel, 
      _expanded, 
      _leaf, 
      _row, 
      _hasFocus);

    // Set after the superclass call, which would otherwise leave its own leaf or folder icon in
    // place.
    this.setIcon( nothingIcon);
    
    return this;
  }
}
