package dev.ralrinix.mixin;

import dev.ralrinix.logic.GuardManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * NeoForge posts no event when fire burns a block away, so this hooks fire's burn-out step for a
 * neighbouring block: a fireproof block (see {@link GuardManager#isFireproof}) is neither replaced by
 * fire nor removed.
 */
@Mixin(FireBlock.class)
public abstract class FireBlockMixin {

    @Inject(method = "checkBurnOut", at = @At("HEAD"), cancellable = true)
    private void ralrinix$keepFireproof(Level level, BlockPos pos, int chance, RandomSource random, int age,
            Direction face, CallbackInfo ci) {
        if (GuardManager.isFireproof(level, pos)) {
            ci.cancel();
        }
    }
}
