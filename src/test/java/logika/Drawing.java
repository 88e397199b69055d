package logika;

/** Draws on the logika editor with the mouse events that the applets hand to it. */
public class Drawing
{
	public interface Mouse
	{
		void doMouse(int pmtype, int pmbt, int pmx, int pmy);
	}

	public final Logika l;
	public final Mouse m;

	public Drawing(Logika logika, Mouse mouse)
	{
		l = logika;
		m = mouse;
	}

	/** Press, release and click, as the applets' listeners pass them on. */
	public void click(int button, int x, int y)
	{
		m.doMouse(1, button, x, y);
		m.doMouse(3, button, x, y);
		m.doMouse(2, button, x, y);
	}

	public void drag(int x0, int y0, int x1, int y1)
	{
		m.doMouse(1, 1, x0, y0);
		m.doMouse(6, 1, (x0 + x1) / 2, (y0 + y1) / 2);
		m.doMouse(3, 1, x1, y1);
	}

	public void tool(int type)
	{
		click(1, Logika.MENU_X + type * Logika.MENU_STEP + 20, 35);
	}

	/** Places an item of that type with its corner at x, y and gives back its index. */
	public int place(int type, int x, int y)
	{
		tool(type);
		click(1, x, y);
		return l.workspace.items.size() - 1;
	}

	Item item(int i)
	{
		return l.workspace.items.get(i);
	}

	/** Drags from the output arrow of one item onto input 1 (upper half) or 2 of another. */
	public void wire(int from, int to, int input)
	{
		Item a = item(from), b = item(to);
		drag(a.x + 43, a.y + 20, b.x + 1, b.y + (input == 1 ? 10 : 30));
	}

	/** Right click on the item, then SMAZAT (row 0) or VLASTNOSTI (row 1) in its menu. */
	public void itemMenu(int i, int row)
	{
		Item it = item(i);
		click(3, it.x + 20, it.y + 20);
		click(1, it.x + 30, it.y + 20 - 30 + row * 20);
	}

	/** VLASTNOSTI: binds IN to signal k (or constant 0 / 1 with k = -1 / -2), OUT to k or INT (-1), then OK. */
	public void bind(int i, int k)
	{
		itemMenu(i, 1);
		if (k >= 0)
			click(1, 160 + k * 40 + 15, 40);
		else
			click(1, k == -1 ? 20 : 45, 40);
		click(1, 710, 40);
	}

	/** IN bound to input k wired straight to OUT bound to output o, in a row at y (see bind). */
	public void link(int k, int o, int y)
	{
		int in = place(Logika.ITEM_INPUT, 100, y);
		int out = place(Logika.ITEM_OUTPUT, 250, y);
		wire(in, out, 1);
		bind(in, k);
		bind(out, o);
	}

	/** EDITACE, SIMULACE or DEMO in the mode bar. */
	public void mode(int mode)
	{
		click(1, 100 + mode * 250, 350);
	}
}
