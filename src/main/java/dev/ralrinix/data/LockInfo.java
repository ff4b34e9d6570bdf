/*
 * Immutable record for one lock, holding its position, owner UUID and display name, an optional
 * code and an optional key id. create starts a lock with neither code nor key, and withCode and
 * withKey return copies that change a single field. Absent optionals are left out when the codec
 * saves.
 */
package dev.ralrinix.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.world.entity.player.Player;

/**
 * Cerradura colocada sobre un bloque del chunk. Puede tener código, llave (key_id) o ambas cosas.
 */
public record LockInfo(BlockPos pos, UUID owner, String ownerName,
                       Optional<String> code, Optional<UUID> keyId) {
    public static final Codec<LockInfo> CODEC = RecordCodecBuilder.create(i -> i.group(
            BlockPos.CODEC.fieldOf("pos").forGetter(LockInfo::pos),
            UUIDUtil.CODEC.fieldOf("owner").forGetter(LockInfo::owner),
            Codec.STRING.fieldOf("owner_name").forGetter(LockInfo::ownerName),
            Codec.STRING.optionalFieldOf("code").forGetter(LockInfo::code),
            UUIDUtil.CODEC.optionalFieldOf("key_id").forGetter(LockInfo::keyId)
    ).apply(i, LockInfo::new));

    public static LockInfo create(BlockPos pos, Player owner) {
        // immutable() keeps a mutable BlockPos passed by the caller from changing the stored
        // position later. The owner's name is captured as a plain string at creation.
        return new LockInfo(pos.immutable(), owner.getUUID(), owner.getName().getString(),
                Optional.empty(), Optional.empty());
    }

    public LockInfo withCode(Optional<String> newCode) {
        // Returns a new record; passing Optional.empty() clears the code and keeps the key.
        return new LockInfo(pos, owner, ownerName, newCode, keyId);
    }

    public LockInfo withKey(Optional<UUID> newKey) {
        return new LockInfo(pos, owner, ownerName, code, newKey);
    }

    /** Indica si la cerradura no tiene ni código ni llave. */
    public boolean isEmpty() {
        // True for a fresh lock from create, and again after both code and key have been cleared.
        return code.isEmpty() && keyId.isEmpty();
    }
}
