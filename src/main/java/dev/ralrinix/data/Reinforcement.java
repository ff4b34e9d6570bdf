/*
 * Immutable record for one reinforced block, holding its position, numeric tier level, owner UUID
 * and owner name. The codec stores all four fields as required.
 */
package dev.ralrinix.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;

/** Refuerzo colocado sobre un bloque. */
public record Reinforcement(BlockPos pos, int tier, UUID owner, String ownerName) {
    public static final Codec<Reinforcement> CODEC = RecordCodecBuilder.create(i -> i.group(
            BlockPos.CODEC.fieldOf("pos").forGetter(Reinforcement::pos),
            Codec.INT.fieldOf("tier").forGetter(Reinforcement::tier),
            UUIDUtil.CODEC.fieldOf("owner").forGetter(Reinforcement::owner),
            Codec.STRING.fieldOf("owner_name").forGetter(Reinforcement::ownerName)
    ).apply(i, Reinforcement::new));

    public ReinforcementTier tierEnum() {
        // Unknown levels such as 0 or 7 map to IRON rather than failing, because byLevel falls
        // back to it.
        return ReinforcementTier.byLevel(tier);
    }
}
