package dev.ralrinix;

import dev.ralrinix.data.LockInfo;
import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/** The mod, loaded once through the stand-in loader, and a small new world with two players for each test. */
public abstract class Game {
    public static final ModContainer MOD = ModLoader.load(RalriNix.class);

    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer alice = player("Alice");
    public final ServerPlayer bob = player("Bob");

    {
        Minecraft.getInstance().setScreen(null);
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.setPos(0.5, 64, 0.5);
        return player;
    }

    public BlockPos place(Block block, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        level.setBlock(pos, block.defaultBlockState(), 3);
        return pos;
    }

    /** A closed door; returns its lower half. */
    public BlockPos door(int x, int y, int z) {
        BlockPos lower = place(Blocks.OAK_DOOR, x, y, z);
        level.setBlock(lower.above(), Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 3);
        return lower;
    }

    /** A double chest facing north; returns its left half, the right one stands to its east. */
    public BlockPos doubleChest(int x, int y, int z) {
        BlockPos left = new BlockPos(x, y, z);
        level.setBlock(left, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.LEFT), 3);
        level.setBlock(left.relative(Direction.EAST), Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.RIGHT), 3);
        return left;
    }

    /** A bed facing north; returns its foot, the head stands to its north. */
    public BlockPos bed(int x, int y, int z) {
        BlockPos foot = place(Blocks.RED_BED, x, y, z);
        level.setBlock(foot.relative(Direction.NORTH), Blocks.RED_BED.defaultBlockState().setValue(BedBlock.PART, BedPart.HEAD), 3);
        return foot;
    }

    /** Puts the item in the first empty hotbar slot and selects it. */
    public static ItemStack hold(Player player, Item item) {
        int slot = 0;
        while (!player.getInventory().getItem(slot).isEmpty()) {
            slot++;
        }
        ItemStack stack = new ItemStack(item);
        player.getInventory().setItem(slot, stack);
        player.getInventory().selected = slot;
        return stack;
    }

    /** Right-clicks the block holding one of the item. */
    public static BlockPos use(ServerPlayer player, Item item, BlockPos pos) {
        hold(player, item);
        player.gameMode.useItemOn(pos);
        return pos;
    }

    public int tier(BlockPos pos) {
        return GuardManager.tierAt(level, pos);
    }

    public LockInfo lock(BlockPos pos) {
        return GuardManager.getLock(level, pos, level.getBlockState(pos));
    }

    /** Puts a keypad on the block with the code, through the keypad screen. */
    public static BlockPos code(ServerPlayer player, BlockPos pos, String code) {
        use(player, ModItems.KEYPAD.get(), pos);
        type(code);
        return pos;
    }

    public static Screen screen() {
        return Minecraft.getInstance().screen;
    }

    /** Types the characters on the open screen, then presses Enter. */
    public static void type(String chars) {
        chars.chars().forEach(c -> screen().charTyped((char) c, 0));
        screen().keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
    }

    /** Clicks the open screen's button with that label. */
    public static void click(String label) {
        Button button = screen().children().stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
        screen().mouseClicked(button.getX() + 1, button.getY() + 1, 0);
    }

    /** The text the open screen draws. */
    public static List<String> shown() {
        GuiGraphics g = new GuiGraphics();
        screen().render(g, 0, 0, 0);
        return g.drawn;
    }

    /** Sends the payload from the one client, playing as the player. */
    public static void fromClient(Player player, CustomPacketPayload payload) {
        Minecraft.getInstance().player = player;
        PacketDistributor.sendToServer(payload);
    }

    /** How many of the item the player carries. */
    public static int count(Player player, Item item) {
        int n = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            n += stack.getItem() == item ? stack.getCount() : 0;
        }
        return n;
    }

    /** The last chat line the player got, as shown, or null. */
    public static String said(Player player) {
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1).getString();
    }
}
