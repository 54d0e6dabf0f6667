package se20.coursework.provided;

import java.sql.Date;
import java.sql.Time;

/**
 * Represents an event.
 */
public class Event {

  /**
   * Identification number unique to this
   * event.
   */
  private int id;

  /**
   * Date on which this event takes place.
   */
  private Date date;

  /**
   * Time at which doors for this event open.
   */
  private Time time;

  /**
   * Name of the performer starring in this
   * event.
   */
  private String performer;

  /**
   * Room in which this event takes place.
   */
  private String room;

  /**
   * Price of a single ticket to this event.
   */
  private double ticketPrice;

  /**
   * Number of unclaimed tickets available
   * for this event.
   */
  private int ticketsLeft;

  /**
   * Constructs an Event with the given details.
   * @param id Identification number unique
   * to the event.
   * @param date Date on which the event takes
   * place.
   * @param time Time at which doors for the
   * event open.
   * @param performer Name of the performer
   * starring in the event.
   * @param room Room in which the event takes
   * place.
   * @param ticketPrice Price of a single
   * ticket to the event.
   * @param ticketsLeft Number of unclaimed
   * tickets available for the event.
   */
  public Event(
      int id,
      Date date,
      Time time,
      String performer,
      String room,
      double ticketPrice,
      int ticketsLeft)
  {
    // No argument is validated, so null date, time, performer or room and negative counts are
    // stored as given.
    this.id = id;
    this.date = date;
    this.time = time;
    this.performer = performer;
    this.room = room;
    this.ticketPrice = ticketPrice;
    // This count is fixed at construction, because the class has no setter, so selling tickets
    // needs a new Event object.
    this.ticketsLeft = ticketsLeft;
  }

  /**
   * Gets this event's identification number.
   * @return Event identification number.
   */
  public int getId() {
    return id;
  }

  /**
   * Gets this event's date.
   * @return Event date.
   */
  public Date getDate() {
    return date;
  }

  /**
   * Gets the time at which doors for this
   * event open.
   * @return Time at which doors open.
   */
  public Time getTime() {
    return time;
  }

  /**
   * Gets this event's performer.
   * @return Event performer.
   */
  public String getPerformer() {
    return performer;
  }

  /**
   * Gets this event's room.
   * @return Event room.
   */
  public String getRoom() {
    return room;
  }

  /**
   * Gets the ticket price of this event.
   * @return Ticket price.
   */
  public double getTicketPrice() {
    // The price is a double, so sums of many prices can gain small binary rounding errors.
    // Formatting to two decimals hides this on the printed ticket.
    return ticketPrice;
  }

  /**
   * Gets the number of unclaimed tickets
   * remaining for this event.
   * @return Tickets remaining.
   */
  public int getTicketsLeft() {
    // TicketPrinter does not read this value, so printing tickets never changes it.
    return ticketsLeft;
  }
}
