/*
 * Sends each string to the peer given to setSvr over a new socket to MsgSvr.PORT, as one
 * serialized object; errors only print to standard error.
 */
import java.io.ObjectOutputStream;
import java.net.Socket;

public class MsgSender {

    private String svr; // address of the other peer

    public void setSvr (String host) {
        svr = host;
    }

    public void sendMsg (String str) {

        if (svr == null) {
            System.err.println("No Server Error");
            return;
        }

        try {
            Socket sock = new Socket(svr, MsgSvr.PORT);

            ObjectOutputStream oos = new ObjectOutputStream(sock.getOutputStream());

            // put Object to output stream
            oos.writeObject(str);

            // finish
            oos.close();
            sock.close();

        } catch (java.net.UnknownHostException uhe) {
            System.err.println("Unknown Host Error");
        } catch (java.io.IOException ioe) {
            System.err.println("IO Error");
        }
    }
}
