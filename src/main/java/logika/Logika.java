/*
 * Coordinates a logic-circuit editor and simulator. It owns the palette menu, the workspace of
 * items and connections, the current mode and the external input and output signal vectors.
 * LogikaMouse routes each mouse event according to the mode and to which popup or properties panel
 * is open. paint redraws the frames, mode bar, palette or properties panel, and workspace. setMode
 * switches modes: entering simulation runs setModeSim once, which pushes signal values through the
 * circuit and writes results into the outputs vector, and entering edit runs setModeEdit to
 * restore the pin markers.
 */
package logika;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public class Logika
{
    // data

    public int mode;

    /**
     * Vectors of IOItem supplied by the caller; items refer to their entries by index through
     * Item.set.
     */
    public Vector inputs, outputs;

    public Menu menu = new Menu();
    public Workspace workspace = new Workspace();

    public int demoStep;

    // constants

    public static final int X_SIZE = 745;
    public static final int SPACE = 5;
    public static final int MENU_Y_SIZE = 75;
    public static final int WORKSPACE_Y_SIZE = 250;
    public static final int MODE_X_SIZE = 238;
    public static final int MODE_Y_SIZE = 20;
    public static final int OK_X_SIZE = 40;
    /**
     * Total height is 365: a 75-pixel palette frame, a 250-pixel workspace frame and a 20-pixel
     * mode bar, with 5 pixels around each, so the mode bar spans y 340..360.
     */
    public static final int Y_SIZE =
            SPACE+MENU_Y_SIZE+SPACE+WORKSPACE_Y_SIZE+SPACE+MODE_Y_SIZE+SPACE;

    public static final int MAX_ITEMS = 8;
    /**
     * Palette slot k has its top-left corner at x = k*60+20, y = 15.
     */
    public static final int MENU_STEP = 60;
    public static final int MENU_X = 20;
    public static final int MENU_Y = 15;

    /**
     * A pin value that is neither 0 nor 1. Gate tests look for 1, so such a pin reads as low, and
     * an SR item's reset test for 0 does not fire on it.
     */
    public static final int IO_START = 2;

    /**
     * setModeEdit puts IO_FULL on pins fed by a connection and IO_FULL-1, which equals IO_START,
     * on all other pins.
     */
    public static final int IO_FULL = 3;

    public static final int ITEM_SIZE = 40;
    public static final int ITEM_SIZE2 = 6;
    public static final int ARROW_SIZE = 3;

    /**
     * Palette slot 0. While it is active, presses on empty workspace add junction points, and the
     * placement click never places an item.
     */
    public static final int ITEM_CONNECT = 0;
    /**
     * Kept outside 0..8 so tests like type <= ITEM_SR separate gates from junction points.
     */
    public static final int ITEM_POINT = 101;
    public static final int ITEM_INPUT = 1;
    public static final int ITEM_OUTPUT = 2;
    public static final int ITEM_NOT = 3;
    public static final int ITEM_AND = 4;
    public static final int ITEM_OR = 5;
    public static final int ITEM_NAND = 6;
    public static final int ITEM_NOR = 7;
    public static final int ITEM_SR = 8;

    public static final int MODE_EDIT = 0;
    public static final int MODE_SIM = 1;
    public static final int MODE_DEMO = 2;

    /**
     * The Item.set value for an item bound to no signal; valid signal indexes start at 0.
     */
    public static final int SET_0 = -1;


    // constructor

    public Logika(Vector pinputs, Vector poutputs)
    {
        mode = MODE_EDIT;

        inputs = pinputs;
        outputs = poutputs;

        demoStep = 0;
    }

    // event menage
    // pmtype: 0 none, 1 down, 2 click, 3 up, 6 drag

    public void LogikaMouse(int pmtype, int mbt, int mx, int my)
    {
        int ti, tj;

        // Events right of the 745-pixel panel are ignored entirely.
        if (mx < X_SIZE)
        {
            // Normal editing runs only while no properties panel, item menu or connection menu is
            // open; those cases are handled further down.
            if (workspace.propertiesItem == -1 && workspace.itemmenuitem == -1 && workspace.connectmenuconnect == -1)
            {
                if (pmtype == 2 && mbt == 1 && my > Y_SIZE - MODE_Y_SIZE - SPACE)
                {
                    setMode(mx);
                }

                if ((mode == MODE_EDIT) && pmtype == 2 && mbt == 1)
                {
                    if (my < MENU_Y_SIZE + SPACE && mx < X_SIZE - 5)
                        menu.setActiveItem(mx);
                    // The placement band is y 86..294 (85 + 250 - 40), so a new 40-pixel item fits
                    // inside the workspace frame.
                    if (my > MENU_Y_SIZE + SPACE + SPACE && my < MENU_Y_SIZE + SPACE + SPACE + WORKSPACE_Y_SIZE - ITEM_SIZE &&
                        mx < 700 && menu.activeItem > ITEM_CONNECT)
                    {
                        workspace.addItem(mx, my, menu.activeItem);
                    }
                }

                // On a press, an item hit takes priority over a pin arrow, and an empty spot
                // becomes a junction point only while the connection tool is active.
                if ((mode == MODE_EDIT) && pmtype == 1 && mbt == 1 && my > 85 && my < 335)
                {
                    ti = workspace.itemPlaced(mx, my);
                    if (ti > -1)
                        workspace.selectedItem = ti;
                    else
                    {
                        tj = workspace.arrowPlaced(mx, my);
                        if (tj > -1)
                            workspace.startConnection(tj);
                        else
                        {
                            if (menu.activeItem == Logika.ITEM_CONNECT)
                                workspace.addPoint(mx, my);
                        }
                    }
                }

                if ((mode == MODE_EDIT) && pmtype == 3  && mbt == 1)
                {
                    if (workspace.selectedItem > -1)
                    {
                        Item titem = workspace.items.get(workspace.selectedItem);
                        workspace.selectedItem = -1;

                        // The drop position is clamped to x 10..700 and y 85..295, keeping the box
                        // inside the frame; releasing at (720, 60), for example, puts the item at
                        // (700, 85).
                        if (my > 85 && mx > 10 && my < 295 && mx < 700)
                        {
                            titem.x = mx;
                            titem.y = my;
                        }
                        else
                        {
                            if (my < 85)
                                my = 85;
                            else
                            if (my > 295)
                                my = 295;

                            if (mx < 10)
                                mx = 10;
                            else
                            if (mx > 700)
                                mx = 700;

                            titem.x = mx;
                            titem.y = my;
                        }
                    }

                    // A pending wire is handed the release point to finish it.
                    if (workspace.startConnect > -1)
                        workspace.finishConnection(mx, my);
                }

                if ((mode == MODE_EDIT) && pmtype == 2 && mbt == 3)
                {
                    if (my > 85 && my < 335)
                    {
                        ti = workspace.itemPlaced(mx, my);
                        if (ti == -1)
                        {
                            tj = workspace.nearestConnect(mx, my);
                            workspace.connectMenuSet(tj, mx, my);
                        }
                        else
                            workspace.itemMenuSet(ti, mx, my);
                    }

                    // Clearing pmtype stops the popup block below from treating this same click as
                    // a click on the menu just opened, which would close that menu at once.
                    pmtype = 0;
                }

                if (workspace.selectedItem > -1 && pmtype == 6)
                {
                    Item titem = workspace.items.get(workspace.selectedItem);

                    // Unlike a drop, a drag outside the bounds is not clamped; the item stays at
                    // its last in-bounds position until release.
                    if (my > 85 && mx > 10 && my < 295 && mx < 700)
                    {
                        titem.x = mx;
                        titem.y = my;
                    }
                }

                if (workspace.startConnect > -1 && pmtype == 6)
                {
                    // Tracks the loose end of the wire being drawn.
                    workspace.connectlinex = mx;
                    workspace.connectliney = my;
                }
            }

            // The properties panel covers the palette area. Any event right of x 695 closes it,
            // and any event left of it goes to setProperties with the size of the matching signal
            // vector. Because no event type is checked, the press and the release of one click
            // both apply it, and since setProperties only assigns, the result is the same.
            if ((mode == MODE_EDIT) && workspace.propertiesItem > -1)
            {
                if (my < 80 && mx > 695)
                    workspace.propertiesItem = -1;

                if (my < 80 && mx < 695)
                {
                    Item titem = workspace.items.get(workspace.propertiesItem);

                    titem.setProperties(mx, my, titem.type == ITEM_OUTPUT ? outputs.size() : inputs.size());
                }
            }

            // A click while a popup is open closes both popups, whether or not it hit an entry.
            if ((mode == MODE_EDIT) && pmtype == 2 &&
                    (workspace.itemmenuitem > -1 || workspace.connectmenuconnect > -1))
            {
                if (workspace.itemmenuitem > -1)
                {
                    // The item menu has two 20-pixel rows ending at itemmenuy: the lower row opens
                    // properties and the upper row deletes. With itemmenuy 200, a click at y 190
                    // opens properties and a click at y 170 deletes.
                    if (mx > workspace.itemmenux && mx < workspace.itemmenux + ItemMenu.ITEMMENU_X_SIZE &&
                        my > workspace.itemmenuy - 40 &&
                        my < workspace.itemmenuy)
                    {
                        if (my > workspace.itemmenuy - 20)
                            workspace.propertiesItem = workspace.itemmenuitem;
                        else
                            workspace.deleteItem(workspace.itemmenuitem);
                    }
                }

                if (workspace.connectmenuconnect > -1)
                {
                    // The connection menu has a single 20-pixel row, which deletes the connection.
                    if (mx > workspace.connectmenux && mx < workspace.connectmenux + ItemMenu.ITEMMENU_X_SIZE &&
                        my > workspace.connectmenuy - 20 && my < workspace.connectmenuy)
                    {
                        workspace.deleteConnect(workspace.connectmenuconnect);
                    }
                }

                workspace.itemmenuitem = -1;
                workspace.connectmenuconnect = -1;
            }
        }
    }


    // paint

    public void paint(Graphics pgr)
    {
        // Only edit mode clears the screen; in demo mode, just the frames and the mode bar are
        // drawn.
        paintSpace(pgr);

        if ((mode == MODE_EDIT) && workspace.propertiesItem == -1)
            menu.paint(pgr, menu.items, inputs, outputs);

        if ((mode == MODE_EDIT) && workspace.propertiesItem > -1)
        {
            workspace.paintProperties(pgr, workspace.propertiesItem, inputs, outputs);
        }

        if ((mode == MODE_EDIT))
            workspace.paintEdit(pgr, workspace.items, menu.activeItem, this, inputs, outputs);

        if ((mode == MODE_SIM))
            workspace.paintSim(pgr, workspace.items, this, inputs, outputs);
    }

    /**
     * Draws a framed button from (bx1, by1) to (bx2, by2). btype 1 picks a blue palette and any
     * other value grey; btype2 0 fills the face. Both outlines take one colour and the top and
     * left edges are redrawn in the other, and bPressed swaps which colour is light, so a pressed
     * button looks sunken.
     */
    public void paintButton(Graphics pgr, int btype, int btype2,
                            int bx1, int by1, int bx2, int by2, boolean bPressed)
    {
        Color cg, cl, cd;

        cg = Color.gray;
        cl = Color.lightGray;
        cd = Color.darkGray;

        if (btype == 1)
        {
            cg = new Color(220, 220, 255);
            cl = new Color(255, 255, 255);
            cd = new Color(0, 0, 100);
        }

        if (btype2 == 0)
        {
            pgr.setColor(cg);
            pgr.fillRect(bx1, by1, bx2 - bx1, by2 - by1);
        }

        if (bPressed)
            pgr.setColor(cl);
        else
            pgr.setColor(cd);

        pgr.drawRect(bx1, by1, bx2 - bx1, by2 - by1);
        pgr.drawRect(bx1 + 1, by1 + 1, bx2 - bx1 - 2, by2 - by1 - 2);

        if (bPressed)
            pgr.setColor(cd);
        else
            pgr.setColor(cl);

        pgr.drawLine(bx1, by1, bx1, by2);
        pgr.drawLine(bx1, by1, bx2, by1);

        pgr.drawLine(bx1 + 1, by1 + 1, bx1 + 1, by2 - 1);
        pgr.drawLine(bx1 + 1, by1 + 1, bx2 - 1, by1 + 1);
    }

    public void paintMode(Graphics pgr)
    {
        boolean b1, b2, b3;
        b1 = false;
        b2 = false;
        b3 = false;

        if (mode == MODE_EDIT) b1 = true;
        if (mode == MODE_SIM) b2 = true;
        if (mode == MODE_DEMO) b3 = true;

        // The buttons span x 5..243, 253..491 and 501..739, and setMode tests the same edges.
        paintButton(pgr, 1, 0, SPACE, Y_SIZE - MODE_Y_SIZE - SPACE, MODE_X_SIZE + SPACE, Y_SIZE - SPACE, b1);
        paintButton(pgr, 1, 0, MODE_X_SIZE + SPACE*3, Y_SIZE - MODE_Y_SIZE - SPACE, MODE_X_SIZE*2 + SPACE*3, Y_SIZE - SPACE, b2);
        paintButton(pgr, 1, 0, MODE_X_SIZE*2 + SPACE*5, Y_SIZE - MODE_Y_SIZE - SPACE, MODE_X_SIZE*3 + SPACE*5, Y_SIZE - SPACE, b3);

        pgr.setColor(Color.black);

        pgr.drawString("EDITACE", SPACE*2, Y_SIZE - 10);
        pgr.drawString("SIMULACE", MODE_X_SIZE + SPACE*4, Y_SIZE - 10);
        pgr.drawString("DEMO", MODE_X_SIZE*2 + SPACE*7, Y_SIZE - 10);

        pgr.setColor(Color.black);
    }

    public void paintSpace(Graphics pgr)
    {
        if (mode == MODE_EDIT)
            pgr.clearRect(1, 1, 1600, 1200);

        pgr.drawRect(SPACE, SPACE, X_SIZE - SPACE*2, MENU_Y_SIZE);
        pgr.drawRect(SPACE, SPACE + MENU_Y_SIZE + SPACE, X_SIZE - SPACE*2, WORKSPACE_Y_SIZE);

        paintMode(pgr);
    }

    // inputs handles

    public void setMode(int pmx)
    {
        // The gaps at 243..253 and 491..501 match no button. Clicking the current mode again does
        // nothing, so the simulation is recomputed only when it is entered from another mode.
        if (pmx > MODE_X_SIZE*2 + SPACE*5)
        {
            if (mode != MODE_DEMO)
                demoStep = 1;
            mode = MODE_DEMO;
        }

        if (pmx < MODE_X_SIZE*2 + SPACE*3 && pmx > MODE_X_SIZE + SPACE*3)
        {
            if (mode != MODE_SIM)
                setModeSim();
            mode = MODE_SIM;
        }

        if (pmx < MODE_X_SIZE + SPACE)
        {
            if (mode != MODE_EDIT)
                setModeEdit();
            mode = MODE_EDIT;
        }
    }

    /**
     * Every non-input item gets IO_FULL-1 on ia, ib and ic, then pins 1 and 2 that receive a
     * connection become IO_FULL. Input items keep ia, which holds the fixed level chosen in
     * properties or the last signal value.
     */
    public void setModeEdit()
    {
        int i, j;
        Item titem, titem2;
        Connect tconnect;

        for (i = 0; i < workspace.items.size(); i++)
        {
            titem = workspace.items.get(i);

            if (titem.type != Logika.ITEM_INPUT)
            {
                titem.ia = Logika.IO_FULL-1;
                titem.ib = Logika.IO_FULL-1;
                titem.ic = Logika.IO_FULL-1;
            }
        }

        for (j = 0; j < workspace.connects.size(); j++)
        {
            tconnect = workspace.connects.get(j);

            titem2 = workspace.items.get(tconnect.b);

            if (tconnect.c == 1)
                titem2.ia = Logika.IO_FULL;

            if (tconnect.c == 2)
                titem2.ib = Logika.IO_FULL;
        }
    }

    /**
     * Runs in three stages: bound input items take their signal's value, levels are propagated
     * repeatedly, and bound output items write their ia back into the outputs vector.
     */
    public void setModeSim()
    {
        int i, j, k;
        Item titem, titem2, titem1;
        Connect tconnect;
        IOItem tioitem;

        for (i = 0; i < inputs.size(); i++)
        {
            tioitem = (IOItem) inputs.get(i);
            for (k = 0; k < workspace.items.size(); k++)
            {
                titem = workspace.items.get(k);
                // Unbound inputs (set SET_0) never match, so they keep the fixed level set by
                // setProperties.
                if (titem.type == Logika.ITEM_INPUT && titem.set == i)
                    titem.ia = tioitem.value;
            }
        }

        // Each pass copies every connection's source oa to its target pin and then re-evaluates
        // every item, so a level moves at least one item further per pass. Items plus connections
        // passes therefore cover any path through wiring without loops; with feedback, evaluation
        // simply stops after that many passes.
        for (k = 0; k < workspace.items.size() + workspace.connects.size(); k++)
        {
            if (workspace.connects.size() > 0)
            {
                for (j = 0; j < workspace.connects.size(); j++)
                {
                    tconnect = workspace.connects.get(j);

                    titem1 = workspace.items.get(tconnect.a);
                    titem2 = workspace.items.get(tconnect.b);

                    // Any source level other than 1, including an unset IO_START, drives the
                    // target pin to 0 and marks the wire inactive.
                    if (titem1.oa == 1)
                    {
                        tconnect.active = 1;
                        if (tconnect.c == 1)
                            titem2.ia = 1;
                        if (tconnect.c == 2)
                            titem2.ib = 1;
                    }
                    else
                    {
                        tconnect.active = 0;
                        if (tconnect.c == 1)
                            titem2.ia = 0;
                        if (tconnect.c == 2)
                            titem2.ib = 0;
                    }
                }
            }

            for (i = 0; i < workspace.items.size(); i++)
            {
                titem = workspace.items.get(i);

                if (titem.type == Logika.ITEM_INPUT)
                {
                    if (titem.ia == 1)
                        titem.oa = 1;
                    else
                        titem.oa = 0;
                }

                if (titem.type == Logika.ITEM_POINT)
                {
                    if (titem.ia == 1)
                        titem.oa = 1;
                    else
                        titem.oa = 0;
                }

                if (titem.type == Logika.ITEM_NOT)
                {
                    if (titem.ia == 1)
                        titem.oa = 0;
                    else
                        titem.oa = 1;
                }

                if (titem.type == Logika.ITEM_AND)
                {
                    if (titem.ia == 1 && titem.ib == 1)
                        titem.oa = 1;
                    else
                        titem.oa = 0;
                }

                if (titem.type == Logika.ITEM_OR)
                {
                    if (titem.ia == 1 || titem.ib == 1)
                        titem.oa = 1;
                    else
                        titem.oa = 0;
                }

                if (titem.type == Logika.ITEM_NAND)
                {
                    if (titem.ia == 1 && titem.ib == 1)
                        titem.oa = 0;
                    else
                        titem.oa = 1;
                }

                if (titem.type == Logika.ITEM_NOR)
                {
                    if (titem.ia == 1 || titem.ib == 1)
                        titem.oa = 0;
                    else
                        titem.oa = 1;
                }

                // ia = 1 forces 1, so set wins when both inputs are 1; ia = 0 with ib = 1 forces
                // 0. Any other combination leaves oa unchanged from the previous pass or run.
                if (titem.type == Logika.ITEM_SR)
                {
                    if (titem.ia == 1)
                        titem.oa = 1;
                    if (titem.ia == 0 && titem.ib == 1)
                        titem.oa = 0;
                }
            }
        }

        for (i = 0; i < workspace.items.size(); i++)
        {
            titem = workspace.items.get(i);
            // Unbound outputs are skipped; a bound output's set must be below outputs.size().
            if (titem.type == Logika.ITEM_OUTPUT && titem.set > Logika.SET_0)
            {
                tioitem = (IOItem) outputs.get(titem.set);
                tioitem.value = titem.ia;
            }
        }
    }
}
