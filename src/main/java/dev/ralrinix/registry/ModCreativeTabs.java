/*
 * Builds the mod's creative tab, with a padlock as its icon and the eight mod items as its
 * contents. The icon and the contents are lambdas, so the item holders are only read when the tab
 * is displayed, after item registration has finished.
 */
package dev.ralrinix.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The single creative tab listing every RalriNix item.
 */
public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ralrinix");

    /**
     * The title is a translation key, so a matching entry in the language files supplies the shown
     * name.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.ralrinix"))
                    .icon(() -> new ItemStack(ModItems.PADLOCK.get()))
                    .displayItems((params, output) -> {
                        // Items appear in the order they are accepted: the reinforcers from iron
                        // to netherite, then padlock, key, keypad and screwdriver. An item that is
                        // not added here does not appear in the tab.
                        output.accept(ModItems.IRON_REINFORCER.get());
                        output.accept(ModItems.GOLD_REINFORCER.get());
                        output.accept(ModItems.DIAMOND_REINFORCER.get());
                        output.accept(ModItems.NETHERITE_REINFORCER.get());
                        output.accept(ModItems.PADLOCK.get());
                        output.accept(ModItems.KEY.get());
                        output.accept(ModItems.KEYPAD.get());
                        output.accept(ModItems.SCREWDRIVER.get());
                    })
                    .build());

    private ModCreativeTabs() {}
}
