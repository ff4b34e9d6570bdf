/*
 * Registers the mod's eight items through one deferred register and maps a ReinforcementTier to a
 * stack of the matching reinforcer item. The four reinforcers differ only in their tier, except
 * that the netherite one is also fire resistant. The holders resolve only after ITEMS has been
 * registered on the mod event bus, so reinforcerStack and any other get() call must come after
 * that.
 */
package dev.ralrinix.registry;

import dev.ralrinix.data.ReinforcementTier;
import dev.ralrinix.item.KeyItem;
import dev.ralrinix.item.KeypadItem;
import dev.ralrinix.item.PadlockItem;
import dev.ralrinix.item.ReinforcerItem;
import dev.ralrinix.item.ScrewdriverItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Items. Reinforcers are fixed per tier; padlock, key and keypad stack to 16,
 * the screwdriver does not stack.
 */
public final class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ralrinix");

    public static final DeferredItem<ReinforcerItem> IRON_REINFORCER =
            ITEMS.register("iron_reinforcer", () -> new ReinforcerItem(ReinforcementTier.IRON, new Item.Properties()));

    public static final DeferredItem<ReinforcerItem> GOLD_REINFORCER =
            ITEMS.register("gold_reinforcer", () -> new ReinforcerItem(ReinforcementTier.GOLD, new Item.Properties()));

    public static final DeferredItem<ReinforcerItem> DIAMOND_REINFORCER =
            ITEMS.register("diamond_reinforcer", () -> new ReinforcerItem(ReinforcementTier.DIAMOND, new Item.Properties()));

    public static final DeferredItem<ReinforcerItem> NETHERITE_REINFORCER =
            ITEMS.register("netherite_reinforcer", () -> new ReinforcerItem(
                    ReinforcementTier.NETHERITE, new Item.Properties().fireResistant()));

    public static final DeferredItem<PadlockItem> PADLOCK =
            ITEMS.register("padlock", () -> new PadlockItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<KeyItem> KEY =
            ITEMS.register("key", () -> new KeyItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<KeypadItem> KEYPAD =
            ITEMS.register("keypad", () -> new KeypadItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<ScrewdriverItem> SCREWDRIVER =
            ITEMS.register("screwdriver", () -> new ScrewdriverItem(new Item.Properties().stacksTo(1)));

    /** Fresh reinforcer stack for a tier. */
    public static ItemStack reinforcerStack(ReinforcementTier tier) {
        // The switch expression has no default branch, so it must name every tier. A tier added to
        // ReinforcementTier therefore stops this from compiling until a case is added for it. new
        // ItemStack(item) holds a count of 1, so reinforcerStack(GOLD) yields a single gold
        // reinforcer.
        return switch (tier) {
            case IRON -> new ItemStack(IRON_REINFORCER.get());
            case GOLD -> new ItemStack(GOLD_REINFORCER.get());
            case DIAMOND -> new ItemStack(DIAMOND_REINFORCER.get());
            case NETHERITE -> new ItemStack(NETHERITE_REINFORCER.get());
        };
    }

    private ModItems() {}
}
