// Stand-in for Minecraft (see README): a player on the server, with the packets sent to it and the menu it has open.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final Connection connection = new Connection();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public MenuProvider containerMenu;

    public ServerPlayer(Level level, String name) {
        super(level, name);
    }

    public void openMenu(MenuProvider menu) {
        containerMenu = menu;
    }

    /** The player's network connection: keeps what was sent. */
    public static final class Connection {
        public final List<Object> sent = new ArrayList<>();

        public void send(Object packet) {
            sent.add(packet);
        }
    }
}
