// Stand-in for Minecraft (see README): how a use went; PASS lets the next step try.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
