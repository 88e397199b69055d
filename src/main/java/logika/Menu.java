/*
 * Manages the palette: it holds one template item per type 0..ITEM_SR at its slot position, with
 * activeItem as the chosen tool. paint draws slots 1 onward, a hand-drawn icon of lines with
 * arrowheads around a small filled square for slot 0, and a blue frame around the active slot.
 * setActiveItem maps a click's x to a slot.
 */
package logika;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public class Menu
{
    // data

    public Vector<Item> items;

    public int activeItem;

    // constructor

    Menu()
    {
        items = new Vector<>();

        for (int step = 0; step <= Logika.ITEM_SR; step++)
        {
            Item newItem = new Item(step, step * Logika.MENU_STEP + Logika.MENU_X,
                    Logika.MENU_Y);
            items.addElement(newItem);
        }

        // Slot 1, the input item, is the default tool.
        activeItem = 1;
    }

    // paint menu

    public void paint(Graphics pgr, Vector pItems, Vector pinputs, Vector poutputs)
    {
        Item titem;

        pgr.drawLine(20, 35, 31, 35);
        pgr.drawLine(35, 35, 47, 35);
        pgr.drawLine(51, 35, 63, 35);
        pgr.drawLine(60, 32, 63, 35);
        pgr.drawLine(60, 38, 63, 35);
        pgr.drawLine(17, 32, 20, 35);
        pgr.drawLine(17, 38, 20, 35);
        pgr.drawRect(38, 32, 6, 6);
        pgr.fillRect(38, 32, 6, 6);

        for (int step = 1; step < items.size(); step++)
        {
            titem = items.get(step);
            titem.paint(pgr, pinputs, poutputs, false);
        }

        pgr.setColor(Color.blue);
        pgr.drawRect(activeItem * Logika.MENU_STEP + Logika.MENU_X - 6,
                Logika.MENU_Y - 6, 52, 52);
        pgr.setColor(Color.black);

    }

    public void setActiveItem(int pmx)
    {
        // Adding 6 makes the 6-pixel margin left of each box count toward its slot; pmx 134, for
        // example, gives (134-20+6)/60 = 2, the output item. Clicks right of the last slot clamp
        // to ITEM_SR.
        int ti = (pmx - Logika.MENU_X + Logika.ITEM_SIZE2)/Logika.MENU_STEP;

        if (ti > Logika.ITEM_SR)
            ti = Logika.ITEM_SR;

        activeItem = ti;
    }
}
