package se20.coursework.provided;

import java.util.ArrayList;
import java.util.Date;

/**
 * Represents an external payment service.
 */
public class PaymentService {

  /**
   * Probability that calling the chargeTo
   * method of a PaymentService will fail.
   */
  private static final double FAILURE_PROBABILITY = 0.1;

  /**
   * A list of card numbers that are not
   * accepted by the payment service.
   */
  private ArrayList<String> badCardNumbers;

  /**
   * Constructs a PaymentService with its
   * list of rejected card numbers.
   */
  public PaymentService() {
    this.badCardNumbers = new ArrayList<String>();
    this.badCardNumbers.add("4721492284630102");
    this.badCardNumbers.add("4150237194457099");
  }

  /**
   * Attempts to charge the given card the
   * given amount.
   * @param card Card to charge.
   * @param amount Amount to charge the card.
   * @return True if the charge is successful,
   * false otherwise.
   * @throws ServiceUnavailableException If the
   * payment service randomly fails, with
   * probability FAILURE_PROBABILITY.
   */
  public boolean chargeTo(Card card, double amount)
      throws ServiceUnavailableException
  {
    // The random failure is checked before the card, so even a valid card can raise this exception
    // about one call in ten. Callers must handle the exception apart from a false result.
    if (Math.random() < FAILURE_PROBABILITY) {
      throw new ServiceUnavailableException(
          "Cannot access payment service"
      );
    }
    Date today = new Date();
    // The expiry date is the first of its month, so a card is refused from the second day of its
    // expiry month onward.
    return !badCardNumbers.contains(card.getNumber())
        && !card.getExpiryDate().before(today);
  }
}
