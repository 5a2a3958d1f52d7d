/*
 * Two-level tab pane: the outer tabs sit on the left, and each one holds an inner JTabbedPane
 * whose tabs carry the actual components. Components are addressed by a pair of indices or names,
 * vertical (outer) first and horizontal (inner) second, and name lookups resolve through
 * indexOfTab or by tab title. getComponent scans every inner pane in order and returns the first
 * match as a list [vertical, horizontal], which removeComponent uses to delete the inner tab. The
 * lookups cast each outer component to JTabbedPane, so every outer tab needs one, as
 * addVerticalTab creates.
 */
package Common.Swing;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class TwoDimJTabbedPane extends JTabbedPane
{
    private static final long serialVersionUID      = -8470924784110255112L;
    public static final String DATA_SOURCE_REMOVED  = "dataSourceRemoved";
    // LOGGER
    public static Logger       logger               = Logger.getLogger(TwoDimJTabbedPane.class
                                                            .toString());

    public TwoDimJTabbedPane()
    {
        super();
        // Left placement makes the outer tabs run down the side, giving the vertical axis.
        this.setTabPlacement(SwingConstants.LEFT);
    }

    public Component addVerticalTab(String _tabName)
    {
        JTabbedPane verticalTabbedpane = new JTabbedPane();
        // Each outer tab starts with an empty inner tab pane, which addHorizontalTab fills.
        return super.add(_tabName, verticalTabbedpane);
    }

    public void addHorizontalTab(int _verticalIndex, String _horizontalTabName, Component _component)
    {

        // The index is checked against the current outer tab count. With 3 outer tabs, valid
        // indices are 0 to 2, and index 3 throws because 3 - 1 < 3.
        if (_verticalIndex < 0)
        {
            throw new RuntimeException("Error: index can t be <0");
        }
        else if (this.getTabCount() - 1 < _verticalIndex)
        {
            String message = "the vertical tab whose index is _verticalIndex dosn t exist ";
            message += "We can t add any horizontal tab. "
                       + "You have to create a corresponding vertical tab before";
            throw new RuntimeException(message);
        }
        JTabbedPane verticalTabbedpane = this.getVerticalTab(_verticalIndex);
        verticalTabbedpane.addTab(_horizontalTabName, _component);
    }

    public boolean addHorizontalTab(String _verticalName,
            String _horizontalTabName,
            Component _component)
    {

        // Returns false instead of throwing when no outer tab has that title. When several outer
        // tabs share the title, the inner tab goes to the first of them, since indexOfTab returns
        // the first match.
        JTabbedPane verticalTabbedpane = this.getVerticalTab(_verticalName);
        if (verticalTabbedpane == null)
        {
            return false;
        }
        else
        {
            verticalTabbedpane.addTab(_horizontalTabName, _component);
            return true;
        }
    }

    public void removeVerticalTab(int _tabIndex)
    {
        super.remove(_tabIndex);
    }

    public void removeVerticalTab(String _verticalTabName)
    {
        int verticalIndex = this.indexOfTab(_verticalTabName);
        super.remove(verticalIndex);
    }

    public void removeHorizontalTab(int _verticalTabIndex, int _horizontalTabIndex)
    {
        JTabbedPane verticalTabbedPane = this.getVerticalTab(_verticalTabIndex);
        verticalTabbedPane.remove(_horizontalTabIndex);
    }

    public void removeHorizontalTab(String _verticalTabName, String _horizontalTabName)
    {
        JTabbedPane verticalTabbedPane = this.getVerticalTab(_verticalTabName);
        int horizontalTabIndex = verticalTabbedPane.indexOfTab(_horizontalTabName);
        verticalTabbedPane.remove(horizontalTabIndex);
    }

    public void removeComponent(Component _component)
    {
        // An empty list means the component is not in any inner pane, so nothing is removed.
        // Otherwise element 0 is the outer index and element 1 the inner one.
        List l = this.getComponent(_component);
        if (l.isEmpty())
        {
            return;
        }
        Integer v = (Integer) l.get(0);
        Integer h = (Integer) l.get(1);
        this.removeHorizontalTab(v.intValue(), h.intValue());
    }

    public void removeComponent(String _componentName)
    {
        // Matches by inner tab title, not by the component's own name, and removes only the first
        // tab with that title.
        List l = this.getComponent(_componentName);
        if (l.isEmpty())
        {
            return;
        }
        Integer v = (Integer) l.get(0);
        Integer h = (Integer) l.get(1);
        this.removeHorizontalTab(v.intValue(), h.intValue());
    }

    public List getComponent(Component _component)
    {
        List l = new LinkedList();
        for (int i = 0; i < this.getTabCount(); i++)
        {
            JTabbedPane verticalTabbedPane = (JTabbedPane) this.getComponentAt(i);
            for (int j = 0; j < verticalTabbedPane.getTabCount(); j++)
            {
                Component comp = verticalTabbedPane.getComponentAt(j);
                // The search runs outer tab by outer tab, then inner tab by inner tab, and stops
                // at the first match. For example, a match in outer tab 1, inner tab 2 yields [1,
                // 2].
                if (comp.equals(_component))
                {
                    l.add(Integer.valueOf(i));
                    l.add(Integer.valueOf(j));
                    return l;
                }
            }
        }
        return l;
    }

    public List getComponent(String _componentName)
    {
        List l = new LinkedList();
        for (int i = 0; i < this.getTabCount(); i++)
        {
            JTabbedPane verticalTabbedPane = (JTabbedPane) this.getComponentAt(i);
            for (int j = 0; j < verticalTabbedPane.getTabCount(); j++)
            {
                String compName = verticalTabbedPane.getTitleAt(j);
                if (_componentName.equals(compName))
                {
                    l.add(Integer.valueOf(i));
                    l.add(Integer.valueOf(j));
                    return l;
                }
            }
        }
        return l;
    }

    public JTabbedPane getVerticalTab(int _verticalTabIndex)
    {
        // Direct cast of the outer component; the index must lie between 0 and getTabCount() - 1.
        JTabbedPane verticalTabbedPane = (JTabbedPane) this.getComponentAt(_verticalTabIndex);
        return verticalTabbedPane;
    }

    public JTabbedPane getVerticalTab(String _verticalTabName)
    {
        int verticalTabIndex = this.indexOfTab(_verticalTabName);
        if (verticalTabIndex == -1)
        {
            // Returning null for an unknown title lets addHorizontalTab(String, ...) report
            // failure through its boolean result.
            return null;
        }
        JTabbedPane verticalTabbedPane = (JTabbedPane) this.getComponentAt(verticalTabIndex);
        return verticalTabbedPane;
    }

    public Component getHorizontalTab(int _verticalIndex, int _horizontalIndex)
    {
        Component horizontalTabbedPane = this.getVerticalTab(_verticalIndex).getComponentAt(_horizontalIndex);
        return horizontalTabbedPane;
    }

    public Component getHorizontalTab(String _verticalName, String _horizontalName)
    {
        int verticalIndex = this.getVerticalIndex(_verticalName);
        int horizontalIndex = this.getHorizontalIndex(verticalIndex, _horizontalName);
        return this.getHorizontalTab(verticalIndex, horizontalIndex);
    }

    public int getMaxVerticalIndex()
    {
        // Returns the number of outer tabs, which is one past the highest valid index. The
        // horizontal counterparts likewise return the inner tab count.
        return this.getTabCount();
    }

    public int getMaxHorizontalIndex(int _verticalIndex)
    {
        JTabbedPane verticalTabbedpane = (JTabbedPane) this.getComponentAt(_verticalIndex);
        return verticalTabbedpane.getTabCount();
    }

    public int getMaxHorizontalIndex(String _verticalName)
    {
        int verticalIndex = this.indexOfTab(_verticalName);
        return this.getMaxHorizontalIndex(verticalIndex);
    }

    public int getVerticalIndex(String _tabName)
    {
        return this.indexOfTab(_tabName);
    }

    public int getHorizontalIndex(int _verticalIndex, String _horizontalName)
    {
        JTabbedPane verticalTabbedPane = this.getVerticalTab(_verticalIndex);
        return verticalTabbedPane.indexOfTab(_horizontalName);
    }

    public int getHorizontalIndex(String _verticalName, String _horizontalName)
    {
        JTabbedPane verticalTabbedPane = this.getVerticalTab(_verticalName);
        return verticalTabbedPane.indexOfTab(_horizontalName);
    }

    public List getHorizontalIndex(String _horizontalName)
    {
        List l = new LinkedList();
        for (int v = 0; v < this.getTabCount(); v++)
        {
            JTabbedPane verticalTabbedPane = this.getVerticalTab(v);
            for (int h = 0; h < verticalTabbedPane.getTabCount(); h++)
            {
                String tabName = verticalTabbedPane.getTitleAt(h);
                if (_horizontalName.equals(tabName))
                {
                    // Unlike getComponent, this list holds the inner (horizontal) index first and
                    // the outer index second. It is empty when no inner tab has the title.
                    l.add(Integer.valueOf(h));
                    l.add(Integer.valueOf(v));
                    return l;
                }
            }
        }
        return l;
    }
}
