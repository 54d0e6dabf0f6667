import java.sql.Date;
import java.sql.Time;

import javax.swing.JFrame;

import se20.coursework.provided.Card;
import se20.coursework.provided.Event;
import se20.coursework.provided.PaymentService;
import se20.coursework.provided.ServiceUnavailableException;
import se20.coursework.provided.TicketPrinter;

/**
 * Example of a calling program: charges a card for tickets to an event, then prints them.
 * Run from the repository root, after the build:
 * java -cp target/classes examples/BuyTickets.java TYPE NUMBER MM/yy COUNT
 */
public class BuyTickets {

  /**
   * Charges the card given on the command line for COUNT tickets and prints them.
   * @param args Card type, card number, card expiry date as "MM/yy", and number of tickets.
   */
  public static void main(String[] args) {
    // Price 12.5 per ticket; capacity argument 100.
    Event event = new Event(1, Date.valueOf("2027-03-14"), Time.valueOf("19:30:00"),
        "The Quartet", "Main Hall", 12.5, 100);
    // A missing or non-numeric COUNT throws here, outside the try, so it is not reported as "Card
    // invalid".
    int count = Integer.parseInt(args[3]);
    // For example, 3 tickets at 12.5 cost 37.5.
    double amount = count * event.getTicketPrice();
    try {
      // Card refuses an empty or null type or number, or a malformed date, with
      // IllegalArgumentException.
      Card card = new Card(args[0], args[1], args[2]);
      // A false answer means declined; return so nothing is printed unpaid.
      if (!new PaymentService().chargeTo(card, amount)) {
        System.out.println("Card declined");
        return;
      }
    } catch (ServiceUnavailableException error) {
      System.out.println("Payment service unavailable: " + error.getMessage());
      return;
    } catch (IllegalArgumentException error) {
      System.out.println("Card invalid: " + error.getMessage());
      return;
    }
    System.out.printf("Charged %.2f for %d tickets to %s%n", amount, count, event.getPerformer());
    JFrame frame = new JFrame("Box office");
    // Closing the frame ends the whole program.
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(600, 400);
    frame.setVisible(true);
    new TicketPrinter(frame, event, count).start();
  }
}
