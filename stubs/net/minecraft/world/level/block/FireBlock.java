// Stand-in for Minecraft (see README): fire, only as the target RalriNix's mixin names. The stand-in
// applies no mixins and burns nothing.
package net.minecraft.world.level.block;

public class FireBlock extends Block {
    public FireBlock() {
        super(0, false);
    }
}
