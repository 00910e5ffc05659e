/*
 * Checked exception that FileMenu throws, and then catches, to abandon a command when the user
 * cancels.
 */
package nLogo.util;

public class UserCancelException extends Exception {}
