/*
 * Mod entry point. The constructor receives the mod event bus and container and registers the
 * deferred registers for data components, items, attachments and creative tabs. It then hooks
 * payload and capability registration onto the mod bus, registers the common config, and
 * subscribes two event classes to the game-wide NeoForge bus. id builds resource locations under
 * the mod id.
 */
package dev.ralrinix;

import dev.ralrinix.event.CapabilityEvents;
import dev.ralrinix.event.InteractionEvents;
import dev.ralrinix.event.ProtectionEvents;
import dev.ralrinix.network.ModNetwork;
import dev.ralrinix.registry.ModAttachments;
import dev.ralrinix.registry.ModComponents;
import dev.ralrinix.registry.ModCreativeTabs;
import dev.ralrinix.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * RalriNix — refuerzos por niveles (Iron→Netherite) y cerraduras con código/llave física.
 */
@Mod(RalriNix.MODID)
public final class RalriNix {
    public static final String MODID = "ralrinix";

    public RalriNix(IEventBus modBus, ModContainer container) {
        ModComponents.COMPONENTS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModAttachments.ATTACHMENTS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);

        modBus.addListener(RegisterPayloadHandlersEvent.class, ModNetwork::register);
        // The capability listener runs at HIGHEST priority and, because of the false flag, skips
        // cancelled events. This puts it ahead of normal-priority listeners for the same event.
        modBus.addListener(EventPriority.HIGHEST, false, RegisterCapabilitiesEvent.class,
                CapabilityEvents::register);

        container.registerConfig(ModConfig.Type.COMMON, GuardConfig.SPEC);

        // Registering a Class subscribes only its static @SubscribeEvent methods, and does so on
        // the game bus rather than the mod bus.
        NeoForge.EVENT_BUS.register(ProtectionEvents.class);
        NeoForge.EVENT_BUS.register(InteractionEvents.class);
    }

    /**
     * Example: id("key") gives ralrinix:key.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
