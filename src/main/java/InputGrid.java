/*
 * An AWT canvas that lets the user draw a time signal and then plays it back one sample per
 * getData call. The signal is either a polyline of points or one editable sine cycle. Mouse
 * presses go through GetZone to one of four targets: the bottom wheel (time zoom), the upper right
 * wheel (value zoom), the lower right wheel (value shift), the mode buttons, or else the active
 * mode's editing. GridPoint2XY and XY2GridPoint convert between pixels and time/value using the
 * current ranges, which the wheels change, so drawing and hit tests always follow the latest zoom.
 * The point list is kept sorted by time, and both FindGridPoint's early exit and getData's
 * interpolation depend on that order. Playback advances m_nCurTime, which paint also shows as the
 * magenta marker.
 */
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Zone rectangles, drag state and the sine parameters are all instance fields shared between the
 * mouse handlers, paint and getData.
 */
public class InputGrid extends Canvas implements DataProvider {
	private static final long serialVersionUID = 8481738921603124097L;

    Image m_Background;
    String m_strTitle;

    Button m_btnClear, m_btnNewPoint, m_btnClearPoint;
    Checkbox m_chkLoop;
    /**
     * Holds GridPoint objects sorted by ascending time; ResetPoints leaves two points at value 0,
     * at the minimum and maximum time.
     */
    Vector m_aPoints;

    /**
     * Currently visible value and time ranges; the wheels rewrite them, and pixel conversion and
     * the playback length read them.
     */
    double m_nMaxVal = 10;
    double m_nMinVal = 0;
    double m_nMaxTime = 100;
    double m_nMinTime = 0;
    /**
     * Snapshots the value-zoom drag scales from; m_nOrigMaxVal and m_nOrigMinVal are re-taken on
     * each press of the value wheel, while the two ranges are set once.
     */
    double m_nOrigMaxVal = m_nMaxVal;
    double m_nOrigMinVal = m_nMinVal;
    double m_nOrigValRange = 10;
    double m_nOrigTimeRange = 100;

    /**
     * Point picked by the last press in points mode; drags move it, and a release outside the
     * canvas deletes it.
     */
    GridPoint m_CurGridPoint = null;
    /**
     * Playback segment endpoints: output is interpolated from m_LastGridPoint toward
     * m_NextGridPoint.
     */
    GridPoint m_LastGridPoint = null;
    GridPoint m_NextGridPoint = null;
    double m_nCurTime;
    /**
     * Running output value in points mode; each getData call adds m_dVal, the per-sample slope of
     * the current segment.
     */
    double m_StartVal = 0;
    double m_dVal = 0;

    /**
     * Indices into m_ActiveZones and also the values GetZone returns.
     */
    final int HSIZER     = 0;
    final int VSIZER     = 1;
    final int VMOVER     = 2;
    final int MODEPOINTS = 3;
    final int MODESIN    = 4;
    final int MODESTEP   = 5;
    final int MODERAMP   = 6;
    final int ZONES_COUNT= 7; //number of zones

    /**
     * Only the points and sine modes fall in this range, so only they get drawn buttons and can be
     * selected; the step and ramp zones still have rectangles.
     */
    final int FIRST_MODE = 3;
    final int LAST_MODE  = 4;

    Rectangle[]  m_ActiveZones = new Rectangle[ZONES_COUNT];
    int          m_ActiveMode  = MODEPOINTS;

    /**
     * Wheel rotations; for the two zoom wheels an angle of PI/2 means a scale of 1, since the
     * scale is 2*angle/PI.
     */
    double       m_HSizerAngle       = 0;
    double       m_VSizerAngle       = 0;
    double       m_VMoverAngle       = 0;
    double       m_OldHSizerAngle    = 0;
    double       m_OldVSizerAngle    = 0;

    /**
     * What the current mouse drag edits, set on press and reset to DMNONE on release.
     */
    final int DMNONE    = 0;
    final int DMHSIZER  = 1;
    final int DMVSIZER  = 2;
    final int DMVMOVER  = 3;
    final int DM_SIN_UPPERRIGHT  = 4;
    final int DM_SIN_LOWERRIGHT  = 5;
    final int DM_SIN_MOVE        = 6;

    int          m_DragMode = DMNONE;
    /**
     * Pixel anchor of the drag: fixed at the press for the zoom wheels, updated on every event for
     * the mover and sine handles.
     */
    int          m_DragX  = 0;
    int          m_DragY  = 0;

    /**
     * Sine cycle in grid units: length in time, amplitude, negated centre value, and phase in
     * radians where 6.28 is one full turn.
     */
    double m_nSinLen = 100;
    double m_nSinAmp = 10;
    double m_nSinOffset = 0;
    double m_nSinFaze = 3.14;

