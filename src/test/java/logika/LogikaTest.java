/*
 * Exercises the Logika editor with no applet around it. Drawing sends mouse events straight to
 * LogikaMouse, and the tests read back the workspace's items and connects, the bound IOItem
 * vectors and the mode. run tests single gates by calling setModeSim directly, since entering
 * simulation evaluates the circuit at once.
 */
package logika;

import java.util.Vector;

import org.junit.Test;

import static org.junit.Assert.*;

/** The shared editor and its simulation, through LogikaMouse as the applets call it. */
public class LogikaTest
{
	Vector<IOItem> inputs = new Vector<IOItem>(), outputs = new Vector<IOItem>();
	Logika l;
	Drawing d;

	/**
	 * Three inputs A, B, C and two outputs X, Y give bind something to choose from.
	 */
	public LogikaTest()
	{
		for (String s : new String[] { "A", "B", "C" }) inputs.add(new IOItem(s, 0));
		for (String s : new String[] { "X", "Y" }) outputs.add(new IOItem(s, 0));
		l = new Logika(inputs, outputs);
		d = new Drawing(l, l::LogikaMouse);
	}

	@Test
	public void drawsPlacesMovesWiresAndBinds()
	{
		int in = d.place(Logika.ITEM_INPUT, 100, 120);
		int not = d.place(Logika.ITEM_NOT, 200, 120);
		int out = d.place(Logika.ITEM_OUTPUT, 300, 120);
		d.place(Logika.ITEM_AND, 130, 130);
		// The AND at 130, 130 would overlap the IN at 100, 120, so it is refused and the count
		// stays 3.
		assertEquals("no item on top of another", 3, l.workspace.items.size());

		// Grabbed at 305, 125, the OUT ends with its corner on the drop point 400, 200 rather than
		// offset by the grab.
		d.drag(305, 125, 400, 200);
		assertEquals(400, d.item(out).x);
		assertEquals(200, d.item(out).y);
		// The old grab point is now empty, so nothing moves.
		d.drag(305, 125, 720, 320);
		assertEquals(400, d.item(out).x);
		// The drop at 720, 320 is pulled back to 700, 295.
		d.drag(405, 205, 720, 320);
		assertEquals("a drop outside is kept inside", 700, d.item(out).x);
		assertEquals(295, d.item(out).y);
		d.drag(705, 300, 400, 200);

		d.wire(in, not, 1);
		d.wire(not, out, 2);
		// A drag from an OUT's arrow makes no wire, so connects keeps two.
		d.wire(out, in, 1);
		assertEquals("OUT starts no wire", 2, l.workspace.connects.size());
		Connect c = l.workspace.connects.get(1);
		assertEquals(not, c.a);
		assertEquals(out, c.b);
		assertEquals("OUT takes input 1 wherever it is hit", 1, c.c);
		d.wire(in, not, 1);
		assertEquals("an input takes one wire", 2, l.workspace.connects.size());

		d.bind(in, 1);
		assertEquals(1, d.item(in).set);
		d.bind(out, 1);
		assertEquals(1, d.item(out).set);
		// bind(out, 2) clicks at x 255 (160 + 2 * 40 + 15), where a third output would sit; with
		// two outputs set stays 1.
		d.bind(out, 2);
		assertEquals("no output stands where a third one would", 1, d.item(out).set);
		d.bind(out, -1);
		assertEquals(Logika.SET_0, d.item(out).set);
		// A constant is kept as set SET_0, with the value 1 in ia.
		d.bind(in, -2);
		assertEquals(Logika.SET_0, d.item(in).set);
		assertEquals(1, d.item(in).ia);
		assertEquals(-1, l.workspace.propertiesItem);
	}

	@Test
	public void junctionPointsAndDeleting()
	{
		int in = d.place(Logika.ITEM_INPUT, 100, 120);
		int out = d.place(Logika.ITEM_OUTPUT, 400, 120);
		d.wire(in, out, 1);
		d.tool(Logika.ITEM_CONNECT);
		d.click(1, 270, 140);
		assertEquals(3, l.workspace.items.size());
		Item point = d.item(2);
		assertEquals(Logika.ITEM_POINT, point.type);
		assertEquals(2, l.workspace.connects.size());
		assertEquals(2, l.workspace.connects.get(0).b);
		assertEquals(2, l.workspace.connects.get(1).a);
		assertEquals(out, l.workspace.connects.get(1).b);

		// SMAZAT on the wire from the point.
		d.click(3, 340, 141);
		// A click 10 px up and 10 to the right picks SMAZAT (row 0) from the menu opened at 340,
		// 141. The freed input of the OUT then reads 2.
		d.click(1, 350, 131);
		assertEquals(1, l.workspace.connects.size());
		assertEquals(2, d.item(out).ia);

		d.itemMenu(in, 0);
		assertEquals(2, l.workspace.items.size());
		assertEquals("its wires go with it", 0, l.workspace.connects.size());
	}

