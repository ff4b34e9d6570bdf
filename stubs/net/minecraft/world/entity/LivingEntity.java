// Stand-in for Minecraft (see README): a living entity; as a plain mob it can grief blocks.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;

public class LivingEntity extends Entity {
    public LivingEntity(Level level) {
        super(level);
    }

    /** A mob breaking a block, unless the game bus cancels. */
    public boolean destroyBlock(BlockPos pos) {
        if (NeoForge.EVENT_BUS.post(new LivingDestroyBlockEvent(this, pos)).isCanceled()) {
            return false;
        }
        return level().setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }
}
