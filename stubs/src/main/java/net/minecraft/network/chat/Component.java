// Stand-in for Minecraft's chat component: literal or translatable text.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    /** Reads a component from its JSON text form: {"text": ...} or {"translate": ...}. */
    class Serializer {
        /**
         * Unlike the game, plain strings, arrays and other kinds throw, and arguments and styles
         * are dropped.
         */
        public static MutableComponent m_130701_(String json) {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (object.has("text")) {
                return m_237113_(object.get("text").getAsString());
            }
            if (object.has("translate")) {
                return m_237115_(object.get("translate").getAsString());
            }
            throw new JsonParseException("Not a text component: " + json);
        }
    }
}
