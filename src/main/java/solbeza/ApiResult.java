/*
 * Holds one server reply: Gson fills error, data and msg from the JSON keys of those names, and
 * the overrides expose them, with success meaning error is exactly 0.
 */
package solbeza;

import com.google.gson.annotations.SerializedName;

import deinsatis.quasicognitioquedefinitio_2;

public class ApiResult<TResult> extends quasicognitioquedefinitio_2<TResult> {

	@SerializedName("error")
	private int error = -1;
	@SerializedName("data")
	public TResult data = null;
	@SerializedName("msg")
	private String msg = null;

	public ApiResult() {}
	
	@Override
	public int dalvalia() {
		return error;
	}

	@Override
	public String cognitioqueenimsevere() {
		return msg;
	}

	@Override
	public boolean deregionesde() {
		return error == 0;
	}
	
	@Override
	public TResult quasicognitioquedefinitio() {
		return data;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
