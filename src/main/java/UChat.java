/**
 * Creates the chat frame, starts both receiving servers on it, then sizes the window to 540 by 360
 * and shows it.
 */
public class UChat {
    
    public static void main (String[] args) {
        
        ChatFrame cf = new ChatFrame();
        MsgSvr ms = new MsgSvr(cf);
        EvtSvr es = new EvtSvr(cf);
        
        ms.start();
        es.start();
        
		cf.pack();
        cf.setSize(540, 360);
        cf.setVisible(true);
    }
}
