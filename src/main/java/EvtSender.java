/*
 * Sends each mouse event to the peer given to setSvr: every call opens a new socket to
 * EvtSvr.PORT, writes the event as one serialized object and closes. Failures only print to
 * standard error and return.
 */
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class EvtSender {
    
    private String svr; // address of the other peer
    
    // Set the other peer
    public void setSvr(String host) {
        svr = host;
    }
    
    public void sendEvt(java.awt.event.MouseEvent me) {
        
        // Calls made before setSvr attempt no connection and send nothing.
        if (svr == null) {
            System.err.println("No Server Error");
            return;
        }
        
        try {
            // Connect
            Socket sock = new Socket(svr, EvtSvr.PORT);
            
            // Put the object
            ObjectOutputStream oos = new ObjectOutputStream(sock.getOutputStream());
            oos.writeObject(me);
            
            // Close
            oos.close();
            sock.close();
        }
        catch (java.net.UnknownHostException uhe) {
            System.err.println("Unknown Host Error");
        }
        catch (IOException ioe) {
            System.err.println("IO Error");
        }
    }
}
