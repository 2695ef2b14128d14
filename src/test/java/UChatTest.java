/*
 * Launches UChat once, waits for its first frame, and has each test fill text fields and dispatch
 * button or mouse events on the event thread, then poll for the outcome. All tests share that
 * frame and pick components by their order among the frame's direct children of one class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

// Starts the program once, as a user would, and drives its window on 127.0.0.1.
public class UChatTest {

    private static Frame frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        UChat.main(new String[0]);
        waitFor(() -> Frame.getFrames().length > 0 && Frame.getFrames()[0].isShowing());
        frame = Frame.getFrames()[0];
        new Robot().waitForIdle();
    }

    @Test
    public void chatRoundTrip() throws Exception {
        connectTo("127.0.0.1");
        new Socket("127.0.0.1", MsgSvr.PORT).close(); // a peer that leaves before sending
        send("hello peer");

        TextArea area = all(TextArea.class).get(0);
        // Waits for the echo with a "> " prefix; the next check expects the bare line as well.
        waitFor(() -> area.getText().contains("\n> hello peer"));
        assertTrue(area.getText().contains("\nhello peer\n"));
        assertTrue(all(Label.class).get(1).getText().contains(" connected at "));
    }

    @Test
    public void strokeComesBackInRed() throws Exception {
        connectTo("127.0.0.1");
        new Socket("127.0.0.1", EvtSvr.PORT).close(); // a peer that leaves before sending
        Canvas canvas = all(Canvas.class).get(0);
        EventQueue.invokeAndWait(() -> {
            canvas.dispatchEvent(mouse(canvas, MouseEvent.MOUSE_PRESSED, 20, 50));
            canvas.dispatchEvent(mouse(canvas, MouseEvent.MOUSE_DRAGGED, 200, 50));
        });

        Robot robot = new Robot();
        Point p = canvas.getLocationOnScreen();
        // Both events fall on y = 50, so a point midway along the drag at x = 100 should turn red,
        // while y = 100 stays white.
        waitFor(() -> robot.getPixelColor(p.x + 100, p.y + 50).equals(Color.red));
        assertEquals(Color.white, robot.getPixelColor(p.x + 100, p.y + 100));
    }

    @Test
    public void unknownPeerLeavesWindowOpen() throws Exception {
        connectTo("nohost.invalid");
        send("nobody hears");
        // The absence of the prefixed line cannot be polled, so a fixed pause gives the send time
        // to fail.
        Thread.sleep(500);

        String text = all(TextArea.class).get(0).getText();
        assertTrue(text.contains("\nnobody hears"));
        assertFalse(text.contains("> nobody hears"));
        assertTrue(frame.isShowing());
    }

    private static void connectTo(String address) throws Exception {
        all(TextField.class).get(0).setText(address);
        click("\u63a5\u7d9a");
    }

    private static void send(String text) throws Exception {
        all(TextField.class).get(1).setText(text);
        click("\u767a\u8a00");
    }

    private static void click(String label) throws Exception {
        for (Button b : all(Button.class)) {
            if (b.getLabel().equals(label)) {
                // Dispatched on the event thread and waited for, so the handler has run when click
                // returns; every button with a matching label is fired.
                EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
            }
        }
    }

    private static MouseEvent mouse(Component c, int id, int x, int y) {
        return new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
    }

    private static <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        // Only direct children of the frame are searched, in container order, so the index used by
        // callers picks the n-th of that class.
        for (Component c : frame.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, then asserts so a timeout fails the
        // test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
