// Stand-in for NeoForge (see README): an inventory as automation sees it.
package net.neoforged.neoforge.items;

public interface IItemHandler {
    int getSlots();
}
