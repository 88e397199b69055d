/*
 * Draws an angle-driven mechanism on an ellipse and keeps its angle state wrapped. get_Y folds the
 * position Y and the setpoint W into [0, 2π) before delegating to the superclass. paint turns Y, W
 * and the input U into two tilted bar views with balls on one ellipse. The frs and val fields
 * carry state from the first paint to every later one.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

class Elipsa extends AbstractSystem
{

		// obrazok pozadia
        Image m_imgBackground = null;

        /**
         * Set until the first paint, which stores that frame's eta in val; after that, any eta
         * equal to val is drawn as 0.
         */
        boolean frs = true;
        double val;


        /**
         * Sets the inherited limits: D is fixed at 0, W and Y span 0 to 2π, and U spans -π/2 to
         * π/2.
         */
        public Elipsa(Image imgBackground)
        {
                // inicializacia obrazku pozadia
                m_imgBackground = imgBackground;
                // inicializacia parametrov objektu
                m_fDMax=0.0;
                m_fDMin=0.0;
                m_fWMax=2.0*Math.PI;
                m_fWMin=0.0;
                m_fUMax=.5*Math.PI;
                m_fUMin=-.5*Math.PI;
                m_fYMax=2.0*Math.PI;
                m_fYMin=0.0;
        }

        /**
         * Shifts a value lying outside [from, to] by one span: with from 0 and to 2π, -0.5 becomes
         * 2π-0.5. Only one shift is made, so a value more than one span away stays outside.
         */
        private double limit(double what, double from, double to)
        {
            if (what<from)
                return what-from+to;
            else
                if (what>to)
                    return what+from-to;
                else
                    return what;
        }


        private double deriv1(double y1,double y2)
        {
                // Difference quotient over the inherited step m_fdT; a zero step gives an infinite
                // or NaN result.
                return (y1-y2)/m_fdT;
        }

        private double deriv2(double y1,double y2,double y3)
        {
                // Equivalent to (y1 - 2·y2 + y3) / m_fdT².
                return (deriv1(y1,y2)-deriv1(y2,y3))/m_fdT;
        }

        private double deriv2()
        {
                double tmp;

                // Uses the first three history entries and clamps the result to [-1, 1], so a raw
                // 3.2 returns 1.0.
                tmp = deriv2(m_aLast[0],m_aLast[1],m_aLast[2]);
                if (tmp > 1.0)
                {
                        tmp = 1.0;
                }
                if (tmp < -1.0)
                {
                        tmp = -1.0;
                }

                return tmp;
        }

        // ziska polohu objektu, Y aj W su zalomene do intervalu <0; 2*PI)
        @Override
        public float get_Y()
        {
                // osetrenie polohy objektu
                while (m_fY<0.0)
                {
                        // Each 2π step applied to Y is applied to all four history entries too, so
                        // their differences from Y and from each other are unchanged. For example,
                        // Y = -0.5 becomes about 5.78.
                        m_fY+=2.0*Math.PI;
                        for (int i=0; i<4; i++)
                                m_aLast[i]+=2.0*Math.PI;
                }
                while (m_fY>=2.0*Math.PI)
                {
                        m_fY-=2.0*Math.PI;
                        for (int i=0; i<4; i++)
                                m_aLast[i]-=2.0*Math.PI;
                }
                while (m_fW<0.0)
                        m_fW+=2.0*Math.PI;
                while (m_fW>=2.0*Math.PI)
                        m_fW-=2.0*Math.PI;

                return super.get_Y();
        }


        // bez pozadia standardne prekreslenie, inak priamo paint
        @Override
        public void update(Graphics g)
        {
                if (m_imgBackground == null)
                    super.update(g);
                else
                    paint(g);
        }

        // vykreslenie objektu
        @Override
        public void paint(Graphics g)
        {
                // The background goes first so the figure is drawn over it.
                if (m_imgBackground != null)
                    g.drawImage(m_imgBackground, 0, 0, getBackground(), null);

                // a and b are the ellipse semi-axes in pixels, stX and stY are the centres of the
                // two views, and rk is the base ball radius.
                double a=66, b=50;
                Point stX = new Point(174,42);
                Point stY  = new Point(45,154);
                double rk=5;
                double eta, xi, beta, delta, deltaw;
                int azkr, azdv, bzkr, bzdv;
                Point stredkulX, stredkulY, stredzadX, stredzadY;

                deltaw=m_fW;
                delta=m_fY;

                // A negative atan result is raised by π, so beta ends in [0, π). For example, Y+U
                // = π/4 gives tan 1 and beta = atan(50/66) ≈ 0.648.
                beta=Math.atan(b/(a*Math.tan(delta+m_fU)));
                if (beta < 0)
                {
                        beta = beta+Math.PI;
                }
                // Continuing the example, -tan(0.648) ≈ -0.758 passes the clamp without a flip and
                // scales to about -0.114 rad.
                eta = -Math.tan(beta);
                if (frs)
                {
                        val = eta;
                        eta = 0.0;
                        frs = false;
                }
                if (eta == val)
                        eta = 0;
                // Only an unclamped value can be sign-flipped. The 0.15 factor then keeps the tilt
                // within ±0.15 rad.
                if (eta > 1.0)
                        eta = 1.0;
                else
                if (eta < -1.0)
                        eta = -1.0;
                else
                if (beta > 0.75*Math.PI && beta < 1.25*Math.PI)
                        eta = -eta;
                eta = eta*.15;
                // Follows the eta pattern with -cot(beta) and the 0.25π–0.75π band. In the
                // example, -66/50 = -1.32 clamps to -1 and scales to -0.15.
                xi = -1/Math.tan(beta);
                if (xi > 1.0)
                        xi = 1.0;
                else
                if (xi < -1.0)
                        xi = -1.0;
                else
                if (beta > 0.25*Math.PI && beta < 0.75*Math.PI)
                        xi = -xi;
                xi = xi*.15;



                azkr=(int)(a*Math.cos(eta));
                bzkr=(int)(b*Math.cos(xi));
                azdv=(int)(a*Math.sin(eta));
                bzdv=(int)(b*Math.sin(xi));

                // The kul points follow Y and the zad points follow W, each placed along the
                // tilted semi-axis components.
                stredkulX=new Point(stX.x+(int)(azkr*Math.cos(delta)), stX.y+(int)(azdv*Math.cos(delta)));
                stredkulY=new Point(stY.x- (int)(bzdv*Math.sin(delta)),stY.y+(int)(bzkr*Math.sin(delta)));
                stredzadX=new Point(stX.x+(int)(azkr*Math.cos(deltaw)), stX.y+(int)(azdv*Math.cos(deltaw)));
                stredzadY=new Point(stY.x- (int)(bzdv*Math.sin(deltaw)),stY.y+(int)(bzkr*Math.sin(deltaw)));


            	// je to zasadne kruhove teleso
				double a1 = 0.005; 		// konstanta tienovania
				double z;	// hlbka bodu na kruhu
				double y,x;	// x,y suradnice na kruhu
				int Z;	// zaoblenie pre konkretne z


				// kulicka v smere osi y a x
				x = stredkulX.x-stX.x;
				y = stredkulY.y-stY.y;
				// The radius grows with the depth z: z = 100 gives 5·1.5 = 7.5, which truncates to
				// 7.
				z = x*Math.tan(eta)+y*Math.tan(xi);
				Z=(int)(rk*(1+a1*z));
				// The X-view ball is drawn with radius Y, built from the y offset, and the Y-view
				// ball is drawn with radius X.
				int Y=(int)(rk*(1+a1*y));
				int X=(int)(rk*(1+a1*x));

				// the oval representing the spring
				Graphics2D g2 = (Graphics2D)g;
				Ellipse2D e = new Ellipse2D.Float(stX.x-azkr,stY.y-bzkr,2*azkr-1,2*bzkr-3);
				g2.setColor(Color.gray);
				g2.setStroke(new BasicStroke(2.0f));
				g2.draw(e);
				g2.setStroke(new BasicStroke(1.0f));

				// prizeme objektu v y-smere
				g2.setColor(Color.magenta);
				g2.drawLine(stX.x-azkr,stY.y,stX.x+azkr,stY.y);
				g2.drawLine(stX.x,stY.y-bzkr,stX.x,stY.y+bzkr);
				// kulicka v y-smere
				g2.setColor(Color.orange);
				g2.fillOval(stredkulX.x-Z,stredkulY.y-Z,2*Z,2*Z);
				g2.setColor(Color.black);
				g2.drawOval(stredkulX.x-Z,stredkulY.y-Z,2*Z,2*Z);
				// zadavajuca kulicka
				g2.setColor(Color.white);
				g2.drawOval(stredzadX.x-(int)(1.5*rk),stredzadY.y-(int)(1.5*rk),(int)(3*rk),(int)(3*rk));
				g2.setColor(Color.black);

				// prizeme objektu v X-smere
				Line2D p = new Line2D.Float(stX.x-azkr,stX.y-azdv,stX.x+azkr,stX.y+azdv);
				g2.setStroke(new BasicStroke(3.0f));
				g2.draw(p);
				g2.setStroke(new BasicStroke(1.0f));


				// kulicka v X smere
				g2.setColor(Color.orange);
				// The ball is lifted by Y + Y/cos(eta) so that it sits above the bar.
				g2.fillOval(stredkulX.x-Y,stredkulX.y-(int)(Y+Y/Math.cos(eta)),2*Y,2*Y);
				g2.setColor(Color.black);
				g.drawOval(stredkulX.x-Y,stredkulX.y-(int)(Y+Y/Math.cos(eta)),2*Y,2*Y);

				// y-size of the rod moving in y-slots
				g2.setColor(Color.red);
				// A red segment from rk to 2·rk along the tilt marks the W position.
				g2.drawLine(stredzadX.x+(int)(rk*Math.sin(eta)),stredzadX.y-(int)(rk+rk*Math.cos(eta)),
					stredzadX.x+(int)(2*rk*Math.sin(eta)),stredzadX.y-(int)(rk+2*rk*Math.cos(eta)));
				g2.setColor(Color.black);

				 // prizeme objektu v Y-smere
				p = new Line2D.Float(stY.x-bzdv,stY.y+bzkr,stY.x+bzdv,stY.y-bzkr);
				g2.setStroke(new BasicStroke(3.0f));
				g2.draw(p);
				g2.setStroke(new BasicStroke(1.0f));


				// kulicka v Y smere
				g.setColor(Color.orange);
				g.fillOval(stredkulY.x-(int)(X+X/Math.cos(xi)),stredkulY.y-X,2*X,2*X);
				g2.setColor(Color.black);
				g.drawOval(stredkulY.x-(int)(X+X/Math.cos(xi)),stredkulY.y-X,2*X,2*X);

				// x-size of the rod moving in x-slots
				g.setColor(Color.red);
				g.drawLine(stredzadY.x-(int)(rk+rk*Math.cos(xi)),stredzadY.y-(int)(rk*Math.sin(xi)),
					stredzadY.x-(int)(rk+2*rk*Math.cos(xi)),stredzadY.y-(int)(2*rk*Math.sin(xi)));

        }
}
