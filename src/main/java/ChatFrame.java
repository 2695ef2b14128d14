/*
 * Builds an AWT chat window with a server-address field, a read-only message log, a message field,
 * a status label and a drawing canvas. Button clicks are told apart by their action command. The
 * one matching conn_btn's label passes the address text to both messenger and eventer through
 * setSvr. The one matching msg_btn's label echoes the typed text to the log and hands it to
 * messenger.sendMsg. Presses and drags on the canvas draw locally and pass each MouseEvent to
 * eventer.sendEvt, while the public write and r_ methods let the receiving servers update the log,
 * the status label and remote strokes.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class ChatFrame extends java.awt.Frame {
	
	private java.awt.TextField conn_tf;
	private java.awt.TextArea msgArea;
	private DrawCanvas canvas1;
	private java.awt.Label msg_lbl;
	private java.awt.TextField msg_tf;
	private java.awt.Button conn_btn;
	private java.awt.Button msg_btn;
	private java.awt.Label sysMsg_lbl;
	private java.awt.Label conn_lbl;
    private MsgSender messenger;
    private EvtSender eventer;

	public ChatFrame() {
		initComponents();
	}

	private void initComponents() {
		messenger = new MsgSender();
		eventer = new EvtSender();
		conn_tf = new java.awt.TextField();
		msgArea = new java.awt.TextArea("",0,0,java.awt.TextArea.SCROLLBARS_VERTICAL_ONLY);
		canvas1 = new DrawCanvas();
		msg_lbl = new java.awt.Label();
		msg_tf = new java.awt.TextField();
		conn_btn = new java.awt.Button();
		msg_btn = new java.awt.Button();
		sysMsg_lbl = new java.awt.Label();
		conn_lbl = new java.awt.Label();

		// With a null layout, each component appears only where its own setBounds call below
		// places it, so every new component needs explicit bounds.
		setLayout(null);

		setBackground(new java.awt.Color(212, 208, 200));
		setTitle("U-Chat for Java");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				exitForm(e);
			}
		});

		conn_tf.setBackground(java.awt.Color.white);
		conn_tf.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		conn_tf.setForeground(java.awt.Color.black);
		// This is only a starting value; the address actually used is read from this field each
		// time the connect button fires.
		conn_tf.setText("255.255.255.255");
		add(conn_tf);
		conn_tf.setBounds(70, 40, 130, 20);

		msgArea.setBackground(java.awt.Color.white);
		msgArea.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		msgArea.setForeground(java.awt.Color.black);
		msgArea.setEditable(false);
		add(msgArea);
		msgArea.setBounds(20, 80, 220, 210);

		canvas1.setBackground(java.awt.Color.white);

		add(canvas1);
		canvas1.setBounds(270, 80, 240, 210);
        canvas1.addMouseListener(new cvsPressLsnr(this));
        canvas1.addMouseMotionListener(new cvsDragLsnr(this));

		msg_lbl.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		msg_lbl.setForeground(java.awt.Color.black);
		msg_lbl.setText("\u30e1\u30c3\u30bb\u30fc\u30b8");
		add(msg_lbl);
		msg_lbl.setBounds(20, 300, 70, 20);

		msg_tf.setBackground(java.awt.Color.white);
		msg_tf.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		msg_tf.setForeground(java.awt.Color.black);
		msg_tf.setText("textField2");
		add(msg_tf);
		msg_tf.setBounds(20, 320, 190, 20);

		conn_btn.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		conn_btn.setLabel("\u63a5\u7d9a");
		conn_btn.setBackground(new java.awt.Color(212, 208, 200));
		conn_btn.setForeground(java.awt.Color.black);
    	// Both buttons get separate btnActListener instances of one class, which tells them apart
    	// by action command; with none set, AWT uses the button label.
    	conn_btn.addActionListener(new btnActListener());
		add(conn_btn);
		conn_btn.setBounds(210, 40, 30, 20);

		msg_btn.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		msg_btn.setLabel("\u767a\u8a00");
		msg_btn.setBackground(new java.awt.Color(212, 208, 200));
		msg_btn.setForeground(java.awt.Color.black);
    	msg_btn.addActionListener(new btnActListener());
		add(msg_btn);
		msg_btn.setBounds(210, 320, 30, 20);

		sysMsg_lbl.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		sysMsg_lbl.setForeground(java.awt.Color.black);
		sysMsg_lbl.setText("\u30b7\u30b9\u30c6\u30e0\u30e1\u30c3\u30bb\u30fc\u30b8");
		add(sysMsg_lbl);
		sysMsg_lbl.setBounds(270, 40, 240, 20);

		conn_lbl.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
		conn_lbl.setForeground(java.awt.Color.black);
		conn_lbl.setText("\u63a5\u7d9a\u5148");
		add(conn_lbl);
		conn_lbl.setBounds(20, 40, 40, 20);

	}

	final void exitForm(java.awt.event.WindowEvent e) {
		System.exit(0);
	}

    public void writeMsgToTextArea (String str) {
        // The newline goes before the text, so the log starts with an empty line and each entry,
        // local or received, begins on its own line.
        msgArea.append("\n" + str);
    }
    
    public void writeSystemMsg (String str) {
    	sysMsg_lbl.setText(str);
    }
    
    public void cvsSetPoint (int x, int y) {
    	canvas1.setPoint(x, y);
    }

    public void cvsDraw (int x, int y) {
    	canvas1.draw(x, y);
    }

    /**
     * The r_ methods drive the canvas's separate remote pen position, so incoming strokes never
     * move the local pen's last point.
     */
    public void r_setPoint (int x, int y) {
    	canvas1.r_setPoint(x, y);
    }

    public void r_draw (int x, int y) {
    	canvas1.r_draw(x, y);
    }

    class btnActListener implements java.awt.event.ActionListener {
            	
		public void actionPerformed(java.awt.event.ActionEvent e) {
			String actCmd = e.getActionCommand();
            String str;

			// This compares against the same escape used as conn_btn's label; changing one without
			// the other means that branch no longer runs.
			if (actCmd.equals("\u63a5\u7d9a")) {
                
                str = conn_tf.getText();

               	messenger.setSvr(str);
                eventer.setSvr(str);

            } else if (actCmd.equals("\u767a\u8a00")) {
				
                str = msg_tf.getText();

				// Sent text is echoed without a prefix, while MsgSvr shows received text after ">
				// ", which keeps the two apart in the log.
				writeMsgToTextArea(str);
                messenger.sendMsg(str);
			}
	
		} 
    }
	
	/**
	 * The listener is static, so it holds the frame explicitly and reaches its private canvas1 and
	 * eventer through it, which a nested class may do.
	 */
	static class cvsPressLsnr extends MouseAdapter {
	    
    	private final ChatFrame frame;
    
    	cvsPressLsnr(ChatFrame c) {
    		frame = c;
    	}
    	
    	public void mousePressed(MouseEvent e) {
    		// A press only sets the start point before forwarding; EvtSvr likewise treats any
    		// non-drag event as a new remote start point.
    		frame.canvas1.setPoint(e.getX(), e.getY());
            frame.eventer.sendEvt(e);
    	}
    }
    
    static class cvsDragLsnr extends MouseMotionAdapter {
    	
    	private final ChatFrame frame;
    	
    	cvsDragLsnr(ChatFrame c) {
    		frame = c;
    	}
    	
    	public void mouseDragged(MouseEvent e) {
    		// Each drag draws from the last point to this one and then advances that point, so a
    		// stroke is a chain of short segments.
    		frame.canvas1.draw(e.getX(), e.getY());
            frame.eventer.sendEvt(e);
    	}
    }
}
