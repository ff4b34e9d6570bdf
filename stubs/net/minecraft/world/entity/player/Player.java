// Stand-in for Minecraft (see README): a player, with its inventory and the chat lines it got.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    public final List<Component> messages = new ArrayList<>();
    public boolean creative;
    public boolean sneaking;
    public int permissionLevel;

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public boolean isCreative() {
        return creative;
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    public boolean isSecondaryUseActive() {
        return sneaking;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /**
     * The action-bar flag is ignored here; both kinds land in messages.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        messages.add(message);
    }

    /** Throws the stack on the ground. */
    public void drop(ItemStack stack, boolean randomly) {
        // The randomly flag is ignored and no item entity is spawned; the stack is only listed in
        // the level's drops.
        level().drops.add(stack);
    }
}
