/*
 * Runs as a thread that accepts connections one at a time on port 10002 and reads a single
 * serialized MouseEvent from each, replaying it as a remote stroke on the chat frame. A status
 * line naming the peer host and the time is shown before the object is read. An input filter
 * limits which classes the stream may build. A failed read drops only that connection, while a
 * server-socket failure or a ClassNotFoundException ends the whole program.
 */
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

public class EvtSvr extends Thread {
    
    public static final int PORT = 10002;
    private ChatFrame cf;
    
    // Constructor
    public EvtSvr(ChatFrame cFrame) {
        cf = cFrame;
    }
    
    public void run() {
        
        try {
            // Wait message
            ServerSocket svrSock = new ServerSocket(PORT);
            
            while (true) {
                // Listen
                Socket sock = svrSock.accept();
                
                // Get hostname
                String host = sock.getInetAddress().getHostName();
                Date date = new Date();
                
                String str = (host + " connected " + "at " + date.toString());
                
                // System message to GUI
                cf.writeSystemMsg(str);
                
                // Get the object
                try {
                    ObjectInputStream ois = new ObjectInputStream(sock.getInputStream());
                    // The filter has to be set before readObject, because ObjectInputStream
                    // refuses a filter change once reading has begun.
                    ois.setObjectInputFilter(EvtSvr::checkMouseEventClass);
                    java.awt.event.MouseEvent me = (java.awt.event.MouseEvent)ois.readObject();

                    // paramString gives a text form of the event that includes its id name; it is
                    // printed to stdout and searched below to pick the kind.
                    str = me.paramString();
                    System.out.println(str);

                    // Draw
                    if(str.indexOf("MOUSE_DRAGGED") != -1) {
                    	cf.r_draw(me.getX(), me.getY());
                    } else {
                    	cf.r_setPoint(me.getX(), me.getY());
                    }

                    ois.close();
                } catch (IOException ioe) {
                    // A bad or broken stream drops only this connection
                    System.err.println("Receive Error");
                }
                
                // Close
                sock.close();                
            }
        }
        catch (java.net.SocketException se) {
            // Failures outside the per-connection block, such as the port already being bound,
            // exit the program.
            System.err.println("Socket Error");
            System.exit(-1);
        }
        catch (IOException ioe) {
			System.err.println("IO Error");
            System.exit(-1);
        }
        catch (ClassNotFoundException cnfe) {
			System.err.println("Class Not Found Error");
            System.exit(-1);
        }
    }

    // Accept only a MouseEvent and the classes it is built from
    private static ObjectInputFilter.Status checkMouseEventClass(ObjectInputFilter.FilterInfo info) {
        Class<?> c = info.serialClass();
        // A null class means the filter is being asked about limits rather than a class.
        // isAssignableFrom admits MouseEvent and its supertypes, for example InputEvent or
        // AWTEvent, and byte arrays also pass; anything else is rejected.
        if (c == null || c == byte[].class || c.isAssignableFrom(java.awt.event.MouseEvent.class)) {
            return ObjectInputFilter.Status.ALLOWED;
        }
        return ObjectInputFilter.Status.REJECTED;
    }
}