    Point m_debugGP1 = new Point(10, 10);
    Point m_debugGP2 = new Point(10, 10);
    Point m_debugGP3 = new Point(10, 10);

    /**
     * Clears playback state and rebuilds the default points and sine from the current ranges, so
     * the range fields must be set before it runs.
     */
    void ResetPoints() {
         m_CurGridPoint = null;
         m_LastGridPoint = null;
         m_NextGridPoint = null;
         m_nCurTime = m_nMinTime;

        // For time 0..100 and values 0..10 this gives length 75, amplitude 2.5 and offset -5,
        // which centres the sine on value 5.
        m_nSinLen = (int)(m_nMaxTime * 3/4);
        m_nSinAmp = (m_nMaxVal - m_nMinVal)/4;
        m_nSinOffset = -(m_nMaxVal + m_nMinVal) / 2;
        m_nSinFaze = 3.14;

         m_aPoints.removeAllElements();
         m_aPoints.addElement(new GridPoint(0, m_nMinTime));
         m_aPoints.addElement(new GridPoint(0, m_nMaxTime));
    }

    /**
     * The vector must exist before ResetPoints, which empties it and refills it.
     */
    public InputGrid(Image imgBackground, String strTitle, double nMinVal, double nMaxVal) {
        m_nMaxVal  = nMaxVal;
        m_nMinVal  = nMinVal;

        m_nOrigMaxVal  = nMaxVal;
        m_nOrigMinVal  = nMinVal;
        m_nOrigValRange = nMaxVal - nMinVal;
        // The time range starts at a fixed 100, matching the initial m_nMaxTime field value.
        m_nOrigTimeRange = 100;

        m_Background = imgBackground;
        m_strTitle = strTitle;

        m_aPoints = new Vector();
        ResetPoints();

        setBackground(new Color(0, 0, 0));
        setForeground(new Color(255,255,255));
        for (int i=0; i<ZONES_COUNT; i++)
            m_ActiveZones[i] = new Rectangle();

        // Both zoom wheels start at PI/2 so the first drag begins from a scale of 1.
        m_HSizerAngle = Math.PI/2;
        m_VSizerAngle = Math.PI/2;
    }

    // Returns the corresponding XY point
    Point GridPoint2XY(GridPoint GPoint) {
        // Maps time linearly across the width and value bottom-up over the height. Example:
        // 500x400 bounds, time 0..100, values 0..10: point (value 5, time 50) maps to (250, 200).
        Rectangle r = bounds();
        double x =  (GPoint.m_nTime - m_nMinTime) / (m_nMaxTime - m_nMinTime) * r.width;
        double y = r.height - (GPoint.m_nValue - m_nMinVal) / (m_nMaxVal - m_nMinVal) * r.height;

        return new Point((int)x, (int)y);
    }

    // Returns the corresponding grid point
    GridPoint XY2GridPoint(Point XYPoint) {
        Rectangle r = bounds();

        // Inverse of GridPoint2XY; pixel y is flipped so the top edge gives the maximum value.
        double Time = ((double)XYPoint.x / (double)r.width) * (m_nMaxTime - m_nMinTime) + m_nMinTime;
        double Val = ((double)(r.height - XYPoint.y) / (double)r.height) * (m_nMaxVal - m_nMinVal) + m_nMinVal;

        return new GridPoint(Val, Time);
    }

    public void CreateControls() {
        Rectangle r = bounds();
    }

