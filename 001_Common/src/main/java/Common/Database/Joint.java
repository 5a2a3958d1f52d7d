/*
 * Describes one join between two tables as a pair of ends, each made of a table, a column and an
 * integer index. The four-argument constructor leaves both indexes at 0 until setIndex1 and
 * setIndex2 or the six-argument constructor set them. report and printSetOfJoints print these ends
 * only when Consts.debug is on.
 */
package Common.Database;

import Common.Consts;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

public class Joint {

    private Rtable table1;
    private Column column1;
    private int column1Index;

    private Rtable table2;
    private Column column2;
    private int column2Index;

    public static Logger logger = Logger.getLogger(Joint.class.toString());

    public Joint()
    {

    }

    public Joint(Rtable _table1, Column _col1, Rtable _table2, Column _col2)
    {
        table1 = _table1;
        column1 = _col1;
        table2 = _table2;
        column2 = _col2;
    }

    public Joint(Rtable _table1, Column _col1, int _idx1, Rtable _table2, Column _col2, int _idx2)
    {
        this(_table1, _col1, _table2, _col2);
        column1Index = _idx1;
        column2Index = _idx2;
    }

    public Rtable getTable1()
    {
        return table1;
    }

    public void setTable1(Rtable _table)
    {
        table1 = _table;
    }

    public Rtable getTable2()
    {
        return table2;
    }

    public void setTable2(Rtable _table)
    {
        table2 = _table;
    }

    public Column getColumn1()
    {
        return column1;
    }

    public void setColumn1(Column _col)
    {
        column1 = _col;
    }

    public Column getColumn2()
    {
        return column2;
    }

    public void setColumn2(Column _col)
    {
        column2 = _col;
    }

    /**
     * The name getters call through to the stored table or column, so those ends must be set
     * before they are used.
     */
    public String getTable1Name()
    {
        return table1.getName();
    }

    public String getTable2Name()
    {
        return table2.getName();
    }

    public String getColumn1Name()
    {
        return column1.getName();
    }

    public String getColumn2Name()
    {
        return column2.getName();
    }

    public void report()
    {
        // Output goes to standard output, not to the class logger that printSetOfJoints uses for
        // the set size.
        if (Consts.debug)
        {
            System.out.println(" \n");
            System.out.println("JOINTS: tab1=" + getTable1Name() + "  col1=" + getColumn1Name() + "  idx1=" + column1Index + "  tab2=" + getTable2Name() + "  col2=" + getColumn2Name() + "  idx2=" + column2Index);
            System.out.println(" \n");
        }
    }

    /**
     * Logs the set size, then reports each element; every element must be a Joint or the cast
     * throws ClassCastException.
     */
    public static void printSetOfJoints(Set<?> _set)
    {

        logger.info("Joints Set size: " + _set.size());

        Iterator<?> it = _set.iterator();
        while (it.hasNext())
        {
            Joint aJoint = (Joint) it.next();
            aJoint.report();
        }
    }

    public int getIndex1()
    {
        return column1Index;
    }

    public int getIndex2()
    {
        return column2Index;
    }

    public void setIndex1(int i)
    {
        column1Index = i;
    }

    public void setIndex2(int i)
    {
        column2Index = i;
    }

}
