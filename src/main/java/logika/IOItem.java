/*
 * Holds a named external signal with an integer value, which input items read and output items
 * write during simulation; paint draws it as a labelled box.
 */
package logika;

import java.awt.Graphics;

public class IOItem
{
    // data

    public String name;
    public int value;

    // constructor

    public IOItem(String pname, int pset)
    {
        name = pname;
        value = pset;
    }

    // paint

    void paint(Graphics pgr, int px, int py)
    {
        pgr.drawRect(px, py, 30, 20);
        pgr.drawString(name, px + 5, py + 15);
    }
}
