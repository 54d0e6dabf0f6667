package se20.coursework.provided;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Date;
import java.sql.Time;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests of TicketPrinter, with a real frame; run under a display such as Xvfb.
 */
class TicketPrinterTest {

  /**
   * The calling program's frame.
   */
  private JFrame frame;

  /**
   * The event whose tickets are printed.
   */
  private Event event;

  /**
   * Shows the calling program's frame and makes its event.
   */
  @BeforeEach
  void setUp() {
    frame = new JFrame("Box office");
    frame.setSize(300, 200);
    // The frame must be showing so that TicketPrinter has a real owner to disable and place its
    // dialog over.
    frame.setVisible(true);
    event = new Event(1, Date.valueOf("2027-03-14"), Time.valueOf("19:30:00"),
        "The Quartet", "Main Hall", 12.5, 100);
  }

  /**
   * Closes the frame.
   */
  @AfterEach
  void tearDown() {
    // Dispose each frame so its windows do not linger into the next test's Window.getWindows()
    // search.
    frame.dispose();
  }

  /**
   * Printing disables the frame, shows the ticket in the progress dialog and then enables the
   * frame again.
   */
  @Test
  void printsTicketOverDisabledFrame() throws Exception {
    new TicketPrinter(frame, event, 1).start();
    // This is checked straight after start(), so start() must disable the frame before it returns.
    assertFalse(frame.isEnabled());

    // The dialog appears asynchronously; allow up to ten seconds.
    assertTrue(waitUntil(() -> printDialog() != null, 10_000));
    // The pane's message must be an Object[] whose first element is the ticket image.
    Object shown = ((Object[]) printDialog().getMessage())[0];
    ImageIcon ticket = assertInstanceOf(ImageIcon.class, shown);
    // This is a relative path, so the tests must run from the repository root.
    BufferedImage template = ImageIO.read(new File("graphics/ticket.png"));
    assertEquals(template.getWidth(), ticket.getIconWidth());
    assertEquals(template.getHeight(), ticket.getIconHeight());

    // Thirty seconds leaves room for one ticket to finish printing.
    assertTrue(waitUntil(frame::isEnabled, 30_000));
  }

  /**
   * Pressing Cancel stops a long print and enables the frame long before the print would end.
   */
  @Test
  void cancelStopsPrinting() throws Exception {
    long started = System.currentTimeMillis();
    // Ten tickets take about forty seconds to print.
    new TicketPrinter(frame, event, 10).start();

    assertTrue(waitUntil(() -> printDialog() != null, 10_000));
    JButton cancel = find(printDialog(), JButton.class);
    // Click on the Swing event thread, as Swing components expect.
    SwingUtilities.invokeAndWait(cancel::doClick);

    assertTrue(waitUntil(frame::isEnabled, 10_000));
    // Twenty seconds is well under the roughly forty that ten tickets take, so only an early stop
    // passes.
    assertTrue(System.currentTimeMillis() - started < 20_000);
  }

  /**
   * Gets the option pane of the progress dialog that is showing.
   * @return The option pane, or null if no dialog shows one.
   */
  private static JOptionPane printDialog() {
    for (Window window : Window.getWindows()) {
      // Disposed windows can still be listed, so only windows that are showing count.
      JOptionPane pane = window.isShowing() ? find(window, JOptionPane.class) : null;
      if (pane != null) {
        return pane;
      }
    }
    return null;
  }

  /**
   * Finds the first component of the given class within a container.
   * @param <T> Class of the component.
   * @param container Container to search.
   * @param type Class of the component.
   * @return The component, or null if there is none.
   */
  private static <T> T find(Container container, Class<T> type) {
    // The search is depth-first and returns the first match in component order.
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) {
        return type.cast(component);
      }
      if (component instanceof Container) {
        T found = find((Container) component, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Polls a condition until it holds or the time runs out.
   * @param condition Condition to poll.
   * @param millis Time to wait at most, in milliseconds.
   * @return Whether the condition held.
   * @throws InterruptedException If interrupted while waiting.
   */
  private static boolean waitUntil(BooleanSupplier condition, long millis)
      throws InterruptedException
  {
    long deadline = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean()) {
      // The condition is always polled once before the deadline is checked; the wait can overrun
      // by about one poll interval.
      if (System.currentTimeMillis() > deadline) {
        return false;
      }
      Thread.sleep(20);
    }
    return true;
  }
}
