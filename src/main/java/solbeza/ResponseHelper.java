/*
 * Turns an HTTP reply or a local failure code into an ApiResult and hands it to a listener.
 * parseResultA and parseResultB read the body, decrypt it when the reply carries the key header,
 * parse it with Gson into an ApiResult of the requested data class, and give each failure its own
 * code. Both end in notifyResult, which forwards to dispatchResult; that posts a Runnable which
 * updates auth state for certain codes and then calls the listener.
 */
package solbeza;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import bonumratioenim.quasicognitioquedefinitio_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bribeza.base.auth.BaseAuthManager;

import cumergoexposuit.fluminecomiteturpudori_2;

import deinsatis.dalvalia_2;

import okhttp3.Response;

public class ResponseHelper {

    /**
     * The work runs inside the Runnable handed to
     * fluminecomiteturpudori_2.quasicognitioquedefinitio, not directly on the caller's stack, so
     * the listener is called from that Runnable.
     */
    public static <TResult> void dispatchResult(@NonNull final Context context, final ApiResult<TResult> apiResult, final dalvalia_2<TResult> listener) {
        fluminecomiteturpudori_2.quasicognitioquedefinitio(new Runnable() {

            @Override
            public void run() {
                // -17 means no network; the other codes update the auth state
                switch(apiResult.dalvalia()) {
                    case -17:
                        cumergoexposuit.comiteturenimipsum_2.deregionesde(context);
                        break;
                    case 1:
                        BaseAuthManager.cognitioqueenimsevere.cognitioqueenimsevere().enimiustuset(1);
                        break;
                    case 72:
                        BaseAuthManager.cognitioqueenimsevere.cognitioqueenimsevere().enimiustuset(72);
                        break;
                    case 9:
                        BaseAuthManager.cognitioqueenimsevere.cognitioqueenimsevere().enimiustuset(9);
                        break;
                    case 5:
                    // Codes 5 and 6 both pass 6, while 1, 72 and 9 pass their own value; any other
                    // code, 0 included, leaves auth state untouched.
                    case 6:
                        BaseAuthManager.cognitioqueenimsevere.cognitioqueenimsevere().enimiustuset(6);
                        break;
                }
                if(!quasicognitioquedefinitio_2.dalvalia(apiResult.dalvalia())) {
                    TextUtils.isEmpty(apiResult.cognitioqueenimsevere());
                }
                // A null listener is skipped here, though both parsers already return early when
                // given one.
                dalvalia_2<TResult> callback = listener;
                if(callback != null)
                    callback.dalvalia(apiResult);
            }
        });
    }

