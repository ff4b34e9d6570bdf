/*
 * Defines four reinforcement tiers, each with a level from 1 to 4, an id used in its translation
 * key, and a chat color. byLevel turns a stored level back into a tier.
 */
package dev.ralrinix.data;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public enum ReinforcementTier {
    IRON(1, "iron", ChatFormatting.WHITE),
    GOLD(2, "gold", ChatFormatting.GOLD),
    DIAMOND(3, "diamond", ChatFormatting.AQUA),
    NETHERITE(4, "netherite", ChatFormatting.DARK_PURPLE);

    private final int level;
    private final String id;
    private final ChatFormatting color;

    ReinforcementTier(int level, String id, ChatFormatting color) {
        this.level = level;
        this.id = id;
        this.color = color;
    }

    public int level() {
        return level;
    }

    public ChatFormatting color() {
        return color;
    }

    public Component displayName() {
        // The id forms the translation key, for example tier.ralrinix.gold.
        return Component.translatable("tier.ralrinix." + id).withStyle(color);
    }

    public static ReinforcementTier byLevel(int level) {
        // Linear search over the four values. Any level without a match returns IRON, so callers
        // never receive null.
        for (ReinforcementTier t : values()) {
            if (t.level == level) {
                return t;
            }
        }
        return IRON;
    }
}
