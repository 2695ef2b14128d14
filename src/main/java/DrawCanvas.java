/*
 * Draws freehand lines with two independent pens, a local one in the foreground colour and a
 * remote one in red; each pen remembers its last point, so every draw call joins it to the new
 * one.
 */
import java.awt.Color;
import java.awt.Graphics;

public class DrawCanvas extends java.awt.Canvas {
	int oldX, oldY;
	int r_oldX, r_oldY;

	public DrawCanvas() {
		setBackground(Color.white);
		setForeground(Color.black);
	}

	public void setPoint (int x, int y) {
		oldX=x; oldY=y;
	}

	public void draw (int x, int y) {
		Graphics g = getGraphics();
		g.drawLine(oldX, oldY, x, y);
		oldX=x; oldY=y;
		g.dispose();
	}

	public void r_setPoint (int x, int y) {
		r_oldX=x; r_oldY=y;
	}

	public void r_draw (int x, int y) {
		Graphics g = getGraphics();

		// remote strokes are drawn in red
		g.setColor(Color.red);
		g.drawLine(r_oldX, r_oldY, x, y);
		r_oldX=x; r_oldY=y;
		g.dispose();
	}

}