    /**
     * Same flow as parseResultB. The only difference is the decrypt call on the keyed path
     * (cognitioqueenimsevere here, dalvalia there), which must match the encrypt call used for
     * the request.
     */
    public static  <TResult> void parseResultA(@NonNull Context context, String s, Response response, Class class1, dalvalia_2<TResult> listener) {
        // instanceof is false for null, so a null listener returns here and no result is reported.
        if(!(listener instanceof dalvalia_2))
            return;
        String body = null;
        ApiResult<TResult> apiResult = new ApiResult<>();
        // -13 when there is no reply object or it has no body.
        if(response == null || response.body() == null) {
            apiResult.setError(-13);
            notifyResult(context, s, apiResult, listener);
        } else {
            if(!response.isSuccessful()) {
                // On an HTTP failure the error comes from response.midevia and the msg
                // from response.renvatra, so the listener sees a non-negative code
                // here.
                apiResult.setError(response.code());
                // The error is the HTTP status from response.code() and msg the status text, so a
                // 404 reaches the listener as error 404 with data null.
                apiResult.setMsg(response.message());
                notifyResult(context, s, apiResult, listener);
            } else {
                try {
                    // With a key header the body is Base64 ciphertext, otherwise plain text
                    String key = response.header(bonumratioenim.dalvalia_2.cognitioqueenimsevere);
                    // The keyed branch uses decryptAlt, pairing with encryptAlt in
                    // postEncryptedAlt; an exception in reading or decrypting is only logged and
                    // leaves body null.
                    if(TextUtils.isEmpty(key)) {
                        body = response.body().string();
                    } else {
                        byte abyte1[] = response.body().bytes();
                        body = constitutovellesecrevit.Crypto.decryptAlt(context, key, Base64.decode(abyte1, Base64.DEFAULT));
                    }
                } catch(Exception exception) {
                    exception.printStackTrace();
                }
                // -14 covers an empty plain body as well as a failed read or decrypt, since the
                // catch above only logs.
                if(TextUtils.isEmpty(body)) {
                    apiResult.setError(-14);
                    notifyResult(context, s, apiResult, listener);
                } else {
                    ApiResult<TResult> parsed = null;
                    try {
                        // TypeToken.getParameterized builds ApiResult of class1, so Gson fills
                        // data as that class; with class1 User, a body with error 0 and a data
                        // object yields an ApiResult whose data is a User.
                        parsed = new Gson().fromJson(body, TypeToken.getParameterized(ApiResult.class, class1).getType());
                    } catch(Exception exception1) {
                        exception1.printStackTrace();
                    }
                    // -15 when Gson throws or returns null; a parsed reply is passed on as is,
                    // even with a non-zero error, so server errors reach the listener with their
                    // own code and msg.
                    if(parsed == null) {
                        apiResult.setError(-15);
                        notifyResult(context, s, apiResult, listener);
                    } else {
                        notifyResult(context, s, parsed, listener);
                    }
                }
            }
        }
    }

    /**
     * Used for postEncrypted and postPlain replies. The keyed path decrypts with dalvalia.
     */
    public static <TResult> void parseResultB(@NonNull Context context, String s, Response response, Class class1, dalvalia_2<TResult> listener) {
        // Same flow and codes as parseResultA; only the decrypt call on the keyed branch differs.
        if(!(listener instanceof dalvalia_2))
            return;
        String body = null;
        ApiResult<TResult> apiResult = new ApiResult<>();
        if(response == null || response.body() == null) {
            apiResult.setError(-13);
            notifyResult(context, s, apiResult, listener);
        } else {
            if(!response.isSuccessful()) {
                apiResult.setError(response.code());
                apiResult.setMsg(response.message());
                notifyResult(context, s, apiResult, listener);
            } else {
                try {
                    // With a key header the body is Base64 ciphertext, otherwise plain text
                    String key = response.header(bonumratioenim.dalvalia_2.cognitioqueenimsevere);
                    if(TextUtils.isEmpty(key)) {
                        body = response.body().string();
                    } else {
                        byte abyte1[] = response.body().bytes();
                        // decrypt pairs with encrypt in postEncrypted; replies to postPlain also
                        // arrive here and are decrypted only if the server adds the key header.
                        body = constitutovellesecrevit.Crypto.decrypt(context, key, Base64.decode(abyte1, Base64.DEFAULT));
                    }
                } catch(Exception exception) {
                    exception.printStackTrace();
                }
                if(TextUtils.isEmpty(body)) {
                    apiResult.setError(-14);
                    notifyResult(context, s, apiResult, listener);
                } else {
                    ApiResult<TResult> parsed = null;
                    try {
                        parsed = new Gson().fromJson(body, TypeToken.getParameterized(ApiResult.class, class1).getType());
                    } catch(Exception exception1) {
                        exception1.printStackTrace();
                    }
                    if(parsed == null) {
                        apiResult.setError(-15);
                        notifyResult(context, s, apiResult, listener);
                    } else {
                        notifyResult(context, s, parsed, listener);
                    }
                }
            }
        }
    }

    /**
     * Single exit for both parsers and RequestManager.notifyError; it delegates straight to
     * dispatchResult, so any step added there applies to every outcome.
     */
    public static  <TResult> void notifyResult(@NonNull Context context, String url, ApiResult<TResult> apiResult, dalvalia_2<TResult> listener){
        dispatchResult(context, apiResult, listener);
    }
}
