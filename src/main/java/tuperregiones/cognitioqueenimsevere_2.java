/*
 * dalvalia turns a value into JSON; cognitioqueenimsevere reads it back using klass or keyInfo.
 */
package tuperregiones;

import milaro.KeyInfo;

/**
 * Turns values into JSON and back, using the type recorded with the stored value.
 */
public interface cognitioqueenimsevere_2 {

    String dalvalia(Object value);

    Object cognitioqueenimsevere(String json, KeyInfo keyInfo, Class klass);
}
