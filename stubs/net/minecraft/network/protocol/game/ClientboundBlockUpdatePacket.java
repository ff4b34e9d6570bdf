// Stand-in for Minecraft (see README): tells a client the state of one block.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record ClientboundBlockUpdatePacket(BlockPos pos, BlockState blockState) {
    public ClientboundBlockUpdatePacket(Level level, BlockPos pos) {
        this(pos, level.getBlockState(pos));
    }
}
