// Stand-in for Minecraft (see README): a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