	@Test
	public void extWithNoSignalsBindsNothing()
	{
		Logika bare = new Logika(new Vector<IOItem>(), new Vector<IOItem>());
		Drawing b = new Drawing(bare, bare::LogikaMouse);
		for (int i : new int[] { b.place(Logika.ITEM_INPUT, 100, 120), b.place(Logika.ITEM_OUTPUT, 250, 120) })
		{
			b.itemMenu(i, 1);
			// With no signals, the clicks at 90 and 710 leave both items at SET_0; painting then
			// has to cope with empty vectors.
			b.click(1, 90, 40);
			b.click(1, 710, 40);
			assertEquals(Logika.SET_0, b.item(i).set);
		}
		bare.paint(new java.awt.image.BufferedImage(760, 620, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	public void aClickSplitsTheWireUnderItNotALongDiagonalOneAcross()
	{
		int a = d.place(Logika.ITEM_INPUT, 20, 90);
		int b = d.place(Logika.ITEM_OUTPUT, 640, 280);
		int c = d.place(Logika.ITEM_INPUT, 330, 100);
		int e = d.place(Logika.ITEM_OUTPUT, 560, 100);
		d.wire(a, b, 1);
		d.wire(c, e, 1);
		d.tool(Logika.ITEM_CONNECT);
		// Inside the long wire's box, some 90 px off it: its squared cross product passes 2^31.
		d.click(1, 383, 119);
		// The long wire a to b is left whole, while c to e is split: connects 1 now ends at the
		// new point 4 and connects 2 carries on to e.
		assertEquals(b, l.workspace.connects.get(0).b);
		assertEquals(e, l.workspace.connects.get(2).b);
		assertEquals(4, l.workspace.connects.get(1).b);
	}

	/**
	 * The gate is added with set inputs and a previous output, evaluated once by setModeSim, then
	 * removed. outputBefore lets the RS rows test holding.
	 */
	int run(int type, int a, int b, int outputBefore)
	{
		Item g = new Item(type, 0, 0);
		g.ia = a; g.ib = b; g.oa = outputBefore;
		l.workspace.items.add(g);
		l.setModeSim();
		l.workspace.items.remove(g);
		return g.oa;
	}

	@Test
	public void gatesFollowTheirTruthTables()
	{
		// Each row is type, ia, ib, expected output. NOT ignores ib, given here as 2.
		int[][] t = { {Logika.ITEM_NOT, 0, 2, 1}, {Logika.ITEM_NOT, 1, 2, 0},
			{Logika.ITEM_AND, 1, 1, 1}, {Logika.ITEM_AND, 1, 0, 0},
			{Logika.ITEM_OR, 0, 1, 1}, {Logika.ITEM_OR, 0, 0, 0},
			{Logika.ITEM_NAND, 1, 1, 0}, {Logika.ITEM_NAND, 0, 1, 1},
			{Logika.ITEM_NOR, 0, 0, 1}, {Logika.ITEM_NOR, 1, 0, 0} };
		for (int[] row : t)
			assertEquals(row[0] + " " + row[1] + row[2], row[3], run(row[0], row[1], row[2], 2));
		// Both inputs at 1 give 1, so set wins over reset.
		assertEquals("RS sets", 1, run(Logika.ITEM_SR, 1, 1, 0));
		assertEquals("RS resets", 0, run(Logika.ITEM_SR, 0, 1, 1));
		assertEquals("RS holds", 1, run(Logika.ITEM_SR, 0, 0, 1));
	}

	@Test
	public void simulationDrivesOutputsFromInputs()
	{
		int in = d.place(Logika.ITEM_INPUT, 100, 120);
		int not = d.place(Logika.ITEM_NOT, 200, 120);
		int out = d.place(Logika.ITEM_OUTPUT, 300, 120);
		d.wire(in, not, 1);
		d.wire(not, out, 1);
		d.bind(in, 2);
		d.bind(out, 1);

		d.mode(Logika.MODE_SIM);
		assertEquals(Logika.MODE_SIM, l.mode);
		assertEquals(1, outputs.get(1).value);
		assertEquals(1, l.workspace.connects.get(1).active);
		d.place(Logika.ITEM_AND, 500, 200);
		assertEquals("no editing while simulating", 3, l.workspace.items.size());

		// Changing C and calling setModeSim again re-evaluates: Y drops to 0, and the active wire
		// moves from connects 1 to connects 0.
		inputs.get(2).value = 1;
		l.setModeSim();
		assertEquals(0, outputs.get(1).value);
		assertEquals(1, l.workspace.connects.get(0).active);
		assertEquals(0, l.workspace.connects.get(1).active);

		// Back in EDITACE, the OUT's ia and ib read IO_FULL and IO_FULL - 1.
		d.mode(Logika.MODE_EDIT);
		assertEquals(Logika.IO_FULL, d.item(out).ia);
		assertEquals(Logika.IO_FULL - 1, d.item(out).ib);
		d.mode(Logika.MODE_DEMO);
		assertEquals(1, l.demoStep);
	}
}
