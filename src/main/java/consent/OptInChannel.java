/*
 * Three opt-in channels: open, SMS and email.
 */
package consent;

public enum OptInChannel {

  OPEN,

  SMS,

  EMAIL;

}
