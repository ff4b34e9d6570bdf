// Stand-in for NeoForge's FML (see README): one loaded mod and its configs.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    /** The config comes loaded with its defaults, as from a new file. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load();
        configs.add(new ModConfig(type, spec));
    }
}
