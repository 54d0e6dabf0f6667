package se20.coursework.provided;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.ProgressMonitor;
import javax.swing.Timer;

/**
 * Class for simulating ticket printing.
 */
public class TicketPrinter {

  /**
   * Image file to use as a template for the printed ticket.
   */
  private static final String BLANK_TICKET = "graphics/ticket.png";

  /**
   * Number of progress monitor updates required to 'print' one ticket.
   */
  private static final int UPDATES_PER_TICKET = 40;

  /**
   * Time interval in milliseconds between progress monitor updates.
   */
  private static final int MONITOR_INTERVAL = 250;

  /**
   * The parent GUI frame.
   */
  private JFrame parentFrame;

  /**
   * The event for which tickets should be printed.
   */
  private Event event;

  /**
   * The number of tickets to print.
   */
  private int numTickets;

  /**
   * A thread for performing the ticket printing.
   */
  private Activity activity;

  /**
   * Object for timing how often the progress monitor should be updated.
   */
  private Timer activityMonitor;

  /**
   * The progress monitor object to display ticket printing progress.
   */
  private ProgressMonitor dialog;

  /**
   * Creates an object to print the given number of tickets for the given event,
   * using the given frame to enable a progress monitor.
   *
   * @param frame      The parent GUI frame for the progress monitor.
   * @param event      The event for which tickets should be printed.
   * @param numTickets The number of tickets to print.
   */
  public TicketPrinter(JFrame frame, Event event, int numTickets) {
    this.parentFrame = frame;
    this.event = event;
    this.numTickets = numTickets;
    this.activityMonitor = new Timer(MONITOR_INTERVAL, new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        int current = activity.getCurrent();
        // Each ticket takes 40 updates, so current 0 to 39 reads as ticket 1 and 40 as ticket 2.
        // At current equal to the target the note would name one ticket past the last, but the
        // dialog then closes.
        int ticket = current / UPDATES_PER_TICKET + 1;
        dialog.setProgress(current);
        dialog.setNote(String.format("Printing ticket %d...", ticket));
        // The timer ticks every 250 ms while the activity steps every 100 ms, so progress jumps by
        // about two or three per tick. Equality with the target still holds because the activity
        // stops exactly at the target.
        if (current == activity.getTarget() || dialog.isCanceled()) {
          activityMonitor.stop();
          dialog.close();
          // The interrupt stops the activity thread when the user cancels. After normal completion
          // the thread has already finished.
          activity.interrupt();
          // The frame is re-enabled only here, so it stays disabled until printing ends or is
          // cancelled.
          parentFrame.setEnabled(true);
        }
      }
    });
  }

  /**
   * Creates and starts a new Activity instance for printing the event tickets.
   * Also displays a progress monitor that updates as the printing progresses.
   */
  public void start() {
    // This can return null if the image file is missing. The dialog then shows no ticket image.
    ImageIcon ticket = createTicket();
    // One update every 100 ms and 40 updates per ticket make about 4 seconds per ticket.
    this.activity = new Activity(numTickets * UPDATES_PER_TICKET);
    this.dialog = new ProgressMonitor(
        this.parentFrame, ticket,
        "Printing",
        0, activity.getTarget()
    );
    // The frame is disabled before the threads start, so no second print can begin from it while
    // one is running.
    this.parentFrame.setEnabled(false);
    this.activity.start();
    // The activity is created before the timer starts because the timer's listener reads activity
    // and dialog and would fail if they were null.
    this.activityMonitor.start();
  }

  /**
   * Creates an event ticket, using the event details along with an image file
   * containing a blank ticket to provide a complete representation of an example
   * event ticket.
   *
   * @return An ImageIcon for the event ticket, or null if the blank ticket
   * image cannot be read.
   */
  private ImageIcon createTicket() {
    try {
      // Create strings to display in different fonts
      String date = String.format("%1$te %1$tB %1$tY", this.event.getDate());
      String time = String.format("Doors open %1$tl:%1$tM %1$tp", this.event.getTime());
      String price = String.format("\u00a3%.2f", this.event.getTicketPrice());

      // Read in a blank ticket
      BufferedImage image = ImageIO.read(new File(BLANK_TICKET));

      // Draw the event details onto the ticket
      Graphics2D context = image.createGraphics();
      context.setPaint(Color.BLACK);
      context.setFont(new Font("Sans", Font.BOLD, 14));
      // These coordinates are pixel positions on the template image and assume its layout.
      context.drawString(this.event.getPerformer(), 120, 60);
      context.drawString(date, 120, 90);
      context.drawString(this.event.getRoom(), 120, 120);
      context.drawString(time, 120, 135);
      context.setFont(new Font("Sans", Font.BOLD, 20));
      context.drawString(price, 120, 175);

      // Return the new ticket
      return new ImageIcon(image);
    } catch (IOException error) {
      return null;
    }
  }

  /**
   * Activity thread. Simply updates a count of the current progress until
   * the thread reaches the target progress value, without actually doing
   * anything useful (this Activity is used simply to represent the printing
   * of an event ticket, but actually does nothing).
   */
  class Activity extends Thread {

    /**
     * The interval between progress updates.
     */
    private static final int UPDATE_INTERVAL = 100;

    /**
     * Stores the current progress value.
     */
    private int current;

    /**
     * Stores the target progress value.
     */
    private int target;

    /**
     * Creates an instance of the Activity object with a new current progress value
     * of 0 and the given target progress value.
     *
     * @param target The target progress value for this Activity.
     */
    public Activity(int target) {
      this.current = 0;
      this.target = target;
    }

    /**
     * Gets the target progress value for this Activity.
     *
     * @return target progress value.
     */
    public int getTarget() {
      return this.target;
    }

    /**
     * Gets the current progress value for this Activity.
     *
     * @return current progress value.
     */
    public int getCurrent() {
      return this.current;
    }

    /**
     * Increments the current progress value until it reaches the target or the
     * Activity thread is interrupted.
     */
    @Override
    public void run() {
      // interrupted() clears the interrupt flag. An interrupt that arrives during sleep is caught
      // below instead.
      while (this.current < this.target && !interrupted()) {
        try {
          Thread.sleep(UPDATE_INTERVAL);
        } catch (InterruptedException error) {
          return;
        }
        // This field is written here and read by the timer on another thread without
        // synchronisation, so the timer may see an older value for a short time.
        this.current++;
      }
    }
  }
}
