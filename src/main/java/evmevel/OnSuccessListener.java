/*
 * Generic callback interface whose one method receives a result value.
 */
package evmevel;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
