package logika;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public class Workspace{
    public Vector<Item> items = new Vector<Item>();                  // vektor prvku ve schematu
    public Vector<Connect> connects = new Vector<Connect>();         // vektor spojeni ve schematu

    public int startConnect = -1;                                 // prvek, ze ktereho vychazi prave kreslene spojeni
    public int selectedItem = -1;                                 // prvek, na ktery se klepnulo v editacnim modu
    public int propertiesItem = -1;                               // prvek, jehoz se tyka aktualne otevrene okno vlastnosti
    int itemmenux = 1;                                    // souradnice leveho dolniho rohu menu prvku
    int itemmenuy = 1;                                    // rozmery menu jsou dany konstantami X_SIZE a Y_SIZE
    public int itemmenuitem = -1;                                 // prvek, ke kteremu se vztahuje aktualni menu
    int connectmenux;                                   // leve dolni souradnice menu spojeni
    int connectmenuy;                                   // sirka a vyska jsou konstantni
    int connectlinex;                                   // souradnice konce cary kresleneho prave spojeni,
    int connectliney; 											// (zacatek je jeden z existujicich prvku)
    public int connectmenuconnect = -1;                           // spojeni, ke kteremu se vztahuje aktualni menu

    public static final int ITEMMENU_X_SIZE = 100;             // konstanty nastavujici velikost menu prvku
    public static final int ITEMMENU_Y_SIZE = 40;
    public static final int CONNECTMENU_X_SIZE = 100;          // konstanty nastavujici velikost meny spojeni
    public static final int CONNECTMENU_Y_SIZE = 20;

// Zajistuje inicializaci promennych pri vytvoreni objektu
    Workspace(){
        connectlinex = 0;
        connectliney = 0;
    }

// Pridava novy prvek na danou pozici
// param pmx, pmy - Umisteni noveho prvku
// Parameter @ptype - Typ noveho prvku
    public void addItem(int pmx, int pmy, int ptype){
        // A new item is added only when itemPlace reports no overlap with existing items.
        if (itemPlace(pmx,pmy,1)==-1){
            Item newItem = new Item(ptype,pmx,pmy);
            items.addElement(newItem);
        }
    }

// Vlozi mezi dva prvky spojene vodicem stredovy bod
// @param pmx, pmy - Umisteni klepnuti
    public void addPoint(int pmx, int pmy){
        if(itemPlace(pmx,pmy,2)==-1){
            int j = nearestConnect(pmx,pmy);
            if(j>-1){
                int startx,starty,finalx,finaly,px,py,oldb,oldc,size;
                Connect newConnect, connect; Item newItem,item,item2;
                // Splits connection j in two. The existing connection is redirected to the new
                // point's input 1, and a new connection carries the old target and input from the
                // point onward.
                connect = connects.get(j); item = items.get(connect.a); item2 = items.get(connect.b);
                // size is read before items.addElement, so it equals the index the new point will
                // get. The redirected connection and selectedItem rely on that.
                oldb = connect.b; oldc = connect.c; size = items.size();
                connect.b = size; connect.c = 1;
                newConnect = new Connect(size,oldb,oldc);
                connects.addElement(newConnect);
                if(item.type<=Logika.ITEM_SR){
                    startx = item.x+40+3; starty = item.y+20;
                }
                else{
                    startx = item.x+6; starty = item.y+3;
                }
                finalx = item2.x;
                if(item2.type<=Logika.ITEM_SR){
                    finaly = item2.y+20;
                }
                else{
                    finaly = item2.y+3;
                }
                // The point goes at the midpoint of the wire. For example, startx 100 and finalx
                // 200 give px 150.
                px = startx + (finalx-startx)/2;
                py = starty + (finaly-starty)/2;
                newItem = new Item(Logika.ITEM_POINT,px,py);
                // The point's only input is already fed by the redirected connection, so it is
                // marked occupied.
                newItem.ia = Logika.IO_FULL;
                items.addElement(newItem);
                selectedItem = size;
            }
        }
    }

// Vraci index prvku, v jehoz grafice se nachazi dana souradnice
//param pmx, pmy - Umisteni hledane sipky ve formatu (x,y)
// return i - Pokud se sipka v dane pozici nachazi, tak vraci index daneho prvku, jinak -1
    public int arrowPlaced(int pmx, int pmy){
        Item item; int x, y, i=-1;
        for (int step = 0; step<items.size(); step++){
            item = items.get(step);
            x = item.x;
            y = item.y;
            // Hit area of the output arrow. For blocks it is x+37 to x+46 beside the right edge,
            // and for type 101 points it is x+6 to x+12.
            if(( item.type<Logika.ITEM_POINT && pmx<x+40+6 && pmx>x+40-3 && pmy>y && pmy<y+40 )
                    || (item.type==Logika.ITEM_POINT && pmx<x+6+6 && pmx>x+6 && pmy>y && pmy<y+6)) i = step;
            if( i>-1 ) break;
        }
        return i;
    }

// Kresli linii od prvku m kterym zacalo editovani spojeni do
// kurzoru, urcuje tedy velikost a rotaci vizualizacniho vodice spojeni
// Parameter @pgr - instance tridy Graphics, ktera se stara o vykreslovani objektu
    public void connectLinePaint(Graphics pgr){
        Item item;
        // Needs startConnect to be a valid index. paintEdit only calls this when it is above -1.
        item = items.get(startConnect);
        if(item.type<Logika.ITEM_POINT) pgr.drawLine(item.x+40+3,item.y+20,connectlinex,connectliney);
        if(item.type==Logika.ITEM_POINT) pgr.drawLine(item.x+6+3,item.y+3,connectlinex,connectliney);
    }

// Zobrazuje menu spojeni, ktere je vyvolano klepnutim na spojeni
// Parameter @pgr - instance tridy Graphics, ktera se stara o vykreslovani objektu
    public void connectMenuPaint(Graphics pgr){
        int ltx = connectmenux;
        // The connection menu likewise extends 20 pixels up from the click.
        int lty = connectmenuy-20;
        pgr.clearRect(ltx,lty,100,20);
        pgr.drawRect(ltx,lty,100,20);
        pgr.drawString("SMAZAT",ltx+3,lty+20-3);
    }

// Nastavuje parametry pomocneho menu spojeni
// Parameter @pitem - Index spojeni
// @param px, py - Umisteni klepnuti
    public void connectMenuSet(int pitem, int px, int py){
        connectmenux = px;
        connectmenuy = py;
        connectmenuconnect = pitem;
    }

// Maze spojeni urcene parametrem pconnect
// @param pconnect - Urcuje spojeni, ktere je smazano
    public void deleteConnect(int pconnect){
        Connect connect;
        Item item;
        connect = connects.get(pconnect);
        item = items.get(connect.b);
        // For types below 4, both input flags are reset whatever c is.
        if (connect.c==1 || item.type<Logika.ITEM_AND) item.ia = Logika.IO_START;
        if (connect.c==2 || item.type<Logika.ITEM_AND) item.ib = Logika.IO_START;
        connects.remove(pconnect);
    }

// Maze vybrany prvek a vsechna jeho spojeni
// @param pitem - Urcuje cely prvek, ktery spolu se vsemi jeho spojenimi je smazan
    public void deleteItem(int pitem){
        Connect connect;
        Item item;
        int size = connects.size(), c;
        boolean done;
        // Removing from the vector while iterating, so every removal also lowers size and step.
        // Otherwise the next connection would slide into this slot and be skipped.
        for(int step = 0; step<size; step++){
            connect = connects.get(step);
            done = false;
            if (connect.a==pitem){
                c = connect.c;
                item = items.get(connect.b);
                // A connection leaving the deleted item frees the input it fed on the target (2
                // marks a free input, 3 an occupied one).
                if (c==1) item.ia = Logika.IO_START;
                if (c==2) item.ib = Logika.IO_START;
                connects.remove(step); size--; step--; done = true;
            }
            if (connect.b==pitem && done == false){
                connects.remove(step); size--; step--; done = true;
            }
            // Items after pitem move down one index once items.remove runs, so surviving
            // connections that point past it are renumbered. Removed connections are left alone
            // via done.
            if (connect.a>pitem && done == false){
                connect.a--;
            }
            if (connect.b>pitem && done == false){
                connect.b--;
            }
        }
        items.remove(pitem);
    }

    // Konci vytvareni noveho spojovaciho vodice mezi dvema prvky
    public void finishConnection(int pmx, int pmy){
        Connect newConnect;
        int i;
        // The click is shifted right by 6 before the hit test.
        i = itemPlaced(pmx+6,pmy);
        if (i>-1){
            Item item = items.get(i);
            boolean afree=false, bfree=false, top=false, bottom=false;
            // A drop on the upper half of the target (above y+20) aims at input 1, and a drop on
            // the lower half aims at input 2.
            if (pmy<item.y+20) {
                top = true;
            }
            else {
                bottom = true;
            }
            if (item.ia==Logika.IO_START) afree = true;
            if (item.ib==Logika.IO_START) bfree = true;
            // Types 2 and 3 take input 1 wherever they are hit, and never input 2.
            if(afree==true && (top==true||item.type==Logika.ITEM_NOT||item.type==Logika.ITEM_OUTPUT)){
                newConnect = new Connect(startConnect,i,1);
                connects.addElement(newConnect);
                item.ia = Logika.IO_FULL;
            }
            else{
                if(bfree==true && bottom==true && item.type!=Logika.ITEM_NOT && item.type!=Logika.ITEM_OUTPUT){
                    newConnect = new Connect(startConnect,i,2);
                    connects.addElement(newConnect);
                    item.ib = Logika.IO_FULL;
                }
            }
        }
        // Cleared on every drop, including a miss, so a failed attempt also ends the drawn line.
        startConnect = -1;
    }

// Vykresluje menu prevku ve fazi editace schematu
// @param pgr instance tridy Graphics, ktera se stara o vykreslovani objektu
    public void itemMenuPaint(Graphics pgr){
        int ltx = itemmenux;
        // itemmenuy is the bottom edge, so the menu is drawn upward by its 40-pixel height, split
        // into two 20-pixel rows.
        int lty = itemmenuy-40;
        pgr.clearRect(ltx,lty,100,40);
        pgr.drawRect(ltx,lty,100,40);
        pgr.drawLine(ltx,lty+20,ltx+100,lty+20);
        pgr.drawString("SMAZAT",ltx+3,lty+20-3);
        pgr.drawString("VLASTNOSTI",ltx+3,lty+40-3);
    }

// Zajistuje inicializaci promennych slouzicich ke vlozeni pomocneho menu prvku na zvolenou pozici v panelu kresleni
// @param pitem - Urcuje prvek na kterym byl proveden klik mysi a pro ktery menu bude vytvoreno
// @param px, py - Urcuji souradnice, identifikuji umisteni klepnuti
    public void itemMenuSet(int pitem, int px, int py){
        itemmenux = px;
        itemmenuy = py;
        itemmenuitem = pitem;
    }

// Zjistuje, zda lze na danou pozici umistit novy prvek
// @param pmx, pmy - Urcuji souradnice, identifikuji umisteni klepnuti
// @param itemtype - Urcuje typ prvku, pro ktery dojde k testovani moznosti jeho vlozeni
// @return i - Index prvku, ktery pozici zabira, jinak -1 (prvek lze umistit)
    public int itemPlace(int pmx, int pmy, int itemtype){
        Item item; int x, y, i=-1, sizeitem, step;
        for (step = 0; step<items.size(); step++){
            item = items.get(step);
            x = item.x-40-6;
            y = item.y-40-6;
            sizeitem = 40;
            // itemtype 2 tests room for a 6-pixel point instead of a 40-pixel block.
            if(itemtype==2){
                x = item.x-6-6;
                y = item.y-6-6;
                sizeitem = 6;
            }
            // Collision box around an existing item, enlarged by the new item's size plus margins.
            // For a 40-sized item, any click within 46 of the item's corner in both x and y is
            // rejected.
            if( (item.type<Logika.ITEM_POINT && pmx>x && pmx<x+(40+sizeitem+12) && pmy>y && pmy<y+92)
                    || (item.type==Logika.ITEM_POINT && pmx>x && pmx<x+(6+sizeitem+12) && pmy>y && pmy<y+(6+sizeitem+12))) i = step;
            if( i>-1 ) break;
        }
        return i;
    }

// Hleda prvek, ktery se nachazi na dane pozici
// @param pmx, pmy - Urcuji souradnice, identifikuji umisteni klepnuti
// @return i - Index nalezeneho prvku, jinak -1
    public int itemPlaced(int pmx, int pmy){
        Item item; int x, y, i=-1, step;
        for (step = 0; step<items.size(); step++){
            item = items.get(step);
            x = item.x;
            y = item.y;
            if( (item.type<Logika.ITEM_POINT && pmx>x && pmx<x+40 && pmy>y && pmy<y+40)
                    || (item.type==Logika.ITEM_POINT && pmx>x && pmx<x+6 && pmy>y && pmy<y+6)) i = step;
            if( i>-1 ) break;
        }
        return i;
    }

    //hleda nejblizsi spojeni k pozici [pmx,pmy]
//param pmx, pmy - Umisteni hledaneho spojeni
    public int nearestConnect(int pmx, int pmy){
        // The start value is far above any squared distance on the canvas, so the first connection
        // inside its box always wins.
        float l, lmin=2000000000;
        Item item,item2; Connect connect;
        int j = -1, x1, y1, x2, y2, vx, vy, usex1, usex2, usey1, usey2;
        boolean inarea;
        for (int step=0; step<connects.size(); step++){
            connect = connects.get(step);
            item = items.get(connect.a);
            item2 = items.get(connect.b);
            if(item.type==Logika.ITEM_POINT) x1 = item.x+6; else x1 = item.x+40+3;
            if(item.type==Logika.ITEM_POINT) y1 = item.y+3; else y1 = item.y+20;
            x2 = item2.x;
            // The end point is shifted 2 up for input 1 and 2 down for input 2, matching which
            // input the wire enters.
            y2 = item2.y+20; if(connect.c==1) y2-=2; else y2+=2;
            inarea = false;  usex1=x1; usex2=x2; usey1=y1; usey2=y2;

            // Builds a box around the segment to accept clicks. When the wire is nearly vertical
            // or horizontal, the box is widened by 11 (span under 11) or 6 (span under 22) on each
            // side so it can still be hit.
            if(x2>x1){
                if(x2-x1<11){
                    usex1 = x1-11;
                    usex2 = x2+11;
                }
                else if(x2-x1<22){
                    usex1 = x1-6;
                    usex2 = x2+6;
                }
                else{
                    usex1 = x1;
                    usex2 = x2;
                }
            }
            else{
                if(x1-x2<11){
                    usex1 = x2-11;
                    usex2 = x1+11;
                }
                else if(x1-x2<22){
                    usex1 = x2-6;
                    usex2 = x1+6;
                }
                else{
                    usex1 = x2;
                    usex2 = x1;
                }
            }
            if(y2>y1){
                if(y2-y1<11){
                    usey1 = y1-11;
                    usey2 = y2+11;
                }
                else if(y2-y1<22){
                    usey1 = y1-6;
                    usey2 = y2+6;
                }
                else{
                    usey1 = y1;
                    usey2 = y2;
                }
            }
            else{
                if(y1-y2<11){
                    usey1 = y2-11;
                    usey2 = y1+11;
                }
                else if(y1-y2<22){
                    usey1 = y2-6;
                    usey2 = y1+6;
                }
                else{
                    usey1 = y2;
                    usey2 = y1;
                }
            }
            if( pmx>usex1 && pmx<usex2 && pmy>usey1 && pmy<usey2 ) inarea = true;
            if(inarea){
                vy = y2 - y1; vx = x2 - x1;
                // Squared distance from the click to the wire's line, using long integer arithmetic
                // before conversion to float. For example, a wire from (0,0) to (10,0) and a click
                // at (5,3) give 900/100 = 9, which is 3 squared.
                l = (long)(vy*pmx-vx*pmy-vy*x1+vx*y1)*(vy*pmx-vx*pmy-vy*x1+vx*y1)/(vx*vx+vy*vy);
                if(l<lmin){
                    lmin=l;
                    j=step;
                }
            }
        }
        return j;
    }

// Vykresluje celou scenu podle stavu, ve kterem prave probiha ve fazi editace schematu
// @param pgr Instance tridy Graphics, ktera se stara o vykreslovani prvku
// @param pItems paleta prvku
// @param pActiveItem index vybraneho prvku palety
// @param pwindow reference na instanci tridy Logika pro volani metod objektu
// @param pinputs vektor externich vstupu
// @param poutputs vektor externich vystupu
    public void paintEdit(Graphics pgr, Vector pItems, int pactiveitem, Logika pwindow, Vector pinputs, Vector poutputs){
        Item item;
        Connect connect;
        boolean selected;
        for(int step=0; step<items.size(); step++){
            item = items.get(step);
            selected = false;
            if (step==selectedItem || step==itemmenuitem) selected = true;
            // Items marked by a click or by an open item menu are drawn as selected.
            item.paint(pgr,pinputs, poutputs, selected);
        }
        for(int step=0; step<connects.size(); step++){
            connect = connects.get(step);
            selected = false;
            if (step==connectmenuconnect) selected = true;
            connect.paint(pgr,pwindow,selected);
        }
        // Menus and the line being drawn come last so they sit on top of items and wires.
        if (itemmenuitem>-1) itemMenuPaint(pgr);
        if (connectmenuconnect>-1) connectMenuPaint(pgr);
        if (startConnect>-1) connectLinePaint(pgr);
    }

//paintProperties 	- 	vykreslovani jednotlivych vlastnosti I/O bloku ve fazi nastavovani vlastnosti jednotlivych I/O bloku
    public void paintProperties(Graphics pgr, int pItem, Vector pinputs, Vector poutputs){
        Item item = items.get(pItem);
        IOItem ioitem;
        if(item.type == Logika.ITEM_INPUT){
            pgr.drawString("Nastavit hodnotu vstupu:",10,25);
            // With set at -1, the input has a fixed value held in ia, and that choice is
            // highlighted in blue. A set value of 0 or more indexes the external input list.
            if (item.set==Logika.SET_0 && item.ia==0) pgr.setColor(Color.blue);
            pgr.drawRect(15,33,15,15);
            pgr.drawString("0",20,46);
            if (item.set==Logika.SET_0 && item.ia==0) pgr.setColor(Color.black);
            if (item.set==Logika.SET_0 && item.ia==1) pgr.setColor(Color.blue);
            pgr.drawRect(40,33,15,15);
            pgr.drawString("1",45,46);
            if (item.set==Logika.SET_0 && item.ia==1) pgr.setColor(Color.black);
            if (item.set>Logika.SET_0) pgr.setColor(Color.blue);
            pgr.drawRect(65,33,30,15);
            pgr.drawString("EXT",70,46);
            if (item.set>Logika.SET_0) pgr.setColor(Color.black);
            if (item.set>Logika.SET_0){
                pgr.drawString("Vybrat extern\u00ed vstup:",160,25);
                // External inputs are laid out 40 pixels apart starting at x 160, and the chosen
                // one is highlighted.
                for(int step=0; step<pinputs.size(); step++){
                    ioitem = (IOItem) pinputs.get(step);
                    if (item.set==step) pgr.setColor(Color.blue);
                    ioitem.paint(pgr,160+step*40,33);
                    if (item.set==step) pgr.setColor(Color.black);
                }
            }
        }
        if(item.type == Logika.ITEM_OUTPUT){
            pgr.drawString("Nastavit druh v\u00fdstupu:",10,25);
            // For type 2, set -1 means an internal output, and a set value of 0 or more indexes
            // the external output list.
            if (item.set==Logika.SET_0) pgr.setColor(Color.blue);
            pgr.drawRect(15,33,30,15);
            pgr.drawString("INT",20,46);
            if (item.set==Logika.SET_0) pgr.setColor(Color.black);
            if (item.set>Logika.SET_0) pgr.setColor(Color.blue);
            pgr.drawRect(65,33,30,15);
            pgr.drawString("EXT",70,46);
            if (item.set>Logika.SET_0) pgr.setColor(Color.black);
            if (item.set>Logika.SET_0){
                pgr.drawString("Vybrat extern\u00ed v\u00fdstup:",160,25);
                for(int step=0; step<poutputs.size(); step++){
                    ioitem = (IOItem) poutputs.get(step);
                    if (item.set==step) pgr.setColor(Color.blue);
                    ioitem.paint(pgr,160+step*40,33);
                    if (item.set==step) pgr.setColor(Color.black);
                }
            }
        }
        int bx1,bx2,by1,by2;
        Color color0,color1,color2;
        bx1 = 695;
        by1 = 10;
        bx2 = bx1+40;
        by2 = by1+60;
        color1 = new Color(220,220,255);
        color0 = new Color(255,255,255);
        color2 = new Color(0,0,100);
        pgr.setColor(color1);
        pgr.fillRect(bx1,by1,bx2-bx1,by2-by1);
        pgr.setColor(color2);
        pgr.drawRect(bx1,by1,bx2-bx1,by2-by1);
        pgr.drawRect(bx1+1,by1+1,bx2-bx1-2,by2-by1-2);
        pgr.setColor(color0);
        // White lines on the top and left edges give the OK button a raised look. Its box spans
        // 695 to 735 in x and 10 to 70 in y.
        pgr.drawLine(bx1,by1,bx1,by2);
        pgr.drawLine(bx1,by1,bx2,by1);
        pgr.drawLine(bx1+1,by1+1,bx1+1,by2-1);
        pgr.drawLine(bx1+1,by1+1,bx2-1,by1+1);
        pgr.setColor(Color.black);
        pgr.drawString("OK",705,46);
    }

    //paintSim 	- 	vykreslovani dat ve fazi simulace
    public void paintSim(Graphics pgr, Vector pItems, Logika pwindow, Vector pinputs, Vector poutputs){
        Item item;
        Connect connect;
        for(int step=0; step<items.size(); step++){
            item = items.get(step);
            // An item is drawn green when its output is 1, or, for type 2, when its input is 1.
            // The colour is reset to black after each item.
            if(item.oa==1 || (item.type==Logika.ITEM_OUTPUT && item.ia==1)) pgr.setColor(Color.GREEN);
            item.paint(pgr,pinputs,poutputs, false);
            pgr.setColor(Color.black);
        }
        for(int step=0; step<connects.size(); step++){
            connect = connects.get(step);
            // Active connections are drawn green during simulation.
            if(connect.active==1) pgr.setColor(Color.GREEN);
            connect.paint(pgr,pwindow, false);
            pgr.setColor(Color.black);
        }
    }

    // Inicializuje spojovaci vodic mezi dvema prvky
// Parametr @i - Index prvku, ze ktereho spojeni vychazi
    public void startConnection(int i){
        if (i>-1){
            Item item = items.get(i);
            if (startConnect==-1){
                // Items of type 2 never start a connection.
                if (item.type!=Logika.ITEM_OUTPUT) startConnect = i;
                // The line's start matches the anchor used by connectLinePaint for non-point
                // items.
                connectlinex = item.x+40+3;
                connectliney = item.y+20;
            }
        }
    }
}
