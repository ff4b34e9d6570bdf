// Stand-in for Minecraft (see README): a block's stored contents; the stand-in world keeps none.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
