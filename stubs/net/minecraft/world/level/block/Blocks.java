// Stand-in for Minecraft (see README): the few blocks of the stand-in world.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    public static final Block AIR = register("air", new Block(0, false));
    public static final Block STONE = register("stone", new Block(1.5F, true));
    public static final Block BEDROCK = register("bedrock", new Block(-1, true));
    public static final Block CHEST = register("chest", new ChestBlock());
    /**
     * Unlike Minecraft, where the furnace is a FurnaceBlock, this stub makes it an anonymous
     * AbstractFurnaceBlock subclass.
     */
    public static final Block FURNACE = register("furnace", new AbstractFurnaceBlock() { });
    public static final Block BARREL = register("barrel", new BarrelBlock());
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock());
    public static final Block RED_BED = register("red_bed", new BedBlock());

    private Blocks() {
    }

    /** Registers the blocks, by loading this class. */
    public static void bootstrap() {
    }

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), block);
    }
}
