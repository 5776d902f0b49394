// Stand-in for the ads library's event data: an event handed from one ads component to another.
package model;

public class EventData {
}
