/*
 * The Gson instance passed to the constructor does both the writing and the reading. Reading
 * branches on keyInfo.typeCode: 'L' and 'M' build a parameterized collection type, and any other
 * code reads a single class.
 */
package tuperregiones;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import milaro.KeyInfo;

/**
 * Gson converter. A stored list or map is read back as an ArrayList or a LinkedHashMap (string
 * keys) of the class the caller asks for, or else of the element class recorded with it.
 */
public class dalvalia_2 implements cognitioqueenimsevere_2 {
    private final Gson gson;

    public dalvalia_2(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String dalvalia(Object value) {
        return gson.toJson(value);
    }

    @Override
    public Object cognitioqueenimsevere(String json, KeyInfo keyInfo, Class klass) {
        // A class passed by the caller overrides the element type recorded in keyInfo. When there
        // is neither, the elements are read as Object.
        Class element = klass != null ? klass : keyInfo.secondaryType;
        // Example: typeCode 'L' with secondaryType String and klass null reads ["a","b"] as an
        // ArrayList<String> holding "a" and "b".
        if (keyInfo.typeCode == 'L') {
            return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class,
                    element != null ? element : Object.class).getType());
        } else if (keyInfo.typeCode == 'M') {
            return gson.fromJson(json, TypeToken.getParameterized(LinkedHashMap.class, String.class,
                    element != null ? element : Object.class).getType());
        }
        // For any other typeCode, klass is the class of the whole value. keyInfo.valueType is used
        // when the caller passes none.
        return gson.fromJson(json, klass != null ? klass : keyInfo.valueType);
    }
}
