// Stand-in for Minecraft (see README): a world of 16x16 chunk columns, with the steps of the game
// that RalriNix guards against (explosions and pistons), capability lookups and dropped items.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.IBlockCapabilityProvider;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.PistonEvent;

public class Level implements LevelAccessor {
    private final boolean clientSide;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    /** The chunks as last saved, standing in for the disk. */
    private final Map<Long, LevelChunk.Saved> disk = new HashMap<>();
    /** Capability answers by position, kept until invalidated. */
    private final Map<BlockPos, Map<BlockCapability<?, ?>, Object>> capabilities = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    private static long chunkKey(BlockPos pos) {
        return (long) (pos.getX() >> 4) << 32 | (pos.getZ() >> 4) & 0xFFFFFFFFL;
    }

    public boolean isLoaded(BlockPos pos) {
        return chunks.containsKey(chunkKey(pos));
    }

    /** Loads the chunk, empty when it was never saved. */
    public LevelChunk getChunkAt(BlockPos pos) {
        return chunks.computeIfAbsent(chunkKey(pos), k -> new LevelChunk());
    }

    public BlockState getBlockState(BlockPos pos) {
        LevelChunk chunk = chunks.get(chunkKey(pos));
        return chunk == null ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        LevelChunk chunk = getChunkAt(pos);
        chunk.setBlockState(pos, state);
        chunk.setUnsaved(true);
        invalidateCapabilities(pos);
        return true;
    }

    /** Nothing is played: the stand-in has no speakers. */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** Writes every chunk marked unsaved. */
    public void save() {
        chunks.forEach((key, chunk) -> {
            if (chunk.isUnsaved()) {
                disk.put(key, chunk.save());
                chunk.setUnsaved(false);
            }
        });
    }

    /** Drops the loaded chunks and reads the saved ones back into new objects. */
    public void reload() {
        chunks.clear();
        capabilities.clear();
        disk.forEach((key, saved) -> chunks.put(key, new LevelChunk(saved)));
    }

    /** The first non-null answer of the providers registered for the block, in order. */
    @SuppressWarnings("unchecked")
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        Map<BlockCapability<?, ?>, Object> known = capabilities.computeIfAbsent(pos, p -> new HashMap<>());
        if (!known.containsKey(capability)) {
            BlockState state = getBlockState(pos);
            T found = null;
            for (IBlockCapabilityProvider<T, C> provider : capability.getProviders(state.getBlock())) {
                found = provider.getCapability(this, pos, state, null, context);
                if (found != null) {
                    break;
                }
            }
            known.put(capability, found);
        }
        return (T) known.get(capability);
    }

    public void invalidateCapabilities(BlockPos pos) {
        capabilities.remove(pos);
    }

    /** Blows up the breakable blocks within the radius that the game bus leaves in the list. */
    public void explode(BlockPos center, int radius) {
        List<BlockPos> affected = new ArrayList<>();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos p = center.offset(x, y, z);
                    BlockState state = getBlockState(p);
                    if (x * x + y * y + z * z <= radius * radius && !state.isAir() && state.getDestroySpeed(this, p) >= 0) {
                        affected.add(p);
                    }
                }
            }
        }
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, affected));
        affected.forEach(p -> setBlock(p, Blocks.AIR.defaultBlockState(), 3));
    }

    /** A piston at {@code pos} pushes the blocks in front of it one step, unless the game bus cancels. */
    public boolean pistonPush(BlockPos pos, Direction direction) {
        PistonEvent.Pre event = NeoForge.EVENT_BUS.post(new PistonEvent.Pre(this, pos, direction));
        PistonStructureResolver resolver = new PistonStructureResolver(this, pos, direction);
        if (event.isCanceled() || !resolver.resolve()) {
            return false;
        }
        List<BlockPos> pushed = resolver.getToPush();
        for (int i = pushed.size() - 1; i >= 0; i--) {
            BlockPos p = pushed.get(i);
            setBlock(p.relative(direction), getBlockState(p), 3);
            setBlock(p, Blocks.AIR.defaultBlockState(), 3);
        }
        return true;
    }
}
