package se20.coursework.provided;

/**
 * Represents an exception that occurs when
 * an external service cannot be accessed.
 */
public class ServiceUnavailableException
    extends Exception
{
  /**
   * Constructs a ServiceUnavailableException
   * with the given message.
   * @param message Message describing why the
   * external service cannot be accessed.
   */
  public ServiceUnavailableException(String message) {
    // The exception is checked, so callers of chargeTo must catch or declare it.
    super(message);
  }
}
