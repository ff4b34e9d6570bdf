/*
 * Stores one chunk's reinforcements and locks in two maps keyed by the packed long of each block
 * position, so there is at most one of each per position. The codec saves each map as a list of
 * its values, and the private constructor rebuilds the maps from those lists. A missing list loads
 * as empty.
 */
package dev.ralrinix.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/**
 * Dato por-chunk: los refuerzos y cerraduras de ese chunk, indexados por posición.
 */
public class GuardChunkData {
    /**
     * The getters copy map values into immutable lists. Their order follows HashMap iteration and
     * does not matter, because loading re-keys every entry by position.
     */
    public static final Codec<GuardChunkData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Reinforcement.CODEC.listOf().optionalFieldOf("reinforcements", List.of())
                    .forGetter(d -> List.copyOf(d.reinforcements.values())),
            LockInfo.CODEC.listOf().optionalFieldOf("locks", List.of())
                    .forGetter(d -> List.copyOf(d.locks.values()))
    ).apply(i, GuardChunkData::new));

    private final Map<Long, Reinforcement> reinforcements = new HashMap<>();
    private final Map<Long, LockInfo> locks = new HashMap<>();

    public GuardChunkData() {
    }

    private GuardChunkData(List<Reinforcement> r, List<LockInfo> l) {
        // Duplicate positions in a saved list collapse into one entry, and the later entry wins.
        r.forEach(x -> reinforcements.put(x.pos().asLong(), x));
        l.forEach(x -> locks.put(x.pos().asLong(), x));
    }

    @Nullable
    public Reinforcement getReinforcement(BlockPos pos) {
        return reinforcements.get(pos.asLong());
    }

    public void putReinforcement(Reinforcement r) {
        // Replaces any entry at the same position, so reinforcing a block again overwrites its
        // tier and owner.
        reinforcements.put(r.pos().asLong(), r);
    }

    @Nullable
    public Reinforcement removeReinforcement(BlockPos pos) {
        // Returns the removed entry, or null when nothing was stored at pos.
        return reinforcements.remove(pos.asLong());
    }

    @Nullable
    public LockInfo getLock(BlockPos pos) {
        return locks.get(pos.asLong());
    }

    public void putLock(LockInfo l) {
        locks.put(l.pos().asLong(), l);
    }

    @Nullable
    public LockInfo removeLock(BlockPos pos) {
        return locks.remove(pos.asLong());
    }
}
