/*
 * Represents one wire between two workspace items and paints it as a straight line between the
 * matching pin positions, in blue while selected; the simulation sets its active flag.
 */
package logika;

import java.awt.Color;
import java.awt.Graphics;

public class Connect
{
    // data

    public int a, b, c;
    public int active;

    // constructor

    Connect(int pa, int pb, int pc)
    {
        a = pa;
        b = pb;
        c = pc;
        active = 0;
    }

    // paint

    void paint(Graphics pgr, Logika pwindow, boolean selected)
    {
        if (selected) pgr.setColor(Color.blue);

        Item titem1 = pwindow.workspace.items.get(a);
        Item titem2 = pwindow.workspace.items.get(b);

        // Gate-like types leave from the output arrow tip at x+43, y+20, and points leave from
        // x+6, y+3. Two-input targets (above ITEM_NOT) are entered at y+13*c, so pin 1 lands at
        // y+13 and pin 2 at y+26, where Item.paint draws its input arrows. Single-input targets
        // are entered at y+20.
        if (titem2.type <= Logika.ITEM_SR && titem1.type <= Logika.ITEM_SR)
        {
            if (titem2.type > Logika.ITEM_NOT)
                pgr.drawLine(titem1.x + 40 + 3, titem1.y + 20, titem2.x, titem2.y + 13 * c);
            if (titem2.type <= Logika.ITEM_NOT)
                pgr.drawLine(titem1.x + 40 + 3, titem1.y + 20, titem2.x, titem2.y + 20);
        }
        else if (titem2.type <= Logika.ITEM_SR && titem1.type == Logika.ITEM_POINT)
        {
            if (titem2.type > Logika.ITEM_NOT)
                pgr.drawLine(titem1.x + 6, titem1.y + 3, titem2.x, titem2.y + 13 * c);
            if (titem2.type <= Logika.ITEM_NOT)
                pgr.drawLine(titem1.x + 6, titem1.y + 3, titem2.x, titem2.y + 20);
        }
        else if (titem2.type == Logika.ITEM_POINT && titem1.type <= Logika.ITEM_SR)
        {
            pgr.drawLine(titem1.x + 40 + 3, titem1.y + 20, titem2.x, titem2.y + 3);
        }
        else if (titem2.type == Logika.ITEM_POINT && titem1.type == Logika.ITEM_POINT)
        {
            pgr.drawLine(titem1.x + 6, titem1.y + 3, titem2.x, titem2.y + 3);
        }

        if (selected) pgr.setColor(Color.black);
    }
}