    /**
     * Lays out the clickable zones relative to the new size; GetZone and paint read these
     * rectangles.
     */
    @Override
    public void reshape(int x, int y, int width, int height) {
        super.reshape(x,y,width,height);

        Rectangle r = bounds();

        // Example for a 600x400 canvas: time wheel at x=240, y=370; value wheel at x=580, y=40;
        // mover at x=580, y=240.
        m_ActiveZones[HSIZER].width = 120;
        m_ActiveZones[HSIZER].height = 15;
        m_ActiveZones[HSIZER].x = (r.width - m_ActiveZones[HSIZER].width)/2;
        m_ActiveZones[HSIZER].y = r.height - m_ActiveZones[HSIZER].height - 15;

        m_ActiveZones[VSIZER].width = 15;
        m_ActiveZones[VSIZER].height = 120;
        m_ActiveZones[VSIZER].x = r.width - m_ActiveZones[VSIZER].width - 5;
        m_ActiveZones[VSIZER].y = (r.height/2 - m_ActiveZones[VSIZER].height)/2;

        m_ActiveZones[VMOVER].width = 15;
        m_ActiveZones[VMOVER].height = 120;
        m_ActiveZones[VMOVER].x = r.width - m_ActiveZones[VMOVER].width - 5;
        m_ActiveZones[VMOVER].y = (r.height/2 - m_ActiveZones[VMOVER].height)/2 + r.height/2;

        // Four 30-pixel mode buttons in a row along the top left, 5 pixels apart.
        m_ActiveZones[MODEPOINTS].width = 30;
        m_ActiveZones[MODEPOINTS].height = 30;
        m_ActiveZones[MODEPOINTS].x = 20;
        m_ActiveZones[MODEPOINTS].y = 10;

        m_ActiveZones[MODESIN].width = 30;
        m_ActiveZones[MODESIN].height = 30;
        m_ActiveZones[MODESIN].x = 20 + m_ActiveZones[MODEPOINTS].width + 5;
        m_ActiveZones[MODESIN].y = 10;

        m_ActiveZones[MODESTEP].width = 30;
        m_ActiveZones[MODESTEP].height = 30;
        m_ActiveZones[MODESTEP].x = 20 + (m_ActiveZones[MODEPOINTS].width + 5)*2;
        m_ActiveZones[MODESTEP].y = 10;

        m_ActiveZones[MODERAMP].width = 30;
        m_ActiveZones[MODERAMP].height = 30;
        m_ActiveZones[MODERAMP].x = 20 + (m_ActiveZones[MODEPOINTS].width + 5)*3;
        m_ActiveZones[MODERAMP].y = 10;

    }

