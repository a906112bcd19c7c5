/*
 * Callback interface with one method that receives an Exception.
 */
package evmevel;

public interface OnFailureListener {
    void onFailure(Exception e);
}
