/*
 * Contract for string encryption: init reports readiness, encrypt and decrypt take a key and text.
 */
package sytafen;

public interface CipherService {
    public boolean init();

    public String encrypt(String key, String text) throws Exception;

    public String decrypt(String key,String text) throws Exception;
}