    /**
     * Calls paint directly, skipping the background clear done by the default update.
     */
    @Override
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Draws the background, axes labels, time marker, the active mode's signal, then the three
     * wheels and the mode buttons on top.
     */
    @Override
    public void paint(Graphics g) {
        Rectangle r;
        
        // The background
        if (m_Background!=null)
            g.drawImage(m_Background, 0, 0, new Color(0,0,0), null);

        // Draw the title
        r = bounds();
        g.setColor(new Color(255, 255, 255));
        g.drawString(m_strTitle, r.width / 2, 20);

        // Draw labels
        for (int i=0; i<11; i++) 
            g.drawString((int)(m_nMinTime + ((m_nMaxTime - m_nMinTime)/11) * i) + "", i * r.width / 11,  r.height);
        g.drawString("T [vzorky]", r.width - 50, r.height - 20);
        // Draws 11 time labels along the bottom and 5 value labels down the left edge, computed
        // from the current ranges.
        for (int i=0; i<5; i++)
            g.drawString((int)(m_nMaxVal - ((m_nMaxVal - m_nMinVal)/5) * i) + "", 0, i * r.height / 5);

        // Draw the time marker
        g.setColor(new Color(255,0,255));
        // Vertical marker at the current playback time.
        Point xPoint = GridPoint2XY(new GridPoint(0, m_nCurTime) );
        g.drawLine(xPoint.x, 0, xPoint.x, r.height);

        switch (m_ActiveMode) {
        case MODEPOINTS:
            // Draw all points
            g.setColor(new Color(255,255,0));

            // Connects consecutive points in list order, which is time order because the list is
            // kept sorted.
            Point LastPoint = null;
            for ( int i=0; i < m_aPoints.size(); i++){
                GridPoint curPoint = (GridPoint) m_aPoints.elementAt(i);
                Point xyPoint = GridPoint2XY(curPoint);

                if (LastPoint != null)
                    g.drawLine(LastPoint.x, LastPoint.y, xyPoint.x, xyPoint.y);
                g.fillRect( xyPoint.x-1, xyPoint.y-1, 3, 3);
                LastPoint = xyPoint;
            }
            break;
        case MODESIN:
            // Converts the sine parameters into pixels: fdT is time per pixel and fdVal is value
            // per pixel.
            int nDrawLen = r.width;
            int nDrawOffset = r.height / 2;

            // Example: width 500, time 0..100 gives fdT 0.2, so a sine length of 75 spans 375
            // pixels.
            double fdT = (m_nMaxTime - m_nMinTime) / nDrawLen;
            double fdVal = (m_nMaxVal - m_nMinVal) / r.height;
            int nSinLen = (int)(m_nSinLen / fdT);
            int nSinAmp = (int)(m_nSinAmp / fdVal);
            // Pixel distance of the sine centre below the canvas middle; a centre equal to the
            // mid-range value gives 0.
            int nSinOffset = (int)((m_nSinOffset + (m_nMaxVal + m_nMinVal)/2) / fdVal);

            // Only one cycle is drawn, clipped to the canvas width.
            if (nDrawLen > nSinLen) nDrawLen = nSinLen;

            int  x1 = 0, x2 = x1;
            int  y1 = nDrawOffset, y2 = y1;

            g.setColor(Color.yellow);

            for (int i=0; i<nDrawLen; i++) {
                x2 = i;
                // Adding amp*sin in screen space, where y grows downward, matches getData's
                // negated output.
                y2 = nDrawOffset + nSinOffset + (int)(nSinAmp * Math.sin((double)i/(double)nSinLen * 6.28 - m_nSinFaze) );
                g.drawLine(x1, y1, x2, y2);
                x1=x2; y1=y2;
            }

            //also draw editable "window" around the sine
            int FazeX = (int) ((m_nSinFaze / 6.28) * nSinLen);
            // Red box spanning one cycle from centre minus to centre plus amplitude; it shows the
            // handles mouseDown tests for.
            int SinBoxY0 = nDrawOffset + nSinOffset;
            int SinBoxY = SinBoxY0 - nSinAmp;
            int SinBoxHeight = 2*nSinAmp;
            g.setColor(Color.red);
            g.drawRect(0, SinBoxY, nSinLen, SinBoxHeight);
            // Handles at the lower right and upper right corners change length and amplitude; the
            // one on the centre line at the phase position moves the sine.
            g.fillRect(nSinLen - 3, SinBoxY + SinBoxHeight - 3, 6, 6);
            g.fillRect(nSinLen - 3, SinBoxY - 3, 6, 6);
            g.fillRect(FazeX - 3, SinBoxY0 - 3, 6, 6);
            g.drawLine(FazeX, SinBoxY, FazeX, SinBoxY + SinBoxHeight);
            g.drawLine(0, SinBoxY0, nSinLen, SinBoxY0);
            break;
        // Any other mode only draws a fixed message in red.
        default:
            g.setColor(Color.red);
            g.drawString("Tento mod prozatim nefunguje", 20, r.height/2);
            break;
        }
        // now draw the sizers: the H-Sizer at the bottom, the V-Sizer and
        // the vertical mover on the right

        g.setColor(Color.gray);
        // Each wheel gets a gray border and a light gray face, with dark ridges drawn over it.
        g.drawRect(m_ActiveZones[HSIZER].x - 2, m_ActiveZones[HSIZER].y - 2, m_ActiveZones[HSIZER].width + 4, m_ActiveZones[HSIZER].height + 4);
        g.fillRect(m_ActiveZones[VSIZER].x - 2, m_ActiveZones[VSIZER].y - 2, m_ActiveZones[VSIZER].width + 4, m_ActiveZones[VSIZER].height + 4);
        g.fillRect(m_ActiveZones[VMOVER].x - 2, m_ActiveZones[VMOVER].y - 2, m_ActiveZones[VMOVER].width + 4, m_ActiveZones[VMOVER].height + 4);

        g.setColor(Color.lightGray);
        g.fillRect(m_ActiveZones[HSIZER].x -1, m_ActiveZones[HSIZER].y -1, m_ActiveZones[HSIZER].width + 2, m_ActiveZones[HSIZER].height + 2);
        g.fillRect(m_ActiveZones[VSIZER].x -1, m_ActiveZones[VSIZER].y -1, m_ActiveZones[VSIZER].width + 2, m_ActiveZones[VSIZER].height + 2);
        g.fillRect(m_ActiveZones[VMOVER].x -1, m_ActiveZones[VMOVER].y -1, m_ActiveZones[VMOVER].width + 2, m_ActiveZones[VMOVER].height + 2);

        g.setColor(Color.darkGray);

        // Ridges are cosine-spaced across a half turn so the wheel looks cylindrical.
        double radius = m_ActiveZones[HSIZER].width/2;
        double centerX = m_ActiveZones[HSIZER].x + radius;
        double startx = centerX;
        double starty = m_ActiveZones[HSIZER].y;
        double stopy = m_ActiveZones[HSIZER].y + m_ActiveZones[HSIZER].height;
        double da = Math.PI/20;
        // Shifting the ridges by the angle's remainder modulo one ridge step makes them appear to
        // roll as the angle changes.
        double dfi = Math.IEEEremainder(m_HSizerAngle, da);
        for (double fi=0; fi < Math.PI; fi+=da) {
            double x = startx + radius*Math.cos(fi + dfi);
            g.drawLine((int)x, (int)starty, (int)x, (int)stopy);
        }

        radius = m_ActiveZones[VSIZER].height/2;
        startx = m_ActiveZones[VSIZER].x;
        double stopx = m_ActiveZones[VSIZER].x + m_ActiveZones[VSIZER].width;
        starty = m_ActiveZones[VSIZER].y + radius;
        dfi = Math.IEEEremainder(m_VSizerAngle, da);
        for (double fi=0; fi < Math.PI; fi+=da) {
            double y = starty + radius*Math.cos(fi + dfi);
            g.drawLine((int)startx, (int)y, (int)stopx, (int)y);
        }

        radius = m_ActiveZones[VMOVER].height/2;
        startx = m_ActiveZones[VMOVER].x;
        stopx = m_ActiveZones[VMOVER].x + m_ActiveZones[VMOVER].width;
        starty = m_ActiveZones[VMOVER].y + radius;
        dfi = Math.IEEEremainder(m_VMoverAngle, da);
        for (double fi=0; fi < Math.PI; fi+=da) {
            double y = starty + radius*Math.cos(fi + dfi);
            g.drawLine((int)startx, (int)y, (int)stopx, (int)y);
        }

        // Draws each selectable mode button, outlining the active one in yellow, with a small icon
        // per mode.
        for (int i=FIRST_MODE; i<=LAST_MODE; i++) {
            int i_x = m_ActiveZones[i].x;
            int i_y = m_ActiveZones[i].y;
            int i_w = m_ActiveZones[i].width;
            int i_h = m_ActiveZones[i].height;

            g.setColor(Color.gray);
            g.fillRect(i_x, i_y, i_w, i_h);
            if (i==m_ActiveMode) {
                g.setColor(Color.yellow);
                g.drawRect(i_x - 1, i_y - 1, i_w + 2, i_h + 2);
            }

            g.setColor(Color.black);
            int x1, x2, x3;
            int y1, y2, y3;
            switch (i) {
                case MODEPOINTS:
                    x1 = i_x + 5;
                    y1 = i_y + 20;
                    x2 = i_x + 15;
                    y2 = i_y + 7;
                    x3 = i_x + 25;
                    y3 = i_y + 15;
                    g.drawRect(x1-1, y1-1, 3, 3);
                    g.drawRect(x2-1, y2-1, 3, 3);
                    g.drawRect(x3-1, y3-1, 3, 3);

                    g.drawLine(x1, y1, x2, y2);
                    g.drawLine(x2, y2, x3, y3);
                    break;
                case MODESIN:
                    y1 = i_y + 15;
                    for (int j = 0; j < 30; j++) {
                        x1 = i_x + j -1;
                        x2 = i_x + j;
                        y2 = i_y + 15 + (int)(13 * Math.sin((double) j/30 * 6.28) );
                        g.drawLine(x1, y1, x2, y2);
                        y1 = y2;
                    }
                    break;
                default:
                    g.drawLine(i_x, i_y, i_x + i_w, i_y + i_h);
                    g.drawLine(i_x, i_y + i_h, i_x + i_w, i_y);
                    break;
            }

        }
    }

