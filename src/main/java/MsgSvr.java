/*
 * Receives text on port 10001 the same way EvtSvr receives events. Each accepted connection yields
 * one serialized String, which is logged on the chat frame with a "> " prefix after a status line
 * naming the sender's host and the time. Connections are handled one after another on this thread,
 * so a slow sender holds up the next one.
 */
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Date;

public class MsgSvr extends Thread {

    public static final int PORT = 10001;
    private ChatFrame cf; // chat frame

    public MsgSvr (ChatFrame frame) {
        cf = frame;
    }

    public void run () {

        try {
            ServerSocket svrsock = new ServerSocket(PORT);

            while(true) {
                Socket sock = svrsock.accept();

                String host = sock.getInetAddress().getHostName();
                Date date = new Date();

                String msg = (host + " connected " + "at " + date.toString());

                cf.writeSystemMsg(msg);

                try {
                    ObjectInputStream ois = new ObjectInputStream(sock.getInputStream());
                    // The filter is set before readObject, since the stream accepts it only before
                    // reading starts.
                    ois.setObjectInputFilter(MsgSvr::checkStringClass);

                    // get Object from input stream
                    String str = (String)ois.readObject();
                    // The "> " prefix marks received lines apart from locally sent ones, which
                    // ChatFrame echoes without a prefix.
                    cf.writeMsgToTextArea("> " + str);

                    ois.close();
                } catch (java.io.IOException ioe) {
                    // a bad or broken stream drops only this connection
                    System.err.println("Receive Error");
                }

                // finish
                sock.close();
            }

        } catch (java.net.SocketException se) {
			// A server-socket failure, such as the port already being bound, ends the program
			// rather than only this thread.
			System.err.println("Socket Error");
            System.exit(-1);
		} catch (java.io.IOException ioe) {
			System.err.println("IO Error");
            System.exit(-1);
		} catch (java.lang.ClassNotFoundException cnfe) {
			System.err.println("Class Not Found Error");
            System.exit(-1);
		}
	}

    // Accept only a String message
    private static ObjectInputFilter.Status checkStringClass(ObjectInputFilter.FilterInfo info) {
        Class<?> c = info.serialClass();
        // A null class is a limit check, not a class, and passes; every class other than String is
        // rejected.
        if (c == null || c == String.class) {
            return ObjectInputFilter.Status.ALLOWED;
        }
        return ObjectInputFilter.Status.REJECTED;
    }
}
