/*
 * Implementations pair two calls: dalvalia builds the stored string from the flag, data and value,
 * and cognitioqueenimsevere parses such a string back into a KeyInfo.
 */
package istabarbarorumsensum;

import milaro.KeyInfo;

/**
 * Records, in front of a stored value, whether it is encrypted and which type it had, and reads
 * that record back.
 */
public interface dalvalia_2 {

    String dalvalia(boolean encrypted, String data, Object value);

    KeyInfo cognitioqueenimsevere(String stored);
}
