// Stand-in for Minecraft (see README): a bed's half.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
    HEAD, FOOT
}
