// Stand-in for Minecraft (see README): the sounds RalriNix plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent CHEST_LOCKED = new SoundEvent("block.chest.locked");
    public static final SoundEvent CHAIN_PLACE = new SoundEvent("block.chain.place");
    public static final SoundEvent CHAIN_BREAK = new SoundEvent("block.chain.break");
    public static final SoundEvent IRON_TRAPDOOR_CLOSE = new SoundEvent("block.iron_trapdoor.close");
    public static final SoundEvent GRINDSTONE_USE = new SoundEvent("block.grindstone.use");
    public static final SoundEvent ANVIL_USE = new SoundEvent("block.anvil.use");
    /**
     * Each read builds a new SoundEvent; the game's holders all return one registered event.
     */
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = () -> new SoundEvent("block.note_block.bass");
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = () -> new SoundEvent("block.note_block.pling");

    private SoundEvents() {
    }
}