    /**
     * Restores the default points and sine and redraws; ranges, wheel angles and the active mode
     * are kept.
     */
    public void Reset() {
        // restore initial state
        ResetPoints();
        repaint();
    }

    /**
     * Only stores the bounds; callers repaint themselves.
     */
    public void SetRange(double nMinVal, double nMaxVal ) {
        m_nMaxVal = nMaxVal;
        m_nMinVal = nMinVal;
    }

    // Sorts the grid points, to have them in the ascending order
    void SortGridPoints() {
        // Exchange sort: each position i is compared with every later element, re-reading element
        // i after each swap, so afterwards it holds the smallest remaining time.
        for (int i=0; i<m_aPoints.size(); i++) {  // compare each with each
            boolean bSorted = true;
            for ( int j=i; j<m_aPoints.size(); j++) {
                GridPoint first = (GridPoint) m_aPoints.elementAt(i);
                GridPoint next  = (GridPoint) m_aPoints.elementAt(j);

                if (first.m_nTime > next.m_nTime) {
                    m_aPoints.setElementAt(next, i);
                    m_aPoints.setElementAt(first, j);
                    bSorted = false;
                }
            }
        }
    }

    // delete the out extents points
    void CutGridPoints() {
        // Drops points later than the visible maximum time; i is stepped back because removal
        // shifts the next element into the same index.
        for (int i=0; i<m_aPoints.size(); i++) {
            GridPoint cur = (GridPoint) m_aPoints.elementAt(i);
            if (cur.m_nTime > m_nMaxTime) {
                    m_aPoints.removeElementAt(i);
                    i--;
            }
        }
    }

    /**
     * Converts the click to grid units, appends it and re-sorts so the list stays time-ordered.
     */
    GridPoint addGridPoint(int x, int y) {
        GridPoint Point1 = XY2GridPoint( new Point(x, y) );
        m_aPoints.addElement(Point1);
        SortGridPoints();
        repaint();
        return Point1;
    }

