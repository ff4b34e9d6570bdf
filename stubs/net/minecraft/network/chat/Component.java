// Stand-in for Minecraft (see README): chat text. getString() shows a translatable key as the client
// would, from assets/<namespace>/lang/en_us.json, where the namespace is the key's second part.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private ChatFormatting color;

    private Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, false, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, true, args);
    }

    public Component withStyle(ChatFormatting color) {
        this.color = color;
        return this;
    }

    /**
     * Minecraft keeps colour in the Style.
     */
    public ChatFormatting getColor() {
        return color;
    }

    /** An unknown key shows itself; each %s takes the next argument. */
    public String getString() {
        if (!translatable) {
            return text;
        }
        String[] parts = text.split("\\.");
        // The key's second dot part picks the file, so item.ralrinix.key reads ralrinix's;
        // Minecraft uses one merged table.
        String pattern = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "", Component::load).get(text);
        if (pattern == null) {
            return text;
        }
        // String.format takes any Java code here; Minecraft accepts only %s, %n$s and %%.
        return String.format(pattern, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
