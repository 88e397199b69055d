/*
 * Stores an item number and a position, and paint draws a fixed-size outline; Logika also uses
 * ITEMMENU_X_SIZE as the clickable width of its popups.
 */
package logika;

import java.awt.Graphics;

public class ItemMenu
{
    // data

    int item, x, y;

    // constants

    static final int ITEMMENU_X_SIZE = 100;
    static final int ITEMMENU_Y_SIZE = 30;

    // constructor

    ItemMenu(int ptype, int px, int py)
    {
        item = ptype;
        x = px;
        y = py;
    }


    // paint menu

    void paint(Graphics pgr)
    {
        pgr.drawRect(x, y, ITEMMENU_X_SIZE, ITEMMENU_Y_SIZE);
    }

}