    // Returns the grid point on the given location
    GridPoint FindGridPoint(int x, int y) {
        // Hit test is a 10x10 pixel box around each point, with exclusive edges; returns null if
        // nothing is hit.
        int i;
        for ( i=0; i < m_aPoints.size(); i++) {
            GridPoint curGridPoint = (GridPoint) m_aPoints.elementAt(i);
            Point curPoint = GridPoint2XY(curGridPoint);

            if (curPoint.x - 5 >= x) { // points are sorted, so no later point can be here
                break;
            }

            if (curPoint.x + 5 > x && curPoint.y - 5 < y && curPoint.y + 5 > y) {
                return curGridPoint;
            }
        }
        return null;
    }

    // Returns the current zone
    public int GetZone(int x, int y) {
        // Edges are exclusive and the lowest matching index wins; -1 means the click is on the
        // plot itself.
        for ( int i=0; i<ZONES_COUNT; i++) {
            if (x > m_ActiveZones[i].x && x < m_ActiveZones[i].x + m_ActiveZones[i].width)
                if (y > m_ActiveZones[i].y && y < m_ActiveZones[i].y + m_ActiveZones[i].height) {
                    return i;
                }
        }
        return -1;
    }

    // Mouse Pressed
    @Override
    public boolean mouseDown(Event evt, int x, int y) {
        // first call the original method
        if ( !super.mouseDown(evt, x, y) ) {
            // Only handles the press when the superclass did not consume it.
            int ClickedZone = GetZone(x, y);
            // A mode button only switches the mode; the drag mode stays DMNONE.
            if (ClickedZone >= FIRST_MODE && ClickedZone <= LAST_MODE) {
                m_ActiveMode = ClickedZone;
            } else {
                switch (ClickedZone) {
                case HSIZER:
                    m_DragMode = DMHSIZER;
                    // The time wheel stores its starting angle and x so the drag is measured from
                    // the press.
                    m_OldHSizerAngle = m_HSizerAngle;
                    m_DragX = x;
                    break;
                case VSIZER:
                    m_DragMode = DMVSIZER;
                    m_OldVSizerAngle = m_VSizerAngle;
                    m_DragY = y;
                    // Value zoom scales from the range as it was at this press.
                    m_nOrigMaxVal = m_nMaxVal;
                    m_nOrigMinVal = m_nMinVal;
                    break;
                case VMOVER:
                    m_DragMode = DMVMOVER;
                    m_DragY = y;
                    break;
                // Clicks off the wheels and mode buttons, including the step and ramp zones, edit
                // the active mode.
                default:
                    switch (m_ActiveMode) {
                    case MODEPOINTS:
                        // Pressing near an existing point picks it; otherwise a new point is
                        // created there and picked.
                        m_CurGridPoint = FindGridPoint(x, y);

                        if (m_CurGridPoint == null) {
                            m_CurGridPoint = addGridPoint(x, y);
                        }
                        break;
                    case MODESIN:
                        m_DragX = x;
                        m_DragY = y;
                        //convert from GP to XY
                        int xaround = 10;
                        int yaround = 10;
                        // Checks the three sine handles within 10 pixels; if several overlap, the
                        // later check wins, so the phase handle has priority.
                        Point TargetPt = GridPoint2XY(new GridPoint(-m_nSinOffset + m_nSinAmp, m_nSinLen) );
                        m_debugGP1 = TargetPt;
                        if (TargetPt.x - xaround < x && TargetPt.x + xaround > x
                            && TargetPt.y - yaround < y && TargetPt.y + yaround > y) {
                                m_DragMode = DM_SIN_UPPERRIGHT;
                        }
                        TargetPt = GridPoint2XY(new GridPoint(-m_nSinOffset - m_nSinAmp, m_nSinLen) );
                        m_debugGP2 = TargetPt;
                        if (TargetPt.x - xaround < x && TargetPt.x + xaround > x
                            && TargetPt.y - yaround < y && TargetPt.y + yaround > y) {
                                m_DragMode = DM_SIN_LOWERRIGHT;
                        }
                        TargetPt = GridPoint2XY(new GridPoint(-m_nSinOffset, (m_nSinFaze / 6.28) * m_nSinLen) );
                        m_debugGP3 = TargetPt;
                        if (TargetPt.x - xaround < x && TargetPt.x + xaround > x
                            && TargetPt.y - yaround < y && TargetPt.y + yaround > y) {
                                m_DragMode = DM_SIN_MOVE;
                        }
                        break;
                    }
                    break;
                }
            }
        }
        // Always reports the press as handled.
        return true;
    }

