package se20.coursework.provided;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Year;

import org.junit.jupiter.api.Test;

/**
 * Tests of PaymentService.
 */
class PaymentServiceTest {

  /**
   * How often a charge is tried while the service fails at random.
   */
  private static final int MAX_TRIES = 50;

  /**
   * An expiry date three years from now.
   */
  private static final String FUTURE = String.format("06/%02d", (Year.now().getValue() + 3) % 100);

  /**
   * A good card whose expiry lies ahead is charged.
   */
  @Test
  void chargesGoodCard() throws ServiceUnavailableException {
    assertTrue(charge(new Card("VISA", "4929123456781234", FUTURE)));
  }

  /**
   * Both card numbers that the service lists as bad are declined.
   */
  @Test
  void declinesListedCardNumbers() throws ServiceUnavailableException {
    // Both numbers must stay declined even though the card is otherwise good.
    assertFalse(charge(new Card("VISA", "4721492284630102", FUTURE)));
    assertFalse(charge(new Card("VISA", "4150237194457099", FUTURE)));
  }

  /**
   * An expired card is declined.
   */
  @Test
  void declinesExpiredCard() throws ServiceUnavailableException {
    // The test relies on the service treating "12/99" as already past.
    assertFalse(charge(new Card("VISA", "4929123456781234", "12/99")));
  }

  /**
   * The service does fail at random.
   */
  @Test
  void failsAtRandom() {
    PaymentService service = new PaymentService();
    Card card = new Card("VISA", "4929123456781234", FUTURE);
    boolean failed = false;
    // This loop stops at the first failure; it passes only if one of at most 500 calls fails.
    for (int call = 0; call < 500 && !failed; call++) {
      try {
        service.chargeTo(card, 10.0);
      } catch (ServiceUnavailableException error) {
        failed = true;
      }
    }
    assertTrue(failed);
  }

  /**
   * Charges the given card, trying again when the service fails at random.
   * @param card Card to charge.
   * @return What the service answered.
   * @throws ServiceUnavailableException If every try failed.
   */
  private static boolean charge(Card card) throws ServiceUnavailableException {
    PaymentService service = new PaymentService();
    // There is no bound in the loop header; the loop ends by returning an answer, or by rethrowing
    // after MAX_TRIES failures.
    for (int tries = 1; ; tries++) {
      try {
        return service.chargeTo(card, 10.0);
      } catch (ServiceUnavailableException error) {
        if (tries == MAX_TRIES) {
          throw error;
        }
      }
    }
  }
}
