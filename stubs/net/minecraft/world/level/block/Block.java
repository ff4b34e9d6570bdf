// Stand-in for Minecraft (see README): a kind of block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Block {
    /** -1 for blocks that can't be broken. */
    private final float destroySpeed;
    private final boolean solid;
    protected BlockState defaultState = new BlockState(this, Map.of());

    public Block(float destroySpeed, boolean solid) {
        this.destroySpeed = destroySpeed;
        this.solid = solid;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float getDestroySpeed() {
        return destroySpeed;
    }

    public boolean isSolid() {
        return solid;
    }

    @Nullable
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    /** A menu named after the block, for blocks with an inventory. */
    protected MenuProvider menu() {
        return () -> Component.literal(BuiltInRegistries.BLOCK.getKey(this).getPath());
    }

    /** Using the block with no item in the way: opens its menu, where it has one. */
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player) {
        MenuProvider menu = state.getMenuProvider(level, pos);
        if (menu == null || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.PASS;
        }
        serverPlayer.openMenu(menu);
        return InteractionResult.SUCCESS;
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        level.drops.add(stack);
    }
}