    // Handles the mouse drag on the grid
    @Override
    public boolean mouseDrag(Event evt, int x, int y) {
        // first call the original method
        if ( !super.mouseDrag(evt, x, y) ) 
        {
            // Applies the drag according to the mode chosen on press.
            switch (m_DragMode) {
            case DMHSIZER:
                double r = m_ActiveZones[HSIZER].width/2;
                // With r=60, dragging 60 pixels left adds atan(1)=PI/4 to a starting PI/2, so the
                // max time becomes 100*1.5=150.
                m_HSizerAngle = m_OldHSizerAngle + Math.atan((double)(m_DragX - x)/r);
                if (m_HSizerAngle > 0) {
                    m_nMaxTime = m_nOrigTimeRange * (((2 * m_HSizerAngle / Math.PI)));
                } else {
                    m_HSizerAngle = 0;
                }
                // Keeps at least one time unit visible; an angle at or below 0 is clamped and
                // leaves the max time unchanged.
                if (m_nMaxTime < m_nMinTime + 1) m_nMaxTime = m_nMinTime + 1;
                repaint();
                break;
            case DMVSIZER:
                 r = m_ActiveZones[VSIZER].height/2;
                 // Angle is measured from the press, so each event recomputes the zoom from the
                 // saved range.
                 double Angle = Math.atan((y - m_DragY)/r);
                 m_VSizerAngle = m_OldVSizerAngle + Angle;
                 if (m_VSizerAngle > 0) {
                     // Example: range 0..10, dragging 60 pixels down gives angle 3PI/4, zoom 1.5
                     // and range 0..15; the scale is about zero, not the range centre.
                     double zoom = ((2 * m_VSizerAngle / Math.PI));
                     SetRange( m_nOrigMinVal * zoom,  m_nOrigMaxVal * zoom);
                } else {
                     m_VSizerAngle = 0;
                }
                repaint();
                break;
            case DMVMOVER:
                r = m_ActiveZones[VMOVER].height/2;
                // Unlike the zoom wheels this is incremental: the anchor moves each event, so
                // Angle is only the latest step.
                Angle = Math.atan((m_DragY - y)/r);
                m_VMoverAngle += Angle;

                m_DragY = y;
                // Example: original range 10, a 60-pixel upward step gives atan(1)=PI/4, so both
                // bounds rise by 5.
                double Modifier = m_nOrigValRange * (((2 * Angle / Math.PI)));
                SetRange( m_nMinVal + Modifier, m_nMaxVal + Modifier);
                repaint();
                break;
            case DM_SIN_UPPERRIGHT:
                GridPoint NewPoint = XY2GridPoint(new Point(x, y) );
                // Amplitude is the distance from the centre value to the pointer, and the length
                // is the pointer's time truncated to a whole number.
                m_nSinAmp = NewPoint.m_nValue + m_nSinOffset;
                m_nSinLen = (int)NewPoint.m_nTime;
                m_DragY = y;
                m_DragX = x;
                repaint();
                break;
            case DM_SIN_LOWERRIGHT:
                NewPoint = XY2GridPoint(new Point(x, y) );
                // Same as the upper handle but measured downward, so the amplitude stays positive
                // when the pointer is below the centre.
                m_nSinAmp = -(NewPoint.m_nValue + m_nSinOffset);
                m_nSinLen = (int)NewPoint.m_nTime;
                m_DragY = y;
                m_DragX = x;
                repaint();
                break;
            case DM_SIN_MOVE:
                NewPoint = XY2GridPoint(new Point(x, y) );
                m_nSinOffset = -NewPoint.m_nValue;
                // The pointer becomes the new centre value, and its time as a fraction of the
                // length becomes the phase.
                m_nSinFaze = (NewPoint.m_nTime / m_nSinLen) * 6.28;
                m_DragY = y;
                m_DragX = x;
                repaint();
                break;
            default:
                 switch (m_ActiveMode) {
                 case MODEPOINTS:
                     if (m_CurGridPoint != null) {
                        // Moves the picked point in place and re-sorts, since dragging can pass it
                        // over its neighbours.
                        m_CurGridPoint.Assign(XY2GridPoint(new Point(x, y)) );
                        SortGridPoints();
                        repaint();
                    } else {
                        // With no picked point the drag is reported as unhandled.
                        return false;
                    }
                    break;
                case MODESIN:
                    repaint();
                    break;
                }
                break;
            }
        }
        return true;
    }

