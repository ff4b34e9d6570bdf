/*
 * Registers a UUID item data component under the ralrinix namespace.
 */
package dev.ralrinix.registry;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Data components. {@link #KEY_ID} is the UUID that links a lock to its key item(s).
 */
public final class ModComponents {

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ralrinix");

    /**
     * persistent saves the UUID with the item stack through UUIDUtil.CODEC, and
     * networkSynchronized also sends it to clients, so code on either side can read it.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> KEY_ID =
            COMPONENTS.register("key_id", () -> DataComponentType.<UUID>builder()
                    .persistent(UUIDUtil.CODEC)
                    .networkSynchronized(UUIDUtil.STREAM_CODEC)
                    .build());

    private ModComponents() {}
}
