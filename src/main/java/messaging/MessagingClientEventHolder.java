/*
 * Holds one MessagingClientEvent in a final field set once by the constructor.
 */
package messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingClientEventHolder
{
  public final MessagingClientEvent event;
  
  public MessagingClientEventHolder(MessagingClientEvent messagingClientEvent)
  {
    event = messagingClientEvent;
  }
}
