package dev.ralrinix.logic;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Mensajes al jugador y entrega de objetos.
 */
public final class Msg {
    private Msg() {}

    /** Tells the player msg.ralrinix.{@code key} in chat, in the given colour. */
    public static void send(Player player, String key, ChatFormatting color, Object... args) {
        player.displayClientMessage(Component.translatable("msg.ralrinix." + key, args).withStyle(color), false);
    }

    /** Puts the stack into the player's inventory; whatever doesn't fit drops at their feet. */
    public static void give(Player player, ItemStack stack) {
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }
}