    // Mouse button released event
    @Override
    public boolean mouseUp(Event evt, int x, int y) {
        // Ends the current drag; the work done depends on what was being dragged.
        switch (m_DragMode) {
        case DMHSIZER:
        case DMVSIZER:
        case DMVMOVER:
            // After any wheel drag, points beyond the visible time range are removed.
            CutGridPoints();
            break;
        case DM_SIN_UPPERRIGHT:
        case DM_SIN_LOWERRIGHT:
        case DM_SIN_MOVE:
            break;
        // A point drag ending inside the canvas keeps the point; releasing outside deletes the
        // picked point.
        default:
            // if outside, delete the point
            if (inside(x, y)) {
                m_CurGridPoint = null;
            } else {
                if (m_CurGridPoint != null ) m_aPoints.removeElement(m_CurGridPoint);
            }
            break;
        }

        // Clearing the drag mode makes the next press start fresh.
        m_DragMode = DMNONE;

        repaint();

        return super.mouseUp(evt, x, y);
    }

    // Computes distance between two points
    private double TimeDist(GridPoint first, GridPoint second) {
        // Returns the time gap going forward from second to first, wrapping through the end of the
        // range when first is earlier.
        if (first.m_nTime > second.m_nTime) {
            return first.m_nTime - second.m_nTime;
        } else if (first.m_nTime < second.m_nTime) {
            // Example: max 100, min 0, second at 90, first at 10 gives 10+10=20 time units across
            // the wrap.
            double Val = (m_nMaxTime - second.m_nTime) + first.m_nTime + m_nMinTime;
            return Val;
        } else {
            return 0;
        }
    }

    // Returns the data output
    @Override
    public double getData() {
        // Each call advances one time unit and returns that sample; playback restarts at the
        // minimum time after passing the maximum.
        m_nCurTime++;

        if (m_nCurTime > m_nMaxTime) {
            m_nCurTime = m_nMinTime;
            m_NextGridPoint = null; // start from the beginning
        }

        switch (m_ActiveMode) {
        case MODEPOINTS:
            // Points mode
            if ( ! (m_aPoints == null || m_aPoints.size() <= 0)) {
                // Both segment ends start at the first point, so the loop below immediately moves
                // to the real first segment.
                if (m_LastGridPoint == null) m_LastGridPoint = (GridPoint) m_aPoints.elementAt(0);
                if (m_NextGridPoint == null) m_NextGridPoint = (GridPoint) m_aPoints.elementAt(0);

                // Advances through every point the time has reached, so short segments can be
                // skipped in one call.
                while ( m_nCurTime >= m_NextGridPoint.m_nTime) {
                    m_LastGridPoint = m_NextGridPoint;

                    // The next point is looked up by identity each step, because drags may have
                    // moved or re-sorted it.
                    int nIndex = m_aPoints.indexOf(m_NextGridPoint);

                    if (nIndex >= 0 && nIndex < m_aPoints.size() - 1)
                        m_NextGridPoint = (GridPoint) m_aPoints.elementAt( nIndex + 1 );
                    else
                        m_NextGridPoint = null;

                    if (m_NextGridPoint == null) {
                        m_NextGridPoint = (GridPoint) m_aPoints.elementAt(0);
                        // Time already at the start means no point lies ahead, as when only the
                        // start point is left, so the search ends here.
                        if (m_nCurTime == m_nMinTime) break;
                        m_nCurTime = m_nMinTime;
                    }

                    // Example: points (0 at t0), (10 at t50): at time 1 the slope is 10/50=0.2 and
                    // m_StartVal resets to 0, so this call returns 0.2.
                    m_dVal = ( m_NextGridPoint.m_nValue - m_LastGridPoint.m_nValue ) / TimeDist(m_NextGridPoint, m_LastGridPoint);
                    m_StartVal = m_LastGridPoint.m_nValue;
                }

                // update the grid
                repaint();

                // Between points the output grows by the slope each call, giving linear
                // interpolation.
                m_StartVal = m_StartVal + m_dVal;
                return m_StartVal;
            } 
            break;

        case MODESIN:
            //creates a sine
            //the sine must be created in one cycle, so we restart our time
            if (m_nCurTime > m_nSinLen) {
                // Wraps at the sine length and keeps the overshoot, so with length 75 time 76
                // becomes 1.
                double delta = m_nCurTime - m_nSinLen;
                m_nCurTime = m_nMinTime + delta;
                m_NextGridPoint = null; // start from the beginning
            }
            repaint();

            // Output is the centre value minus amp*sin, matching the drawn curve, with the phase
            // in radians over a 6.28 cycle.
            return -(m_nSinOffset + m_nSinAmp * Math.sin((m_nCurTime - m_nMinTime)/ m_nSinLen * 6.28 - m_nSinFaze));
        }

        return 0;
    }

    public void setdT(float dT) {
    }

}
