// Stand-in for Minecraft (see README): a named property of block states.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
