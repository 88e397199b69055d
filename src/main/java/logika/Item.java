/*
 * Models a placed circuit element. Its type picks both the symbol that paint draws and the logic
 * applied to its pins in simulation. x and y are the top-left corner of a 40×40 box, or a 6×6
 * square for a junction point. For input and output items, set binds the item to an entry of the
 * external signal vectors, and setProperties changes that binding from clicks on the properties
 * panel.
 */
package logika;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public class Item
{
     // data

    int type, x, y;
    /**
     * The pin fields hold simulated 0/1 levels, or the IO_START and IO_FULL markers written by the
     * constructor and setModeEdit.
     */
    public int ia, ib, ic;
    public int oa, ob;
    /**
     * SET_0 means a fixed or unbound item; any other value is an index into the inputs or outputs
     * vector.
     */
    public int set;

    // constructor

    Item(int ptype, int px, int py)
    {
        type = ptype;
        x = px;
        y = py;

        // IO_START is neither 0 nor 1, so every gate test for 1 fails on these pins until a
        // simulation pass writes a level.
        ob = Logika.IO_START;
        oa = Logika.IO_START;

        ic = Logika.IO_START;
        ib = Logika.IO_START;
        ia = Logika.IO_START;

        set = Logika.SET_0;
    }


    // paint

    void paint(Graphics pgr, Vector pinputs, Vector poutputs, boolean selected)
    {
        IOItem titem;

        if (selected) pgr.setColor(Color.blue);

        if (type == Logika.ITEM_POINT)
        {
             pgr.drawRect(x, y, 6, 6);
             pgr.fillRect(x, y, 6, 6);
        }

        if (type < Logika.ITEM_POINT)
            pgr.drawRect(x, y, 40, 40);

        if (type == Logika.ITEM_INPUT)
        {
            // |>

            pgr.drawLine(x + 40, y + 20 - 3, x + 3 + 40, y + 20);
            pgr.drawLine(x + 40, y + 20 + 3, x + 3 + 40, y + 20);
            pgr.drawString("IN", x + 5, y + 15);

            // The value label shows oa, which becomes 0 or 1 only after a simulation pass; with
            // the initial IO_START, neither label is drawn.
            if (set == Logika.SET_0)
            {
                if (oa == 0) pgr.drawString("(0)", x + 5, y + 30);
                if (oa == 1) pgr.drawString("(1)", x + 5, y + 30);
            }

            if (set > Logika.SET_0)
            {
                // Vector.get throws if set is not a valid index into pinputs.
                titem = (IOItem) pinputs.get(set);
                pgr.drawString("(" + titem.name + ")", x + 5, y + 30);
            }
        }

        if (type == Logika.ITEM_OUTPUT)
        {
            // <|

            pgr.drawLine(x - 3, y + 20 - 3, x, y + 20);
            pgr.drawLine(x - 3, y + 20 + 3, x, y + 20);
            pgr.drawString("OUT", x + 5, y + 15);

            if (set > Logika.SET_0)
            {
                titem = (IOItem) poutputs.get(set);
                pgr.drawString("(" + titem.name + ")", x + 5, y + 30);
            }
        }

        if (type == Logika.ITEM_NOT)
        {
            // <|>

            pgr.drawLine(x + 40, y + 20 - 3, x + 3 + 40, y + 20);
            pgr.drawLine(x + 40, y + 20 + 3, x + 3 + 40, y + 20);

            pgr.drawLine(x - 3, y + 20 - 3, x, y + 20);
            pgr.drawLine(x - 3, y + 20 + 3, x, y + 20);
            pgr.drawString("NOT", x + 5, y + 15);
        }

        if (type == Logika.ITEM_AND)
        {
            // [>

            pgr.drawLine(x + 40, y + 20 - 3, x + 3 + 40, y + 20);
            pgr.drawLine(x + 40, y + 20 + 3, x + 3 + 40, y + 20);

            // Two-input symbols put their input arrows at y+13 and y+26, the points that
            // Connect.paint targets for pins 1 and 2.
            pgr.drawLine(x - 3, y + 13 - 3, x, y + 13);
            pgr.drawLine(x - 3, y + 13 + 3, x, y + 13);
            pgr.drawLine(x - 3, y + 26 - 3, x, y + 26);
            pgr.drawLine(x - 3, y + 26 + 3, x, y + 26);

            pgr.drawString("AND", x + 5, y + 15);
        }

        if (type == Logika.ITEM_OR)
        {
            // )>

            pgr.drawLine(x + 40, y + 20 - 3, x + 3 + 40, y + 20);
            pgr.drawLine(x + 40, y + 20 + 3, x + 3 + 40, y + 20);

            pgr.drawLine(x - 3, y + 13 - 3, x, y + 13);
            pgr.drawLine(x - 3, y + 13 + 3, x, y + 13);
            pgr.drawLine(x - 3, y + 26 - 3, x, y + 26);
            pgr.drawLine(x - 3, y + 26 + 3, x, y + 26);

            pgr.drawString("OR", x + 5, y + 15);
        }

        if (type == Logika.ITEM_NAND)
        {
            // [>o

            pgr.drawLine(x - 3, y + 13 - 3, x, y + 13);
            pgr.drawLine(x - 3, y + 13 + 3, x, y + 13);
            pgr.drawLine(x - 3, y + 26 - 3, x, y + 26);
            pgr.drawLine(x - 3, y + 26 + 3, x, y + 26);

            pgr.drawString("NAND", x + 5, y + 15);

            // Inverted gates replace the output arrow with a 6-pixel circle and a short stub
            // ending at x+49.
            pgr.drawOval(x + 40, y + 20 - 3, 6, 6);
            pgr.drawLine(x + 40 + 6, y + 20, x + 3 + 6 + 40, y + 20);
        }

        if (type == Logika.ITEM_NOR)
        {
            // )>o

            pgr.drawLine(x - 3, y + 13 - 3, x, y + 13);
            pgr.drawLine(x - 3, y + 13 + 3, x, y + 13);
            pgr.drawLine(x - 3, y + 26 - 3, x, y + 26);
            pgr.drawLine(x - 3, y + 26 + 3, x, y + 26);

            pgr.drawString("NOR", x + 5, y + 15);

            pgr.drawOval(x + 40, y + 20 - 3, 6, 6);
            pgr.drawLine(x + 40 + 6, y + 20, x + 3 + 6 + 40, y + 20);
        }

        if (type == Logika.ITEM_SR)
        {
            // rs

            pgr.drawLine(x + 40, y + 20 - 3, x + 3 + 40, y + 20);
            pgr.drawLine(x + 40, y + 20 + 3, x + 3 + 40, y + 20);

            pgr.drawLine(x - 3, y + 13 - 3, x, y + 13);
            pgr.drawLine(x - 3, y + 13 + 3, x, y + 13);
            pgr.drawLine(x - 3, y + 26 - 3, x, y + 26);
            pgr.drawLine(x - 3, y + 26 + 3, x, y + 26);

            pgr.drawString("RS", x + 5, y + 15);
        }

        // reset cursor blue color
        if (selected) pgr.setColor(Color.black);
    }

    /**
     * Maps a click on the properties panel to a binding. For input items the choices are fixed 0,
     * fixed 1, the first signal, or signal k from a row of 40-pixel buttons starting at x 160.
     * sensors is the size of the matching signal vector, so the row holds exactly sensors buttons.
     */
    public void setProperties(int pmx, int pmy, int sensors)
    {
        int tselect;

        if (type == Logika.ITEM_INPUT)
        {
            if (pmx > 15 && pmx < 30 && pmy > 33 && pmy < 48)
            {
                set = Logika.SET_0;
                ia = 0;
            }

            if (pmx > 40 && pmx < 55 && pmy > 33 && pmy < 48)
            {
                set = Logika.SET_0;
                ia = 1;
            }

            // This button binds the item to index 0, the same as the first signal button, when
            // there is one.
            if (sensors > 0 && pmx > 65 && pmx < 125 && pmy > 33 && pmy < 48)
            {
                ia = 0;
                set = 0;
            }

            // Example: with 3 signals the row spans 161..279, and pmx 245 gives (245-160)/40 = 2,
            // binding signal 2. ia is reset because a bound input takes its level from the signal
            // in setModeSim.
            if (pmx > 160 && pmx < 160 + sensors * 40 && pmy > 33 && pmy < 53)
            {
                tselect = (pmx - 160) / 40;
                set = tselect;
                ia = 0;
            }
        }

        if (type == Logika.ITEM_OUTPUT)
        {
            // Outputs have a single button at 15..45 that unbinds them; ia is left alone because
            // outputs take their level from connections.
            if (pmx > 15 && pmx < 45 && pmy > 33 && pmy < 48)
                set = Logika.SET_0;

            if (sensors > 0 && pmx > 65 && pmx < 125 && pmy > 33 && pmy < 48)
                set = 0;

            if (pmx > 160 && pmx < 160 + sensors * 40 && pmy > 33 && pmy < 53)
            {
                tselect = (pmx - 160) / 40;
                set = tselect;
            }
        }
    }
}
