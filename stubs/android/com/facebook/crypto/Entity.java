// Stand-in for Facebook Conceal: the name that binds a ciphertext to its use; it is
// authenticated with the data, so a text encrypted under one entity does not decrypt under another.
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public final class Entity {
    private final byte[] bytes;

    private Entity(String name) {
        this.bytes = name.getBytes(StandardCharsets.UTF_8);
    }

    public static Entity create(String name) {
        return new Entity(name);
    }

    public byte[] getBytes() {
        return bytes.clone();
    }
}
