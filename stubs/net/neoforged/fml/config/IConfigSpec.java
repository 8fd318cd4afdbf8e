// Stand-in for FML's IConfigSpec: a config's layout, filled from a read TOML document.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public interface IConfigSpec {
    void load(UnmodifiableConfig data);
}
