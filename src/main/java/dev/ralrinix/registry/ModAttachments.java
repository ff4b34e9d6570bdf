/*
 * Registers a chunk attachment type holding GuardChunkData under the ralrinix namespace.
 * ATTACHMENTS must be registered on the mod event bus before GUARD_DATA can resolve.
 */
package dev.ralrinix.registry;

import dev.ralrinix.data.GuardChunkData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Attachment types. {@link #GUARD_DATA} is the per-chunk store of guard data.
 */
public final class ModAttachments {

    /**
     * Entries register under the "ralrinix" namespace.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "ralrinix");

    /**
     * A chunk that has no data yet gets a new GuardChunkData from the builder. serialize makes the
     * data save and load with the chunk through GuardChunkData.CODEC.
     */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<GuardChunkData>> GUARD_DATA =
            ATTACHMENTS.register("guard_data", () -> AttachmentType
                    .builder(() -> new GuardChunkData())
                    .serialize(GuardChunkData.CODEC)
                    .build());

    private ModAttachments() {}
}
