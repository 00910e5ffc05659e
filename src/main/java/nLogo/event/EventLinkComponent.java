/*
 * An object that names the parent Event follows in place of its AWT parent.
 */
package nLogo.event;

public interface EventLinkComponent {
  Object getLinkParent();
}
