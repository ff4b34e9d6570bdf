/*
 * Checks, after the mod has loaded, what it must have registered at startup: its eight items and
 * their creative tab, the direction of its two keypad payloads, item-handler capabilities on three
 * container blocks, and the common config with its default values.
 */
package dev.ralrinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralrinix.registry.ModCreativeTabs;
import dev.ralrinix.registry.ModItems;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class StartTest extends Game {

    @Test
    void loadingRegistersItemsTabPayloadsCapabilityAndConfig() {
        // Collects the path of every item id in the mod's namespace. Comparing as a set ignores
        // registration order but still fails on any extra or missing item.
        Set<String> items = BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals(RalriNix.MODID)).map(ResourceLocation::getPath).collect(Collectors.toSet());
        assertEquals(Set.of("iron_reinforcer", "gold_reinforcer", "diamond_reinforcer", "netherite_reinforcer",
                "padlock", "key", "keypad", "screwdriver"), items);
        // This is compared as a list, so the tab must show exactly these eight items, in this
        // order and with nothing else.
        assertEquals(List.of(ModItems.IRON_REINFORCER.get(), ModItems.GOLD_REINFORCER.get(), ModItems.DIAMOND_REINFORCER.get(),
                ModItems.NETHERITE_REINFORCER.get(), ModItems.PADLOCK.get(), ModItems.KEY.get(), ModItems.KEYPAD.get(),
                ModItems.SCREWDRIVER.get()), ModCreativeTabs.MAIN.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        // Passes whether the title is literal text or a key that the language file maps to this
        // text.
        assertEquals("RalriNix", ModCreativeTabs.MAIN.get().getDisplayName().getString());
        assertEquals(ModItems.PADLOCK.get(), ModCreativeTabs.MAIN.get().getIconItem().getItem());

        // The open_keypad payload must be registered as going to the client, and keypad_code as
        // not going to it.
        assertTrue(PayloadRegistrar.PAYLOADS.get(RalriNix.id("open_keypad")).toClient());
        assertFalse(PayloadRegistrar.PAYLOADS.get(RalriNix.id("keypad_code")).toClient());

        // Each of these three blocks must have exactly one item-handler provider, so a duplicate
        // registration fails here.
        for (var block : List.of(Blocks.CHEST, Blocks.FURNACE, Blocks.BARREL)) {
            assertEquals(1, Capabilities.ItemHandler.BLOCK.getProviders(block).size());
        }
        // Stone is the negative case: a block that is not a container gets no provider.
        assertTrue(Capabilities.ItemHandler.BLOCK.getProviders(Blocks.STONE).isEmpty());

        // The mod must register exactly one config, a COMMON one built on GuardConfig.SPEC.
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, GuardConfig.SPEC)), MOD.getConfigs());
        // Each value must read back its default: the first two flags on, 3 failed attempts and a
        // lockout of 10.
        assertEquals(List.of(true, true, 3, 10), List.of(GuardConfig.ALLOW_REINFORCE_EXISTING.get(), GuardConfig.OPS_BYPASS.get(),
                GuardConfig.MAX_FAILED_ATTEMPTS.get(), GuardConfig.LOCKOUT_SECONDS.get()));
    }
}
