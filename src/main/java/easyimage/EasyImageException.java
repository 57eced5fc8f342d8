/*
 * Checked exception carrying a message together with its underlying cause.
 */
package easyimage;

public final class EasyImageException extends Throwable {
  public EasyImageException(String message, Throwable cause) {
    super(message, cause);
  }
}
