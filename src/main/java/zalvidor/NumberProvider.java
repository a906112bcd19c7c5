/*
 * Declares a one-method contract for anything able to supply an int.
 */
package zalvidor;

public interface NumberProvider {
  int getNumber();
}
