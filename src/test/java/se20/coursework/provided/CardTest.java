package se20.coursework.provided;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * Tests of Card.
 */
class CardTest {

  /**
   * A card keeps its type and number, and expires on the first day of its month.
   */
  @Test
  void keepsDetailsAndParsesExpiryDate() {
    Card card = new Card("VISA", "4929123456781234", "03/29");
    assertEquals("VISA", card.getType());
    assertEquals("4929123456781234", card.getNumber());
    // "03/29" becomes midnight local time on 1 March 2029; the day is always the first.
    assertEquals(new GregorianCalendar(2029, Calendar.MARCH, 1).getTime(), card.getExpiryDate());
  }

  /**
   * A missing type or number, or a malformed date, is refused with the code's message.
   */
  @Test
  void refusesInvalidDetails() {
    // Null and empty are refused alike, for both type and number.
    assertRefused("Invalid card type", null, "4929123456781234", "03/29");
    assertRefused("Invalid card type", "", "4929123456781234", "03/29");
    assertRefused("Invalid card number", "VISA", null, "03/29");
    assertRefused("Invalid card number", "VISA", "", "03/29");
    assertRefused("Invalid card expiry date", "VISA", "4929123456781234", "soon");
  }

  /**
   * Asserts that a card with the given details is refused with the given message.
   * @param message Expected message.
   * @param type Card type.
   * @param number Card number.
   * @param date Card expiry date.
   */
  private static void assertRefused(String message, String type, String number, String date) {
    IllegalArgumentException error = assertThrows(
        IllegalArgumentException.class, () -> new Card(type, number, date));
    // Messages are compared exactly, so rewording them in Card breaks this test.
    assertEquals(message, error.getMessage());
  }
}
