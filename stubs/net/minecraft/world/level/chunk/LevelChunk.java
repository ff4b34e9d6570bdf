// Stand-in for Minecraft (see README): a 16x16 chunk column with its blocks and data attachments.
package net.minecraft.world.level.chunk;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.attachment.AttachmentType;

public class LevelChunk {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private boolean unsaved;

    /** A chunk as saved: its blocks, and each attachment written through its codec. */
    public record Saved(Map<BlockPos, BlockState> blocks, Map<AttachmentType<?>, JsonElement> attachments) {
    }

    public LevelChunk() {
    }

    public LevelChunk(Saved saved) {
        blocks.putAll(saved.blocks());
        saved.attachments().forEach((type, tree) -> attachments.put(type, type.codec().decode(tree)));
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Unlike Minecraft, this stub returns no previous state and does not mark the chunk unsaved,
     * so only setUnsaved changes that flag.
     */
    public void setBlockState(BlockPos pos, BlockState state) {
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    /** Creates the type's default value when the chunk has none yet. */
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault());
    }

    public void setUnsaved(boolean unsaved) {
        this.unsaved = unsaved;
    }

    public boolean isUnsaved() {
        return unsaved;
    }

    public Saved save() {
        Map<AttachmentType<?>, JsonElement> saved = new HashMap<>();
        attachments.forEach((type, value) -> {
            if (type.codec() != null) {
                saved.put(type, encode(type, value));
            }
        });
        return new Saved(Map.copyOf(blocks), saved);
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(AttachmentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }
}
