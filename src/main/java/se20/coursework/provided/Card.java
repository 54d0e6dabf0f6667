package se20.coursework.provided;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Represents a payment card.
 */
public class Card {

  /**
   * Payment card type, e.g. "VISA" or "MASTERCARD".
   */
  private String type;

  /**
   * Payment card number.
   */
  private String number;

  /**
   * Payment card expiry date,
   * represented as a Date object.
   */
  private Date expiryDate;

  /**
   * Constructs a Card with the given details.
   * @param type Payment card type, e.g. "VISA" or "MASTERCARD".
   * @param number Payment card number.
   * @param date Payment card expiry date,
   *    represented as a String in the form
   *    "MM/yy".
   * @throws IllegalArgumentException If the
   * given type is null or empty, the given
   * number is null or empty, or the given
   * expiry date is poorly formed.
   */
  public Card(String type, String number, String date) {
    // Type and number are both checked before any field is set, so a rejected card never has
    // partial state.
    if (type == null || type.length() == 0) {
      throw new IllegalArgumentException("Invalid card type");
    }
    if (number == null || number.length() == 0) {
      throw new IllegalArgumentException("Invalid card number");
    }
    this.type = type;
    this.number = number;
    try {
      SimpleDateFormat format
          = new SimpleDateFormat("MM/yy");
      // SimpleDateFormat is lenient by default, so a month such as "13/25" rolls into the next
      // year rather than failing. The parsed date falls at midnight on the first day of the given
      // month.
      this.expiryDate = format.parse(date);
    } catch (ParseException error) {
      // A null date makes parse throw NullPointerException, which is not caught here, so only
      // malformed non-null strings map to this message.
      throw new IllegalArgumentException(
          "Invalid card expiry date"
      );
    }
  }

  /**
   * Gets this card's payment card type.
   * @return Payment card type.
   */
  public String getType() {
    return type;
  }

  /**
   * Gets this card's payment card number.
   * @return Payment card number.
   */
  public String getNumber() {
    return number;
  }

  /**
   * Gets this card's payment card expiry date.
   * @return Payment card expiry date.
   */
  public Date getExpiryDate() {
    return expiryDate;
  }
}
